/*
 * Lists the book download records held in the injected LocalDataStore in a vertical LRecyclerView
 * with dividers, with pull-refresh and load-more turned off. initView builds the
 * StateLayoutHelper, wires its retry button and the adapter, then runs loadDownloadedBooks. That
 * method turns each DownloadEntity into a BookBean, deletes records that have no zip file from the
 * store, and switches the helper to the empty or content state. The adapter receives this
 * fragment, the three injected fields and the helper. getViewHolder and isPositionVisible are
 * public lookups of rows by adapter position.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.classroom.ui.adapter.BaseViewHolder;
import com.syrorio.classroom.ui.adapter.DownloadingBookAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.razT.util.download.DownloadManager;

import zlc.season.rxdownload2.RxDownload;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class ExerciseFragment extends BaseLRecycleViewFragment {
    /**
     * The three injected fields must be set before initView runs, because initView hands them to
     * the adapter.
     */
    @Inject
    AppPreferences fileManager;
    @Inject
    LocalDataStore downloadDao;
    @Inject
    RxDownload audioPlayer;


    public static ExerciseFragment newInstance() {
        return new ExerciseFragment();
    }


    @Override
    public void initInjector() {
        component.inject(this);
    }

    /**
     * This list is reused across loads: each loadDownloadedBooks clears it and then passes it to
     * the adapter through replaceItems.
     */
    private List<BookBean> bookList = new ArrayList<>();

    private DownloadingBookAdapter bookAdapter;

    @Override
    public void initView() {
        // stateLayoutHelper, rlRecycleViewContent and lRecyclerView are inherited. The helper must
        // exist before loadDownloadedBooks runs, since that method calls showLoading on it first.
        stateLayoutHelper = new StateLayoutHelper(context, rlRecycleViewContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("还没有读本");
        stateLayoutHelper.setRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry simply reruns the whole load against downloadDao.
                loadDownloadedBooks();
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        bookAdapter = new DownloadingBookAdapter(this, downloadDao, fileManager, audioPlayer, stateLayoutHelper);
        // The adapter is wrapped in an LRecyclerViewAdapter before it is set on the list.
        lRecyclerView.setAdapter(new LRecyclerViewAdapter(bookAdapter));
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        loadDownloadedBooks();
    }


    public BaseViewHolder getViewHolder(int position) {
        // Returns null when the row at position is not currently laid out. The cast assumes every
        // row holder is a BaseViewHolder.
        return (BaseViewHolder) lRecyclerView.findViewHolderForAdapterPosition(position);
    }

    public boolean isPositionVisible(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) lRecyclerView.getLayoutManager();
        // Both bounds are inclusive, so with first 2 and last 5, position 5 is visible and
        // position 6 is not. With no visible rows, both calls return RecyclerView.NO_POSITION
        // (-1).
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return position >= first && position <= last;
    }

    private void loadDownloadedBooks() {
        // The list is cleared first so that a retry does not append duplicates to the previous
        // result.
        bookList.clear();
        stateLayoutHelper.showLoading();

        List<DownloadEntity> downloadList = DownloadManager.getInstance().queryDownloading(downloadDao);
        for (DownloadEntity downloadEntity : downloadList) {
            // Null entries from the query are skipped.
            if (downloadEntity != null) {
                BookBean bookBean = new BookBean();
                if (downloadEntity.getOrientation() != null) {
                    bookBean.orientation = downloadEntity.orientation;
                }
                bookBean.bid = downloadEntity.bid;
                // Subject "3" gives a key with a trailing underscore and subject "1" gives one
                // without it. For bid 42 these are book_42_ and book_42. Any other subject leaves
                // key at BookBean's default.
                if ("3".equals(downloadEntity.subject)) {
                    bookBean.key = "book_" + downloadEntity.bid + "_";
                } else if ("1".equals(downloadEntity.subject)) {
                    bookBean.key = "book_" + downloadEntity.bid;
                }
                bookBean.book_name = downloadEntity.book_name;
                bookBean.pic = downloadEntity.pic;
                bookBean.cat_name = downloadEntity.cat_name;
                bookBean.subject = downloadEntity.subject;
                if (downloadEntity.time != null) {
                    bookBean.time = downloadEntity.time;
                }
                if (downloadEntity.zipfile != null) {
                    bookBean.zipfile = downloadEntity.zipfile;
                } else {
                    // 没有压缩包的下载记录直接删除
                    downloadDao.deleteDownload(downloadEntity);
                    continue;
                }
                bookList.add(bookBean);
            }
        }

        // When nothing remains, only the empty state is shown. replaceItems is called only when at
        // least one book was built.
        if (bookList.size() <= 0) {
            stateLayoutHelper.showEmpty();
        } else {
            bookAdapter.replaceItems(bookList);
            lRecyclerView.refreshComplete(15);
            stateLayoutHelper.showContent();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise;
    }
}
