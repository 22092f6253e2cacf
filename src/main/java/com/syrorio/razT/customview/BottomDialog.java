/*
 * Provides a Dialog in the PublicDialog style whose setBottomView pins a given view to the bottom
 * edge at full width and content height, dims whatever lies behind it, and closes the dialog on an
 * outside touch.
 */
package com.syrorio.razT.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrorio.razT.R;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context, R.style.PublicDialog);
    }

    public void setBottomView(View view) {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        window.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Assigning the flags replaces every window flag with dimming alone, and the 0.8 dim
        // amount below takes effect only because this flag is set.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This call comes after setAttributes, so it overrides the always-visible mode set on lp
        // above: the keyboard starts hidden and the window resizes for it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
