/*
 * Connects WordPractiseResultActivity's two bound fields and its click method to the layout. The
 * finish button has no field, so its view is kept only to attach and later detach the debounced
 * listener that forwards to target.click. unbind drops target, nulls the fields, removes the
 * listener and defers to the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class WordPractiseResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WordPractiseResultActivity target;

  /**
   * Holds the finish button only so unbind can detach its listener.
   */
  private View view2131297286;

  public WordPractiseResultActivity_ViewBinding(final WordPractiseResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rvPractiseContainer = Utils.findRequiredViewAsType(source, R.id.rvPractiseContainer, "field 'rvPractiseContainer'", RecyclerView.class);
    // Looked up without a cast, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.tvFinishPractise, "method 'click'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WordPractiseResultActivity target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordCount = null;
    target.rvPractiseContainer = null;

    view2131297286.setOnClickListener(null);
    view2131297286 = null;

    super.unbind();
  }
}
