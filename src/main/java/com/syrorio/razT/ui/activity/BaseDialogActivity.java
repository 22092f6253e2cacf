/*
 * Base for full-window, dialog-style activities. onCreate builds the Dagger ActivityComponent,
 * inflates getLayoutId(), stretches the window to MATCH_PARENT and binds views. It then runs
 * initInjector, initViews and initEvents before styling the status bar. The status bar styling
 * reads shared fields: immersive and lightStatusBar (set through setImmersive) choose between a
 * transparent bar with a resized holder view and a white bar. layoutAdjusted and layoutMode (set
 * through setLayoutMode) let onAttachedToWindow redo the layout for notched screens. Because
 * immersive is read only after the three hooks, calling setImmersive from initViews or initEvents
 * still takes effect.
 */
package com.syrorio.razT.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.syrorio.app.util.ToastUtils;

public abstract class BaseDialogActivity extends Activity implements MessageView {

    @BindView(R.id.layout_status_bar_holder_l)
    View statusBarHolderL;
    @BindView(R.id.layout_status_bar_holder)
    View statusBarHolder;
    protected ActivityComponent component;
    /**
     * Always this activity, kept as a Context for the DeviceUtils status bar height lookup.
     */
    protected Context activity;
    protected boolean immersive; //状态栏处理模式 沉浸式--状态栏高度  非沉浸式 如设置固定颜色
    protected boolean lightStatusBar;
    protected boolean layoutAdjusted = false;//是否要操心layout的内容
    protected int layoutMode = 1;//1 有刘海时沉浸式，否则全屏；其他值调整刘海占位宽度

    /**
     * Calling this is the only way layoutAdjusted becomes true, so without it onAttachedToWindow
     * leaves the layout untouched.
     */
    public void setLayoutMode(int mode) {
        layoutAdjusted = true;//是否要操心layout的内容
        layoutMode = mode;
    }
    /**
     *  非沉浸式下,修改状态栏颜色。
     */
    public void setStatusBarColor3(int background) {
        // Does nothing unless RomUtil reports a special ROM. On such ROMs the color is set only on
        // Lollipop and later, and the dark-mode flag is true only for exactly Color.WHITE: white
        // gets true, and any other color, such as a light grey, gets false.
        if (RomUtil.isSpecialRom()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(background);
            }
            if (background == Color.WHITE) {
                StatusBarUtil.setStatusBarDarkMode(this, true);
            } else {
                StatusBarUtil.setStatusBarDarkMode(this, false);
            }

        }

    }

    protected void setFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing keeps the window's other flags while adding FLAG_FULLSCREEN.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }
    /**
     * 沉浸式状态下，状态栏应该是透明的。
     * 设置状态栏背景显示为透明，并根据设计风格调整状态栏字体样式。
     */
    public void applyImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置内容占满状态栏底层，不受状态栏影响。
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Icon style follows lightStatusBar only on special ROMs; elsewhere the bar turns
            // transparent with no style change.
            if (RomUtil.isSpecialRom()) {
                StatusBarUtil.setStatusBarDarkMode(this, lightStatusBar);
            }


        }
    }


    /**
     * 调整布局高度，适配有状态栏的情况。
     */
    public void adjustStatusBarHolderHeight() {
        // statusBarHolder can be null because its binding uses plain findViewById; below Lollipop
        // the holder keeps its layout height.
        if (statusBarHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHolder.getLayoutParams().height = DeviceUtils.getStatusBarHeight(activity);
        }
    }

    public void adjustStatusBarHolderWidth() {
        //有刘海时按刘海高度调整占位宽度，之后设为全屏。
        if (NotchUtil.hasNotch(getWindow())) {
        if(statusBarHolderL!=null){
            statusBarHolderL.getLayoutParams().width = NotchUtil.getNotchHeight(getWindow());
        }
        }
        setFullscreen();
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs after onCreate, so after setImmersive updates the fields the status bar
        // setup from onCreate is applied here directly.
        if(layoutAdjusted){
            // In mode 1, a notch makes the bar immersive with lightStatusBar forced true,
            // overwriting any earlier setImmersive choice; without a notch the window just goes
            // fullscreen. Any other mode widens the left holder instead.
            if(layoutMode == 1){
                //只是有刘海！做全面屏处理！
                if(NotchUtil.hasNotch(getWindow())){
                    setImmersive(true,true);
                    adjustStatusBarHolderHeight();
                    applyImmersiveStatusBar();
                }else {//固屏其他的都是全屏看待
                    setFullscreen();
                }
            }else{
                adjustStatusBarHolderWidth();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The Application must be a RazApplication, whose app component becomes the parent of this
        // component; any other Application type fails the cast.
        component = DaggerAppComponent.builder()
            .activityModule(new ActivityModule(this))
            .appComponent(((RazApplication) getApplication()).getAppComponent())
            .build();

        // setContentView has to come before ButterKnife.bind, or the holder lookups find nothing.
        setContentView(getLayoutId());
        // MATCH_PARENT on both axes makes the dialog-themed window fill the screen.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initInjector();
        initViews();
        initEvents();
        if (immersive) {
            //沉浸式处理
            adjustStatusBarHolderHeight();
            applyImmersiveStatusBar();
        } else {
            // Non-immersive activities always request a white bar, which only has an effect on
            // special ROMs.
            setStatusBarColor3(Color.WHITE);
        }

    }

    public void setImmersive(boolean immersive, boolean statusBarLightMode) {
        //沉浸式模式（组件高度要向状态栏偏移）
        this.immersive = immersive;
        lightStatusBar = statusBarLightMode;
    }

    /**
     * Errors use ToastUtils.showToast, while showToast below uses showLongToast.
     */
    @Override public void showErrorMessage(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override public void showToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public abstract int getLayoutId();

    public void initInjector() {
    }

    public abstract void initViews();

    protected abstract void initEvents();
}
