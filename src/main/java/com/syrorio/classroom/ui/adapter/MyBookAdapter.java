/*
 * Lists a teacher's book tasks with scores, a cover, and a download bar that either opens the
 * book's practice screen or starts downloading it. Each bind splits the task's voice paths into
 * arrMp3, builds a DownloadState for the book's zip url and audio urls, and subscribes to the
 * downloader's status stream, handing each status to DownloadManager.onDownloadStatus.
 * progressIndex maps book id to item index: a download click records an entry, and
 * ProgressUpdateListener uses it to write progress into the item and redraw the visible row,
 * deleting the entry on completion. Locked books show a dialog chosen by the teacher's subject and
 * auth status instead of downloading. The adapter is its own dialog callback, whose first button
 * opens IdentificationSelectorActivity.
 */
package com.syrorio.classroom.ui.adapter;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.MyBookActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.ClassGroupFormatter;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.TimeFormatUtil;
import com.syrorio.razT.util.download.AbstractDownloadListener;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.download.DownloadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import zlc.season.rxdownload2.RxDownload;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;

public class MyBookAdapter extends BaseItemAdapter<TaskEntity> implements DialogHelper.ChoiceCallback {

    private RxDownload downloader;
    /**
     * Maps book id to item index; filled by download clicks and by resetProgressMap or
     * putProgressMap, and read by ProgressUpdateListener.
     */
    private SparseIntArray progressIndex = new SparseIntArray();
    private final Map<String, Disposable> statusSubscriptions = new HashMap<>();
    private AppPreferences appPreferences;
    private MyBookActivity activity;
    private LocalDataStore localDataStore;
    private TeacherEntity teacher;

    public MyBookAdapter(MyBookActivity activity,
                         AppPreferences appPreferences,
                         RxDownload downloader,
                         LocalDataStore localDataStore) {
        super(activity,R.layout.brick_my_book_item, new ArrayList<TaskEntity>());

        this.appPreferences = appPreferences;
        this.localDataStore = localDataStore;
        this.downloader = downloader;
        this.activity = activity;
        this.teacher = SessionCache.getCurrentTeacher();
    }

    /**
     * Replaces every entry with a copy of the given map; putProgressMap below merges instead,
     * overwriting only matching keys.
     */
    public void resetProgressMap(SparseIntArray array) {
        progressIndex.clear();
        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            int valueInt = array.get(key);
            progressIndex.put(key, valueInt);
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TaskEntity taskBean) {

        // The item index is one less than the adapter position, and it is this index that
        // progressIndex stores: adapter position 3 is stored as 2.
        int position = holder.getAdapterPosition() - 1;
        // Null when there is no book detail, which is also the case where the rest of the bind is
        // skipped.
        String zipName = taskBean.book_detail != null ? "book_" + taskBean.book_detail.bid + "_" : null;

        // Comma-split audio paths; when voice_paths is null, arrMp3 keeps whatever value the task
        // already had.
        if(taskBean.score_detail != null && taskBean.score_detail.voice_paths != null) {
            taskBean.arrMp3 = taskBean.score_detail.voice_paths.split(",");
        }

        if ((taskBean.book_detail != null)){
            if (taskBean.score_detail != null) {
                holder.setText2(R.id.daily_grades_counter,
                        String.valueOf((int)taskBean.score_detail.read_score) + "分");
                // The quiz score is shown over the quiz count, for example 3/5; a book with no
                // quiz shows "-/-". With no score detail, neither score field is set on this bind.
                if (taskBean.book_detail.quiz.size() > 0) {
                    holder.setText2(R.id.task_item_correct,
                            (int) taskBean.score_detail.quiz_score + "/" + taskBean.book_detail.quiz.size());
                }else {
                    holder.setText2(R.id.task_item_correct, "-/-");
                }
            }
            holder.setText2(R.id.tv_task_time, taskBean.score_detail != null ? TimeFormatUtil.formatDate(TimeFormatUtil.parseDateTime(taskBean.score_detail.create_time)) : "");
            holder.setText2(R.id.book_name, taskBean.book_detail.book_name);
            BookDetailEntity book = taskBean.book_detail;
            // Subject 1 forces the portrait layout; otherwise orientation 1 chooses it.
            if (book.subject == 1 || book.orientation == 1){
                holder.setVisible(R.id.layout_book_portrait, true);
                holder.setVisible(R.id.item_layout_book_landscape, false);
                holder.setText2(R.id.book_name2, taskBean.book_detail.book_name);
                holder.loadImage(R.id.cover_iv, taskBean.book_detail.pic);
                holder.setVisible(R.id.lock_iv,taskBean.book_detail.is_locked == 1);
                holder.setVisible(R.id.latest_iv,taskBean.book_detail.is_new == 1);
            }else{
                holder.setVisible(R.id.layout_book_portrait, false);
                holder.setVisible(R.id.item_layout_book_landscape, true);
                holder.setText2(R.id.book_name3, taskBean.book_detail.book_name);
                holder.loadImage(R.id.cover_iv2, taskBean.book_detail.pic);
                holder.setVisible(R.id.lock_iv2,taskBean.book_detail.is_locked == 1);
                holder.setVisible(R.id.latest_iv2,taskBean.book_detail.is_new == 1);
            }

            // A new state and listener on each bind; the listener finds its row through
            // progressIndex by book id, not through this holder.
            final DownloadState downloadState = new DownloadState();
            downloadState.urls = taskBean.arrMp3;
            downloadState.book = taskBean.book_detail;
            downloadState.url = taskBean.book_detail.zipfile;
            downloadState.listener = new ProgressUpdateListener();

            holder.setOnClickListener2(R.id.downloadBar, view -> {

                // Locked books never download. With no teacher the tap is ignored; subject "3"
                // shows a waiting notice when auth_status is 1 and a certification dialog
                // otherwise; subject "1" shows a message; other subjects do nothing.
                if(taskBean.book_detail.is_locked == 1){
                    if(teacher == null){
                        return;
                    }
                    if("3".equals(teacher.subject_id)){
                        if(teacher.auth_status == 1){
                            DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                        }else {
                            DialogHelper.showCertificationDialog(context);
                        }
                    }else if("1".equals(teacher.subject_id)){
                        DialogHelper.showMessage(context);
                    }
                }else {
                    //如果文件存在，直接跳转
                    if (FileUtil.isBookReady(taskBean.arrMp3, zipName)) {
                        ListenLookPractiseActivity.start(
                                context,
                                0,
                                taskBean.book_detail,
                                "create",
                                ClassGroupFormatter.join(taskBean.arrMp3));
                    } else {
                        // Recorded before the download starts, so progress callbacks for this book
                        // can find the row.
                        progressIndex.put(taskBean.book_detail.bid, position);
                        DownloadManager.startBookDownload(
                                context,
                                appPreferences.isAllow4GDownload(),
                                downloader,
                                localDataStore,
                                downloadState,
                                zipName);
                    }
                }
            });

            holder.setVisible(R.id.daily_layout_grades, taskBean.book_detail.subject == 3);
            // The correct-count row needs subject 3 and more than one audio path.
            holder.setVisible(R.id.task_item_correct_layout, taskBean.book_detail.subject == 3 && taskBean.arrMp3.length > 1);

            boolean bookReady = FileUtil.isBookReady(taskBean.arrMp3, zipName);
            ProgressBar downloadBar =  holder.getView(R.id.downloadBar);
            TextView progressTextView = holder.getView(R.id.progressTextView);
            // A ready book shows a full bar. Otherwise the stored progress is shown when it is 0
            // or more, and anything below 0 counts as not started and shows 0.
            if (bookReady) {
                downloadBar.setProgress(100);
                progressTextView.setText("我的录音");
            } else {
                if (taskBean.progress > -1) {
                    downloadBar.setProgress(taskBean.progress);
                    progressTextView.setText(String.format(Locale.CHINA, "%d%%", taskBean.progress));
                }else {
                    downloadBar.setProgress(0);
                    progressTextView.setText("我的录音");
                }
            }
            observeDownloadStatus(downloadState);
        }
    }

