/*
 * Shows a ranking list together with a header row for one entry, and loads the list page by page
 * through RankPresenter. initView attaches the presenter and reads the rank type. It then sets up
 * the state layout, the wrapped adapter and the refresh and load-more listeners, and finally
 * requests both the header and the first page. The presenter answers through showRankMain, which
 * fills the header, and showRankList, which replaces or appends rows depending on the shared page
 * counter. Refresh and the empty/error retry taps reset that counter to 1, while load-more keeps
 * it.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.RankPresenter;
import com.syrorio.razT.view.RankMainView;
import com.syrorio.classroom.ui.adapter.RankMainAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.ImageLoader2;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.RankMainEntity;

public class RankFragment extends BaseLRecycleViewFragment implements RankMainView, OnLoadMoreListener, OnRefreshListener {
    @Inject
    RankPresenter presenter;
    @Inject
    AppPreferences preferences;

    @BindView(R.id.ll_rootView)
    LinearLayout llRootView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cup)
    ImageView ivCup;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;

    /**
     * Next page to request. It advances only in showRankList, after a list arrives. For example,
     * the first list (page 1) replaces the rows and sets page to 2; load-more then asks for page
     * 2, whose rows are appended, and page becomes 3.
     */
    int page = 1;
    RankMainAdapter rankAdapter;

    /**
     * Defaults to 1 and is overwritten in initView from the "type" argument when arguments exist.
     */
    private int rankType = 1;

    /**
     * The rank, the cup and its row are shown first. Ranks 1 to 3 then only pick the cup image,
     * and any other rank sets the cup INVISIBLE.
     */
    private void bindRank(RankMainEntity entity) {
        tvTitle.setText(entity.name);
        ImageLoader2.loadImage(context,entity.portrait, ivAvatar, R.drawable.ic_default_avatar_admin);
        // The rank is concatenated with "" so that a String is passed; setText(int) would treat
        // the number as a string resource id.
        tvScore.setText(entity.num+" 本");
        tvRank.setText(entity.rank+"");
        // bindRank can run more than once, so every header view is made visible again before the
        // rank decides the cup image.
        rlRank.setVisibility(View.VISIBLE);
        tvRank.setVisibility(View.VISIBLE);
        ivCup.setVisibility(View.VISIBLE);
        if(entity.rank == 1){
            ivCup.setImageResource(R.drawable.icon_cup_gold);
        }else if(entity.rank == 2){
            ivCup.setImageResource(R.drawable.icon_cup_silver);
        }else if(entity.rank == 3){
            ivCup.setImageResource(R.drawable.icon_cup_bronze);
        }else{
            // INVISIBLE keeps the cup's space in the layout, so the row stays aligned the same way
            // as for ranks 1 to 3.
            ivCup.setVisibility(View.INVISIBLE);
        }
    }

    private void loadRank(boolean isShowLoading) {
        // Requests the current page without changing it; the counter moves forward only when
        // showRankList receives a result.
        presenter.loadRankPage(rankType, page, isShowLoading);
    }

    /**
     * The type is stored under "type", which initView reads back with 1 as the fallback.
     */
    public static RankFragment newInstance(int type) {

        RankFragment rankFragment = new RankFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        rankFragment.setArguments(bundle);

        return rankFragment;
    }

    @Override
    public void onDestroy() {
        // The list views are released and the presenter detached before the base class is
        // destroyed.
        releaseViews(rlRecycleViewContent);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showRankMain(RankMainEntity rankMainEntity) {
        bindRank(rankMainEntity);
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        if (getArguments() != null) {
            rankType = getArguments().getInt("type", 1);
        }

        //实例化StateLayoutHelper,该类辅助处理不同状态的显示页面，可自定义
        stateLayoutHelper = new StateLayoutHelper(context, rlRecycleViewContent, lRecyclerView);
        // Both the empty-state and error-state taps restart from page 1 and show the loading
        // indicator.
        stateLayoutHelper.setEmptyClickListener((view) -> {
            page = 1;
            loadRank(true);
        });
        stateLayoutHelper.setErrorClickListener((view) -> {
            page = 1;
            loadRank(true);
        });

        rankAdapter = new RankMainAdapter(context);
        // The RecyclerView holds this wrapper and not rankAdapter directly, which is why
        // showRankList notifies the wrapper after changing rankAdapter's items.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(rankAdapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnLoadMoreListener(this);
        lRecyclerView.setOnRefreshListener(this);

        // Two separate requests are made: loadRank for the rank type itself, and loadRankPage for
        // page 1 through loadRank(true).
        presenter.loadRank(rankType);
        loadRank(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rankAdapter is null until initView has run, so the refresh is skipped before then.
        if(rankAdapter!=null){
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRankList(List<RankMainEntity> rankList) {
        if (page == 1) {
            rankAdapter.replaceItems(rankList);
        } else {
            rankAdapter.addItems(rankList);
        }
        lRecyclerViewAdapter.notifyDataSetChanged();
        // Runs for every delivered list, including an empty one.
        page++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classmate;
    }

    @Override
    public void onLoadMore() {
        // Loads without the loading indicator and without resetting page, so the result is
        // appended.
        loadRank(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next list replace the rows instead of being appended.
        page = 1;
        loadRank(false);
    }
}
