/*
 * Finishes a listen-and-read practice session and handles recording and playback for single pages.
 * In recording mode (practiseMode 1), beginSubmission starts a chain: convertAndUpload encodes
 * each page's wav to mp3 one at a time, restartUploads hands over to uploadAudio, which uploads
 * each file in page order, and submitResult then builds a JSON summary of the summed scores and
 * sends it through owner.practiseService. Each step moves to the next only from the previous
 * step's callback on the UI thread, so the index fields and lists are touched by one step at a
 * time. State is shared with the activity's static fields (currentPage, pendingLoad, showingHint,
 * exiting, readyFlag) and with the per-page lists in owner.scoreController. evaluateSpeech starts
 * or stops recording for the current page, and playAnimatedVoice plays a page's recording back.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse.practice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syrorio.razT.R;
import com.syrorio.razT.callback.BooleanCallback;
import com.syrorio.razT.customview.CustomToast;
import com.syrorio.razT.customview.dialog.CustomDialog;
import com.syrorio.razT.customview.dialog.ProgressDialogHelper;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.ClassGroupFormatter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.app.util.SoundPlayer2;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.app.util.WordHighlighter;
import com.syrorio.razT.util.z0.Mp3Encoder;
import com.syrorio.razT.util.speech.SpeechEvaluator;

import java.io.File;
import java.util.ArrayList;

public class SpeechUploader {
    // === 字段 ===
    private PractisePageController owner;
    /**
     * Number of pages. It bounds the conversion chain, the upload chain and every score loop, and
     * it is the divisor of each progress percentage, so it must be above zero.
     */
    private int itemCount;
    /**
     * The four totals are recomputed from zero on each submitResult in follow-read mode and stay
     * readable afterwards.
     */
    public int totalScore;
    public int totalFluency;
    public int totalPronounce;
    public int totalIntegrity;
    /**
     * Comma-joined uploaded URLs, created fresh for each submission by beginSubmission and
     * refilled by buildUrlList.
     */
    private StringBuilder urlBuilder;
    /**
     * One entry per page in page order: "" for a missing recording, the mp3 path after encoding,
     * or the original wav path if encoding failed.
     */
    private ArrayList<String> convertedPaths;
    private ArrayList<String> uploadedUrls;
    /**
     * convertIndex counts the pages already converted; uploadIndex is raised before each upload
     * starts, so inside a callback it equals the number of items finished.
     */
    private int convertIndex;
    private int uploadIndex;
    /**
     * "create" and "create_stu" just finish the activity; "bookstore" sends a result; any other
     * mode makes submitResult do nothing.
     */
    private String mode;
    private Activity activity;
    public ProgressDialogHelper.Builder progressDialog;
    /**
     * Set once the last upload finishes; after that, beginSubmission calls submitResult directly
     * and restartUploads returns at once, so files are not uploaded twice.
     */
    private boolean allUploaded;
    /**
     * endTime is set in seconds in submitResult, so startTime must be in seconds too, because
     * duration is their difference.
     */
    public long startTime;
    public long endTime;

    private EventTracker eventTracker;
    public SpeechUploader(int itemCount, Activity activity,PractisePageController owner, String mode, EventTracker eventTracker) {
        this.itemCount = itemCount;
        this.activity = activity;
        this.owner = owner;
        this.mode = mode;
        this.eventTracker = eventTracker;
    }

    /**
     * Walks uploadedUrls in order, passing each page's recorded path and its URL to
     * FileUtil.renameFile, and joins the URLs with commas: ["a", "", "c"] gives "a,,c", so empty
     * slots keep each URL at its page's position.
     */
    private void buildUrlList() {
        // Empties the builder so a repeated call does not append a second copy.
        urlBuilder.delete(0, urlBuilder.length());

        for (int i = 0; i < uploadedUrls.size(); i++) {
            FileUtil.renameFile(owner.scoreController.mp3Paths.get(i), uploadedUrls.get(i));
            if (i == 0) {
                urlBuilder.append(uploadedUrls.get(i));
            } else {
                urlBuilder.append("," + uploadedUrls.get(i));
            }
        }
    }

    /**
     * Used when a page has no text to evaluate. It gives the page 95 in all four score lists,
     * appends a null recording and one star, saves, then moves on. The scores are set by index,
     * but mp3Paths and stars are appended to, so those two lists grow by one on each call.
     */
    private void skipToNextItem() {
        owner.scoreController.scores.set(ListenLookPractiseActivity.currentPage, "95");
        owner.scoreController.integrityScores.set(ListenLookPractiseActivity.currentPage, "95");
        owner.scoreController.fluencyScores.set(ListenLookPractiseActivity.currentPage, "95");
        owner.scoreController.pronScores.set(ListenLookPractiseActivity.currentPage, "95");
        owner.scoreController.mp3Paths.add(null);
        owner.scoreController.stars.add("1");
        owner.thumbAdapter.notifyDataSetChanged();
        owner.scoreController.updateNextButton();
        owner.saveScores();
        // Clears the recording flag so the next page does not start in the recording state.
        ListenLookPractiseActivity.pendingLoad = false;
        int nextPage = ListenLookPractiseActivity.currentPage + 1;

        // With 5 pages and currentPage 4, nextPage is 5 and 5 <= 5 is true, so playback stops and
        // the pager stays on the last page.
        if (itemCount <= nextPage) {
            LyricDisplayUtils.getInstance().stop();
            owner.setRecordingState(false);
            owner.scoreController.updatePlayButton();
        } else if (ListenLookPractiseActivity.currentPage != nextPage) {
            LyricDisplayUtils.getInstance().stop();
            owner.setRecordingState(false);
            ListenLookPractiseActivity.currentPage = nextPage;
            owner.scoreController.updatePlayButton();
            owner.onPageSelected(nextPage);
            owner.viewPager.setCurrentItem(nextPage);
        }

    }

    /**
     * Starts the upload chain at convertedPaths[uploadIndex], which is 0 after beginSubmission. It
     * empties uploadedUrls first so that the chain's appends line up with page indexes.
     */
    private void restartUploads() {
        if (allUploaded) {
            return;
        }

        if (uploadedUrls == null) {
            uploadedUrls = new ArrayList<>();
        } else {
            uploadedUrls.clear();
        }
        uploadAudio(convertedPaths.get(uploadIndex));
    }

    public void convertAndUpload(String path) {
        // The percentage counts the page about to be handled: with 4 pages and convertIndex 1 it
        // is (2 * 100) / 4 = 50.
        int progress = (convertIndex + 1) * 100 / itemCount;
        progressDialog.setProgress(progress);
        progressDialog.setMessage("处理中 " + progress + "%");

        // An empty path, or a file that is gone, records "" and recurses straight away, so a run
        // of empty pages nests one call per page.
        if (TextUtils.isEmpty(path)) {
            convertIndex++;
            convertedPaths.add("");
            if (convertIndex < itemCount) {
                convertAndUpload(owner.scoreController.mp3Paths.get(convertIndex));
            } else {
                progressDialog.setProgress(0);
                progressDialog.setMessage("上传中 0%");
                restartUploads();
            }
        } else if (!new File(path).exists()) {
            convertIndex++;
            convertedPaths.add("");
            if (convertIndex < itemCount) {
                convertAndUpload(owner.scoreController.mp3Paths.get(convertIndex));
            } else {
                progressDialog.setProgress(0);
                progressDialog.setMessage("上传中 0%");
                restartUploads();
            }
        } else {
            // String.replace swaps every ".wav" in the path, not only the extension.
            String mp3 = path.replace(".wav", ".mp3");
            LogUtil.logInfo("wav----" + path + "----mp3----" + mp3);

            Mp3Encoder.getInstance().encodeAsync(path, mp3, new Mp3Encoder.EncodeListener() {
                @Override
                public void updateProgress(int progress) {
                    activity.runOnUiThread(() -> {

                    });
                }

                @Override
                public void onComplete(boolean isSuccess, String mp3Path) {
                    activity.runOnUiThread(() -> {
                        // The index is raised and the path stored inside the UI-thread callback,
                        // so the next page is only encoded after this one is done.
                        convertIndex++;
                        convertedPaths.add(mp3Path);

                        if (convertIndex < itemCount) {
                            convertAndUpload(owner.scoreController.mp3Paths.get(convertIndex));
                        } else {
                            progressDialog.setProgress(0);
                            progressDialog.setMessage("上传中 0%");
                            restartUploads();
                        }

                    });
                }

                @Override
                public void onError(String msg) {
                    activity.runOnUiThread(() -> {
                        LogUtil.logInfo("" + msg);

                        eventTracker.trackProperty(activity, "音频转码失败", "错误信息", msg);

                        ToastUtils.showToast("音频转码失败，将上传原音频。");

                        // If encoding fails, the original wav path is kept, so that page still
                        // uploads its raw audio.
                        convertIndex++;
                        convertedPaths.add(path);

                        if (convertIndex < itemCount) {
                            convertAndUpload(owner.scoreController.mp3Paths.get(convertIndex));
                        } else {
                            progressDialog.setProgress(0);
                            progressDialog.setMessage("上传中 0%");
                            restartUploads();
                        }


                    });
                }
            });
        }
    }

    /**
     * In "bookstore" mode, listen mode (practiseMode 0) sends only the duration with submitType 1,
     * while follow-read mode sends totals, per-page lists and voice paths with submitType 2.
     */
    public void submitResult() {
        if (mode.equals("create") || mode.equals("create_stu")) {
            activity.finish();
        } else {
            // While the activity is exiting or showing a hint, nothing is sent and the next button
            // is left as it was.
            if (ListenLookPractiseActivity.exiting || ListenLookPractiseActivity.showingHint) {
                return;
            }

            // The next button is disabled before sending and is not enabled again anywhere in this
            // class.
            if (owner.nextButton != null) {
                owner.nextButton.setEnabled(false);
            }

            if (mode.equals("bookstore")) {
                int quizType = 0;
                int submitType = 1;
                StringBuilder stringBuilder = new StringBuilder();
                endTime = System.currentTimeMillis() / 1000L;

                if (owner.practiseMode == 0) {
                    long duration = endTime - startTime;

                    // For a 120-second listen session the body is {"duration":120}.
                    stringBuilder
                            .append("{")
                            .append("\"duration\":")
                            .append(duration)
                            .append("}");

                    eventTracker.trackEvent(activity, "听读--完成");
                } else {
                    eventTracker.trackEvent(activity, "跟读--完成");

                    // 0 when the book has quizzes and quiz_duration <= 0, otherwise 1: three
                    // quizzes with a duration of 0 give 0, and no quizzes give 1.
                    quizType = owner.bookDetail.quiz.size() > 0 && owner.bookDetail.quiz_duration <= 0 ? 0 : 1;

                    // Math.abs keeps the duration non-negative even if startTime is later than
                    // endTime.
                    long duration = Math.abs(endTime - startTime);

                    // Totals are added onto the public fields, which are zeroed here first. Only
                    // all-digit strings count: "95" adds 95, while "" or "-1" is skipped. Each
                    // list is read at indexes 0 to itemCount - 1.
                    totalScore = 0;
                    totalFluency = 0;
                    totalPronounce = 0;
                    totalIntegrity = 0;
                    for (int i = 0; i < itemCount; i++) {
                        String score = owner.scoreController.scores.get(i);

                        if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                            totalScore += Integer.parseInt(score);
                        }
                    }

                    // Each of these lists must hold at least itemCount entries, or get throws
                    // IndexOutOfBoundsException.
                    int stars = 0;

                    for (int i = 0; i < itemCount; i++) {
                        String star = owner.scoreController.stars.get(i);

                        if (!TextUtils.isEmpty(star) && TextUtils.isDigitsOnly(star)) {
                            stars += Integer.parseInt(star);
                        }
                    }

                    for (int i = 0; i < itemCount; i++) {
                        String score = owner.scoreController.fluencyScores.get(i);
                        
                        if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                            totalFluency += Integer.parseInt(score);
                        }
                    }

                    for (int i = 0; i < itemCount; i++) {
                        String score = owner.scoreController.pronScores.get(i);
                        if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                            totalPronounce += Integer.parseInt(score);
                        }
                    }

                    for (int i = 0; i < itemCount; i++) {
                        String score = owner.scoreController.integrityScores.get(i);
                        if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                            totalIntegrity += Integer.parseInt(score);
                        }
                    }

                    // Must run before the JSON is built, because it fills the URL list and renames
                    // the recordings.
                    buildUrlList();

                    // Each per-page list goes into the JSON as one quoted, comma-separated string,
                    // in page order.
                    String scoreString = ClassGroupFormatter.join(owner.scoreController.scores, ",");
                    String pronScoreString = ClassGroupFormatter.join(owner.scoreController.pronScores, ",");
                    String fluencyScoreString = ClassGroupFormatter.join(owner.scoreController.fluencyScores, ",");
                    String intScoreString = ClassGroupFormatter.join(owner.scoreController.integrityScores, ",");
                    stringBuilder
                            .append("{")
                            .append("\"duration\":").append(String.valueOf(duration))
                            .append(",\"scores\":").append(totalScore)
                            .append(",\"stars\":").append(stars)
                            .append(",\"score_data\":").append("\"").append(scoreString).append("\"")
                            .append(",\"pronounce\":").append(totalPronounce)
                            .append(",\"pronounce_data\":").append("\"").append(pronScoreString).append("\"")
                            .append(",\"fluency\":").append(totalFluency)
                            .append(",\"fluency_data\":").append("\"").append(fluencyScoreString).append("\"")
                            .append(",\"integrity\":").append(totalIntegrity)
                            .append(",\"integrity_data\":").append("\"").append(intScoreString).append("\"")
                            .append(",\"voice_paths\":").append("\"").append(owner.audioController.urlBuilder).append("\"")
                            .append("}");

                    LogUtil.logInfo("stringBuilder:" + stringBuilder.toString());

                    submitType = 2;
                }

                // The book id is sent as a string, with the JSON body and the quiz and submit
                // types chosen above.
                owner.practiseService.uploadListenLook(quizType, owner.bookDetail.bid + "", stringBuilder.toString(), submitType);
            }
        }
    }

    /**
     * Stops any recording and playback first. In follow-read mode with uploads still due, it
     * builds the progress dialog once and reuses it, resets the per-submission state and starts
     * converting from page 0; mp3Paths must therefore be non-empty. Otherwise it submits directly.
     */
    public void beginSubmission() {
        if (ListenLookPractiseActivity.pendingLoad) {
            SpeechEvaluator.getInstance().stopRecording();
            ListenLookPractiseActivity.pendingLoad = false;
        }

        if (LyricDisplayUtils.getInstance().isPlaying()) {
            LyricDisplayUtils.getInstance().stop();
        }

        if (owner.practiseMode == 1 && !allUploaded) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialogHelper.Builder(activity);

            }
            progressDialog.create();
            progressDialog.show();

            // Calling this again after an upload failure resets both indexes, so every page is
            // converted and uploaded again from page 0.
            urlBuilder = new StringBuilder();
            convertedPaths = new ArrayList<>();
            convertIndex = 0;
            uploadIndex = 0;
            
            convertAndUpload(owner.scoreController.mp3Paths.get(convertIndex));
        } else {
            submitResult();
        }
    }

    /**
     * Does nothing while recording. The image's drawable must be an AnimationDrawable, or the cast
     * throws. Stopping before starting restarts the loop from its first frame. readyFlag stays
     * true until playback of the current page's recording reports back; then the flag is cleared
     * and the score state reset, unless a hint is showing.
     */
    public void playAnimatedVoice(ImageView ivVoice) {
        if (ListenLookPractiseActivity.pendingLoad) {
            return;
        }

        ListenLookPractiseActivity.readyFlag = true;
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
        animationDrawable.setOneShot(false);

        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        animationDrawable.start();

        LyricDisplayUtils.getInstance().stop();
        LyricDisplayUtils.getInstance().setVoice(activity, owner.scoreController.mp3Paths.get(ListenLookPractiseActivity.currentPage), new BooleanCallback() {
            @Override
            public void onResult(boolean bo) {
                if (ListenLookPractiseActivity.showingHint) {
                    return;
                }

                ListenLookPractiseActivity.readyFlag = false;
                owner.resetScoreState();
            }
        });
    }

    /**
     * uploadIndex is raised first: with 3 items, uploading item 0 makes it 1, so progress shows
     * 33% and the next call reads convertedPaths.get(1). An empty path records "" with no network
     * call.
     */
    public void uploadAudio(String mp3) {
        uploadIndex++;
        LogUtil.logInfo("-----path----mp3-" + mp3);

        if (TextUtils.isEmpty(mp3)) {
            uploadedUrls.add("");

            if (uploadIndex < itemCount) {
                int progress = uploadIndex * 100 / itemCount;
                progressDialog.setMessage("上传中 " + progress + "%");
                progressDialog.setProgress(progress);
                uploadAudio(convertedPaths.get(uploadIndex));
            } else {
                allUploaded = true;
                submitResult();
            }

            return;
        }

        ((ListenLookPractiseActivity) activity).studyHelper.upload(2, mp3, (request, currentSize, totalSize) -> activity.runOnUiThread(() -> {
        }), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                activity.runOnUiThread(() -> {
                    // The public URL is built from the endpoint, the request's bucket and its
                    // object key, and stored at the page's position.
                    String url = ((ListenLookPractiseActivity) activity).studyHelper.prependHostPrefix("http://oss-cn-beijing.aliyuncs.com", request.getBucketName(), request.getObjectKey());
                    uploadedUrls.add(url);
                    int progress = uploadIndex * 100 / itemCount;
                    progressDialog.setMessage("上传中 " + progress + "%");
                    progressDialog.setProgress(progress);
                    
                    if (uploadIndex < itemCount) {
                        uploadAudio(convertedPaths.get(uploadIndex));
                    } else {
                        allUploaded = true;
                        submitResult();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //上传失败
                activity.runOnUiThread(() -> {
                    // On failure the URLs collected so far are dropped and the dialog closed;
                    // allUploaded stays false, so the next beginSubmission runs the whole chain
                    // again.
                    uploadedUrls.clear();

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (clientException != null) {
                        clientException.printStackTrace();
                        String msg = clientException.getMessage();

                        // Timeouts and token errors get a network hint; other client errors get
                        // the generic message. Only client errors are sent to eventTracker.
                        if (msg != null && (msg.contains("timeout") || msg.contains("Can't get a federation token"))) {
                            CustomToast.showToast(activity, "当前网速较差，请检查网络连接后重新提交");
                        } else {
                            LogUtil.logInfo("------------msg---" + msg);

                            CustomToast.showToastRes(activity, R.string.upload_error);
                        }
                        //跟读--上传失败
                        eventTracker.trackProperty(activity,"上传失败","错误信息",clientException.getMessage());
                    } else if (serviceException != null) {
                        LogUtil.logInfo("ErrorCode------" + serviceException.getErrorCode());
                        LogUtil.logInfo("RequestId------" + serviceException.getRequestId());
                        LogUtil.logInfo("HostId---------" + serviceException.getHostId());
                        LogUtil.logInfo("RawMessage-----" + serviceException.getRawMessage());

                        CustomToast.showToastRes(activity, R.string.upload_error);
                    } else {
                        CustomToast.showToastRes(activity, R.string.upload_error);
                    }
                });
            }
        });
    }

    /**
     * Stops playback, then reads the current page's normalized text. Empty text skips the page.
     * Otherwise, only when position is the current page, it toggles recording: if a recording is
     * running it stops it and shows the record icon; if not it plays a click, sets pendingLoad,
     * locks paging, hides the icon and starts evaluation into a new wav named by the current
     * milliseconds, with results going to scoreController.speechCallback.
     */
    public void evaluateSpeech(int position) {
        ListenLookPractiseActivity.readyFlag = false;
        owner.resetScoreState();

        LyricDisplayUtils.getInstance().stop();
        owner.setRecordingState(false);

        String content = WordHighlighter.normalizeText(owner.pages.get(ListenLookPractiseActivity.currentPage).page_content);

        if (!TextUtils.isEmpty(content)) {
            //是当前页面打开讯飞
            if(position == ListenLookPractiseActivity.currentPage) {
                LogUtil.logInfo("isPingCeIng:  " + ListenLookPractiseActivity.pendingLoad);
                if (ListenLookPractiseActivity.pendingLoad) {
                    SpeechEvaluator.getInstance().stopRecording();
                    owner.recordIcon.setVisibility(View.VISIBLE);
                } else {
                    SoundPlayer2.getInstance().loadAndPlay(R.raw.click);
                    ListenLookPractiseActivity.pendingLoad = true;
                    owner.viewPager.setNoScroll(ListenLookPractiseActivity.pendingLoad);
                    owner.recordIcon.setVisibility(View.INVISIBLE);
                    final CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(activity).create();
                    customDialog.show();
                    String toWav = CacheDirUtil.getBookAudioDir(owner.bookDetail.bid) + "/" + System.currentTimeMillis() + ".wav";
                    SpeechEvaluator.getInstance().startEvaluation(content, owner.scoreController.speechCallback, toWav);
                    if (AppUtils.isActivityAlive(activity)) {
                        // The short dialog is closed after 500 ms only if the activity is alive
                        // both when the delay is posted and when it fires; otherwise this code
                        // never closes it.
                        new Handler().postDelayed(() -> {
                            if (AppUtils.isActivityAlive(activity)) {
                                customDialog.dismiss();
                            }
                        }, 500);
                    }
                }

            }else {
                LogUtil.logInfo("不是当前页面不打开讯飞");
            }

        } else { //语音评测文本：为空
            LogUtil.logInfo("语音评测文本：为空");
            this.skipToNextItem();
        }
    }

}
