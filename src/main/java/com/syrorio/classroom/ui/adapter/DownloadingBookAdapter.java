/*
 * Lists books that are downloading, shows their progress and status, and moves each finished book
 * out of the list. Each bind draws the row from the book's stored state, then subscribes to the
 * downloader's status stream for the book's zip url; each update goes to updateDownloadView, which
 * writes state and progress back into the item and either redraws the visible row or asks for a
 * rebind. A COMPLETED status deletes the downloader's task record, saves status -3, removes the
 * book and posts a BookDownloadedEvent, then unzips and saves status 4 on success. The status
 * button hands a DownloadActionCallback to a per-bind DownloadStatusDispatcher, and the delete
 * button removes the task after confirmation.
 */
package com.syrorio.classroom.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.mobiwise.library.ProgressLayout;

import com.syrorio.razT.R;
import com.syrorio.razT.callback.DownloadCallback;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.ui.fragment.ExerciseFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.DownloadStatusDispatcher;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.event.BookDownloadedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import framework.rx.event.bus.EventBus;
import zlc.season.rxdownload2.RxDownload;
import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadingBookAdapter extends BaseItemAdapter<BookBean> {

    /**
     * Package-visible so DownloadActionCallback can pause downloads through it.
     */
    RxDownload downloader;
    /**
     * Package-visible so DownloadActionCallback can save the pause status into the same store.
     */
    LocalDataStore downloadDao;

    private StateLayoutHelper stateLayoutHelper;
    private AppPreferences appPreferences;
    private ExerciseFragment fragment;
    /**
     * Keyed by zip url; holds the single live status subscription for each book, so rebinding a
     * row does not pile up listeners.
     */
    private final Map<String, Disposable> statusSubscriptions = new HashMap<>();

    public DownloadingBookAdapter(ExerciseFragment fragment,
                                  LocalDataStore downloadDao,
                                  AppPreferences appPreferences,
                                  RxDownload downloader,
                                  StateLayoutHelper stateLayoutHelper){
        super(fragment.getContext(), R.layout.list_item_download_book, new ArrayList<BookBean>());
        this.downloadDao = downloadDao;
        this.stateLayoutHelper = stateLayoutHelper;
        this.appPreferences = appPreferences;
        this.downloader = downloader;
        this.fragment = fragment;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final BookBean book) {
        if (book == null) return;

        holder.setText2(R.id.tvname, book.book_name);
        holder.loadImage(R.id.iv_book_cover, book.pic);

        // The same prefix is rebuilt in updateDownloadView and passed to the callback; it names
        // both the saved .zip and the file that unzip opens.
        final String zipName = "book_" + book.bid + "_";

        TextView tvdownloading = holder.getView(R.id.tv_download_desc);
        final View video_delete_layout = holder.getView(R.id.video_delete_layout);
        final ImageView statusIcon = holder.getView(R.id.statusIv);
        final ProgressLayout progress = holder.getView(R.id.pl);

        progress.setMaxProgress(100);
        // A stored progress of 0 or below is shown as 0.
        if (book.progress > 0)
            progress.setCurrentProgress(book.progress);
        else progress.setCurrentProgress(0);

        int downloadState = book.downloadState;
        // Only COMPLETED and FAILED are drawn from stored state here; waiting, started and paused
        // rows are drawn when updates arrive from the status stream subscribed below.
        if (downloadState == DownloadFlag.COMPLETED) {
            tvdownloading.setText("下载完成");
            video_delete_layout.setVisibility(View.GONE);

            // Posted so removal and the dataset change run after the current bind finishes; the
            // contains check skips the work if the book has already been removed.
            video_delete_layout.post(() -> {
            if (!items.contains(book)) return;
            downloader.deleteServiceDownload(book.zipfile, false)
                      .subscribe();

            // Status -3 is saved before unzipping; 4 is saved only when unzip succeeds, and a
            // failure is only logged.
            DownloadManager.getInstance().saveStatusWithTime(downloadDao,
                    DownloadManager.toDownloadBean(book), -3);
            //remove in list
            removeBook(book, true);
            //unzip
            DownloadManager.getInstance().unzip(zipName, new DownloadCallback() {
                @Override
                public void onProgress(int status) {
                }
                @Override
                public void onSuccess() {
                    DownloadManager.getInstance().saveStatusWithTime(downloadDao,
                            DownloadManager.toDownloadBean(book), 4);
                }
                @Override
                public void onFailure() {
                    LogUtil.logInfo("解压失败");
                }
            });
            });
        } else if (downloadState == DownloadFlag.FAILED) {
            tvdownloading.setText("下载失败");
            video_delete_layout.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.ic_download_resume);
            progress.setCurrentProgress(book.progress);
        }

        // A new dispatcher per bind, shared by the status subscription and the button click, so
        // the click acts on the latest status it received.
        final DownloadStatusDispatcher downloadStatusDispatcher = new DownloadStatusDispatcher();

        observeDownloadStatus(book, downloadStatusDispatcher);

        holder.setOnClickListener2(R.id.ll_delete, (v) -> confirmDelete(book));
        holder.setOnClickListener2(R.id.button_download_status,
                (v) -> downloadStatusDispatcher.invoke(new DownloadActionCallback(this, book, zipName)));
    }

    /**
     * Only the latest subscription per book is kept; an earlier one is disposed first.
     */
    private void observeDownloadStatus(BookBean book, DownloadStatusDispatcher downloadStatusDispatcher) {
        // Removing and disposing the old subscription first keeps exactly one live subscription
        // per zip url.
        Disposable previous = statusSubscriptions.remove(book.zipfile);
        if (previous != null) previous.dispose();
        statusSubscriptions.put(book.zipfile, downloader.receiveDownloadStatus(book.zipfile)
                .subscribe(statusInfo -> {
                    downloadStatusDispatcher.dispatch(statusInfo);
                    updateDownloadView(book, statusInfo.getFlag(), statusInfo.getDownloadStatus());
                }));
    }

    private void updateDownloadView(BookBean book, int downloadState, DownloadStatus downloadStatus) {
        String zipName = "book_" + book.bid + "_";
        // The fraction is dropped: 42.7 percent shows as 42.
        int progress = (int) downloadStatus.getPercentNumber();

        // A book that is no longer listed gives -1, and the update is ignored.
        int position = items.indexOf(book);
        if (position > -1) {
            items.get(position).downloadState = downloadState;
            items.get(position).progress = progress;
            // The fragment is queried at position + 1, one past the item index; when that row is
            // off screen, notifyItemChanged lets bindItem redraw it from the state stored just
            // above.
            if (fragment.isPositionVisible(position + 1)) {
                BaseViewHolder holder = fragment.getViewHolder(position + 1);
                TextView tvdownloading = holder.getView(R.id.tv_download_desc);
                final View video_delete_layout = holder.getView(R.id.video_delete_layout);
                final ImageView statusIcon = holder.getView(R.id.statusIv);
                final ProgressLayout progress_layout = holder.getView(R.id.pl);
                switch (downloadState) {
                    case DownloadFlag.WAITING:
                        tvdownloading.setText("等待中...");
                        video_delete_layout.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.drawable.ic_download_waiting);
                        break;
                    case DownloadFlag.STARTED:
                        tvdownloading.setText("已下载" + progress + "%");
                        video_delete_layout.setVisibility(View.GONE);
                        progress_layout.setCurrentProgress(progress);
                        break;
                    // NORMAL is drawn the same way as a paused download.
                    case DownloadFlag.NORMAL:
                    case DownloadFlag.PAUSED:
                        tvdownloading.setText("暂停");
                        video_delete_layout.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.drawable.ic_download_pause);
                        progress_layout.setCurrentProgress(progress);
                        break;
                    case DownloadFlag.FAILED:
                        tvdownloading.setText("下载失败");
                        video_delete_layout.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.drawable.ic_download_resume);
                        progress_layout.setCurrentProgress(progress);
                        break;
                    // Same completion steps as the bind path, run when the status arrives for a
                    // visible row.
                    case DownloadFlag.COMPLETED:
                        tvdownloading.setText("下载完成");
                        video_delete_layout.setVisibility(View.GONE);

                        downloader.deleteServiceDownload(book.zipfile, false)
                                .subscribe();

                        DownloadManager.getInstance().saveStatusWithTime(downloadDao,
                                DownloadManager.toDownloadBean(book), -3);
                        //remove in list
                        removeBook(book, true);
                        //unzip
                        DownloadManager.getInstance().unzip(zipName, new DownloadCallback() {
                            @Override
                            public void onProgress(int status) {
                            }
                            @Override
                            public void onSuccess() {
                                DownloadManager.getInstance().saveStatusWithTime(downloadDao,
                                        DownloadManager.toDownloadBean(book), 4);
                            }
                            @Override
                            public void onFailure() {
                                LogUtil.logInfo("解压失败");
                            }
                        });
                        break;

                }
            } else notifyItemChanged(position);
        }
    }

    /**
     * The first button confirms the delete; the second dismisses it with no change.
     */
    private void confirmDelete(final BookBean book) {
        DialogHelper.buildTwoButtonDialog(context, null, "确认要删除下载任务吗？", "确定", "取消", true, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                removeBook(book, false);
                // Passes true for deleting the file, unlike the false used after a completed
                // download.
                downloader.deleteServiceDownload(book.zipfile, true)
                        .subscribe();
            }

            @Override
            public void onSecondButton() {
            }
        })
                .show();
    }

    /**
     * Called from DownloadActionCallback.onStart; saves as zipName + ".zip" in the bookReading
     * cache folder, honouring the 4G download preference.
     */
    void downloadBookZip(BookBean bookBean, String zipName) {
        DownloadManager.getInstance().checkPermissionsAndDownload(
                context,
                appPreferences.isAllow4GDownload(),
                downloader,
                bookBean.zipfile,
                zipName + ".zip",
                CacheDirUtil.getCacheDir("/bookReading") + "/");
    }

    /**
     * With isSuccess true, stamps the book's time and posts it in a BookDownloadedEvent; with
     * false, deletes the stored download entity and the downloader task, then posts an event with
     * no book.
     */
    private void removeBook(BookBean book, boolean isSuccess) {
        items.remove(book);
        // An empty list switches the page to its error state.
        if (items.size() == 0) {
            stateLayoutHelper.showError();
        }
        if (isSuccess){
            book.time = System.currentTimeMillis();
            EventBus.getDefault().post(new BookDownloadedEvent(book));
        }else{
            DownloadEntity downloadEntity = DownloadManager.toEntity(book);
            downloadDao.deleteDownload(downloadEntity);
            downloader.deleteServiceDownload(book.zipfile, true);
            EventBus.getDefault().post(new BookDownloadedEvent());
        }
        // Rebinds all rows because the indexes of later items shift after a removal.
        notifyDataSetChanged();
    }
}
