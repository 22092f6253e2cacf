/*
 * Connects the activity's view fields to views found in the inflated layout by id. It also routes
 * taps on the read, answer, basket and assign buttons to the activity's click method. The
 * constructor fills every field and sets the four listeners. unbind later nulls the same fields
 * and removes the same listeners, and a second unbind throws.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.observablescrollview.MyNestedScrollView;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;

import me.jgeekdev.rateprogressbar.RateProgressBar;

public class BookDetailChineseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookDetailChineseActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners after the
   * target's own fields are cleared.
   */
  private View view2131297434;

  private View view2131297202;

  private View view2131297198;

  private View view2131297203;

  /**
   * Each required lookup fails at bind time if the layout lacks the id or the view has another
   * type.
   */
  public BookDetailChineseActivity_ViewBinding(BookDetailChineseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, stored for
    // unbind and given its listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    target.clBookPart = Utils.findRequiredViewAsType(source, R.id.clBookPart, "field 'clBookPart'", ConstraintLayout.class);
    target.clPortrait = Utils.findRequiredViewAsType(source, R.id.clPortrait, "field 'clPortrait'", ConstraintLayout.class);
    target.rivPortraitPic = Utils.findRequiredViewAsType(source, R.id.rivPortraitPic, "field 'rivPortraitPic'", RoundedImageView.class);
    target.clLandscape = Utils.findRequiredViewAsType(source, R.id.clLandscape, "field 'clLandscape'", ConstraintLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rpbDownload = Utils.findRequiredViewAsType(source, R.id.rpbDownload, "field 'rpbDownload'", RateProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvRead, "field 'tvRead' and method 'click'");
    target.tvRead = Utils.castView(view, R.id.tvRead, "field 'tvRead'", TextView.class);
    view2131297434 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer' and method 'click'");
    target.tvAnswer = Utils.castView(view, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tvRecommendReason, "field 'tvRecommendReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddBasket, "field 'tvAddBasket' and method 'click'");
    target.tvAddBasket = Utils.castView(view, R.id.tvAddBasket, "field 'tvAddBasket'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssignTask, "field 'tvAssignTask' and method 'click'");
    target.tvAssignTask = Utils.castView(view, R.id.tvAssignTask, "field 'tvAssignTask'", TextView.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPublishTitle = Utils.findRequiredViewAsType(source, R.id.tvPublishTitle, "field 'tvPublishTitle'", TextView.class);
    target.tvCommendTitle = Utils.findRequiredViewAsType(source, R.id.tvCommendTitle, "field 'tvCommendTitle'", TextView.class);
    target.centerHolder = Utils.findRequiredViewAsType(source, R.id.centerHolder, "field 'centerHolder'", Space.class);
  }

  /**
   * Clears the target first so a repeated call hits the IllegalStateException rather than running
   * twice. It then nulls every view field and detaches the four click listeners before the base
   * class unbinds.
   */
  @Override
  public void unbind() {
    BookDetailChineseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.clBookPart = null;
    target.clPortrait = null;
    target.rivPortraitPic = null;
    target.clLandscape = null;
    target.tvBookName = null;
    target.tvTheme = null;
    target.tvWordCount = null;
    target.rpbDownload = null;
    target.tvRead = null;
    target.tvAnswer = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvIntroduction = null;
    target.tvRecommendReason = null;
    target.tvAddBasket = null;
    target.tvAssignTask = null;
    target.tvPublishTitle = null;
    target.tvCommendTitle = null;
    target.centerHolder = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // into the activity.
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;

    super.unbind();
  }
}
