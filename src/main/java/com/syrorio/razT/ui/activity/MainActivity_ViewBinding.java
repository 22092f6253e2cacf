/*
 * Binds MainActivity's pager, navigation group and three navigation buttons to its fields after
 * the base binding is built. unbind nulls them and then releases the base binding. No click
 * listeners are set here; tab changes reach the activity through the group listener that it
 * registers itself.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.UnreadRadioButton;
import com.syrorio.razT.customview.ViewPagerNoScroll;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rbBooks = Utils.findRequiredViewAsType(source, R.id.rbBooks, "field 'rbBooks'", RadioButton.class);
    target.rbMyMission = Utils.findRequiredViewAsType(source, R.id.rbMyMission, "field 'rbMyMission'", UnreadRadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rbMy, "field 'rbMy'", UnreadRadioButton.class);
    // The pager is looked up by a raw resource id, and the view found must still be a
    // ViewPagerNoScroll or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, 2131297653, "field 'viewPager'", ViewPagerNoScroll.class);
    target.rbMainNav = Utils.findRequiredViewAsType(source, R.id.rbMainNav, "field 'rbMainNav'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbBooks = null;
    target.rbMyMission = null;
    target.rbMy = null;
    target.viewPager = null;
    target.rbMainNav = null;

    super.unbind();
  }
}
