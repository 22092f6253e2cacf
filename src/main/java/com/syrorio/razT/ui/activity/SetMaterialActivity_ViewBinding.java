/*
 * Binds SetMaterialActivity's views. It assigns the five view fields from source and routes taps
 * on the general-textbook checkbox and the finish text to target.click through debouncing
 * listeners. unbind clears the fields and both listeners exactly once, then runs the base unbind.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class SetMaterialActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private SetMaterialActivity target;

  /**
   * These two references are kept only so unbind can remove their click listeners.
   */
  private View viewCheckBoxCommon;

  private View viewFinish;

  public SetMaterialActivity_ViewBinding(final SetMaterialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both clickable views are also fields, so each is looked up once and then cast to its
    // declared type.
    view = Utils.findRequiredView(source, R.id.checkBox_set_materil_common, "field 'checkBoxSetMaterilCommon' and method 'click'");
    target.checkBoxSetMaterilCommon = Utils.castView(view, R.id.checkBox_set_materil_common, "field 'checkBoxSetMaterilCommon'", CheckBox.class);
    viewCheckBoxCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_material_finish, "field 'tvSetMaterialFinish' and method 'click'");
    target.tvSetMaterialFinish = Utils.castView(view, R.id.tv_set_material_finish, "field 'tvSetMaterialFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The two recycler views and the content container are bound as plain fields with no
    // listeners.
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.llRecycleViewContent = Utils.findRequiredViewAsType(source, R.id.ll_recycleview_content, "field 'llRecycleViewContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetMaterialActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxSetMaterilCommon = null;
    target.tvSetMaterialFinish = null;
    target.rvMaterial = null;
    target.rvGrade = null;
    target.llRecycleViewContent = null;

    viewCheckBoxCommon.setOnClickListener(null);
    viewCheckBoxCommon = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    super.unbind();
  }
}
