/*
 * Extends PopupWindow so that each show call, once the superclass has shown the popup window, dims
 * whatever lies behind it by dimAmount. Each show overload first delegates to the superclass and
 * then calls applyDim, which needs that window to already exist. dismiss checks dismissBlocked and
 * returns without closing while it is true.
 */
package com.syrorio.app.customview.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DimPopupWindow extends PopupWindow {

    private Context context;

    /**
     * Strength for FLAG_DIM_BEHIND, on the window manager's scale from 0 (no dim) to 1 (fully
     * dark), so 0.5 darkens the content behind halfway.
     */
    private float dimAmount = 0.5f;
    private boolean dismissBlocked;

    public DimPopupWindow(Context context) {
        super(context);

        this.context = context;
        // Uses the platform dialog animation style for both showing and dismissing the popup.
        applyAnimation();
    }

    private void applyAnimation() {
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    @Override
    public void dismiss() {
        if (dismissBlocked) {
            // do not dismiss
            return;
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // Must come after super, because the content view only gets a parent and window layout
        // params once the popup is shown.
        applyDim(dimAmount);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        applyDim(dimAmount);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        applyDim(dimAmount);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        applyDim(dimAmount);
    }

    /**
     * 设置背景灰色
     */
    private void applyDim(float dimAmount) {
        // Dim the background

        //获取PopupWindow的顶层View
        View container;
        // From API 23 the content view sits one layer deeper inside the popup's window root, so
        // two parents are walked; below that one parent reaches the view whose layout params are
        // the window's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container = (View) getContentView().getParent().getParent();
        } else {
            container = (View) getContentView().getParent();
        }

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutManager = (WindowManager.LayoutParams) container
                .getLayoutParams();

        //设置背景灰色
        layoutManager.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // The flags assignment above replaces all of the popup window's flags with FLAG_DIM_BEHIND
        // alone; dimAmount then sets how strong it is.
        layoutManager.dimAmount = dimAmount;
        // Pushes the edited params to the window manager so the dim takes effect on the live popup
        // window.
        windowManager.updateViewLayout(container, layoutManager);
    }
}
