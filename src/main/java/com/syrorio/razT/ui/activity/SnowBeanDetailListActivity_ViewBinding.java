/*
 * Assigns SnowBeanDetailListActivity's two view fields from source after the base binding runs.
 * unbind clears them exactly once, then runs the base unbind, and no click listeners are involved.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class SnowBeanDetailListActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private SnowBeanDetailListActivity target;

  public SnowBeanDetailListActivity_ViewBinding(SnowBeanDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSnowBeanAmount = Utils.findRequiredViewAsType(source, R.id.tv_snow_bean_amount, "field 'tvSnowBeanAmount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SnowBeanDetailListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSnowBeanAmount = null;
    target.llContent = null;

    super.unbind();
  }
}
