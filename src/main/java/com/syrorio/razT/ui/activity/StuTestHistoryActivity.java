/*
 * Shows one student's test history as a paged list with pull-to-refresh and load-more. Every load
 * asks the presenter for page pageIndex. The presenter answers through showTestHistory, which on
 * page 1 replaces the list with a name header followed by the entries and on later pages appends,
 * then advances pageIndex by one.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.TestPagePresenter;
import com.syrorio.razT.view.StuTestHistoryView;
import com.syrorio.classroom.ui.adapter.HistoryAdapter;
import com.syrorio.razT.ui.bean.PlayEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StuTestHistoryEntity;

public class StuTestHistoryActivity extends BaseTitleRecycleActivity implements StuTestHistoryView, OnLoadMoreListener, OnRefreshListener {
    @Inject
    TestPagePresenter presenter;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Next page to request; reset to 1 by the first load, refresh and retry taps, and incremented
     * after each page is shown.
     */
    private int pageIndex;
    private HistoryAdapter adapter6;
    private String stuUsername;

    public static void start(Context context, String stuUsername, String stuName) {
        Intent intnet = new Intent(context, StuTestHistoryActivity.class);
        intnet.putExtra("stuUsername", stuUsername);
        intnet.putExtra("title", stuName);
        context.startActivity(intnet);
    }

    /**
     * The cache flag is true for the first load and the retry taps, and false for refresh and
     * load-more.
     */
    private void loadHistory(boolean cache) {
        presenter.loadTestPage(cache, stuUsername, pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadHistory(false);
    }

    @Override
    public void onLoadMore() {
        // Requests pageIndex as the last showTestHistory left it, so a load that never reached
        // showTestHistory asks for the same page again.
        loadHistory(false);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_stu_history;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        stuUsername = getIntent().getStringExtra("stuUsername");
        String title = getIntent().getStringExtra("title");
        this.tvTitleTitle.setText(title);
        bottomLine.setVisibility(View.GONE);
        stateView = new StateLayoutHelper(this, llContent, lRecyclerView);

        stateView.setErrorClickListener(v -> {
            //点击重新加载
            pageIndex = 1;
            loadHistory(true);
        });

        stateView.setEmptyClickListener(v -> {
            //点击重新加载
            pageIndex = 1;
            loadHistory(true);
        });
        //设置recycleView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lRecyclerView.setLayoutManager(layoutManager);
        // Starts with no items; lRecyclerView gets the LRecyclerViewAdapter that wraps this
        // adapter.
        adapter6 = new HistoryAdapter(this, null);
        wrapperAdapter = new LRecyclerViewAdapter(adapter6);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);

        pageIndex = 1;
        loadHistory(true);

    }

    @Override
    public void showTestHistory(String stuName, List<StuTestHistoryEntity> list) {
        List<PlayEvent> items = new ArrayList<>();
        for (StuTestHistoryEntity stuTestHistoryEntity : list) {
            items.add(new PlayEvent(PlayEvent.TYPE_2, stuTestHistoryEntity));
        }
        // Example: a first page of 10 entries becomes 11 items with the student name at index 0,
        // and pageIndex goes from 1 to 2 for the next load-more.
        if (pageIndex == 1) {
            items.add(0, new PlayEvent(PlayEvent.TYPE_1, stuName));
            adapter6.replaceItems(items);
        } else {
            adapter6.addItems(items);
        }
        pageIndex++;
    }
}
