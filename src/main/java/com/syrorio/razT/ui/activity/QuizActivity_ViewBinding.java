/*
 * Looks up the quiz screen's views by id, stores them in QuizActivity's fields, and routes clicks
 * on the back image, confirm button and report-error view to QuizActivity.onClick through
 * debouncing listeners. unbind undoes this by nulling the fields and removing the listeners.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class QuizActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuizActivity target;

  private View btnBackView;

  private View btnConfirmView;

  private View reportErrorView;

  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.practiceView, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.practiceView, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicListView, "field 'mRecyclerView'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.rRootTag = Utils.findRequiredView(source, R.id.rRootTag, "field 'rRootTag'");
    target.imgTopLayer = Utils.findRequiredViewAsType(source, R.id.imgTopLayer, "field 'imgTopLayer'", ImageView.class);
    target.rTopLayer = Utils.findRequiredView(source, R.id.rTopLayer, "field 'rTopLayer'");
    // The report-error view is bound only for its click and is stored in no QuizActivity field.
    view = Utils.findRequiredView(source, R.id.tvReportError, "method 'onClick'");
    reportErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnConfirm = null;
    target.mRecyclerView = null;
    target.pager = null;
    target.rRootTag = null;
    target.imgTopLayer = null;
    target.rTopLayer = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    reportErrorView.setOnClickListener(null);
    reportErrorView = null;

    super.unbind();
  }
}
