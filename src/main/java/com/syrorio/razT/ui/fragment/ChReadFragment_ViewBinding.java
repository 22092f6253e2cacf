/*
 * Connects ChReadFragment's image view and sends its clicks, through a debouncing listener, to the
 * fragment's click method. unbind clears the field and the listener, and throws if the bindings
 * were already cleared.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syrorio.razT.R;

public class ChReadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChReadFragment fragment;

  private View imageClickView;

  public ChReadFragment_ViewBinding(ChReadFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'click'");
    fragment.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", SubsamplingScaleImageView.class);
    // Kept so that unbind can remove the listener later.
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChReadFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.imgPic = null;

    // Removing the listener stops the view from calling into the released fragment.
    imageClickView.setOnClickListener(null);
    imageClickView = null;

    super.unbind();
  }
}
