/*
 * Shows a paged, pull-to-refresh list of student reading overviews for one class and period, and
 * opens a student's study info on tap. initView reads the class code and period from the
 * arguments, builds the list and requests page 1. Refresh, load-more and the two retry handlers
 * all call the presenter's loadStudents with the shared page counter. The presenter answers
 * through showStudentOverview or showStudentOverviewEmpty.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.StudentListPresenter;
import com.syrorio.razT.view.StudentOverviewView;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.StudentOverviewAdapter;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;

public class AnalysisStudentBookFragment extends BaseLRecycleViewFragment implements StudentOverviewView, OnLoadMoreListener, OnRefreshListener, BaseItemAdapter.OnItemClickListener {
    private StudentOverviewAdapter adapter;
    private String classCode;
    @BindView(R.id.llContent)
    ViewGroup llContent;
    private int period;
    @Inject
    StudentListPresenter presenter;

    /**
     * These argument keys must match the ones initView reads.
     */
    public static AnalysisStudentBookFragment newInstance(String classCode, int period) {
        AnalysisStudentBookFragment fragment = new AnalysisStudentBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classCode", classCode);
        bundle.putInt("period", period);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_lrecyclerview;
    }

    /**
     * Rolls the page counter back after a failed load, so the next load-more asks for the same
     * page again; for example, if page 3 fails, the counter returns to 2 and the next scroll
     * requests 3.
     */
    @Override
    public void showStudentOverviewEmpty() {
        lRecyclerView.refreshComplete(15);
        showErrorMessage("加载学生列表失败");
        this.page--;
    }

    @Override
    public void showStudentOverview(List<StudentOverviewEntity> list) {
        // Page 1 replaces the list; later pages append to it.
        if (this.page == 1) {
            this.adapter.replaceItems(list);
        } else {
            this.adapter.addItems(list);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, which is why a failure has to undo it.
        this.page++;
        this.presenter.loadStudents(this.classCode, this.period, this.page, false);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging at 1, so its result replaces the list.
        this.page = 1;
        this.presenter.loadStudents(this.classCode, this.period, this.page, false);
    }

    @Override
    public void initInjector() {
        this.component.inject(this);
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        // Attached before the load request at the end of this method; onDestroyView detaches it.
        this.presenter.attachView(this);
        this.classCode = getArguments().getString("classCode");
        this.period = getArguments().getInt("period");
        this.stateLayoutHelper = new StateLayoutHelper(this.context, this.llContent, this.lRecyclerView);
        this.stateLayoutHelper.setErrorMessage("暂无阅读学情数据");
        // The error and empty retry handlers both restart at page 1 and pass true as the last
        // argument, as the first load does, while refresh and load-more pass false.
        this.stateLayoutHelper.setErrorClickListener(view -> {
            this.page = 1;
            this.presenter.loadStudents(this.classCode, this.period, this.page, true);
        });
        this.stateLayoutHelper.setEmptyClickListener(view -> {
            this.page = 1;
            this.presenter.loadStudents(this.classCode, this.period, this.page, true);
        });
        this.lRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.adapter = new StudentOverviewAdapter(this.context);
        this.adapter.setOnItemClickListener(this);
        this.lRecyclerViewAdapter = new LRecyclerViewAdapter(this.adapter);
        this.lRecyclerView.setAdapter(this.lRecyclerViewAdapter);
        this.lRecyclerView.setOnRefreshListener(this);
        this.lRecyclerView.setOnLoadMoreListener(this);
        this.presenter.loadStudents(this.classCode, this.period, this.page, true);
    }

    /**
     * Only stores the period and restarts the list from the top; every later loadStudents call and
     * item tap reads this field.
     */
    public void setPeriod(int period) {
        this.period = period;
        this.lRecyclerView.scrollToPosition(0);
        this.lRecyclerView.refresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position 0 is the list header, so the item index is shifted by one
        StudentOverviewEntity item = this.adapter.getItem(position - 1);
        StudentStudyInfoActivity.start(this.context, item.name, item.username, this.period);
    }
}
