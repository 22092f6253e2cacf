/*
 * Lists a student's book tasks with scores, completion time, cover and a progress bar that is also
 * the listen or download button. Binding a row builds a DownloadState and wires the bar's click:
 * it opens the listen-and-practise screen when every recording file is already on disk, and
 * otherwise starts a download. Each bind also subscribes to download status for that zip URL.
 * Progress callbacks find their row through positionByBid, a book id to item index map filled by
 * replaceProgress, copyProgress and each click that starts a download. A download's entry is
 * removed when it completes. Visible rows are redrawn in place through the owning activity, and
 * the two-leading-row offset is applied in both directions.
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
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.razT.util.download.AbstractDownloadListener;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.download.DownloadState;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.ClassGroupFormatter;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.ScoreInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;

public class BookTaskAdapter extends BaseItemAdapter<TaskEntity> implements DialogHelper.ChoiceCallback {

    private StudentStudyInfoActivity activity;
    /**
     * Maps a book id to its item index, which is the adapter position minus the two leading rows.
     * Callbacks for a bid with no entry are dropped.
     */
    private SparseIntArray positionByBid = new SparseIntArray();
    private AppPreferences appPreferences;
    TeacherEntity teacher;

    private LocalDataStore localDataStore;
    private String userId;
    private zlc.season.rxdownload2.RxDownload downloader;
    /**
     * Live status subscriptions keyed by zip URL, so a rebind replaces the subscriber for a book
     * instead of adding another.
     */
    private Map<String, Disposable> statusSubscriptions = new HashMap<>();

    public BookTaskAdapter(StudentStudyInfoActivity activity, AppPreferences appPreferences,
                           zlc.season.rxdownload2.RxDownload downloader, String userId,
                           LocalDataStore localDataStore) {

        super(activity, R.layout.item_book_task, new ArrayList<>());
        this.appPreferences = appPreferences;
        this.userId = userId;
        this.localDataStore = localDataStore;
        this.downloader = downloader;
        this.activity = activity;
        teacher = SessionCache.getCurrentTeacher();
    }

    /**
     * Replaces the whole bid-to-index map with the given one; copyProgress below merges without
     * clearing.
     */
    public void replaceProgress(SparseIntArray array) {

        positionByBid.clear();
        for (int i = 0; i < array.size(); i++) {

            int bid = array.keyAt(i);
            int pos = array.get(bid);
            positionByBid.put(bid, pos);
        }
    }

    /**
     * Receives download callbacks for one row's DownloadState. Both callbacks look up the row by
     * bid and ignore an unknown bid or an empty tag array.
     */
    class DownloadProgressListener extends AbstractDownloadListener {

        public DownloadProgressListener() {
        }

        @Override
        public void onDownloadProgress(int currentProgress, int bid, String[] tag) {


            int position = positionByBid.get(bid, -1);

            if (position > -1 && tag.length > 0) {



                // The item keeps the latest progress even when the view is not redrawn, so a later
                // bind shows the current value.
                items.get(position).progress = currentProgress;


                long now = System.currentTimeMillis();
                long lastUpdateTime = items.get(position).updateProgressTime;
                // item index plus the two leading rows
                int adapterPosition = position + 2;
                // Visible rows are redrawn at most once a second per item. With the last redraw at
                // 5000 ms, a callback at 5600 ms only stores the value and one at 6100 ms redraws.
                if (activity.isPositionVisible(adapterPosition) &&
                        (lastUpdateTime == 0 || now - lastUpdateTime > 1000)) {

                    items.get(position).updateProgressTime = now;
                    BaseViewHolder vh = activity.findViewHolder(adapterPosition);
                    ProgressBar progressBar = vh.getView(R.id.pb);
                    TextView txProgress = vh.getView(R.id.tvPb);
                    progressBar.setProgress(currentProgress);
                    txProgress.setText(String.format(Locale.CHINA, "%d%%", currentProgress));
                    LogUtil.logWithTag("DownloadTrace", "progress is " + currentProgress);
                }
            }
        }

        @Override
        public void onDownloadComplete(int bid, String[] tag) {
            int position = positionByBid.get(bid, -1);
            if (position > -1 && tag.length > 0) {

                items.get(position).progress = 100;

                // item index plus the two leading rows
                int adapterPosition = position + 2;
                if (activity.isPositionVisible(adapterPosition)) {
                    BaseViewHolder vh = activity.findViewHolder(adapterPosition);
                    ProgressBar progressBar = vh.getView(R.id.pb);
                    TextView txProgress = vh.getView(R.id.tvPb);
                    progressBar.setProgress(100);
                    txProgress.setText("收听录音");
                    LogUtil.logWithTag("DownloadTrace", "download completed");
                }
                else {
                    // Off-screen rows are left to rebind through notifyItemChanged, which then
                    // reads the stored progress of 100.
                    notifyItemChanged(position);
                }
                // Removing the mapping makes later callbacks for this bid do nothing until a new
                // download registers it again.
                positionByBid.delete(bid);
            }
        }

    }

    @Override
    protected void bindItem(BaseViewHolder helper, TaskEntity book) {

        // Turns the adapter position back into an item index. The click lambda below captures this
        // value, so it is the index at bind time.
        int position = helper.getAdapterPosition() - 2;

        if (book != null && book.book_detail != null) {

            String zipName = "book_" + book.book_detail.bid+"_";
            ScoreInfoEntity scoreInfo = book.score_detail;
            if (scoreInfo != null && scoreInfo.voice_paths != null) {
                // Recording paths arrive comma-joined: "a.mp3,b.mp3" becomes two entries. Without
                // voice_paths, arrMp3 keeps whatever value it already had.
                book.arrMp3 = book.score_detail.voice_paths.split(",");
            }

            if(book.score_detail != null){

                helper.setText2(R.id.tvScore, String.valueOf((int)book.score_detail.read_score) +"分");

                if(book.book_detail.quiz.size()>0){

                    // Shows the score over the question count: a quiz_score of 3.0 with 5
                    // questions gives "3/5". Both scores are truncated to int.
                    helper.setText2(R.id.tvQuizPercent, (int)book.score_detail.quiz_score+"/"+book.book_detail.quiz.size());

                }else{
                    helper.setText2(R.id.tvQuizPercent, "-/-");
                }

            }

            if(book.score_detail != null){
                helper.setText2(R.id.tvTime,"完成时间："+TimeFormatUtil.formatRelativeTime(TimeFormatUtil.parseDateTime(book.score_detail.update_time),false));
            }

            helper.setText2(R.id.textTitle, book.book_detail.book_name);

            // Orientation 1 uses the portrait layout and any other value the landscape one. In
            // each, the extra view is shown only while the teacher's is_active is 0.
            if (book.book_detail.orientation == 1) {
                helper.setVisible(R.id.rPortRoot, true);
                helper.setVisible(R.id.rLandRoot,false);

                helper.setText2(R.id.textPortTitle,book.book_detail.book_name);
                helper.loadImage(R.id.imgPortPic, book.book_detail.pic);

                if(teacher!=null){
                    helper.setVisible(2131296664,teacher.is_active==0?true:false);
                }
            } else {
                helper.setVisible(R.id.rPortRoot, false);
                helper.setVisible(R.id.rLandRoot,true);

                helper.setText2(R.id.textLandTitle,book.book_detail.book_name);
                helper.loadImage(R.id.imgLandPic, book.book_detail.pic);

                if(teacher!=null){
                    helper.setVisible(2131296639,teacher.is_active==0?true:false);
                }
            }

            DownloadState downloadState = new DownloadState();
            downloadState.urls = book.arrMp3;
            downloadState.book = book.book_detail;
            // The zip URL is both the download target and the key under which the status
            // subscription is stored.
            downloadState.url = downloadState.book.zipfile;
            downloadState.listener = new DownloadProgressListener();

            helper.setOnClickListener2(R.id.pb, v -> {

                // The teacher is read from SessionCache at click time rather than from the field,
                // so a later login or activation takes effect.
                if(SessionCache.getCurrentTeacher()==null){
                    return;
                }
                // An inactive teacher gets no download. An auth_status of 1 shows the waiting
                // notice and any other status shows the certification dialog.
                if(SessionCache.getCurrentTeacher().is_active==0){

                    if(SessionCache.getCurrentTeacher().auth_status==1){
                        DialogHelper.showSimpleDialog(context,null,"您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！","好的",true,null);
                    }else {
                        DialogHelper.showCertificationDialog(context);
                    }
                    return;
                }
                // Every file in arrMp3 must be found under zipName for this user. If any is
                // missing, the row first registers its index so progress callbacks can find it,
                // then starts the download.
                boolean allFilesExistInDir = FileUtil.allFilesExistInDir(book.arrMp3, zipName,userId);
                if (allFilesExistInDir) {

                    ListenLookPractiseActivity.startWithCreation(context, 0,
                            book.book_detail, "create_stu", ClassGroupFormatter.join(book.arrMp3),userId);
                } else {

                    LogUtil.logWithTag("DownloadTrace", "position is " + position);
                    positionByBid.put(book.book_detail.bid,position);

                    DownloadManager.startBookDownload(context,
                            appPreferences.isAllow4GDownload(),
                            downloader,
                            localDataStore,
                            downloadState,
                            zipName,
                            userId
                    );
                }
            });

            boolean fileAndMp3Exists = FileUtil.allFilesExistInDir (book.arrMp3, zipName,userId);
            LogUtil.logInfo("book---fileAndMp3Exists---"+fileAndMp3Exists);
            final ProgressBar progressBar = helper.getView(R.id.pb);
            final TextView txProgress = helper.getView(R.id.tvPb);
            // Files on disk show 100 with the listen label. A stored progress of 0 or more shows
            // that percentage. A negative progress shows 0 with the listen label.
            if (fileAndMp3Exists) {
                progressBar.setProgress(100);
                txProgress.setText("收听录音");
            } else if (book.progress > -1) {
                progressBar.setProgress(book.progress);
                txProgress.setText(String.format(Locale.CHINA, "%d%%", book.progress));
            } else {
                progressBar.setProgress(0);
                txProgress.setText("收听录音");
            }
            // Subscribed on every bind after the views are set, so status events for this URL are
            // forwarded with the newest DownloadState.
            observeDownloadStatus(downloadState,userId,zipName);

        }
    }

    /**
     * The first dialog choice opens identification selection; the second choice does nothing.
     */
    @Override
    public void onFirstButton() {

        IdentificationSelectorActivity.start(context);
    }

    @Override
    public void onSecondButton() {

    }

    /**
     * One subscription is kept per url; an earlier one for the same url is disposed. Each status is
     * forwarded to DownloadManager along with this row's state and keys.
     */
    @SuppressLint("CheckResult")
    private void observeDownloadStatus(DownloadState downloadState,String userId,String zipName){

        // Disposing the older subscription keeps a single subscriber per URL when a recycled row
        // is bound again.
        Disposable previous = statusSubscriptions.remove(downloadState.url);
        if (previous != null) {
            previous.dispose();
        }
        statusSubscriptions.put(downloadState.url, downloader.receiveDownloadStatus(downloadState.url)
                .subscribe(status -> DownloadManager.onDownloadStatus(context,
                        appPreferences.isAllow4GDownload(),
                        zipName,
                        localDataStore,
                        downloader,
                        downloadState,
                        status.getFlag(),
                        status.getDownloadStatus(),
                        userId
                )));
    }

    /**
     * Adds or overwrites entries from the given map and keeps the existing ones, unlike
     * replaceProgress.
     */
    public void copyProgress(SparseIntArray array) {

        for (int i = 0; i < array.size(); i++) {

            int bid = array.keyAt(i);
            int listPos = array.get(bid);
            positionByBid.put(bid, listPos);
        }
    }
}
