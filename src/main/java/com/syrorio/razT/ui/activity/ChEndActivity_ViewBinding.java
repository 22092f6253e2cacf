/*
 * Binds ChEndActivity's annotated fields to views in its layout and sends clicks on the close
 * button and both cover frames to ChEndActivity.click. unbind undoes every field and listener, and
 * it may run only once after the constructor.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ChEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private ChEndActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove the listener set on it.
   */
  private View view2131296385;

  private View view2131296380;

  private View view2131296331;

  public ChEndActivity_ViewBinding(final ChEndActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the quoted text names the field
    // in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_portrait, "field 'clPortrait' and method 'click'");
    target.clPortrait = view;
    view2131296385 = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable task, posted to
    // the view, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landscape, "field 'clLandscape' and method 'click'");
    target.clLandscape = view;
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPortPlay = Utils.findRequiredView(source, R.id.iv_port_play, "field 'ivPortPlay'");
    target.tvPortRepeat = Utils.findRequiredViewAsType(source, R.id.tv_port_repeat, "field 'tvPortRepeat'", ImageView.class);
    target.rivPortraitPic = Utils.findRequiredViewAsType(source, R.id.riv_portrait_pic, "field 'rivPortraitPic'", ImageView.class);
    target.ivLandPlay = Utils.findRequiredView(source, R.id.iv_land_play, "field 'ivLandPlay'");
    target.tvLandRepeat = Utils.findRequiredViewAsType(source, R.id.tv_land_repeat, "field 'tvLandRepeat'", ImageView.class);
    target.rivLandscapePic = Utils.findRequiredViewAsType(source, R.id.riv_landscape_pic, "field 'rivLandscapePic'", ImageView.class);
    // The close button has no field in the activity and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChEndActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clPortrait = null;
    target.clLandscape = null;
    target.ivPortPlay = null;
    target.tvPortRepeat = null;
    target.rivPortraitPic = null;
    target.ivLandPlay = null;
    target.tvLandRepeat = null;
    target.rivLandscapePic = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity through them.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;

    super.unbind();
  }
}
