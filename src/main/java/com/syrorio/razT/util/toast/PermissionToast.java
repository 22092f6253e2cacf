package com.syrorio.razT.util.toast;

import android.content.Context;
import android.widget.Toast;

import com.syrorio.app.util.RomUtil;

/**
 * Tells the user a permission was refused, and answers which vendor ROM the device runs.
 */
public class PermissionToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isMiuiRom() {
        return RomUtil.isMiui();
    }

    public static boolean isHuaweiRom() {
        return RomUtil.isEmui();
    }

    public static boolean isMeizuRom() {
        return RomUtil.isFlyme();
    }
}
