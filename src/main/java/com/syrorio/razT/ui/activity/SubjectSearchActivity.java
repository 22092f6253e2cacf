/*
 * Lists one page of books at a time for the tid and cid read from the Intent that start builds.
 * initViews sets up the state layout, the list with its wrapper adapter, and the refresh and
 * load-more listeners, then requests page 1. pageIndex is the state they share: refresh and the
 * retry listeners reset it, loadData sends it, and showBooks decides from it whether to replace or
 * append and then advances it. Taps open one of two detail screens depending on the book's
 * subject.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.PageListPresenter;
import com.syrorio.razT.view.BookListView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BookListAdapter;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;

/**
 * Paged books of one subject (tid) in one category (cid), opened from SubjectActivity.
 */
public class SubjectSearchActivity extends BaseTitleRecycleActivity implements BookListView,
        OnLoadMoreListener, OnRefreshListener, BaseItemAdapter.OnItemClickListener {

    @Inject
    SessionCache userManager;
    @Inject
    PageListPresenter searchPresenter;

    private BookListAdapter bookAdapter;
    private String tid;
    /**
     * Falls back to 0 when the Intent has no "cid" extra.
     */
    private int cid;
    /**
     * The next page to request. showBooks advances it after each page; a refresh resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * The extra keys here must match the ones initViews reads.
     */
    public static void start(Context context, String tid, int cid, String title) {
        context.startActivity(new Intent(context, SubjectSearchActivity.class)
                .putExtra("tid", tid)
                .putExtra("cid", cid)
                .putExtra("title", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_search;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        searchPresenter.attachView(this);
        tid = getIntent().getStringExtra("tid");
        cid = getIntent().getIntExtra("cid", 0);
        setTitle(getIntent().getStringExtra("title"));

        // stateView, llRecycleViewContent and lRecyclerView are members of the base class; the
        // helper switches between the list and its error or empty state.
        stateView = new StateLayoutHelper(this, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("暂无读本");
        // Retry restarts from page 1 with the loading indicator; the empty-state listener below
        // does the same.
        stateView.setErrorClickListener(view -> {
            pageIndex = 1;
            loadData(true);
        });
        stateView.setEmptyClickListener(view -> {
            pageIndex = 1;
            loadData(true);
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookAdapter = new BookListAdapter(context);
        bookAdapter.setOnItemClickListener(this);
        // The wrapper is the adapter attached to the list, and it adds rows around bookAdapter's
        // items, which is why onItemClick shifts positions.
        wrapperAdapter = new LRecyclerViewAdapter(bookAdapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        // The first load shows the loading indicator; refresh and load-more pass false.
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        // Requests whatever pageIndex holds at call time.
        searchPresenter.loadPage(tid, cid, pageIndex, showLoading);
    }

    @Override
    protected void onDestroy() {
        searchPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showBooks(List<BookBean> list) {
        // Page 1 replaces the list and later pages append. Example: the first result leaves
        // pageIndex at 2, so load-more requests page 2, appends it, and moves on to 3.
        if (pageIndex == 1) {
            bookAdapter.replaceItems(list);
        } else {
            bookAdapter.addItems(list);
        }
        // Advanced for every delivered list, including an empty one.
        pageIndex++;
        // Notifies the wrapper, the adapter the list is bound to.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Unlike the first load and the retry listeners, a refresh does not show the loading
        // indicator.
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // pageIndex was already advanced by showBooks.
        loadData(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Offset by one: adapter position 1 is the first book.
        BookBean bookBean = bookAdapter.getItem(position - 1);
        // Subject "3" opens BookDetailActivity with the book's orientation. Any other value, null
        // included, opens BookDetailChineseActivity.
        if ("3".equals(bookBean.subject)) {
            BookDetailActivity.start(this, bookBean.bid, bookBean.orientation, "bookstore");
        } else {
            BookDetailChineseActivity.start(this, bookBean.bid, "bookstore");
        }
    }
}
