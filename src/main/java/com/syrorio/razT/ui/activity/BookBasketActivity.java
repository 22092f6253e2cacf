/*
 * Lists the books stored in the local basket and lets the user select up to maxSelectable of them
 * to publish a task. loadBasket copies the stored books into basketAdapter, which an
 * LRecyclerViewAdapter wraps, so each change notifies both adapters. updateSelectionUi keeps the
 * counter and commit button in line with the selection. Commit hands the selection to
 * PublishTaskTestActivity. On a new intent or a presenter call to showExtraStep, the selected
 * books are deleted from the store and the list, and an AccountChangedEvent with their bids is
 * posted. A tap through the item listener deletes that single book the same way.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.ReadingPresenter;
import com.syrorio.razT.view.ExtraActionView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BookBasketAdapter2;
import com.syrorio.razT.util.event.AccountChangedEvent;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

public class BookBasketActivity extends BaseTitleRecycleActivity
    implements ExtraActionView, BaseItemAdapter.OnItemClickListener {

  @BindView(R.id.textbook_basket_commit) TextView tvCommit;
  @BindView(R.id.tv_selected_book_size) TextView tvSelectedBookSize;
  @Inject LocalDataStore basketRepository;
  @Inject ReadingPresenter presenter;

  BookBasketAdapter2 basketAdapter;
  /**
   * Cap passed to BookBasketAdapter2 and shown in the counter text.
   */
  int maxSelectable = 5;

  public static void launch(Context context) {
    Intent intent = new Intent(context,BookBasketActivity.class);
    context.startActivity(intent);
  }

  private void loadBasket(){
    List<BookBasketEntity> data = basketRepository.getBasketBooks();
    // A non-empty basket calls showEmptyState and fills the adapter. An empty one calls
    // showLoading, the same call made when the last item is removed.
    if (data.size() > 0) {
      showEmptyState();
      basketAdapter.replaceItems(data);
      wrapperAdapter.notifyDataSetChanged();
    } else {
      showLoading();
    }
  }

  private void updateSelectionUi() {
    // With 2 books selected the format receives (2, 5); the commit button is enabled only when at
    // least one book is selected.
    tvSelectedBookSize.setText(String.format(
        getResources().getString(R.string.textbook_basket_desc),
        basketAdapter.getSelectedItems().size(), maxSelectable));

    if (basketAdapter.getSelectedItems().size() > 0) {
      tvCommit.setBackgroundResource(R.drawable.bt_btn_bg_allwhite);
      tvCommit.setTextColor(Color.WHITE);
      tvCommit.setEnabled(true);
    } else {
      tvCommit.setBackgroundColor(getResources().getColor(R.color.textFace));
      tvCommit.setTextColor(getResources().getColor(R.color.textHeader));
      tvCommit.setEnabled(false);
    }
  }

  private void removeSelectedItems(){
    ArrayList<BookBasketEntity> selectedBooks = basketAdapter.getSelectedItems();
    // The bids are gathered before deletion so the event can name the removed books.
    List<Integer> bids = new ArrayList<>();
    for(BookBasketEntity entity : selectedBooks){
      bids.add(entity.bid);
    }
    basketRepository.deleteBasketBooks(selectedBooks);

    //update caller
    EventBus.getInstance().post(new AccountChangedEvent(bids));

    // removeAll has to run before clear, since clearing first would leave nothing to remove from
    // the items list.
    basketAdapter.getItems().removeAll(selectedBooks);
    selectedBooks.clear();

    basketAdapter.notifyDataSetChanged();
    wrapperAdapter.notifyDataSetChanged();
  }

  @Override public void showExtraStep() {
    removeSelectedItems();
    updateSelectionUi();
  }

  @OnClick({ R.id.textbook_basket_commit })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.textbook_basket_commit:
        // Nothing is removed here; removal happens only in onNewIntent or showExtraStep.
        PublishTaskTestActivity.startWithBooks(context, 1, basketAdapter.getSelectedItems());
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    removeSelectedItems();
    updateSelectionUi();
  }

  @Override public void initInjector() {
    appComponent.inject(this);
  }

  @Override protected void initViews() {
    presenter.attachView(this);
    tvTitleTitle.setText("作业筐");

    // stateView and wrapperAdapter are assigned here, and the base class's null-guarded callbacks
    // rely on them.
    stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
    stateView.setErrorMessage("暂无读本哦～");

    // Tapping the empty view calls showNetworkError and then reloads; tapping the error view only
    // reloads.
    stateView.setEmptyClickListener(view -> {
      showNetworkError();
      loadBasket();
    });

    stateView.setErrorClickListener(view -> loadBasket());

    lRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    basketAdapter = new BookBasketAdapter2(context, maxSelectable);
    basketAdapter.setItemClickListener(new BookBasketAdapter2.ItemClickListener<BookBasketEntity>() {
      @Override public void onItemClick(BookBasketEntity item, int position) {
        // Deletes by bid from the store first, then drops the item from both the selection and the
        // list so the counter recomputed below excludes it.
        basketRepository.deleteBasketBooksByBid(item.bid);

        ArrayList<BookBasketEntity> selectedItems = basketAdapter.getSelectedItems();
        if (selectedItems.contains(item)) {
          selectedItems.remove(item);
        }
        basketAdapter.getItems().remove(item);
        basketAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();

        updateSelectionUi();

        //update caller
        List<Integer> bids = new ArrayList<>();
        bids.add(item.bid);
        EventBus.getInstance().post(new AccountChangedEvent(bids));

        // Removing the last item takes the same empty-basket call as loadBasket.
        if (basketAdapter.getItems().size() == 0) {
          showLoading();
        }
      }
    });
    basketAdapter.setOnItemClickListener((selected, item, position) -> updateSelectionUi());
    basketAdapter.setOnItemClickListener(this);

    // Built after basketAdapter and before loadBasket, because loadBasket notifies it.
    wrapperAdapter = new LRecyclerViewAdapter(basketAdapter);

    lRecyclerView.setAdapter(wrapperAdapter);
    lRecyclerView.setLoadingMoreProgressStyle(22);
    lRecyclerView.setLoadMoreEnabled(false);
    // Paging and pull-to-refresh are off, since loadBasket loads the whole basket at once.
    lRecyclerView.setPullRefreshEnabled(false);
    lRecyclerView.setHasFixedSize(true);

    // updateSelectionUi runs after loadBasket so the counter is computed once the list is filled.
    loadBasket();
    updateSelectionUi();
  }

  @Override protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_book_basket;
  }

  @Override public void onItemClick(View view, int position) {

  }
}
