/*
 * Lists one overview card per class, sorted by an option from a drop-down, with pull-to-refresh.
 * initViews attaches the presenter, reads the current teacher, builds the popup, state layout and
 * adapter, and makes the first load, whose results arrive in showClassOverview. Later reloads go
 * through onRefresh, whether from pulling the list or from showClassOverviewEmpty. Card actions
 * record a tracking event with the class name and then open either the class test report or the
 * student reading overview.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ClassOverviewPresenter;
import com.syrorio.razT.view.ClassOverviewView;
import com.syrorio.classroom.ui.adapter.ClassOverviewAdapter;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;

public class AnalysisClassOverviewActivity extends BaseTitleRecycleActivity implements ClassOverviewView, OnRefreshListener, ClassOverviewAdapter.OnClassActionListener {
    @Inject
    ClassOverviewPresenter presenter;
    @Inject
    EventTracker tracker;

    /**
     * 2 is the sort labelled rank_by_grade when the screen opens; every load and the student
     * screen receive the current value.
     */
    private int sortType = 2;
    private OptionPopup filterPopup;
    /**
     * Read once in initViews, then used by showLoading to decide whether to hide the retry button.
     */
    private TeacherEntity teacher;

    public static void start(Context context) {
        Intent intent = new Intent(context, AnalysisClassOverviewActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_right_wrapper})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_right_wrapper:
                // Same placement as in AnalysisClassCNActivity: the popup shifts right by the
                // screen width less 112 dp, for example 744 px on a 1080 px screen at density 3.
                int xOffset = ScreenUtil.screenWidth - DeviceUtils.dpToPx(112.0F);
                filterPopup.showAsDropDown(rlCommonTitle, xOffset, 0);
                ivRightIcon.animate().setDuration(200).rotation(180);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_class_overview;
    }


    @Override
    public void showClassOverview(List<ClassOverviewEntity> dataList) {
        // replaceItems swaps in the whole list, and the wrapper is notified because it is what the
        // view draws.
        adapter.replaceItems(dataList);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // This path loads with false, while the first load and the empty-state tap pass true
        // instead.
        presenter.loadClassOverview(sortType, false);
    }

    @Override
    public void showClassOverviewEmpty() {
        // Called on a ClassChangedEvent (e.g. a class was created), not on an empty result; it
        // reloads through onRefresh, the same call pull-to-refresh uses.
        onRefresh();
    }


    /**
     * B端老师不显示创建班级按钮
     */
    @Override
    public void showLoading() {
        super.showLoading();
        // Does nothing when no teacher is cached.
        if (teacher != null && teacher.is_b_terminal == 1) {
            stateView.retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReportClick(int position, ClassOverviewEntity classOverview) {
        tracker.trackProperty(context, "学情分析页-查看测评学情", "className", classOverview.className);
        ClassTestReportActivity.start(this, classOverview.classCode);
    }

    @Override
    public void onDetailClick(int position, ClassOverviewEntity classOverview) {
        tracker.trackProperty(context, "学情分析页-查看阅读学情", "className", classOverview.className);
        // Passes on the current sortType.
        AnalysisStudentOverviewActivity.start(context, classOverview.classCode, classOverview.className, sortType);
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        teacher = SessionCache.getCurrentTeacher();
        tvTitleTitle.setText("学情分析");
        tvTitleRight.setTextColor(0xFF666666);
        tvTitleRight.setText(R.string.rank_by_grade);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_arrow_down);
        filterPopup = new OptionPopup(context, sortType);
        filterPopup.setListener((option, newSortType) -> {
            sortType = newSortType;

            switch (newSortType) {
                case 5://最近一次阅读时间
                    tvTitleRight.setText(R.string.rank_by_last_read);
                    break;
                case 4: //累计阅读量
                    tvTitleRight.setText(R.string.rank_by_total_book);
                    break;
                case 3: //最近一次测评等级
                    tvTitleRight.setText(R.string.rank_by_last_test);
                    break;
                case 2: //阅读等级
                    tvTitleRight.setText(R.string.rank_by_grade);
                    break;
                case 0: //默认排序
                    tvTitleRight.setText(R.string.rank_by_default);
                    break;
            }
            // After sortType is stored and the label is set as in AnalysisClassCNActivity, the
            // reload is left to the list's own refresh rather than a direct presenter call.
            lRecyclerView.refresh();
        });
        filterPopup.setOnDismissListener(() -> ivRightIcon.animate().setDuration(200).rotation(0));

        llRecycleViewContent.setBackgroundColor(0xFFF8F8F8);
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        stateView.setErrorLayout(R.layout.layout_error);
        stateView.setErrorMessage("还没有创建班级哦");
        stateView.setRetryText("创建班级");
        stateView.setRetryClickListener(view -> CreateKlassActivity.start(context));
        // The error state offers to create a class, and the empty state retries the load with
        // true.
        stateView.setEmptyClickListener(v -> presenter.loadClassOverview(sortType, true));

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ClassOverviewAdapter(context);
        ((ClassOverviewAdapter) adapter).setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        // Unlike AnalysisClassCNActivity, pull-to-refresh stays on here and only load-more is
        // turned off.
        lRecyclerView.setLoadMoreEnabled(false);

        presenter.loadClassOverview(sortType, true);
    }
}
