/*
 * Builds a centered, dimming popup menu lazily and reuses that one popup on later show calls. The
 * first call sizes it to the screen width minus 116dp, inflates the menu layout and wires three
 * actions: open this app's store page, cancel, or open the feedback screen. A touch interceptor
 * consumes presses that land outside the menu's bounds. Later calls skip setup and only show the
 * cached popup, so the context and listeners captured on the first call stay in use.
 */
package com.syrorio.app.customview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.OpinionActivity;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.ToastUtils;

public class MenuPopupHelper {

    /**
     * Created on the first show call and kept for as long as the helper lives.
     */
    private DimPopupWindow popup;

    @SuppressLint("ClickableViewAccessibility")
    public void show(Context context, View anchor) {
        if (popup == null) {
            popup = new DimPopupWindow(context);

            // For example, if dpToPx gives 348px for 116dp on a 1080px-wide screen, the width is
            // 732px, leaving equal margins once the popup is centered.
            int width = ScreenUtil.screenWidth - ScreenUtil.dpToPx(116.0f);
            popup.setWidth(width);
            popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);

            View contentView = View.inflate(context, 2131493033, null);

            TextView tvMarket = (TextView) contentView.findViewById(R.id.tv_market);
            TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            TextView tvOpinion = (TextView) contentView.findViewById(R.id.tv_feedback_opinion);

            popup.setContentView(contentView);
            // Returning true consumes the event, so the popup itself never handles it.
            popup.setTouchInterceptor((v, event) -> {
                int x = contentView.getLeft();
                int r = contentView.getRight();
                int t = contentView.getTop();
                int b = contentView.getBottom();

                // Only ACTION_DOWN is tested. A press outside the content view's left, right, top
                // or bottom edge returns true and is consumed, while presses inside and all other
                // actions pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 判断点击点是否在菜单的外面
                    return (event.getX() < x || event.getX() > r
                            || event.getY() < t || event.getY() > b);
                }
                return false;
            });

            // 设置去市场
            tvMarket.setOnClickListener(v -> {
                // Dismisses first, so the menu is gone whether the store opens or the toast shows.
                popup.dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                // Launches only when an activity resolves for the intent and is exported;
                // otherwise a long toast is shown instead of starting an activity that cannot be
                // opened.
                boolean available = activityInfo != null && activityInfo.exported;
                if (available) {
                    context.startActivity(intent);
                } else {
                    ToastUtils.showLongToast("没有找到应用商店");
                }
            });

            tvCancel.setOnClickListener(v -> popup.dismiss());

            tvOpinion.setOnClickListener(v -> {
                popup.dismiss();
                OpinionActivity.start(context);
            });
        }

        // Runs on every call. Gravity.CENTER with zero offsets centers the popup in the window
        // that holds anchor, and DimPopupWindow then dims the content behind it.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
