/*
 * Builds its view tree in code rather than from a layout resource: the constructor assembles a
 * rounded box holding a spinner and a label and sets it as content, and dp converts each size from
 * density-independent units to pixels for the current screen.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark box with a spinner and "加载中...", over a clear window. Touching outside does not
 * close it; the back key does. showLoading and dismissLoading only act when that changes
 * something, and showLoading skips a finishing activity.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which runs further down;
        // Android throws if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Truncated pixel value; at density 2.0 this is 40 px, so the label's top gap of padding /
        // 2 becomes 20 px.
        int padding = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xcc is 204 of 255, giving black at about 80 percent opacity.
        background.setColor(0xcc000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText("加载中...");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(0, padding / 2, 0, 0);
        box.addView(label);
        setContentView(box);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background removes the default dialog frame, so only the
            // rounded box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float value) {
        // applyDimension multiplies by the screen density and the cast drops the fraction: 8 dp at
        // density 1.33 is 10.64, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void showLoading() {
        Context context = getContext();
        // The finishing check applies only when the context is itself an Activity; any other
        // context goes straight to the isShowing test.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isLoadingShown() {
        return isShowing();
    }
}
