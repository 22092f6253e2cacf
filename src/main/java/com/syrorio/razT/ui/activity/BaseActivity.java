/*
 * Base for activities. It builds the dependency-injection component, inflates the layout, binds
 * the shared title-bar and status-bar views, and then runs subclass setup through a fixed order of
 * abstract hooks. Status-bar handling is driven by flags that subclasses set during initViews or
 * before the window attaches. The class also offers keyboard, toast and title helpers. Lifecycle
 * callbacks report page start and end to analytics, and onDestroy releases references held by
 * system services before the activity goes away.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.di.ActivityComponent;
import com.syrorio.razT.di.DaggerAppComponent;
import com.syrorio.razT.di.module.ActivityModule;
import com.syrorio.razT.view.MessageView;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.NotchUtil;
import com.syrorio.app.util.RomUtil;
import com.syrorio.app.util.StatusBarUtil;
import com.syrorio.app.util.ToastUtil;
import com.syrorio.app.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

import tracking.log.agent.core.PageTracker;

public abstract class BaseActivity extends FragmentActivity implements MessageView {
    protected Context context;
    /**
     * Only setStatusBarMode sets these, and onAttachedToWindow ignores statusBarMode unless
     * statusBarSet is true.
     */
    protected boolean statusBarSet = false;
    protected int statusBarMode = 1;
    /**
     * Read at the end of onCreate, after initViews, so a subclass must set it through
     * setStatusBarFlags during initViews or earlier for it to apply there.
     */
    protected boolean statusBarTranslucent;
    /**
     * When this is true and statusBarTranslucent is false, onCreate leaves the status bar colour
     * untouched.
     */
    protected boolean statusBarSkipped;
    protected boolean lightStatusBar;
    protected ActivityComponent appComponent;
    /**
     * All of these views are bound as optional, so any of them may be null for layouts without a
     * title bar.
     */
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.ll_right_wrapper)
    LinearLayout llRightWrapper;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.ivTitleBack)
    ImageView ivTitleBack;
    @BindView(R.id.tvTitleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.tvTitleCancel)
    TextView tvTitleCancel;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.status_bar_holder)
    View statusBarHolder;
    @BindView(R.id.status_bar_holder_l)
    View statusBarHolderL;

    public boolean isKeyboardVisible() {
        int windowHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above two thirds of the window
        // height. With a 1920 px window the cut-off is 1280, so a visible bottom of 1100 returns
        // true.
        return windowHeight * 2 / 3 > rect.bottom;
    }

    public void setStatusBarMode(int mode) {
        statusBarSet = true;
        statusBarMode = mode;
    }

    public void showKeyboard() {
        if (!isKeyboardVisible()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, which is why it is only called when the
            // check above reports the keyboard hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setStatusBarColor2(int statusBarColor, boolean lightStatusBar) {
        // Only special ROMs get the colour and dark-mode call; other devices keep their theme's
        // status bar.
        if (RomUtil.isSpecialRom()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(statusBarColor);
            }
            StatusBarUtil.setStatusBarDarkMode(this, lightStatusBar);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // One fixed message text gets ToastUtil's no-argument toast; every other message is shown
        // as given.
        if ("网络错误".equals(msg)) {
            ToastUtil.show();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Optional
    @OnClick(R.id.ivTitleBack)
    public void goBack() {
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Mode 1 on a notched window applies the translucent status bar that onCreate would; without
        // a notch it goes fullscreen. Any other mode takes the landscape holder path.
        if (statusBarSet) {
            if (statusBarMode == 1) {
                if (NotchUtil.hasNotch(getWindow())) {
                    setStatusBarFlags(true, true);
                    adjustStatusBarHolder();
                    setLightStatusBarTransparent();
                } else {
                    setLayoutNoLimits();
                }
            } else {
                adjustStatusBarHolderLandscape();
            }
        }
    }


    /**
     * Order matters: appComponent exists before initInjector, and setContentView comes before
     * ButterKnife.bind so the views can be found. bind runs before initViews so subclasses see
     * their fields, and the status-bar step comes last so flags set in initViews take effect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.appComponent = DaggerAppComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((RazApplication) getApplication()).getAppComponent())
                .build();
        FirebaseAnalytics.getInstance(this);
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initInjector();
        initViews();
        if (statusBarTranslucent) {
            adjustStatusBarHolder();
            setLightStatusBarTransparent();
        } else if (!statusBarSkipped) {
            this.setStatusBarColor2(Color.WHITE, true);
        }
    }

    @Override
    protected void onDestroy() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // releases the window reference held by the input method manager
            Method windowDismiss = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
            // Any failure, for example when this non-public method is absent, is only printed.
            windowDismiss.invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearHuaweiGestureBoost();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Analytics page start and end are keyed by the concrete subclass's simple name.
        PageTracker.getInstance().onPageEnd(getClass().getSimpleName(), new JSONObject());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        PageTracker.getInstance().onPageStart(getClass().getSimpleName());
    }

    /**
     * A call with a String argument resolves to this overload. It updates only the title text view
     * and skips the Activity title that setTitle(CharSequence) also sets.
     */
    protected void setTitle(String title) {
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(title);
        }
    }

    public void clearHuaweiGestureBoost() {
        String manufacturer = Build.MANUFACTURER;
        // Returns at once for any manufacturer other than the one checked here.
        if (!"HUAWEI".equals(manufacturer)) {
            return;
        }
        try {
            Class cls = Class.forName("android.gestureboost.GestureBoostManager");
            Field managerField = cls.getDeclaredField("sGestureBoostManager");
            managerField.setAccessible(true);
            // The field is static, so the object passed to get is ignored. Clearing mContext drops
            // the manager's hold on a Context, and any Throwable, such as the class not existing,
            // is swallowed.
            Object manager = managerField.get(cls);
            Field contextField = cls.getDeclaredField("mContext");
            contextField.setAccessible(true);
            if (contextField.get(manager) != null) {
                contextField.set(manager, null);
            }
        } catch (Throwable unused) {
        }
    }

    public void showToast3(String msg) {
        ToastUtils.showTopToast(msg);
    }

    protected void setLayoutNoLimits() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Adds FLAG_FULLSCREEN to the window's existing flags instead of replacing them.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    public void setFullScreenImmersive() {
        // Before KitKat the same flags are used without IMMERSIVE_STICKY, which that API level
        // introduced.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        setLayoutNoLimits();
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public void setLightStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets the layout extend under a now transparent status bar. On special ROMs the icon
            // mode follows lightStatusBar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (RomUtil.isSpecialRom()) {
                StatusBarUtil.setStatusBarDarkMode(this, lightStatusBar);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initInjector();

    protected abstract void initViews();

    /**
     * Clears background drawable callbacks depth first and then empties each ViewGroup.
     * AdapterView children are neither visited nor removed, because its removeAllViews throws
     * UnsupportedOperationException.
     */
    public void unbindDrawables(View view) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public void adjustStatusBarHolder() {
        if (statusBarHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sizes the holder view to the status-bar height on Lollipop and above; if no holder
            // is bound, nothing changes.
            statusBarHolder.getLayoutParams().height = DeviceUtils.getStatusBarHeight(context);
        }
    }

    public void adjustStatusBarHolderLandscape() {
        if (NotchUtil.hasNotch(getWindow())) {
            if (statusBarHolderL != null) {
                // On notched devices the landscape holder's width is set to the notch height;
                // fullscreen is applied either way.
                statusBarHolderL.getLayoutParams().width = NotchUtil.getNotchHeight(getWindow());
            }
        }
        setLayoutNoLimits();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public void setStatusBarFlags(boolean translucent, boolean lightTheme) {
        // Only records the flags; they take effect through onCreate or onAttachedToWindow.
        statusBarTranslucent = translucent;
        this.lightStatusBar = lightTheme;
    }

    /**
     * Screens name themselves with setTitle; the title bar shows it.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(title);
        }
    }


    public static abstract class IntentLauncher {
        protected Context context;

        public IntentLauncher(Context context) {
            this.context = context;
        }

        public abstract Intent createIntent();

        /**
         * A null from createIntent means nothing is started.
         */
        public void launch() {
            Intent intent = createIntent();
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }


}
