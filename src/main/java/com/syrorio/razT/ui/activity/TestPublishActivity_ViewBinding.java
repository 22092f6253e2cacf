/*
 * Binds TestPublishActivity's view fields from its layout and routes clicks on the select-all box,
 * both date rows and the publish label to onViewClicked. The constructor looks up each view by ID
 * and keeps each clickable view in a field of its own so that unbind can detach its listener.
 * unbind undoes all of this, and a second call throws.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class TestPublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private TestPublishActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297139;

  private View view2131297141;

  private View view2131297144;

  private View view2131297146;

  public TestPublishActivity_ViewBinding(final TestPublishActivity target, View source) {
    // The superclass binds the base activity's fields first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the ID is missing, and the description names the field, so a
    // layout mismatch fails at bind time rather than later with a null.
    target.testPublishGradeRv = Utils.findRequiredViewAsType(source, R.id.test_publish_grade_rv, "field 'testPublishGradeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.test_publish_class_radiobutton, "field 'testPublishClassRadiobutton' and method 'onViewClicked'");
    target.testPublishClassRadiobutton = Utils.castView(view, R.id.test_publish_class_radiobutton, "field 'testPublishClassRadiobutton'", CheckBox.class);
    view2131297139 = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable task posted after
    // the first one has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testPublishClassRv = Utils.findRequiredViewAsType(source, R.id.test_publish_class_rv, "field 'testPublishClassRv'", RecyclerView.class);
    target.testPublishStarttimeTv = Utils.findRequiredViewAsType(source, R.id.test_publish_starttime_tv, "field 'testPublishStarttimeTv'", TextView.class);
    target.testPublishEndtimeTv = Utils.findRequiredViewAsType(source, R.id.test_publish_endtime_tv, "field 'testPublishEndtimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_publish_endtime_ll, "field 'testPublishEndtimeLl' and method 'onViewClicked'");
    target.testPublishEndtimeLl = Utils.castView(view, R.id.test_publish_endtime_ll, "field 'testPublishEndtimeLl'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_publish_starttime_ll, "field 'testPublishStarttimeLl' and method 'onViewClicked'");
    target.testPublishStarttimeLl = Utils.castView(view, R.id.test_publish_starttime_ll, "field 'testPublishStarttimeLl'", LinearLayout.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_publish_tv, "field 'testPublishTv' and method 'onViewClicked'");
    target.testPublishTv = Utils.castView(view, R.id.test_publish_tv, "field 'testPublishTv'", TextView.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestPublishActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testPublishGradeRv = null;
    target.testPublishClassRadiobutton = null;
    target.testPublishClassRv = null;
    target.testPublishStarttimeTv = null;
    target.testPublishEndtimeTv = null;
    target.testPublishEndtimeLl = null;
    target.testPublishStarttimeLl = null;
    target.testPublishTv = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;

    // The superclass unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
