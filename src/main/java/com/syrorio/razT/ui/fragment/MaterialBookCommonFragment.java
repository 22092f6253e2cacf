/*
 * Shows a paged list of books for one material, filtered by a difficulty level and by selected
 * topics, and handles opening a book or explaining why it is locked. initView reads the arguments,
 * prepares the animations, sets up the filters and then the list; setting up the filters picks the
 * starting difficulty and requests the first page. Each request goes through the presenter, and
 * results come back through showBasket, where the shared pageIndex decides whether they replace or
 * extend the list. Two drop-down panels, for topics and for difficulty, are tracked by the
 * topicExpanded and degreeExpanded flags, and opening one closes the other.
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
import com.syrorio.classroom.ui.adapter.TopicAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

public class MaterialBookCommonFragment extends BaseLRecycleViewFragment implements BookBasketView {


    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.rv_topic_change)
    RecyclerView rvTopicChange;
    @BindView(R.id.rv_degree)
    RecyclerView rvDegree;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_degree_change)
    LinearLayout llDegreeChange;
    @BindView(R.id.ll_topic_change)
    LinearLayout llTopicChange;


    /**
     * Its items carry per-sub-topic is_selected flags. confirm reads these flags and reset clears
     * them.
     */
    private TopicAdapter topicAdapter;
    private DifficultyAdapter degreeAdapter;
    private BookBasketAdapter bookAdapter;
    private String materialName;
    private MaterialBooksSelectorItemEntity selectorEntity;
    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation.AnimationListener animationListener;
    // 0 = panel collapsed, 1 = panel expanded
    private int topicExpanded = 0;
    private int degreeExpanded = 0;
    /**
     * Comma-joined topic ids sent with every load. It starts as all topic ids when topic data
     * exists, and falls back to them when confirm finds nothing selected.
     */
    private String topicIds = "";
    /**
     * Ids of the current difficulty entry, sent with every load. It stays empty when there are no
     * difficulty entries.
     */
    private String selectedCIds = "";
    private TeacherEntity teacher;
    /**
     * The page to request next. loadBooks sets it, showBasket advances it after each result, and
     * load-more requests it again.
     */
    private int pageIndex = 1;
    /**
     * Passed to the book adapter and compared in showBasketCount.
     */
    private int position;

    /**
     * Stores the arguments under the keys that initView reads back, so a key renamed here must be
     * renamed there too.
     */
    public static MaterialBookCommonFragment newInstance(MaterialBooksSelectorItemEntity selectorEntity, String materialName, int position) {
        MaterialBookCommonFragment fragment = new MaterialBookCommonFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("MaterialBooksSelectorEntity", selectorEntity);
        arguments.putString("materialName", materialName);
        arguments.putInt("pos", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Inject
    AppPreferences prefsHelper;
    @Inject
    MaterialBooksPresenter2 presenter;
    @Inject
    EventTracker eventTracker;

    @Inject
    LocalDataStore bookDataManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_book;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        // The presenter is attached before initFilters runs, because initFilters already requests
        // the first page through it.
        presenter.attachView(this);
        materialName = getArguments().getString("materialName");
        position = getArguments().getInt("pos");
        selectorEntity = getArguments().getParcelable("MaterialBooksSelectorEntity");
        initAnimations();
        initFilters();
        initBookList();
    }

    /**
     * The page goes to the presenter as text, with an empty first argument. loadBooks(1) requests
     * page "1" and sets pageIndex to 1, so the reply replaces the list.
     */
    private void loadBooks(int index) {
        pageIndex = index;
        presenter.loadMaterialBooks("", selectedCIds, topicIds, index + "");
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.top_menu_down);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.top_menu_up);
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
     * Wires the adapter, the empty and error states and paging. Retry and empty-state clicks both
     * restart at page 1.
     */
    private void initBookList() {
        bookAdapter = new BookBasketAdapter(context, bookDataManager, position,eventTracker);
        stateLayoutHelper = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("暂无推荐的读本\n试试选择其他课时或话题吧");
        stateLayoutHelper.setErrorDrawable(getResources().getDrawable(R.drawable.noconent_img));
        stateLayoutHelper.setButtonBackground(getResources().getDrawable(R.drawable.selector_btn));
        stateLayoutHelper.setRetryClickListener(v -> loadBooks(1));
        stateLayoutHelper.setEmptyClickListener(v -> loadBooks(1));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bookAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        bookAdapter.setOnItemClickListener((view, position) -> {
            // The click position is shifted down by one to index the books, so a click at position
            // 1 reads book 0. Only books with is_locked 0 open the detail screen.
            BookBasketEntity selBook = bookAdapter.getItem(position - 1);
            eventTracker.trackEvent(context, "点击进入绘本详情页");
            if (selBook.is_locked == 0) {
                BookDetailActivity.start(context, selBook.bid, selBook.orientation, "bookstore");
            } else {
                // When there is no teacher, or is_active is not 1, the certification dialog is
                // shown. An active teacher with auth_status 1 gets the pending notice; any other
                // status does nothing.
                if (teacher == null || teacher.is_active != 1) {
                    DialogHelper.showCertificationDialog(context);
                } else {
                    if (teacher.auth_status == 1) {
                        DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                    }
                }
            }
        });
        // Load-more requests pageIndex, which showBasket has already advanced, so the next request
        // after page 1 arrives is page 2.
        lRecyclerView.setOnLoadMoreListener(() -> loadBooks(pageIndex));
        lRecyclerView.setPullRefreshEnabled(false);
    }

    /**
     * Fills the topic panel from the selector data, sets up the difficulty panel with the saved
     * choice, then issues the first load.
     */
    private void initFilters() {
        teacher = SessionCache.getCurrentTeacher();
        topicAdapter = new TopicAdapter(context);
        rvTopicChange.setAdapter(topicAdapter);
        if (selectorEntity.topic_data!=null) {
            topicAdapter.replaceItems(selectorEntity.topic_data);
            topicIds = selectorEntity.getAllTopicIds();
        }



        // The saved difficulty name is keyed by grade volume and material name. When it is null or
        // matches nothing, the first entry is used.
        String highLightDegree = prefsHelper.getMaterialBooksPageCommonDegree(selectorEntity.grade_volume_name, materialName);
        degreeAdapter = new DifficultyAdapter(context, highLightDegree);
        rvDegree.setAdapter(degreeAdapter);
        // Choosing a difficulty closes the panel and saves the name for this grade volume and
        // material. It then switches selectedCIds, reloads from page 1 and marks the row as
        // current.
        degreeAdapter.setOnItemClickListener((view, position) -> {
            toggleDegree(tvDegree);
            MaterialBooksSelectorItemEntity.DifficultDataBean item = degreeAdapter.getItems().get(position);
            tvDegree.setText("难度（" + item.level_name + "）");
            prefsHelper.saveMaterialBooksPageCommonDegree(selectorEntity.grade_volume_name, materialName, item.name);
            selectedCIds = item.getCIds();
            loadBooks(1);
            degreeAdapter.setCurrentName(item.name);
            degreeAdapter.notifyDataSetChanged();
        });
        // On open, the saved difficulty entry, or else the first, is made current and supplies
        // selectedCIds for the first load. With no entries, selectedCIds stays empty.
        if (selectorEntity.difficult_data!=null && selectorEntity.difficult_data.size() > 0) {
            // The loop keeps the last entry whose name matches, so a saved name equal to the third
            // entry's name leaves degreeIndex at 2.
            int degreeIndex = 0;
            for (int i = 0; i < selectorEntity.difficult_data.size(); i++) {
                if (highLightDegree != null && highLightDegree.equals(selectorEntity.difficult_data.get(i).name)) {
                    degreeIndex = i;
                }
            }
            degreeAdapter.setCurrentName(selectorEntity.difficult_data.get(degreeIndex).name);
            degreeAdapter.replaceItems(selectorEntity.difficult_data);
            tvDegree.setText("难度（" + selectorEntity.difficult_data.get(degreeIndex).level_name + "）");
            selectedCIds = selectorEntity.difficult_data.get(degreeIndex).getCIds();
        }
        // The first load happens here whether or not any difficulty entries exist.
        loadBooks(1);

    }

    /**
     * The presenter's reply for a page. For page 1 it clears no-more, scrolls to the top and
     * replaces the list; for later pages it appends. pageIndex is advanced either way, so the
     * reply to page 2 appends and leaves 3.
     */
    @Override
    public void showBasket(List<BookBasketEntity> bookBasketEntities) {
        if (pageIndex == 1) {
            lRecyclerView.setNoMore(false);
            lRecyclerView.scrollToPosition(0);
            bookAdapter.replaceItems(bookBasketEntities);
        } else {
            bookAdapter.addItems(bookBasketEntities);
        }
        pageIndex++;
    }


    @Override
    public void refreshBasket() {
        if (degreeExpanded == 1) {
            toggleDegree(tvDegree);
            resetView(tvDegree);
        }
        if (topicExpanded == 1) {
            toggleTopic(tvDegree);
            resetView(tvTopic);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @OnClick({R.id.tv_topic, R.id.tv_degree, R.id.reset,R.id.confirm,R.id.ll_topic_change,R.id.ll_degree_change})
    void click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_topic) {
            eventTracker.trackEvent(context, "读本推荐页--点击话题筛选");
            // Opening topics hides the difficulty panel at once. If degreeExpanded was 1, toggling
            // it clears the flag and restores that header.
            llDegreeChange.setVisibility(View.GONE);

            toggleTopic(tvTopic);
            if (degreeExpanded == 1) {
                toggleDegree(tvDegree);
                resetView(tvDegree);
            }
        } else if (viewId == R.id.tv_degree) {
            llTopicChange.setVisibility(View.GONE);

            toggleDegree(tvDegree);
            if (topicExpanded == 1) {
                toggleTopic(tvTopic);
                resetView(tvTopic);
            }
        } else if (viewId == R.id.reset) {
            // Clears every sub-topic selection in the panel only. topicIds and the list stay
            // unchanged until confirm is pressed.
            for (int k = 0; k < topicAdapter.getItems().size(); k++) {
                for (int j = 0; j < topicAdapter.getItems().get(k).data.size(); j++) {
                    topicAdapter.getItems().get(k).data.get(j).is_selected = 0;
                }
            }

            topicAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.confirm) {
            // Joins each group's selected sub-topic ids. Groups "1", "" and "5" give "1,5",
            // because the comma is added only before a non-empty group once some ids are joined.
            StringBuffer stringBuffer = new StringBuffer();
            int selectNum = 0;
            for (int s = 0; s < topicAdapter.getItems().size(); s++) {
                if (stringBuffer.length() > 0 && !TextUtils.isEmpty(topicAdapter.getItems().get(s).getSelectSubTopicIds())) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(topicAdapter.getItems().get(s).getSelectSubTopicIds());
                selectNum = selectNum + topicAdapter.getItems().get(s).getSelectNum(topicAdapter.getItems().get(s).data);
            }

            topicIds = stringBuffer.toString();
            // With nothing selected, all topic ids are used, so confirming an empty selection
            // still loads every topic.
            if (TextUtils.isEmpty(topicIds)){
                topicIds = selectorEntity.getAllTopicIds();
            }
            loadBooks(1);
            refreshBasket();
            // The header shows how many sub-topics are selected; 3 selected gives the count 3 in
            // brackets.
            if (selectNum > 0) {
                tvTopic.setText("热门话题筛选" + " ( " + selectNum + " )");
                eventTracker.trackProperty(context, "读本推荐页--选择话题", "话题", topicIds);
            } else {
                tvTopic.setText("热门话题筛选");
                eventTracker.trackProperty(context, "读本推荐页--选择话题", "话题", "全部");
            }
        }else if (viewId == R.id.ll_degree_change){
            // A tap on either panel container collapses whichever panel is open.
            refreshBasket();
        }else if (viewId == R.id.ll_topic_change){
            refreshBasket();
        }
    }

    /**
     * Switches topicExpanded between 0 and 1, showing or hiding the panel with its animation and
     * restyling the header. Any other value is left alone.
     */
    private void toggleTopic(TextView textView) {
        if (topicExpanded == 0) {
            topicExpanded = 1;
            llTopicChange.setVisibility(View.VISIBLE);
            llTopicChange.startAnimation(showAnimation);
            highlightView(textView);

        } else if (topicExpanded == 1) {
            topicExpanded = 0;
            llTopicChange.startAnimation(hideAnimation);
            llTopicChange.setVisibility(View.GONE);
            hideAnimation.setAnimationListener(animationListener);
            resetView(textView);
        }
    }

    /**
     * Works the same way as toggleTopic, but for the difficulty panel and the degreeExpanded flag.
     */
    private void toggleDegree(TextView textView) {
        if (degreeExpanded == 0) {
            degreeExpanded = 1;
            llDegreeChange.setVisibility(View.VISIBLE);
            llDegreeChange.startAnimation(showAnimation);
            highlightView(textView);
        } else if (degreeExpanded == 1) {
            degreeExpanded = 0;
            llDegreeChange.setVisibility(View.GONE);
            llDegreeChange.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(animationListener);
            resetView(textView);
        }
    }

    /**
     * An open panel's header gets an up arrow and orange text; resetView restores the down arrow
     * and dark grey.
     */
    private void highlightView(TextView textView) {

        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        textView.setTextColor(0xFFFF7400);
    }


    private void resetView(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        textView.setTextColor(0xFF333333);
    }

    /**
     * Redraws the book rows only when the reported count differs from position.
     */
    @Override
    public void showBasketCount(int count) {
        if (position != count) {
            bookAdapter.notifyDataSetChanged();
        }
    }
}
