/*
 * Lists how students did on one quiz question: launch packs the book, publication, group, class
 * and question index into the intent, initViews reads them back, attaches the presenter and asks
 * it to load the status. The presenter answers through showQuizStatus, which turns the right,
 * wrong and not-answered lists into at most three rows for the adapter. The error view's retry
 * repeats the same load with the same values, and the title shows the question number counted from
 * one.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.QuizStatusPresenter;
import com.syrorio.razT.view.QuizStatusView;
import com.syrorio.classroom.ui.adapter.QuizStatusAdapter;
import com.syrorio.razT.ui.bean.LoginEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.QuizStatusEntity;

public class CommendQuizWrongActivity extends BaseTitleRecycleActivity implements QuizStatusView {
    private int bid;
    private String pubId;
    private String groupId;
    private String classCode;
    private int quizIndex;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    QuizStatusPresenter presenter;
    private QuizStatusAdapter quizAdapter;

    /**
     * The extra keys used here must match the ones initViews reads; any key left out falls back to
     * 0 or null there.
     */
    public static void launch(Context context,int bid,String pubId,String groupId,String classCode,int quizIndex){
        context.startActivity(new Intent(context,CommendQuizWrongActivity.class).
                putExtra("bid", bid).
                putExtra("pubId", pubId).
                putExtra("groupId", groupId).
                putExtra("classCode",classCode).
                putExtra("quizIndex",quizIndex));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_missed_question;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Missing int extras become 0, so an absent quizIndex shows the first question.
        bid = getIntent().getIntExtra("bid", 0);
        pubId = getIntent().getStringExtra("pubId");
        groupId = getIntent().getStringExtra("groupId");
        classCode = getIntent().getStringExtra("classCode");
        quizIndex = getIntent().getIntExtra("quizIndex",0);

        // Attached before any load, so the presenter's callbacks have a view to report to.
        presenter.attachView(this);
        // quizIndex is zero-based; for example, index 2 is shown as "第3题".
        tvTitleTitle.setText(String.format(Locale.CHINA,"第%d题",quizIndex+1));
        stateView = new StateLayoutHelper(context, llRecycleViewContent, recyclerView);
        // Retry sends exactly the arguments used for the first load.
        stateView.setErrorClickListener(view-> presenter.loadQuizStatus(bid, pubId, groupId,classCode,quizIndex));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts without items; rows arrive only once showQuizStatus replaces them.
        quizAdapter = new QuizStatusAdapter(context,null);
        recyclerView.setAdapter(quizAdapter);

        presenter.loadQuizStatus(bid, pubId, groupId,classCode,quizIndex);
    }


    @Override
    public void showQuizStatus(QuizStatusEntity quizEntity) {

        // Every row carries the whole entity, and its type tells the adapter which of the three
        // lists to show.
        List<LoginEvent> quizEntities = new ArrayList<>();       //用得到的数据放在一个新的list里
        // A list with no entries gets no row; if all three are empty, the adapter is given an
        // empty list.
        if (quizEntity.rightList.size()>0){
            quizEntities.add(new LoginEvent(LoginEvent.TYPE_1, quizEntity));
        }
        if (quizEntity.wrongList.size()>0){
            quizEntities.add(new LoginEvent(LoginEvent.TYPE_2, quizEntity));
        }
        if (quizEntity.notAnswerList.size()>0){
            quizEntities.add(new LoginEvent(LoginEvent.TYPE_3, quizEntity));
        }

        quizAdapter.replaceItems(quizEntities);          //设置新的 list
    }
}
