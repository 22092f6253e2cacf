/*
 * Binds the web screen's views and back icon on top of the base binding, and undoes that binding.
 * The constructor finds each required view by id, stores it in the activity field, and connects
 * the back icon through a debouncing listener that calls the activity's click method. unbind
 * clears the target first, so a second call throws, then nulls the fields, removes the listener
 * and lets the base class unbind.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.X5WebView;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;
    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View backView;

    public WebActivity_ViewBinding(WebActivity activity, View source) {
        super(activity, source);

        this.target = activity;
        activity.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'pbWebView'", ProgressBar.class);
        activity.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
        activity.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        activity.rlWebContainer = Utils.findRequiredViewAsType(source, R.id.rl_web_container, "field 'rlWebContainer'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.pbWebView = null;
        activity.webView = null;
        activity.clRoot = null;
        activity.rlWebContainer = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
