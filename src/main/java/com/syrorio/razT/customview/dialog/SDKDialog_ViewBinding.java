/*
 * Connects SDKDialog's annotated fields and click handler to views found under a source view. The
 * constructor looks up each required view by id and casts it to the field's type. It wires the
 * close button to SDKDialog.click through a listener that filters rapid repeat taps. unbind
 * releases all of this and can be called only once.
 */
package com.syrorio.razT.customview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

import devlight.io.library.ArcProgressStackView;

public class SDKDialog_ViewBinding implements Unbinder {
  private SDKDialog target;

  private View clickView;

  /**
   * Each lookup throws an exception naming the quoted field or method when the id is missing from
   * the layout or the view has the wrong type. The layout must therefore contain every id listed
   * here.
   */
  public SDKDialog_ViewBinding(SDKDialog target, View source) {
    this.target = target;

    target.apsv = Utils.findRequiredViewAsType(source, R.id.ring_pronounce, "field 'apsv'", ArcProgressStackView.class);
    target.apsv1 = Utils.findRequiredViewAsType(source, R.id.ring_fluency, "field 'apsv1'", ArcProgressStackView.class);
    target.apsv2 = Utils.findRequiredViewAsType(source, R.id.ring_integrity, "field 'apsv2'", ArcProgressStackView.class);
    target.rPortRoot = Utils.findRequiredView(source, R.id.r_port_root, "field 'rPortRoot'");
    target.rLandRoot = Utils.findRequiredView(source, R.id.r_land_root, "field 'rLandRoot'");
    target.textPortTitle = Utils.findRequiredViewAsType(source, R.id.text_port_title, "field 'textPortTitle'", TextView.class);
    target.textLandTitle = Utils.findRequiredViewAsType(source, R.id.text_land_title, "field 'textLandTitle'", TextView.class);
    target.imgPortPic = Utils.findRequiredViewAsType(source, R.id.img_port_pic, "field 'imgPortPic'", ImageView.class);
    target.imgLandPic = Utils.findRequiredViewAsType(source, R.id.img_land_pic, "field 'imgLandPic'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.shareView = Utils.findRequiredView(source, R.id.share_view, "field 'shareView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPronounce = Utils.findRequiredViewAsType(source, R.id.tv_pronounce, "field 'tvPronounce'", TextView.class);
    target.tvFluency = Utils.findRequiredViewAsType(source, R.id.tv_fluency, "field 'tvFluency'", TextView.class);
    target.tvIntegrity = Utils.findRequiredViewAsType(source, R.id.tv_integrity, "field 'tvIntegrity'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws instead of touching the fields
   * again. Then every field is nulled and the close listener is removed, so the views no longer
   * reference the dialog.
   */
  @Override
  public void unbind() {
    SDKDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apsv = null;
    target.apsv1 = null;
    target.apsv2 = null;
    target.rPortRoot = null;
    target.rLandRoot = null;
    target.textPortTitle = null;
    target.textLandTitle = null;
    target.imgPortPic = null;
    target.imgLandPic = null;
    target.tvLevel = null;
    target.llContent = null;
    target.shareView = null;
    target.tvTitle = null;
    target.tvPronounce = null;
    target.tvFluency = null;
    target.tvIntegrity = null;
    target.tvScore = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
