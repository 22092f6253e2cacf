/*
 * Base for fragments that inflate the layout named by getLayoutId and then set themselves up in a
 * fixed order once the view exists: build the injector component, bind views, size the status bar
 * holder, then call initInjector and initView. It also reports page start and end to PageTracker
 * on resume and pause, and offers a shared loading dialog and toast helpers for MessageView.
 */
package com.syrorio.razT.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import tracking.log.agent.core.PageTracker;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.di.InjectorComponent;
import com.syrorio.razT.di.FragmentComponent;
import com.syrorio.razT.di.module.FragmentModule;
import com.syrorio.razT.view.MessageView;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ToastUtils;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements MessageView {
    protected Activity activity;
    protected FragmentComponent component;
    protected LoadingDialog loadingDialog;
    @BindView(R.id.statusBarHolder)
    View statusBarHolder;
    Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initInjector();

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The component must exist before initInjector, which subclasses use to inject into
        // themselves.
        this.component = InjectorComponent.builder().fragmentModule(new FragmentModule(this)).appComponent(((RazApplication) getActivity().getApplication()).getAppComponent()).build();
        this.unbinder = ButterKnife.bind(this, view);
        this.activity = getActivity();
        View view2 = this.statusBarHolder;
        // statusBarHolder is optional; when a layout has one, it is stretched to the device status
        // bar height.
        if (view2 != null) {
            view2.getLayoutParams().height = DeviceUtils.getStatusBarHeight(this.activity);
        }
        // Injection runs before initView because subclass initView code uses injected presenters
        // and bound views.
        initInjector();
        initView();
    }

    /**
     * Recursively detaches background drawable callbacks and empties view groups, without
     * descending into an AdapterView, since AdapterView does not support removeAllViews.
     */
    public void releaseViews(View view) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (!(view instanceof ViewGroup) || (view instanceof AdapterView)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            releaseViews(viewGroup.getChildAt(i));
        }
        viewGroup.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages are tracked by the concrete subclass's simple name.
        PageTracker.getInstance().onPageStart(getClass().getSimpleName(), new JSONObject());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().onPageEnd(getClass().getSimpleName());
    }

    protected void hideLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void showLoading() {
        Activity activity2 = this.activity;
        // Skips showing when the activity is missing or not alive; the dialog is created once and
        // made non-cancelable each time it shows.
        if (activity2 != null && AppUtils.isActivityAlive(activity2)) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this.activity);
            }
            this.loadingDialog.show();
            this.loadingDialog.setCancelable(false);
        }
    }

    @Override
    public void showErrorMessage(String str) {
        // Short toast here; showToast uses a long toast.
        ToastUtils.showToast(str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showLongToast(str);
    }
}
