/*
 * Lists reading analysis per grade for a period, and opens a web page with a grade's details when
 * a row is clicked. initView reads the period argument, sets up empty and error states, builds a
 * list without paging or pull-to-refresh and requests data. The presenter fills the list through
 * showGradeAnalysis. The fragment is its own item click listener, and setPeriod reloads for a new
 * period chosen by the host.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.GradeAnalysisPresenter;
import com.syrorio.razT.view.MgrGradeAnalysisView;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.GradeAnalysisAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;

public class MgrGradeAnaFragment extends BaseLRecycleViewFragment implements MgrGradeAnalysisView, BaseItemAdapter.OnItemClickListener {

    @BindView(R.id.ll_content)
    ViewGroup llContent;

    @Inject
    SessionCache userManager;

    @Inject
    GradeAnalysisPresenter presenter;

    @Inject
    EventTracker eventTracker;

    private GradeAnalysisAdapter adapter;

    /**
     * Analysis period used for requests and in the detail page query; set in initView and by
     * setPeriod.
     */
    private int period = 0;

    public static MgrGradeAnaFragment newInstance(int period) {
        MgrGradeAnaFragment fragment = new MgrGradeAnaFragment();
        Bundle args = new Bundle();
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Subtracts one from the position before the lookup, because list positions are one past the
     * item index. The detail URL carries the grade code, the session token and the current period,
     * and the page opens without a title bar.
     */
    @Override
    public void onItemClick(View view, int position) {
        MgrGradeAnaEntity entity = adapter.getItem(position - 1);

        String gradeCode = String.valueOf(entity.grade_code);

        String token = userManager.getToken();

        WebActivity.IntentBuilder builder = WebActivity.builder(context,
                "https://web.example/app/apppages/readingsituation.html#/grade?grade_code=" + gradeCode + "&token=" + token
                        + "&app_version=202002170&period=" + period);

        builder.hideTitle();
        builder.setStatusBarStyle(true, true);
        builder.launch();

        eventTracker.trackEvent(context, "进入年级学情详情页面");

    }


    /**
     * Each result replaces the whole list.
     */
    @Override
    public void showGradeAnalysis(List<MgrGradeAnaEntity> list) {
        adapter.replaceItems(list);

    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        presenter.attachView(this);

        // getArguments() is read without a null check, so the fragment needs to be created through
        // newInstance.
        period = getArguments().getInt("period");

        stateLayoutHelper = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("暂无数据");
        // Both retry listeners and the first load pass true to loadGradeAnalysis, while setPeriod
        // passes false.
        stateLayoutHelper.setEmptyClickListener(v -> presenter.loadGradeAnalysis(period, true));
        stateLayoutHelper.setErrorClickListener(v -> presenter.loadGradeAnalysis(period, true));

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GradeAnalysisAdapter(context);
        adapter.setOnItemClickListener(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);

        presenter.loadGradeAnalysis(period, true);

    }

    @Override
    public int getLayoutId() {
        return 2131493043;
    }

    /**
     * Scrolls to the top while the list view is bound, then reloads for the new period.
     */
    public void setPeriod(int period) {
        this.period = period;
        if (lRecyclerView != null)
            lRecyclerView.scrollToPosition(0);
        presenter.loadGradeAnalysis(period, false);
    }
}
