/*
 * Shows a web page in a screen. The final address is built from the launch extras and a query
 * flag, then loaded with progress, error and timeout handling. Callers make the launch intent
 * through IntentBuilder or the static start methods. initViews creates the state helper and the
 * script bridge before initWebView runs, because the page callbacks show states through the helper
 * and hand links to the bridge. Each page start arms a 90-second timer and each page finish
 * cancels it, while loadError stops a failed page from being switched back to content. Route
 * requests from the bridge and callbacks from the share presenter drive the class picker and share
 * results, which go back to the page as script calls.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.X5WebView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.SharePresenter;
import com.syrorio.razT.view.ShareAwardView;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.WebJsBridge;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

/**
 * 外链web页面.
 */
public class WebActivity extends BaseLoadingActivity implements WebJsBridge.RouteListener, ShareAwardView {
    /**
     * Progress bar shown during page loads; it is hidden again at 100 percent or when the load
     * times out.
     */
    @BindView(R.id.pb_web_view)
    ProgressBar pbWebView;
    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.rl_web_container)
    RelativeLayout rlWebContainer;
    /**
     * Supplies the user token added to reading-site addresses, and is also handed to the script
     * bridge.
     */
    @Inject
    AppPreferences userManager;
    @Inject
    EventTracker appConfig;
    /**
     * Presenter for the class list and sharing; it is attached in initViews and detached in
     * onDestroy.
     */
    @Inject
    SharePresenter webPresenter;
    /**
     * Final loaded address, including the added timestamp, token and version parameters; the retry
     * button and reloadPage reuse it.
     */
    private String url;
    /**
     * Set on a load error or timeout so onPageFinished does not show content over the error state;
     * only the retry button clears it.
     */
    private boolean loadError;
    /**
     * Set by markNeedReload; onResume then asks the page to renew itself, which clears it.
     */
    private boolean needReload;
    /**
     * Set by reloadPage so the next history update clears older entries, leaving the reloaded page
     * first in history.
     */
    private boolean clearHistoryPending;
    private StateLayoutHelper loadingHelper;
    private WebJsBridge webBridge;
    /**
     * The single pending 90-second load timer; a new one is made only when none is active.
     */
    private io.reactivex.observers.DisposableObserver<Long> timeoutObserver;
    /**
     * Zero means not yet read; getBid fills it from the launch extra on demand.
     */
    private int bid;
    private CommendedEntity commendedEntity;
    /**
     * Class names for the picker, kept index-aligned with klassList so a picked option maps to its
     * class code.
     */
    private ArrayList<String> classNames = new ArrayList<>();
    private ArrayList<KlassEntity> klassList = new ArrayList<>();
    private com.bigkoo.pickerview.view.OptionsPickerView<String> pickerView;

    public static IntentBuilder builder(Context context, String url) {
        return new IntentBuilder(context, url);
    }

    /**
     * Collects launch options and writes them as intent extras; landscape, extendTitle and
     * flagNewTask are written but nothing here assigns them, so they go out as false.
     */
    public static class IntentBuilder extends BaseActivity.IntentLauncher {
        private boolean immersive;
        private boolean darkIcon;
        private boolean landscape;
        private boolean extendTitle;
        private boolean flagNewTask;
        private boolean hasCommended;
        private boolean hideTitleFlag;
        private String url;
        private int bid;
        private CommendedEntity commendedEntity;

        public IntentBuilder(Context context, String url) {
            super(context);
            this.url = url;
        }

        /**
         * Both flags are read back in initViews to set the status bar style.
         */
        public IntentBuilder setStatusBarStyle(boolean immersiveModel, boolean darkIconStyle) {
            immersive = immersiveModel;
            darkIcon = darkIconStyle;
            return this;
        }

        public IntentBuilder hideTitle() {
            hideTitleFlag = true;
            return this;
        }

        /**
         * Marks that bid and entity must be sent; without this call neither extra is written, and
         * getBid later returns 0.
         */
        public IntentBuilder setCommendedInfo(int bid, CommendedEntity entity) {
            hasCommended = true;
            this.bid = bid;
            this.commendedEntity = entity;
            return this;
        }


        @Override
        public Intent createIntent() {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isHideTitle", hideTitleFlag);
            intent.putExtra("isImmersive", immersive);
            intent.putExtra("isDarkIcon", darkIcon);
            intent.putExtra("isLandScape", landscape);
            intent.putExtra("isExtendTitle", extendTitle);
            // Added only after setCommendedInfo, so otherwise getCommendedEntity returns null.
            if (hasCommended) {
                intent.putExtra("bid", bid);
                intent.putExtra("commendedEntity", commendedEntity);
            }
            if (flagNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }

    /**
     * Asks the loaded page to run its renewPage function and ignores the result; clearing
     * needReload stops the next resume from repeating it.
     */
    private void renewWebPage() {
        webView.evaluateJavascript("javascript:renewPage()", value -> {
        });
        needReload = false;
    }

    /**
     * Lays the page under a transparent title bar. It hides the title text and divider, swaps in
     * the icons, drops the container's top margin and pins its top to the status bar holder.
     */
    private void showExtendedTitle() {
        rlCommonTitle.setBackgroundColor(Color.TRANSPARENT);
        bottomLine.setVisibility(View.GONE);
        tvTitleTitle.setVisibility(View.GONE);
        ivTitleBack.setImageResource(R.drawable.nav_back);
        ivRightIcon.setImageResource(R.mipmap.ic_web_title_right);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rlWebContainer.getLayoutParams();
        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        rlWebContainer.setLayoutParams(lp);

        // Removing the margin alone does not move the container; this set re-anchors its top edge
        // to the status bar holder's top.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clRoot);
        constraintSet.connect(rlWebContainer.getId(), ConstraintSet.TOP, statusBarHolder.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(clRoot);
    }

    /**
     * Same top pinning as showExtendedTitle, but the title bar is removed entirely instead of made
     * transparent.
     */
    private void showHiddenTitle() {
        rlCommonTitle.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rlWebContainer.getLayoutParams();
        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        rlWebContainer.setLayoutParams(lp);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clRoot);
        constraintSet.connect(rlWebContainer.getId(), ConstraintSet.TOP, statusBarHolder.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(clRoot);
    }

    private void initWebView() {
        if (getIntent().getBooleanExtra("isLandScape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The extended title wins when both extras are set.
        boolean isExtendTitle = getIntent().getBooleanExtra("isExtendTitle", false);
        boolean isHideTitle = getIntent().getBooleanExtra("isHideTitle", false);
        if (isExtendTitle) {
            showExtendedTitle();
        } else if (isHideTitle) {
            showHiddenTitle();
        }


        url = getIntent().getStringExtra("url");
        // relative paths are resolved against the reading site
        if (!TextUtils.isEmpty(url) && !url.contains("http") && !url.contains("learnhub.example")) {
            // For example "book/1" gets a leading slash, then the reading site's https origin is
            // put in front.
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = "https://reading.learnhub.example" + url;
        }

        // A razflag query value can also pick the title mode. For "?a=1&razflag=hideTitle&b=2" the
        // value is read between "razflag=" and the next "&", giving hideTitle; with no later "&"
        // it runs to the end.
        if (url.indexOf("?") > -1) {
            String params = url.substring(url.indexOf("?"));
            String key = "razflag=";
            String flagName = "";
            int start = params.indexOf(key);
            if (start > -1) {
                int end = params.indexOf("&", start);
                if (end > -1) {
                    flagName = params.substring(start + key.length(), end);
                } else {
                    flagName = params.substring(start + key.length());
                }
                if ("extendTitle".equals(flagName)) {
                    // Makes the status bar translucent with lightStatusBar off before the title
                    // layout changes.
                    statusBarTranslucent = true;
                    lightStatusBar = false;
                    showExtendedTitle();
                } else if ("hideTitle".equals(flagName)) {
                    statusBarTranslucent = true;
                    lightStatusBar = false;
                    showHiddenTitle();
                }
            }
        }
        // A timestamp is always added, which also ensures a "?" exists, so the token and version
        // parameters below can start with "&".
        if (url.contains("?")) {
            url = url + "&timestamp=" + System.currentTimeMillis();
        } else {
            url = url + "?timestamp=" + System.currentTimeMillis();
        }
        // The user token is added only when the host is the reading site or one of its subdomains.
        if (isReadingSiteHost(url)) {
            url = url + "&token=" + userManager.getUserToken();
        }
        url = url + "&app_version=202002170";
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Mixed content mode exists from API 21; compatibility mode lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed 100 percent text zoom keeps page text from following the system font size.
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        // Lets page media start without a tap; the setting exists from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Shown on every progress update and hidden at 100, so it appears again for each
                // new load.
                pbWebView.setVisibility(View.VISIBLE);
                pbWebView.setProgress(newProgress);
                if (newProgress == 100) {
                    pbWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (tvTitleTitle != null) {
                    tvTitleTitle.setText(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // loadError keeps the error state in place, because a failed page still reports
                // that it has finished.
                if (!loadError && loadingHelper != null) {
                    loadingHelper.showContent();
                }
                // Stops the 90-second timer; timeoutObserver is created in startLoadTimeout, so
                // this relies on onPageStarted having run first.
                cancelLoadTimeout();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Arms the timer only if none is pending, so redirects during one load share a
                // single 90-second window.
                startLoadTimeout();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtil.logWithTag("WebDev", "errorCode is the " + errorCode);
                // The error flag is set only while the state helper exists; initViews creates it
                // before the first load.
                if (loadingHelper != null) {
                    loadingHelper.showError();
                    loadError = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityInfo ai = intent.resolveActivityInfo(getPackageManager(),
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if (ai != null && ai.exported) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showLongToast("没有找到电话应用");
                    }
                    return true;
                }
                return webBridge.handleAction(url);
            }
        });
    }

    /**
     * Matches the reading site's domain or any subdomain, ignoring case. A link with no parsed
     * host gives false, and a host that only contains the domain text without the dot boundary
     * does not match.
     */
    private static boolean isReadingSiteHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing free of locale rules such as the Turkish dotted i.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("learnhub.example") || host.endsWith(".learnhub.example");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // Order matters: the state helper and the bridge must exist before initWebView, because
        // page callbacks use both.
        loadingHelper = new StateLayoutHelper(this, rlWebContainer, webView);
        // Retry clears the error flag and reloads the same url, with its original timestamp.
        loadingHelper.setRetryClickListener(view -> {
            loadError = false;
            webView.loadUrl(url);
        });
        setStatusBarFlags(getIntent().getBooleanExtra("isImmersive", false), getIntent().getBooleanExtra("isDarkIcon", false));
        webBridge = new WebJsBridge(this, webView, userManager, appConfig);
        webBridge.setRouteListener(this);
        initWebView();
        webPresenter.attachView(this);

    }

    // shows the error state if the page has not finished loading within 90 seconds
    private void startLoadTimeout() {
        // A fresh timer is built only when the previous one has fired or been disposed; an active
        // timer keeps counting.
        if (timeoutObserver == null || timeoutObserver.isDisposed()) {
            timeoutObserver = new io.reactivex.observers.DisposableObserver<Long>() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {

                }

                // Runs if 90 seconds pass without a page finish. It clears the progress bar, stops
                // the load and shows the error state, and loadError stops a late finish from
                // hiding that error.
                @Override
                public void onNext(Long aLong) {
                    if (loadingHelper != null) {
                        pbWebView.setProgress(0);
                        pbWebView.setVisibility(View.GONE);
                        webView.stopLoading();
                        loadingHelper.showError();
                        loadError = true;
                    }
                }
            };
            // Emits once, delivered on the main thread, so the view changes in onNext are safe to
            // make there.
            Observable.timer(90, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timeoutObserver);
        }
    }

    private void cancelLoadTimeout() {
        timeoutObserver.dispose();
    }

    /**
     * initWebView always adds "timestamp=" and a number. The current milliseconds replace that
     * number alone; the token and app version after it stay.
     */
    private void updateTimestamp() {
        // For example "...?timestamp=100&token=t" becomes "...?timestamp=<now>&token=t";
        // replaceFirst changes only the first match.
        url = url.replaceFirst("timestamp=\\d+", "timestamp=" + System.currentTimeMillis());
    }

    /**
     * Asks the page to run its updatePage function; the result is ignored.
     */
    public void updateWebPage() {
        webView.evaluateJavascript("javascript:updatePage()", value -> {
        });
    }

    public int getBid() {
        // A missing extra yields 0, so while bid stays 0 the extra is read again on each call.
        if (bid == 0) {
            bid = getIntent().getIntExtra("bid", 0);
        }
        return bid;
    }

    public CommendedEntity getCommendedEntity() {
        // Read lazily from the launch extra; the result stays null when setCommendedInfo was not
        // used.
        if (commendedEntity == null) {
            commendedEntity = getIntent().getParcelableExtra("commendedEntity");
        }
        return commendedEntity;
    }

    /**
     * A fresh timestamp makes this address differ from the last one, and the pending clear stops
     * Back from returning to the older copy.
     */
    public void reloadPage() {
        updateTimestamp();
        clearHistoryPending = true;
        webView.loadUrl(url);
    }

    public void markNeedReload() {
        needReload = true;
    }

    /**
     * Back steps through web history first and closes the screen only when none is left.
     */
    @OnClick(R.id.iv_title_back)
    public void click(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, disposes a pending timer and destroys the web view before
        // calling the base.
        webPresenter.detachView();
        if (timeoutObserver != null && !timeoutObserver.isDisposed()) {
            timeoutObserver.dispose();
        }
        if (webView != null) {
            webView.removeAllViewsInLayout();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same history-first handling as the title back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses and resumes the web view's own processing together with the screen.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // renewWebPage runs only if markNeedReload was called while the screen was away.
            if (needReload) {
                renewWebPage();
            }
        }
    }

    @Override
    public void onRouteRequested(String route) {
        // Only the grade-list route is handled. A teacher with role 0 and subject id "3" gets the
        // class list loaded; subject "3" with another role, or any other subject, gets a toast.
        if ("WakeEarsActivityGradeList".equals(route)) {
            if (SessionCache.getCurrentTeacher().currentRole == 0 && "3".equals(SessionCache.getCurrentTeacher().subject_id)) {
                webPresenter.loadKlasses();
            } else if ("3".equals(SessionCache.getCurrentTeacher().subject_id)) {
                showToast("无班级列表，暂无权限布置");
            } else {
                showToast("暂无权限布置");
            }
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public void showKlassAwards(List<KlassEntity> result) {
        // Rebuilds both lists from the result so names and entities keep matching indexes.
        classNames.clear();
        klassList.clear();
        klassList.addAll(result);
        LogUtil.logInfo("------------updateKlassInfo--" + result.size());

        for (int index = 0; index < klassList.size(); index++) {
            classNames.add(klassList.get(index).class_name);
        }
        if (classNames.size() > 0) {
            // The chosen index picks the class code, which is sent with type "18" through the
            // presenter; the view passed in gets the class name as its text.
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                ((TextView) v).setText(classNames.get(options1));
                LogUtil.logInfo("-----publishActivity--" + klassList.get(options1).class_code);
                webPresenter.submitFeedback(klassList.get(options1).class_code, "18");

            })
                    .setCancelColor(0xff999999)
                    .setSubmitText("布置")
                    .setSubmitColor(0xffFF9100)
                    .build();
            pickerView.setPicker(classNames);
            // Passing the title view makes it the view given to the select callback, so the chosen
            // class name appears in the title.
            pickerView.show(tvTitleTitle);
        } else {
            // With no classes, an error message is shown instead of the picker.
            showErrorMessage("暂时没有班级，请您前往班级管理进行创建！");
        }
    }

    @Override
    public void showAwards(List<AwardEntity> awards) {
        // A non-empty award list goes to onAwardsLoaded; an empty or null one shows the success
        // toast.
        if (awards != null && awards.size() > 0) {
            onAwardsLoaded(awards);
        } else {
            showToast("布置成功");
        }
    }

    public void onAwardsLoaded(List<AwardEntity> awards) {

    }

    private String buildClassJson(String classCode, String groupId) {
        // Builds a one-element JSON array as text with the codes put in as written; class 12 and
        // group 3 give [{"class":12,"group":3}].
        return "[{\"class\":" + classCode + ",\"group\":" + groupId + "}]";
    }

    @Override
    public void showShareResult(SHARE_MEDIA platform, int result) {
        // The share outcome and platform are passed to the script bridge.
        webBridge.shareContent(platform, result);
    }

    public void shareCommended(SHARE_MEDIA platform, String type, int shareType) {
        // Shares only when a positive bid and an entity came with the launch. classes is always
        // the single-class array, and groups gets the same array only for share type 1, staying
        // empty otherwise.
        int baseId = getBid();
        CommendedEntity commendedEntity = getCommendedEntity();
        if (baseId > 0 && commendedEntity != null) {
            String classes = buildClassJson(commendedEntity.class_code, commendedEntity.group_id);
            String groups = "";
            String baseType = "3";
            if (shareType == 1) {
                classes = buildClassJson(commendedEntity.class_code, commendedEntity.group_id);
                groups = classes;
            }
            webPresenter.shareToPlatform(platform, baseId, classes, groups, baseType, commendedEntity.pub_id, type, shareType);
        }
    }

    @Override
    public void showNoAward() {
        // Tells the page the share went through by calling its shareSuccess function.
        webView.evaluateJavascript("javascript:shareSuccess()", value -> {
        });
    }

    public static void start(Context context, String url) {
        start(context, url, false);
    }

    /**
     * @param context   上下文
     * @param url       网页地址
     * @param landScape 是否横屏
     */
    public static void start(Context context, String url, boolean landScape) {
        start(context, url, landScape, false);
    }

    public void bindDisposable(io.reactivex.disposables.Disposable disposable) {
        // Adds the subscription to the presenter's disposable container so it is handled along
        // with the presenter's own.
        webPresenter.getCompositeDisposable().add(disposable);
    }

    /**
     * Plain launches carry only url and landscape, so the title, status bar and commended extras
     * take their false or absent defaults.
     */
    public static void start(Context context, String url, boolean landScape, boolean needFlagNew) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", url)
                .putExtra("isLandScape", landScape);
        if (needFlagNew) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
