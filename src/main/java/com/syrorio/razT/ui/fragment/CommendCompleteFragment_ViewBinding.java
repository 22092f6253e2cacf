/*
 * Wires CommendCompleteFragment's header views. It looks up ten fields and makes five tap targets
 * (share, pronunciation, both sort headers and the completion count) call the fragment's click
 * method through debouncing listeners. unbind nulls every field, detaches and drops each listener
 * view, and then calls the base unbind; calling it a second time throws IllegalStateException.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendCompleteFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private CommendCompleteFragment target;

  /**
   * Each of these five fields holds a view whose listener is set in the constructor, so that
   * unbind can remove it.
   */
  private View readScoreSortView;

  private View quizRateSortView;

  private View shareTaskView;

  private View completeCountView;

  private View pronounceView;

  public CommendCompleteFragment_ViewBinding(final CommendCompleteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and the exception message names the
    // field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCommitNum = Utils.findRequiredViewAsType(source, R.id.tv_commit_num, "field 'tvCommitNum'", TextView.class);
    target.tvReadScore = Utils.findRequiredViewAsType(source, R.id.tv_read_score, "field 'tvReadScore'", TextView.class);
    target.tvQuizRate = Utils.findRequiredViewAsType(source, R.id.tv_quiz_rate, "field 'tvQuizRate'", TextView.class);
    target.ivReadScoreSort = Utils.findRequiredViewAsType(source, R.id.iv_read_score_sort, "field 'ivReadScoreSort'", ImageView.class);
    target.ivQuizRateSort = Utils.findRequiredViewAsType(source, R.id.iv_quiz_rate_sort, "field 'ivQuizRateSort'", ImageView.class);
    // The share and pronunciation rows are both fields and click targets, so one lookup serves
    // both purposes.
    view = Utils.findRequiredView(source, R.id.ll_share_task, "field 'llShareTask' and method 'click'");
    target.llShareTask = Utils.castView(view, R.id.ll_share_task, "field 'llShareTask'", LinearLayout.class);
    shareTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvPronounceNum = Utils.findRequiredViewAsType(source, R.id.tv_pronounce_num, "field 'tvPronounceNum'", TextView.class);
    target.pronounce = Utils.findRequiredViewAsType(source, R.id.pronounce, "field 'pronounce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pronounce, "field 'llPronounce' and method 'click'");
    target.llPronounce = Utils.castView(view, R.id.ll_pronounce, "field 'llPronounce'", LinearLayout.class);
    pronounceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // These three rows only forward clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_read_score_sort, "method 'click'");
    readScoreSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quiz_rate_sort, "method 'click'");
    quizRateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete_count, "method 'click'");
    completeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommendCompleteFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvCommitNum = null;
    target.tvReadScore = null;
    target.tvQuizRate = null;
    target.ivReadScoreSort = null;
    target.ivQuizRateSort = null;
    target.llShareTask = null;
    target.tvPronounceNum = null;
    target.pronounce = null;
    target.llPronounce = null;

    // Listeners are removed so the released views no longer call into the fragment.
    shareTaskView.setOnClickListener(null);
    shareTaskView = null;
    pronounceView.setOnClickListener(null);
    pronounceView = null;
    readScoreSortView.setOnClickListener(null);
    readScoreSortView = null;
    quizRateSortView.setOnClickListener(null);
    quizRateSortView = null;
    completeCountView.setOnClickListener(null);
    completeCountView = null;

    // The base bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
