/*
 * Lists phonics readers loaded by the injected presenter and shows a book-basket counter taken
 * from LocalDataStore. The list uses a SelectableBookBasketAdapter inside LRecyclerViewAdapter
 * with a sticky-header decoration; pull refresh and load-more are turned off. Basket toggles in
 * the list recount the basket and post an AccountChangedEvent. Incoming basket events recount the
 * basket and redraw the matching rows unless they ask to be skipped. Row taps open the book
 * detail, or for a locked book show a dialog chosen by the teacher's authorization status.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PhonicsPresenter;
import com.syrorio.razT.view.PhonicsView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BasketToggleAdapter;
import com.syrorio.classroom.ui.adapter.SelectableBookBasketAdapter;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.AccountChangedEvent;

import framework.rx.event.bus.EventBus;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.PhonicsEntity;

public class PhonicsBooksActivity extends BaseTitleRecycleActivity implements PhonicsView,
        BaseItemAdapter.OnItemClickListener, BasketToggleAdapter.OnBasketChangeListener {
    @Inject
    PhonicsPresenter phonicsPresenter;
    @BindView(R.id.sl_book_basket)
    View slBookBasket;
    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;
    @Inject
    LocalDataStore bookBasketManager;
    private StickyHeaderDecoration itemDecoration;
    /**
     * Read in initViews; while it is null, row taps do nothing.
     */
    private TeacherEntity currentTeacher;

    public static void start(Context context) {
        Intent starter = new Intent(context, PhonicsBooksActivity.class);
        context.startActivity(starter);

    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before the activity is torn down.
        phonicsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonics_books;
    }

    @OnClick({R.id.tv_book_basket})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_book_basket:
                BookBasketActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPhonics(List<PhonicsEntity> phonics) {
        ((SelectableBookBasketAdapter) adapter).setPhonics(phonics);
        // The wrapper is notified as well, since the list is shown through it.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        phonicsPresenter.attachView(this);
        tvTitleTitle.setText("自然拼读读本");
        currentTeacher = SessionCache.getCurrentTeacher();
        if (currentTeacher != null) {
            // An inactive teacher never sees the basket, and the count is not read. Otherwise the
            // basket shows only for currentRole 0 with subject_id "3", but the count is read
            // either way.
            if (currentTeacher.is_active == 0) {
                slBookBasket.setVisibility(View.GONE);
            } else {
                if (currentTeacher.currentRole == 0 && "3".equals(currentTeacher.subject_id)) {
                    slBookBasket.setVisibility(View.VISIBLE);
                } else {
                    slBookBasket.setVisibility(View.GONE);
                }
                // The stored count is narrowed to int for the counter view.
                int count = (int) bookBasketManager.countBasketBooks();
                tvBookBasketNum.setValue(count);
            }
        }
        stateView = new StateLayoutHelper(this, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("还没有读本");
        // Both the error tap and the empty tap reload the whole list.
        stateView.setErrorClickListener(view -> phonicsPresenter.loadPhonics());
        stateView.setEmptyClickListener(view -> phonicsPresenter.loadPhonics());
        //设置布局管理器
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectableBookBasketAdapter(this, bookBasketManager);
        adapter.setOnItemClickListener(this);
        ((SelectableBookBasketAdapter) adapter).setOnBasketChangeListener(this);
        // The decoration is built on the same adapter instance and added at index 0 below.
        itemDecoration = new StickyHeaderDecoration((SelectableBookBasketAdapter) adapter);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.addItemDecoration(itemDecoration, 0);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        phonicsPresenter.loadPhonics();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (currentTeacher != null) {
            // As in the other lists here, one is subtracted from the position for the adapter
            // lookup.
            BookBasketEntity bookBasket = (BookBasketEntity) adapter.getItem(position - 1);
            // For a locked book, auth_status 0 shows the certification dialog and 1 shows the
            // waiting notice; any other value does nothing.
            if (bookBasket.is_locked == 1) {
                if (currentTeacher.auth_status == 0) {
                    DialogHelper.showCertificationDialog(context);
                } else if (currentTeacher.auth_status == 1) {
                    DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                }
            } else {
                // An unlocked book opens its detail with its bid, its orientation and the
                // "bookstore" source.
                BookDetailActivity.start(this, bookBasket.bid, bookBasket.orientation, "bookstore");
            }
        }
    }

    @Override
    public void onBookBasketEvent(AccountChangedEvent event) {
        List<Integer> ids = event.bids;
        boolean ignored = event.skipRefresh;
        // Events that ask to be skipped leave both the counter and the rows untouched.
        if (ignored) {
            return;
        }

        int count = (int) bookBasketManager.countBasketBooks();
        tvBookBasketNum.setValue(count);

        // For each id, the rows are scanned for the first one with a matching bid, and that row is
        // notified. Example: for ids [5, 9], the row for 5 is notified and the scan breaks; the
        // row for 9 is notified and the method returns. An id with no matching row scans every
        // row.
        List mData = adapter.getItems();
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                // Values are compared with intValue because == on two Integer objects compares
                // references, not numbers.
                if (ids.get(i).intValue() == ((BookBasketEntity) mData.get(j)).bid.intValue()) {
                    adapter.notifyItemChanged(j);
                    wrapperAdapter.notifyDataSetChanged();
                    if (i == ids.size() - 1) {
                        return;
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onBasketChanged(boolean status, int positon, BookBasketEntity bookbasket) {
        // After a toggle in this list, the counter is recounted from storage rather than adjusted
        // by one.
        int count = (int) bookBasketManager.countBasketBooks();
        tvBookBasketNum.setValue(count);

        // The event is built with true and posted on the shared bus.
        EventBus.getDefault().post(new AccountChangedEvent(true));
    }


}
