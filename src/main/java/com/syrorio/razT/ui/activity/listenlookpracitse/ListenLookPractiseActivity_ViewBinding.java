/*
 * Connects ListenLookPractiseActivity to its layout. The constructor looks up the required root
 * and commit button views, stores them in the activity's fields, and routes commit button clicks
 * to onClick through ButterKnife's debouncing listener. unbind undoes this.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.BaseActivity_ViewBinding;

public class ListenLookPractiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListenLookPractiseActivity target;

  private View imgCommitQuestionView;

  public ListenLookPractiseActivity_ViewBinding(final ListenLookPractiseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCommitQuestion, "field 'imgCommitQuestion' and method 'onClick'");
    target.imgCommitQuestion = Utils.castView(view, R.id.imgCommitQuestion, "field 'imgCommitQuestion'", ImageView.class);
    imgCommitQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenLookPractiseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgCommitQuestion = null;

    // The click listener is detached through the kept view reference before super.unbind clears
    // the base bindings.
    imgCommitQuestionView.setOnClickListener(null);
    imgCommitQuestionView = null;

    super.unbind();
  }
}
