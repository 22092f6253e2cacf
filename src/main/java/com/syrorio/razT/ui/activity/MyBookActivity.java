/*
 * Lists the teacher's bookshelf tasks in pages, marks books with unfinished downloads, and opens a
 * book or an explanation dialog on tap. pageIndex is shared by all paths: refresh, retry and
 * showTaskCount reset it to 1, onLoadMore raises it before asking the presenter, and showTasks
 * uses it to decide between replacing and appending. taskList mirrors the items given to the
 * adapter so clicks can find the tapped book.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookListPresenter;
import com.syrorio.razT.view.TaskView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BaseViewHolder;
import com.syrorio.classroom.ui.adapter.MyBookAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zlc.season.rxdownload2.RxDownload;

import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;

/**
 * 我的书架页面
 */
public class MyBookActivity extends BaseTitleRecycleActivity implements
        TaskView, OnRefreshListener, OnLoadMoreListener, BaseItemAdapter.OnItemClickListener {

    @Inject
    BookListPresenter presenter;

    @Inject
    RxDownload bookPresenter;


    MyBookAdapter adapter4;
    @Inject
    LocalDataStore bookBasketManager;
    @Inject
    AppPreferences userInfoHelper;
    /**
     * Pages are counted from 1; subjectId keeps 1 unless the session teacher gives another
     * subject.
     */
    int pageIndex = 1;
    int subjectId = 1;

    private TeacherEntity teacher;
    private List<TaskEntity> taskList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBookActivity.class));
    }

    private void loadData(boolean refresh) {
        presenter.loadTasks(subjectId, pageIndex, refresh);
    }


    /**
     * Returns null when the row at that adapter position is not laid out.
     */
    public BaseViewHolder getTaskViewHolder(int position) {
        return (BaseViewHolder) lRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Both ends are inclusive; the cast relies on the LinearLayoutManager set in initViews.
     */
    public boolean isPositionVisible(int position) {
        LinearLayoutManager llManager = (LinearLayoutManager) lRecyclerView.getLayoutManager();
        int firstPosition = llManager.findFirstVisibleItemPosition();
        int lastPosition = llManager.findLastVisibleItemPosition();
        return position >= firstPosition && position <= lastPosition;
    }

    @Override
    public void showEmptyTasks() {

        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the presenter is asked for the next page.
        pageIndex++;
        loadData(false);
    }

    @Override
    public void showTaskCount(int taskCount) {
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Uses refresh flag false, while the state-view retries pass true.
        pageIndex = 1;

        loadData(false);
    }

    /**
     * Maps the bid of each book with an unfinished download to its index in this page's list; the
     * break keeps only the first matching task. Example: tasks with bids [5, 8, 9] and an
     * unfinished download for bid 8 give the entry 8 → 1. On page 1 the map and items are replaced
     * and taskList is emptied; on later pages both are merged in. Either way taskList then
     * receives the new tasks.
     */
    @Override
    public void showTasks(List<TaskEntity> tasks) {
        SparseIntArray progressArray = new SparseIntArray();
        List<DownloadEntity> unfinishedDownloads = bookBasketManager.getUnfinishedDownloads();
        for (DownloadEntity download : unfinishedDownloads) {
            for (TaskEntity task : tasks) {
                if (task.book_detail.bid == download.bid) {
                    progressArray.put(task.book_detail.bid, tasks.indexOf(task));
                    break;
                }
            }
        }
        if (pageIndex == 1) {
            adapter4.resetProgressMap(progressArray);
            adapter4.replaceItems(tasks);
            taskList.clear();
        } else {
            adapter4.putProgressMap(progressArray);
            adapter4.addItems(tasks);
        }
        taskList.addAll(tasks);
    }

    @Override
    public void onDestroy() {
        unbindDrawables(llRecycleViewContent);
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public void initInjector() {
        appComponent.inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookshelf;
    }

    @Override
    protected void initViews() {
        teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            // parseInt throws NumberFormatException when subject_id is not a decimal integer.
            subjectId = Integer.parseInt(teacher.subject_id);
        }
        tvTitleTitle.setText("我的书架");
        presenter.attachView(this);
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        // Both empty and error taps reload from page 1 with the refresh flag set.
        stateView.setEmptyClickListener(view12 -> {
            pageIndex = 1;
            loadData(true);
        });
        stateView.setErrorClickListener(view1 -> {
            pageIndex = 1;
            loadData(true);
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter4 = new MyBookAdapter(this, userInfoHelper, bookPresenter, bookBasketManager);
        lRecyclerView.setAdapter(new LRecyclerViewAdapter(adapter4));
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        loadData(true);
        adapter4.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Click positions are one ahead of taskList indexes, so the first book arrives as position
        // 1.
        BookDetailEntity bookBean = taskList.get(position - 1).book_detail;

        // Unlocked books open the detail screen for subject 3 or the Chinese detail screen for
        // subject 1; other subjects do nothing. Locked subject 3 books show the waiting dialog
        // when auth_status is 1 and the certification dialog otherwise.
        if (bookBean.is_locked == 0) {
            if (bookBean.subject == 3) {
                BookDetailActivity.start(this, bookBean.bid, bookBean.orientation, "bookstore");
            } else if (bookBean.subject == 1) {
                BookDetailChineseActivity.start(context, bookBean.bid, "bookstore");
            }
        } else {
            if (bookBean.subject == 3) {
                if (teacher != null && teacher.auth_status == 1) {
                    DialogHelper.showSimpleDialog(this, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);

                } else {
                    DialogHelper.showCertificationDialog(this);
                }
            } else if (bookBean.subject == 1) {
                DialogHelper.showMessage(this);

            }
        }
    }

}
