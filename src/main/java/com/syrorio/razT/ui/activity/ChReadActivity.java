/*
 * Shows a book's pages in a ViewPager built by ChapterReadPagerAdapter once READ_EXTERNAL_STORAGE
 * is granted, and reports reading progress through ReadCommitPresenter. Overscrolling past the
 * last page, the system back key and the iv_back button all go through reportReadTime, which
 * records whether the book was finished. The activity then closes in setLoadingState, which opens
 * ChEndActivity if the book was finished and posts a ReadFinishEvent. A title bar slides in and
 * out with two TranslateAnimations and hides itself five seconds after it appears. A feedback
 * dialog, filled from ErrorTypePresenter's question list, submits error reports tied to the
 * current page.
 */
package com.syrorio.razT.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.ErrorFeedbackHelper;
import com.syrorio.razT.customview.FadeScalePageTransformer;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.ReadCommitPresenter;
import com.syrorio.razT.view.LoadStateView;
import com.syrorio.razT.view.QuestionView;
import com.syrorio.classroom.ui.adapter.ChapterReadPagerAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.razT.util.event.ReadFinishEvent;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;

/**
 * 阅读页
 */
public class ChReadActivity extends BaseLoadingActivity implements ViewPager.OnPageChangeListener, LoadStateView, QuestionView {
        @Inject
        AppPreferences dataManager;
        @BindView(R.id.vp_poems)
        ViewPager viewPager;
        @BindView(R.id.tv_page)
        TextView tvPageNumber;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @Inject
        EventTracker toastUtil;
        @Inject
        ReadCommitPresenter readTimePresenter;

        @BindView(R.id.fl_blue_filter)
        FrameLayout flBlueFilter;

        BookDetailEntity bookDetail;
        ChapterReadPagerAdapter pagerAdapter;
        /**
         * currentPage follows onPageSelected. pageCount keeps its default of 4 only when the
         * Intent carries no book; otherwise it is the size of bookpages.
         */
        int currentPage, pageCount = 4;
        /**
         * "book_" followed by the book id; passed to the pager adapter.
         */
        String bookKey;
        /**
         * titleVisible starts true and stays true while the hide animation runs; only the end of
         * that animation sets it to false. hasReported starts true and is cleared by the first
         * finish report, so the last-page overscroll reports at most once. finished holds the kind
         * of the last report for setLoadingState.
         */
        boolean titleVisible = true, isDragging, hasReported = true, finished;
        TranslateAnimation showAnim, hideAnim;
        /**
         * Reading start time in whole seconds since the epoch, taken in initViews and sent with
         * every progress report.
         */
        long startTime;
        /**
         * Keeps 2 when the Intent has no book, and onResume then forces landscape.
         */
        int orientation = 2;
        /**
         * 纠错
         */
        @Inject
        ErrorTypePresenter questionPresenter;
        private ErrorFeedbackHelper questionHelper;
        /**
         * Replaced as a whole by showQuestions; submitQuestions resets these entries and shows
         * them.
         */
        private List<QuestionEntity> questions = new ArrayList<>();
        /**
         * Always the same as currentPage; used as the zero-based page number for feedback.
         */
        private int currentIndex;

        @Override
        public int getLayoutId() {
                return R.layout.activity_ch_read;
        }

        @Override
        public void initInjector() {
                appComponent.inject(this);
        }

