/*
 * Binds BaseActivity's shared title-bar and status-bar fields for any layout, treating every one
 * of them as optional so layouts without a title bar still bind. The constructor fills the fields
 * and wires the back button to goBack when it is present. unbind nulls each field and removes that
 * listener. AnalysisStudentOverviewActivity_ViewBinding calls this constructor first and this
 * unbind last.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View titleBackView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Plain findViewById returns null when the id is absent, the same result the optional lookups
    // below give.
    target.bottomLine = source.findViewById(R.id.bottom_line);
    target.llRightWrapper = Utils.findOptionalViewAsType(source, R.id.ll_right_wrapper, "field 'llRightWrapper'", LinearLayout.class);
    target.ivRightIcon = Utils.findOptionalViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    view = source.findViewById(R.id.ivTitleBack);
    // castView passes a null view through as null, so the listener below is attached only when the
    // back button exists.
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    if (view != null) {
      // Kept so unbind can remove the listener; it stays null when the layout has no back button.
      titleBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack();
        }
      });
    }
    target.tvTitleLeft = Utils.findOptionalViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleCancel = Utils.findOptionalViewAsType(source, R.id.tvTitleCancel, "field 'tvTitleCancel'", TextView.class);
    target.tvTitleTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findOptionalViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.statusBarHolder = source.findViewById(R.id.status_bar_holder);
    target.statusBarHolderL = source.findViewById(R.id.status_bar_holder_l);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail with the exception above.
    this.target = null;

    target.bottomLine = null;
    target.llRightWrapper = null;
    target.ivRightIcon = null;
    target.tvTitleRight = null;
    target.ivTitleBack = null;
    target.tvTitleLeft = null;
    target.tvTitleCancel = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.statusBarHolder = null;
    target.statusBarHolderL = null;

    if (titleBackView != null) {
      titleBackView.setOnClickListener(null);
      titleBackView = null;
    }
  }
}
