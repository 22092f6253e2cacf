/*
 * Presenter for a share-and-award screen that combines three services. ClassGroupService supplies
 * class award overviews, HomeService supplies awards and activity feedback, and BookService
 * records a share. attachView listens for EventMessage and calls showNoAward only for successful
 * messages whose source equals CommendSelectKlassActivity's simple name. submitFeedback reloads
 * awards through loadHomework when its response code is 0, and shareToPlatform turns the numeric
 * string it receives into either a toast or a per-platform result. getCompositeDisposable hands
 * the shared container to callers.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.view.ShareAwardView;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.event.EventMessage;

import com.umeng.socialize.bean.SHARE_MEDIA;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class SharePresenter extends BasePresenter<ShareAwardView> {
    /**
     * Typed ClassGroupService and used by loadKlasses for the class overview.
     */
    @Inject
    ClassGroupService userRepository;

    /**
     * Typed HomeService and used by loadHomework and submitFeedback.
     */
    @Inject
    HomeService klassRepository;

    /**
     * The BookService is used only by shareToPlatform.
     */
    @Inject
    BookService shareRepository;

    @Inject
    SharePresenter() { }

    @Override
    public void attachView(ShareAwardView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(EventMessage.class)
                .subscribe(eventMessage -> {
                    // success is tested first, so source is read only for successful messages and
                    // must then be non-null, since equals is called on it.
                    if (eventMessage.success && eventMessage.source.equals(CommendSelectKlassActivity.class.getSimpleName())) {
                        view.showNoAward();
                    }
                }));
    }

    public void loadKlasses() {
        // Without an attached view no overview request is sent.
        if (view == null) {
            return;
        }

        disposables.add(userRepository.getKlassOverview()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(klassEntityResultEntity -> {
                    if (view == null) {
                        return;
                    }

                    // A null list, an empty list and a failed request all end in showKlassAwards
                    // with a new empty list, so an attached view always receives a non-null list.
                    if (klassEntityResultEntity.data != null && klassEntityResultEntity.data.size() > 0) {
                        view.showKlassAwards(klassEntityResultEntity.data);
                    } else {
                        view.showKlassAwards(new ArrayList<>());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }

                    view.showToast(throwable.getMessage());
                    view.showKlassAwards(new ArrayList<>());
                }));
    }

    /**
     * This method does not check view, so a view must be attached when an award result with
     * non-null data arrives.
     */
    public void loadHomework() {
        disposables.add(klassRepository.getAwards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        view.showAwards(result.data);
                    } else {
                        // When data is null, the server's message is shown as a toast instead.
                        ToastUtils.showToast(result.message);
                    }
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));
    }

    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    /**
     * Sends content and contact through getActivityInfo. On code 0 the awards are fetched again
     * through loadHomework; otherwise the response message is toasted.
     */
    public void submitFeedback(String content, String contact) {
        disposables.add(klassRepository.getActivityInfo(content, contact).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            if (info.code == 0) {
                loadHomework();
            } else {
                ToastUtils.showToast(info.message);
            }
        }, throwable -> {
            ToastUtils.showToast(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    /**
     * Requires an attached view, because view is called before the request and in both callbacks
     * without a null check.
     */
    public void shareToPlatform(SHARE_MEDIA platform, int bookId, String klassIds, String startTime, String endTime, String opType, String testId, int shareFrom) {
        view.hideProgress();

        disposables.add(shareRepository.getRecommendedBooksByBid(bookId, klassIds, startTime, endTime, opType, testId, shareFrom)
                .subscribe(result -> {
                    view.showProgress();
                    // A null data string skips all feedback apart from showProgress.
                    if (result.data != null) {
                        // data must be a decimal integer string. For example, "3" gives 3 and goes
                        // to the platform branch, "0" or a negative value shows the else-branch
                        // toast, and a non-numeric string throws NumberFormatException inside this
                        // callback.
                        int resultCode = Integer.parseInt(result.data);
                        if (resultCode > 0) {
                            // SHARE_MEDIA.MORE is handled here with a long toast and showNoAward;
                            // every other platform receives the parsed code through
                            // showShareResult.
                            if (platform == SHARE_MEDIA.MORE) {
                                ToastUtils.showLongToast("分享成功");
                                view.showNoAward();
                            } else {
                                view.showShareResult(platform, resultCode);
                            }
                        } else {
                            ToastUtils.showToast("分享失败");
                        }
                    }
                }, throwable -> {
                    view.showProgress();
                    LogUtil.logInfo(throwable.getMessage());
                    ToastUtils.showToast("分享失败");
                }));
    }
}
