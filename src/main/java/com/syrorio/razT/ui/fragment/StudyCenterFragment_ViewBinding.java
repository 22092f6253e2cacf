/*
 * Connects StudyCenterFragment's fields to views in its layout and sends taps on nine of them to
 * the single target.click method, so click must tell sources apart by the view it receives. The
 * constructor runs the base bindings first, then looks up each view; unbind nulls the sixteen
 * fields, detaches the nine listeners and then lets the base class clean up. The listener views
 * are kept in fields of their own because the target's fields are cleared before the listeners are
 * removed.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class StudyCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StudyCenterFragment target;

  /**
   * Each of these fields holds one clickable view from the constructor until unbind detaches its
   * listener and drops it.
   */
  private View view2131297481;

  private View view2131297358;

  private View view2131297359;

  private View view2131297369;

  private View view2131297285;

  private View view2131296590;

  private View view2131296660;

  private View view2131297487;

  private View view2131296466;

  /**
   * Lookups throw when a required view is missing from source; the quoted strings name the field
   * and method for that error message.
   */
  public StudyCenterFragment_ViewBinding(final StudyCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // refresh_layout is bound without a click listener.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'click'");
    target.tvSet = Utils.castView(view, R.id.tvSet, "field 'tvSet'", TextView.class);
    view2131297481 = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the tapped view to click;
    // the same pattern repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyBook, "field 'tvMyBook' and method 'click'");
    target.tvMyBook = Utils.castView(view, R.id.tvMyBook, "field 'tvMyBook'", TextView.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyDownload, "field 'tvMyDownload' and method 'click'");
    target.tvMyDownload = Utils.castView(view, R.id.tvMyDownload, "field 'tvMyDownload'", TextView.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpinion, "field 'tvOpinion' and method 'click'");
    target.tvOpinion = Utils.castView(view, R.id.tvOpinion, "field 'tvOpinion'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFAQ, "field 'tvFAQ' and method 'click'");
    target.tvFAQ = Utils.castView(view, R.id.tvFAQ, "field 'tvFAQ'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // flContent, tvName and tvSchool are bound for display only and get no listener.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    // The avatar image is clickable like the text entries and shares the same click method.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ivValidate and rlTop are display-only bindings.
    target.ivValidate = Utils.findRequiredViewAsType(source, R.id.ivValidate, "field 'ivValidate'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNotification, "field 'ivNotification' and method 'click'");
    target.ivNotification = Utils.castView(view, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignOut, "field 'tvSignOut' and method 'click'");
    target.tvSignOut = Utils.castView(view, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // fatherView is stored as a plain View, so no type check is made, yet it still gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.fatherView, "field 'fatherView' and method 'click'");
    target.fatherView = view;
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudyCenterFragment target = this.target;
    // Guards against a second unbind: target is cleared right after, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.refresh_layout = null;
    target.tvSet = null;
    target.tvMyBook = null;
    target.tvMyDownload = null;
    target.tvOpinion = null;
    target.tvFAQ = null;
    target.flContent = null;
    target.tvName = null;
    target.tvSchool = null;
    target.ivAvatar = null;
    target.ivValidate = null;
    target.rlTop = null;
    target.ivNotification = null;
    target.tvSignOut = null;
    target.tvVersion = null;
    target.fatherView = null;

    // Listeners are removed through the saved views because the fragment's own fields are already
    // null at this point.
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
