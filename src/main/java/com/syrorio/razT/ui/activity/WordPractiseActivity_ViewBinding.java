/*
 * Connects WordPractiseActivity's bound fields and click method to the inflated layout. The
 * constructor looks up each view by id in source and casts it to the field's type. For the five
 * clickable views it also keeps the view in its own field and attaches a DebouncingOnClickListener
 * that forwards to target.click. unbind reverses this: it drops target, nulls every bound field,
 * detaches the five listeners and then defers to the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;

public class WordPractiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private WordPractiseActivity target;

  /**
   * The clickable views are kept separately so their listeners can still be removed after the
   * target's fields are nulled.
   */
  private View view2131296711;

  private View view2131296683;

  private View view2131296613;

  private View view2131296614;

  private View view2131297363;

  public WordPractiseActivity_ViewBinding(final WordPractiseActivity target, View source) {
    // The base binding handles the fields declared by the base activity first.
    super(target, source);

    this.target = target;

    View view;
    // The description strings name the field, and for clickable views also the method, that a
    // lookup serves.
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.pbStep, "field 'pbStep'", ProgressBar.class);
    target.tvPractiseNum = Utils.findRequiredViewAsType(source, R.id.tvPractiseNum, "field 'tvPractiseNum'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rivIllustration = Utils.findRequiredViewAsType(source, R.id.rivIllustration, "field 'rivIllustration'", RoundedImageView.class);
    // The view is fetched once uncast and then cast, because it is needed both as the field value
    // and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.ivWordPronounce, "field 'ivWordPronounce' and method 'click'");
    target.ivWordPronounce = Utils.castView(view, R.id.ivWordPronounce, "field 'ivWordPronounce'", ImageView.class);
    view2131296711 = view;
    // The debouncing listener filters rapid repeat taps before they reach click, which is the
    // single handler for all five views and switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSentencePronounce, "field 'ivSentencePronounce' and method 'click'");
    target.ivSentencePronounce = Utils.castView(view, R.id.ivSentencePronounce, "field 'ivSentencePronounce'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rvOptionContainer = Utils.findRequiredViewAsType(source, R.id.rvOptionContainer, "field 'rvOptionContainer'", RecyclerView.class);
    target.llCover = Utils.findRequiredViewAsType(source, R.id.llCover, "field 'llCover'", LinearLayout.class);
    target.tvCoverWord = Utils.findRequiredViewAsType(source, R.id.tvCoverWord, "field 'tvCoverWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCoverPronounce, "field 'ivCoverPronounce' and method 'click'");
    target.ivCoverPronounce = Utils.castView(view, R.id.ivCoverPronounce, "field 'ivCoverPronounce'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvCoverParaphrase = Utils.findRequiredViewAsType(source, R.id.tvCoverParaphrase, "field 'tvCoverParaphrase'", TextView.class);
    target.rivCoverIllustration = Utils.findRequiredViewAsType(source, R.id.rivCoverIllustration, "field 'rivCoverIllustration'", RoundedImageView.class);
    target.tvSentenceTitle = Utils.findRequiredViewAsType(source, R.id.tvSentenceTitle, "field 'tvSentenceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCoverSentencePronounce, "field 'ivCoverSentencePronounce' and method 'click'");
    target.ivCoverSentencePronounce = Utils.castView(view, R.id.ivCoverSentencePronounce, "field 'ivCoverSentencePronounce'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvExampleSentence = Utils.findRequiredViewAsType(source, R.id.tvExampleSentence, "field 'tvExampleSentence'", TextView.class);
    // The next button shares the same click handler as the four speakers.
    view = Utils.findRequiredView(source, R.id.tvNextQuestion, "field 'tvNextQuestion' and method 'click'");
    target.tvNextQuestion = Utils.castView(view, R.id.tvNextQuestion, "field 'tvNextQuestion'", TextView.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Clearing target first makes a repeated unbind fail fast instead of touching released views.
   */
  @Override
  public void unbind() {
    WordPractiseActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbStep = null;
    target.tvPractiseNum = null;
    target.llContent = null;
    target.scrollView = null;
    target.rivIllustration = null;
    target.ivWordPronounce = null;
    target.tvQuestion = null;
    target.ivSentencePronounce = null;
    target.rvOptionContainer = null;
    target.llCover = null;
    target.tvCoverWord = null;
    target.ivCoverPronounce = null;
    target.tvCoverParaphrase = null;
    target.rivCoverIllustration = null;
    target.tvSentenceTitle = null;
    target.ivCoverSentencePronounce = null;
    target.tvExampleSentence = null;
    target.tvNextQuestion = null;

    // Removing the listeners stops the views from calling into the finished activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;

    // Base fields are released last, mirroring the constructor's order.
    super.unbind();
  }
}
