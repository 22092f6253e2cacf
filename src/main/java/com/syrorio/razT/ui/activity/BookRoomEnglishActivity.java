/*
 * Shows a paged three-column grid of graded readers that a teacher filters by grade and level, by
 * theme tags and by assignment status, and lets eligible teachers add books to a basket. The
 * filter values (selectedLevelId, the comma-joined theme ids and statusIndex) all reach the
 * injected presenter through loadBooks, and the presenter answers through showLevels,
 * showSubjects, showLevelBooks and showLevelEmpty. panelState records which of three drop-down
 * panels is open under the tab bar; tab taps open, close or swap panels, and a shared hide
 * animation's listener hides every panel and the container when it ends. pageNum is shared between
 * requests and responses: each delivered page advances it, so the next load-more asks for the
 * following page.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BasketToggleAdapter;
import com.syrorio.classroom.ui.adapter.BookBasketAdapter3;
import com.syrorio.classroom.ui.adapter.CatTabAdapter;
import com.syrorio.classroom.ui.adapter.StringChoiceAdapter;
import com.syrorio.classroom.ui.adapter.StringOptionAdapter;
import com.syrorio.classroom.ui.adapter.SubjectSelectAdapter;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.customview.CenterLayoutManager;
import com.syrorio.razT.customview.FlexboxItemDecoration;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.LoadingFooter;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.SpacingItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.CoursePresenter;
import com.syrorio.razT.view.BookLevelView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;
import raz.talcloud.razcommonlib.entity.CatEntityV3;
import raz.syrorio.razcommonlib.entity.LevelEntityV3;
import raz.talcloud.razcommonlib.entity.SubjectEntity;

/**
 * 分级阅读
 */
