/*
 * Binds WordCardFragment's four views from the inflated layout and routes taps on iv_audio to
 * click; unbind reverses this and can run only once.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;

public class WordCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WordCardFragment target;

  /**
   * Kept so unbind can detach the click listener from the audio view after the fragment's field is
   * cleared.
   */
  private View view2131296589;

  public WordCardFragment_ViewBinding(final WordCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rivIllustration = Utils.findRequiredViewAsType(source, R.id.riv_illustration, "field 'rivIllustration'", RoundedImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent; castView then checks the view is an ImageView
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'click'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvParaphrase = Utils.findRequiredViewAsType(source, R.id.tv_paraphrase, "field 'tvParaphrase'", TextView.class);
  }

  @Override
  public void unbind() {
    WordCardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivIllustration = null;
    target.tvWord = null;
    target.ivAudio = null;
    target.tvParaphrase = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    // The base class releases its bindings after this class's own fields.
    super.unbind();
  }
}
