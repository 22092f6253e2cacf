/*
 * Shows a paged list of books for the subject passed in the intent, with checkboxes that add books
 * to or remove them from the local basket and a badge that counts it. initViews decides from the
 * session teacher whether the basket and edit mode are on, builds the adapter and loads page 1.
 * The presenter calls showBooks, which replaces or appends and then advances pageIndex, so
 * pageIndex always holds the next page to request. showLoading2 applies the teacher rule again.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookPagePresenter;
import com.syrorio.razT.view.BookListView2;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BookSelectAdapter;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class NewBooksActivity extends BaseTitleRecycleActivity implements
        BookListView2, OnLoadMoreListener, OnRefreshListener, BaseItemAdapter.OnItemClickListener, BookSelectAdapter.OnItemCheckListener {

    @BindView(R.id.sl_book_basket)
    View slBookBasket;

    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;

    TeacherEntity teacher;

    BookSelectAdapter adapter5;

    /**
     * Counts the basket in the local store on each call, so the badge follows every save and
     * delete.
     */
    private void updateBasketBadge() {
        int basketBookNum = (int) bookBasketManager.countBasketBooks();
        tvBookBasketNum.setValue(basketBookNum);
    }

    /**
     * Holds the next page to request, starting at 1.
     */
    private int pageIndex = 1;

    String subject;

    @Inject
    BookPagePresenter presenter;
    @Inject
    LocalDataStore bookBasketManager;

    private void loadData(boolean refresh) {
        presenter.loadPages(pageIndex, subject, refresh);
    }

    @Override
    public void showBooks(List<BookBean> books) {

        // Example: after a refresh pageIndex is 1, so page 1 replaces the list and pageIndex
        // becomes 2; the next load-more then requests page 2 as is.
        if (pageIndex == 1) {
            adapter5.replaceItems(books);
        } else {
            adapter5.addItems(books);
        }

        pageIndex++;
        // The list is drawn through the wrapping adapter, which must be notified as well.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMessage) {
        String msg;
        // A null or empty message falls back to the generic next-page failure text.
        if (TextUtils.isEmpty(errorMessage)) {
            msg = "加载下一页失败";
        } else {
            msg = errorMessage;
        }
        showErrorMessage(msg);
    }

    @Override
    public void onLoadMore() {
        // No increment here, because showBooks has already advanced pageIndex.
        loadData(false);
    }

    @OnClick(R.id.tv_book_basket)
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_book_basket:
                BookBasketActivity.launch(context);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 with refresh flag false; the state-view retries pass true.
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void showEmpty() {
        updateBasketBadge();
        adapter5.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading2() {
        // Re-reads the session teacher. Basket visibility follows is_active and the subject rule of
        // initViews, while checkbox edit mode also needs currentRole 0. Without a teacher nothing
        // changes.
        teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            // Example: subject_id "1" needs is_b_terminal 1, "3" always qualifies, and any other
            // subject never does.
            boolean subjectHasBasket = "1".equals(teacher.subject_id) ? teacher.is_b_terminal == 1 : "3".equals(teacher.subject_id);
            if (teacher.is_active == 1 && subjectHasBasket) {
                slBookBasket.setVisibility(View.VISIBLE);
            } else {
                slBookBasket.setVisibility(View.GONE);
            }
            adapter5.setEditMode(teacher.is_active == 1 && subjectHasBasket && teacher.currentRole == 0);
            wrapperAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_subject;
    }


    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText(R.string.read_book);
        // The subject extra is passed to every page request as is and is null when the intent
        // lacks it.
        subject = getIntent().getStringExtra("subject");

        stateView = new StateLayoutHelper(this, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("暂无读本");
        stateView.setErrorClickListener(view -> {
            pageIndex = 1;
            loadData(true);
        });
        stateView.setEmptyClickListener(view -> {
            pageIndex = 1;
            loadData(true);
        });
        teacher = SessionCache.getCurrentTeacher();

        // Unlike showLoading2, any nonzero is_active counts here, and currentRole 0 is needed even
        // to show the basket. Example: an active subject "3" teacher with currentRole 1 gets no
        // basket here, but showLoading2 shows the basket with edit mode off.
        boolean canAddBasket = teacher != null &&
                teacher.is_active != 0 && teacher.currentRole == 0 &&
                ("1".equals(teacher.subject_id) ? teacher.is_b_terminal == 1 : "3".equals(teacher.subject_id));
        slBookBasket.setVisibility(canAddBasket ? View.VISIBLE : View.GONE);
        // The badge is filled only when the basket is shown.
        if (canAddBasket) {
            int basketBookNum = (int) bookBasketManager.countBasketBooks();
            tvBookBasketNum.setValue(basketBookNum);
        }

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter5 = new BookSelectAdapter(context, bookBasketManager);
        // The casts choose between the two setOnItemClickListener overloads, since this activity
        // implements both listener types.
        adapter5.setOnItemClickListener((BaseItemAdapter.OnItemClickListener) this);
        adapter5.setEditMode(canAddBasket);
        adapter5.setOnItemClickListener((BookSelectAdapter.OnItemCheckListener) this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter5);

        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        loadData(true);
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position, BookBean bookBean) {
        // Checking saves the book as a basket entity; unchecking deletes every basket entry with
        // that bid. The badge is recounted either way.
        if (isChecked) {
            bookBasketManager.saveBasketBook(BookBasketEntity.bookBean2BookBasket(bookBean));
        } else {
            bookBasketManager.deleteBasketBooksByBid(bookBean.bid);
        }
        updateBasketBadge();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Click positions are one ahead of adapter item indexes, so the first book arrives as
        // position 1.
        BookBean bookBean = adapter5.getItem(position - 1);
        if (bookBean.is_locked == 0) {
            // Unlocked books go by the book's subject: "3" opens the detail screen with
            // orientation, and any other subject opens the Chinese detail screen.
            if ("3".equals(bookBean.subject)) {
                BookDetailActivity.start(this, bookBean.bid, bookBean.orientation, "bookstore");
            } else {
                BookDetailChineseActivity.start(this, bookBean.bid, "bookstore");
            }
        } else {
            // Locked books go by the teacher's subject instead, and nothing happens without a
            // session teacher.
            if (teacher == null) {
                return;
            }
            if ("3".equals(teacher.subject_id)) {
                // The null check comes first because auth_status can be null, and comparing it
                // with 1 unboxes it.
                if (teacher.auth_status != null && teacher.auth_status == 1) {
                    DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);

                } else {
                    DialogHelper.showCertificationDialog(context);
                }
            } else if ("1".equals(teacher.subject_id)) {
                DialogHelper.showMessage(this);
            }
        }
    }

}
