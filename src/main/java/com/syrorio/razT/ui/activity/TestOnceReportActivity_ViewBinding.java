/*
 * Binds the report screen's summary texts, both lists, the unfinished panel, the empty-state
 * ViewStub and the remind and hint texts to TestOnceReportActivity, after the base class binds its
 * own views. Clicks on the remind text and on the unfinished-rate text both go to the activity's
 * click method through debouncing listeners. The two click views are kept in private fields so
 * unbind can remove their listeners; unbind then clears all the activity's fields and throws on a
 * second call.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class TestOnceReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private TestOnceReportActivity target;

  /**
   * Holds the remind view only so unbind can detach its listener.
   */
  private View tvRemindView;

  /**
   * Holds the tv_unfinished_rate view, the same view that is bound to tvUnfinishedRate above, only
   * so unbind can detach its listener.
   */
  private View clUnfinishedView;

  public TestOnceReportActivity_ViewBinding(TestOnceReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_finish_rate, "field 'tvFinishRate'", TextView.class);
    target.tvReadScore = Utils.findRequiredViewAsType(source, R.id.tv_read_score, "field 'tvReadScore'", TextView.class);
    target.tvQuizRate = Utils.findRequiredViewAsType(source, R.id.tv_quiz_rate, "field 'tvQuizRate'", TextView.class);
    target.tvAvgTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_time, "field 'tvAvgTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvReportContainer = Utils.findRequiredViewAsType(source, R.id.rv_report_container, "field 'rvReportContainer'", RecyclerView.class);
    target.clUnfinishedCover = Utils.findRequiredViewAsType(source, R.id.cl_unfinished_cover, "field 'clUnfinishedCover'", ConstraintLayout.class);
    target.tvUnfinishedRate = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_rate, "field 'tvUnfinishedRate'", TextView.class);
    target.rvUnfinishedContainer = Utils.findRequiredViewAsType(source, R.id.rv_unfinished_container, "field 'rvUnfinishedContainer'", RecyclerView.class);
    // Bound as the stub itself; once the activity inflates it, the stub is replaced in the layout,
    // but this field still refers to the stub object.
    target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'vsEmpty'", ViewStub.class);
    // A single lookup gives tvRemind both its field binding and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'click'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The second lookup of tv_unfinished_rate is only for the click handler; its field was already
    // set by the type-checked lookup above.
    view = Utils.findRequiredView(source, R.id.tv_unfinished_rate, "method 'click'");
    clUnfinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestOnceReportActivity target = this.target;
    // Throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views while the activity object lives on.
    target.tvFinishRate = null;
    target.tvReadScore = null;
    target.tvQuizRate = null;
    target.tvAvgTime = null;
    target.llContent = null;
    target.rvReportContainer = null;
    target.clUnfinishedCover = null;
    target.tvUnfinishedRate = null;
    target.rvUnfinishedContainer = null;
    target.vsEmpty = null;
    target.tvRemind = null;
    target.tvHint = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target.
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
    clUnfinishedView.setOnClickListener(null);
    clUnfinishedView = null;

    // The base class is unbound last, after this class's own views are released.
    super.unbind();
  }
}
