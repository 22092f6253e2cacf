/*
 * Binds OpinionActivity's message field, phone field and image grid from the inflated layout onto
 * the activity, on top of the parent binding. Clicks on the phone number view and the submit view
 * both go to the activity's click method, which tells them apart by view id. unbind nulls the
 * fields, removes both listeners and then clears the parent binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PhoneEditText;

public class OpinionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind; a null value marks bindings that are already cleared.
   */
  private OpinionActivity target;

  /**
   * Kept so that unbind can detach the listener from the phone number view.
   */
  private View telView;

  /**
   * Kept so that unbind can detach the listener from the submit view.
   */
  private View submitView;

  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
    target.rlImgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rlImgs'", RecyclerView.class);
    telView = Utils.findRequiredView(source, R.id.tv_student_tel, "method 'click'");
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap triggers click only once.
    telView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.tv_operate, "method 'click'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // A repeated unbind throws instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinion = null;
    target.etPhone = null;
    target.rlImgs = null;

    // The listeners are removed before the view references are dropped.
    telView.setOnClickListener(null);
    telView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent binding is cleared after this class's own fields.
    super.unbind();
  }
}
