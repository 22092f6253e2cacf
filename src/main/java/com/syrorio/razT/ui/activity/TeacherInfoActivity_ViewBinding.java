/*
 * Binds the teacher info screen's text views, avatar image and state row to fields on the
 * activity, and sends clicks from five views to its single onClick method. The constructor runs
 * the base binding first, then looks up each view with ButterKnife's required-view helpers, so a
 * missing id or a wrong view type throws while binding. The views that get click handlers are also
 * kept in private fields so unbind can detach their listeners. unbind clears the activity's
 * fields, removes those listeners, then lets the base class unbind; a second call throws.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class TeacherInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private TeacherInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * other view fields below.
   */
  private View rlStateView;

  private View backView;

  private View rlSchoolView;

  private View rlPhoneView;

  private View rlSexView;

  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // rl_state is used both as a field and as a click source, so one lookup serves both and the
    // cast checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onClick'");
    target.rlState = Utils.castView(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    rlStateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's
    // handling has been re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStudentCode = Utils.findRequiredViewAsType(source, R.id.tv_student_code, "field 'tvStudentCode'", TextView.class);
    // ib_back has no field on the activity; only its listener is bound, so this private reference
    // is the only one kept.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onClick'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be collected while the activity object
    // lives on.
    target.tvSex = null;
    target.tvBirthday = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvPhone = null;
    target.tvState = null;
    target.rlState = null;
    target.tvStudentCode = null;

    // Listeners are removed as well as the references, because each anonymous listener holds the
    // activity through target.
    rlStateView.setOnClickListener(null);
    rlStateView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;

    // The base class is unbound last, after this class's own views have been released.
    super.unbind();
  }
}
