/*
 * Feeds the home screen: it loads classes, teacher info, banners, home config, awards, dialogs and
 * snow-bean data from several injected services, and most calls move the result onto the Android
 * main thread before reaching HomeView. attachView links the presenter to the app event bus. A
 * class change reloads the teacher and sets lastEventTag, and the next successful teacher load
 * posts a CompleteFinishEvent carrying either that tag or the view's class name. checkUpdate calls
 * loadTeacherInfo in three cases: when parsing yields nothing, from its error listener, and from
 * the callback given to execute.
 */
package com.syrorio.razT.presenter;

import android.content.Context;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.view.HomeView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.ClassChangedEvent;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.razT.util.json.JsonFileLoader;
import com.syrorio.razT.util.update.ApiRequestFactory;
import com.syrorio.razT.util.update.UpdateError;

import lib.common.core.SpeechConfig;
import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.EventObject;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClientUpgrade;
import raz.syrorio.razcommonlib.entity.ExchangeRole;

public class HomePresenter2 extends BasePresenter<HomeView>{
    @Inject
    ApiRepository loginRepo; // 教师信息
    @Inject
    AppPreferences userCache; // token
    /**
     * Passed to SessionCache.bindTeacher together with each teacher that loads successfully.
     */
    @Inject
    LocalDataStore roleStore;
    @Inject
    SessionCache teacherStore;
    @Inject
    ClassGroupService reportRepo; // 班级组
    @Inject
    MedalRemote taskRepo; // 任务系统
    @Inject
    BookService commonRepo;
    @Inject
    HomeService homeRepo;

