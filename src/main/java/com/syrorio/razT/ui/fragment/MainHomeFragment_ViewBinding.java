/*
 * Binds the home screen's views into a MainHomeFragment and sends clicks from seven views to its
 * single click method. The constructor lets the base binding run first. It then finds each view by
 * id in the source, casts it to the field's type and assigns it to the target, adding a debounced
 * click listener where one is needed. Each clickable view is also kept in a field here, because
 * unbind must later remove its listener. unbind undoes all of this once and then calls the base
 * unbind; a second call throws.
 */
package com.syrorio.razT.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syrorio.razT.R;

public class MainHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainHomeFragment target;

  /**
   * Kept only so unbind can remove the listener; each view field below follows the same pattern.
   */
  private View viewTvValidate;

  private View viewClCheckTask;

  private View viewClClassManager;

  private View viewClTestManager;

  private View viewClLearnAnalysis;

  private View viewClPublishTest;

  private View viewClMainHomeContent;

  /**
   * The source must contain every id looked up here. A required view that is missing or has the
   * wrong type makes the lookup throw, so the layout and the fragment's fields must change
   * together.
   */
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each description string names the field or method, and it appears in the error message if
    // the lookup fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    // A view that is both a field and a click target is first found untyped. The same reference
    // can then be cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'click'");
    target.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    viewTvValidate = view;
    // All seven listeners forward to the same click method, so that method must tell the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivValidated = Utils.findRequiredViewAsType(source, R.id.iv_validated, "field 'ivValidated'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_check_task, "field 'clCheckTask' and method 'click'");
    target.clCheckTask = Utils.castView(view, R.id.cl_check_task, "field 'clCheckTask'", ConstraintLayout.class);
    viewClCheckTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_class_manager, "field 'clClassManager' and method 'click'");
    target.clClassManager = Utils.castView(view, R.id.cl_class_manager, "field 'clClassManager'", ConstraintLayout.class);
    viewClClassManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivClassManager = Utils.findRequiredViewAsType(source, R.id.iv_classroom_manager, "field 'ivClassManager'", ImageView.class);
    target.tvClassManager = Utils.findRequiredViewAsType(source, R.id.tv_mian_classroom_manager, "field 'tvClassManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_test_manager, "field 'clTestManager' and method 'click'");
    target.clTestManager = Utils.castView(view, R.id.cl_test_manager, "field 'clTestManager'", ConstraintLayout.class);
    viewClTestManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_learn_analysis, "field 'clLearnAnalysis' and method 'click'");
    target.clLearnAnalysis = Utils.castView(view, R.id.cl_learn_analysis, "field 'clLearnAnalysis'", ConstraintLayout.class);
    viewClLearnAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_publish_test, "field 'clPublishTest' and method 'click'");
    target.clPublishTest = Utils.castView(view, R.id.cl_publish_test, "field 'clPublishTest'", ConstraintLayout.class);
    viewClPublishTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivPublishTest = Utils.findRequiredViewAsType(source, R.id.iv_publish_test, "field 'ivPublishTest'", ImageView.class);
    target.tvPublishTest = Utils.findRequiredViewAsType(source, R.id.tv_publish_test, "field 'tvPublishTest'", TextView.class);
    target.tvPublishTestIntro = Utils.findRequiredViewAsType(source, R.id.tv_publish_test_intro, "field 'tvPublishTestIntro'", TextView.class);
    target.ivNoLoginStuPoint = Utils.findRequiredViewAsType(source, R.id.iv_no_login_stu_point, "field 'ivNoLoginStuPoint'", ImageView.class);
    // This container is only a click target and has no field on the fragment, so this binding is
    // the only place that keeps it.
    view = Utils.findRequiredView(source, R.id.cl_main_home_content, "method 'click'");
    viewClMainHomeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and set to null first, so a second call fails at the check
    // instead of clearing everything again.
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding on to the destroyed view tree.
    target.banner = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvValidate = null;
    target.ivValidated = null;
    target.ivAvatar = null;
    target.refreshLayout = null;
    target.clCheckTask = null;
    target.clClassManager = null;
    target.ivClassManager = null;
    target.tvClassManager = null;
    target.clTestManager = null;
    target.clLearnAnalysis = null;
    target.clPublishTest = null;
    target.ivPublishTest = null;
    target.tvPublishTest = null;
    target.tvPublishTestIntro = null;
    target.ivNoLoginStuPoint = null;

    // Each anonymous listener refers to the target fragment, so removing the listeners releases
    // the fragment from these views.
    viewTvValidate.setOnClickListener(null);
    viewTvValidate = null;
    viewClCheckTask.setOnClickListener(null);
    viewClCheckTask = null;
    viewClClassManager.setOnClickListener(null);
    viewClClassManager = null;
    viewClTestManager.setOnClickListener(null);
    viewClTestManager = null;
    viewClLearnAnalysis.setOnClickListener(null);
    viewClLearnAnalysis = null;
    viewClPublishTest.setOnClickListener(null);
    viewClPublishTest = null;
    viewClMainHomeContent.setOnClickListener(null);
    viewClMainHomeContent = null;

    // The base binding is cleared last, after this class's own references.
    super.unbind();
  }
}
