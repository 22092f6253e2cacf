/*
 * Binds the views of a book-detail screen into the fields of a BookDetailActivity and sends clicks
 * on thirteen of those views to the activity's single onClick method. The constructor first lets
 * the base binding run, then looks up each view by resource ID in the source view and assigns it
 * to the matching activity field. Views that take clicks are also kept in private fields of this
 * class so that unbind can detach their listeners. A binding is meant to be created once and
 * unbound once: unbind clears the activity's fields, then the listeners, then the base bindings,
 * and a second call throws.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each instance serves exactly one activity and one inflated view tree; it holds its own
 * references only for the views whose click listeners it must remove later.
 */
public class BookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private BookDetailActivity target;

  /**
   * Each of these click-view fields points to the same object as the matching activity field,
   * where one exists. It is kept here because unbind nulls the activity's fields before it removes
   * listeners, and it still needs the views at that point.
   */
  private View downloadView;

  private View wordLayout;

  private View lookView;

  private View readView;

  private View quizView;

  private View wordPracticeView;

  private View bookBasketView;

  private View taskView;

  private View quizExamineView;

  private View quizExamineSmView;

  // Views bound only to onClick, without a field in the activity
  private View firstClickOnlyView;

  private View secondClickOnlyView;

  private View thirdClickOnlyView;

  /**
   * Every lookup below uses a required-view call, which throws if the ID is not found in source. A
   * layout that lacks any of these views therefore fails here, during binding, rather than later
   * with a null field. The quoted field or method text is only used to build that error message.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Temporary holder reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    target.largeBook = Utils.findRequiredView(source, 2131296721, "field 'largeBook'");
    target.smallBook = Utils.findRequiredView(source, 2131297087, "field 'smallBook'");
    target.rlLargeLand = Utils.findRequiredView(source, 2131296975, "field 'rlLargeLand'");
    target.rlLargePort = Utils.findRequiredView(source, 2131296976, "field 'rlLargePort'");
    target.rlSmallLand = Utils.findRequiredView(source, 2131296993, "field 'rlSmallLand'");
    target.rlSmallPort = Utils.findRequiredView(source, 2131296994, "field 'rlSmallPort'");
    target.largeBookDetail = Utils.findRequiredView(source, 2131296722, "field 'largeBookDetail'");
    target.smallBookDetail =
        Utils.findRequiredView(source, 2131297088, "field 'smallBookDetail'");
    target.tvLargeLandCoverTitle =
        Utils.findRequiredViewAsType(source, 2131297327, "field "
            + "'tvLargeLandCoverTitle'", TextView.class);
    target.tvLargePortCoverTitle =
        Utils.findRequiredViewAsType(source, 2131297328, "field "
            + "'tvLargePortCoverTitle'", TextView.class);
    target.ivLargeLandCover = Utils.findRequiredViewAsType(source, 2131296647, "field 'ivLargeLandCover'", ImageView.class);
    target.ivLargePortCover = Utils.findRequiredViewAsType(source, 2131296648, "field 'ivLargePortCover'", ImageView.class);
    target.ivSmallLandCover = Utils.findRequiredViewAsType(source, 2131296686, "field 'ivSmallLandCover'", ImageView.class);
    target.ivSmallPortCover = Utils.findRequiredViewAsType(source, 2131296688, "field 'ivSmallPortCover'", ImageView.class);
    target.ivSmallLandTaskFlag =
        Utils.findRequiredViewAsType(source, 2131296687, "field "
            + "'ivSmallLandTaskFlag'", ImageView.class);
    target.ivSmallPortTaskFlag =
        Utils.findRequiredViewAsType(source, 2131296689, "field "
            + "'ivSmallPortTaskFlag'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, 2131297334, "field 'tvLevel'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, 2131297513, "field 'tvSubject'", TextView.class);
    // The found view is stored twice, once in the activity's field and once in downloadView, so
    // the listener can still be removed after the activity field is nulled.
    view = Utils.findRequiredView(source, 2131296968, "field 'rlDownload' and method 'onClick'");
    target.rlDownload = view;
    downloadView = view;
    // The debouncing listener suppresses a click that arrives while an earlier one is still
    // pending, then calls doClick. Every click view in this class forwards to the same
    // target.onClick, so that method has to tell the views apart, for example by the ID of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed lookups check the view's class and throw if the layout holds a different type at that
    // ID, here anything that is not a ProgressBar.
    target.pb = Utils.findRequiredViewAsType(source, 2131296889, "field 'pb'", ProgressBar.class);
    target.tvSmallLevel = Utils.findRequiredViewAsType(source, 2131297490, "field 'tvSmallLevel'", TextView.class);
    target.tvSmallSubject = Utils.findRequiredViewAsType(source, 2131297492, "field 'tvSmallSubject'", TextView.class);
    target.tvSmallWordCount = Utils.findRequiredViewAsType(source, 2131297493, "field 'tvSmallWordCount'", TextView.class);
    target.relativeLayout = Utils.findRequiredView(source, 2131296946, "field 'relativeLayout'");
    target.llBookPractice = Utils.findRequiredView(source, 2131296748, "field 'llBookPractice'");
    target.tvReadScore = Utils.findRequiredViewAsType(source, 2131297443, "field 'tvReadScore'", TextView.class);
    target.tvQuizScore = Utils.findRequiredViewAsType(source, 2131297419, "field 'tvQuizScore'", TextView.class);
    target.tvWordScore = Utils.findRequiredViewAsType(source, 2131297577, "field 'tvWordScore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131297360, "field 'tvName'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, 2131297381, "field 'tvPb'", TextView.class);
    target.llWord = Utils.findRequiredView(source, 2131296823, "field 'llWord'");
    target.llLook = Utils.findRequiredView(source, 2131296779, "field 'llLook'");
    target.llRead = Utils.findRequiredView(source, 2131296793, "field 'llRead'");
    target.llQuiz = Utils.findRequiredView(source, 2131296789, "field 'llQuiz'");
    target.llWordPractice = Utils.findRequiredView(source, 2131296824, "field 'llWordPractice'");
    view = Utils.findRequiredView(source, 2131297008, "field 'rlWord' and method 'onClick'");
    target.rlWord = view;
    wordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296977, "field 'rlLook' and method 'onClick'");
    target.rlLook = view;
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296984, "field 'rlRead' and method 'onClick'");
    target.rlRead = view;
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296982, "field 'rlQuiz' and method 'onClick'");
    target.rlQuiz = view;
    quizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297009, "field 'rlWordPractice' and method 'onClick'");
    target.rlWordPractice = view;
    wordPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View with no type check, so any view class at this ID is accepted.
    target.ivWordComplete = Utils.findRequiredView(source, 2131296709, "field 'ivWordComplete'");
    target.tvLook = Utils.findRequiredViewAsType(source, 2131297340, "field 'tvLook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, 2131297434, "field 'tvRead'", TextView.class);
    target.ivLookComplete = Utils.findRequiredView(source, 2131296653, "field 'ivLookComplete'");
    target.tvQuiz = Utils.findRequiredViewAsType(source, 2131297412, "field 'tvQuiz'", TextView.class);
    target.tvWordPractice = Utils.findRequiredViewAsType(source, 2131297576, "field 'tvWordPractice'", TextView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, 2131296694, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, 2131296695, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, 2131296696, "field 'ivStep3'", ImageView.class);
    target.ivStep4 = Utils.findRequiredViewAsType(source, 2131296697, "field 'ivStep4'", ImageView.class);
    target.ivStep5 = Utils.findRequiredViewAsType(source, 2131296698, "field 'ivStep5'", ImageView.class);
    target.step1Bottom = Utils.findRequiredView(source, 2131297111, "field 'step1Bottom'");
    target.step2Top = Utils.findRequiredView(source, 2131297114, "field 'step2Top'");
    target.step2Bottom = Utils.findRequiredView(source, 2131297113, "field 'step2Bottom'");
    target.step3Top = Utils.findRequiredView(source, 2131297116, "field 'step3Top'");
    target.step3Bottom = Utils.findRequiredView(source, 2131297115, "field 'step3Bottom'");
    target.step4Top = Utils.findRequiredView(source, 2131297118, "field 'step4Top'");
    target.step4Bottom = Utils.findRequiredView(source, 2131297117, "field 'step4Bottom'");
    target.step5Top = Utils.findRequiredView(source, 2131297120, "field 'step5Top'");
    target.step5Bottom = Utils.findRequiredView(source, 2131297119, "field 'step5Bottom'");
    // Must be a CheckBox in the layout; a view of another type at this ID makes binding fail.
    target.cbBookBasket = Utils.findRequiredViewAsType(source, 2131296344, "field 'cbBookBasket'", CheckBox.class);
    target.llBookAction = Utils.findRequiredView(source, 2131296746, "field 'llBookAction'");
    view = Utils.findRequiredView(source, 2131296961, "field 'rlBookBasket' and method 'onClick'");
    // The field gets a RelativeLayout-typed cast of the view. castView throws if the view is not a
    // RelativeLayout or a subclass of it. The listener is attached to the uncast view, which is
    // the same object.
    target.rlBookBasket = Utils.castView(view, 2131296961, "field 'rlBookBasket'", RelativeLayout.class);
    bookBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297519, "field 'tvTask' and method 'onClick'");
    // Checked as a RelativeLayout, so the layout must declare a RelativeLayout or a subclass at
    // this ID, whatever the field is called.
    target.tvTask = Utils.castView(view, 2131297519, "field 'tvTask'", RelativeLayout.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llButtonWrapper = Utils.findRequiredViewAsType(source, 2131296751, "field 'llButtonWrapper'", LinearLayout.class);
    target.centerLine = Utils.findRequiredView(source, 2131296354, "field 'centerLine'");
    view = Utils.findRequiredView(source, 2131296790, "field 'llQuizExamine' and method 'onClick'");
    // Checked as a TextView; any other view type at this ID makes castView throw.
    target.llQuizExamine = Utils.castView(view, 2131296790, "field 'llQuizExamine'", TextView.class);
    quizExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound the same way as llButtonWrapper and centerLine above, but from different resource IDs.
    target.llButtonWrapperSM = Utils.findRequiredViewAsType(source, 2131296752, "field 'llButtonWrapperSM'", LinearLayout.class);
    target.centerLineSM = Utils.findRequiredView(source, 2131296355, "field 'centerLineSM'");
    view = Utils.findRequiredView(source, 2131296791, "field 'llQuizExamineSM' and method 'onClick'");
    // Same cast check as llQuizExamine; the click listener goes on the uncast view.
    target.llQuizExamineSM = Utils.castView(view, 2131296791, "field 'llQuizExamineSM'", TextView.class);
    quizExamineSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCourseMark = Utils.findRequiredViewAsType(source, 2131296760, "field 'llCourseMark'", LinearLayout.class);
    target.llStress = Utils.findRequiredViewAsType(source, 2131296813, "field 'llStress'", LinearLayout.class);
    target.tvStressNum = Utils.findRequiredViewAsType(source, 2131297504, "field 'tvStressNum'", TextView.class);
    target.tvCourseMarkNum = Utils.findRequiredViewAsType(source, 2131297262, "field 'tvCourseMarkNum'", TextView.class);
    // Bound only for its click. No activity field receives it, so firstClickOnlyView is the only
    // reference this class keeps for removing the listener.
    view = Utils.findRequiredView(source, 2131296635, "method 'onClick'");
    firstClickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for click only, like the one above; its resource ID differs by one from the view bound
    // next.
    view = Utils.findRequiredView(source, 2131296795, "method 'onClick'");
    secondClickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296796, "method 'onClick'");
    thirdClickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must not run before the constructor completes,
   * and it can run at most once.
   */
  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // The second and later calls land here, because the line below clears target on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call still reports
    // that bindings were already cleared instead of running again on half-cleared state.
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind and touches them will hit a NullPointerException.
    target.largeBook = null;
    target.smallBook = null;
    target.rlLargeLand = null;
    target.rlLargePort = null;
    target.rlSmallLand = null;
    target.rlSmallPort = null;
    target.largeBookDetail = null;
    target.smallBookDetail = null;
    target.tvLargeLandCoverTitle = null;
    target.tvLargePortCoverTitle = null;
    target.ivLargeLandCover = null;
    target.ivLargePortCover = null;
    target.ivSmallLandCover = null;
    target.ivSmallPortCover = null;
    target.ivSmallLandTaskFlag = null;
    target.ivSmallPortTaskFlag = null;
    target.tvLevel = null;
    target.tvSubject = null;
    target.rlDownload = null;
    target.pb = null;
    target.tvSmallLevel = null;
    target.tvSmallSubject = null;
    target.tvSmallWordCount = null;
    target.relativeLayout = null;
    target.llBookPractice = null;
    target.tvReadScore = null;
    target.tvQuizScore = null;
    target.tvWordScore = null;
    target.tvName = null;
    target.tvPb = null;
    target.llWord = null;
    target.llLook = null;
    target.llRead = null;
    target.llQuiz = null;
    target.llWordPractice = null;
    target.rlWord = null;
    target.rlLook = null;
    target.rlRead = null;
    target.rlQuiz = null;
    target.rlWordPractice = null;
    target.ivWordComplete = null;
    target.tvLook = null;
    target.tvRead = null;
    target.ivLookComplete = null;
    target.tvQuiz = null;
    target.tvWordPractice = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.ivStep3 = null;
    target.ivStep4 = null;
    target.ivStep5 = null;
    target.step1Bottom = null;
    target.step2Top = null;
    target.step2Bottom = null;
    target.step3Top = null;
    target.step3Bottom = null;
    target.step4Top = null;
    target.step4Bottom = null;
    target.step5Top = null;
    target.step5Bottom = null;
    target.cbBookBasket = null;
    target.llBookAction = null;
    target.rlBookBasket = null;
    target.tvTask = null;
    target.llButtonWrapper = null;
    target.centerLine = null;
    target.llQuizExamine = null;
    target.llButtonWrapperSM = null;
    target.centerLineSM = null;
    target.llQuizExamineSM = null;
    target.llCourseMark = null;
    target.llStress = null;
    target.tvStressNum = null;
    target.tvCourseMarkNum = null;

    // Each anonymous listener captures the target activity. Removing the listeners drops the
    // views' references to it. None of these fields can be null here, because each one came from a
    // required-view lookup in the constructor.
    downloadView.setOnClickListener(null);
    downloadView = null;
    wordLayout.setOnClickListener(null);
    wordLayout = null;
    lookView.setOnClickListener(null);
    lookView = null;
    readView.setOnClickListener(null);
    readView = null;
    quizView.setOnClickListener(null);
    quizView = null;
    wordPracticeView.setOnClickListener(null);
    wordPracticeView = null;
    bookBasketView.setOnClickListener(null);
    bookBasketView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    quizExamineView.setOnClickListener(null);
    quizExamineView = null;
    quizExamineSmView.setOnClickListener(null);
    quizExamineSmView = null;
    firstClickOnlyView.setOnClickListener(null);
    firstClickOnlyView = null;
    secondClickOnlyView.setOnClickListener(null);
    secondClickOnlyView = null;
    thirdClickOnlyView.setOnClickListener(null);
    thirdClickOnlyView = null;

    // The base class is unbound last, the reverse of the constructor, where the base bindings ran
    // first.
    super.unbind();
  }
}
