/*
 * Binds the views of CreateKlassActivity's layout into its fields after the base class binding
 * runs, and routes taps on tvNext to click(). Each lookup is required, so a layout missing one of
 * these ids, or holding a view of another type, fails in the constructor. unbind clears those
 * fields and the tvNext listener, then calls the base unbind; it may run once, and a second call
 * throws IllegalStateException.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateKlassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreateKlassActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View nextView;

    public CreateKlassActivity_ViewBinding(final CreateKlassActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.linearLayoutRoot, "field 'rootView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.linearLayoutContent, "field 'contentView'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flKlass = Utils.findRequiredViewAsType(source, R.id.flKlass, "field 'flKlass'", TagFlowLayout.class);
        target.flSelectedKlass = Utils.findRequiredViewAsType(source, R.id.flSelectedKlass, "field 'flSelectedKlass'", TagFlowLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.svSelected = Utils.findRequiredViewAsType(source, R.id.svSelected, "field 'svSelected'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'click'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        nextView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so click() does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        }

    @Override
    public void unbind() {
        CreateKlassActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.contentView = null;
        target.rv = null;
        target.flKlass = null;
        target.flSelectedKlass = null;
        target.scrollView = null;
        target.svSelected = null;
        target.tvNext = null;

        nextView.setOnClickListener(null);
        nextView = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
        }
}
