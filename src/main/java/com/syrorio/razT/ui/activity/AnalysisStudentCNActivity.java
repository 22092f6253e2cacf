/*
 * Shows a paged list of per-student overview entries for one class, filtered by a period picked
 * from a drop-down. initViews reads the class and period extras written by start, builds the
 * popup, state layout and adapters, then makes the first presenter.loadOverview call. Results come
 * back through showStudentOverviewList. Every load shares pageIndex, which refresh, retry,
 * empty-click and period changes reset to 1.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.StudentOverviewPresenter;
import com.syrorio.razT.view.StudentOverviewListView;
import com.syrorio.classroom.ui.adapter.StudentOverviewGridAdapter;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ScreenUtil;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;

public class AnalysisStudentCNActivity extends BaseTitleRecycleActivity implements StudentOverviewListView, OnLoadMoreListener, OnRefreshListener {


    /**
     * The extra keys must match the ones initViews reads; if the period extra is missing,
     * initViews falls back to 2.
     */
    public static void start(Context context, String classCode, String className, int period) {
        Intent intent = new Intent(context, AnalysisStudentCNActivity.class);
        intent.putExtra("classCode", classCode).putExtra("className", className).putExtra("period", period);
        context.startActivity(intent);
    }

    @Inject
    StudentOverviewPresenter presenter;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    private String classCode;
    private OptionPopup classFilterPopup;
    /**
     * Next page to request. When it is 1, the next result replaces the list, and it goes up by one
     * after each delivered page.
     */
    private int pageIndex = 1;
    private int period;

    /**
     * Period codes 0, 2, 3, 4 and 5 each have a label; any other value, such as 1, leaves the
     * current text unchanged.
     */
    private void updateTitleRight() {
        switch (period) {
            case 0:
                tvTitleRight.setText(R.string.text_period_all);
                break;
            case 2:
                tvTitleRight.setText(R.string.text_period_last_2_week);
                break;
            case 3:
                tvTitleRight.setText(R.string.text_period_last_month);
                break;
            case 4:
                tvTitleRight.setText(R.string.text_period_last_season);
                break;
            case 5:
                tvTitleRight.setText(R.string.text_period_last_month2);
                break;
        }
    }

    /**
     * Example: after the first load pageIndex is 2, so the next load-more asks for page 2, appends
     * it and leaves pageIndex at 3. The wrapper adapter is the one set on the list, so it is the
     * one notified.
     */
    @Override
    public void showStudentOverviewList(List<StudentOverviewEntity> list) {
        if (pageIndex == 1) {
            adapter.replaceItems(list);
        } else {
            adapter.addItems(list);
        }
        wrapperAdapter.notifyDataSetChanged();
        pageIndex++;
    }

    @Override
    public void onLoadMore() {
        // Uses pageIndex as advanced by the previous result and passes false as the last argument,
        // as onRefresh does.
        presenter.loadOverview(classCode, period, pageIndex, false);
    }

    @OnClick({R.id.ll_right_wrapper})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_right_wrapper:
                // The popup's horizontal offset is the screen width minus dpToPx(112); for
                // example, 1080 minus 336 gives 744 when that call returns 336.
                int x = ScreenUtil.screenWidth - DeviceUtils.dpToPx(112.0F);
                classFilterPopup.showAsDropDown(rlCommonTitle, x, 0);
                // The arrow turns to 180 degrees while the popup is open; the dismiss listener set
                // in initViews turns it back to 0.
                ivRightIcon.animate().setDuration(200).rotation(180);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadOverview(classCode, period, pageIndex, false);
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_common_recycler2;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        classCode = getIntent().getStringExtra("classCode");
        String className = getIntent().getStringExtra("className");
        period = getIntent().getIntExtra("period", 2);
        tvTitleTitle.setText(className);
        tvTitleRight.setTextColor(0xff666666);
        updateTitleRight();
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.icon_arrow_down_gray);
        classFilterPopup = new OptionPopup(this, period);
        classFilterPopup.setListener((view, position) -> {
            // The chosen popup position is stored directly as the period code. The label, scroll
            // position and page are then reset before page 1 is reloaded.
            period = position;
            updateTitleRight();
            lRecyclerView.scrollToPosition(0);
            pageIndex = 1;
            presenter.loadOverview(classCode, period, pageIndex, true);
        });
        classFilterPopup.setOnDismissListener(() -> ivRightIcon.animate().setDuration(200).rotation(0));

        // stateView, adapter and wrapperAdapter are inherited fields, and they are set here before
        // the first load call below.
        stateView = new StateLayoutHelper(this, llContent, lRecyclerView);
        stateView.setErrorMessage("暂无数据");
        stateView.setErrorClickListener(view -> {
            pageIndex = 1;
            presenter.loadOverview(classCode, period, pageIndex, true);
        });
        stateView.setEmptyClickListener(view -> {
            pageIndex = 1;
            presenter.loadOverview(classCode, period, pageIndex, true);
        });
        adapter = new StudentOverviewGridAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setAdapter(wrapperAdapter);

        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);


        presenter.loadOverview(classCode, period, pageIndex, true);
    }


}
