/*
 * Binds SetActivity's views. The constructor looks up each required view in source, assigns the
 * four view fields on the activity, and gives each of the six clickable views a debouncing
 * listener that forwards to target.click. unbind reverses this by clearing the fields and removing
 * the listeners before delegating to the base binding, and it may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorio.razT.R;

public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields. Null marks bindings that are already cleared.
   */
  private SetActivity target;

  /**
   * Each view reference below is kept only so unbind can remove its click listener.
   */
  private View viewSubjectChange;

  private View viewCacheClear;

  private View viewModifyPwd;

  private View viewCheckUpdate;

  private View viewAbout;

  private View viewShare;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    // The base binding runs first and binds the inherited fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field description, when the id is absent from
    // source or the view has the wrong type.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvSubjectChange = Utils.findRequiredViewAsType(source, R.id.tv_subject_change, "field 'tvSubjectChange'", TextView.class);
    // The subject row is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_subject_change, "field 'rlSubjectChange' and method 'click'");
    target.rlSubjectChange = Utils.castView(view, R.id.rl_subject_change, "field 'rlSubjectChange'", RelativeLayout.class);
    viewSubjectChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.sb4GDown = Utils.findRequiredViewAsType(source, R.id.sb_4G_down, "field 'sb4GDown'", SwitchButton.class);
    // The five buttons are click-only and are not assigned to fields on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cache_clear, "method 'click'");
    viewCacheClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "method 'click'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_update, "method 'click'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'click'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'click'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvSubjectChange = null;
    target.rlSubjectChange = null;
    target.sb4GDown = null;

    // Removing the listeners drops their captured reference to the activity.
    viewSubjectChange.setOnClickListener(null);
    viewSubjectChange = null;
    viewCacheClear.setOnClickListener(null);
    viewCacheClear = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
