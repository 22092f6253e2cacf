/*
 * Connects QuizCNResultActivity's three view fields and its click method to the layout. The title
 * image, book name and grid are found by id and cast. The retry and close views get debouncing
 * listeners that forward to target.click, which switches on the id. unbind may run only once: it
 * nulls the fields, detaches both listeners and then clears the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class QuizCNResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuizCNResultActivity target;

    private View viewTvRetry;
    private View viewIvClose;

    public QuizCNResultActivity_ViewBinding(final QuizCNResultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.rvResultGrid = Utils.findRequiredViewAsType(source, R.id.rv_result_grid, "field 'rvResultGrid'", RecyclerView.class);
        // Retry and close have no field on the activity, so their views are kept here for unbind.
        viewTvRetry = Utils.findRequiredView(source, R.id.tv_retry, "method 'click'");
        viewTvRetry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuizCNResultActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTitleImage = null;
        target.tvBookName = null;
        target.rvResultGrid = null;

        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

        super.unbind();
    }
}
