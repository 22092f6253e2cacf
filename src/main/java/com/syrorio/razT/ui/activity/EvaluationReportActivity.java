/*
 * Admin screen listing evaluation reports page by page, with a drop-down panel for filtering by
 * grade or by time range. initViews wires the filter grid, the paged report list and the
 * presenter, then loads page 1. The presenter calls back into showReportList, showReportError and
 * showManagerRank. The grade list is requested alongside each page load until it arrives.
 * filterState, pageNo and the selected grade/date codes are shared by the click handlers, the
 * filter-grid listener and loadReports, and every filter change resets pageNo to 1 before
 * reloading.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ReportCurtPresenter;
import com.syrorio.razT.view.RankReportView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.EvaluationGradeAdapter;
import com.syrorio.classroom.ui.adapter.ReportCurtAdapter;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;
import raz.talcloud.razcommonlib.entity.ReportCurtEntity;

/**
 * <pre>
 *     管理员评测报告
 * </pre>
 */
public class EvaluationReportActivity extends BaseTitleRecycleActivity implements RankReportView,OnLoadMoreListener,OnRefreshListener,BaseItemAdapter.OnItemClickListener {
    @BindView(R.id.ll_grade_button)
    LinearLayout llGradeButton;
    @BindView(R.id.ll_date_button)
    LinearLayout llDateButton;
    @BindView(R.id.iv_funnel)
    ImageView ivFunnel;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.tv_date_name)
    TextView tvDateName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.cl_expand_wrapper)
    ConstraintLayout clExpandWrapper;
    @BindView(R.id.attribute_container)
    RecyclerView attributeContainer;

    /**
     * Supplies the token that onItemClick appends to the report page address.
     */
    @Inject
    SessionCache tokenManager;
    @Inject
    ReportCurtPresenter presenter;

    /**
     * 当前显示的列表数据类型 0-隐藏，1-年级，2-日期
     */
    private int filterState;

    /**
     * 年级数据列表
     */
    private List<ManagerGradeEntity> gradeList;
    // 已选年级在列表的position
    private int gradeIndex = 0;
    /**
     * "0" is also the code of the "全部年级" entry that showManagerRank puts first, so the first loads
     * are not filtered by grade.
     */
    private String gradeCode = "0";

    /**
     * 日期数据列表
     */
    private List<ManagerGradeEntity> dateList;
    // 已选日期在列表的position
    private int dateIndex = 2;
    /**
     * "2" together with dateIndex 2 selects the third entry built by initGradeData, which is the
     * label initViews writes into tvDateName.
     */
    private String dateCode = "2";

    /**
     * 当前页码
     */
    private int pageNo = 1;

    /**
     * One adapter serves both filter lists; click() swaps its items between gradeList and
     * dateList, and filterState tells the item listener which selection a tap changes.
     */
    private EvaluationGradeAdapter gradeAdapter;
    private Animation expandAnim;
    private Animation collapseAnim;
    /**
     * Shared by every collapse path; it hides llExpand only once the collapse animation has
     * finished.
     */
    private Animation.AnimationListener collapseListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_report;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached before any load so the presenter's callbacks have a view to reach.
        presenter.attachView(this);
        tvTitleTitle.setText("测评报告");
        tvDateName.setText("近三个月");
        stateView = new StateLayoutHelper(this,llRecycleViewContent,lRecyclerView);
        stateView.setErrorMessage("您还未发布过测评哦~");
        // Retrying from the error or empty state starts again from page 1 as an initial load.
        stateView.setErrorClickListener(v -> {pageNo = 1; loadReports(true);});
        stateView.setEmptyClickListener(v -> {pageNo = 1;loadReports(true);});
        //年级数据加载完成前禁止点击年级按钮
        llGradeButton.setEnabled(false);
        initGradeAdapter();
        //配置年级/日期选择列表
        attributeContainer.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has 4 columns and 3 gaps, so each gap is the width left over after 318 dp,
        // divided by 3. Example: a 1080 px screen where 318 dp is 954 px gives (1080 - 954) / 3 =
        // 42 px.
        int rbLeft = (ScreenUtil.screenWidth - ScreenUtil.dp2px(318.0F)) / 3;
        int rbBottom = ScreenUtil.dp2px(15.0F);
        attributeContainer.addItemDecoration(new GridItemDecoration(4, rbLeft, rbBottom, false));
        attributeContainer.setAdapter(gradeAdapter);
        //初始化日期列表
        initGradeData();
        //初始化列表动画
        initAnimations();
        // The report adapter is wrapped in LRecyclerViewAdapter so lRecyclerView can drive
        // pull-to-refresh and load-more through this activity's listeners.
        adapter = new ReportCurtAdapter(this);
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        //加载列表数据
        loadReports(true);
    }

    /**
     * Acts only on the first delivery. It prepends an "all grades" entry with code "0", appends
     * the presenter's grades and unlocks the grade button. Later deliveries are ignored, so the
     * list never gets duplicate entries.
     */
    @Override
    public void showManagerRank(List<ManagerGradeEntity> list) {
        if(gradeList == null){
            gradeList = new ArrayList<>();
            ManagerGradeEntity entity = new ManagerGradeEntity();
            entity.grade_code = "0";
            entity.grade_name = "全部年级";
            gradeList.add(entity);
            gradeList.addAll(list);
            llGradeButton.setEnabled(true);
        }
    }

    /**
     * 加载列表数据
     * @param init 是否初始化操作
     */
    private void loadReports(boolean init) {
        // Asks for page pageNo under the current filters. init tells the presenter whether this is
        // a fresh load (filter change, first open, retry) rather than a refresh or next page.
        presenter.loadPage(gradeCode,dateCode,pageNo,init);
        // Grades are requested again on every load until showManagerRank has filled gradeList, so
        // an early failure is retried with the next page request.
        if(gradeList == null)
            presenter.loadGrades();
    }

    public int getGradeIndex() {
        return gradeIndex;
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public int getFilterState() {
        return filterState;
    }

    @Override
    public void showReportList(List<ReportCurtEntity> list) {
        // Page 1 replaces the list and later pages are appended. pageNo then advances, so the next
        // onLoadMore asks for the following page. For example, after pages 1 and 2 arrive, pageNo
        // is 3.
        if(pageNo == 1)
            adapter.replaceItems(list);
        else
            adapter.addItems(list);
        pageNo++;
    }

    @Override
    public void showReportError(String msg) {
        // Falls back to a "failed to load next page" message when the presenter gives none.
        showErrorMessage(TextUtils.isEmpty(msg)?"加载下一页失败":msg);
    }

    @Override
    public void onLoadMore() {
        // No page change here; showReportList has already moved pageNo to the next page.
        loadReports(false);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 but not as an init load, so the presenter can treat it as a
        // refresh.
        pageNo = 1;
        loadReports(false);
    }

    @Override
    public void onItemClick(View view,int position) {
        // The clicked position is one ahead of the item index in adapter, so one is subtracted
        // before the lookup.
        ReportCurtEntity entity = (ReportCurtEntity) adapter.getItem(position - 1);
        // Only reports with isShowInfo 1 open in WebActivity. Any other value shows a toast saying
        // the evaluation is still in progress.
        if(entity.isShowInfo == 1){
            String url = "https://reading.example/static/testreport/index.html?level_report_id=" + entity.id + "&token=" + tokenManager.getToken();
            WebActivity.start(this,url,true);
        }else{
            showToast("测评进行中，请您在结束时间后查阅报告~");
        }
    }


    /**
     * 配置展开、关闭列表动画
     */
    private void initAnimations() {
        expandAnim = AnimationUtils.loadAnimation(this, R.anim.pop_expand_alpha_anim);
        collapseAnim = AnimationUtils.loadAnimation(this, R.anim.pop_collpse_alpha_anim);
        // Only onAnimationEnd does work: it hides llExpand after the fade so the panel stays
        // visible while it animates out.
        collapseListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llExpand.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    private void initGradeAdapter() {
        gradeAdapter = new EvaluationGradeAdapter(this);
        // Writes the tapped entry into the grade fields when the grade list is shown and into the
        // date fields otherwise. It then clicks the matching button, which collapses the panel
        // because filterState still equals 1 or 2. Finally it reloads from page 1.
        gradeAdapter.setOnItemClickListener((view, position) -> {
            ManagerGradeEntity entity = gradeAdapter.getItem(position);
            if (filterState == 1) {
                gradeIndex = position;
                gradeCode = entity.grade_code;
                // Redraws the grid so the newly selected cell is marked.
                gradeAdapter.notifyDataSetChanged();
                tvGradeName.setText(entity.grade_name);
                llGradeButton.performClick();
            } else {
                dateIndex = position;
                dateCode = entity.grade_code;
                gradeAdapter.notifyDataSetChanged();
                tvDateName.setText(entity.grade_name);
                llDateButton.performClick();
            }
            //切换内容，重置视图
            pageNo = 1;
            // Clears the list's no-more flag so paging works again under the new filter.
            lRecyclerView.setNoMore(false);
            loadReports(true);
        });
    }

    private void initGradeData() {
        dateList = new ArrayList<>();
        // Builds five fixed time ranges with codes "0" to "4". These codes are sent to the
        // presenter as dateCode.
        for (int i = 0; i < 5; i++) {
            ManagerGradeEntity entity = new ManagerGradeEntity();
            entity.grade_code = String.valueOf(i);
            switch (i) {
                case 0:
                    entity.grade_name = "全部";
                    break;
                case 1:
                    entity.grade_name = "近一个月";
                    break;
                case 2:
                    entity.grade_name = "近三个月";
                    break;
                case 3:
                    entity.grade_name = "近半年";
                    break;
                case 4:
                    entity.grade_name = "近一年";
                    break;
            }
            dateList.add( entity);
        }
    }

    /**
     * filterState drives a three-state toggle: 0 = panel closed, 1 = grade list open, 2 = date
     * list open. Tapping the open list's own button closes it. Tapping the other button while open
     * swaps the grid's contents without animating. Tapping llExpand closes whichever list is open.
     */
    @OnClick({R.id.ll_grade_button, R.id.ll_date_button, R.id.ll_expand})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_grade_button:
                if (filterState == 0) {
                    // 展开年级列表，但日期列表没有展开
                    filterState = 1;
                    gradeAdapter.replaceItems(gradeList);
                    highlightGradeButton();
                    llExpand.setVisibility(View.VISIBLE);
                    clExpandWrapper.startAnimation(expandAnim);
                } else if (filterState == 1) {
                    // 收起年级列表
                    filterState = 0;
                    resetGradeButton();
                    clExpandWrapper.startAnimation(collapseAnim);
                    // The listener is set after the animation starts, but the animation ends
                    // later, so onAnimationEnd still hides llExpand.
                    collapseAnim.setAnimationListener(collapseListener);
                } else {
                    // 日期列表展开，但需切换到年级列表
                    filterState = 1;
                    // The panel is already visible, so only the items and button styles change.
                    gradeAdapter.replaceItems(gradeList);
                    highlightGradeButton();
                    resetDateButton();
                }
                break;
            case R.id.ll_date_button:
                if (filterState == 0) {
                    // 展开日期列表，但年级列表没有展开
                    filterState = 2;
                    gradeAdapter.replaceItems(dateList);
                    highlightDateButton();
                    llExpand.setVisibility(View.VISIBLE);
                    clExpandWrapper.startAnimation(expandAnim);
                } else if (filterState == 2) {
                    // 收起日期列表
                    filterState = 0;
                    resetDateButton();
                    clExpandWrapper.startAnimation(collapseAnim);
                    collapseAnim.setAnimationListener(collapseListener);
                } else {
                    // 年级列表展开，但需切换到日期列表
                    filterState = 2;
                    gradeAdapter.replaceItems(dateList);
                    highlightDateButton();
                    resetGradeButton();
                }
                break;
            case R.id.ll_expand:
                if (filterState == 1) {
                    resetGradeButton();
                } else if (filterState == 2) {
                    resetDateButton();
                }
                // filterState goes back to 0 before the collapse, whichever list was open.
                filterState = 0;
                clExpandWrapper.startAnimation(collapseAnim);
                collapseAnim.setAnimationListener(collapseListener);
                break;
        }
    }

    /**
     * highlight and reset methods come in pairs per button. click() always resets the button whose
     * list it closes, so at most one button looks active.
     */
    private void highlightDateButton() {
        llDateButton.setBackgroundResource(R.drawable.bg_ball_red_border);
        tvDateName.setTextColor(0xFFFF7400);
        ivArrow.setImageResource(R.drawable.ic_arrow_up_orange);
    }

    private void highlightGradeButton() {
        llGradeButton.setBackgroundResource(R.drawable.bg_ball_red_border);
        ivFunnel.setImageResource(R.drawable.ic_funnel_orange);
        tvGradeName.setTextColor(0xFFFF7400);
    }

    private void resetGradeButton() {
        llGradeButton.setBackgroundResource(R.drawable.btn_filter_grade_date_bg);
        ivFunnel.setImageResource(R.drawable.ic_funnel_grey);
        tvGradeName.setTextColor(0xFF333333);
    }

    private void resetDateButton() {
        llDateButton.setBackgroundResource(R.drawable.btn_filter_grade_date_bg);
        tvDateName.setTextColor(0xFF333333);
        ivArrow.setImageResource(R.drawable.ic_arrow_down_grey);
    }
    /**
     * Needs no extras; the filters start from the defaults held in the fields.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EvaluationReportActivity.class));
    }
}
