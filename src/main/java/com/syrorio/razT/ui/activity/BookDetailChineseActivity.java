/*
 * Shows the detail page of a Chinese reading book and lets the user read, download, quiz on,
 * basket or assign it. initViews reads the book id from the intent, styles the buttons, loads the
 * basket state and asks the presenter for the detail. showBookDetail fills the page, stores
 * bookDetail and downloadTag, and starts observing the book's zip download. A tap on the read
 * button opens the reader when the cover file exists, or else starts a download. Status events
 * from that download, filtered in observeDownload, drive the progress bar in onDownloadStatus and
 * end in an unzip and a jump to the reader.
 */
package com.syrorio.razT.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.callback.DownloadCallback;
import com.syrorio.razT.customview.dialog.MessageDialog;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.observablescrollview.MyNestedScrollView;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookDetailPresenter2;
import com.syrorio.razT.view.BookDetailView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.event.AccountChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jgeekdev.rateprogressbar.RateProgressBar;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.DownloadBean;
import raz.talcloud.razcommonlib.entity.QuizEntity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Receives the loaded detail from the presenter as a BookDetailView, and reacts to scrolling of
 * scrollView through ScrollViewCallbacks.
 */
public class BookDetailChineseActivity extends BaseLoadingActivity
        implements BookDetailView,
        MyNestedScrollView.ScrollViewCallbacks {

    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.clBookPart)
    ConstraintLayout clBookPart;
    @BindView(R.id.clPortrait)
    ConstraintLayout clPortrait;
    @BindView(R.id.rivPortraitPic)
    RoundedImageView rivPortraitPic;
    @BindView(R.id.clLandscape)
    ConstraintLayout clLandscape;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvTheme)
    TextView tvTheme;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rpbDownload)
    RateProgressBar rpbDownload;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvRecommendReason)
    TextView tvRecommendReason;

    @BindView(R.id.tvAddBasket)
    TextView tvAddBasket;

    @BindView(R.id.tvAssignTask)
    TextView tvAssignTask;

    @BindView(R.id.tvPublishTitle)
    TextView tvPublishTitle;

    @BindView(R.id.tvCommendTitle)
    TextView tvCommendTitle;

    @BindView(R.id.centerHolder)
    Space centerHolder;

    /**
     * Attached to this view in initViews, which then asks it to load the detail for bookId.
     */
    @Inject
    BookDetailPresenter2 presenter;

    /**
     * The RxDownload instance used to bind the download service, to stream status events for
     * bookDetail.zipfile and to remove a finished task.
     */
    @Inject
    zlc.season.rxdownload2.RxDownload downloadRepository;

    @Inject
    AppPreferences userManager;

    /**
     * Local store used both for the basket state of this book and, through
     * DownloadManager.saveStatus, for recording download progress.
     */
    @Inject
    LocalDataStore bookBasketManager;
    @Inject
    EventTracker trackManager;
    /**
     * Null until showBookDetail runs, so onScrollChanged returns early until then.
     */
    private BookDetailEntity bookDetail;
    private int bookId;
    /**
     * Set in showBookDetail as "book_" plus bookId; it names the downloaded zip file and is the
     * key passed to unzip.
     */
    private String downloadTag;
    private DownloadBean downloadBean;
    /**
     * Mirrors whether the local store holds this book; initViews reads it from the store and each
     * basket tap flips it after toggleBasket.
     */
    private boolean inBasket;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail_chinese;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Percent of the last event that passed the filter in observeDownload; it starts at 0 and is
     * not reset when a new subscription is made.
     */
    private int lastPercent;

    /**
     * At most one status subscription is kept; observeDownload replaces it and onDestroy disposes
     * it.
     */
    private Disposable downloadDisposable;

    /**
     * Subscribes to events for bookDetail.zipfile, so bookDetail must be set. An event whose
     * percent is below the last passed percent is dropped, unless its flag is COMPLETED, STARTED,
     * WAITING or FAILED. Example: with lastPercent 40, an event at 35 carrying PAUSED is dropped,
     * while the same event carrying COMPLETED passes and sets lastPercent to 35.
     */
    @SuppressLint("CheckResult")
    private void observeDownload() {
        // showBookDetail and startDownload both call this method, so the old subscription is
        // dropped first to avoid two subscribers updating the same views.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        downloadDisposable = downloadRepository.receiveDownloadStatus(bookDetail.zipfile).filter(event -> {
            DownloadStatus downloadStatus = event.getDownloadStatus();
            int percent = (int) downloadStatus.getPercentNumber();
            if ((percent - lastPercent < 0) && event.getFlag() != DownloadFlag.COMPLETED && event.getFlag() != DownloadFlag.STARTED && event.getFlag() != DownloadFlag.WAITING && event.getFlag() != DownloadFlag.FAILED) {
                return false;
            }

            lastPercent = percent;

            return true;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    LogUtil.logError("收到语文读本下载任务事件");
                    // An out-of-space error while retryEnabled is true shows a toast once and
                    // skips the UI update. Later events with the same error reach onDownloadStatus
                    // as usual until startDownload sets retryEnabled back to true.
                    if (event.getError() != null &&
                            "ftruncate failed: ENOSPC (No space left on device)".equals(event.getError().getMessage()) &&
                            retryEnabled) {
                        retryEnabled = false;
                        showToast(getResources().getString(R.string.download_space_not_enough));
                        return;
                    }
                    onDownloadStatus(event.getFlag(), event.getDownloadStatus());
                });
    }

    //空间不足的提示只弹一次，重新下载时恢复
    boolean retryEnabled = true;

    /**
     * Both branches start the same download into the /bookReading cache directory as downloadTag +
     * ".zip", then subscribe. The else branch runs them inside the callback given to
     * downloadRepository.bind(). Needs bookDetail and downloadTag, so it is only valid after
     * showBookDetail.
     */
    private void startDownload() {
        //设置为可以Toast
        retryEnabled = true;
        // If the service is already bound, the download starts right away; otherwise the same
        // steps wait for the bind callback, so observeDownload never subscribes before the service
        // is ready.
        if (downloadRepository.isBound()) {
            DownloadManager.getInstance().checkPermissionsAndDownload(context,
                    userManager.isAllow4GDownload(),
                    this.downloadRepository,
                    bookDetail.zipfile, downloadTag + ".zip",
                    CacheDirUtil.getCacheDir("/bookReading") + "/");

            observeDownload();
        } else {
            downloadRepository.bind(() -> {
                DownloadManager.getInstance().checkPermissionsAndDownload(context,
                        userManager.isAllow4GDownload(),
                        this.downloadRepository,
                        bookDetail.zipfile, downloadTag + ".zip",
                        CacheDirUtil.getCacheDir("/bookReading") + "/");
                observeDownload();
            });
        }
    }

    /**
     * Joins the names with "/", e.g. ["A", "B", "C"] gives "A/B/C". An empty list gives an empty
     * string. Since the first-element test uses indexOf, any later element equal to the first one
     * is appended with no separator.
     */
    private String joinThemes(List<String> themeNames) {
        StringBuilder sb = new StringBuilder();
        for (String theme : themeNames) {
            if (themeNames.indexOf(theme) == 0) {
                sb.append(theme);
            } else {
                sb.append("/");
                sb.append(theme);
            }
        }

        return sb.toString();
    }

    /**
     * Click handler for all four action buttons; the read branch reads bookDetail, so it relies on
     * showBookDetail having stored it.
     */
    @OnClick({R.id.tvRead, R.id.tvAnswer, R.id.tvAddBasket, R.id.tvAssignTask})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvRead:
                // A present cover file for bookId is taken as proof that the book is already
                // downloaded and unzipped, so the reader opens with no download.
                if (FileUtil.hasBookCover(bookId)) {
                    ChReadActivity.start(this, bookDetail);
                    trackManager.trackEvent(context,"语文读本详情--点击在线畅读");
                } else {//进入下载

                    // With no zip URL there is nothing to fetch, so a notice dialog is shown
                    // instead and the read button stays as it is.
                    if (TextUtils.isEmpty(bookDetail.zipfile)) {

                        MessageDialog messageDialog = DialogHelper.buildTitledDialog(this,
                                2131624005,
                                "",
                                "此读本篇幅较长，建议购买实体书籍阅读，如已阅读完毕，请点击“开始答题”完成读本学习",
                                "我知道了",
                                false,
                                null);

                        messageDialog.setDividerVisible(false);
                        messageDialog.show();

                        return;
                    }

                    // Hidden while downloading. onDownloadStatus shows it again on COMPLETED or FAILED.
                    tvRead.setVisibility(View.GONE);

                    startDownload();

                }

                break;

            case R.id.tvAnswer:
                QuizCNActivity.start(context, bookDetail, 0);

                trackManager.trackEvent(context,"语文读本详情--点击答题挑战");
                break;

            case R.id.tvAddBasket: {
                // toggleBasket decides between delete and save from the current inBasket, so it
                // has to run before the flag is flipped; swapping these lines would invert the
                // store update.
                toggleBasket();
                inBasket = !inBasket;
                showToast(inBasket ? "已添加至作业筐" : "已从作业筐移出");
                tvAddBasket.setText(inBasket ? "移出作业筐" : "加入作业筐");

                // Only the add direction is tracked; removals send no event.
                if(inBasket){//从之前的未加入 到加入
                    trackManager.trackEvent(context,"语文读本详情--点击加入作业筐");
                }

            }
            break;

            case R.id.tvAssignTask: {
                ArrayList<BookBasketEntity> list = new ArrayList<>();
                // The assignment screen gets a one-element list holding this book, converted the
                // same way as when it is saved to the basket.
                list.add(BookBasketEntity.bookDetail2BookBasket(bookDetail));
                PublishTaskTestActivity.startWithBooks(this, 1, list);

                trackManager.trackEvent(context,"语文读本详情--点击布置作业");
            }
            break;
        }
    }

    /**
     * Adds the book to the local basket or removes it by id, depending on inBasket before the tap.
     * It then posts an AccountChangedEvent carrying only this book's id so other listeners can
     * refresh.
     */
    private void toggleBasket() {
        if (inBasket) {
            bookBasketManager.deleteBasketBooksByBid(bookId);
        } else {
            bookBasketManager.saveBasketBook(BookBasketEntity.bookDetail2BookBasket(bookDetail));
        }

        List<Integer> basketIdList = new ArrayList<>();
        basketIdList.add(bookId);
        framework.rx.event.bus.EventBus.getDefault().post(new AccountChangedEvent(basketIdList));
    }

    /**
     * setIntent makes loadIntentArgs see the new extras. An intent with justClearTop set to true
     * keeps the current page without reloading it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("justClearTop", false)) {
            return;
        }

        initViews();
    }

    /**
     * Also runs again from onNewIntent, so each step here has to be safe to repeat for a new book
     * id.
     */
    @Override
    protected void initViews() {
        setStatusBarFlags(true, false);

        presenter.attachView(this);

        loadIntentArgs();

        // The title bar shows the book name once the page has scrolled 88 dp, converted to pixels
        // for this screen.
        titleThreshold = ScreenUtil.dpToPx(88.0F);

        scrollView.setScrollViewCallbacks(this);
        // Before the detail arrives, the read button style reflects only whether the cover file
        // exists locally; showBookDetail may later switch it to the disabled style.
        boolean downloaded = FileUtil.hasBookCover(bookId);
        tvRead.setBackgroundResource(downloaded ? R.drawable.bg_book_read_enabled : R.drawable.bg_book_read_download);
        tvRead.setTextColor(downloaded ? Color.WHITE : 0xFF2CBAFF);

        // Basket and assign buttons are shown only for a teacher with currentRole 0 and subject_id
        // "1". With no current teacher, their visibility is left as the layout sets it.
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            if(teacher.currentRole == 0 && TextUtils.equals("1",teacher.subject_id)){
                tvAddBasket.setVisibility(View.VISIBLE);
                tvAssignTask.setVisibility(View.VISIBLE);
            }else{
                tvAddBasket.setVisibility(View.GONE);
                tvAssignTask.setVisibility(View.GONE);
            }


        }

        inBasket = bookBasketManager.hasBasketBook(bookId);
        tvAddBasket.setText(inBasket ? "移出作业筐" : "加入作业筐");

        presenter.loadBookDetail(bookId);
    }

    /**
     * A missing "bid" extra leaves bookId at 0.
     */
    private void loadIntentArgs() {
        bookId = getIntent().getIntExtra("bid", 0);
        String typeName = getIntent().getStringExtra("typeName");
    }


    private int titleThreshold;
    private boolean titleShown;
    /**
     * Opens the page from an existing task; startWithFlags with true is for callers that need a
     * new task.
     */
    public static void start(Context context, int bid, String typeName) {
        startWithFlags(context, bid, typeName, false);
    }

    /**
     * Fills the page from the loaded detail. It also stores the state the download code needs:
     * bookDetail, downloadTag and downloadBean.
     */
    @Override
    public void showBookDetail(BookDetailEntity bookDetail) {
        trackManager.trackBookDetail(context,bookDetail);

        clPortrait.setVisibility(View.VISIBLE);
        clLandscape.setVisibility(View.GONE);

        ImageLoader2.loadImage(this, bookDetail.pic, rivPortraitPic);

        tvBookName.setText(bookDetail.book_name);
        tvTheme.setText(joinThemes(bookDetail.theme_info));

        int wordNum = bookDetail.words_num;
        // A count of 0 is treated as unknown and the row is hidden instead of showing zero.
        if (wordNum == 0) {
            tvWordCount.setVisibility(View.GONE);
        } else {
            tvWordCount.setText(TextUtils.concat("字数：", String.valueOf(wordNum)));
        }

        tvAuthor.setText(bookDetail.author);
        tvIntroduction.setText(bookDetail.intro);

        // 语文的图书出版社机推荐理由可能没有，不展示
        if (TextUtils.isEmpty(bookDetail.press)) {
            tvPublishTitle.setVisibility(View.GONE);
            tvPublisher.setVisibility(View.GONE);
        } else {
            tvPublishTitle.setVisibility(View.VISIBLE);
            tvPublisher.setVisibility(View.VISIBLE);
            tvPublisher.setText(bookDetail.press);
        }

        if (TextUtils.isEmpty(bookDetail.recommend_reason)) {
            tvCommendTitle.setVisibility(View.GONE);
            tvRecommendReason.setVisibility(View.GONE);
        } else {
            tvCommendTitle.setVisibility(View.VISIBLE);
            tvRecommendReason.setVisibility(View.VISIBLE);
            tvRecommendReason.setText(bookDetail.recommend_reason);
        }

        this.bookDetail = bookDetail;
        // For example, bookId 42 gives "book_42", so the file is saved as "book_42.zip" in the
        // bookReading cache directory.
        downloadTag = "book_" + bookId;
        downloadBean = DownloadManager.wrapDownloadBean(this.bookDetail);

        // Subscribing here, before any tap, lets a download already running for this zip URL show
        // up in the progress bar.
        observeDownload();

        // Overrides the style set in initViews so a book with no zip looks disabled; tapping it
        // then shows the notice dialog.
        if (TextUtils.isEmpty(bookDetail.zipfile)) {
            tvRead.setBackgroundResource(R.drawable.bg_book_read_disabled);
            tvRead.setTextColor(Color.WHITE);
        }



        List<QuizEntity> quiz = bookDetail.quiz;
        // With no quiz the answer button is hidden, and the read button and progress bar are tied
        // to both edges of clBookPart so they span its full width.
        if (quiz== null || quiz.size()==0){ //没有题目时隐藏
            tvAnswer.setVisibility(View.GONE);

            ConstraintSet set = new ConstraintSet();
            set.clone(clBookPart);

            set.connect(rpbDownload.getId(), ConstraintSet.START, clBookPart.getId(), ConstraintSet.START);
            set.connect(rpbDownload.getId(), ConstraintSet.END, clBookPart.getId(), ConstraintSet.END);

            set.connect(tvRead.getId(), ConstraintSet.START, clBookPart.getId(), ConstraintSet.START);
            set.connect(tvRead.getId(), ConstraintSet.END, clBookPart.getId(), ConstraintSet.END);

            set.applyTo(clBookPart);
        }else{
            tvAnswer.setVisibility(View.VISIBLE);
            tvAnswer.setBackgroundResource(R.drawable.bg_book_read_enabled);

            // With a quiz, the right edge of the read button and progress bar moves to
            // centerHolder's start. This keeps them in the left half, beside the answer button.
            ConstraintSet set = new ConstraintSet();
            set.clone(clBookPart);

            set.connect(rpbDownload.getId(), ConstraintSet.END, centerHolder.getId(), ConstraintSet.START);
            set.connect(tvRead.getId(), ConstraintSet.END, centerHolder.getId(), ConstraintSet.START);
            set.applyTo(clBookPart);
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
     */
    public static void startWithFlags(Context context, int bid, String typeName, boolean newTask) {
        Intent intent = new Intent(context, BookDetailChineseActivity.class);

        intent
                .putExtra("bid", bid)
                .putExtra("typeName", typeName);

        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Applies one filtered download event to the UI and to the saved download status. Events whose
     * total size is not yet known, 0 or less, are ignored entirely.
     */
    private void onDownloadStatus(int curFlag, DownloadStatus status) {
        if (status.getTotalSize() <= 0)
            return;

        switch (curFlag) {
            case DownloadFlag.WAITING:
                // Records status 1 for this book through DownloadManager while the task waits.
                DownloadManager.getInstance().saveStatus(bookBasketManager,downloadBean, 1);
                break;
            case DownloadFlag.COMPLETED: //下载完成
                LogUtil.logWithTag("JGeekDev", "download completed");
                rpbDownload.setProgress(100);
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setBackgroundResource(R.drawable.bg_book_read_enabled);
                tvRead.setTextColor(Color.WHITE);

                // Removes the finished task for zipfile from the download service, with false as
                // the second argument, before unpacking the archive named by downloadTag.
                downloadRepository.deleteServiceDownload(bookDetail.zipfile, false)
                        .subscribe();

                DownloadManager.getInstance().unzip(downloadTag, new DownloadCallback() {

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        DownloadManager.getInstance().saveStatus(bookBasketManager,downloadBean, 4);
                        // After a successful unzip, status 4 is saved. The reader opens only if
                        // this screen is still the top activity, so no jump happens once the user
                        // has moved on.
                        if (DeviceUtils.isTopActivity(BookDetailChineseActivity.class.getName())) { //处在阅读页不跳了
                            ChReadActivity.start(context, bookDetail);
                        }
                    }

                    @Override
                    public void onFailure() {
                        LogUtil.logInfo("语文绘本文件解压失败");
                    }
                });
                break;
            // Both started and paused events hide the read button and show the event's percent,
            // e.g. 35.7 is shown as 35.
            case DownloadFlag.STARTED:
            case DownloadFlag.PAUSED:
                tvRead.setVisibility(View.GONE);
                int percent = (int) status.getPercentNumber();
                rpbDownload.setProgress(percent);
                break;
            // A failure resets the bar to 0 and shows the read button again, so another tap
            // restarts the download.
            case DownloadFlag.FAILED:
                rpbDownload.setProgress(0);
                tvRead.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Disposing the status subscription stops events from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * titleShown makes each crossing of titleThreshold set the title once rather than on every
     * scroll step. For example, with a threshold of 100 px, scrolling to 120 shows the book name,
     * and going back to 80 clears it.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (bookDetail == null) {
            return;
        }

        if (scrollY >= titleThreshold) {
            if (!titleShown) {
                titleShown = true;
                tvTitleTitle.setText(bookDetail.book_name);
            }
        } else {
            if (titleShown) {
                titleShown = false;
                tvTitleTitle.setText("");
            }
        }
    }
}
