/*
 * Connects GardenerBeanActivity's view fields and click handler to a layout. The constructor first
 * lets the base binding wire its own views. It then looks up thirteen views by id, stores them in
 * the activity's fields, and hooks four views to the activity's single click(View) method through
 * debouncing listeners. The four clicked views are kept in fields so unbind() can detach their
 * listeners later. unbind() reverses all of this once: it nulls the activity's fields, clears the
 * listeners, then hands off to the base binding, and a second call throws.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.robinhood.ticker.TickerView;
import com.syrorio.razT.R;

public class GardenerBeanActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  /**
   * Held so unbind() can reach the activity; unbind() sets it to null, which is also how a
   * repeated unbind() is detected.
   */
  private GardenerBeanActivity target;

  /**
   * Each kept view is stored only so unbind() can remove the click listener set on it.
   */
  private View tvReceiveAllView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public GardenerBeanActivity_ViewBinding(final GardenerBeanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from the layout, so a
    // renamed id breaks binding at construction instead of leaving a null field.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tickerCount = Utils.findRequiredViewAsType(source, R.id.tickerCount, "field 'tickerCount'", TickerView.class);
    target.slTotalValue = Utils.findRequiredViewAsType(source, R.id.sl_total_value, "field 'slTotalValue'", ShadowLayout.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvReadMedal = Utils.findRequiredViewAsType(source, R.id.tv_read_medal, "field 'tvReadMedal'", TextView.class);
    target.tvReceiveMedalTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_medal_title, "field 'tvReceiveMedalTitle'", TextView.class);
    target.tvUnReceiveMedal = Utils.findRequiredViewAsType(source, R.id.tv_unreceive_medal, "field 'tvUnReceiveMedal'", TextView.class);
    target.slReceiveAll = Utils.findRequiredViewAsType(source, R.id.sl_receive_all, "field 'slReceiveAll'", ShadowLayout.class);
    target.tvReceiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tvReceiveStatus'", TextView.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receiveCount, "field 'tvReceiveCount'", TextView.class);
    // tv_receive_all is both a bound field and a click source, so the view is fetched once
    // untyped, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_receive_all, "field 'tvReceiveAll' and method 'click'");
    target.tvReceiveAll = Utils.castView(view, R.id.tv_receive_all, "field 'tvReceiveAll'", TextView.class);
    tvReceiveAllView = view;
    // All four listeners call the same click(View); the activity tells them apart by the passed
    // view's id, and the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field beanTaskContainer is bound to the heroTaskContainer id, so renaming either side
    // means keeping the layout id in step.
    target.beanTaskContainer = Utils.findRequiredViewAsType(source, R.id.heroTaskContainer, "field 'beanTaskContainer'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tv_rule, btn_bean_shop and btn_bean_log only get listeners, and the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bean_shop, "method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bean_log, "method 'click'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GardenerBeanActivity target = this.target;
    // The local copy and this null check make unbind() one-shot: the first call clears target, and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.tickerCount = null;
    target.slTotalValue = null;
    target.tvTotalValue = null;
    target.tvReadMedal = null;
    target.tvReceiveMedalTitle = null;
    target.tvUnReceiveMedal = null;
    target.slReceiveAll = null;
    target.tvReceiveStatus = null;
    target.tvReceiveCount = null;
    target.tvReceiveAll = null;
    target.beanTaskContainer = null;
    target.llContent = null;

    // Removing the listeners means the views no longer reference the activity after unbinding.
    tvReceiveAllView.setOnClickListener(null);
    tvReceiveAllView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;

    // Base bindings are released last, after this subclass's own fields and listeners.
    super.unbind();
  }
}
