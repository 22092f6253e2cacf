/*
 * Turns speech evaluation results into per-page scores, stars, sounds and a score animation, and
 * keeps them persisted. loadCache fills the parallel lists from the presenter's cache or with
 * defaults. speechCallback receives evaluator events: onBegin locks the pager and dims the
 * buttons. onResult parses the JSON into an AISpeechPredResult and starts the two-stage animation,
 * whose end calls showResult to keep the best score, set stars and unlock the next button.
 * lowScoreCount and retryCount force a score of 60 after three low results or three errors on a
 * page. Views and saving are reached through the PractisePageController back-reference.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse.practice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.gson.Gson;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.CustomToast;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.SoundPlayer2;
import com.syrorio.razT.util.event.StateChangeEvent;
import com.syrorio.razT.util.speech.SpeechCallback;
import com.syrorio.razT.util.speech.SpeechEvaluator;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.db.ListenLookPracticeEntity;
import raz.talcloud.razcommonlib.entity.AISpeechPredResult;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

/**
 * Holds the per-page results for one book in parallel lists indexed by
 * ListenLookPractiseActivity.currentPage. Each list has one entry per page once loadCache has
 * run, and no method here runs safely before that.
 */
public class ScoreController {
    public Activity activity;
    public BookDetailEntity bookDetail;
    public PractisePageController pageController;
    /**
     * Overall scores as strings. Null or empty means the page has no score yet, which is what
     * updateNextButton and showResult test with TextUtils.isEmpty.
     */
    public ArrayList<String> scores;
    public ArrayList<String> mp3Paths;
    /**
     * "0" by default, "1" or "2" once a score is recorded.
     */
    public ArrayList<String> stars;
    public ArrayList<String> fluencyScores;
    public ArrayList<String> integrityScores;
    public ArrayList<String> pronScores;

    /**
     * Recording file for the latest evaluation. showResult either keeps it as the page's path or
     * deletes it.
     */
    public String currentFileName;
    /**
     * Consecutive results below 60 on the current page. onPageSelected resets it.
     */
    public int lowScoreCount;
    /**
     * Errors handled since the last result or page change.
     */
    public int retryCount;
    /**
     * Time of the last error that was handled. onError uses it to drop errors that arrive within
     * one second.
     */
    private long lastErrorTime = 0;

    public ScoreController(Activity activity, BookDetailEntity bookDetail, PractisePageController controller) {
        this.activity = activity;
        this.bookDetail = bookDetail;
        this.pageController = controller;
    }

    /**
     * Overwrites every stored value for the current page, persists all pages, and refreshes the
     * play button and thumbnails. It needs all result lists to be at least currentPage + 1 long.
     */
    private void recordResult(AISpeechPredResult result) {
        scores.set(ListenLookPractiseActivity.currentPage, String.valueOf(result.overall));
        // pageController.scoreController is this same object, so this stores the current recording
        // path.
        mp3Paths.set(ListenLookPractiseActivity.currentPage, pageController.scoreController.currentFileName);
        fluencyScores.set(ListenLookPractiseActivity.currentPage, String.valueOf(result.fluency));
        integrityScores.set(ListenLookPractiseActivity.currentPage, String.valueOf(result.integrity));
        pronScores.set(ListenLookPractiseActivity.currentPage, String.valueOf(result.pron));

        // Saves every page again, not only the current one.
        pageController.saveScores();

        updatePlayButton();
        pageController.thumbAdapter.notifyDataSetChanged();
    }

