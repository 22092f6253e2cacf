/*
 * Loads a class overview list for a KlassView2 and shares a book to a class. attachView reloads
 * the list on every ClassChangedEvent. It also calls showKlassRetry for successful EventMessage
 * posts whose source is not CommendSelectKlassActivity. shareKlass posts an EventMessage tagged
 * with that activity's simple name. Its own post is therefore ignored by this presenter's listener
 * while other subscribers still receive it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.event.ClassChangedEvent;
import com.syrorio.razT.util.event.EventMessage;
import com.syrorio.razT.view.KlassView2;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class SharePresenter2 extends BasePresenter<KlassView2> {
    @Inject
    ClassGroupService klassRepository;

    @Inject
    BookService userRepository;

    @Inject
    public SharePresenter2() {
    }

    @Override
    public void attachView(KlassView2 view) {
        super.attachView(view);
        // A class change triggers a full reload, which itself returns early if the view is gone.
        disposables.add(EventBus.getDefault().toObservable(ClassChangedEvent.class)
                .subscribe(event -> loadKlasses()));
        // The source is compared against CommendSelectKlassActivity's simple name, the same tag
        // shareKlass sets, so this presenter's own shares do not trigger showKlassRetry here.
        disposables.add(EventBus.getDefault().toObservable(EventMessage.class)
                .subscribe(eventMessage -> {
                    // 分享成功
                    if (eventMessage.success && !eventMessage.source.equals(CommendSelectKlassActivity.class.getSimpleName())) {
                        view.showKlassRetry();
                    }
                }));
    }

    /**
     * Returns without a request when no view is attached; both callbacks check the view again
     * because they run after this check.
     */
    public void loadKlasses() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(klassRepository.getKlassOverview()
                .subscribe(result -> {
                            if (view == null) {
                                return;
                            }
                            view.showProgress();
                            view.hideKlassLoading();
                            // hideKlassLoading runs first; null and empty lists both lead to
                            // showKlassEmpty rather than showKlasses.
                            if (result.data != null && result.data.size() > 0) {
                                view.showKlasses(result.data);
                            } else {
                                view.showKlassEmpty();
                            }
                        },
                        throwable -> {
                            if (view == null) {
                                return;
                            }
                            // On failure the view gets showKlassLoading rather than an empty or
                            // list state, and the error is only logged.
                            view.showKlassLoading();
                            view.showProgress();
                            LogUtil.logInfo(throwable.getMessage());
                        }));
    }

    /**
     * There is no view check, so a view must be attached; besides the caller's values the
     * repository call receives the fixed arguments "3" and 1.
     */
    public void shareKlass(int bookId, String classId, String teacherId, String lanId, String coverUrl) {
        view.hideProgress();
        disposables.add(userRepository.getRecommendedBooksByBid(bookId, classId, teacherId, "3",lanId,coverUrl,1)
                .subscribe(ret -> {
                    view.showProgress();
                    if(ret.data != null){
                        // ret.data is parsed as an integer: a value above 0 shows the success
                        // toast and posts the tagged EventMessage, 0 or below shows a failure
                        // toast, and null data shows no toast.
                        if(Integer.parseInt(ret.data) > 0){
                            ToastUtils.showCenterToast("\u5206\u4eab\u6210\u529f");
                            EventBus eventBus = EventBus.getDefault();
                            EventMessage eventMessage = new EventMessage(true);
                            eventMessage.setSource(CommendSelectKlassActivity.class.getSimpleName());
                            eventBus.post(eventMessage);
                        }else{
                            ToastUtils.showToast("\u5206\u4eab\u5931\u8d25");
                        }
                    }
                    // showKlassRetry runs after every success outcome as well as after errors.
                    view.showKlassRetry();
                }, throwable -> {
                    view.showProgress();
                    LogUtil.logInfo(throwable.getMessage());
                    view.showErrorMessage(throwable.getMessage());
                    view.showKlassRetry();
                }));
    }

}
