/*
 * Shows paged records of snow beans together with their total. initViews sets up the state helper
 * and a load-more list with pull-to-refresh disabled, then requests page 1. Each page arrives in
 * showSnowBeanDetails, which replaces the items on page 1 or appends them otherwise, shows the
 * total, and advances pageIndex. onLoadMore requests whatever page pageIndex holds, and the error
 * and empty retries reset it to 1.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.BeanDetailPresenter;
import com.syrorio.razT.view.SnowBeanView;
import com.syrorio.classroom.ui.adapter.SnowDetailAdapter;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;

/**
 * 雪花明细记录
 */
public class SnowBeanDetailListActivity extends BaseTitleRecycleActivity implements SnowBeanView
        , OnLoadMoreListener {


    @Inject
    BeanDetailPresenter snowBeanPresenter;
    private SnowDetailAdapter snowBeanAdapter;

    /**
     * The next page to request, counted from 1. It advances only when a page is delivered: after
     * pages 1 and 2 arrive it is 3, and a request with no delivery leaves it unchanged.
     */
    private int pageIndex = 1;

    @BindView(R.id.tv_snow_bean_amount)
    TextView tvSnowBeanAmount;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        setStatusBarFlags(true, false);
        snowBeanPresenter.attachView(this);
        tvSnowBeanAmount.getPaint().setFakeBoldText(true);
        initList();

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setOnLoadMoreListener(this);
        snowBeanAdapter = new SnowDetailAdapter(context);
        wrapperAdapter = new LRecyclerViewAdapter(snowBeanAdapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        snowBeanPresenter.loadBeanDetail(String.valueOf(pageIndex));
    }

    private void initList() {
        stateView = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateView.setErrorMessage("还没有领取过成长值哦～");
        // Retries reset to page 1, so the next delivery replaces the list instead of appending to
        // it.
        stateView.setErrorClickListener(view -> {
            pageIndex = 1;
            snowBeanPresenter.loadBeanDetail(String.valueOf(pageIndex));
        });
        stateView.setEmptyClickListener((view) -> {
            pageIndex = 1;
            snowBeanPresenter.loadBeanDetail(String.valueOf(pageIndex));
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492955;
    }

    @Override
    public void onLoadMore() {
        snowBeanPresenter.loadBeanDetail(String.valueOf(pageIndex));

    }

    @Override
    public void showSnowBeanDetails(List<SnowBeanDetailEntity> detailEntityList, int total) {
        // Page 1 replaces the items and later pages append. The total shown comes from each
        // response.
        if (pageIndex == 1) {
            snowBeanAdapter.replaceItems(detailEntityList);
        } else {
            snowBeanAdapter.addItems(detailEntityList);
        }
        tvSnowBeanAmount.setText(String.valueOf(total));
        pageIndex++;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SnowBeanDetailListActivity.class);
        context.startActivity(intent);
    }

}
