/*
 * Binds TranslateDialogActivity's fields and sends clicks on both phonetic labels, both flag
 * images and the close button to its click method. Required lookups throw when a view is missing.
 * The content container is optional and is left null when the layout lacks it. unbind clears the
 * fields and detaches all five listeners, and it may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;

public class TranslateDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TranslateDialogActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131296587;

  private View view2131296618;

  private View view2131296873;

  private View view2131297386;

  private View view2131297387;

  public TranslateDialogActivity_ViewBinding(final TranslateDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // The optional lookup returns null instead of throwing when the layout has no such view.
    target.llRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.ll_recycler_view_content, "field 'llRecycleViewContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ph_am, "field 'tvPhAM' and method 'click'");
    target.tvPhAM = Utils.castView(view, R.id.tv_ph_am, "field 'tvPhAM'", TextView.class);
    view2131297386 = view;
    // The debouncing listener drops further taps until its posted re-enable runs, so one quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ph_en, "field 'tvPhEN' and method 'click'");
    target.tvPhEN = Utils.castView(view, R.id.tv_ph_en, "field 'tvPhEN'", TextView.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_a_m_flag, "field 'ivAMFlag' and method 'click'");
    target.ivAMFlag = Utils.castView(view, R.id.iv_a_m_flag, "field 'ivAMFlag'", ImageView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_e_n_flag, "field 'ivENFlag' and method 'click'");
    target.ivENFlag = Utils.castView(view, R.id.iv_e_n_flag, "field 'ivENFlag'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecycle_view, "field 'lRecyclerView'", LRecyclerView.class);
    // The close button gets only a click binding; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TranslateDialogActivity target = this.target;
    // A second unbind throws instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llRecycleViewContent = null;
    target.tvPhAM = null;
    target.tvPhEN = null;
    target.ivAMFlag = null;
    target.ivENFlag = null;
    target.lRecyclerView = null;

    // Detaching each listener releases the anonymous listener's reference to the activity before
    // the superclass unbinds.
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;

    super.unbind();
  }
}