public class BookRoomEnglishActivity extends BaseTitleRecycleActivity implements BookLevelView, OnLoadMoreListener, OnRefreshListener, BaseItemAdapter.OnItemClickListener, BasketToggleAdapter.OnBasketChangeListener {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.cl_expand_container)
    ConstraintLayout clExpandContainer;
    @BindView(R.id.ll_level_expand)
    LinearLayout llLevelExpand;
    @BindView(R.id.ll_theme_expand)
    LinearLayout llThemeExpand;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.rv_theme)
    RecyclerView rvTheme;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.rv_select_status)
    RecyclerView rvSelectStatus;
    @BindView(R.id.tv_books_selector)
    TextView tvBooksSelector;


    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_wrapper)
    LinearLayout llWrapper;
    @BindView(R.id.ll_menu_button)
    View llMenuButton;
    @BindView(R.id.tv_book_basket)
    TextView tvBookBasket;
    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;
    private TextView searchTitleView;
    /**
     * panelState holds one of these four values, and click() branches on it to open, close or
     * switch panels.
     */
    private static final int PANEL_STATE_NULL = 0;
    private static final int PANEL_STATE_LEVEL = 1;
    private static final int PANEL_STATE_THEME = 2;
    private static final int PANEL_STATE_STATUS = 3;
    private int panelState;
    private Animation showAnimation, hideAnimation;
    /**
     * lastGrade is the grade committed by picking a level; currentGrade is the grade being browsed
     * in the grade row. Reopening the level panel resets currentGrade to lastGrade, so a grade
     * browsed without choosing a level is discarded.
     */
    private String lastGrade, currentGrade;

    /**
     * cid of the chosen level category; it stays 0 until showLevels defaults it to the first level
     * of lastGrade.
     */
    private int selectedLevelId;
    /**
     * Full grade and level tree from the presenter; null until showLevels runs. The level tab
     * stays disabled until then, and the grade and level paths iterate this list.
     */
    private List<LevelEntityV3> levelList;
    private List<String> gradeNames = new ArrayList<>();
    /**
     * Levels of the grade now shown in the level row; cleared and refilled whenever the shown
     * grade changes.
     */
    private List<CatEntityV3> categories = new ArrayList<>();
    private StringOptionAdapter gradeAdapter;
    private CatTabAdapter levelAdapter;
    private SubjectSelectAdapter themeAdapter;

    @Inject
    CoursePresenter presenter;
    private BookBasketAdapter3 bookAdapter;
    /**
     * Next page to request; showLevelBooks increments it after each delivered page.
     */
    private int pageNum = 1;
    private TeacherEntity teacher;
    @Inject
    LocalDataStore basketHelper;
    private List<String> statusNames = new ArrayList<>();
    /**
     * Index into statusNames, sent unchanged to the presenter as the status filter.
     */
    private int statusIndex = 0;
    /**
     * Shared by every close path. It hides all panels and the container only after the slide-out
     * finishes, so the panel stays visible while it animates.
     */
    private Animation.AnimationListener hideAnimationListener;


    public static void launch(Context context)
    {
        Intent intent = new Intent(context, BookRoomEnglishActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initInjector()
    {
        appComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_book_room_english_v3;
    }

    /**
     * Order matters here: initFilterLists must run before refreshMenuVisibility because it creates
     * bookAdapter, which refreshMenuVisibility switches into editing mode. The first book page is
     * not requested here; showLevels requests it once a level is known.
     */
    @Override
    protected void initViews()
    {
        presenter.attachView(this);
        tvTitleTitle.setText("分级读本");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.search_icon_home);
        stateView = new StateLayoutHelper(this, llWrapper, lRecyclerView);
        stateView.setErrorDrawable(getResources().getDrawable(R.drawable.page_icon_empty));
        stateView.setTextColorRes(R.color.hui_128);
        bottomLine.setVisibility(View.GONE);

        // Retrying from the error or empty state reloads page 1 with the current filters.
        stateView.setErrorClickListener(view -> {
            loadBooks(true, 1);
        });
        stateView.setEmptyClickListener(view -> {
            loadBooks(true, 1);
        });

        lastGrade = "一年级";
        currentGrade = lastGrade;
        tvTheme.setText("筛选");
        // Both filter tabs stay disabled until showLevels and showSubjects deliver their data.
        tvLevel.setEnabled(false);
        tvTheme.setEnabled(false);

        initAnimations();

        initFilterLists(lastGrade);
        refreshMenuVisibility();
        initBasketCount();
        presenter.loadCourses();
        presenter.loadCourseTags();

        // The list position of each label is the status value sent to the presenter: 0 all, 1
        // assigned before, 2 not assigned.
        statusNames.add("全部");
        statusNames.add("布置过");
        statusNames.add("未布置");

        StringChoiceAdapter statusAdapter = new StringChoiceAdapter(context, statusNames);
        // Picking a status updates the empty message first, so an empty result shows the wording
        // for the new status. It then reloads page 1 and slides the status panel out.
        statusAdapter.setOnItemClickListener((view, position) -> {
            statusIndex = position;
            tvBooksSelector.setText(statusNames.get(position));
            showEmptyHint();
            loadBooks(true, 1);
            statusAdapter.setSelectedPosition(position);
            deselectTab(tvBooksSelector);
            llSelectStatus.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(hideAnimationListener);
            panelState = PANEL_STATE_NULL;
        });
        rvSelectStatus.setAdapter(statusAdapter);
    }

    /**
     * Chooses the empty-state message from statusIndex: 1 gets the assigned wording, 0 the general
     * one, and every other value the unassigned one.
     */
    private void showEmptyHint() {
        if (statusIndex == 1) {
            stateView.setErrorMessage("暂无您布置过的读本");
        } else if (statusIndex == 0) {
            stateView.setErrorMessage("暂无相关读本");
        } else {
            stateView.setErrorMessage("暂无您未布置的绘本");
        }
    }

    /**
     * Shows the basket menu and puts the grid in editing mode only for a teacher with is_active 1,
     * currentRole 0 and subject_id "3". With no cached teacher neither setting is touched. The
     * teacher kept here is also read by onItemClick.
     */
    private void refreshMenuVisibility() {
        teacher = SessionCache.getCurrentTeacher();
        if (null != teacher) {
            if (teacher.is_active == 1 && teacher.currentRole == 0 && "3".equals(teacher.subject_id)) {
                llMenuButton.setVisibility(View.VISIBLE);
                bookAdapter.setEditing(true);
            } else {
                llMenuButton.setVisibility(View.GONE);
                bookAdapter.setEditing(false);
            }
        }
    }

    /**
     * Format "0" makes the counter show whole numbers; the value is the count held in the local
     * basket store.
     */
    public void initBasketCount() {
        tvBookBasketNum.setDecimalFormat("0");
        tvBookBasketNum.setValue(basketHelper.countBasketBooks());
    }

    public void refreshBasketCount() {
        tvBookBasketNum.setValue(basketHelper.countBasketBooks());
    }

    /**
     * Builds the grade, level and theme rows and the book grid. initViews calls it once, with the
     * starting grade.
     */
    private void initFilterLists(String selectedGrade) {
        rvGrade.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SpacingItemDecoration decoration = new SpacingItemDecoration(ScreenUtil.dp(18.0F)).enableStartOffset().enableEndOffset();
        rvGrade.addItemDecoration(decoration);
        gradeAdapter = new StringOptionAdapter(this);
        gradeAdapter.setSelected(selectedGrade);
        gradeAdapter.setOnItemClickListener((view, position) -> {
            // Index of the grade that was highlighted before this tap. It is read before
            // setSelected changes the selection, so both the old row and the new row can be
            // redrawn.
            int lastIndex = gradeNames.indexOf(gradeAdapter.getSelected());
            // previousGrade holds the grade from before the tap. The level list is rebuilt only
            // when the tap changed the grade.
            String previousGrade = currentGrade;
            currentGrade = gradeAdapter.getItem(position);
            gradeAdapter.setSelected(currentGrade);
            gradeAdapter.notifyItemChanged(position);
            gradeAdapter.notifyItemChanged(lastIndex);
            rvGrade.smoothScrollToPosition(position);

            // Rebuilds the level row from every levelList entry whose gradeName matches.
            // selectedLevelId and the loaded books stay as they are until a level is tapped.
            if (!currentGrade.equals(previousGrade)) {
                categories.clear();
                for (LevelEntityV3 item : levelList) {
                    if (currentGrade.equals(item.gradeName)) {
                        categories.addAll(item.category);
                    }
                }
                levelAdapter.replaceItems(categories);
            }
        });
        rvGrade.setAdapter(gradeAdapter);
        rvLevel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SpacingItemDecoration levelDecoration = new SpacingItemDecoration(ScreenUtil.dp(18.0F)).enableStartOffset().enableEndOffset();
        rvLevel.addItemDecoration(levelDecoration);
        levelAdapter = new CatTabAdapter(this);
        levelAdapter.setSelectedCid(selectedLevelId);
        // Tapping a level commits currentGrade as lastGrade and updates the tab label, then closes
        // the panel and loads page 1. Tapping the level that is already selected still closes the
        // panel and reloads.
        levelAdapter.setOnItemClickListener((view, position) -> {
            CatEntityV3 entity = levelAdapter.getItem(position);
            if (selectedLevelId != entity.cid) {
                selectedLevelId = entity.cid;
                lastGrade = currentGrade;
                levelAdapter.setSelectedCid(selectedLevelId);
                levelAdapter.notifyDataSetChanged();
                tvLevel.setText(TextUtils.concat("Level ", entity.name));
            }
            // Runs the tab's click handling; with panelState at PANEL_STATE_LEVEL this takes the
            // close branch.
            tvLevel.callOnClick();
            loadBooks(true, 1);
        });
        rvLevel.setAdapter(levelAdapter);
        rvTheme.setLayoutManager(new FlexboxLayoutManager(this));
        FlexboxItemDecoration themeDecoration = new FlexboxItemDecoration(ScreenUtil.dp(12.0F), ScreenUtil.dp(10.0F));
        rvTheme.addItemDecoration(themeDecoration);
        themeAdapter = new SubjectSelectAdapter(this);
        // Theme taps only toggle the selection; nothing loads until the confirm button is pressed.
        themeAdapter.setOnItemClickListener((view, position) -> {
            SubjectEntity entity = themeAdapter.getItem(position);
            themeAdapter.toggleSelection(entity.id);
            themeAdapter.notifyItemChanged(position);
        });
        rvTheme.setAdapter(themeAdapter);
        // Three books per row. bookAdapter is wrapped so the list can also carry the search header
        // and the load-more footer.
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        bookAdapter = new BookBasketAdapter3(this, basketHelper);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnBasketChangeListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(bookAdapter);
        LoadingFooter footer = new LoadingFooter(this.getApplicationContext(), R.layout.loading_view5);
        lRecyclerView.setLoadMoreFooter(footer);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        // Header row whose text showLevelBooks sets to the result count on page 1.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_search_header, null, false);
        searchTitleView = headerView.findViewById(R.id.tv_search_title);
        wrapperAdapter.addHeaderView(headerView);
    }

    /**
     * Each animation is a single instance shared by all three panels.
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.adv_slide_top_in);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.adv_slide_top_out);
        hideAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides every panel whichever one slid out, then hides the container itself.
                llLevelExpand.setVisibility(View.GONE);
                llThemeExpand.setVisibility(View.GONE);
                llSelectStatus.setVisibility(View.GONE);
                clExpandContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }


    /**
     * Each tab tap takes one of three paths, chosen by panelState. From none, it shows the
     * container and slides its panel in. From its own state, it slides the panel out and the
     * shared listener hides everything afterwards. From another panel, it swaps panels at once
     * without animation and resets the other tabs' styles.
     */
    @OnClick({R.id.tv_level, R.id.tv_theme, R.id.cl_expand_container, R.id.tv_reset, R.id.tv_confirm, R.id.tv_book_basket,R.id.tv_books_selector,R.id.search_view})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.search_view:
                SearchActivity.start(this,"3");
                break;
            case R.id.tv_books_selector:
                if(panelState == PANEL_STATE_NULL){
                    panelState = PANEL_STATE_STATUS;
                    markTabActive(tvBooksSelector);
                    clExpandContainer.setVisibility(View.VISIBLE);
                    llSelectStatus.setVisibility(View.VISIBLE);
                    llSelectStatus.startAnimation(showAnimation);
                }else if(panelState == PANEL_STATE_STATUS){
                    // 关闭面板
                    panelState = PANEL_STATE_NULL;
                    deselectTab(tvBooksSelector);
                    llSelectStatus.startAnimation(hideAnimation);
                    // The listener is attached after startAnimation and still fires, because the
                    // end callback is only delivered when the animation finishes.
                    hideAnimation.setAnimationListener(hideAnimationListener);
                }else {
                    panelState = PANEL_STATE_STATUS;
                    resetThemeStyle();
                    resetTab(tvLevel);
                    markTabActive(tvBooksSelector);
                    llLevelExpand.setVisibility(View.GONE);
                    llSelectStatus.setVisibility(View.VISIBLE);
                    llThemeExpand.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_level:
                if (panelState == PANEL_STATE_NULL) {
                    // 打开面板
                    panelState = PANEL_STATE_LEVEL;
                    highlightTab(tvLevel);
                    clExpandContainer.setVisibility(View.VISIBLE);
                    llLevelExpand.setVisibility(View.VISIBLE);
                    llSelectStatus.setVisibility(View.GONE);
                    llLevelExpand.startAnimation(showAnimation);
                    // Discards a grade browsed without choosing a level. For example, with
                    // lastGrade "一年级", a tap on a second grade moves currentGrade; closing and
                    // reopening then restores the "一年级" row and rebuilds its levels.
                    if (!lastGrade.equals(currentGrade)) {
                        currentGrade = lastGrade;
                        gradeAdapter.setSelected(lastGrade);
                        gradeAdapter.notifyDataSetChanged();
                        categories.clear();
                        for (LevelEntityV3 item : levelList) {
                            if (lastGrade.equals(item.gradeName)) {
                                categories.addAll(item.category);
                            }
                        }
                        levelAdapter.replaceItems(categories);
                    }
                } else if (panelState == PANEL_STATE_LEVEL) {
                    // 关闭面板
                    panelState = PANEL_STATE_NULL;
                    resetTab(tvLevel);
                    llLevelExpand.startAnimation(hideAnimation);
                    hideAnimation.setAnimationListener(hideAnimationListener);
                } else {
                    // 切换tab到level
                    panelState = PANEL_STATE_LEVEL;
                    highlightTab(tvLevel);
                    resetThemeStyle();
                    llThemeExpand.setVisibility(View.GONE);
                    llLevelExpand.setVisibility(View.VISIBLE);
                    deselectTab(tvBooksSelector);
                    llSelectStatus.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_theme:
                if (panelState == PANEL_STATE_NULL) {
                    // 打开面板
                    panelState = PANEL_STATE_THEME;
                    applyThemeSelectedStyle();
                    clExpandContainer.setVisibility(View.VISIBLE);
                    llThemeExpand.setVisibility(View.VISIBLE);
                    llThemeExpand.startAnimation(showAnimation);
                } else if (panelState == PANEL_STATE_THEME) {
                    // 关闭面板
                    panelState = PANEL_STATE_NULL;
                    resetThemeStyle();
                    llThemeExpand.startAnimation(hideAnimation);
                    hideAnimation.setAnimationListener(hideAnimationListener);
                } else {
                    // 切换tab到theme
                    panelState = PANEL_STATE_THEME;
                    applyThemeSelectedStyle();
                    llLevelExpand.setVisibility(View.GONE);
                    llThemeExpand.setVisibility(View.VISIBLE);
                    deselectTab(tvBooksSelector);
                    resetTab(tvLevel);
                    llSelectStatus.setVisibility(View.GONE);
                }
                break;
            // Tapping the container outside a panel closes whichever panel is open; with none open
            // it only resets the state and the listener.
            case R.id.cl_expand_container:
                if (panelState == PANEL_STATE_LEVEL) {
                    resetTab(tvLevel);
                    llLevelExpand.startAnimation(hideAnimation);
                } else if (panelState == PANEL_STATE_THEME) {
                    resetThemeStyle();
                    llThemeExpand.startAnimation(hideAnimation);
                } else if (panelState == PANEL_STATE_STATUS) {
                    deselectTab(tvBooksSelector);
                    llSelectStatus.startAnimation(hideAnimation);

                }
                panelState = PANEL_STATE_NULL;
                hideAnimation.setAnimationListener(hideAnimationListener);
                break;
            // Reset clears the theme choices inside the panel only; the books and the tab label
            // change only on confirm.
            case R.id.tv_reset:
                themeAdapter.clearSelection();
                themeAdapter.notifyDataSetChanged();
                break;
            // Confirm closes the theme panel and clears the no-more flag so paging can resume. It
            // then reloads page 1 with the chosen themes.
            case R.id.tv_confirm:
                // 筛选
                panelState = PANEL_STATE_NULL;
                resetThemeStyle();
                llThemeExpand.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(hideAnimationListener);
                lRecyclerView.setNoMore(false);
                loadBooks(true, 1);
                break;
            case R.id.tv_book_basket:
                BookBasketActivity.launch(this);
                break;
        }
    }

    /**
     * Sets pageNum to the requested page and joins the selected theme ids with commas. For
     * example, "4" and "7" become "4,7"; no selection gives an empty string and the plain tab
     * label. It then shows the count in the theme tab, e.g. "筛选(2)", and sends level, themes,
     * status and page to the presenter.
     */
    private void loadBooks(boolean refresh, int page) {
        pageNum = page;
        StringBuilder builder = new StringBuilder();
        List<String> ids = themeAdapter.getSelectedIds();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(ids.get(i));
            if (i < ids.size() - 1) {
                builder.append(",");
            }
        }
        if (ids.size() > 0) {
            tvTheme.setText("筛选(" + ids.size() + ")");
        } else {
            tvTheme.setText("筛选");
        }
        presenter.loadPagedCourses(selectedLevelId, builder.toString(), statusIndex, page, refresh);
    }

    /**
     * The theme tab carries its arrow on the left, while the other tabs carry theirs on the right;
     * the selected look is bg_rectangle_24 with orange text.
     */
    private void resetThemeStyle() {
        tvTheme.setBackgroundResource(R.drawable.bg_rectangle_23);
        tvTheme.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_arr_up_gray, 0, 0, 0);
        tvTheme.setTextColor(0xFF333333);
    }

    private void applyThemeSelectedStyle() {
        tvTheme.setBackgroundResource(R.drawable.bg_rectangle_24);
        tvTheme.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_arr_up, 0, 0, 0);
        tvTheme.setTextColor(0xFFFF7400);
    }

    private void resetTab(TextView v) {
        v.setBackgroundResource(R.drawable.bg_rectangle_23);
        v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_public_down_g, 0);
        v.setTextColor(0xFF333333);
    }

    /**
     * Unlike resetTab, this leaves the background alone, so only the arrow and text colour change.
     */
    private void deselectTab(TextView v) {
        v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_public_down_g, 0);
        v.setTextColor(0xFF333333);
    }

    /**
     * Active look without a background change, used for the status tab.
     */
    private void markTabActive(TextView v) {
        v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arr_public_up1, 0);
        v.setTextColor(0xFFFF7400);
    }

    private void highlightTab(TextView v) {
        v.setBackgroundResource(R.drawable.bg_rectangle_24);
        v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arr_public_up1, 0);
        v.setTextColor(0xFFFF7400);
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters, passing false where the filter
     * paths pass true.
     */
    @Override
    public void onRefresh()
    {
        loadBooks(false, 1);
    }

    /**
     * pageNum already points past the last delivered page. For example, after page 1 arrives it is
     * 2, so this requests page 2.
     */
    @Override
    public void onLoadMore()
    {
        loadBooks(false, pageNum);
    }

    @Override
    public void showLoading(){
        super.showLoading();
        // Resets the empty-state message for the current status before each load.
        showEmptyHint();
    }

    /**
     * Uses pageNum to tell a first page from a later one. Page 1 replaces the grid, re-enables
     * paging, scrolls to the top and writes the total count into the header; later pages append.
     * pageNum is then advanced for the next load-more.
     */
    @Override
    public void showLevelBooks(int count, List<BookBean> onePageEntities)
    {
        if (pageNum == 1) {
            bookAdapter.replaceItems(onePageEntities);
            lRecyclerView.setNoMore(false);
            lRecyclerView.scrollToPosition(0);
            searchTitleView.setText(TextUtils.concat("读本搜索结果（", String.valueOf(count), "）"));
        } else {
            bookAdapter.addItems(onePageEntities);
        }
        pageNum++;
    }

    @Override
    public void showLevelEmpty()
    {
        // Re-reads the basket count and redraws the current items without replacing them.
        refreshBasketCount();
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the tree, collects every grade name and the levels of lastGrade, and picks the first
     * of those levels when none is chosen. It then enables the level tab and requests books with
     * the current pageNum, which is 1 on the first call.
     */
    @Override
    public void showLevels(List<LevelEntityV3> levels)
    {
        levelList = levels;
        for (LevelEntityV3 gradeLevel : levelList) {
            // grade filter
            gradeNames.add(gradeLevel.gradeName);
            if (lastGrade.equals(gradeLevel.gradeName)) {
                for (CatEntityV3 item : gradeLevel.category) {
                    categories.add(item);
                }
            }
        }
        gradeAdapter.replaceItems(gradeNames);
        // select first level by default
        if (selectedLevelId == 0 && categories.size() > 0) {
            selectedLevelId = categories.get(0).cid;
        }
        levelAdapter.setSelectedCid(selectedLevelId);
        levelAdapter.replaceItems(categories);

        // enable grade & level filter
        tvLevel.setEnabled(true);
        if (categories.size() > 0) {
            // The label always shows the first level of lastGrade, whichever level id is selected.
            tvLevel.setText(TextUtils.concat("Level ", categories.get(0).name));
        }

        // load books
        loadBooks(true, pageNum);
    }

    @Override
    public void showSubjects(List<SubjectEntity> subjects)
    {
        themeAdapter.replaceItems(subjects);
        // enable theme filter
        tvTheme.setEnabled(true);
    }


    /**
     * Wrapper positions put two rows before the first book, so position 2 is book 0; any position
     * outside the book range is ignored. An unlocked book opens its detail page. For a locked
     * book, a teacher who is missing or not active gets the certification dialog, and an active
     * teacher with auth_status 1 gets the pending notice. Any other status does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 需要减掉2
        int realPosition = position - 2;
        if (realPosition < 0 || realPosition >= bookAdapter.getItemCount()) {
            return;
        }
        BookBean item = bookAdapter.getItem(realPosition);
        if(item == null){
            return;
        }
        if (item.is_locked == 0) {
            BookDetailActivity.start(this,item.bid,item.orientation,"bookstore");
        }else{
            if(teacher == null || teacher.is_active!=1){
                DialogHelper.showCertificationDialog(context);
            }else {
                if(teacher.auth_status!=null && teacher.auth_status==1){
                    DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                }
            }
        }
    }

    @Override
    public void onBasketChanged(boolean checked, int position, BookBasketEntity item) {
        if (checked) {
            basketHelper.saveBasketBook(item);
        } else {
            basketHelper.deleteBasketBooksByBid(item.bid);
        }
        refreshBasketCount();
    }
}
