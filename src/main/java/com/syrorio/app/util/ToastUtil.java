/*
 * Shows a centered, short Toast built from the view_smash_double_earned layout.
 */
package com.syrorio.app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;

public class ToastUtil {

    private static Toast toast;

    // 使用自定义布局的居中 Toast，只创建一次
    public static void show() {
        // Later calls skip this block and show the Toast kept in the static field.
        if (toast == null) {
            View view = LayoutInflater.from(RazApplication.getInstance()).inflate(R.layout.view_smash_double_earned, null);
            toast = new Toast(RazApplication.getInstance());
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
            toast.show();
    }

}
