/*
 * Connects QuizCNActivity's view fields and its click handler to views in the inflated layout. The
 * constructor finds each required view by id, casting it where the field has a specific type.
 * Every clickable view gets a debouncing listener that forwards to target.onClick, which then
 * switches on the view id. Each clicked view keeps a private reference here so that unbind can
 * detach its listener. unbind clears the activity's fields and listeners once, then lets the base
 * binding clear its own.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class QuizCNActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private QuizCNActivity target;

    /**
     * These references let unbind remove listeners even from views that have no field on the
     * activity, or whose activity field has already been nulled.
     */
    private View viewTvPrevious;
    private View viewTvNext;
    private View viewTvQuizCard;
    private View viewTvCardClose;
    private View viewTvQuizNav;
    private View viewTvSubmit;
    private View viewBtnShare;

    public QuizCNActivity_ViewBinding(final QuizCNActivity target, View source) {
        // The base binding wires the shared views first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view has the wrong type, so layout mismatches surface at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field, and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onClick'");
        target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
        viewTvPrevious = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which guards Previous against rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
        target.tvQuizType = Utils.findRequiredViewAsType(source, R.id.tv_quiz_type, "field 'tvQuizType'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.rvResultGrid = Utils.findRequiredViewAsType(source, R.id.rv_result_grid, "field 'rvResultGrid'", RecyclerView.class);
        // cardView is used only through the View API, so no cast is needed.
        target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'clGuide'", ConstraintLayout.class);
        target.ivGuideKnow = Utils.findRequiredViewAsType(source, R.id.iv_guide_know, "field 'ivGuideKnow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_quiz_card, "field 'tvQuizCard' and method 'onClick'");
        target.tvQuizCard = Utils.castView(view, R.id.tv_quiz_card, "field 'tvQuizCard'", TextView.class);
        viewTvQuizCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 关闭按钮
        viewTvCardClose = Utils.findRequiredView(source, R.id.tv_card_close, "method 'onClick'");
        viewTvCardClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 显示卡片
        viewTvQuizNav = Utils.findRequiredView(source, R.id.tv_quiz_nav, "method 'onClick'");
        viewTvQuizNav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 提交按钮
        viewTvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewTvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 反馈错题
        viewBtnShare = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        viewBtnShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuizCNActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled before listeners are removed; listener removal uses the private
        // references, so this order is harmless.
        target.viewPager = null;
        target.tvPrevious = null;
        target.tvNext = null;
        target.tvPageNum = null;
        target.tvPageSize = null;
        target.tvQuizType = null;
        target.tvBookName = null;
        target.rvResultGrid = null;
        target.cardView = null;
        target.clGuide = null;
        target.ivGuideKnow = null;
        target.tvQuizCard = null;

        viewTvPrevious.setOnClickListener(null);
        viewTvPrevious = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvQuizCard.setOnClickListener(null);
        viewTvQuizCard = null;

        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;

        viewTvCardClose.setOnClickListener(null);
        viewTvCardClose = null;

        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;

        viewTvQuizNav.setOnClickListener(null);
        viewTvQuizNav = null;

        // Base fields are cleared last, the reverse of the constructor, which bound them first.
        super.unbind();
    }
}
