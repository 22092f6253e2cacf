/*
 * Decides where the app goes at start: to the login screen when no user token is stored, otherwise
 * to the main screen with the launch intent. onCreate hands any MIUI push payload on and drops
 * duplicate launcher starts when the app is already running. The first onResume in the process
 * shows a splash background and delays navigation, later resumes navigate at once, and onNewIntent
 * navigates again with the newer intent. A CloseEvent on the event bus finishes the activity, and
 * bus subscriptions are kept in disposables until onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.syrorio.razT.R;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.razT.ui.service.InitializeService;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ServiceUtils;
import com.syrorio.razT.util.event.CloseEvent;
import com.syrorio.razT.util.event.InitDoneEvent;
import com.syrorio.razT.util.toast.PermissionToast;

import base.rx.bus.util.DelayedHandler;
import framework.rx.event.bus.EventBus;

import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    @Inject
    AppPreferences userStore;

    /**
     * Static, so once the first onResume has run it stays false for every later instance in this
     * process.
     */
    private static boolean isFirstLaunch = true;
    CompositeDisposable disposables;

    private boolean backgroundShown = false;

    private void navigateNext() {
        goToMainActivity();
    }

    /**
     * 主界面
     */
    private void startMainActivity() {
        MainActivity.start(context, 103);
    }

    @Override
    public void onBackPressed() {
    }

    private void showSplashBackground() {
        getWindow().setBackgroundDrawableResource(R.drawable.ic_default_book);
        backgroundShown = true;
    }


    /**
     * 打开主界面
     */
    private void openMainWithIntent(Intent intent) {
        MainActivity.startFromIntent(context, intent);
    }


    /**
     * The token is read on every call, so a login done elsewhere counts next time; with a token,
     * whatever intent onCreate or onNewIntent left in place is handed to MainActivity.
     */
    void goToMainActivity() {
        LogUtil.logError("--------goToMainActivity---" + isFirstLaunch);
        if (TextUtils.isEmpty(userStore.getUserToken())) {
            LoginActivity.start(context);
        } else {
            Intent data = getIntent();
            if (data != null) {
                openMainWithIntent(data);
            } else {
                if (isFirstLaunch || data != null) {
                    startMainActivity();
                } else {
                    finish();
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_splash;
    }

    @Override
    protected void initViews() {

    }


    /**
     * Any CloseEvent posted while this activity lives finishes it; the subscription is cleared
     * with the others in onDestroy.
     */
    public void subscribeFinishEvent() {
        disposables.add(EventBus.getDefault()
                .toObservable(CloseEvent.class)
                .subscribe((o) -> {
                    finish();
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        Intent data = getIntent();
        // The push and duplicate-launcher checks run only when this activity is not the root of
        // its task.
        if (!isTaskRoot()) {
            if (PermissionToast.isMiuiRom()) {
                // The push message arrives as a Serializable extra under "key_message", and its
                // "extra" map entry is the payload given to PushUtils.
                MiPushMessage miPushMessage = (MiPushMessage) data.getSerializableExtra("key_message");
                if (miPushMessage != null) {
                    String extra = miPushMessage.getExtra().get("extra");
                    PushUtils.handlePushMessage(getApplicationContext(), extra);
                }
            }
            String action = data.getAction();
            if (data.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                // App是从桌面launcher程序启动的,
                // 但实际上App已经打开了.
                finish();
                return;

            }
        }
        // Forget the saved instance state.
        if (savedInstanceState != null) {
            // After a restore the old launch intent is swapped for an empty one, so navigation
            // does not replay it.
            Intent emptyIntent = new Intent();
            setIntent(emptyIntent);
        }
        subscribeFinishEvent();
    }

    @Override
    protected void onDestroy() {
        if (null != disposables && !disposables.isDisposed()) {
            disposables.clear();
        }

        // Through reflection, calls InputMethodManager's declared windowDismissed method with this
        // window's token; any failure, such as the method being absent, is printed and ignored so
        // super.onDestroy still runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        try {
            Method m = InputMethodManager.class.getDeclaredMethod(
                    "windowDismissed",
                    IBinder.class
            );

            m.invoke(
                    imm,
                    getWindow().getDecorView().getWindowToken()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so goToMainActivity reads this intent rather than the one the activity
        // started with.
        setIntent(intent);
        navigateNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLaunch) {
            navigateNext();
        } else {
            showSplashBackground();
        }
        final Runnable nextStep = () -> navigateNext();
        if (isFirstLaunch) {
            // Cleared before scheduling, so a second resume during the wait navigates straight
            // away.
            isFirstLaunch = false;
            if (backgroundShown) {
                // 服务在后台执行耗时操作时显示闪屏
                if (ServiceUtils.isServiceRunning(
                        this,
                        InitializeService.class.getName()
                )) {
                    // 确保背景至少显示2秒.
                    postWithMinimumDelay(nextStep);
                } else {
                    // 服务未运行时,延迟2秒执行.
                    new DelayedHandler(context).postDelayed(nextStep, 2000);
                }
            } else {
                nextStep.run();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.clear();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Takes the start time now, and on InitDoneEvent posts the runnable after what is left of 2000
     * ms: done after 500 ms gives a 1500 ms delay, after 2600 ms gives 0. The absolute value keeps
     * the delay at or below 2000 ms if the clock moves back.
     */
    private void postWithMinimumDelay(Runnable runnable) {
        // Start the timer now
        final long startTime = System.currentTimeMillis();

        disposables.add(EventBus.getDefault()
                .toObservable(InitDoneEvent.class)
                .subscribe((o) -> {
                    long endTime = System.currentTimeMillis();
                    // Two seconds minimum
                    long diff = Math.abs(endTime - startTime);
                    new DelayedHandler(context).postDelayed(
                            runnable,
                            diff < 2000 ? 2000 - diff : 0
                    );
                }));
    }
}
