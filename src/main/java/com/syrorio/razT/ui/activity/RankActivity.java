/*
 * Shows a reading leaderboard for one book, with a header card for the current user's own result
 * above a paged list of ranked entries. initViews attaches the presenter, reads the book id and
 * calls loadRank. The RankView callback showCurrentRank then fills the header, attaches the list
 * adapter and asks for the first page. Each showRankEntries batch either replaces or extends the
 * list, depending on the shared page counter. Pull-to-refresh sets that counter back to 1, and
 * load-more requests whatever page it currently holds.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.TimeFormatUtil;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.RankPresenter2;
import com.syrorio.razT.view.RankView;
import com.syrorio.classroom.ui.adapter.RankAdapter;
import com.syrorio.razT.customview.LRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.CurrentBookRankEntity;
import raz.talcloud.razcommonlib.entity.RankEntity;

/**
 * 阅读榜
 **/
public class RankActivity extends BaseTitleRecycleActivity implements BaseItemAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, RankView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_cup)
    ImageView ivCup;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootView;

    /**
     * Next page number to request. It starts at 1, showRankEntries advances it after each
     * delivered batch, and onRefresh resets it to 1.
     */
    private int page = 1;

    /**
     * Read from the "bid" intent extra, and 0 when the extra is absent. Every presenter call in
     * this class sends it.
     */
    private int bookId;

    @Inject
    RankPresenter2 presenter;

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into this view once
        // it is being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        bookId = getIntent().getIntExtra("bid", 0);
        rlCommonTitle.setBackgroundResource(R.mipmap.bg_read_rank);


        // The title bar height follows from the screen width. For example, a width of 1080 gives
        // 1080 / 3.275109 ≈ 329.76, which is truncated to 329 pixels.
        ImageLoader2.setViewSize(rlCommonTitle, ScreenUtil.screenWidth, (int) (ScreenUtil.screenWidth / 3.275109f));

        stateView = new StateLayoutHelper(context, llRootView, lRecyclerView);
        stateView.setErrorMessage("还没有同学读过这个读本哦，快来抢第一名吧！");
        // The error and empty states share one retry path: calling loadRank again, the same call
        // initViews makes at startup.
        stateView.setErrorClickListener(v -> {
            presenter.loadRank(bookId);
        });

        stateView.setEmptyClickListener(v -> {
            presenter.loadRank(bookId);
        });


        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RankAdapter(context);

        // The wrapper is only attached to lRecyclerView in showCurrentRank, so the list stays
        // without an adapter until the header data has arrived.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        lRecyclerView.setOnLoadMoreListener(this);

        lRecyclerView.setOnRefreshListener(this);

        // Starts the chain: the current-rank result comes back through showCurrentRank, which then
        // requests the first page of entries.
        presenter.loadRank(bookId);

    }

    /**
     * Fills the header card from the user's own rank entry. The timestamp is parsed and
     * re-rendered as "yyyy/MM/dd HH:mm". Whether the rank block or the start button is visible
     * depends on has_done.
     */
    private void showRankInfo(CurrentBookRankEntity entity) {
        tvTitle.setText(entity.name);
        ImageLoader2.loadImage(context, entity.portrait,ivAvatar, R.mipmap.head_student_default);
        tvScore.setText(entity.read_score + " 分");
        tvRank.setText(entity.rank + "");
        tvTime.setText(TimeFormatUtil.formatTimestamp(TimeFormatUtil.parseDateTime(entity.update_time), "yyyy/MM/dd HH:mm"));

        // The start button only closes this screen and returns to the previous one.
        tvStart.setOnClickListener((view -> {
            finish();
        }));

        // has_done == 1 means the user has a result: the rank row, time and rank are shown and the
        // start button is hidden. Any other value reverses this.
        if (entity.has_done == 1) {
            rlRank.setVisibility(View.VISIBLE);
            tvStart.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.VISIBLE);
            ivCup.setVisibility(View.VISIBLE);
            if (entity.rank == 1) {
                ivCup.setImageResource(R.mipmap.cup_gold);
            } else if (entity.rank == 2) {
                ivCup.setImageResource(R.mipmap.cup_silver);
            } else if (entity.rank == 3) {
                ivCup.setImageResource(R.mipmap.cup_copper);
            } else {
                // Ranks other than 1–3 get no cup. INVISIBLE is used rather than GONE so the cup's
                // space stays in the layout.
                ivCup.setVisibility(View.INVISIBLE);
            }
        } else {
            rlRank.setVisibility(View.GONE);
            tvStart.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvRank.setVisibility(View.GONE);
            ivCup.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }


    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public void onLoadMore() {
        presenter.loadRankPage(bookId, page, false);

    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next showRankEntries replace the list instead of appending to
        // it.
        page = 1;
        presenter.loadRankPage(bookId, page, false);

    }

    @Override
    public void showRankEntries(List<RankEntity> entities) {
        // Trace: after showCurrentRank requests page 1, the batch replaces the items and page
        // becomes 2. A load-more then requests page 2, that batch is appended, and page becomes 3.
        if (page == 1)
            adapter.replaceItems(entities);
        else
            adapter.addItems(entities);

        // The wrapper is notified rather than the inner adapter, since the wrapper is what the
        // RecyclerView displays.
        wrapperAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void showCurrentRank(CurrentBookRankEntity entity) {
        showRankInfo(entity);
        // Attaching the wrapper here, before the page request, makes sure the first batch has a
        // list to land in.
        lRecyclerView.setAdapter(wrapperAdapter);
        presenter.loadRankPage(bookId, page, true);
    }

}
