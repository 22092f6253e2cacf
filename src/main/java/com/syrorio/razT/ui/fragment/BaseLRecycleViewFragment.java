/*
 * Base fragment for screens built around an LRecyclerView: it holds the injected Activity, the
 * bound list and its container, an optional StateLayoutHelper and a page counter. It turns
 * BaseView callbacks into calls on the helper or the list, and each call is skipped while its
 * target is null. Subclasses create stateLayoutHelper themselves. loadData runs once, the first
 * time the fragment is reported visible.
 */
package com.syrorio.razT.ui.fragment;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.view.BaseView;

import javax.inject.Inject;

public abstract class BaseLRecycleViewFragment extends BaseFragment implements BaseView {
    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int page = 1;
    @Inject
    Activity context;
    StateLayoutHelper stateLayoutHelper;

    @BindView(R.id.lrv)
    LRecyclerView lRecyclerView;

    @BindView(R.id.rl_recycle)
    ViewGroup rlRecycleViewContent;

    LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Cleared after the first visible setUserVisibleHint call and never reset, so loadData runs at
     * most once per instance.
     */
    private boolean needLoad = true;


    @Override
    public void showLoading() {
        // Null until a subclass builds it (BookHomeCHFragment does so in initView), so state
        // callbacks that arrive earlier do nothing.
        if (stateLayoutHelper != null) {
            stateLayoutHelper.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (stateLayoutHelper != null) {
            stateLayoutHelper.showEmpty();
        }
    }

    @Override
    public void showEmptyState() {
        if (stateLayoutHelper != null) {
            stateLayoutHelper.showContent();
        }
    }

    @Override
    public void showNetworkError() {
        if (stateLayoutHelper != null) {
            stateLayoutHelper.showLoading();
        }
    }

    @Override
    public void showRetry() {
        if (lRecyclerView != null) {
            lRecyclerView.setNoMore(true);
        }
    }


    @Override
    public void dismissDialog() {
        if (lRecyclerView != null) {
            lRecyclerView.refreshComplete(15);
        }
    }

    // Loads data only the first time the fragment becomes visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && needLoad) {
            loadData();
            needLoad = false;
        }
    }

    /**
     * Empty by default, so the first-visible trigger has no effect unless a subclass overrides it.
     */
    public void loadData() {
    }

}
