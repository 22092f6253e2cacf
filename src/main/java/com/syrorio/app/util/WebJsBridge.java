/*
 * Receives action strings from a web page, parses each with DeepLink.parse, and dispatches on its
 * handleName. The actions exit or go back, reload, open native screens, share content or save an
 * image. The parsed link is kept in the deepLink field, and every private handler and every share
 * and permission callback reads its parameters from it. A later handleAction call therefore
 * replaces what a still-pending callback will see. Sharing runs either through a ShareAction share
 * board or, for displayType 2, through a custom OptionMenuDialog whose choice goes back to
 * WebActivity. One route is delegated to the RouteListener.
 */
package com.syrorio.app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.OptionMenuDialog;
import com.syrorio.razT.customview.X5WebView;
import com.syrorio.razT.ui.activity.AnalysisStudentOverviewActivity;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.ui.bean.DeepLink;
import com.syrorio.razT.util.event.TabEvent;
import com.syrorio.razT.util.toast.PermissionToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import framework.rx.event.bus.EventBus;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WebJsBridge {
    private WebActivity activity;
    private X5WebView webView;
    /**
     * Created on the first custom share panel and reused afterwards. Its listener is replaced on
     * every show, so it always captures the current usernames.
     */
    private OptionMenuDialog dialog;
    /**
     * Must be set through setRouteListener before a page asks for the WakeEarsActivityGradeList
     * route, which calls it without a null check.
     */
    private RouteListener routeListener;
    private AppPreferences appPreferences;
    /**
     * Overwritten by each handleAction call, including calls that are then rejected.
     */
    private DeepLink deepLink;
    private EventTracker eventTracker;

    /**
     * Stores collaborators only; deepLink stays null until handleAction runs, and routeListener
     * until setRouteListener runs.
     */
    public WebJsBridge(WebActivity activity, X5WebView webView, AppPreferences appPreferences, EventTracker eventTracker) {
        this.activity = activity;
        this.webView = webView;
        this.appPreferences = appPreferences;
        this.eventTracker = eventTracker;
    }

    /**
     * Records the click with the usernames from the current link, then shows the option dialog.
     * Each branch of the selection handler records the chosen channel as a second event.
     */
    private void showSharePanel() {

        String usernames = deepLink.data.getString("usernames");

        eventTracker.trackProperty(activity, "作业分享页面—点击去分享", "分享学生", usernames);

        if (dialog == null) {
            dialog = new OptionMenuDialog();
        }
        dialog.setListener(new OptionMenuDialog.OptionListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions 0 to 3 pick a specific platform and reach activity.shareCommended with
                // mode 2. Positions 4 and 5 both map to MORE and are told apart below.
                SHARE_MEDIA share = null;
                if (position == 0) {
                    share = SHARE_MEDIA.WEIXIN;
                } else if (position == 1) {
                    share = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (position == 2) {
                    share = SHARE_MEDIA.QQ;
                } else if (position == 3) {
                    share = SHARE_MEDIA.QZONE;
                } else if (position == 4 || position == 5) {
                    share = SHARE_MEDIA.MORE;
                }
                if (share == SHARE_MEDIA.MORE) {
                    // Position 4 calls shareCommended with MORE and mode 1. Position 5 instead
                    // opens PublishTaskTestActivity with the activity's bid, its commended entity
                    // and the usernames.
                    if (position == 4) {
                        activity.shareCommended(share, usernames, 1);

                        eventTracker.trackProperty(activity, "作业分享页面—选择点击去分享", "分享渠道", "作业组");
                    } else {
                        PublishTaskTestActivity.startWithCommended(activity, activity.getBid(), activity.getCommendedEntity(), usernames);

                        eventTracker.trackProperty(activity, "作业分享页面—选择点击去分享", "分享渠道", "其他组");
                    }

                } else {
                    activity.shareCommended(share, usernames, 2);
                    eventTracker.trackProperty(activity, "作业分享页面—选择点击去分享", "分享渠道", share.getName());
                }
            }
            @Override
            public void onCancel() {

            }
        });
        dialog.show(activity);
    }

    public void setRouteListener(RouteListener routeListener) {
        this.routeListener = routeListener;
    }

    public interface RouteListener {
        void onRouteRequested(String route);
    }

    /**
     * An empty route returns before markNeedReload. Every other route, including unknown ones
     * handed to Navigator, reaches markNeedReload after the switch.
     */
    private void handleRoute() {
        String route = deepLink.data.getString("route");
        if (TextUtils.isEmpty(route)) {
            return;
        }
        switch (route) {
            case "homePage":
                // The tab choice travels over the event bus while MainActivity is started with the
                // same argument 0 either way, so homePage selects tab 0 and bookRoom tab 1.
                EventBus.getDefault().post(new TabEvent().setTab(0));
                MainActivity.start(activity, 0);
                break;
            case "bookRoom":
                EventBus.getDefault().post(new TabEvent().setTab(1));
                MainActivity.start(activity, 0);
                break;
            case "BookDetailActivity": {
                int bid = deepLink.data.getIntValue("bid");
                int orientation = deepLink.data.getIntValue("orientation");
                BookDetailActivity.start(activity, bid, orientation, "bookstore");
                break;
            }
            case "BookDetailChineseActivity": {
                String type = deepLink.data.getString("type");
                int bid = deepLink.data.getIntValue("bid");
                BookDetailChineseActivity.start(activity, bid, "bookstore");
                break;
            }
            case "AnalysisStudentOverviewActivity": {
                String classCode = deepLink.data.getString("classCode");
                String className = deepLink.data.getString("className");
                int period = deepLink.data.getIntValue("period");
                AnalysisStudentOverviewActivity.start(activity, classCode, className, period);
                break;
            }
            case "WakeEarsActivityGradeList":
                routeListener.onRouteRequested("WakeEarsActivityGradeList");
                break;
            // Any other route is treated as an activity name for Navigator.openActivityByName. For
            // example, data {route: X, bid: 12} produces an intent whose bid extra is 12. bid is
            // attached only when the key is present.
            default:
                Intent intent = new Intent();
                if (deepLink.data.containsKey("bid")) intent.putExtra("bid", deepLink.data.getIntValue("bid"));
                Navigator.openActivityByName(activity, route, appPreferences, intent);
                break;
        }
        activity.markNeedReload();
    }

    /**
     * Saves the image at data.url under data.fileName through ImageLoader2 and reports the outcome
     * as a toast or an error message. The subscription is handed to activity.bindDisposable.
     */
    private void saveImage() {
        String url = deepLink.data.getString("url");
        String fileName = deepLink.data.getString("fileName");
        ImageLoader2.saveImage(activity, url, fileName, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable bd) {
                activity.bindDisposable(bd);
                activity.hideProgress();
            }

            @Override
            public void onNext(String value) {
                activity.showProgress();
                activity.showToast("保存图片成功");
            }

            @Override
            public void onError(Throwable e) {
                activity.showProgress();
                activity.showErrorMessage("保存图片失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void showShareBoard() {
        // displayType 2 goes to the custom panel, 1 offers WEIXIN and QQ only, and any other value
        // offers four platforms.
        int type = deepLink.data.getIntValue("displayType");
        if (type == 2) {
            showSharePanel();
            return;
        }
        final SHARE_MEDIA[] displaylist;
        if (type == 1) {
            displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.QQ};
        } else {
            displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE};
        }
        new ShareAction(activity)
                .setShareboardclickCallback((snsPlatform, media) -> {
                    // Tapping an app that is not installed only shows a toast. Otherwise
                    // shareContent runs with user_share 0, so no share_id is added to the link,
                    // and the activity's updateWebPage follows.
                    if (!UMShareAPI.get(activity).isInstall(activity, media)) {
                        ToastUtils.showToast("没有安装该应用");
                        return;
                    }
                    shareContent(media, 0);
                    activity.updateWebPage();
                })
                .setDisplayList(displaylist)
                .open();
    }

    /**
     * Returns false only when parsing fails, handleName is empty or data is null. Any other action
     * returns true, including a handleName that no case matches and that therefore does nothing.
     */
    public boolean handleAction(String action) {
        deepLink = DeepLink.parse(action);
        if (deepLink == null || TextUtils.isEmpty(deepLink.handleName) || deepLink.data == null) {
            return false;
        }
        switch (deepLink.handleName) {
            case "exitPage":
                goBackOrExit();
                break;
            case "goWebFirst":
                activity.reloadPage();
                break;
            case "go2Page":
                handleRoute();
                break;
            case "share":
                // Both storage permissions must be granted. If either is refused, the share board
                // is not shown and a toast explains why.
                Dexter.withActivity(activity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(new BaseMultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    showShareBoard();
                                } else {
                                    PermissionToast.show(activity, "您拒绝给予权限，分享将无法正常使用");
                                }
                            }
                        })
                        .check();
                break;
            case "saveImage2Gallery":
                // Same two-permission gate as share, here guarding the gallery save.
                Dexter.withActivity(activity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(new BaseMultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    saveImage();
                                } else {
                                    PermissionToast.show(activity, "您拒绝给予权限，无法保存图片到相册");
                                }
                            }
                        })
                        .check();
                break;
        }
        return true;
    }

    /**
     * Walks back through the WebView history first and finishes the activity only when there is no
     * earlier page.
     */
    private void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Needs at least one of url or image in the current link; otherwise it returns silently. With
     * no image, the bundled share_default_image resource is the picture. With an image URL, that
     * URL is both picture and thumbnail. With no url, the picture alone is shared; otherwise a web
     * link is built around it.
     */
    public void shareContent(SHARE_MEDIA platform, int user_share) {
        String url = deepLink.data.getString("url");
        String title = deepLink.data.getString("title");
        String content = deepLink.data.getString("content");
        String image = deepLink.data.getString("image");
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(image)) {
            return;
        }
        UMImage bitmap;
        if (TextUtils.isEmpty(image)) {
            bitmap = new UMImage(activity, R.mipmap.share_default_image);
        } else {
            bitmap = new UMImage(activity, image);
            bitmap.setThumb(new UMImage(activity, image));
        }
        ShareAction action = new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    // Users see only the toasts from these callbacks. A successful share also
                    // calls activity.showNoAward().
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.logInfo("----share start");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.logInfo("----share result");
                        ToastUtils.showLongToast("分享成功");
                        activity.showNoAward();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.logInfo("----share error----" + throwable.getMessage());
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.logInfo("----share cancel");
                        ToastUtils.showLongToast("取消分享");

                    }
                });
        if (TextUtils.isEmpty(url)) {
            action.withMedia(bitmap).share();
        } else {
            String share_url = deepLink.data.getString("url");
            // Chooses ? or & depending on whether the URL already has a query. For example, a url
            // ending in p?id=5 with user_share 3 gains &source= plus platform.toString(), then
            // &share_id=3. share_id can always use & because source was added first.
            if (share_url.contains("?")) {
                share_url = share_url + "&source=" + platform.toString();
            } else {
                share_url = share_url + "?source=" + platform.toString();
            }
            if (user_share > 0) {
                share_url = share_url + "&share_id=" + user_share;
            }

            //url转码
            share_url = Uri.encode(share_url, "@#&=*+-_.,:!?()/~'%");

            // share_url has been passed through Uri.encode. It leaves letters, digits, the default
            // unreserved marks and the listed characters alone, so separators such as :/?&= and
            // existing % escapes survive while spaces and non-ASCII text become percent-escapes.
            // The web card carries title, content and the picture.
            action.withMedia(new UMWeb(share_url, title, content, bitmap)).share();
        }

    }
}
