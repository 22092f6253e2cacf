/*
 * Shows a class's results for one recommended book: a summary row of submissions, average reading
 * score, quiz accuracy and stress-word count, above a paged, sortable list of students who
 * finished. initView only attaches the presenter and the retry handlers. initData must then be
 * called, once the host CommendEnBookDetailActivity holds the entities, to build the list, draw
 * the summary and load page 1. Every load goes through loadPage, which records the requested page
 * and the current sort; showFinishedList replaces or appends based on that page and then advances
 * it. Header taps change the sort or open the share, detail and pronunciation screens.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.PagedListPresenter;
import com.syrorio.razT.view.FinishedStudentView;
import com.syrorio.razT.ui.activity.CommendBookPronounceActivity;
import com.syrorio.razT.ui.activity.CommendCompleteDetailActivity;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.classroom.ui.adapter.FinishedStudentAdapter;
import com.syrorio.app.util.EventTracker;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

public class CommendCompleteFragment extends BaseLRecycleViewFragment implements OnLoadMoreListener,OnRefreshListener, FinishedStudentView {

    @Inject
    PagedListPresenter commendRepository;

    @Inject
    EventTracker statRepository;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_commit_num)
    TextView tvCommitNum;
    @BindView(R.id.tv_read_score)
    TextView tvReadScore;
    @BindView(R.id.tv_quiz_rate)
    TextView tvQuizRate;
    @BindView(R.id.iv_read_score_sort)
    ImageView ivReadScoreSort;
    @BindView(R.id.iv_quiz_rate_sort)
    ImageView ivQuizRateSort;
    @BindView(R.id.ll_share_task)
    LinearLayout llShareTask;
    @BindView(R.id.tv_pronounce_num)
    TextView tvPronounceNum;
    @BindView(R.id.pronounce)
    TextView pronounce;
    @BindView(R.id.ll_pronounce)
    LinearLayout llPronounce;

    private BookDetailEntity bookDetail;
    private CommendedEntity commendInfo;
    private CommendBookSummaryEntity summary;

    /**
     * Page for the next request. loadPage sets it and showFinishedList advances it, so it also
     * tells the list whether to replace its items or append to them.
     */
    private int pageIndex = 1;
    /**
     * Either read_score or quiz_score. Each field keeps its own order, so switching back to a
     * column restores its previous direction.
     */
    private String sortField = "read_score";
    private String readScoreOrder = "desc";
    private String quizRateOrder = "desc";

    private FinishedStudentAdapter studentAdapter;

    public static CommendCompleteFragment newInstance() {

        return new CommendCompleteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commend_complete;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        commendRepository.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        commendRepository.attachView(this);

        stateLayoutHelper = new StateLayoutHelper(context,llContent,lRecyclerView);
        // Retry from the empty or the error state reloads from page 1 with flush set.
        stateLayoutHelper.setEmptyClickListener((view)->loadPage(1,true));
        stateLayoutHelper.setErrorClickListener((view -> loadPage(1, true)));
    }

    /**
     * Needs summary to have been set by initData. The submit count is shown as count/total with
     * the part after the slash at 19dp; for example, 12 of 30 reads 12/30 with 30 enlarged.
     */
    public void showSummary(){
        String readingStuCount = String.valueOf(summary.submit_count);
        SpannableString commitText = buildHighlightText(readingStuCount,
                new StringBuilder(readingStuCount).append("/")
                        .append(String.valueOf(summary.total_count)).toString(),19);
        tvCommitNum.setPaintFlags(tvCommitNum.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvCommitNum.setText(commitText);

        tvReadScore.setPaintFlags(tvReadScore.getPaintFlags() |
                Paint.FAKE_BOLD_TEXT_FLAG);
        tvReadScore.setText(String.valueOf(summary.avg_read_score));

        tvQuizRate.setPaintFlags(tvQuizRate.getPaintFlags() |
                Paint.FAKE_BOLD_TEXT_FLAG);
        tvQuizRate.setText(summary.quiz_correct_rate);

        tvPronounceNum.setPaintFlags(tvPronounceNum.getPaintFlags() |
                Paint.FAKE_BOLD_TEXT_FLAG);
        String correctNum = String.valueOf(summary.stress_word_count);
        String totalNum = String.valueOf(summary.stress_word_total);
        // A zero total means there are no stress words: the text shows --/--, the label turns grey
        // without its arrow, and the row is disabled so that taps do not open the pronunciation
        // screen.
        if (summary.stress_word_total == 0){
            tvPronounceNum.setText("--/--");
            llPronounce.setEnabled(false);
            pronounce.setText("发音加强词");
            pronounce.setTextColor(getResources().getColor(R.color.secondary_text_color));
        } else {
            SpannableString correctText = buildHighlightText(correctNum,
                    new StringBuilder(correctNum).append("/")
                            .append(totalNum).toString(),19);
            tvPronounceNum.setText(correctText);
            llPronounce.setEnabled(true);
            pronounce.setText("发音加强词 >");
            pronounce.setTextColor(getResources().getColor(R.color.green));
        }
    }

    public void initData() {
        // Assumes context is the CommendEnBookDetailActivity; the three entities it returns feed
        // loadPage, showSummary and the share and star actions.
        commendInfo = ((CommendEnBookDetailActivity)context).getCommendedEntity();
        bookDetail = ((CommendEnBookDetailActivity)context).getCurrentBook();
        summary = ((CommendEnBookDetailActivity)context).getCurrentSummary();

        studentAdapter = new FinishedStudentAdapter(context, statRepository);
        studentAdapter.setOnItemClickListener(actionListener);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(studentAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Turns on both pull-to-refresh and load-more, which call back into onRefresh and
        // onLoadMore.
        lRecyclerView.setPullRefreshEnabled(true);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        lRecyclerView.setLoadMoreEnabled(true);

        // Draws the summary first, then requests page 1 with flush set.
        showSummary();
        loadPage(1, true);
    }

    /**
     * A star reports the student with the value 1 and is ignored until commendInfo and the
     * summary's book detail are both present; audio playback only reports a course view.
     */
    private FinishedStudentAdapter.ItemActionListener actionListener = new FinishedStudentAdapter.ItemActionListener() {
        @Override
        public void onStarred(FinishedStudentEntity finishedStudent, int pos) {
            if (commendInfo == null || summary == null || summary.book_detail == null)
                return;
            commendRepository.reportStudy(finishedStudent.username, commendInfo.pub_id, summary.book_detail.bid,1);
        }

        @Override
        public void onAudioPlay(FinishedStudentEntity finishedStudent, int pos) {
            commendRepository.reportCourseView();
        }
    };

    /**
     * Stores the requested page before calling the presenter, so showFinishedList can tell a first
     * page from a later one. The order sent is the one that belongs to the active sort field.
     * Nothing is requested while commendInfo or bookDetail is null.
     */
    private void loadPage(int pageIndex, boolean flush) {
        this.pageIndex = pageIndex;
        String sortOrder = sortField.equals("read_score") ? readScoreOrder : quizRateOrder;
        if (commendInfo != null && bookDetail != null){
            commendRepository.loadPage(pageIndex, commendInfo.pub_id, commendInfo.group_id, bookDetail.bid,
                    commendInfo.class_code, sortField, sortOrder, flush);
        }
    }

    @Override
    public void showFinishedList(List<FinishedStudentEntity> list) {
        // Page 1 replaces the list and later pages append; both adapters are then notified and the
        // counter advances, so after page 1 arrives, load-more asks for page 2.
        if (pageIndex == 1)
            studentAdapter.replaceItems(list);
        else
            studentAdapter.addItems(list);
        studentAdapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();
        pageIndex += 1;
    }

    /**
     * 构建高亮文字
     */
    private SpannableString buildHighlightText(String prefix, String promptText, int size) {
        // promptText must begin with prefix plus one separator character. The span runs from
        // prefix.length() + 1 to the end, so for "12/30" it covers indices 3 to 5; a shorter text
        // makes setSpan throw.
        SpannableString highlightText = new SpannableString(promptText);
        highlightText.setSpan(
                new AbsoluteSizeSpan(size, true),
                prefix.length() + 1,
                promptText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return highlightText;
    }

    @OnClick({R.id.ll_read_score_sort,
        R.id.ll_quiz_rate_sort,
        R.id.ll_share_task,
        R.id.ll_complete_count,
        R.id.ll_pronounce})
    public void click(View view){
        // Tapping the active column flips its order between desc and asc; tapping the other column
        // switches to it and keeps that column's last order. In both cases the icons update and
        // page 1 reloads with flush set.
        switch (view.getId()){
            case R.id.ll_read_score_sort:
                if (sortField.equals("read_score")){
                    if (readScoreOrder.equals("desc"))
                        readScoreOrder = "asc";
                    else
                        readScoreOrder = "desc";
                }else {
                    sortField = "read_score";
                }
                updateSortIcons();
                loadPage(1, true);
                break;
            case R.id.ll_quiz_rate_sort:
                if (sortField.equals("quiz_score")){
                    if (quizRateOrder.equals("desc"))
                        quizRateOrder = "asc";
                    else
                        quizRateOrder = "desc";
                }else {
                    sortField = "quiz_score";
                }
                updateSortIcons();
                loadPage(1, true);
                break;
            // The share page address carries bid, pub_id, class_code, the URI-encoded class name
            // and group_id. The event is tracked even when the data is missing and nothing opens.
            case R.id.ll_share_task:
                if (bookDetail != null && commendInfo != null) {
                    String shareUrl = new StringBuilder("https://share.example/static/task/situation.html?bid=")
                            .append(bookDetail.bid)
                            .append("&pub_id=")
                            .append(commendInfo.pub_id)
                            .append("&class_code=")
                            .append(commendInfo.class_code)
                            .append("&class_name=")
                            .append(Uri.encode(commendInfo.full_name))
                            .append("&group_id=").append(commendInfo.group_id).toString();
                    WebActivity.IntentBuilder webBuilder = WebActivity.builder(context,shareUrl);
                    webBuilder.setCommendedInfo(bookDetail.bid, commendInfo);
                    webBuilder.launch();
                }
                statRepository.trackEvent(context, "检查作业--点击分享作业");
                break;
            // Both detail screens receive bookDetail and commendInfo as they stand, whether or not
            // initData has set them.
            case R.id.ll_complete_count:
                statRepository.trackEvent(context, "检查作业--点击完成人数");
                CommendCompleteDetailActivity.start(context, bookDetail, commendInfo);
                break;
            case R.id.ll_pronounce:
                statRepository.trackEvent(context, "检查作业--点击发音加强词");
                CommendBookPronounceActivity.start(context, bookDetail, commendInfo);
        }
    }

    /**
     * The inactive column gets the grey icon; the active one shows the coloured desc or asc icon
     * for its current order.
     */
    private void updateSortIcons() {
        if (sortField.equals("read_score")){
            ivQuizRateSort.setImageResource(R.drawable.sort_lightgray);
            ivReadScoreSort.setImageResource(readScoreOrder.equals("desc") ? R.drawable.sort_color
            : R.drawable.sort_asc_color);
        } else{
            ivReadScoreSort.setImageResource(R.drawable.sort_lightgray);
            ivQuizRateSort.setImageResource(quizRateOrder.equals("desc") ? R.drawable.sort_color
                    : R.drawable.sort_asc_color);
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from the stored counter without flush.
        loadPage(pageIndex, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without flush, unlike the retry handlers.
        loadPage(1, false);
    }

    @Override
    public void onPause() {
        // super.onPause() runs first, then playback is stopped.
        super.onPause();
        // studentAdapter stays null until initData runs, hence the check.
        if (studentAdapter != null)
        {
            studentAdapter.stopPlayback();
        }
    }

    @Override
    public void onStop() {
        // The player is released before super.onStop() runs.
        if (studentAdapter != null)
        {
            // Releases the adapter's player; as on pause, this is skipped when initData never ran.
            studentAdapter.releasePlayer();
        }
        super.onStop();
    }
}
