/*
 * Builds its four tap targets in the constructor, in a fixed order, and each target's click lambda
 * keeps its own platform. The lambda reads viewClickListener when the tap happens, so the listener
 * can be set or replaced at any time after construction, and taps are dropped while it is null.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Row of share targets: WeChat, WeChat Moments, QQ and QZone. A tap reports the target's platform
 * to the ViewClickListener.
 */
public class QQAndWechatShareView extends LinearLayout {

    private ViewClickListener viewClickListener;

    public QQAndWechatShareView(Context context) {
        this(context, null);
    }

    public QQAndWechatShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addTarget("微信", SHARE_MEDIA.WEIXIN);
        addTarget("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        addTarget("QQ", SHARE_MEDIA.QQ);
        addTarget("QQ空间", SHARE_MEDIA.QZONE);
    }

    private void addTarget(String label, final SHARE_MEDIA platform) {
        TextView target = new TextView(getContext());
        target.setText(label);
        target.setTextColor(Color.DKGRAY);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        target.setGravity(Gravity.CENTER);
        // The vertical padding is 12dp turned into pixels for the screen's density: on a 3x
        // density screen it is 36 pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        target.setPadding(0, padding, 0, padding);
        target.setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onShareClick(platform);
            }
        });
        // Width 0 with weight 1 makes the targets split the row's width equally, whatever their
        // label lengths.
        addView(target, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public interface ViewClickListener {
        void onShareClick(SHARE_MEDIA platform);
    }
}
