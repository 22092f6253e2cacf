/*
 * Binds QuizCNFragment's four view fields to views found in an inflated layout, and releases them
 * again. The constructor lets the base binding handle inherited fields first, then looks up each
 * view by id. unbind clears this class's fields and then calls the base unbind.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class QuizCNFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuizCNFragment target;

  public QuizCNFragment_ViewBinding(QuizCNFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view has a
    // different type; the quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvFAQ = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvFAQ'", TextView.class);
    // llFAQ is held as a plain View, so only its presence is checked.
    target.llFAQ = Utils.findRequiredView(source, R.id.ll_faq, "field 'llFAQ'");
  }

  @Override
  public void unbind() {
    QuizCNFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvFAQ = null;
    target.llFAQ = null;

    super.unbind();
  }
}
