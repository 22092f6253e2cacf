/*
 * Shows the Chinese book room as a two-column grid of theme covers, which open
 * BookRoomChineseActivity, with a ranked book list above it. initView attaches the presenter,
 * builds the state helper and the grid, then asks the presenter for data. The ChapterView callback
 * showChapter fills the grid and sets a fresh adapter on the top list. The presenter is detached
 * in onDestroyView.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.OnItemActionListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.BookChPresenter;
import com.syrorio.razT.view.ChapterView;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BookRoomAdapter;
import com.syrorio.classroom.ui.adapter.ChapterCoverAdapter;
import com.syrorio.razT.ui.bean.ClassEvent;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookCHCoverEntity;
import raz.talcloud.razcommonlib.entity.BookCHEntity;

public class BookHomeCHFragment extends BaseLRecycleViewFragment implements ChapterView, BaseItemAdapter.OnItemClickListener, OnItemActionListener {

    @BindView(R.id.rlv_list_top)
    RecyclerView recyclerViewTop;

    @BindView(R.id.rlv_list)
    RecyclerView recyclerView;

    @BindView(R.id.tv_chinese_hot_rank)
    TextView tvHotRank;

    @BindView(R.id.tv_cn_rank_des)
    TextView tvCNRankDes;

    ChapterCoverAdapter chapterCoverAdapter;

    @Inject
    BookChPresenter bookChPresenter;

    @Inject
    EventTracker eventTracker;


    public static BookHomeCHFragment newInstance() {
        return new BookHomeCHFragment();
    }


    @Override
    public void onDestroyView() {
        bookChPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click position is looked up in chapterCoverAdapter, so it relies on the theme list
        // set by showChapter. The theme's tid and name open the room, and the name is also sent as
        // the tracked category.
        BookCHCoverEntity entity = chapterCoverAdapter.getItem(position);
        BookRoomChineseActivity.startWithTid(activity, entity.tid, entity.name);
        String className = "语文绘本馆--点击主题分类";
        eventTracker.trackCategory(activity, className, entity.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chinese_book_home;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        bookChPresenter.attachView(this);

        // Built here, so the base class's state callbacks are ignored until initView has run. Both
        // the error view and the empty view retry with loadBookCh(true).
        stateLayoutHelper = new StateLayoutHelper(activity, rlRecycleViewContent, lRecyclerView);
        stateLayoutHelper.setErrorClickListener(v -> {
            bookChPresenter.loadBookCh(true);
        });
        stateLayoutHelper.setEmptyClickListener(v -> bookChPresenter.loadBookCh(true));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 10dp converted to pixels, passed as both spacing values of the two-column grid
        // decoration.
        int space = ScreenUtil.dp2px(10.0f);
        recyclerView.addItemDecoration(new GridItemDecoration(2, space, space, false));
        chapterCoverAdapter = new ChapterCoverAdapter(activity);
        chapterCoverAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(chapterCoverAdapter);


        // Issued last, after chapterCoverAdapter exists, because showChapter writes into it.
        bookChPresenter.loadBookCh(true);
    }


    @Override
    public void showChapter(BookCHEntity bookCHEntity) {
        chapterCoverAdapter.replaceItems(bookCHEntity.theme_list);
        // booklist is turned into rows. One book gives a single type-3 row; two or more put the
        // first two in one type-1 row and give each later book its own type-3 row. For example,
        // five books give one type-1 row and three type-3 rows.
        List<ClassEvent> classEvents = new ArrayList<>();
        List<BookCHEntity.BooklistBean> list = bookCHEntity.booklist;
        int bookListSize = list.size();
        // With no books, the rank heading and its description are hidden, and recyclerViewTop
        // keeps whatever adapter it had; nothing in this class shows those two views again.
        if (bookListSize == 0) {
            tvHotRank.setVisibility(View.GONE);
            tvCNRankDes.setVisibility(View.GONE);
        } else {
            if (bookListSize == 1) {
                classEvents.add(new ClassEvent(3, list.get(0)));
            } else {
                ClassEvent arrayRankEvent = new ClassEvent(1, list.get(0), list.get(1));
                classEvents.add(arrayRankEvent);

                if (bookListSize > 2) {
                    for (int i = 2; i < bookListSize; i++) {
                        classEvents.add(new ClassEvent(3, list.get(i)));
                    }
                }
            }

            // Each call sets a new adapter and layout manager instead of updating the previous
            // ones.
            BookRoomAdapter bookRoomAdapter = new BookRoomAdapter(activity, classEvents, eventTracker);
            LinearLayoutManager llm = new LinearLayoutManager(activity);
            recyclerViewTop.setLayoutManager(llm);
            recyclerViewTop.setAdapter(bookRoomAdapter);

        }
    }
}
