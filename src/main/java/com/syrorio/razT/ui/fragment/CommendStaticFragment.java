/*
 * Shows per-question quiz answer statistics for the book open in the host activity, as a divided
 * list inside a state layout that can show an error message. initView must run first: it attaches
 * the presenter and creates the adapter and state helper that later calls use. loadStaticData then
 * reads the recommended entity and current book from the host, asks the presenter to load by
 * pub_id, group_id, book id and class_code, and the presenter answers through showStaticQuizzes.
 * Tapping a row opens CommendQuizWrongActivity for that question position. The presenter is
 * detached in onDestroyView.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.WordListPresenter;
import com.syrorio.razT.view.StaticQuizView;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendQuizWrongActivity;
import com.syrorio.classroom.ui.adapter.StaticQuizAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import zlc.season.rxdownload2.RxDownload;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.talcloud.razcommonlib.entity.QuizEntity;
import raz.talcloud.razcommonlib.entity.StaticQuizEntity;

/**
 * 绘本 Quiz 答题统计
 */
public class CommendStaticFragment extends BaseLRecycleViewFragment implements StaticQuizView, StaticQuizAdapter.OnQuizClickListener {
    @BindView(R.id.ll_content)
    View llContent;

    public static CommendStaticFragment newInstance() {
        CommendStaticFragment fragment = new CommendStaticFragment();
        return fragment;
    }
    /**
     * Created in initView; showStaticQuizzes fails with a null adapter if called before it.
     */
    StaticQuizAdapter adapter;
    @Inject
    AppPreferences prefs;
    @Inject
    EventTracker eventTracker;
    @Inject
    LocalDataStore dataManager;
    @Inject
    WordListPresenter staticQuizPresenter;
    @Inject
    RxDownload eventBus;
    @BindView(R.id.fl_root)
    LinearLayout flRoot;
    /**
     * Set together with currentBook by loadStaticData; both stay null until that runs.
     */
    CommendedEntity commendedEntity;

    @Override
    public void showStaticQuizzes(List<StaticQuizEntity> staticQuizzes) {
        // Relies on initView having created the adapter. The items replace those of the book shown
        // before, and the list returns to the top after each batch.
        adapter.replaceItems(staticQuizzes);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onQuizClick(int position) {
        // Before loadStaticData has run, both fields are null and taps are ignored.
        if (commendedEntity != null && currentBook!= null) {
            // The tapped row position goes to the wrong-answer screen as the question index.
            CommendQuizWrongActivity.launch(context,currentBook.bid,commendedEntity.pub_id,commendedEntity.group_id,commendedEntity.class_code,position);
        }
    }
    @Override
    public void initInjector() {
        this.component.inject(this);
    }

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @Override
    public void onDestroyView() {
        staticQuizPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        staticQuizPresenter.attachView(this);
        stateLayoutHelper = new StateLayoutHelper(context, flRoot, llContent);
        stateLayoutHelper.setErrorDrawable(getResources().getDrawable(R.drawable.img_error_wordlist));
        // Left and right divider margins are 15dp each, and the divider line is 0.5dp thick,
        // converted to pixels.
        int width = ScreenUtil.dpToPx(15.0f);
        int height = ScreenUtil.dpToPx(0.5f);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                .size(height)
                .margin(width, width)
                .build());
        adapter = new StaticQuizAdapter(context);
        adapter.setOnQuizClickListener(this);
        recyclerView.setAdapter(adapter);
    }
    BookDetailEntity currentBook;
    public void loadStaticData() {
        // The cast requires the host to be CommendEnBookDetailActivity, or it throws
        // ClassCastException.
        commendedEntity = ((CommendEnBookDetailActivity) context).getCommendedEntity();
        currentBook = ((CommendEnBookDetailActivity) context).getCurrentBook();
        // Both entities must be non-null here. The load request is sent even when the book has no
        // quiz.
        staticQuizPresenter.loadWordList(commendedEntity.pub_id,commendedEntity.group_id, currentBook.bid,commendedEntity.class_code);

        List<QuizEntity> quiz = currentBook.quiz;
        // A null or empty quiz list sets the "this book has no quiz, no answer statistics yet"
        // message on the state layout.
        if (quiz == null || (quiz != null && quiz.size() == 0)) {
            stateLayoutHelper.setErrorMessage("该绘本无Quiz练习\r\n暂无答题统计");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_static;
    }
}
