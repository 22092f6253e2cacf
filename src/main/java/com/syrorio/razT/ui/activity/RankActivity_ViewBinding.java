/*
 * Connects RankActivity's annotated view fields to the views in its inflated layout and
 * disconnects them again. The constructor looks up each required id and casts it to the field's
 * type, after the parent binding has handled the base class fields. unbind clears the same fields
 * and then hands off to the parent.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class RankActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private RankActivity target;

  public RankActivity_ViewBinding(RankActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type, so the layout must contain all nine ids.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootView'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'ivCup'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivCup = null;
    target.tvTime = null;
    target.tvStart = null;
    target.tvRank = null;
    target.tvScore = null;
    target.rlRank = null;

    // The parent unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
