/*
 * Butter Knife binding for WordSummaryActivity. The constructor looks up each annotated view in
 * source, assigns it to the activity's fields, and puts debouncing click listeners on tv_finish,
 * iv_cover_close and iv_cover_audio that all forward to click. It keeps those three views so that
 * unbind can detach their listeners, null every field and then hand off to the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;

public class WordSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and a null value is how a second unbind is
   * detected.
   */
  private WordSummaryActivity target;

  /**
   * Holds the tv_finish view so that unbind can remove its listener; the two fields below do the
   * same for the close and audio buttons.
   */
  private View view2131297286;

  private View view2131296612;

  private View view2131296611;

  public WordSummaryActivity_ViewBinding(final WordSummaryActivity target, View source) {
    // The superclass binds its own views before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'click'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131297286 = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a fast
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_word_container, "field 'viewPager'", ViewPager.class);
    target.clCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cover_close, "field 'ivCoverClose' and method 'click'");
    target.ivCoverClose = Utils.castView(view, R.id.iv_cover_close, "field 'ivCoverClose'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rivCoverIllustration = Utils.findRequiredViewAsType(source, R.id.riv_cover_illustration, "field 'rivCoverIllustration'", RoundedImageView.class);
    target.tvCoverWord = Utils.findRequiredViewAsType(source, R.id.tv_cover_word, "field 'tvCoverWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover_audio, "field 'ivCoverAudio' and method 'click'");
    target.ivCoverAudio = Utils.castView(view, R.id.iv_cover_audio, "field 'ivCoverAudio'", ImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCoverParaphrase = Utils.findRequiredViewAsType(source, R.id.tv_cover_paraphrase, "field 'tvCoverParaphrase'", TextView.class);
  }

  @Override
  public void unbind() {
    WordSummaryActivity target = this.target;
    // A second unbind finds target null and throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.tabLayout = null;
    target.tvFinish = null;
    target.viewPager = null;
    target.clCover = null;
    target.ivCoverClose = null;
    target.rivCoverIllustration = null;
    target.tvCoverWord = null;
    target.ivCoverAudio = null;
    target.tvCoverParaphrase = null;

    // The listeners are removed so that these views no longer reach the activity through their
    // click callbacks.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;

    // The base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
