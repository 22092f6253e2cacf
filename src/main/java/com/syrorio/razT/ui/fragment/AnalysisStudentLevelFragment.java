/*
 * Shows a class's reading levels as a horizontal strip of tabs above a vertical student list with
 * sticky level headers, and keeps the selected tab and the list position in step. Tapping a tab
 * highlights it and scrolls the list by an estimated distance. When list scrolling comes to rest,
 * the level at the top is found, the highlight moves to it, and the strip scrolls to show it.
 * selectedLevelIndex, topLevelIndex, pendingScroll and pendingResetIndex carry this state between
 * the tap handler and the scroll listener.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SpacingItemDecoration;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.presenter.AnalysisLevelPresenter;
import com.syrorio.razT.view.AnalysisLevelView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.StudentAnalysisAdapter;
import com.syrorio.classroom.ui.adapter.StudentLevelAdapter;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;

public class AnalysisStudentLevelFragment extends BaseFragment implements AnalysisLevelView, BaseItemAdapter.OnItemClickListener {
    private String classCode;
    @BindView(R.id.levelContainer)
    RecyclerView levelContainer;
    private StudentLevelAdapter levelAdapter;
    private LoadingDialog progressDialog;
    /**
     * Set by a tab tap so that the next settle of the list does not override the tapped tab.
     */
    private boolean pendingScroll;
    /**
     * Tab to un-highlight on a later settle; 0 means none is pending, and it returns to 0 200 ms
     * after use.
     */
    private int pendingResetIndex;
    @Inject
    AnalysisLevelPresenter presenter;
    /**
     * Last scroll state of the student list; taps are ignored unless it is idle.
     */
    private int scrollState;
    private int selectedLevelIndex;
    @BindView(R.id.studentContainer)
    RecyclerView studentContainer;
    private StudentAnalysisAdapter studentAdapter;
    /**
     * Level found at the top of the student list when it last came to rest; it keeps its old value
     * if no level matches.
     */
    private int topLevelIndex;

    @Override
    public void showAnalysisLevels(List<AnalysisLevelEntity> list) {
        ArrayList titles = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            AnalysisLevelEntity analysisLevelEntity = list.get(i);
            if (i == this.selectedLevelIndex) {
                analysisLevelEntity.title.isSelect = true;
            }
            titles.add(analysisLevelEntity.title);
        }
        this.levelAdapter.replaceItems(titles);
        this.studentAdapter.addLevels(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_student_level;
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
        this.presenter.attachView(this);
        this.classCode = getArguments().getString("classCode");
        this.levelContainer.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.levelAdapter = new StudentLevelAdapter(this.activity);
        this.levelAdapter.setOnItemClickListener(this);
        this.levelContainer.setAdapter(this.levelAdapter);
        this.levelContainer.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dp2px(15.0F)).enableStartOffset().enableEndOffset());
        this.studentContainer.setLayoutManager(new LinearLayoutManager(this.activity));
        this.studentAdapter = new StudentAnalysisAdapter(this.activity);
        this.studentContainer.setAdapter(this.studentAdapter);
        this.studentContainer.addItemDecoration(new StickyHeaderDecoration(this.studentAdapter));
        this.studentContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AnalysisStudentLevelFragment.this.scrollState = newState;
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Picks the first level whose end index is at least one past the first visible
                // row. Example: with levels ending at 5 and 12 and row 7 first visible, 5 < 8 and
                // 12 >= 8, so level 1 is on top.
                int firstVisiblePosition = ((LinearLayoutManager) AnalysisStudentLevelFragment.this.studentContainer.getLayoutManager()).findFirstVisibleItemPosition();
                int levelIndex = 0;
                while (true) {
                    if (levelIndex >= AnalysisStudentLevelFragment.this.levelAdapter.getItemCount()) {
                        break;
                    } else if (AnalysisStudentLevelFragment.this.studentAdapter.getLevelEndIndex(levelIndex) >= firstVisiblePosition + 1) {
                        AnalysisStudentLevelFragment.this.topLevelIndex = levelIndex;
                        break;
                    } else {
                        levelIndex++;
                    }
                }
                // Landing on the tapped level ends the tap-driven scroll with nothing left to fix.
                if (AnalysisStudentLevelFragment.this.selectedLevelIndex == AnalysisStudentLevelFragment.this.topLevelIndex) {
                    AnalysisStudentLevelFragment.this.pendingScroll = false;
                }
                if (AnalysisStudentLevelFragment.this.selectedLevelIndex != AnalysisStudentLevelFragment.this.topLevelIndex) {
                    // a scroll started by a level click only remembers the old selection to clear later
                    if (AnalysisStudentLevelFragment.this.pendingScroll) {
                        AnalysisStudentLevelFragment.this.pendingResetIndex = AnalysisStudentLevelFragment.this.selectedLevelIndex;
                        AnalysisStudentLevelFragment.this.pendingScroll = false;
                        return;
                    }
                    // Moves the highlight from the old tab to the top level and notifies both rows
                    // so that only they rebind.
                    AnalysisStudentLevelFragment.this.levelAdapter.getItem(AnalysisStudentLevelFragment.this.selectedLevelIndex).isSelect = false;
                    AnalysisStudentLevelFragment.this.levelAdapter.notifyItemChanged(AnalysisStudentLevelFragment.this.selectedLevelIndex);
                    AnalysisStudentLevelFragment.this.levelAdapter.getItem(AnalysisStudentLevelFragment.this.topLevelIndex).isSelect = true;
                    AnalysisStudentLevelFragment.this.levelAdapter.notifyItemChanged(AnalysisStudentLevelFragment.this.topLevelIndex);
                    // Also clears a tab left highlighted by an earlier tap-driven scroll, then
                    // drops the pending index after 200 ms.
                    if (AnalysisStudentLevelFragment.this.pendingResetIndex > 0) {
                        AnalysisStudentLevelFragment.this.levelAdapter.getItem(AnalysisStudentLevelFragment.this.pendingResetIndex).isSelect = false;
                        AnalysisStudentLevelFragment.this.levelAdapter.notifyItemChanged(AnalysisStudentLevelFragment.this.pendingResetIndex);
                        AnalysisStudentLevelFragment.this.levelContainer.postDelayed(() -> AnalysisStudentLevelFragment.this.pendingResetIndex = 0, 200L);
                    }
                    // Scrolls the strip so the newly highlighted tab is visible before it becomes
                    // the selection.
                    AnalysisStudentLevelFragment.this.levelContainer.smoothScrollToPosition(AnalysisStudentLevelFragment.this.topLevelIndex);
                    AnalysisStudentLevelFragment.this.selectedLevelIndex = AnalysisStudentLevelFragment.this.topLevelIndex;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        this.presenter.loadAnalysisLevels(this.classCode);
    }

    @Override
    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused; hideProgress does nothing until it exists.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this.activity);
        }
        this.progressDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        int previousIndex = this.selectedLevelIndex;
        // Taps on the current tab, or taps made while the list is still moving, are ignored.
        if (position != previousIndex && this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            this.levelAdapter.getItem(previousIndex).isSelect = false;
            this.levelAdapter.notifyItemChanged(this.selectedLevelIndex);
            this.levelAdapter.getItem(position).isSelect = true;
            this.levelAdapter.notifyItemChanged(position);
            this.selectedLevelIndex = position;
            // The first visible row and the tapped level's start index set how many rows the
            // estimate below covers.
            int firstVisiblePosition = ((LinearLayoutManager) this.studentContainer.getLayoutManager()).findFirstVisibleItemPosition();
            int levelStartIndex = this.studentAdapter.getLevelStartIndex(position);
            // Marks the scroll as tap-driven so the listener does not move the highlight if the
            // scroll stops short of or past the target.
            this.pendingScroll = true;
            // distance estimated from 65dp rows, 10dp gaps and 40dp level headers
            if (position > this.topLevelIndex) {
                // Forward example: tapping level 2 with level 0 on top, first visible row 3 and
                // level start 20 gives 16 rows of 65dp, two 10dp gaps and one 40dp header, plus
                // the pixel bottom of the first visible child.
                this.studentContainer.smoothScrollBy(0, ScreenUtil.dp2px(((levelStartIndex - 1) - firstVisiblePosition) * 65.0F) + ScreenUtil.dp2px((position - this.topLevelIndex) * 10.0F) + this.studentContainer.getChildAt(0).getBottom() + ScreenUtil.dp2px(((position - this.topLevelIndex) - 1) * 40.0F));
            } else {
                // Backward: the same terms are summed, with the first child's top subtracted and
                // one more header added, then negated to scroll up.
                this.studentContainer.smoothScrollBy(0, -(ScreenUtil.dp2px((firstVisiblePosition - levelStartIndex) * 65.0F) + ScreenUtil.dp2px((this.topLevelIndex - position) * 10.0F) - this.studentContainer.getChildAt(0).getTop() + ScreenUtil.dp2px(((this.topLevelIndex - position) + 1) * 40.0F)));
            }
        }
    }
}