    /**
     * Two stages: the score grows from 0 to 1.4 over one second with a sound, then shrinks from
     * 2.4 to 0 over one second. showResult only runs when the shrink ends, about two seconds after
     * the result arrives.
     */
    private void playScoreAnimation(AISpeechPredResult result) {
        String finalScore = String.valueOf(result.overall);
        // 播放动画
        pageController.scoreContainer.setVisibility(View.VISIBLE);
        pageController.scoreText.setText(finalScore);
        // Pivot 0.5 of the view's own size on both axes scales from the centre.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        final ScaleAnimation finalAnimation = new ScaleAnimation(2.4f, 0.0f, 2.4f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        finalAnimation.setDuration(1000);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.score_show);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pageController.scoreText.clearAnimation();
                pageController.scoreText.setAnimation(finalAnimation);
                pageController.scoreText.startAnimation(finalAnimation);
                // isPlaying is cleared after the first stage, so touches pass again while the
                // shrink still plays, unless the screen is exiting.
                if (!ListenLookPractiseActivity.exiting) {
                    pageController.isPlaying = false;
                    LogUtil.logInfo("3isAnim:" + pageController.isPlaying);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        finalAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pageController.scoreText.clearAnimation();
                finalAnimation.cancel();
                pageController.scoreText.setVisibility(View.GONE);
                showResult(result);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        LogUtil.logInfo("5isAnim:" + pageController.isPlaying);
        pageController.scoreText.setVisibility(View.VISIBLE);
        pageController.scoreText.clearAnimation();
        pageController.scoreText.setAnimation(animation);
        pageController.scoreText.startAnimation(animation);

    }

    /**
     * Shared path for a result that is forced to pass. It repeats the UI reset from onResult and
     * also records the given file name; the error path passes null, since the evaluator gave none.
     */
    private void handleRecordedResult(AISpeechPredResult result, String fileName) {
        LogUtil.logInfo("评测音频-fileName:"+fileName);
        currentFileName = fileName;
        LogUtil.logInfo("6isAnim:" + pageController.isPlaying);
        pageController.isPlaying = true;
        pageController.recordIcon.setVisibility(View.VISIBLE);
        pageController.recordButton.setAlpha(1.0f);
        pageController.playIcon.setAlpha(1.0f);
        playScoreAnimation(result);
        LogUtil.logInfo("评测结束");
    }

    // 更新下一页按钮状态
    public void updateNextButton() {
        // Enables the next button only when every page has a score; with 11 of 12 pages scored
        // nothing changes. It never disables the button again.
        int count = 0;
        for (int i = 0; i < pageController.pageCount; i++) {
            if (!TextUtils.isEmpty(scores.get(i))) {
                count++;
            }
        }
        if (count == pageController.pageCount) {
            pageController.nextButton.setEnabled(true);
            pageController.nextButton.setImageResource(R.drawable.ic_practise_top_right);
        }
    }

    private void showResult(AISpeechPredResult result) {
        int overall = result.overall;
        pageController.dismissDialog();
        LogUtil.logInfo("dismissWaitDialog");
        // Evaluation is over, so the pager and thumbnail taps are unlocked before the score is
        // handled.
        ListenLookPractiseActivity.pendingLoad = false;
        pageController.viewPager.setNoScroll(ListenLookPractiseActivity.pendingLoad);
        // A score of 0 only plays the fail sound; nothing is stored and the next button is not
        // checked.
        if (overall == 0) {
            SoundPlayer2.getInstance().loadAndPlay(R.raw.score_fail);
        } else {
            // 记录最高分
            if (TextUtils.isEmpty(scores.get(ListenLookPractiseActivity.currentPage))) {
                recordResult(result);
            } else if (Integer.parseInt(scores.get(ListenLookPractiseActivity.currentPage)) <= overall) {
                FileUtil.deleteFile(mp3Paths.get(ListenLookPractiseActivity.currentPage));
                recordResult(result);
            } else {
                FileUtil.deleteFile(currentFileName);
            }
            // Sound bands: below 60, 60 to 69, 70 to 79, 80 to 89, and 90 or above.
            if (overall < 60) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.aha);
            } else if (overall >= 60 && overall < 70) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.double_bouns);
            } else if (overall >= 70 && overall < 80) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.three_bounc);
            } else if (overall >= 80 && overall < 90) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.perfect);
            } else if (overall >= 90) {
                SoundPlayer2.getInstance().loadAndPlay(R.raw.excellent);
            } else {
                SoundPlayer2.getInstance().playRandomSound();
            }
            // 根据分数设置星级
            if (String.valueOf(overall).equals(scores.get(ListenLookPractiseActivity.currentPage))) {
                if (overall < 61) {
                    stars.set(ListenLookPractiseActivity.currentPage, "1");
                } else {
                    stars.set(ListenLookPractiseActivity.currentPage, "2");
                }
            }
            // 所有页面都有分数后，解锁下一页按钮并切换图标
            updateNextButton();
        }
    }

    // 更新播放按钮
    public void updatePlayButton() {
        // Out-of-range pages are left as they are. A page without a recording gets a disabled grey
        // icon. Otherwise the animated drawable is set and stopped, so it stays still until
        // playback starts.
        if (ListenLookPractiseActivity.currentPage >= 0 && ListenLookPractiseActivity.currentPage < pageController.scoreController.mp3Paths.size()) {
            if (TextUtils.isEmpty(pageController.scoreController.mp3Paths.get(ListenLookPractiseActivity.currentPage))) {
                pageController.playIcon.setEnabled(false);
                pageController.playIcon.setImageResource(R.drawable.ai_play_gray);
            } else {
                pageController.playIcon.setEnabled(true);
                pageController.playIcon.setImageResource(R.drawable.play_anim);
                ((AnimationDrawable) pageController.playIcon.getDrawable()).stop();
            }
        }
    }

    /**
     * Rebuilds all six lists, one entry per page. With a cache, currentPage becomes the stored
     * position of the first page that has no score; if pages 0 and 1 are scored and page 2 is not,
     * it becomes 2.
     */
    public void loadCache() {
        List<ListenLookPracticeEntity> practiseList = pageController.practiseService.getPracticeList(bookDetail.getBid());
        // 初始化分数和音频路径列表
        scores = new ArrayList<>();
        stars = new ArrayList<>();
        mp3Paths = new ArrayList<>();
        fluencyScores = new ArrayList<>();
        integrityScores = new ArrayList<>();
        pronScores = new ArrayList<>();
        boolean isFirst = false;
        if (practiseList != null && practiseList.size() != 0) {
            // If every cached page is scored, the screen opens at the first page.
            ListenLookPractiseActivity.currentPage = 0;
            for (int i = 0; i < pageController.pageCount; i++) {
                LogUtil.logInfo(practiseList.get(i).getScore()+"读取的分数");
                scores.add(practiseList.get(i).getScore());
                mp3Paths.add(practiseList.get(i).getMp3Path());
                stars.add(practiseList.get(i).getStar());
                fluencyScores.add(practiseList.get(i).fluency);
                integrityScores.add(practiseList.get(i).integrity);
                pronScores.add(practiseList.get(i).pronunciation);
                if (!isFirst && TextUtils.isEmpty(scores.get(i))) {
                    ListenLookPractiseActivity.currentPage = practiseList.get(i).getCurrentPosition();
                    isFirst = true;
                }
            }
            pageController.scoreController.updateNextButton();
        } else {
            LogUtil.logInfo("没有缓存----");
            // Without a cache, scores, paths, fluency and integrity start as null, while stars and
            // pronunciation start as "0".
            for (int i = 0; i < pageController.pageCount; i++) {
                scores.add(null);
                mp3Paths.add(null);
                stars.add("0");
                fluencyScores.add(null);
                integrityScores.add(null);
                pronScores.add("0");
            }
        }
    }

    /**
     * onVolume, onResult and onError move their view work onto the UI thread with runOnUiThread.
     */
    public SpeechCallback speechCallback = new SpeechCallback() {
        @Override
        public void onVolume(int volume) {
            // The drawable level is (volume + 45) * 100, so volume 0 gives 4500 and volume 55
            // gives 10000, the top of the Drawable level range.
            activity.runOnUiThread(() -> pageController.pageIcon.getDrawable().setLevel((volume + 45) * 100));
        }

        @Override
        public void onBegin() {
            // pendingLoad locks pager swipes and also makes thumbnail taps be ignored until a
            // result or error arrives.
            ListenLookPractiseActivity.pendingLoad = true;
            pageController.viewPager.setNoScroll(ListenLookPractiseActivity.pendingLoad);
            pageController.recordIcon.setVisibility(View.INVISIBLE);
            pageController.recordButton.setAlpha(0.5f);
            pageController.playIcon.setAlpha(0.5f);
        }

        @Override
        public void onResult(String evalResult, String fileName) {
            activity.runOnUiThread(() -> {
                pageController.dismissDialog();
                Gson gson = new Gson();
                AISpeechPredResult result = gson.fromJson(evalResult, AISpeechPredResult.class);

                // Posts the reference text with the raw JSON before the score is handled.
                framework.rx.event.bus.EventBus.getDefault().post(new StateChangeEvent(SpeechEvaluator.getInstance().refText, evalResult));

                LogUtil.logInfo("dismissWaitDialog---");
                currentFileName = fileName;
                retryCount =0;
                // The third result below 60 in a row is raised to 60. For example 45, 52 and then
                // 38 makes the third one 60. Only overall changes; fluency, integrity and
                // pronunciation keep the evaluator's values.
                if (result.overall < 60) {
                    lowScoreCount++;
                    if (lowScoreCount == 3) {
                        result.overall = 60;
                        handleRecordedResult(result, currentFileName);
                        lowScoreCount = 0;
                        return;
                    }
                } else {
                    lowScoreCount = 0;
                }

                pageController.isPlaying = true;
                pageController.recordIcon.setVisibility(View.VISIBLE);
                pageController.recordButton.setAlpha(1.0f);
                pageController.playIcon.setAlpha(1.0f);
                playScoreAnimation(result);
                LogUtil.logInfo("评测结束");
            });
        }

        @Override
        public void onError(int code, String message) {
            // The time check runs on the calling thread before posting, but lastErrorTime is only
            // set once the error is handled on the UI thread.
            long now = System.currentTimeMillis();
            if(now-lastErrorTime<1000l){
                return;
            }
            activity.runOnUiThread(() -> {
                lastErrorTime = System.currentTimeMillis();
                pageController.dismissDialog();
                LogUtil.logInfo("dismissWaitDialog---");
                if (!ListenLookPractiseActivity.exiting) {
                    LogUtil.logInfo("code:" + code + "  message:" + message);
                    CustomToast.showToast(activity, message);
                    retryCount++;
                    // On the third handled error since the last result or page change, a 60 is
                    // forced on every part so the learner can move on. It records no file name,
                    // since the evaluator gave none.
                    if (retryCount == 3) {
                        AISpeechPredResult result = new AISpeechPredResult();
                        result.overall = 60;
                        result.integrity = 60;
                        result.fluency = 60;
                        result.pron = 60;
                        handleRecordedResult(result, null);
                        retryCount = 0;
                        return;
                    }
                    // Fewer than three errors: play the fail sound, restore the controls and
                    // unlock paging so the learner can record again.
                    SoundPlayer2.getInstance().loadAndPlay(R.raw.score_fail);
                    pageController.recordIcon.setVisibility(View.VISIBLE);
                    pageController.recordButton.setAlpha(1.0f);
                    pageController.playIcon.setAlpha(1.0f);
                    pageController.isPlaying = false;
                    ListenLookPractiseActivity.pendingLoad = false;
                    pageController.viewPager.setNoScroll(ListenLookPractiseActivity.pendingLoad);
                }
            });
        }
    };
}
