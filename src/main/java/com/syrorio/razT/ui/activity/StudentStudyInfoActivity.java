/*
 * Shows one student's reading statistics, medal counts and a paged list of book tasks for a chosen
 * time period. Loading is chained: initViews or a refresh asks the presenter for study info,
 * showStudyDetail fills the list header and then requests medals and a page of tasks, and
 * showTasks replaces or appends rows depending on pageIndex. pageIndex is shared by onRefresh,
 * onLoadMore and showTasks: refresh resets it to 1 and each delivered page advances it. The period
 * picked in the drop-down popup is stored in period and read by every later request.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.StudyInfoPresenter;
import com.syrorio.razT.view.StudyTaskView;
import com.syrorio.classroom.ui.adapter.BaseViewHolder;
import com.syrorio.classroom.ui.adapter.BookTaskAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ScreenUtil;

import zlc.season.rxdownload2.RxDownload;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;

public class StudentStudyInfoActivity extends BaseTitleRecycleActivity implements StudyTaskView, OnRefreshListener, OnLoadMoreListener {

    @Inject
    AppPreferences imageLoader;
    @Inject
    RxDownload resourceProvider;
    @Inject
    LocalDataStore downloadDao;
    @Inject
    StudyInfoPresenter presenter;

    /**
     * Next task page to request; while it is 1, the next showTasks call replaces the list instead
     * of appending to it.
     */
    private int pageIndex = 1;

    private String username;

    /**
     * Time-period code, first taken from the launching intent and then changed by the filter
     * popup; only 0, 2, 3, 4 and 5 map to a title label.
     */
    private int period;

    /**
     * Inflated once in initViews and added as the list header, so bindStudyInfo and showMedalInfo,
     * which look up their text views inside it, can only run after initViews.
     */
    View headerView;

    private String studentName;

    /**
     * Built on the first tap and reused afterwards, so it keeps the period value it was
     * constructed with.
     */
    private OptionPopup filterMenu;

    @OnClick({R.id.iv_rightIcon})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_rightIcon) {
            if(filterMenu==null){
                filterMenu = new OptionPopup(context, period);
                // Turning the arrow back to 0 when the popup closes undoes the 180-degree turn
                // applied when it opens.
                filterMenu.setOnDismissListener(() -> ivRightIcon.animate().rotation(0));
            }
            // Horizontal offset from the title bar's left edge, 112 dp short of the screen width;
            // for example, a 1080 px screen at 3x density gives 1080 - 336 = 744 px.
            int xOffset = ScreenUtil.screenWidth - DeviceUtils.dpToPx(112.0F);
            filterMenu.showAsDropDown(rlCommonTitle,xOffset, 0);
            ivRightIcon.animate().rotation(180);
            // The listener is set again on every open; it stores the chosen period, relabels the
            // title, then refreshes the list so data is requested again with the new period.
            filterMenu.setListener((optionView, which) -> {
                period = which;
                // Same mapping as refreshRightTitle; any other value leaves the label unchanged
                // but still updates period.
                switch (which) {
                    case 0:
                        tvTitleRight.setText("全部");
                        break;
                    case 2:
                        tvTitleRight.setText(getString(R.string.text_this_week));
                        break;
                    case 3:
                        tvTitleRight.setText(getString(R.string.text_this_month));
                        break;
                    case 4:
                        tvTitleRight.setText(getString(R.string.text_this_term));
                        break;
                    case 5:
                        tvTitleRight.setText(getString(R.string.text_this_year));
                        break;
                }
                //重新加载数据
                lRecyclerView.refresh();
            });
        }
    }

    /**
     * The extra keys must match the ones initViews reads; period sets the filter the screen opens
     * with.
     */
    public static void start(Context context, String name, String username, int period) {
        context.startActivity(new Intent(context, StudentStudyInfoActivity.class)
                .putExtra("name", name)
                .putExtra("username", username)
                .putExtra("period", period)
        );
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // The presenter is attached before the load at the end of this method, because that load's
        // result comes back through showStudyDetail on this view.
        presenter.attachView(this);
        username = getIntent().getStringExtra("username");
        period = getIntent().getIntExtra("period", 0);
        studentName = getIntent().getStringExtra("name");
        setTitle(studentName);
        tvTitleRight.setTextColor(0xFF666666);
        // Both the error and empty click handlers repeat the full study-info load with whatever
        // period is current when they fire.
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("暂时还没有读完的书～");
        stateView.setErrorClickListener(view -> presenter.loadStudyInfo(username, period, true));
        stateView.setEmptyClickListener(view -> presenter.loadStudyInfo(username, period, true));
        adapter = new BookTaskAdapter(this, imageLoader, resourceProvider, username, downloadDao);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //头部
        headerView = View.inflate(context, R.layout.header_activity_students_study_info, null);
        // The header becomes the wrapper's first row, ahead of every task row.
        wrapperAdapter.addHeaderView(headerView);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnLoadMoreListener(this);
        lRecyclerView.setOnRefreshListener(this);
        // Labels the right title from the intent's period and shows the drop-down arrow.
        refreshRightTitle();

        presenter.loadStudyInfo(username, period, true);
    }

    @Override
    public void showStudyDetail(StudentStudyInfoEntity studyInfo) {
        // The header is filled first, then medals and tasks are requested; the task request uses
        // pageIndex, which is 1 after initViews or onRefresh, so the list is replaced.
        bindStudyInfo(studyInfo);
        presenter.loadMedalInfo(username);
        presenter.loadTasks(username, period, pageIndex);
    }

    @Override
    public void showMedalInfo(StuMedalInfoEntity stuMedalInfoEntity) {
        ConstraintLayout medal = headerView.findViewById(R.id.cl_medal);
        TextView tv_medal_num = headerView.findViewById(R.id.tv_medal_num);
        TextView tv_medal_gold = headerView.findViewById(R.id.tv_medal_gold);
        TextView tv_medal_silver = headerView.findViewById(R.id.tv_medal_silver);
        TextView tv_medal_copper = headerView.findViewById(R.id.tv_medal_copper);
        tv_medal_num.setText(String.valueOf(stuMedalInfoEntity.getMedalTotal()));
        tv_medal_gold.setText(String.valueOf(stuMedalInfoEntity.getMedalGold()));
        tv_medal_silver.setText(String.valueOf(stuMedalInfoEntity.getMedalSilver()));
        tv_medal_copper.setText(String.valueOf(stuMedalInfoEntity.getMedalCopper()));
        // The listener is replaced on each call, so a tap always opens the medal screen with the
        // most recently delivered entity.
        medal.setOnClickListener(v -> {
            StuObtainedMedalActivity.start(this, studentName, stuMedalInfoEntity);
        });
    }

    private void bindStudyInfo(StudentStudyInfoEntity studyInfo) {
        TextView tv_student_read_total = headerView.findViewById(R.id.tv_student_read_total);
        TextView tv_student_read_words = headerView.findViewById(R.id.tv_student_read_words);
        TextView tv_student_read_score = headerView.findViewById(R.id.tv_student_read_score);
        TextView tv_student_read_quiz = headerView.findViewById(R.id.tv_student_read_quiz);
        TextView tv_student_read_pass_percent = headerView.findViewById(R.id.tv_student_read_pass_percent);
        tv_student_read_total.setText(String.valueOf(studyInfo.total));
        tv_student_read_words.setText(String.valueOf(studyInfo.words_num));
        tv_student_read_score.setText(String.valueOf(studyInfo.read_score));

        // Appends a percent sign and enlarges only that sign to 16 dip (the true flag selects dip
        // units); for example, quiz_score 85 becomes "85%" with the span covering index 2 to 3.
        SpannableStringBuilder quizBuilder = new SpannableStringBuilder(String.valueOf(studyInfo.quiz_score));
        int start = quizBuilder.length();
        quizBuilder.append("%");
        int end = quizBuilder.length();
        quizBuilder.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_student_read_quiz.setText(quizBuilder);

        // pass_percent is used as a fraction and truncated, not rounded, after multiplying by 100:
        // 0.875 becomes 87.5 and then "87%".
        SpannableStringBuilder passPercentBuilder = new SpannableStringBuilder(String.valueOf(new Float(studyInfo.pass_percent * 100).intValue()));
        int start1 = passPercentBuilder.length();
        passPercentBuilder.append("%");
        int end1 = passPercentBuilder.length();
        passPercentBuilder.setSpan(new AbsoluteSizeSpan(16, true), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_student_read_pass_percent.setText(passPercentBuilder);
    }

    /**
     * Same period-to-label mapping as the popup listener; it also makes the drop-down arrow
     * visible.
     */
    private void refreshRightTitle() {
        switch (period) {
            case 0:
                tvTitleRight.setText("全部");
                break;
            case 2:
                tvTitleRight.setText(getString(R.string.text_this_week));
                break;
            case 3:
                tvTitleRight.setText(getString(R.string.text_this_month));
                break;
            case 4:
                tvTitleRight.setText(getString(R.string.text_this_term));
                break;
            case 5:
                tvTitleRight.setText(getString(R.string.text_this_year));
                break;
        }
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.down_arrows_gray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_study_info;
    }

    @Override
    public void showTasks(List<TaskEntity> list) {
        // Maps the book id of each task on this page that has an unfinished download to that
        // task's index in this page's list. For example, with unfinished downloads for bids 7 and
        // 9 and bid 9 at index 2, the map is {9: 2}, and bid 7 is skipped.
        SparseIntArray maps = new SparseIntArray();
        List<DownloadEntity> allUnfinished = downloadDao.getUnfinishedDownloads();
        for (DownloadEntity downloadEntity : allUnfinished){
            for (TaskEntity taskEntity : list){
               // break stops at the first task whose book matches, so each download adds at most
               // one entry.
               if(taskEntity.book_detail.bid==downloadEntity.bid){
                   int index = list.indexOf(taskEntity);
                   maps.put(taskEntity.book_detail.bid, index);
                   break;
               }
            }
        }
        // The first page resets both the progress map and the rows; later pages merge progress and
        // append rows.
        if (pageIndex == 1) {
            ((BookTaskAdapter) adapter).replaceProgress(maps);
            adapter.replaceItems(list);
        } else {
            ((BookTaskAdapter) adapter).copyProgress(maps);
            adapter.addItems(list);
        }
        // Advanced after every delivered page, so the next onLoadMore asks for the page after this
        // one.
        pageIndex++;
        // The wrapper is notified rather than the inner adapter because the wrapper's rows include
        // the header.
        wrapperAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
        presenter.loadTasks(username, period, pageIndex);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before reloading makes the chained loadTasks in showStudyDetail replace
        // the list rather than append to it.
        pageIndex = 1;
        presenter.loadStudyInfo(username, period, false);
    }

    public BaseViewHolder findViewHolder(int position) {
        // position is a wrapper adapter position, counting the header; RecyclerView returns null
        // when no holder is laid out at that position.
        return (BaseViewHolder) lRecyclerView.findViewHolderForAdapterPosition(position);
    }

    public boolean isPositionVisible(int position) {
        // Returns true when position lies within the first-to-last visible range, inclusive, so a
        // partly visible row also counts.
        LinearLayoutManager llm = (LinearLayoutManager) lRecyclerView.getLayoutManager();
        int findFirstCompletelyVisibleItemPosition = llm.findFirstVisibleItemPosition();
        int findLastCompletelyVisibleItemPosition = llm.findLastVisibleItemPosition();
        return position >= findFirstCompletelyVisibleItemPosition && position <= findLastCompletelyVisibleItemPosition;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is detached only when the activity is finishing, so an ordinary pause
        // leaves it attached.
        if (isFinishing()) {
            presenter.detachView();
        }
    }
}
