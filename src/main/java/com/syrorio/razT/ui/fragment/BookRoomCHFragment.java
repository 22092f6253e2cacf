/*
 * Shows a paged three-column grid of Chinese books for one category and topic, and lets the user
 * open a book or add it to or remove it from a basket. initView reads the arguments, sets up the
 * grid, header and state layout, and requests page 1. Refresh, load-more and retry all go through
 * loadBooks, which sends the normal or the search request depending on whether fromPage was
 * supplied. The presenter answers through showBookPage, which replaces or appends items according
 * to the shared page counter and then increments it. Result and basket callbacks cast the host to
 * BookRoomChineseActivity, so the fragment must live in that activity.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.LoadingFooter;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PageLoaderPresenter;
import com.syrorio.razT.view.BookPageView;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BasketToggleAdapter;
import com.syrorio.classroom.ui.adapter.BookBasketAdapter3;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class BookRoomCHFragment extends BaseLRecycleViewFragment implements BookPageView, OnLoadMoreListener, OnRefreshListener, BaseItemAdapter.OnItemClickListener, BasketToggleAdapter.OnBasketChangeListener {
    @BindView(R.id.view)
    View view;

    @Inject
    PageLoaderPresenter bookRoomPresenter;

    @Inject
    LocalDataStore bookBasket;

    /**
     * Next page to request. It is reset to 1 before a fresh load and advanced only in
     * showBookPage, so it also tells showBookPage whether to replace the items or append to them.
     */
    int page = 1;

    BookBasketAdapter3 bookAdapter;
    int categoryId;
    String topicId;
    TextView resultTitle;
    /**
     * Non-empty only when the caller passed a source page; it selects both the adapter variant in
     * initView and the search request in loadBooks.
     */
    private String fromPage;

    /**
     * Packs the four values into the argument bundle under the keys initView reads back; the title
     * is stored under "name".
     */
    public static BookRoomCHFragment newInstance(int id, String topicId, String title, String fromPage) {
        BookRoomCHFragment fragment = new BookRoomCHFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("cid", id);
        bundle.putString("tid", topicId);
        bundle.putString("fromPage", fromPage);
        bundle.putString("name", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * bookAdapter is created in initView, so this must not be called before the view is set up.
     */
    public void setSelectMode(boolean checked) {
        bookAdapter.setEditing(checked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cobook_list_ch;
    }


    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in initView, ending the presenter's link to this fragment before
        // its views are released.
        bookRoomPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        bookRoomPresenter.attachView(this);
        categoryId = getArguments().getInt("cid");
        topicId = getArguments().getString("tid");
        fromPage = getArguments().getString("fromPage");
        getArguments().getString("name");

        SessionCache.getCurrentTeacher();

        // Retry from either the error state or the empty state restarts from page 1 with refresh
        // set.
        stateLayoutHelper = new StateLayoutHelper(context, rlRecycleViewContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("暂无读本");
        stateLayoutHelper.setErrorClickListener((view) -> {
            page = 1;
            loadBooks(true);
        });

        stateLayoutHelper.setEmptyClickListener((view -> {
            page = 1;
            loadBooks(true);
        }));

        lRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // An empty fromPage uses the two-argument adapter; any source page passes true as an extra
        // flag.
        if (TextUtils.isEmpty(fromPage))
            bookAdapter = new BookBasketAdapter3(context, bookBasket);
        else
            bookAdapter = new BookBasketAdapter3(context, bookBasket, true);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnBasketChangeListener(this);
        // The wrapper adapter hosts both the header added below and the book adapter's rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bookAdapter);

        lRecyclerView.setLoadMoreFooter(new LoadingFooter(getContext().getApplicationContext(), R.layout.layout_empty_view));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        // The header holds the result title that showBookPage fills with the total count.
        View headerView = LayoutInflater.from(context).inflate(R.layout.heard_book_title, null, false);

        resultTitle = headerView.findViewById(R.id.tv_result_title);

        lRecyclerViewAdapter.addHeaderView(headerView);

        page = 1;
        loadBooks(true);
    }

    @Override
    public void onLoadMore() {
        loadBooks(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets to page 1 but passes false as the refresh flag, unlike the
        // initial and retry loads.
        page = 1;
        loadBooks(false);
    }

    /**
     * Both presenter calls get the same four values; the search variant only takes them in a
     * different order. The refresh flag is passed through unchanged.
     */
    private void loadBooks(boolean refresh){
        if (TextUtils.isEmpty(fromPage)){
            bookRoomPresenter.loadPage(categoryId, topicId, page, refresh);
        }else {
            bookRoomPresenter.loadSearchPage(refresh, page, categoryId, topicId);
        }
    }

    public BookBasketAdapter3 getAdapter(){
        return bookAdapter;
    }

    @Override
    public void showBookPage(int total, List<BookBean> list) {
        // Drops the reply if the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        // page still holds the number that was requested, so 1 means a fresh list: the items are
        // replaced and the title is set, for example a total of 42 gives a title ending in (42).
        // Later pages append.
        if (page == 1) {
            bookAdapter.replaceItems(list);
            resultTitle.setText(TextUtils.concat("读本搜索结果（",String.valueOf(total),"）"));
        } else {
            bookAdapter.addItems(list);
        }
        // Advances the counter so the next load-more requests the following page; after page 1
        // arrives, page becomes 2.
        page++;
        //数据更新完成后，与页面的编辑状态同步
        boolean targetEditState = ((BookRoomChineseActivity)getActivity()).isBookAddChecked();
        if (bookAdapter.isEditing() != targetEditState)
            bookAdapter.setEditing(targetEditState);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The click position is shifted down by two before the lookup, so the first book is
        // expected at position 2 of the wrapped list. A locked book (is_locked not 0) shows a
        // message instead of opening the detail screen.
        BookBean book = bookAdapter.getItem(position - 2);
        if (book.is_locked == 0) {
            BookDetailChineseActivity.start(context, book.bid, "bookstore");
        } else {
            DialogHelper.showMessage(context);
        }
    }

    @Override
    public void onBasketChanged(boolean isBookAdd, int position, BookBasketEntity basketBook) {
        // Saves the entity on add, or deletes by book id on removal, then asks the activity to
        // refresh its basket badge so the badge matches the store.
        if (isBookAdd){
            bookBasket.saveBasketBook(basketBook);
        }
        else{
            bookBasket.deleteBasketBooksByBid(basketBook.bid);
        }
        ((BookRoomChineseActivity)getActivity()).refreshBasketBadge();
    }
}
