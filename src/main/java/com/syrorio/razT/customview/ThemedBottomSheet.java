/*
 * A BottomSheetDialog with the PublicDialog style, used as the sheet by the image pick and option
 * menus.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

import com.syrorio.razT.R;

public class ThemedBottomSheet extends BottomSheetDialog {

    public ThemedBottomSheet(Context context) {
        super(context, R.style.PublicDialog);
    }
}
