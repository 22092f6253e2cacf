/*
 * Lists phonics readers and lets a teacher add them to a book basket or remove them, with a live
 * count of the basket. initViews attaches the presenter, decides from the cached teacher whether
 * the basket entry shows, builds a BookBasketAdapter4 wrapped in an LRecyclerViewAdapter, and
 * starts the load that comes back through showPhonicsList. Basket toggles from the adapter reach
 * onBasketChanged, which writes to LocalDataStore, recounts and posts an AccountChangedEvent.
 * onAccountChanged recounts and refreshes the matching rows unless the event asks to skip. The
 * presenter is detached in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import framework.rx.event.bus.EventBus;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PhonicsPresenter2;
import com.syrorio.razT.view.PhonicsPlayView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BasketToggleAdapter;
import com.syrorio.classroom.ui.adapter.BookBasketAdapter4;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.AccountChangedEvent;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.PhonicsEntity;

public class FrequencyBooksActivity extends BaseTitleRecycleActivity implements PhonicsPlayView,BaseItemAdapter.OnItemClickListener, BasketToggleAdapter.OnBasketChangeListener {

    @Inject
    PhonicsPresenter2 presenter;

    @Inject
    LocalDataStore bookBasketManager;

    private StickyHeaderDecoration basketDecoration;

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frequency_books;
    }

    @BindView(R.id.sl_book_basket)
    View slBookBasket;
    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;
    /**
     * Read once in initViews from SessionCache; when it is null, onItemClick ignores every click
     * and the basket views keep their layout defaults.
     */
    TeacherEntity teacher;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FrequencyBooksActivity.class));
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("高频词读本");
        teacher = SessionCache.getCurrentTeacher();
        if (teacher!=null){
            // An inactive teacher (is_active 0) gets the basket hidden and no count lookup.
            // Otherwise the entry shows only when currentRole is 0 and subject_id is "3", but the
            // count is filled in either way.
            if (teacher.is_active==0){
                slBookBasket.setVisibility(View.GONE);
            }else{
                if (teacher.currentRole == 0&& "3".equals(teacher.subject_id)){
                    slBookBasket.setVisibility(View.VISIBLE);
                }else{
                    slBookBasket.setVisibility(View.GONE);
                }
                int basketBooks = (int) bookBasketManager.countBasketBooks();
                tvBookBasketNum.setValue(basketBooks);
            }
        }
        // The error and empty states both retry by reloading from the presenter.
        stateView = new StateLayoutHelper(this, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("还没有读本");
        stateView.setErrorClickListener(view -> presenter.loadPhonics());
        stateView.setEmptyClickListener(view -> presenter.loadPhonics());
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookBasketAdapter4(this,bookBasketManager);
        adapter.setOnItemClickListener(this);
        ((BookBasketAdapter4)adapter).setOnBasketChangeListener(this);
        // The sticky header decoration and the listener calls need the concrete
        // BookBasketAdapter4, hence the casts of the base-typed adapter field.
        basketDecoration = new StickyHeaderDecoration((BookBasketAdapter4) adapter);
        // The recycler view is given the wrapper, so later full refreshes go through
        // wrapperAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.addItemDecoration(basketDecoration,0);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        presenter.loadPhonics();
    }

    @Override
    public void showPhonicsList(List<PhonicsEntity> books) {
        ((BookBasketAdapter4)adapter).setPhonics(books);
        // Notifies the wrapper rather than the inner adapter so the rows the wrapper adds stay in
        // step with the new data.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (teacher!=null){
            // Click positions run one ahead of the adapter's item index, so position 3 reads item
            // 2.
            BookBasketEntity book = (BookBasketEntity)adapter.getItem(position - 1);
            // A locked book never opens. auth_status 0 offers certification, 1 shows a
            // pending-review notice, and any other status returns silently.
            if (book.is_locked==1&&teacher!=null){
                if (teacher.auth_status==0){
                    DialogHelper.showCertificationDialog(context);
                    return;
                }else if (teacher.auth_status==1){
                    DialogHelper.showSimpleDialog(context,
                            null,
                            "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！",
                            "好的",
                            true,
                            null);
                }
                return;
            }
            // Only unlocked books reach the detail screen, tagged with "bookstore" as their
            // source.
            BookDetailActivity.start(this, book.bid,  book.orientation,"bookstore");
        }
    }

    @OnClick({2131297211})
    public void click(View view) {
        if(view.getId()==2131297211){
            BookBasketActivity.launch(this);
        }
    }

    @Override
    public void onAccountChanged(AccountChangedEvent event) {
        List<Integer> bids = event.bids;
        // A skipRefresh event returns before bids is read and without recounting.
        if (event.skipRefresh){
            return;
        }
        // The count is refreshed for every event that is not skipped, even when bids is empty and
        // the loops never run.
        int basketBooks = (int) bookBasketManager.countBasketBooks();
        tvBookBasketNum.setValue(basketBooks);
        List<BookBasketEntity> items = adapter.getItems();
        // For each bid, the inner loop scans rows until the first row with that bid, notifies that
        // row and breaks to the next bid. After the last bid matches, the method returns. Bids
        // with no matching row are passed over.
        for (int i = 0; i < bids.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                int tempId = bids.get(i);
                BookBasketEntity item = items.get(j);
                // Runs on the wrapper once for every row checked, before the bid comparison.
                wrapperAdapter.notifyDataSetChanged();
                //保证adapter中还有这个item
                if (item.bid== tempId){
                    adapter.notifyItemChanged(j);
                    if (i==bids.size()-1){
                        return;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBasketChanged(boolean isInBasket, int position, BookBasketEntity entity) {
        if(isInBasket){
            // The store is updated before the recount, so the counter reflects this toggle.
            bookBasketManager.saveBasketBook(entity);
        }else{
            bookBasketManager.deleteBasketBooksByBid(entity.bid);
        }
        int basketBooks = (int) bookBasketManager.countBasketBooks();
        tvBookBasketNum.setValue(basketBooks);
        // Other screens learn of the basket change through the event bus; the event is built with
        // true.
        EventBus.getDefault().post(new AccountChangedEvent(true));
    }
}
