package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Last row of an LRecyclerView while load-more is on. It shows nothing in the normal state, its
 * loading view while a page loads, and a "no more" line once the last page is in. The loading view
 * is a spinner with a label, or the layout passed to the constructor.
 */
public class LoadingFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    /**
     * The progress style for the platform spinner. Every other style is an animated indicator
     * style, drawn here with the platform's small spinner.
     */
    public static final int SYS_PROGRESS = -1;

    private View loadingView;
    private ProgressBar progressBar;
    private TextView noMoreView;
    private int state = STATE_NORMAL;

    /**
     * Footer with the built-in spinner and label.
     */
    public LoadingFooter(Context context) {
        super(context);
        init();
        loadingView = buildLoadingView(SYS_PROGRESS);
        addView(loadingView, 0);
        setState(STATE_NORMAL);
    }

    /**
     * Footer whose loading view is inflated from layoutId.
     */
    public LoadingFooter(Context context, int layoutId) {
        super(context);
        init();
        loadingView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(loadingView, 0);
        setState(STATE_NORMAL);
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreView = new TextView(getContext());
        noMoreView.setText("没有更多了");
        noMoreView.setTextColor(Color.GRAY);
        noMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        noMoreView.setGravity(Gravity.CENTER);
        int padding = dp(15);
        noMoreView.setPadding(0, padding, 0, padding);
        addView(noMoreView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View buildLoadingView(int progressStyle) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(15);
        layout.setPadding(0, padding, 0, padding);
        layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(getContext(), null, progressStyle == SYS_PROGRESS
                ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        int size = dp(20);
        layout.addView(progressBar, new LayoutParams(size, size));
        TextView label = new TextView(getContext());
        label.setText("正在加载...");
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(8), 0, 0, 0);
        layout.addView(label);
        return layout;
    }

    /**
     * Rebuilds the built-in loading view for the style. A footer made from a layout keeps its
     * layout.
     */
    public void setProgressStyle(int style) {
        if (progressBar == null) {
            return;
        }
        removeView(loadingView);
        loadingView = buildLoadingView(style);
        addView(loadingView, 0);
        setState(state);
    }

    public void setState(int state) {
        this.state = state;
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        noMoreView.setVisibility(state == STATE_NO_MORE ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