        @Override
        protected void initViews() {
                readTimePresenter.attachView(this);
                questionPresenter.attachView(this);
                // Requests the error-type list with type "2"; the answer arrives in showQuestions
                // or showQuestionsEmpty.
                questionPresenter.loadErrorTypes("2");
                // Must run before the permission check, because the granted branch uses pageCount
                // and bookKey.
                loadIntentData();
                startTime = System.currentTimeMillis() / 1000;
                // The pager is built only inside the granted callback. If permission is denied,
                // the activity closes without building it.
                Dexter.withActivity(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                pagerAdapter = new ChapterReadPagerAdapter(getSupportFragmentManager(), pageCount, bookKey);
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setPageTransformer(true, new FadeScalePageTransformer());
                                tvPageNumber.setText("1/" + pageCount);
                                viewPager.setCurrentItem(0);
                                initAnimations();
                                // The title starts shown, and this schedules its first hide after
                                // 5000 ms.
                                showTitleDelayed(5000);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                finish();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Goes straight on to the system prompt without showing a
                                // rationale of its own.
                                token.continuePermissionRequest();
                        }
                }).check();
                // Registered outside the callback, so the listener is in place for whatever
                // adapter is set later.
                viewPager.addOnPageChangeListener(this);
                questionHelper = new ErrorFeedbackHelper();
        }

        private void loadIntentData() {
                bookDetail = getIntent().getParcelableExtra("book_detail");
                String taskId = getIntent().getStringExtra("taskId");
                int actId = getIntent().getIntExtra("actId", -1);
                // With no book, orientation, bookKey and pageCount keep their defaults.
                if (bookDetail == null)
                        return;
                orientation = bookDetail.orientation;
                bookKey = "book_" + bookDetail.bid;
                // The pager gets one page for each entry in bookpages.
                pageCount = bookDetail.bookpages.size();
        }

        @Override
        public void setLoadingState(boolean loading) {
                // Ignores the loading flag. After a progress report the activity ends here:
                // ChEndActivity opens first only if the report was a finish, and the
                // ReadFinishEvent with the book id is posted in both cases. bookDetail must be
                // non-null.
                setFullScreenImmersive();
                if (finished) ChEndActivity.start(context, bookDetail);
                EventBus.getDefault().post(new ReadFinishEvent(bookDetail.bid));
                finish();
        }

        @Override
        protected void onResume() {
                setFullScreenImmersive();
                //如果是竖版书
                if (orientation == 1) {
                        // The request is made only when it differs from the current one, so an
                        // orientation already in place is not requested again.
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                        // Any value other than 1, including the default 2, forces landscape.
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                super.onResume();
        }

        public static void start(Context context, BookDetailEntity bookDetail) {
                context.startActivity(new Intent(context, ChReadActivity.class)
                        .putExtra("book_detail", bookDetail));
        }

        /**
         * Starts the slide-up. titleVisible stays true until hideAnim's end listener clears it and
         * sets the bar GONE, so toggleTitle during the slide schedules another hide rather than a
         * show.
         */
        private Runnable hideTitleTask = () -> {
                titleVisible = true;
                rlTitle.startAnimation(hideAnim);
        };

        @Override
        public void showQuestionsEmpty() {
                showToast(getString(R.string.hint_no_question));
                questionHelper.dismissAll();
        }

        @Override
        public void showQuestions(List<QuestionEntity> questions, String tag) {
                // Replaces the list, so the dialog offers only the latest types.
                this.questions.clear();
                this.questions.addAll(questions);
        }

        /**
         * Schedules hideTitleTask after delayMillis. It first cancels any running animation and
         * any pending hide, so only one hide is queued at a time. A delay of 0 still posts the
         * hide to the view's queue instead of running it at once.
         */
        public void showTitleDelayed(int delayMillis) {
                rlTitle.clearAnimation();
                rlTitle.removeCallbacks(hideTitleTask);
                rlTitle.postDelayed(hideTitleTask, delayMillis);
        }

        /**
         * Makes the bar visible before sliding it in; showAnim's end listener then schedules the
         * hide five seconds later.
         */
        public void showTitle() {
                rlTitle.clearAnimation();
                rlTitle.setVisibility(View.VISIBLE);
                rlTitle.startAnimation(showAnim);
        }

        /**
         * A visible bar is hidden at once; a hidden bar is shown and hides itself again after five
         * seconds.
         */
        public void toggleTitle() {
                if (titleVisible)
                        showTitleDelayed(0);
                else showTitle();
        }

        private void initAnimations() {
                // Slides from one full height of the bar above its place (-1 relative to itself)
                // down to its place in 300 ms. fillAfter keeps the final position after the
                // animation ends.
                showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0f);
                showAnim.setDuration(300);
                showAnim.setFillAfter(true);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                                titleVisible = true;
                                showTitleDelayed(5000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                });
                // The reverse movement: from its place up by its own height, after which the end
                // listener sets the bar GONE.
                hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f);
                hideAnim.setDuration(300);
                hideAnim.setFillAfter(true);
                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                                rlTitle.setVisibility(View.GONE);
                                titleVisible = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                });
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Sends the finish report when the user drags on the last page while the pager
                // stays at offset 0, which is an overscroll past the end. With 10 pages,
                // currentPage is 9, and a drag toward a next page sends the report once;
                // hasReported then blocks repeats.
                if (currentPage == pageCount - 1 && isDragging && positionOffsetPixels == 0 && hasReported) {
                        hasReported = false;
                        reportReadTime(true);
                }
        }

        @Override
        public void onPageSelected(int position) {
                // The position is zero-based, so position 2 of 10 pages shows "3/10".
                tvPageNumber.setText((position + 1) + "/" + pageCount);
                currentPage = position;
                currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
                // True only while a finger drags; the settling and idle states both clear it.
                isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
        }

        /**
         * Stores the kind of report for setLoadingState. It then commits 1 for finished or 0 for
         * unfinished, together with the book id, the current page and the start time. Only a
         * finished read is also tracked as an event.
         */
        private void reportReadTime(boolean finish) {
                finished = finish;
                if (finished) {
                        readTimePresenter.commitReadProgress(1, bookDetail.bid, currentPage, startTime);
                        toastUtil.trackEvent(context, "在线畅读完成");
                } else {
                        readTimePresenter.commitReadProgress(0, bookDetail.bid, currentPage, startTime);
                }
        }

        /**
         * Back does not close the activity directly. It sends an unfinished-progress report, and
         * closing happens in setLoadingState.
         */
        @Override
        public void onBackPressed() {
                reportReadTime(false);
        }

        @OnClick({R.id.iv_back, R.id.ll_submit, R.id.tv_book_info})
        public void onClick(View view) {
                switch (view.getId()) {
                        case R.id.iv_back:
                                reportReadTime(false);
                                break;
                        case R.id.tv_book_info:
                                // Opens the text page for the same book while this activity stays
                                // open.
                                ChTextActivity.start(ChReadActivity.this, bookDetail);
                                break;
                        case R.id.ll_submit:
                                submitQuestions();
                                break;
                }
        }

        private void submitQuestions() {
                // Clears each question's earlier choice and error words and stamps the book id, so
                // the dialog starts unchecked every time.
                for (int i = 0; i < questions.size(); i++) {
                        questions.get(i).book_voice_id = "" + bookDetail.bid;
                        questions.get(i).isCheck = false;
                        questions.get(i).error_words = "";
                }
                questionHelper.showFeedbackDialog(context, bookDetail.orientation, questions, view -> {
                        // Feedback type "2" with the one-based page number (currentIndex 0 sends
                        // "1") and the book id. The three remaining fields are sent empty.
                        questionPresenter.submitErrorType("2", questionHelper.buildFeedbackJson(
                                "" + (currentIndex + 1), "" + bookDetail.bid, "", "", ""));
                });
        }
}