    @Inject
    public HomePresenter2() {
    }
    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(CompleteFinishEvent.class)
                .subscribe(event -> {
                    // The check compares simple class names. An event posted for a HomeView of
                    // another class, or one carrying the class-change tag, calls showHomeRetry.
                    if (!view.getClass().getSimpleName().equals(event.tag)) {
                        view.showHomeRetry();
                    }
                })
        );
        // After a class change, the next successful teacher load posts the tagged CompleteFinishEvent.
        disposables.add(EventBus.getDefault().toObservable(ClassChangedEvent.class)
                .subscribe(event -> {
                    loadTeacherInfo();
                    // Marks the next teacher load as the one that follows a class change.
                    // loadTeacherInfo sets the field back to null after it posts the tagged event
                    // once.
                    lastEventTag = "EventUpdateKlass";
                })
        );
        // Every EventObject on the bus arrives here; only one whose source's toString equals
        // validateSuccess calls showHomeRetry.
        disposables.add(EventBus.getDefault().toObservable(EventObject.class)
                .subscribe(event -> {
                    if ("validateSuccess".equals(event.getSource().toString())) {
                        view.showHomeRetry();
                    }
                })
        );
        // Each ExchangeRole posted on the bus is passed straight to the view.
        disposables.add(EventBus.getDefault().toObservable(ExchangeRole.class)
                .subscribe(view::showExchangeRole)
        );
    }

    /**
     * This is the tag posted after a class change. It equals the literal that the
     * ClassChangedEvent handler writes into lastEventTag.
     */
    public static String EVENT_UPDATE_TAG = "EventUpdateKlass";
    /**
     * The field starts empty and becomes null after use. Both values fail the equals check in
     * loadTeacherInfo, so a plain teacher load posts the event named after the view.
     */
    private String lastEventTag = "";

    /**
     * Both callbacks check view again, since it can be detached by the time the result arrives. On
     * error the message is toasted and loadHomeDialog runs as a follow-up.
     */
    public void loadKlasses() {
        if (view == null) {
            return;
        }
        disposables.add(
                reportRepo.getKlassOverview().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> {
                            if (view == null) {
                                return;
                            }
                            view.showKlasses(res.data);
                        }, error -> {
                            if (view == null) {
                                return;
                            }
                            view.showToast(error.getMessage());
                            loadHomeDialog();
                        })
        );
    }

    /**
     * A null data body shows nothing, and errors are only logged.
     */
    public void loadHomeDialog() {
        disposables.add(
                homeRepo.getHomeDialog().observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    if (res.data != null) {
                        view.showHomeDialog(res.data);
                    }
                }, error -> LogUtil.logInfo(error.getMessage()))
        );
    }

    /**
     * The snow-bean payload is shown only when it is non-null; failures are logged and the user
     * sees nothing.
     */
    public void loadHomepageSnowbean() {
        disposables.add(
                taskRepo.loadHomepageSnowbean().observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    if (res.data != null) {
                        view.showHomeSnowBean(res.data);
                    }
                }, error -> LogUtil.logInfo(error.getMessage()))
        );
    }

    /**
     * hideBannerLoading runs before the request, and the error path reverses it with
     * showBannerLoading. On success, currentRole is set to 0 and the teacher is bound into
     * SessionCache with roleStore. The username then becomes the cached user id before showTeacher
     * runs. A null result or null data stops after hideHomeLoading and posts no event.
     */
    public void loadTeacherInfo() {
        view.hideBannerLoading();
        disposables.add(
                loginRepo.getTeacherInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> {
                            view.hideHomeLoading();
                            if (result != null && result.data != null) {
                                result.data.currentRole = 0;
                                SessionCache.bindTeacher(result.data, roleStore);
                                userCache.setUserId(result.data.username);
                                view.showTeacher(result.data);

                                // The event carries the class-change tag once after a class change.
                                // Otherwise it carries this view's name, which the view itself ignores.
                                if (EVENT_UPDATE_TAG.equals(lastEventTag)) {
                                    lastEventTag = null;
                                    EventBus.getDefault().post(new CompleteFinishEvent(EVENT_UPDATE_TAG));
                                } else {
                                    EventBus.getDefault().post(new CompleteFinishEvent(view.getClass().getSimpleName()));
                                }
                            }
                        },
                        error -> {
                            view.showHomeEmpty();
                            view.hideHomeLoading(); // 隐藏首页的loading
                            view.showBannerLoading(); // 显示头部Loading
                            view.showErrorMessage(error.getMessage());
                        })
        );
    }

    /**
     * Fetches awards and passes non-null data to showAwards; bindAccount calls this after its own
     * request succeeds.
     */
    public void loadClassList() {
        disposables.add(homeRepo.getAwards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.data != null) {
                        view.showAwards(res.data);
                    }
                }, error -> LogUtil.logInfo(error.getMessage()))
        );
    }

    /**
     * showHomeEmpty runs on every outcome. A non-empty list shows the banners, an empty or null
     * list passes an empty string to showHomeMessage, and an error passes the error text instead.
     */
    public void loadBanners() {
        disposables.add(homeRepo.getBanners().observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null && result.data.size() > 0) {
                        view.showBanners(result.data);
                    } else {
                        view.showHomeMessage("");
                    }
                    view.showHomeEmpty();
                }, error -> {
                    view.showHomeEmpty();
                    view.showHomeMessage(error.getMessage());
                })
        );
    }


    /**
     * An error passes null to showHomeData, so the view must accept null there. A success with
     * null data does not call showHomeData at all.
     */
    public void loadJsonData() {
        disposables.add(
                homeRepo.getHomeConfig().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (result.data != null) {
                                view.showHomeData(result.data);
                            }
                        }, error -> {
                            view.showHomeData(null);
                            LogUtil.logInfo(error.getMessage());
                        })
        );
    }

    /**
     * Refreshing is set true only when data exists and its flag equals 1, and false in every other
     * successful case. This subscription has no observeOn to the main thread.
     */
    public void checkNoLoginStudent() {
        disposables.add(
                loginRepo.getNoLoginStudent().subscribe(result -> {
                    if (result.data != null && result.data.flag == 1) {
                        view.setRefreshing(true);
                    } else {
                        view.setRefreshing(false);
                    }
                }, error -> LogUtil.logInfo(error.getMessage()))
        );
    }


    /**
     * Returns at once when SpeechConfig.skipUpdateCheck is set. Otherwise the request carries the
     * stored user token, has caching on and allows one retry.
     */
    public void checkUpdate(Context context) {
        if (SpeechConfig.skipUpdateCheck) {
            return;
        }
        ApiRequestFactory.RequestBuilder request = ApiRequestFactory.newRequest(context);
        request.setUrlWithToken(AppModule.host("https://api.example") + "/api/student/v1/util/version-info",
                userCache.getUserToken());

        request.setCacheEnabled(true);
        request.setMaxRetries(1);
        // hasUpdate becomes true only when the server's android_version is greater than the
        // built-in number. For example, a value one above it sets true, and an equal value leaves
        // false; updateData then runs on the parsed data.
        request.setDataParser(json -> {
            ClientUpgrade upgrade = JsonFileLoader.fromJson(json, ClientUpgrade.class);
            if (upgrade != null) {
                // compared against the installed version code
                upgrade.data.hasUpdate = 202002170 < upgrade.data.android_version;
                upgrade.data.updateData();
            } else {
                // A failed parse still starts the teacher load, and the parser then returns null.
                loadTeacherInfo();
            }
            return upgrade != null ? upgrade.data : null;
        });

        request.setListener((UpdateError error) -> {
            // Error code 1002 is kept from the user, but any error still reloads the teacher as
            // long as a view is attached.
            if (error.code != 1002 && view != null) {
                view.showErrorMessage(error.getMessage());
            }
            if (view != null) {
                loadTeacherInfo();
            }
        });

        // The callback passed to execute also loads teacher info.
        request.execute(() -> loadTeacherInfo());
    }

    /**
     * classCode and actId go to getActivityInfo. The response is never read; success only
     * refreshes the awards through loadClassList.
     */
    public void bindAccount(String classCode, String actId) {
        disposables.add(homeRepo.getActivityInfo(classCode, actId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    loadClassList();
                }, error -> LogUtil.logInfo(error.getMessage()))
        );
    }
}
