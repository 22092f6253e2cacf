/*
 * Butter Knife binding for StudentStudyAnalysisActivity. After the parent binding, the constructor
 * finds each required view by id in source, casts it to the field's type and stores it on the
 * target. The group button and the delete text also get a DebouncingOnClickListener that forwards
 * to target.click. Both views are kept in fields so unbind can detach those listeners. unbind
 * works once: it nulls every field, removes both listeners and then unbinds the parent.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;

public class StudentStudyAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentStudyAnalysisActivity target;

  /**
   * Group button view, held only so unbind can remove its click listener.
   */
  private View view2131296773;

  /**
   * Delete text view, held for the same reason.
   */
  private View view2131297270;

  public StudentStudyAnalysisActivity_ViewBinding(final StudentStudyAnalysisActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivBlurAvatar = Utils.findRequiredViewAsType(source, R.id.iv_blur_avatar, "field 'ivBlurAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReadCode = Utils.findRequiredViewAsType(source, R.id.tv_read_code, "field 'tvReadCode'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    // Found as a plain View first, so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_group_button, "field 'llGroupButton' and method 'click'");
    target.llGroupButton = Utils.castView(view, R.id.ll_group_button, "field 'llGroupButton'", ViewGroup.class);
    view2131296773 = view;
    // Debouncing listener, so a rapid repeat tap is dropped rather than opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvReadVolume = Utils.findRequiredViewAsType(source, R.id.tv_read_volume, "field 'tvReadVolume'", TextView.class);
    target.tvVocabulary = Utils.findRequiredViewAsType(source, R.id.tv_vocabulary, "field 'tvVocabulary'", TextView.class);
    target.tvReadingScore = Utils.findRequiredViewAsType(source, R.id.tv_reading_score, "field 'tvReadingScore'", TextView.class);
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_pass_rate, "field 'tvPassRate'", TextView.class);
    target.ivPhoneFlag = Utils.findRequiredViewAsType(source, R.id.iv_phone_flag, "field 'ivPhoneFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentStudyAnalysisActivity target = this.target;
    // A second unbind throws, since target is nulled just below and nothing would be left to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlurAvatar = null;
    target.tvName = null;
    target.tvReadCode = null;
    target.ivAvatar = null;
    target.llGroupButton = null;
    target.tvGroupName = null;
    target.ivArrow = null;
    target.tvReadVolume = null;
    target.tvVocabulary = null;
    target.tvReadingScore = null;
    target.tvCorrectRate = null;
    target.tvPassRate = null;
    target.ivPhoneFlag = null;
    target.tvDelete = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes, which capture target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;

    super.unbind();
  }
}
