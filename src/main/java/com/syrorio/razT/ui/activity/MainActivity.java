package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import framework.rx.event.bus.EventBus;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.UnreadRadioButton;
import com.syrorio.razT.customview.ViewPagerNoScroll;
import com.syrorio.razT.presenter.MainPresenter;
import com.syrorio.razT.view.CountdownView;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.classroom.ui.adapter.FragmentPageAdapter;
import com.syrorio.razT.ui.fragment.BaseFragment;
import com.syrorio.razT.ui.fragment.BookHomeFragment;
import com.syrorio.razT.ui.fragment.MainHomeFragment;
import com.syrorio.razT.ui.fragment.StudyCenterFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.Navigator;
import com.syrorio.app.util.RomUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.StatusBarUtil;
import com.syrorio.razT.util.event.CloseEvent;
import com.syrorio.razT.util.toast.PermissionToast;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BannerEntity;

public class MainActivity
        extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, CountdownView {

    /**
     * Pages 0, 1 and 2 are MainHomeFragment, bookHomeFragment and StudyCenterFragment, in the
     * order initViews adds them. rbBooks selects page 0, rbMyMission page 1 and rbMy page 2.
     */
    @BindView(R.id.viewPager)
    ViewPagerNoScroll   viewPager;
    @BindView(R.id.rbMainNav)
    RadioGroup    rbMainNav;
    @BindView(R.id.rbBooks)
    RadioButton   rbBooks;
    @BindView(R.id.rbMyMission)
    UnreadRadioButton rbMyMission;
    @BindView(R.id.rbMy)
    UnreadRadioButton rbMy;
    @Inject
    MainPresenter presenter;
    @Inject
    AppPreferences appPreferences;
    @Inject
    EventTracker analytics;

    /**
     * Time of the last back press that showed the hint, in milliseconds. It starts at 0, so the
     * first press always shows the hint.
     */
    long           lastBackPressTime;

    /**
     * Created along with the activity, so this one instance is the pager's second page for as long
     * as the activity lives.
     */
    BookHomeFragment bookHomeFragment = BookHomeFragment.newInstance();

    /**
     * SINGLE_TOP combined with CLEAR_TOP brings an existing MainActivity to the front and delivers
     * this intent to onNewIntent. NEW_TASK allows the call from a context that is not an activity.
     */
    public static void start(Context context, int requestCode) {
        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("requestCode", requestCode);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    @Inject
    SessionCache sessionManager;

    /**
     * Turns off the vendor push channel if one is in use, removes all push accounts and
     * unregisters push. These calls are asynchronous and their results are only logged. It then
     * clears the session, opens LoginActivity and finishes without waiting for those callbacks.
     */
    private void logout(boolean isLogout) {
        /*1. 关闭厂商推送*/
        if (XGPushConfig.isUsedOtherPush(getApplicationContext())) {
            XGPushConfig.enableOtherPush(getApplicationContext(), false);
        }
        /*2. 删除账户*/
        PushUtils.delAllXgAccount(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ del account success. token:" + data + ",flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "+++ del account fail. token:" + data +
                        ",errCode:" + errCode + ",msg:" + msg);
            }
        });
        PushUtils.unregisterXgPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ unregister push success. token:" + data + ",flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "+++ unregister push fail. token:" + data +",errCode:" + errCode + ",msg:" + msg);
            }
        });

        sessionManager.clearSession(isLogout);
        LoginActivity.start(context);
        finish();
    }

    @Override
    public void showReloadDialog() {
        // Restarts this activity with request code 101, which handleIntent turns into
        // logout(true).
        start(context, 101);
    }

    @Override
    public void showCountdown(int index) {
        // index must be a valid page and a valid child of rbMainNav. Once initViews has attached
        // the listener, checking the button also fires onCheckedChanged, which sets the same page
        // again and logs a tab event.
        viewPager.setCurrentItem(index);
        rbMainNav.check(rbMainNav.getChildAt(index).getId());
    }

    @Override
    public void showDelay(int operation) {
        // Operations 0, 1 and 2 click rbBooks, rbMyMission or rbMy after 200 ms. performClick
        // checks the button, so the change goes through onCheckedChanged. Any other value does
        // nothing.
        switch (operation) {
            case 0:
                rbBooks.postDelayed(() -> rbBooks.performClick(), 200);
                break;
            case 1:
                rbMyMission.postDelayed(() -> rbMyMission.performClick(), 200);
                break;
            case 2:
                rbMy.postDelayed(() -> {
                    rbMy.performClick();
                }, 200);
                break;
        }
    }

    @Override
    public void hideCountdown() {

    }

    public static boolean firstRun = true;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Switches on the group's currently checked id rather than the checkedId argument; an id
        // outside the three buttons does nothing. Pages change without animation, so rbMy jumps
        // straight to page 2.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbBooks:
                viewPager.setCurrentItem(0, false);
                // On ROMs that RomUtil reports as special, every tab switch applies the status bar
                // dark mode again.
                if (RomUtil.isSpecialRom()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                }
                analytics.trackEvent(context, "首页--点击首页");
                break;
            case R.id.rbMyMission:
                viewPager.setCurrentItem(1, false);
                if (RomUtil.isSpecialRom()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                }
                analytics.trackEvent(context, "首页--点击布置作业");
                break;
            case R.id.rbMy:
                viewPager.setCurrentItem(2, false);
                if (RomUtil.isSpecialRom()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                }
                analytics.trackEvent(context, "首页--点击我的");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a link or request code in the launch intent is also
        // handled when the activity is first created.
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view that initViews attached before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A press more than 2000 ms after the recorded time shows a hint and resets that time. A
        // press within 2000 ms restarts this activity with code 105, which handleIntent turns into
        // finish(). For example, presses at t=10000 and t=11500 are 1500 ms apart, so the second
        // one exits. Returning true consumes the key, so the default back action never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                start(context, 105);
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(). Without setIntent it would handle the old launch intent
        // again instead of this one.
        setIntent(intent);
        handleIntent();
    }

    /**
     * Turns on the vendor push channel that matches the detected ROM; on any other ROM nothing is
     * configured.
     */
    private void configurePush() {
        if (RomUtil.isMiui()) {
            // 小米厂商推送开启
            XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");
            XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        } else if (RomUtil.isEmui()) {
            // 华为厂商推送开启
            XGPushConfig.setHuaweiDebug(true);
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        } else if (RomUtil.isFlyme()) {
            // 魅族厂商推送开启
            XGPushConfig.setMzPushAppId(getApplicationContext(), "YOUR_MZPUSH_APP_ID");
            XGPushConfig.setMzPushAppKey(getApplicationContext(), "YOUR_MZPUSH_APP_KEY");
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        }
    }

    @Override
    protected void initViews() {
        configurePush();

        MainActivity.firstRun = true;
        setStatusBarFlags(true, true);
        presenter.attachView(this);

        // This order fixes the page indices that onCheckedChanged and showCountdown rely on.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MainHomeFragment.newInstance());
        fragments.add(bookHomeFragment);
        fragments.add(StudyCenterFragment.newInstance());
        viewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), viewPager, fragments));
        viewPager.setCurrentItem(0);
        // rbBooks is checked before the listener is attached, so this first selection neither
        // fires onCheckedChanged nor logs a tab click.
        rbMainNav.check(R.id.rbBooks);
        rbMainNav.setOnCheckedChangeListener(this);
        EventBus.getDefault().post(new CloseEvent());
        analytics.trackEvent(context, "首页");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Handle the intent, from a push click or from a razt:// link
     */
    private void handleIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        Uri uri;
        String msg = null;
        // For a link whose query is id=3&extra={"x":1}, everything after the first "extra=" is
        // parsed as a BannerEntity, here {"x":1}, including any later parameters. No query, no
        // extra=, empty content, malformed JSON or a null result all return silently. This branch
        // always returns before the push handling below.
        if ((uri = intent.getData()) != null && "razt".equals(uri.getScheme())) {
            String query = uri.getQuery();

            if (TextUtils.isEmpty(query)) {
                return;
            }

            int extraIndex;
            if ((extraIndex = query.indexOf("extra=")) == -1) {
                return;
            }

            String content = query.substring(extraIndex + "extra=".length());

            if (TextUtils.isEmpty(content)) {
                return;
            }

            BannerEntity bannerEntity;
            try {
                bannerEntity = JSON.parseObject(content, BannerEntity.class);
            } catch (JSONException e) {
                return;
            }

            if(null == bannerEntity){
                return;
            }

            Navigator.openBanner(this, bannerEntity,appPreferences);
            return;

        }else{
            msg = intent.getStringExtra("msg");
            int requestCode = intent.getIntExtra("requestCode", 0);

            // Codes 100, 101 and 104 log out, and 105 (from the double back press) finishes. Code
            // 0 or any other code does nothing here. Handling then goes on to the push check.
            if (101 == requestCode || 100 == requestCode) {
                logout(true);

            } else if (104 == requestCode) {
                logout(true);
            } else if (105 == requestCode) {
                finish();
            }
        }

        // On these three ROMs push clicks are not read here; startFromIntent dispatches the push
        // action itself.
        if (PermissionToast.isMiuiRom()
                || PermissionToast.isHuaweiRom()
                || PermissionToast.isMeizuRom()) {
            return;
        }

        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {// 判断是否来自信鸽的打开方式
            // 自定义参数
            String customContent = click.getCustomContent();
            // extra stays empty when the push carries no custom content; otherwise it is that
            // JSON's "extra" string field.
            String extra = "";
            if (!TextUtils.isEmpty(customContent)) {
                extra = JSON.parseObject(customContent).getString("extra");
            }

            // false because this is an activity context, so no new task is requested.
            PushUtils.dispatchPushAction(this, extra, false);
        }

    }

    /**
     * Same as start, but also carries msg to the instance that receives the intent.
     */
    public static void startWithMessage(Context context, int requestCode, String msg) {
        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("requestCode", requestCode);
        it.putExtra("msg", msg);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    /**
     * Launches this activity with every extra of the incoming intent, keeping only that intent's
     * NEW_TASK flag. Unlike start, it adds no SINGLE_TOP or CLEAR_TOP.
     */
    public static void startFromIntent(Context context, Intent intent) {

        Intent it = new Intent(context, MainActivity.class);
        it.putExtras(intent);
        // a push receiver's context needs the new task its intent asks for
        it.addFlags(intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);

        // On MIUI, EMUI and Flyme, an actionType of 1 also dispatches the pushed action straight
        // away with the intent's extra string, because handleIntent skips push handling on these
        // ROMs.
        if (PermissionToast.isHuaweiRom() || PermissionToast.isMeizuRom() || PermissionToast.isMiuiRom()
                ) {

            if (intent.getIntExtra("actionType", 0) == 1) {

                String extra = intent.getStringExtra("extra");
                // a receiver's context (no activity) opens the pushed screen in a new task
                PushUtils.dispatchPushAction(context, extra, !(context instanceof android.app.Activity));
                LogUtil.logInfo("extra is " + extra);
            }
        }

    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields (presenter, appPreferences, analytics and sessionManager) from
        // the app component.
        appComponent.inject(this);
    }
}
