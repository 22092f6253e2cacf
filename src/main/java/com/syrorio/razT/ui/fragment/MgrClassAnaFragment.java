/*
 * Shows reading analysis per class for a period chosen by the host, as a list with sticky headers.
 * initView attaches the presenter and sets up empty and error states that retry the same request.
 * It then builds the list without pull-to-refresh or paging and loads data for the period from the
 * arguments, which the presenter delivers through showMgrClassAnalysis. setPeriod lets the host
 * switch periods later, reloading the data and scrolling back to the top.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ClassAnalysisPresenter;
import com.syrorio.razT.view.MgrClassAnalysisView;
import com.syrorio.classroom.ui.adapter.ClassOverviewAdapter2;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public class MgrClassAnaFragment extends BaseLRecycleViewFragment implements MgrClassAnalysisView {

    @BindView(R.id.ll_content)
    ViewGroup llContent;

    @Inject
    ClassAnalysisPresenter presenter;
    @Inject
    SessionCache userManager;
    @Inject
    EventTracker eventTracker;

    private ClassOverviewAdapter2 adapter;

    /**
     * Analysis period sent to the presenter and the adapter; set from the arguments in initView
     * and later by setPeriod.
     */
    private int period;
    /**
     * 1 when the current teacher's currentRole is positive, otherwise 0; computed once in
     * initView.
     */
    private int roleType;

    public static MgrClassAnaFragment newInstance(int period) {
        MgrClassAnaFragment fragment = new MgrClassAnaFragment();
        Bundle args = new Bundle();
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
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
        roleType = SessionCache.getCurrentTeacher().currentRole > 0 ? 1 : 0;

        stateLayoutHelper = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("还没有学情");
        // Both retry listeners read period and roleType when tapped, so they use the latest
        // values.
        stateLayoutHelper.setEmptyClickListener(v -> presenter.loadClassAnalysis(period, roleType));
        stateLayoutHelper.setErrorClickListener(v -> presenter.loadClassAnalysis(period, roleType));

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassOverviewAdapter2(context, userManager, eventTracker);
        // The decoration draws headers supplied by the same adapter the list shows.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.addItemDecoration(decoration);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

        // If getArguments() returns null, period keeps its current value, which is 0 on first creation.
        if (getArguments() != null) {
            period = getArguments().getInt("period", 0);
        }
        presenter.loadClassAnalysis(period,roleType);
        adapter.setPeriod(period);
    }


    /**
     * Uses adapter, which exists only after initView has run; the scroll is skipped while the list
     * view is unbound.
     */
    public void setPeriod(int period) {
        this.period = period;
        presenter.loadClassAnalysis(this.period,roleType);
        adapter.setPeriod(period);
        if (lRecyclerView != null)
            lRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showMgrClassAnalysis(List<MgrClassAnaEntity> list) {

        // The adapter receives the new data, and the wrapping LRecyclerViewAdapter is the one told
        // to redraw.
        adapter.setGrades(list);
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the same layout id as MgrGradeAnaFragment.
     */
    @Override
    public int getLayoutId() {
        return 2131493043;
    }
}
