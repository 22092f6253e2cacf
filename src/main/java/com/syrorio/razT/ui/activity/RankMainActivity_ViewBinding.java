/*
 * Connects RankMainActivity's four annotated fields to views in its layout and clears them again
 * on unbind, after the parent binding handles the shared title and list fields. Each lookup fails
 * if its id is missing from the layout.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PageTab;

public class RankMainActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private RankMainActivity target;

  public RankMainActivity_ViewBinding(RankMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // PageTab is a custom view, so the cast checks that the R.id.tabs view really is that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PageTab.class);
  }

  @Override
  public void unbind() {
    RankMainActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textTitle = null;
    target.ivTitleBack = null;
    target.tabs = null;

    super.unbind();
  }
}