    @Override
    public void onFirstButton() {
        IdentificationSelectorActivity.start(context);
    }

    @Override
    public void onSecondButton() {
    }

    /**
     * Keeps one subscription per book url, disposing the earlier one when the url binds again.
     */
    @SuppressLint("CheckResult")
    private void observeDownloadStatus(DownloadState downloadState) {
        // Rebuilt from the book id in the same format bindItem uses.
        String zipName = "book_" + downloadState.book.bid + "_";
        // Disposing the earlier subscription for this url before adding the new one keeps one
        // listener per book url.
        Disposable previous = statusSubscriptions.remove(downloadState.url);
        if (previous != null) previous.dispose();
        statusSubscriptions.put(downloadState.url, downloader.receiveDownloadStatus(downloadState.url)
                .subscribe(status -> {

                    DownloadManager.onDownloadStatus(
                            context,
                            appPreferences.isAllow4GDownload(),
                            zipName,
                            localDataStore,
                            downloader,
                            downloadState,
                            status.getFlag(),
                            status.getDownloadStatus());
                }));
    }


    public void putProgressMap(SparseIntArray array) {
        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            int valueInt = array.get(key);
            progressIndex.put(key, valueInt);
        }
    }

    class ProgressUpdateListener extends AbstractDownloadListener{
        @Override
        public void onDownloadProgress(int progress, int bookid, String[] urls) {
            // An unknown book id gives -1 and the update is dropped; an empty urls array is
            // skipped too.
            int position = progressIndex.get(bookid, -1);
            if (position > -1 && urls.length > 0) {
                items.get(position).progress = progress;
                long nowTime = System.currentTimeMillis();
                // The new progress is stored on every call, so a later rebind shows it even when
                // the redraw below is skipped.
                long lastShowTime = items.get(position).updateProgressTime;
                if (activity.isPositionVisible(position + 1)){
                    // Limits redraws to one per second per item: 1500 ms after the last shown
                    // update it draws, while at 800 ms it only stores the value.
                    if (lastShowTime == 0 || nowTime - lastShowTime > 1000){
                        items.get(position).updateProgressTime = nowTime;
                        BaseViewHolder holder = activity.getTaskViewHolder(position + 1);
                        ProgressBar progressBar = holder.getView(R.id.downloadBar);
                        TextView progressTextView = holder.getView(R.id.progressTextView);
                        progressBar.setProgress(progress);
                        progressTextView.setText(String.format(Locale.CHINA, "%d%%", progress));
                    }
                }
            }
        }

        @Override
        public void onDownloadComplete(int bookid, String[] urls) {
            int position = progressIndex.get(bookid, -1);
            if (position > -1 && urls.length > 0) {
                items.get(position).progress = 100;
                // A visible row is drawn directly; an off-screen one is rebound.
                if (activity.isPositionVisible(position + 1)){
                    BaseViewHolder holder = activity.getTaskViewHolder(position + 1);
                    ProgressBar progressBar = holder.getView(R.id.downloadBar);
                    TextView progressTextView = holder.getView(R.id.progressTextView);
                    progressBar.setProgress(100);
                    progressTextView.setText("我的录音");
                } else notifyItemChanged(position);
                // The entry is removed, so later callbacks for this book id are ignored until a
                // new click records it.
                progressIndex.delete(bookid);
            }
        }
    }
}
