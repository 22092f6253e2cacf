/*
 * Binds the word card screen's pager and its previous and next buttons, and undoes that binding.
 * Each button is found once, cast to a text view for the activity field, and given a debouncing
 * listener that calls the same click method, which tells the buttons apart by id. The button views
 * are also kept here so unbind can remove their listeners. unbind clears the target first, so a
 * second call throws, then nulls the fields and listeners before the base class unbinds.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class WordCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WordCardActivity target;
    private View lastView;
    private View nextView;

    public WordCardActivity_ViewBinding(WordCardActivity activity, View source) {
        super(activity, source);

        this.target = activity;
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // One lookup serves both the field and the click binding; the description names both for
        // the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'click'");
        activity.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.click(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
        activity.tvNext = Utils.castView(view2, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WordCardActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.viewPager = null;
        activity.tvLast = null;
        activity.tvNext = null;
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        super.unbind();
    }
}
