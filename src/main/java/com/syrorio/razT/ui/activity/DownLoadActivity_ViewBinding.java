/*
 * Binds DownLoadActivity's pager, title and tab views after the base class binding, and clears
 * them on unbind before the base unbind runs. Every id is required, so a layout missing one fails
 * at bind time; a second unbind throws IllegalStateException.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.NoScrollViewPager;
import com.syrorio.razT.customview.PageTab;

public class DownLoadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DownLoadActivity target;

    public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textTitle'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PageTab.class);
    }

    @Override
    public void unbind() {
        DownLoadActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.textTitle = null;
        target.tabs = null;

        super.unbind();
    }
}
