/*
 * Binds ChTextActivity's content, title and author text views and sends clicks on the back view to
 * its click method; unbind clears all of these once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ChTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChTextActivity target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View view2131296515;

  public ChTextActivity_ViewBinding(final ChTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    View view;
    // The back view has no field in the activity and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChTextActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.tvAuthor = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;

    super.unbind();
  }
}
