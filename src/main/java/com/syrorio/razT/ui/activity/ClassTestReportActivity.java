/*
 * Shows a class's test report as a horizontal bar of level columns above a vertical student list
 * grouped into sticky-headed level sections. Two tabs reload the report for either the latest or
 * the highest scores. The presenter delivers data to showTestReport, which selects the first
 * column with students, rebuilds levelIndexMap to link sections to columns, and feeds both
 * adapters. Tapping a column scrolls the list to its section by a computed distance. When a user
 * scroll settles, the column for the section now at the top is selected. levelScrolling,
 * scrollState and topLevelIndex keep these two directions from fighting.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SpacingItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.presenter.ClassTestReportPresenter;
import com.syrorio.razT.view.ClassTestReportView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.LevelColumnAdapter;
import com.syrorio.classroom.ui.adapter.StudentReportAdapter;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ScreenUtil;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;

public class ClassTestReportActivity extends BaseLoadingActivity
        implements ClassTestReportView, BaseItemAdapter.OnItemClickListener {

    @Inject
    ClassTestReportPresenter presenter;

    @BindView(R.id.ll_rootView)
    LinearLayout llRootView;
    @BindView(R.id.tv_latest_tab)
    TextView tvLatestTab;
    @BindView(R.id.tv_top_tab)
    TextView tvTopTab;
    @BindView(R.id.latest_tab_indicator)
    View latestTabIndicator;
    @BindView(R.id.top_tab_indicator)
    View topTabIndicator;
    @BindView(R.id.level_container)
    RecyclerView levelContainer;
    @BindView(R.id.student_container)
    RecyclerView studentContainer;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    // 1 最新测评，2 最高分
    private int currentTab = 1;
    private String classCode;
    private LevelColumnAdapter levelAdapter;
    private StudentReportAdapter studentAdapter;
    /**
     * Maps a section index in levelInfo (the key) to the position of its column in levelList (the
     * value). Sections whose level name matches no column get no entry. Going from column to
     * section uses indexOfValue and then keyAt.
     */
    private SparseIntArray levelIndexMap = new SparseIntArray();
    private StickyHeaderDecoration stickyDecoration;
    /**
     * Set just before a column tap starts a scroll, so the idle callback that follows does not
     * reselect a column from the scroll position.
     */
    private boolean levelScrolling;
    /**
     * Latest scroll state of the student list. Column taps are ignored unless it is
     * SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * Index of the section that holds the first visible student row. It is recomputed each time
     * the list goes idle and starts at 0.
     */
    private int topLevelIndex;
    /**
     * True while the empty or error layout is showing, so showTestReport switches back to the
     * content only in that case.
     */
    private boolean emptyShown;

    private StateLayoutHelper emptyStateHelper;

    @OnClick({R.id.tv_latest_tab, R.id.tv_top_tab})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_latest_tab:  //最新测评
                // A tap on the tab already selected does nothing. Switching styles the chosen tab
                // bold, orange and 18sp with its indicator shown, resets the other tab, and
                // reloads the report for the new tab.
                if (currentTab == 2) {
                    currentTab = 1;
                    tvLatestTab.setPaintFlags(tvLatestTab.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                    tvLatestTab.setTextColor(0xFFFF9F00);
                    tvLatestTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    latestTabIndicator.setVisibility(View.VISIBLE);
                    tvTopTab.setPaintFlags(tvTopTab.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                    tvTopTab.setTextColor(0xffffffff);
                    tvTopTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    topTabIndicator.setVisibility(View.GONE);
                    presenter.loadReport(classCode, currentTab);
                }
                break;
            case R.id.tv_top_tab:  //最高分
                if (currentTab == 1) {
                    currentTab = 2;
                    tvTopTab.setPaintFlags(tvTopTab.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                    tvTopTab.setTextColor(0xFFFF9F00);
                    tvTopTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    topTabIndicator.setVisibility(View.VISIBLE);
                    tvLatestTab.setPaintFlags(tvLatestTab.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                    tvLatestTab.setTextColor(0xffffffff);
                    tvLatestTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    latestTabIndicator.setVisibility(View.GONE);
                    presenter.loadReport(classCode, currentTab);
                }
                break;
        }
    }

    @Override
    public void showTestReportError() {
        emptyStateHelper.showEmpty();
        emptyShown = true;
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
    protected void initViews() {
        presenter.attachView(this);
        classCode = getIntent().getStringExtra("classCode");
        // The status bar and the title bar share the dark background, with a white back icon and
        // title. The right-side area and the bottom line are hidden.
        setStatusBarColor2(0xFF5C5364, false);
        statusBarSkipped = true;
        ivTitleBack.setImageResource(R.drawable.ic_message_back_white);
        tvTitleTitle.setTextColor(Color.WHITE);
        llRightWrapper.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        rlCommonTitle.setBackgroundColor(0xFF5C5364);
        emptyStateHelper = new StateLayoutHelper(this, llEmptyView, studentContainer);
        emptyStateHelper.setErrorMessage("暂无测评学情数据");
        // Both retry listeners read currentTab when tapped, so they reload whichever tab is
        // current at that moment.
        emptyStateHelper.setErrorClickListener(view -> presenter.loadReport(classCode, currentTab));
        emptyStateHelper.setEmptyClickListener(view -> presenter.loadReport(classCode, currentTab));
        // The latest tab starts bold to match the initial currentTab of 1.
        tvLatestTab.setPaintFlags(tvLatestTab.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        levelContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int widthSpacing = ScreenUtil.dp2px(6f);
        int paddingSpacing = ScreenUtil.dp2px(7.5f);
        levelContainer
                .addItemDecoration(new SpacingItemDecoration(widthSpacing)
                        .setStartOffset(paddingSpacing)
                        .setEndOffset(paddingSpacing));
        levelAdapter = new LevelColumnAdapter(this);
        levelAdapter.setOnItemClickListener((view, position) -> {
            int lastPosition = levelAdapter.getSelectedPosition();
            ClassTestReportEntity.LevelColumn column = levelAdapter.getItem(position);
            // A tap is ignored when it hits the column already selected, a column with no
            // students, or arrives while the student list is still moving, so it never races a
            // scroll in progress.
            if (position == lastPosition) return;
            if (column.studentNum == 0) return;
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
            levelAdapter.setSelectedPosition(position);
            levelAdapter.notifyItemChanged(lastPosition);
            levelAdapter.notifyItemChanged(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) studentContainer.getLayoutManager();
            // Turns the column position back into a section index. A column with no section keeps
            // the new selection but scrolls nothing.
            int levelIndex = levelIndexMap.indexOfValue(position);
            if (levelIndex == -1) return;
            levelIndex = levelIndexMap.keyAt(levelIndex);
            int topPosition = layoutManager.findFirstVisibleItemPosition();
            int studentStartIndex = studentAdapter.getStudentStartIndex(levelIndex);
            // The flag is set before the scroll starts so that the idle callback it triggers knows
            // the scroll was not made by the user.
            levelScrolling = true;
            if (levelIndex > topLevelIndex) {
                //向下滚动
                LogUtil.logWithTag("JGeekDev", "1");
                // Downward, the distance assumes 65dp student rows, 5dp gaps between sections and
                // 48dp section headers. It adds the rows from below the first visible one up to
                // the target's start, the visible part of the first child (its bottom), one gap
                // per section crossed, and one header per section strictly between. For example,
                // topPosition 0, studentStartIndex 10, topLevelIndex 0, levelIndex 2 and a child
                // bottom of 100px give dp2px(585) + dp2px(10) + 100 + dp2px(48).
                int distance = ScreenUtil.dp2px((studentStartIndex - 1 - topPosition) * 65f)
                        + ScreenUtil.dp2px((levelIndex - topLevelIndex) * 5f)
                        + studentContainer.getChildAt(0).getBottom()
                        + ScreenUtil.dp2px((levelIndex - topLevelIndex - 1) * 48f);
                studentContainer.smoothScrollBy(0, distance);
            } else {
                //向上滚动
                LogUtil.logWithTag("JGeekDev", "2");
                // Upward, the distance adds the rows from the target's first student to the first
                // visible one, the part of the first child above the top (its negated top), the
                // gaps, and one header more than the sections crossed so the target's own header
                // comes into view. The result is negated. For example, topPosition 20,
                // studentStartIndex 12, topLevelIndex 3, levelIndex 1 and a child top of -30px
                // give dp2px(520) + dp2px(10) + 30 + dp2px(144).
                int distance = ScreenUtil.dp2px((topPosition - studentStartIndex) * 65f)
                        + ScreenUtil.dp2px((topLevelIndex - levelIndex) * 5f)
                        - studentContainer.getChildAt(0).getTop() +
                        ScreenUtil.dp2px((topLevelIndex - levelIndex + 1) * 48f);
                studentContainer.smoothScrollBy(0, -distance);
            }

        });
        levelContainer.setAdapter(levelAdapter);

        studentContainer.setLayoutManager(new LinearLayoutManager(this));
        studentAdapter = new StudentReportAdapter(this);
        studentAdapter.setOnItemClickListener(this);
        stickyDecoration = new StickyHeaderDecoration(studentAdapter);
        studentContainer.addItemDecoration(stickyDecoration);
        studentContainer.setAdapter(studentAdapter);
        studentContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The state is stored before the early return so that column taps see every state,
                // not only idle.
                scrollState = newState;
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) studentContainer.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The top section is the first whose last student index reaches position + 1. For
                // example, a first visible position of 7 with end indexes 5 and 9 makes section 1
                // the top. If no section qualifies, topLevelIndex keeps its old value.
                for (int i = 0; i < levelIndexMap.size(); i++) {
                    int studentEndIndex = studentAdapter.getStudentEndIndex(i);
                    if (studentEndIndex >= position + 1) {
                        topLevelIndex = i;
                        break;
                    }
                }
                // An idle that follows a column tap only updates topLevelIndex and clears the
                // flag, so the tapped column stays selected.
                if (levelScrolling) {
                    levelScrolling = false;
                    return;
                }
                // After a user scroll, the selected column follows the top section. Nothing
                // changes if the selected column already maps to that section or if either lookup
                // finds no mapping. Otherwise the selection moves and the bar scrolls to show it.
                int selectedPosition = levelAdapter.getSelectedPosition();
                int levelIndex = levelIndexMap.indexOfValue(selectedPosition);
                if (levelIndex == -1) return;
                levelIndex = levelIndexMap.keyAt(levelIndex);
                if (levelIndex == topLevelIndex) return;
                int levelPosition = levelIndexMap.get(topLevelIndex, -1);
                if (levelPosition == -1) return;
                levelAdapter.setSelectedPosition(levelPosition);
                levelAdapter.notifyItemChanged(selectedPosition);
                levelAdapter.notifyItemChanged(levelPosition);
                levelContainer.smoothScrollToPosition(levelPosition);
            }
        });
        presenter.loadReport(classCode, currentTab);
    }

    public static void start(Context context, String classCode) {
        Intent starter = new Intent(context, ClassTestReportActivity.class);
        starter.putExtra("classCode", classCode);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_test_report;
    }

    @Override
    public void showTestReportEmpty() {
        emptyStateHelper.showError();
        levelContainer.setVisibility(View.GONE);
        emptyShown = true;
    }

    @Override
    public void showTestReport(ClassTestReportEntity data) {
        if (emptyShown) {
            emptyShown = false;
            emptyStateHelper.showContent();
        }
        levelContainer.setVisibility(View.VISIBLE);
        tvTitleTitle.setText(String.format("%s测评学情", data.title));
        // The first column with at least one student becomes selected. If no column has students,
        // the earlier selection remains.
        for (int i = 0; i < data.levelList.size(); i++) {
            if (data.levelList.get(i).studentNum > 0) {
                levelAdapter.setSelectedPosition(i);
                break;
            }
        }
        levelIndexMap.clear();
        // Each section is linked to the first column whose levelName equals its level. For
        // example, columns [A, B, C] with sections for B and C give {0→1, 1→2}.
        for (int i = 0; i < data.levelInfo.size(); i++) {
            ClassTestReportEntity.LevelStudent section = data.levelInfo.get(i);
            for (int j = 0; j < data.levelList.size(); j++) {
                if (data.levelList.get(j).levelName.equals(section.level)) {
                    levelIndexMap.put(i, j);
                    break;
                }
            }
        }
        levelAdapter.setMaxStudents(data.highest);
        levelAdapter.replaceItems(data.levelList);
        // With no sections, the empty state is shown after the columns are filled, and it hides
        // the level bar that was made visible above.
        if (data.levelInfo.size() == 0) {
            showTestReportEmpty();
        }
        // The sticky-header cache is cleared before the new sections arrive, so the decoration
        // starts from an empty cache for this report.
        stickyDecoration.clearCache();
        studentAdapter.setLevels(data.levelInfo);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        ClassTestReportEntity.StudentReport report = studentAdapter.getItem(position);
        // Opens the student's test history with the student's name plus a fixed suffix as its
        // title.
        StuTestHistoryActivity.start(this, report.studentUsername, report.studentName + "的测评记录");
    }
}
