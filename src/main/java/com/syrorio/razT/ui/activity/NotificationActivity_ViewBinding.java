/*
 * Binds NotificationActivity's detail text and panel views from the inflated layout onto the
 * activity, on top of the parent binding. It also routes clicks on the title back button to the
 * activity's click method. unbind reverses each step and then clears the parent binding.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class NotificationActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private NotificationActivity target;

  private View backView;

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNotificationDetail = Utils.findRequiredViewAsType(source, R.id.tv_notification_detail, "field 'tvNotificationDetail'", TextView.class);
    target.llNotificationDetail = Utils.findRequiredView(source, R.id.ll_notification_detail, "field 'llNotificationDetail'");
    // Kept in a field so that unbind can remove the listener it installs.
    backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationDetail = null;
    target.llNotificationDetail = null;

    backView.setOnClickListener(null);
    backView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
