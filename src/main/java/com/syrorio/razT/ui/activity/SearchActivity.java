/*
 * A book search screen built around one text box. Typing can ask the presenter for suggestions,
 * which appear in edtingRv. A search starts from the keyboard's search action, a history chip or a
 * suggestion, and each of these sets keyword, resets pageIndex to 1, records the keyword in
 * history and calls doSearch. Results come back through showSearchResult, which also fills the
 * level filter chips, or through showPage. Pull-to-refresh, load-more and chip toggles re-run
 * doSearch with the shared keyword, selectedLevels and pageIndex. Basket toggles on result rows
 * write to localDataStore and update the count badge.
 */
package com.syrorio.razT.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.FlexboxItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.SearchPresenter;
import com.syrorio.razT.view.SearchView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BasketToggleAdapter;
import com.syrorio.classroom.ui.adapter.BookAdapter2;
import com.syrorio.classroom.ui.adapter.GradeCheckAdapter;
import com.syrorio.classroom.ui.adapter.SimpleTextAdapter;
import com.syrorio.classroom.ui.adapter.TruncatedTextAdapter;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.SearchResult;
import raz.syrorio.razcommonlib.entity.base.PageEntity;

/**
 * 搜索页面
 *
 */
public class SearchActivity extends BaseTitleRecycleActivity implements SearchView, BaseItemAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, BasketToggleAdapter.OnBasketChangeListener {

    @Inject
    SearchPresenter presenter;
    @Inject
    AppPreferences prefs;
    @Inject
    LocalDataStore localDataStore;
    @BindView(R.id.search_edit)
    EditText searchEdit;

    @BindView(R.id.delete_img)
    ImageView deleteImg;

    @BindView(R.id.content)
    ViewGroup content;

    @BindView(R.id.search_history_container)
    RecyclerView searchHistoryContainer;

    @BindView(R.id.sl_book_basket)
    View slBookBasket;

    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;

