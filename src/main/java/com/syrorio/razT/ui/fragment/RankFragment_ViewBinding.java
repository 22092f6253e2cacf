/*
 * Binds RankFragment's eight header view fields on top of the base binding for the list views, and
 * clears them in unbind. The base binding runs first on construction and its unbind runs last,
 * after this class's fields have been set to null.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class RankFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private RankFragment target;

  public RankFragment_ViewBinding(RankFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the inflated layout
    // must contain all eight ids with matching view types.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'ivCup'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.llRootView = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivCup = null;
    target.tvTime = null;
    target.tvRank = null;
    target.tvScore = null;
    target.rlRank = null;

    super.unbind();
  }
}
