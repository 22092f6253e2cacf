/*
 * Shows the completion status of an assignment made of several books: a swipeable card pager with
 * one card per book on top and a paged, pull-to-refresh list of students below. The assignment
 * arrives as a Parcelable extra, and initViews turns each of its books into a summary entry,
 * builds the pager and the list, then asks the presenter for the first book's summary. Selecting a
 * page cancels pending requests and reloads for that book. The presenter answers through
 * showBookSummary, which fills the card found by its tag, and through showFinishedStudents, which
 * replaces or appends list rows depending on pageNum. The right menu in the title bar opens a
 * confirm dialog that sends a reminder about unsubmitted work.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.ScaleDepthPageTransformer;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.CommenBookDetailPresenter;
import com.syrorio.razT.view.RecommendBookView;
import com.syrorio.classroom.ui.adapter.CommendBookPagerAdapter;
import com.syrorio.classroom.ui.adapter.FinishedStudentAdapter;
import com.syrorio.classroom.ui.adapter.FinishedStudentAdapter2;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

/**
 * Description:布置作业完成情况
 */
public class CommenBookDetailActivity extends BaseTitleRecycleActivity implements RecommendBookView, OnLoadMoreListener, OnRefreshListener, ViewPager.OnPageChangeListener {
    @Inject
    CommenBookDetailPresenter presenter;
    @Inject
    EventTracker tracker;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv1)
    TextView tvRead;
    @BindView(R.id.tv3)
    TextView tvQuiz;
    @BindView(R.id.tv2)
    TextView tvRecord;

    /**
     * Assignment read from the launching intent; it is null when the activity is started without
     * the extra, and then reloadData makes no request.
     */
    CommendedEntity commendedEntity;
    CommendBookPagerAdapter bookPagerAdapter;
    /**
     * Position of the pager page whose summary is being loaded; showBookSummary uses it to find
     * the card view to fill.
     */
    public int currentIndex;
    /**
     * Next page of students to request. reloadData resets it to 1 and each batch shown increments
     * it, so a value of 1 means the next result replaces the list.
     */
    int pageNum = 1;
    /**
     * One entry per book of the assignment, in book_info order; only book_detail is filled here,
     * and the pager adapter is given this same list.
     */
    List<CommendBookSummaryEntity> bookSummaries = new ArrayList<>();
    /**
     * Book whose data is loaded; it is set from the selected page and then overwritten with the
     * book returned in each summary.
     */
    private BookDetailEntity bookDetail;
    String subjectId;
    TeacherEntity teacher;

    /**
     * Reads the current teacher's subject id, which later picks the card layout in bindSummaryView
     * and is passed to the pager adapter. For subject "1" the record column is hidden and the two
     * remaining headers get new labels; without a teacher, subjectId stays null and the default
     * layout is used.
     */
    private void initSubjectViews() {
        teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            subjectId = teacher.subject_id;
            if ("1".equals(subjectId)) {
                tvRecord.setVisibility(View.GONE);
                tvRead.setText("阅读情况");
                tvQuiz.setText("答题正确率");
            }
        }
    }

    private void showRemindDialog() {
        // The unsubmitted count is total_count minus submit_count, e.g. 30 students with 25
        // submitted gives 5.
        String content = Html.fromHtml("还有 <font color='red'>" + (commendedEntity.total_count - commendedEntity.submit_count) + "</font> 个学生未提交作业，是否给学生发送作业提醒？").toString();
        DialogHelper.buildConfirmDialog(context, "发送作业提醒", content, "发送提醒", "暂不", true, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {

                // Subject "3" logs one tracked label and any other subject logs the other, before
                // the reminder request goes out for this assignment and class.
                if ("3".equals(subjectId)) {
                    tracker.trackEvent(context, "作业详情界面--点击发送英语提醒");

                } else {
                    tracker.trackEvent(context, "作业详情界面--点击发送语文提醒");

                }

                presenter.sendRemind(commendedEntity.pub_id, commendedEntity.class_code);
            }

            @Override
            public void onSecondButton() {

            }
        }).show();
    }

    /**
     * Launch helper; the entity is stored under the same key that initViews reads back.
     */
    public static void start(Context context, CommendedEntity entity) {
        context.startActivity(new Intent(context, CommenBookDetailActivity.class)
                .putExtra("commendedEntity", entity));
    }

    /**
     * Requests the current pageNum of students for the current book. It is used only for
     * load-more, so bookDetail must already have been set by initViews.
     */
    private void loadFinishedStudents(boolean showStates) {
        presenter.loadFinishedStudents(pageNum, commendedEntity.pub_id, commendedEntity.group_id, bookDetail.bid, commendedEntity.class_code, showStates);
    }

    @Override
    public void onLoadMore() {
        loadFinishedStudents(false);
    }

    @OnClick(R.id.right_menu)
    public void click(View view) {
        if (view.getId() == R.id.right_menu) {
            tracker.trackEvent(context, "作业详情界面--点击发送提醒");

            showRemindDialog();
        }
    }

    @Override
    public void showFinishedStudents(List<FinishedStudentEntity> entities) {
        // Example: after reloadData, page 1 replaces the rows and pageNum becomes 2; the next
        // load-more asks for page 2, appends the rows, and pageNum becomes 3.
        if (pageNum == 1) {
            if (adapter instanceof FinishedStudentAdapter) {
                ((FinishedStudentAdapter) adapter).replaceItems(entities);
            } else {
                ((FinishedStudentAdapter2) adapter).setData(entities, bookDetail);
            }

        } else {
            adapter.addItems(entities);
        }
        // The wrapping adapter is notified as well, because the recycler view is attached to the
        // wrapper and not to the inner adapter.
        adapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void onRefresh() {
        reloadData(false);
    }


    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {

        presenter.attachView(this);

        tracker.trackEvent(context, "作业详情页");

        // The state helper switches the content area between the list, the empty view and the
        // error view; tapping the empty or error view retries with refresh set to true.
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        stateView.setEmptyClickListener(view -> reloadData(true));
        stateView.setErrorClickListener(view -> reloadData(true));


        commendedEntity = getIntent().getParcelableExtra("commendedEntity");
        // Must run before the pager is built, because subjectId is handed to the pager adapter.
        initSubjectViews();


        if (commendedEntity != null) {
            tvTitleTitle.setText(commendedEntity.full_name);
            tvTitleRight.setText("作业提醒");

            List<BookDetailEntity> list = new ArrayList<>();
            list.addAll(commendedEntity.book_info);
            for (int i = 0; i < list.size(); i++) {
                CommendBookSummaryEntity summaryEntity = new CommendBookSummaryEntity();
                summaryEntity.book_detail = list.get(i);
                bookSummaries.add(summaryEntity);
            }

        }

        // With no books there is nothing to page through, so the pager setup, the list setup and
        // the first load are all skipped.
        if (bookSummaries == null || bookSummaries.size() == 0) {
            return;
        }

        currentIndex = 0;
        bookDetail = bookSummaries.get(currentIndex).book_detail;
        bookPagerAdapter = new CommendBookPagerAdapter(context, bookSummaries, subjectId);
        // Side margins of 15dp combined with a page margin of -15dp make adjacent cards overlap by
        // 15dp while the transformer scales them; up to three pages on each side of the current
        // one are kept alive.
        viewPager.setPageTransformer(false, new ScaleDepthPageTransformer());
        ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).setMargins(DeviceUtils.dpToPx(15.0F), DeviceUtils.dpToPx(5.0F), DeviceUtils.dpToPx(15.0F), DeviceUtils.dpToPx(5.0F));
        viewPager.setPageMargin(-DeviceUtils.dpToPx(15.0F));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(bookPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The inner adapter is wrapped in LRecyclerViewAdapter, and the recycler view displays the
        // wrapper, which has refresh and load-more enabled.
        adapter = new FinishedStudentAdapter2(context);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setPullRefreshEnabled(true);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        lRecyclerView.setLoadMoreEnabled(true);

        // First load, for book 0.
        reloadData(true);


    }

    @Override
    public void onPageSelected(int position) {
        // Pending requests for the previously selected book are cancelled so a late reply cannot
        // fill the newly selected card. currentIndex and bookDetail are updated before reloading
        // because both are read when the results arrive.
        presenter.cancelRequests();
        currentIndex = position;
        bookDetail = bookSummaries.get(position).book_detail;
        reloadData(true);
    }

    private void reloadData(Boolean refresh) {

        // pageNum is reset before the null check, so the next student result replaces the list
        // even when no request is made here.
        pageNum = 1;
        if (commendedEntity == null) {
            return;
        }
        presenter.loadBookSummary(pageNum, commendedEntity.group_id, bookDetail.bid, commendedEntity.pub_id, commendedEntity.class_code, refresh);

    }

    @Override
    public void showBookSummary(CommendBookSummaryEntity entity) {
        bookDetail = entity.book_detail;
        View currentPage;
        // Finds the card by a tag equal to the boxed currentIndex, so the pager adapter has to tag
        // each page view with its position.
        currentPage = viewPager.findViewWithTag(currentIndex);
        bindSummaryView(currentPage, entity);
    }

    /**
     * Fills one card, and the commit field shows submitted/total, e.g. "25/30". For subject "1"
     * the two divider views become invisible, the read-score field shows the quiz correct rate,
     * the tv3 field shows the word count, and the category shows the first theme or is hidden when
     * there are none. For any other subject the fields show average read score, correct rate, word
     * count and category name. Theme and category come from bookDetail, which showBookSummary has
     * just set from the same summary.
     */
    public void bindSummaryView(View view, CommendBookSummaryEntity bookSummary) {
        TextView tvCommitCount = ButterKnife.findById(view, R.id.tv_commit_num);
        TextView tvReadScore = ButterKnife.findById(view, R.id.tv_read_score);
        TextView tvCorrectRate = ButterKnife.findById(view, R.id.tv3);
        TextView tvWordNum = ButterKnife.findById(view, R.id.tv_word_num);
        TextView tvCategory = ButterKnife.findById(view, R.id.tv4);
        View view1 = ButterKnife.findById(view, R.id.view1);
        View view2 = ButterKnife.findById(view, R.id.view2);

        tvCommitCount.setText(bookSummary.submit_count + "/" + bookSummary.total_count);

        if ("1".equals(subjectId)) {
            //语文
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            tvReadScore.setText(bookSummary.quiz_correct_rate);
            tvCorrectRate.setText(bookSummary.book_detail.words_num + "");

             if (bookDetail.theme_info.size() > 0){
                tvCategory.setText(bookDetail.theme_info.get(0));
                 tvCategory.setVisibility(View.VISIBLE);
             }else {
                 tvCategory.setVisibility(View.GONE);
             }


        } else {
            tvReadScore.setText(bookSummary.avg_read_score + "");
            tvCorrectRate.setText(bookSummary.quiz_correct_rate);
            tvWordNum.setText(bookSummary.book_detail.words_num + "");
            tvCategory.setText(bookDetail.cat_name);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commen_book_detail;
    }
}