    @BindView(R.id.edting_rv)
    RecyclerView edtingRv;

    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.rv_result_levels)
    RecyclerView rvResultLevels;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Holds the last searched or typed text. doSearch does nothing while it is empty.
     */
    private String keyword = "";

    private BookAdapter2 resultAdapter;

    private TruncatedTextAdapter historyAdapter;

    /**
     * History, newest first, capped at 10 by saveHistory. It is persisted as a JSON string in
     * prefs.
     */
    private List<String> historyList = new ArrayList<>();

    private SimpleTextAdapter editingAdapter;


    private GradeCheckAdapter levelAdapter;

    private String subject;

    /**
     * Level names the user has ticked. Each new search started from text clears this list.
     */
    private List<String> selectedLevels = new ArrayList<>();
    /**
     * The 1-based page for the next doSearch. Page 1 replaces the result list, and higher pages
     * append to it.
     */
    int pageIndex;

    private TeacherEntity teacher;

    /**
     * Set just before the code itself writes text into searchEdit. It makes the text watcher skip
     * one suggestion request, and the watcher resets it on the next non-empty change.
     */
    private boolean skipNextSearch = false;

    public static void start(Context context, String subject) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("subject", subject));
    }

    public static void startWithPage(Context context, String fromPage, String subject) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("fromPage", fromPage)
                .putExtra("subject", subject));
    }


    @OnClick({R.id.back_layout, R.id.delete_img, R.id.basket_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.delete_img:
                // Emptying the box runs the text watcher's empty branch, which hides the
                // suggestion and result panels. The lines below also clear the results and hide
                // the list and the basket.
                searchEdit.setText("");
                resultAdapter.clearItems();
                showEmptyState();
                slBookBasket.setVisibility(View.GONE);
                lRecyclerView.setVisibility(View.GONE);
                updateBasketVisibility(false);
                break;
            case R.id.basket_btn:
                BookBasketActivity.launch(context);
                break;
        }
    }

    /**
     * Runs on every layout pass of rlSearch and keeps the search box's focus in step with the soft
     * keyboard. Hiding the keyboard drops focus, and showing it restores focus.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            if (searchEdit != null) {
                boolean isKeyboardShow = isKeyboardVisible();
                if (!isKeyboardShow) {
                    searchEdit.clearFocus();
                } else {
                    searchEdit.requestFocus();
                }
            }
        }
    };

    /**
     * Moves the keyword to the front with no duplicates and at most 10 entries. For example, if
     * the keyword already sits at index 3, it is removed and reinserted at 0, so the size is
     * unchanged. If the list holds 10 other entries, the last one is dropped before inserting, so
     * the size stays 10.
     */
    private void saveHistory() {
        if (historyList.contains(keyword)) {
            int i = historyList.indexOf(keyword);
            historyList.remove(i);
        } else {
            if (historyList.size() == 10) {
                historyList.remove(historyList.size() - 1);
            }
        }
        historyList.add(0, keyword);
        prefs.setSearchHistory(JSON.toJSONString(historyList));
        historyAdapter.replaceItems(historyList);
    }


    private void refreshBasketCount() {
        // countBasketBooks returns a value that is narrowed to int for the badge.
        int count = (int) localDataStore.countBasketBooks();
        tvBookBasketNum.setValue(count);
    }


    private void setupSearchBox() {
        setSearchFocus(true);
        rlSearch.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the delete icon, the result panel and the suggestions, and
                // hides the basket.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    deleteImg.setVisibility(View.GONE);
                    llSearchResult.setVisibility(View.GONE);
                    edtingRv.setVisibility(View.GONE);

                    updateBasketVisibility(false);
                } else {
                    // Trimmed here, so the suggestion lookup never sees leading or trailing
                    // spaces.
                    keyword = searchEdit.getText().toString().trim();
                    deleteImg.setVisibility(View.VISIBLE);
                    // Suggestions are requested only for subject "3" and only when the change came
                    // from typing. The else branch spends the one-shot skip flag.
                    if (!skipNextSearch && "3".equals(subject)) {
                        presenter.loadSuggestions(keyword, subject);
                    } else {
                        skipNextSearch = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEdit.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            // Back only clears focus here. Returning false lets the activity still handle the key.
            if (keyCode == KeyEvent.KEYCODE_BACK)
                searchEdit.clearFocus();
            return false;
        });


        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank box does nothing, so no blank entry reaches history.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    return false;
                }
                selectedLevels.clear();
                keyword = searchEdit.getText().toString();
                pageIndex = 1;
                doSearch(true);
                edtingRv.setVisibility(View.GONE);

                saveHistory();
                historyAdapter.replaceItems(historyList);
            }
            return false;
        });

    }

    private void setupHistory() {
        // The Flexbox layout wraps history chips onto new lines. The decoration spaces them 12dp
        // and 15dp apart.
        searchHistoryContainer.setLayoutManager(new FlexboxLayoutManager(this));
        searchHistoryContainer.addItemDecoration(new FlexboxItemDecoration(ScreenUtil.dp2px(12.0F), ScreenUtil.dp2px(15.0F)));
        String historyJson = prefs.getSearchHistory();
        if (!TextUtils.isEmpty(historyJson)) {
            // With no saved history, historyList stays the empty list created at its declaration.
            historyList = JSON.parseObject(historyJson, new TypeReference<List<String>>() {
            });
        }
        historyAdapter = new TruncatedTextAdapter(this, historyList);
        historyAdapter.setOnItemClickListener((view, position) -> {
            // Set before setText so that the text change causes no suggestion request.
            skipNextSearch = true;
            selectedLevels.clear();
                    String text = historyAdapter.getItem(position);
                    searchEdit.setText(text);
                    // Puts the cursor after the inserted text.
                    searchEdit.setSelection(text.length());
                    keyword = searchEdit.getText().toString();
                    pageIndex = 1;
                    doSearch(true);
                    lRecyclerView.setVisibility(View.VISIBLE);
                    lRecyclerView.setNoMore(false);
                    saveHistory();
                    historyAdapter.replaceItems(historyList);
        });
        searchHistoryContainer.setAdapter(historyAdapter);
    }

    private void setupEditing() {
        editingAdapter = new SimpleTextAdapter(context);
        edtingRv.setAdapter(editingAdapter);
        // keyword is set before saveHistory so the clicked suggestion is what gets saved.
        // skipNextSearch is set before setText so the text watcher requests no suggestions.
        editingAdapter.setOnItemClickListener((view, position) -> {
            edtingRv.setVisibility(View.GONE);
            selectedLevels.clear();
            keyword = editingAdapter.getItem(position);
            skipNextSearch = true;
            searchEdit.setText(editingAdapter.getItem(position));
            pageIndex = 1;
            saveHistory();
            doSearch(true);
        });
    }

    private void setupResults() {
        presenter.attachView(this);

        subject = getIntent().getStringExtra("subject");
        if (TextUtils.isEmpty(subject)) subject = "3";


        // May be null. updateBasketVisibility(true) and clicks on locked books check it before
        // reading it.
        teacher = SessionCache.getCurrentTeacher();

        // Wraps the result area so that showLoading can switch it to the error state, with the
        // message set here.
        stateView = new StateLayoutHelper(context, llSearchResult, lRecyclerView, -1);
        stateView.setErrorMessage("暂无读本");
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);

        lRecyclerView.setVisibility(View.GONE);

        // The subject picks the row layout and the subject code handed to BookAdapter2. For
        // subject "3", the basket starts hidden.
        if ("3".equals(subject)) {
            updateBasketVisibility(false);
            resultAdapter = new BookAdapter2(context, R.layout.item_chinese_book, "3", localDataStore);
        } else {
            resultAdapter = new BookAdapter2(context, R.layout.item_book_layout, "1", localDataStore);
        }
        resultAdapter.setOnBasketChangeListener(this);
        resultAdapter.setOnItemClickListener(this);
        // The wrapper is what lRecyclerView displays. onItemClick therefore subtracts one from the
        // positions it reports before reading resultAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(resultAdapter);
        lRecyclerView.setAdapter(wrapperAdapter);

        // These run after lRecyclerView and resultAdapter exist, because the click handlers they
        // install use both.
        setupSearchBox();
        setupEditing();
        setupHistory();


        // 分级选择列表

        levelAdapter = new GradeCheckAdapter(context);

        rvResultLevels.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvResultLevels.setAdapter(levelAdapter);

        // Each tap toggles the tapped level in or out of selectedLevels and searches again from
        // page 1 with the same keyword.
        levelAdapter.setOnItemClickListener((GradeCheckAdapter.CheckListener) (checked, position) -> {
            pageIndex = 1;
            String level = levelAdapter.getItem(position);
            if (selectedLevels.contains(level))
                selectedLevels.remove(level);
            else {
                selectedLevels.add(level);
            }
            doSearch(true);
        });
    }

    private void updateBasketVisibility(boolean searched) {
        // The basket shows only after a search, and only for a teacher who is present, has
        // is_active not 0, currentRole 0 and subject_id "3". The count badge is refreshed in every
        // case.
        if (searched && teacher != null && teacher.is_active != 0 && teacher.currentRole == 0
                && "3".equals(teacher.subject_id)) {
            slBookBasket.setVisibility(View.VISIBLE);
        } else
            slBookBasket.setVisibility(View.GONE);
        int count = (int) localDataStore.countBasketBooks();
        tvBookBasketNum.setValue(count);
    }

    private void doSearch(boolean isRefresh) {

        if(TextUtils.isEmpty(keyword))return;
        // Turns the level list into a bare comma-separated string. For example, ["A","B"] becomes
        // the JSON text ["A","B"], which ends up as A,B. An empty list becomes [] and then "".
        String levelStr = JSON.toJSONString(selectedLevels)
                .replace("[", "")
                .replace("]", "")
                .replaceAll("\"", "");

        presenter.searchBooks(keyword, levelStr, subject, pageIndex, isRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        setupResults();
    }


    /**
     * Pull-to-refresh reloads page 1. It passes false, while searches the user starts pass true.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        doSearch(false);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before searching, so after page 1 this requests page 2, which
        // showSearchResult or showPage then append.
        ++pageIndex;
        doSearch(false);
    }

    @Override
    public void showSearchEmpty() {
        refreshBasketCount();
        resultAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchLoading() {

        // Re-reads the current teacher. The basket is shown only when is_active is exactly 1.
        teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            if (teacher.is_active == 1) {
                slBookBasket.setVisibility(View.VISIBLE);
            } else
                slBookBasket.setVisibility(View.GONE);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchError(String errorMessage) {
        showErrorMessage(errorMessage);
    }

    @Override
    public void showHistoryKeywords(List<String> suggestions) {
        // Suggestions take the place of the result panel until a search runs.
        edtingRv.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        editingAdapter.replaceItems(suggestions);
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused EditText, hides the keyboard and then dispatches
        // normally. Every other action takes the window dispatch and then onTouchEvent, which are
        // the same steps Activity's default dispatch takes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void setSearchFocus(boolean focused) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused) {
            searchEdit.requestFocus();
            // requestFocus comes first because the keyboard is shown for the focused searchEdit.
            imm.showSoftInput(searchEdit, 0);
        } else {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            searchEdit.clearFocus();
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Removes the layout listener added in setupSearchBox. removeOnGlobalLayoutListener needs
        // API 16, hence the TargetApi annotation.
        rlSearch.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Subtracts one because the wrapping adapter's positions are one ahead of resultAdapter's.
        BookBean book = resultAdapter.getItem(position - 1);
        if (book == null) return;
        // Unlocked books open a detail screen chosen by the book's subject. Locked books show a
        // dialog chosen from the teacher's subject_id and auth_status, or do nothing when no
        // teacher is cached.
        if (book.is_locked == 0) {
            if ("1".equals(book.subject)) {
                BookDetailChineseActivity.start(context, book.bid, "bookstore");
            } else {
                BookDetailActivity.start(context, book.bid, book.orientation, "bookstore");
            }
        } else {
            if (teacher == null) return;
            if ("1".equals(teacher.subject_id)) {
                DialogHelper.showMessage(this);
            } else if (teacher.auth_status == 1) {
                DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
            } else {
                DialogHelper.showCertificationDialog(context);
            }
        }


    }


    @Override
    public void onBasketChanged(boolean add, int position, BookBasketEntity book) {
        if (add) {
            // Additions store the whole entity, while removals go by bid. Either way the badge is
            // recounted from the store.
            localDataStore.saveBasketBook(book);
        } else {
            localDataStore.deleteBasketBooksByBid(book.bid);
        }
        refreshBasketCount();
    }

    @Override
    public void showSearchResult(SearchResult result, List<BookBean> dataset) {
        llSearchResult.setVisibility(View.VISIBLE);
        edtingRv.setVisibility(View.GONE);
        rvResultLevels.setVisibility(View.VISIBLE);

        // Page 1 replaces the list, re-enables load-more and scrolls to the top. Later pages
        // append.
        if (pageIndex == 1) {
            updateBasketVisibility(true);
            lRecyclerView.setNoMore(false);
            resultAdapter.replaceItems(dataset);
            lRecyclerView.scrollToPosition(0);
        } else {
            resultAdapter.addItems(dataset);
        }
        wrapperAdapter.notifyDataSetChanged();
        // Level chips are rebuilt only while no level is ticked, so filtering does not shrink the
        // chip list to the levels in the filtered results. Ticks are then restored from
        // selectedLevels.
        if (selectedLevels.size() == 0) {
            levelAdapter.replaceItems(result.level_name);
        }
        levelAdapter.setSelected(selectedLevels);
        // Closes the keyboard and drops focus once results are shown.
        setSearchFocus(false);
    }

    @Override
    public void showPage(PageEntity result) {
        lRecyclerView.setVisibility(View.VISIBLE);
        edtingRv.setVisibility(View.GONE);
        rvResultLevels.setVisibility(View.GONE);

        // On page 1, shows the total count in a toast and replaces the list. Later pages append.
        if (pageIndex == 1) {
            lRecyclerView.setNoMore(false);
            showToast("共为您搜到" + result.total + "本");
            resultAdapter.replaceItems(result.data);
        } else {
            resultAdapter.addItems(result.data);
        }

        wrapperAdapter.notifyDataSetChanged();
        setSearchFocus(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        llSearchResult.setVisibility(View.VISIBLE);

        // INVISIBLE hides the level chips but keeps their space in the layout.
        rvResultLevels.setVisibility(View.INVISIBLE);
        stateView.showError();
        updateBasketVisibility(false);
    }

    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // Returns true only for an EditText whose on-screen box does not strictly contain the
        // touch. For example, with left 20, top 100, width 300 and height 50, only x between 20
        // and 320 and y between 100 and 150 count as inside, and edges count as outside. A null
        // view or a non-EditText returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
}
