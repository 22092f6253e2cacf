/*
 * Shows the report for one test: finish counts and average scores, a list of levels with sticky
 * headers, and a panel that slides in to list students who have not finished, with a remind
 * action. initViews reads reportId, groupId, classCode and title from the intent that start
 * builds, wires up the adapters and animations, and then asks the presenter for the report, which
 * showTestReport renders. The unfinished panel is filled lazily: when showAnim ends and the list
 * is empty with no empty view yet, loadReportGroups is requested, and showStudents fills or
 * empties the panel. The back key and goBack both close a visible panel before leaving the screen.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.presenter.TestReportPresenter;
import com.syrorio.razT.view.StudentReportView;
import com.syrorio.classroom.ui.adapter.StudentSimpleAdapter;
import com.syrorio.classroom.ui.adapter.TestLevelAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.TestOnceReportEntity;

public class TestOnceReportActivity extends BaseLoadingActivity implements StudentReportView {
    /**
     * reportId, groupId and classCode come from intent extras and are passed unchanged to every
     * presenter call.
     */
    private String reportId;

    private String groupId;
    private String classCode;
    @BindView(R.id.tv_finish_rate)
    TextView tvFinishRate;
    @BindView(R.id.tv_read_score)
    TextView tvReadScore;
    @BindView(R.id.tv_quiz_rate)
    TextView tvQuizRate;
    @BindView(R.id.tv_avg_time)
    TextView tvAvgTime;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_report_container)
    RecyclerView rvReportContainer;
    @BindView(R.id.cl_unfinished_cover)
    ConstraintLayout clUnfinishedCover;
    @BindView(R.id.tv_unfinished_rate)
    TextView tvUnfinishedRate;
    @BindView(R.id.rv_unfinished_container)
    RecyclerView rvUnfinishedContainer;

    @BindView(R.id.vs_empty)
    ViewStub vsEmpty;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private TestLevelAdapter reportAdapter;
    /**
     * Slide-in and slide-out animations for the unfinished panel, both built in initViews.
     */
    private Animation showAnim;
    /**
     * Inflated from vsEmpty the first time an empty student list arrives, then reused. While it is
     * null and the adapter is empty, no student result has been received yet.
     */
    private LinearLayout emptyView;
    private StudentSimpleAdapter unfinishedAdapter;
    private StateLayoutHelper stateLayout;
    private Animation hideAnim;

    @Inject
    TestReportPresenter presenter;

    @Inject
    EventTracker tracker;


    @OnClick({R.id.tv_unfinished_rate,
            R.id.tv_remind})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_remind:
                tracker.trackEvent(context, "测评提醒页面--点击一键提醒");
                // Sends the same three ids to the presenter to remind the students who have not
                // finished.
                presenter.loadCodeByGroup(reportId, groupId, classCode);
                break;
            case R.id.tv_unfinished_rate:
                // The panel is made visible before its animation starts so that the slide is
                // drawn.
                clUnfinishedCover.setVisibility(View.VISIBLE);
                clUnfinishedCover.startAnimation(showAnim);
                break;
        }

    }

    @Override
    public void showStudents(List<StudentEntity> data) {
        // A ViewStub can be inflated only once, so the inflated view is cached. The setup,
        // including hiding the remind and hint texts, runs only on that first inflation; later
        // empty results just show the cached view.
        if (data.size() == 0) {
            if (emptyView == null) {
                emptyView = (LinearLayout) vsEmpty.inflate();
                emptyView.setBackgroundColor(0xffffffff);
                TextView message = emptyView.findViewById(R.id.tv_error_info);
                message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_state_illu_pin, 0, 0);
                message.setText("所有学生都完成了测评");
                tvRemind.setVisibility(View.INVISIBLE);
                tvHint.setVisibility(View.INVISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // isShown is true only if the view and all its ancestors are visible, so the empty view is
        // hidden only when it is actually on screen.
        if (emptyView != null && emptyView.isShown()) {
            emptyView.setVisibility(View.GONE);
        }
        // A non-empty result replaces the panel contents and brings back the remind action and
        // hint.
        unfinishedAdapter.replaceItems(data);
        tvRemind.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        // Same rule as onBackPressed: close an open panel first, and finish only when it is
        // already hidden.
        if (clUnfinishedCover.getVisibility() == View.VISIBLE) {
            clUnfinishedCover.startAnimation(hideAnim);
            clUnfinishedCover.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void showStatus(String values) {
        showToast(values);
    }


    @Override
    public void onBackPressed() {
        // The back key first slides the unfinished panel away; only when it is hidden does the
        // screen close.
        if (clUnfinishedCover.getVisibility() == View.VISIBLE) {
            clUnfinishedCover.startAnimation(hideAnim);
            clUnfinishedCover.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_once_report;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        reportId = getIntent().getStringExtra("reportId");
        groupId = getIntent().getStringExtra("groupId");
        classCode = getIntent().getStringExtra("classCode");
        String title = getIntent().getStringExtra("title");
        tvTitleTitle.setText(title);
        bottomLine.setVisibility(View.GONE);

        // The state helper covers the report list inside llContent; showTestReport uses it to show
        // a message when nobody has finished.
        stateLayout = new StateLayoutHelper(this, llContent, rvReportContainer);
        stateLayout.setErrorDrawable(getResources().getDrawable(R.drawable.ic_state_empty_test));

        reportAdapter = new TestLevelAdapter(this);
        rvReportContainer.setAdapter(reportAdapter);
        // The decoration reads header data from the same adapter that draws the level rows.
        rvReportContainer.addItemDecoration(new StickyHeaderDecoration(reportAdapter));

        // Moves from x equal to one width of the view itself to 0, so the panel slides in from the
        // right over 200 ms; hideAnim below runs the reverse.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        showAnim.setDuration(200);
        showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fetches the students only when nothing has been received yet, so reopening the
                // panel does not refetch after a list or an empty result has arrived.
                if (unfinishedAdapter.getItemCount() == 0 && emptyView == null) {
                    presenter.loadReportGroups(reportId, groupId, classCode);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        hideAnim.setDuration(200);
        hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // Five columns. With a screen 1080 px wide and dp2px(280) equal to 840 px, vSpace is (1080
        // - 840) / 4 = 60 px for the four gaps between the columns.
        rvUnfinishedContainer.setLayoutManager(new GridLayoutManager(this, 5));
        int vSpace = (ScreenUtil.screenWidth - ScreenUtil.dp2px(280)) / 4;
        int hSpace = ScreenUtil.dp2px(25);
        rvUnfinishedContainer.addItemDecoration(new GridItemDecoration(5, vSpace, hSpace, false));
        // Starts with no data; showStudents fills it later.
        unfinishedAdapter = new StudentSimpleAdapter(this, null);
        rvUnfinishedContainer.setAdapter(unfinishedAdapter);

        // The report is requested last, once the adapters and the state helper it fills already
        // exist.
        presenter.loadTestReport(reportId, groupId, classCode);
    }

    public static void start(Context context, String reportId, String groupId, String classCode, String title) {
        Intent starter = new Intent(context, TestOnceReportActivity.class);
        starter.putExtra("reportId", reportId)
                .putExtra("groupId", groupId)
                .putExtra("classCode", classCode)
                .putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public void showTestReport(TestOnceReportEntity reportEntity) {
        String finishStr = String.valueOf(reportEntity.finishNum);
        String totalStr = String.valueOf(reportEntity.total);
        // The prefix "完成测评人数 " is 7 characters long, so the finished count starts at index 7. For
        // finishNum 12 and total 30, the text is "完成测评人数 12/30" and characters 7 to 9 ("12") are
        // colored orange. Changing the prefix means changing the 7 as well.
        String finishRate = "完成测评人数 " + finishStr + "/" + totalStr;
        SpannableString styledText = new SpannableString(finishRate);
        styledText.setSpan(new ForegroundColorSpan(0xffff7400), 7, 7 + finishStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFinishRate.setText(styledText);

        // With nobody finished, the three scores show "--" and the state helper shows its message;
        // otherwise the values are shown as received, with avgTime 5 shown as "5min".
        if (reportEntity.finishNum == 0) {
            tvReadScore.setText("--");
            tvQuizRate.setText("--");
            tvAvgTime.setText("--");
            stateLayout.showErrorMessage("暂无学生完成测评");
        } else {
            tvReadScore.setText(reportEntity.readScore);
            tvQuizRate.setText(reportEntity.quizRate);
            tvAvgTime.setText(String.format("%smin", reportEntity.avgTime));
        }

        // The unfinished count is total minus finishNum; for example, 30 and 12 give "18/30人".
        String unfinished = String.valueOf(reportEntity.total - reportEntity.finishNum);
        tvUnfinishedRate.setText(String.format("%s/%s人", unfinished, totalStr));

        // The level list is always set, whatever the finish count.
        reportAdapter.setLevels(reportEntity.data);
    }
}
