/*
 * Base for title-bar list screens that forwards the BaseView state callbacks to a
 * StateLayoutHelper and an LRecyclerView. Only the two views are bound here; the subclass must
 * assign stateView, wrapperAdapter and adapter, as BookBasketActivity does in initViews. Every
 * callback silently does nothing while its target is still null.
 */
package com.syrorio.razT.ui.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.view.BaseView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;

public abstract class BaseTitleRecycleActivity extends BaseActivity implements BaseView {

  @BindView(R.id.ll_recycleview_content) LinearLayout llRecycleViewContent;
  @BindView(R.id.lrv_base_activity) LRecyclerView lRecyclerView;
  StateLayoutHelper stateView;
  LRecyclerViewAdapter wrapperAdapter;
  BaseItemAdapter adapter;

  @Override
  public void showLoading() {
    if (stateView != null) {
      stateView.showError();
    }
  }

  @Override
  public void hideLoading() {
    if (stateView != null) {
      stateView.showEmpty();
    }
  }

  @Override
  public void showEmptyState() {
    if (stateView != null) {
      stateView.showContent();
    }
  }

  @Override
  public void showNetworkError() {
    if (stateView != null) {
      stateView.showLoading();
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
      // The value 15 is passed straight to refreshComplete; its meaning is defined by
      // LRecyclerView.
      lRecyclerView.refreshComplete(15);
    }
  }
}
