/*
 * Shows per-class reading analysis in a list grouped under sticky grade headers, sorted by an
 * option chosen from a drop-down. initViews attaches the presenter, sets up the title bar, popup,
 * state layout and adapter, then requests the first load, and the presenter answers through
 * showClassAnalysis. Changing the sort scrolls to the top and reloads with the new sort type and
 * the same role. Tapping a class opens the student analysis for it.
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
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ListPresenter;
import com.syrorio.razT.view.ClassAnalysisView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.ClassAnalysisAdapter;
import com.syrorio.classroom.ui.adapter.ItemBinder;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public class AnalysisClassCNActivity extends BaseTitleRecycleActivity implements ClassAnalysisView, BaseItemAdapter.OnItemClickListener {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @Inject
    ListPresenter presenter;

    /**
     * 1 when the current teacher's currentRole is positive, else 0; it is sent with every load.
     */
    private int userRole;
    private int sortType = 2; //默认按阅读等级
    private OptionPopup filterPopup;

    public static void start(Context context) {
        Intent intent = new Intent(context, AnalysisClassCNActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showClassAnalysis(List<MgrClassAnaEntity> dataList) {
        ((ClassAnalysisAdapter) adapter).setData(dataList);
        // The list is drawn through wrapperAdapter, so that is the adapter told to redraw after
        // the inner adapter receives new data.
        wrapperAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_title_right)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Shifts the popup right from the title bar's left edge by the screen width less
                // 112 dp; for example, a 1080 px screen at density 3 gives 1080 - 336 = 744 px.
                int xOffset = ScreenUtil.screenWidth - DeviceUtils.dpToPx(112.0F);
                filterPopup.showAsDropDown(rlCommonTitle, xOffset, 0);
                ivRightIcon.animate().setDuration(200).rotation(180);
                break;
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }


    @Override
    protected void initViews() {

        presenter.attachView(this);
        userRole = SessionCache.getCurrentTeacher().currentRole > 0 ? 1 : 0;
        tvTitleTitle.setText("学情分析");
        tvTitleRight.setTextColor(0xFF666666);
        tvTitleRight.setText(R.string.rank_by_grade);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_arrow_down);

        filterPopup = new OptionPopup(this, sortType);
        // Sort types 0, 2, 3, 4 and 5 each set their own label. Any other value keeps the previous
        // label but is still stored and used for the reload.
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
            lRecyclerView.scrollToPosition(0);
            presenter.loadBooks(sortType, userRole);
        });

        // Turns the arrow back when the popup closes, undoing the 180 degree turn made when it
        // opened.
        filterPopup.setOnDismissListener(() -> ivRightIcon.animate().setDuration(200).rotation(0));

        // The error layout offers to create a class, and the empty state reloads with the current
        // sort and role.
        stateView = new StateLayoutHelper(this, llContent, lRecyclerView);
        stateView.setErrorLayout(R.layout.layout_error);
        stateView.setErrorMessage("还没有创建班级哦");
        stateView.setRetryText("创建班级");
        stateView.setRetryClickListener(view -> CreateKlassActivity.start(context));
        stateView.setEmptyClickListener(v -> presenter.loadBooks(sortType, userRole));

        adapter = new ClassAnalysisAdapter(this);
        // The sticky headers read their grouping from the same adapter through ItemBinder.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration((ItemBinder) adapter);
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.addItemDecoration(decoration);
        lRecyclerView.setAdapter(wrapperAdapter);
        // Pull-to-refresh and load-more are off, so reloads come only from the sort popup and the
        // empty-state tap.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

        presenter.loadBooks(sortType, userRole);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_class_cn;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is read at position - 1, one below the position passed in.
        MgrClassAnaEntity.MgrClassOverview entity = (MgrClassAnaEntity.MgrClassOverview) adapter.getItem(position - 1);
        String grade = "";
        // Takes the grade of the first group whose cumulative count reaches the position (the
        // row's 1-based number) and prefixes it to the class name. If no group does, grade stays
        // empty.
        for (int i = 0; i < ((ClassAnalysisAdapter) adapter).getAnaList().size(); ++i) {
            int cumulativeCount = ((ClassAnalysisAdapter) adapter).getCumulativeCount(i);
            if (cumulativeCount >= position) {
                grade = ((ClassAnalysisAdapter) adapter).getAnaList().get(i).grade;
                break;
            }
        }
        // The chosen grade and the sort type go along to the student screen. For example, with
        // cumulative counts 3 and 7, position 5 skips group 0 and takes group 1's grade.
        AnalysisStudentCNActivity.start(this, entity.classCode, grade + entity.className, sortType);
    }
}
