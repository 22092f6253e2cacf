/*
 * Shows a paged list of recommended books for one teaching material, filtered by a teaching unit
 * and a difficulty picked from two drop-down panels. initView reads the arguments set by
 * newInstance, then builds the list and state views before the selectors, because initSelectors
 * ends by requesting page 1 and the presenter answers through showBasket, which fills bookAdapter.
 * The chosen unit and difficulty are saved per grade volume and material name in AppPreferences
 * and restored on the next visit, and every selection change reloads from page 1. The page field
 * is shared by loadBooks and showBasket: each delivered page increments it, so the load-more
 * listener asks for the next one.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.MaterialBooksPresenter2;
import com.syrorio.razT.view.BookBasketView;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.classroom.ui.adapter.BookBasketAdapter;
import com.syrorio.classroom.ui.adapter.DifficultyAdapter;
import com.syrorio.classroom.ui.adapter.UnitAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

/**
 * 素材中的“读本推荐”
 * 显示读本列表
 */

public class MaterialBookFragment extends BaseLRecycleViewFragment implements BookBasketView {


    @Inject
    EventTracker eventTracker;
    @Inject
    LocalDataStore bookRepository;
    @Inject
    AppPreferences selectionStorage;
    @Inject
    MaterialBooksPresenter2 presenter;

    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @BindView(R.id.rv_degree_change)
    RecyclerView rvDegreeChange;
    @BindView(R.id.rv_unit_change)
    RecyclerView rvUnitChange;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.ll_degree_change)
    LinearLayout llDegreeChange;
    @BindView(R.id.ll_unit_change)
    LinearLayout llUnitChange;
    @BindView(R.id.tv_change_hint)
    TextView tvChangeHint;


    private UnitAdapter unitAdapter;
    private DifficultyAdapter degreeAdapter;
    private BookBasketAdapter bookAdapter;

    /**
     * Next page to request. loadBooks sets it and showBasket increments it after each page
     * arrives, so it starts at 1 and is 2 once the first result is shown.
     */
    private int page = 1;
    /**
     * 1 while the unit panel is open and 0 while it is closed; toggleUnitPanel flips it, and click
     * and refreshBasket read it to decide whether to close the panel.
     */
    private int unitExpanded = 0;
    private int degreeExpanded = 0;
    private Animation showAnimation, hideAnimation;
    private Animation.AnimationListener animationListener;
    /**
     * Starts as the saved unit key (unit plus unit name) read from AppPreferences, and is replaced
     * by the matching unit's id, which is the value sent to the presenter.
     */
    private String unitId = "";
    /**
     * Difficulty filter sent to the presenter, taken from getCIds() of the selected difficulty;
     * stays empty if the selector has no difficulty data.
     */
    private String difficultyIds = "";
    private MaterialBooksSelectorItemEntity selectorEntity;
    /**
     * Read in initSelectors and stays null when no selector entity was passed, which sends
     * locked-book clicks to the certification dialog.
     */
    private TeacherEntity teacher;
    private String materialName;
    /**
     * Index passed to newInstance; given to BookBasketAdapter and compared in showBasketCount.
     */
    private int position;

    /**
     * The three argument keys must match the ones initView reads back.
     */
    public static MaterialBookFragment newInstance(MaterialBooksSelectorItemEntity materialBooksSelectorEntity, String materialName, int pos) {
        MaterialBookFragment fragment = new MaterialBookFragment();
        Bundle args = new Bundle();
        args.putParcelable("MaterialBooksSelectorEntity", materialBooksSelectorEntity);
        args.putString("material", materialName);
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the requested page before calling the presenter, so showBasket can tell a first page
     * (replace) from a later one (append). The page goes out as a decimal string, and the third
     * filter is always empty.
     */
    private void loadBooks(int page) {
        this.page = page;
        presenter.loadMaterialBooks(unitId, difficultyIds, "", page + "");
    }

    /**
     * Loads the fade-in and fade-out animations shared by both panel toggles. It must run before
     * any toggle, and initView calls it first.
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.panel_fade_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.panel_fade_out);

        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    /**
     * Sets up the adapter, the empty and error state views (both retry from page 1), the item
     * click handler and load-more paging. Pull-to-refresh is turned off, so paging only moves
     * forward.
     */
    private void initBookList() {

        bookAdapter = new BookBasketAdapter(context, bookRepository, position, eventTracker);
        stateLayoutHelper = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("暂无推荐的读本\n试试选择其他课时或话题吧");
        stateLayoutHelper.setTextColorRes(R.color.empty_state_text);
        stateLayoutHelper.setErrorDrawable(getResources().getDrawable(R.mipmap.ic_material_empty));
        stateLayoutHelper.setEmptyClickListener(v -> {
            loadBooks(1);
        });
        stateLayoutHelper.setErrorClickListener(v -> {
            loadBooks(1);
        });
        // The book adapter is wrapped in LRecyclerViewAdapter, and that wrapper is what the
        // RecyclerView shows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bookAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        bookAdapter.setOnItemClickListener((vh, position) -> {
            // The listener's position is one past the item index, so one is subtracted before the
            // lookup.
            BookBasketEntity entity = bookAdapter.getItem(position - 1);
            eventTracker.trackEvent(context, "点击进入绘本详情页");
            // An unlocked book (is_locked 0) opens its detail page. For a locked one, an active
            // teacher with auth_status 1 gets a waiting notice, an active teacher with any other
            // status gets nothing, and anyone else, including a null teacher, gets the
            // certification dialog.
            if (entity.is_locked == 0) {
                BookDetailActivity.start(context, entity.bid, entity.orientation, "bookstore");
            }else {
                if (teacher != null && teacher.is_active == 1) {
                    if (teacher.auth_status == 1) {
                        DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                    }
                } else {
                    DialogHelper.showCertificationDialog(context);
                }
            }
        });
        // Requests the current page value, which showBasket has already moved past the last
        // delivered page. For example, after page 1 arrives page is 2, so this loads page 2.
        lRecyclerView.setOnLoadMoreListener(() -> {
            loadBooks(page);
        });
        lRecyclerView.setPullRefreshEnabled(false);
    }

    /**
     * Restores the saved unit and difficulty, wires the item clicks of both panels and ends by
     * loading page 1. With no selector entity it returns at once and loads nothing.
     */
    private void initSelectors() {

        if (selectorEntity == null)
            return;
        //unit
        unitId = selectionStorage.getMaterialBooksPageUnit(selectorEntity.grade_volume_name, materialName);

        // The adapter is created with the saved key, not an id, so its highlight matches on unit
        // plus unit name.
        unitAdapter = new UnitAdapter(context, unitId);

        teacher = SessionCache.getCurrentTeacher();

        rvUnitChange.setAdapter(unitAdapter);

        // Picking a unit closes the panel and updates the header. It saves unit plus unit name as
        // the key for the next visit, moves the highlight and reloads page 1 filtered by the
        // unit's id.
        unitAdapter.setOnItemClickListener((vh, position) -> {
            toggleUnitPanel(tvKnowledge);
            MaterialBooksSelectorItemEntity.UnitDataBean unitDataBean = unitAdapter.getItems().get(position);
            tvKnowledge.setText(unitDataBean.unit + " " + unitDataBean.unit_name);
            eventTracker.trackProperty(context, "读本推荐页--选择教学单元", "教学单元", unitDataBean.unit);
            selectionStorage.saveMaterialBooksPageUnit(selectorEntity.grade_volume_name, materialName, unitDataBean.unit + unitDataBean.unit_name);
            unitAdapter.setCurrentUnit(unitDataBean.unit + unitDataBean.unit_name);
            unitAdapter.notifyDataSetChanged();
            unitId = unitDataBean.id;
            loadBooks(1);
        });


        // With no saved unit the first entry is used. Otherwise the entry whose unit plus unit
        // name equals the saved key supplies the header and id; for example, unit "U1" with
        // unit_name "Animals" matches key "U1Animals" and shows "U1 Animals".
        if (selectorEntity.unit_data != null && selectorEntity.unit_data.size() > 0) {
            unitAdapter.replaceItems(selectorEntity.unit_data);
            if (TextUtils.isEmpty(unitId)) {
                tvKnowledge.setText(selectorEntity.unit_data.get(0).unit + " " + selectorEntity.unit_data.get(0).unit_name);
                String highLightUnit = selectorEntity.unit_data.get(0).unit + selectorEntity.unit_data.get(0).unit_name;
                unitId = selectorEntity.unit_data.get(0).id;
                unitAdapter.setCurrentUnit(highLightUnit);
            } else {
                for (int i = 0; i < selectorEntity.unit_data.size(); i++) {
                    if (unitId.equals(selectorEntity.unit_data.get(i).unit + selectorEntity.unit_data.get(i).unit_name)) {
                        tvKnowledge.setText(selectorEntity.unit_data.get(i).unit + " " + selectorEntity.unit_data.get(i).unit_name);
                        unitId = selectorEntity.unit_data.get(i).id;
                    }
                }
                // An empty header at this point is taken to mean no entry matched the saved key,
                // so the first entry becomes the selection and the highlight.
                if (TextUtils.isEmpty(tvKnowledge.getText().toString())) {
                    tvKnowledge.setText(selectorEntity.unit_data.get(0).unit + " " + selectorEntity.unit_data.get(0).unit_name);
                    String highLightUnit = selectorEntity.unit_data.get(0).unit + selectorEntity.unit_data.get(0).unit_name;
                    unitId = selectorEntity.unit_data.get(0).id;
                    unitAdapter.setCurrentUnit(highLightUnit);
                }
            }
        }


        //degree

        String highLightDegree = selectionStorage.getMaterialBooksPageDegree(selectorEntity.grade_volume_name, materialName);

        degreeAdapter = new DifficultyAdapter(context, highLightDegree);

        rvDegreeChange.setAdapter(degreeAdapter);

        // Follows the same flow as the unit click, except that the saved key is the difficulty's
        // name and the filter becomes its getCIds() value.
        degreeAdapter.setOnItemClickListener((vh, position) -> {
            toggleDegreePanel(tvDegree);
            MaterialBooksSelectorItemEntity.DifficultDataBean difficultDataBean = degreeAdapter.getItems().get(position);
            tvDegree.setText("难度（" + difficultDataBean.level_name + "）");
            eventTracker.trackProperty(context, "读本推荐页—选择难度", "难度", difficultDataBean.level_name);
            selectionStorage.saveMaterialBooksPageDegree(selectorEntity.grade_volume_name, materialName, difficultDataBean.name);
            degreeAdapter.setCurrentName(difficultDataBean.name);
            degreeAdapter.notifyDataSetChanged();
            difficultyIds = difficultDataBean.getCIds();
            loadBooks(1);
        });

        // difficultyIds, the header and the highlight start from the saved difficulty, or from the
        // first difficulty entry when none matches.
        if (selectorEntity.difficult_data != null && selectorEntity.difficult_data.size() > 0) {
            degreeAdapter.replaceItems(selectorEntity.difficult_data);
            int degreeIndex = 0;
            for (int i = 0; i < selectorEntity.difficult_data.size(); i++) {
                if (highLightDegree != null && highLightDegree.equals(selectorEntity.difficult_data.get(i).name)) {
                    degreeIndex = i;
                }
            }
            difficultyIds = selectorEntity.difficult_data.get(degreeIndex).getCIds();
            tvDegree.setText("难度（" + selectorEntity.difficult_data.get(degreeIndex).level_name + "）");
            degreeAdapter.setCurrentName(selectorEntity.difficult_data.get(degreeIndex).name);
        }
        // Loads page 1 with whatever unit id and difficulty ids were resolved above; each stays
        // empty when its list is empty.
        loadBooks(1);
    }

    /**
     * Page 1 replaces the list, clears the no-more state and scrolls to the top, and any later
     * page is appended. page is then incremented in both cases, even for an empty list.
     */
    @Override
    public void showBasket(List<BookBasketEntity> list) {
        if (page == 1) {
            lRecyclerView.setNoMore(false);
            bookAdapter.replaceItems(list);
            lRecyclerView.scrollToPosition(0);
        } else {
            bookAdapter.addItems(list);
        }
        page++;
    }


    /**
     * Closes whichever panel is open and resets its header's arrow and colour. It also runs when
     * either panel container is clicked.
     */
    @Override
    public void refreshBasket() {
        if (unitExpanded == 1) {
            toggleUnitPanel(tvKnowledge);
            highlightNormal(tvKnowledge);
        }
        if (degreeExpanded == 1) {
            toggleDegreePanel(tvDegree);
            highlightNormal(tvDegree);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        // The presenter is attached first, so the load started later by initSelectors has a view
        // to deliver to.
        presenter.attachView(this);
        selectorEntity = getArguments().getParcelable("MaterialBooksSelectorEntity");
        materialName = getArguments().getString("material");
        position = getArguments().getInt("pos");
        initAnimations();
        // initBookList must run before initSelectors, because initSelectors ends with
        // loadBooks(1), whose result lands in bookAdapter.
        initBookList();
        initSelectors();

    }

    /**
     * Opening one panel closes the other. The other panel is hidden at once and, if its flag says
     * open, toggled so that its flag and header reset. Clicking either panel's container closes
     * any open panel.
     */
    @OnClick({R.id.tv_knowledge, R.id.tv_degree, R.id.ll_unit_change, R.id.ll_degree_change})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_degree:
                eventTracker.trackEvent(context, "读本推荐页--点击难度选项展开");
                llUnitChange.setVisibility(View.GONE);
                if (unitExpanded == 1) {
                    toggleUnitPanel(tvKnowledge);
                }
                toggleDegreePanel(tvDegree);
                highlightNormal(tvKnowledge);
                break;
            case R.id.tv_knowledge:
                eventTracker.trackEvent(context, "读本推荐页--点击教学单元展开");
                llDegreeChange.setVisibility(View.GONE);
                toggleUnitPanel(tvKnowledge);
                if (degreeExpanded == 1) {
                    toggleDegreePanel(tvDegree);
                }
                highlightNormal(tvDegree);
                break;
            case R.id.ll_unit_change:
            case R.id.ll_degree_change:
                refreshBasket();
                break;
        }
    }

    /**
     * Flips degreeExpanded between 0 and 1. It either shows the panel with the fade-in and the
     * selected header style, or makes it invisible with the fade-out and the normal style.
     */
    private void toggleDegreePanel(TextView textView) {
        if (degreeExpanded == 0) {
            degreeExpanded = 1;
            llDegreeChange.setVisibility(View.VISIBLE);
            llDegreeChange.startAnimation(showAnimation);
            highlightSelected(textView);
        } else if (degreeExpanded == 1) {
            degreeExpanded = 0;
            llDegreeChange.setVisibility(View.INVISIBLE);
            llDegreeChange.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(animationListener);
            highlightNormal(textView);
        }
    }

    /**
     * Does the same as toggleDegreePanel, for the unit panel and unitExpanded.
     */
    private void toggleUnitPanel(TextView textView) {
        if (unitExpanded == 0) {
            unitExpanded = 1;
            llUnitChange.setVisibility(View.VISIBLE);
            llUnitChange.startAnimation(showAnimation);
            highlightSelected(textView);
        } else if (unitExpanded == 1) {
            unitExpanded = 0;
            llUnitChange.setVisibility(View.INVISIBLE);
            llUnitChange.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(animationListener);
            highlightNormal(textView);
        }
    }

    /**
     * An up arrow and opaque orange ARGB text mark the header of an open panel.
     */
    private void highlightSelected(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_arrow_up, 0);
        textView.setTextColor(0xFFFF7400);
    }

    /**
     * A down arrow and opaque dark grey text mark the header of a closed panel.
     */
    private void highlightNormal(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_arrow_down, 0);
        textView.setTextColor(0xFF333333);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_book_unit;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    /**
     * Redraws the list only when the reported position differs from this fragment's own position.
     */
    @Override
    public void showBasketCount(int position) {
        if (this.position != position) {
            bookAdapter.notifyDataSetChanged();
        }

    }
}
