/*
 * Coordinates downloading a book's ZIP archive and its audio files through RxDownload, records ZIP
 * download state in LocalDataStore, and unpacks the archive once it arrives. A caller fills a
 * DownloadState and calls startBookDownload, which chooses between a ZIP-first run and an
 * audio-only batch. downloadCurrentFile requests each file through the storage-permission and
 * network checks in DownloadPermissionListener. continueDownload subscribes to status events that
 * feed onDownloadStatus. onDownloadStatus turns each event into overall progress for the state's
 * listener and, on completion, advances state.index, switches from ZIP to audio, or reports
 * completion, so one DownloadState is mutated across all these calls. The remaining static helpers
 * convert between book, bean and database entity types.
 */
package com.syrorio.razT.util.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.karumi.dexter.Dexter;
import com.syrorio.razT.callback.DownloadCallback;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.PermissionUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.unzip.UnzipTask;

import zlc.season.rxdownload2.RxDownload;

import java.util.List;

import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.DownloadBean;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * Lazily created single instance; the class keeps no other fields, so all state travels in the
     * arguments.
     */
    private static DownloadManager instance;

    private DownloadManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    // ==================== 数据库操作 ====================

    public List<DownloadEntity> queryDownloading(LocalDataStore localDataStore) {
        return localDataStore.getUnfinishedDownloads();
    }

    public List<DownloadEntity> queryDownloaded(LocalDataStore localDataStore) {
        return localDataStore.getFinishedDownloads();
    }

    /**
     * 保存/更新下载状态（带时间戳）
     */
    public void saveStatusWithTime(LocalDataStore localDataStore, DownloadBean bean, int status) {
        // Only the fields that toEntity copies, plus status and time, are set on the saved entity.
        DownloadEntity entity = toEntity(bean);
        if (entity != null) {
            entity.setStatus(status);
            // Unlike saveStatus, the timestamp is refreshed for every status.
            entity.time = System.currentTimeMillis();
            localDataStore.saveDownload(entity);
        }
    }

    /**
     * 保存下载状态（仅状态为 1 或 4 时更新时间戳）
     */
    public void saveStatus(LocalDataStore localDataStore, DownloadBean bean, int status) {
        DownloadEntity entity = DownloadManager.toEntity(bean);

        // 1 为下载中，4 为下载完成
        if (status == 1 || status == 4) {
            entity.setTime(System.currentTimeMillis());
        }

        entity.setStatus(status);
        localDataStore.saveDownload(entity);
    }

    // ==================== 下载操作 ====================

    /**
     * 开始下载
     *
     * @param loader    ImageLoader2实例（由调用方传入）
     * @param url       下载地址
     * @param fileName  文件名（单文件下载时使用）
     * @param savePath  保存路径
     */
    @SuppressLint("CheckResult")
    public void startDownload(RxDownload loader, String url, String fileName, String savePath) {
        // serviceDownload queues the task with RxDownload's download service; the subscriber only
        // logs, and a failure to queue is logged, not reported to the user. The returned
        // disposable is not kept, hence the CheckResult suppression.
        loader.serviceDownload(url, fileName, savePath)
                .subscribe(o -> LogUtil.logInfo("开始下载----" + url),
                        throwable -> {
                            LogUtil.logInfo("添加任务失败----" + url);
                            LogUtil.logInfo("---------startDownload---throwable--" + throwable.getMessage());
                        });
    }

    /**
     * 权限检查并下载
     *
     * @param context     上下文（须为 Activity）
     * @param skipPrompt  移动网络下是否跳过提示直接下载
     * @param loader      ImageLoader2实例
     * @param url         下载地址
     * @param fileName    文件名
     * @param savePath    保存路径
     */
    public void checkPermissionsAndDownload(Context context, boolean skipPrompt, RxDownload loader, String url, String fileName, String savePath) {

        // A null or empty URL stops here with a toast, before any permission prompt.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("不是有效的url，请重试");
            return;
        }

        // The cast requires context to be an Activity, otherwise it throws ClassCastException.
        // Dexter asks for both storage permissions and hands the result, together with every
        // download argument, to DownloadPermissionListener, which starts the actual download.
        Dexter.withActivity((Activity) context)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new DownloadPermissionListener(this, context, loader, url, fileName, savePath, skipPrompt))
                .check();
    }

    // ==================== ZIP解压 ====================

    /**
     * 解压缩到对应的书籍目录中
     *
     * @param name 书籍名称（不含扩展名）
     */
    public void unzip(String name, DownloadCallback downloadCallBack) {
        // Must match where downloadCurrentFile saves the ZIP: for name "b1" the archive is read
        // from .../bookReading/b1.zip and unpacked into .../bookReading/b1.
        String zipPath = CacheDirUtil.getCacheDir("/bookReading") + "/" + name + ".zip";
        String unzipPath = CacheDirUtil.getCacheDir("/bookReading") + "/" + name;
        UnzipTask task = new UnzipTask(zipPath, unzipPath, true);
        // Progress, success and failure of the task are reported to the given callback.
        task.setListener(downloadCallBack);
        task.execute();
    }

    // ==================== 转换 ====================

    /**
     * BookBean -> DownloadBean
     */
    public static DownloadBean toDownloadBean(BookBean bookBean) {
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.bookDetailEntity = new BookDetailEntity();
        downloadBean.bookDetailEntity.bid = bookBean.bid;
        downloadBean.bookDetailEntity.book_name = bookBean.book_name;
        downloadBean.bookDetailEntity.orientation = bookBean.orientation;
        downloadBean.bookDetailEntity.pic = bookBean.pic;
        downloadBean.bookDetailEntity.zipfile = bookBean.zipfile;
        downloadBean.bookDetailEntity.cat_name = bookBean.cat_name;
        // subject arrives as a string here and must parse as a decimal int, otherwise parseInt
        // throws NumberFormatException.
        downloadBean.bookDetailEntity.subject = Integer.parseInt(bookBean.subject);
        downloadBean.url = bookBean.zipfile;
        // key is copied only in this overload.
        downloadBean.key = bookBean.key;
        return downloadBean;
    }

    /**
     * BookDetailEntity -> DownloadBean（复制）
     */
    public static DownloadBean toDownloadBean(BookDetailEntity bookDetailEntity) {
        // Copies each field into a new BookDetailEntity, so later edits to the bean's entity do
        // not reach the source; key is not set.
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.bookDetailEntity = new BookDetailEntity();
        downloadBean.bookDetailEntity.bid = bookDetailEntity.bid;
        downloadBean.bookDetailEntity.book_name = bookDetailEntity.book_name;
        downloadBean.bookDetailEntity.orientation = bookDetailEntity.orientation;
        downloadBean.bookDetailEntity.pic = bookDetailEntity.pic;
        downloadBean.bookDetailEntity.zipfile = bookDetailEntity.zipfile;
        downloadBean.bookDetailEntity.cat_name = bookDetailEntity.cat_name;
        downloadBean.bookDetailEntity.subject = bookDetailEntity.subject;
        downloadBean.url = bookDetailEntity.zipfile;
        return downloadBean;
    }

    /**
     * BookDetailEntity -> DownloadBean（直接引用）
     */
    public static DownloadBean wrapDownloadBean(BookDetailEntity book) {
        // Shares the caller's entity instead of copying it, so changes made through
        // downloadBean.bookDetailEntity are visible to the caller; book must be non-null.
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.bookDetailEntity = book;
        downloadBean.url = book.zipfile;
        return downloadBean;
    }

    // ==================== DownloadBean <-> DownloadEntity 转换 ====================

    public static DownloadEntity toEntity(BookBean bookBean) {
        DownloadEntity entity = new DownloadEntity();
        entity.setBid(bookBean.bid);
        entity.setBook_name(bookBean.book_name);
        entity.setOrientation(bookBean.orientation);
        entity.setPic(bookBean.pic);
        entity.setZipfile(bookBean.zipfile);
        entity.setCat_name(bookBean.cat_name);
        entity.setSubject(bookBean.subject);
        return entity;
    }

    /**
     * Requires downloadBean.bookDetailEntity to be non-null. Status and time are left for the
     * caller to set, as both save methods do.
     */
    public static DownloadEntity toEntity(DownloadBean downloadBean) {
        DownloadEntity entity = new DownloadEntity();
        entity.setBid(downloadBean.bookDetailEntity.getBid());
        entity.setBook_name(downloadBean.bookDetailEntity.getBook_name());
        entity.setOrientation(downloadBean.bookDetailEntity.getOrientation());
        entity.setPic(downloadBean.bookDetailEntity.getPic());
        // zipfile comes from the bean's url rather than from the nested entity's zipfile.
        entity.setZipfile(downloadBean.url);
        entity.setCat_name(downloadBean.bookDetailEntity.cat_name);
        // subject goes back to a string, so 3 is stored as "3".
        entity.setSubject(String.valueOf(downloadBean.bookDetailEntity.subject));
        return entity;

    }

    // ==================== 书籍下载流程编排 ====================

    /**
     * 开始下载书籍（自动判断是否需要下载 mp3 + 权限处理）
     *
     * @param context Context（须为 Activity）
     * @param skipPrompt 移动网络下是否跳过提示直接下载
     * @param loader RxDownload 实例
     * @param localDataStore LocalDataStore 实例
     * @param state 下载状态（封装所有可变下载变量）
     * @param bookName 书籍名称
     */
    public static void startBookDownload(Context context, boolean skipPrompt,
                                          RxDownload loader, LocalDataStore localDataStore,
                                          DownloadState state, String bookName) {
        // Delegates with a null studentId, so audio goes to the shared per-book directory chosen
        // in buildPath.
        startBookDownload(context, skipPrompt, loader, localDataStore, state, bookName, null);
    }

    /**
     * 开始下载书籍（自动判断是否需要下载 mp3 + 权限处理）- 带 studentId 版本
     */
    public static void startBookDownload(Context context, boolean skipPrompt,
                                          RxDownload loader, LocalDataStore localDataStore,
                                          DownloadState state, String bookName, String studentId) {
        String[] urls = state.urls;
        // The audio URL list must be non-empty even when the ZIP is fetched first, since the later
        // audio phase and the progress maths divide by its length.
        if (urls == null || urls.length == 0) {
            ToastUtils.showToast("下载地址为空");
            return;
        }

        // A book that is already present skips the ZIP: only audio is fetched, in batch mode,
        // where audio progress fills the whole 0–100 range.
        if (FileUtil.isBookDownloaded(bookName)) {
            LogUtil.logInfo("isDownloadMp3-------------");
            state.isMp3 = true;
            state.isBatch = true;
            state.index = 0;
            // An empty studentId goes through the overload that passes null; buildPath treats both
            // the same.
            if (TextUtils.isEmpty(studentId)) {
                continueDownload(context, skipPrompt, loader, localDataStore, state, bookName);
            } else {
                continueDownload(context, skipPrompt, loader, localDataStore, state, bookName, studentId);
            }
        } else {
            // Otherwise the ZIP comes first and the run is non-batch, so the ZIP fills 0–80 and
            // audio the remaining 80–100. The switch to audio happens in onDownloadStatus once the
            // ZIP completes.
            state.isMp3 = false;
            state.isBatch = false;
            state.index = 0;
            if (TextUtils.isEmpty(studentId)) {
                downloadCurrentFile(context, skipPrompt, loader, state, bookName);
            } else {
                downloadCurrentFile(context, skipPrompt, loader, state, bookName, studentId);
            }
        }
    }

    /**
     * 继续下载（循环下载）- 带 studentId 版本
     */
    @SuppressLint("CheckResult")
    public static void continueDownload(Context context, boolean skipPrompt,
                                         RxDownload loader, LocalDataStore localDataStore,
                                         DownloadState state, String bookName, String studentId) {
        // Stops and clears isMp3 when FileUtil finds neither the book nor its archive, so no audio
        // phase runs without the ZIP content.
        if (!FileUtil.isBookDownloaded(bookName) && !FileUtil.isBookArchiveExists(bookName)) {
            state.isMp3 = false;
            return;
        }
        // Past the last index nothing more is requested; only a log line marks the end.
        if (state.index < state.urls.length) {
            // 监听当前地址的下载状态
            if (!TextUtils.isEmpty(state.urls[state.index])) {
                // Each call attaches a status subscription for the current URL that lasts until a
                // COMPLETED event arrives. takeUntil passes that COMPLETED event on as well, so
                // onDownloadStatus sees it and can advance index and call back here.
                loader.receiveDownloadStatus(state.urls[state.index]).takeUntil(event -> event.getFlag() == DownloadFlag.COMPLETED).subscribe(event -> {
                    onDownloadStatus(context, skipPrompt, bookName, localDataStore, loader, state,
                            event.getFlag(), event.getDownloadStatus(), studentId);
                });
            }
            // 地址为空则跳过
            if (TextUtils.isEmpty(state.urls[state.index])) {
                // Empty entries are skipped by recursion; for urls {"a", "", "b"} at index 1 this
                // moves straight to index 2.
                state.index++;
                continueDownload(context, skipPrompt, loader, localDataStore, state, bookName, studentId);
            } else {
                downloadCurrentFile(context, skipPrompt, loader, state, bookName, studentId);
            }
        } else {
            LogUtil.logInfo("下载完成---" + state.book.bid);
        }
    }

    /**
     * 继续下载（循环下载）
     */
    public static void continueDownload(Context context, boolean skipPrompt,
                                         RxDownload loader, LocalDataStore localDataStore,
                                         DownloadState state, String bookName) {
        continueDownload(context, skipPrompt, loader, localDataStore, state, bookName, null);
    }

    /**
     * 下载当前文件（ZIP 或 MP3）- 带 studentId 版本
     */
    public static void downloadCurrentFile(Context context, boolean skipPrompt,
                                            RxDownload loader, DownloadState state, String bookName, String studentId) {
        // Proceeds only when PermissionUtil reports the write permission as available; otherwise
        // nothing is started here. The cast needs an Activity.
        if (PermissionUtil.getInstance().requestPermission((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE", 7)) {
            if (!state.isMp3) {
                // The ZIP phase downloads state.url into the bookReading cache directory as
                // bookName.zip, the exact path that unzip later reads.
                String zipFileName = bookName + ".zip";
                String savePath = CacheDirUtil.getCacheDir("/bookReading") + "/";
                getInstance().checkPermissionsAndDownload(context, skipPrompt, loader, state.url, zipFileName, savePath);
            } else {
                // The audio phase takes the URL at state.index and passes no file name. On
                // completion onDownloadStatus looks for FileUtil.getFileName(url) in this same
                // directory.
                String url = state.urls[state.index];
                // 根据 studentId 判断保存路径
                String savePath = buildPath(studentId, bookName);
                getInstance().checkPermissionsAndDownload(context, skipPrompt, loader, url, null, savePath);
            }
        }
    }

    /**
     * 下载当前文件（ZIP 或 MP3）
     */
    public static void downloadCurrentFile(Context context, boolean skipPrompt,
                                            RxDownload loader, DownloadState state, String bookName) {
        downloadCurrentFile(context, skipPrompt, loader, state, bookName, null);
    }

    /**
     * 根据 studentId 构建保存路径
     */
    public static String buildPath(String studentId, String bookName) {
        // A null or empty studentId selects the shared per-book audio directory, otherwise a
        // per-student one. onDownloadStatus makes the same choice when it checks for finished
        // files, so the two must agree.
        return TextUtils.isEmpty(studentId)
                ? CacheDirUtil.getAudioDir(bookName)
                : CacheDirUtil.getStudentAudioDir(bookName, studentId);
    }

    /**
     * 处理下载状态回调（进度、完成等）- 带 studentId 版本
     */
    public static void onDownloadStatus(Context context, boolean skipPrompt,
                                         String bookName, LocalDataStore localDataStore,
                                         RxDownload loader, DownloadState state,
                                         int status, DownloadStatus downloadStatus,
                                         String studentId) {
        // The listener must be set, because the progress and completion branches call it without a
        // null check.
        DownloadListener listener = state.listener;
        // Sizes are narrowed to int before the percentage is computed.
        int total = (int) downloadStatus.getTotalSize();
        int size = (int) downloadStatus.getDownloadSize();
        // Percentage of the current file: 512 of 1024 bytes gives 50, and a total of 0 gives 0
        // instead of dividing by zero.
        int progress = total != 0 ? (int) (((float) size / total) * 100) : 0;

        switch (status) {
            // Only the ZIP phase is recorded in the store, as status 1 (downloading) with a fresh
            // timestamp; audio files get no record.
            case DownloadFlag.WAITING:
                if (!state.isMp3) {
                    DownloadBean downloadBean = toDownloadBean(state.book);
                    getInstance().saveStatus(localDataStore, downloadBean, 1);
                }
                break;
            // Started, paused and failed events only report progress; a failure neither stops nor
            // retries the sequence here.
            case DownloadFlag.STARTED:
            case DownloadFlag.PAUSED:
            case DownloadFlag.FAILED:

                if (state.isBatch) {
                    // Batch mode spreads files evenly over 0–100: index 1 of 4 urls at 50% gives
                    // (100 + 50) / 4 = 37.
                    progress = (int) ((state.index * 100.0F + progress) / state.urls.length);
                } else {
                    if (state.isMp3) {
                        // Audio after a ZIP maps into 80–100: index 1 of 4 at 50% gives 37.5 * 20
                        // / 100 + 80 = 87.
                        progress = (int) ((state.index * 100.0F + progress) / state.urls.length * 20.0F / 100.0F + 80.0F);
                    } else {
                        // The ZIP fills 0–80, so 50% becomes 40.
                        progress = (int) (progress * 0.8F);
                    }
                }
                progress = Math.min(progress, 100);
                // Only non-zero progress is logged; the listener is still called with 0.
                if (progress > 0) {
                    LogUtil.logInfo("isDownloadMp3----" + state.isMp3 + "----progress---" + progress + "---bid----" + state.book.bid);
                }
                // AbstractDownloadListener subclasses get the book id and URL list along with the
                // value, because their own onProgress is empty.
                if (listener instanceof AbstractDownloadListener) {
                    ((AbstractDownloadListener) listener).onDownloadProgress(progress, state.book.bid, state.urls);
                } else {
                    listener.onProgress(progress);
                }
                break;

            case DownloadFlag.COMPLETED:
                // When FileUtil reports the book's files ready for this directory, the sequence
                // ends: the current URL's record is dropped, completion is reported, and the break
                // skips the per-phase handling below.
                boolean filesReady = FileUtil.isBookReadyInDir(state.urls, bookName, studentId);
                if (filesReady) {
                    // 删除下载记录
                    loader.deleteServiceDownload(state.urls[state.index], false).subscribe();
                    if (listener instanceof AbstractDownloadListener) {
                        ((AbstractDownloadListener) listener).onDownloadComplete(state.book.bid, state.urls);
                    } else {
                        listener.onComplete();
                    }
                    break;
                } else {
                    if (state.isBatch) {
                        // Progress for a file that has just finished: in batch mode, index 1 of 4
                        // gives (100 + 100) / 4 = 50.
                        progress = (int) ((state.index * 100.0F + 100.0F) / state.urls.length);
                    } else {
                        if (!state.isMp3) {
                            // A finished ZIP sits exactly at 80, where audio begins.
                            progress = 80;
                        } else {
                            // Index 1 of 4 gives 50 * 20 / 100 + 80 = 90.
                            progress = (int) ((state.index * 100.0F + 100.0F) / state.urls.length * 20.0F / 100.0F + 80.0F);
                        }
                    }
                    progress = Math.min(progress, 100);
                    if (progress > 0) {
                        LogUtil.logInfo("complete----" + state.isMp3 + "----progress---" + progress);
                    }
                    if (listener instanceof AbstractDownloadListener) {
                        ((AbstractDownloadListener) listener).onDownloadProgress(progress, state.book.bid, state.urls);
                    } else {
                        listener.onProgress(progress);
                    }
                }
                // The audio phase advances only once the file named after the URL exists in
                // buildPath's directory; otherwise index stays and nothing new is started.
                if (state.isMp3) {
                    // 文件已存在时删除下载记录并下载下一个
                    String fileUrl = state.urls[state.index];
                    if (FileUtil.fileExists(buildPath(studentId, bookName) + FileUtil.getFileName(fileUrl))) {
                        loader.deleteServiceDownload(fileUrl, false).subscribe();
                        state.index++;

                        // Past the last URL no further download starts from this branch.
                        if (state.index < state.urls.length) {
                            //继续下载
                            continueDownload(context, skipPrompt, loader, localDataStore, state, bookName, studentId);
                        }
                    }
                } else {
                    // 检查是否全部下载完成
                    if (FileUtil.allFilesExistInDir(state.urls, bookName, studentId)) {
                        LogUtil.logInfo("下载完成---" + state.book.bid);
                        if (listener instanceof AbstractDownloadListener) {
                            ((AbstractDownloadListener) listener).onDownloadComplete(state.book.bid, state.urls);
                        } else {
                            listener.onComplete();
                        }
                    } else {
                        LogUtil.logInfo("isDownloadMp3-------------");
                        // Setting isMp3 before continueDownload makes downloadCurrentFile fetch
                        // urls[0] into the audio directory instead of the ZIP. isBatch stays
                        // false, so audio progress maps into 80–100.
                        state.isMp3 = true;
                        state.index = 0;
                        continueDownload(context, skipPrompt, loader, localDataStore, state, bookName, studentId);
                    }

                    // 删除下载记录
                    loader.deleteServiceDownload(state.url, false).subscribe();
                    // 执行解压缩
                    getInstance().unzip(bookName, new DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess() {
                            DownloadBean downloadBean = toDownloadBean(state.book);
                            // Status 4 (done) is written only after a successful unzip; a failure
                            // is only logged and leaves whatever status the store already holds.
                            getInstance().saveStatusWithTime(localDataStore, downloadBean, 4); // 完成
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.logInfo("解压失败");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理下载状态回调（进度、完成等）
     */
    public static void onDownloadStatus(Context context, boolean skipPrompt,
                                         String bookName, LocalDataStore localDataStore,
                                         RxDownload loader, DownloadState state,
                                         int status, DownloadStatus downloadStatus) {
        onDownloadStatus(context, skipPrompt, bookName, localDataStore, loader, state, status, downloadStatus, null);
    }
}
