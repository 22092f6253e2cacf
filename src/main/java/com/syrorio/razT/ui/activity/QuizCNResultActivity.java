/*
 * Shows the outcome of a finished quiz from the bookDetail passed in. It counts the right answers
 * from each quiz's is_yes flag and picks a success or failure banner by whether they reach 60
 * percent of the quiz count. Each quiz is listed in a three-column grid through QuizResultAdapter.
 * Retry reopens the quiz screen in mode 1 with the same book data.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.classroom.ui.adapter.QuizResultAdapter;
import com.syrorio.app.util.ScreenUtil;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizCNResultActivity extends BaseActivity {
    /**
     * Carries bookDetail, with its answered quizzes, and the act id from the quiz screen.
     */
    public static void start(Context context, BookDetailEntity bookDetailEntity, int act_id) {
        Intent intent = new Intent(context, QuizCNResultActivity.class);
        intent.putExtra("bookDetail", bookDetailEntity);
        intent.putExtra("act_id", act_id);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_close, R.id.tv_retry})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_retry:
                // Mode 1 opens the quiz without submit or an exit prompt; this screen is not
                // finished and stays beneath it.
                QuizCNActivity.start(context, bookDetail, 1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qiz_new_result;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @BindView(R.id.iv_title_image)
    ImageView ivTitleImage;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.rv_result_grid)
    RecyclerView rvResultGrid;

    List<QuizEntity> quizList;
    BookDetailEntity bookDetail;

    @Override
    protected void initViews() {
        bookDetail = getIntent().getParcelableExtra("bookDetail");
        int actId = getIntent().getIntExtra("act_id", -1);
        tvBookName.setText(bookDetail.book_name);
        quizList = bookDetail.quiz;
        int total = quizList.size();
        int rightCount = 0;
        for (QuizEntity quizEntity : quizList) {
            if (quizEntity.is_yes == 1) {
                rightCount++;
            }
        }
        // Example: 3 right of 5 gives 0.6 and the success banner, while 2 of 5 gives 0.4 and the
        // failure banner. With no quizzes the division yields NaN, which fails the comparison and
        // shows failure.
        float rate = ((float) rightCount) / total;
        if (rate >= 0.6f) {
            ivTitleImage.setImageResource(R.drawable.bg_quiz_result_success);
        } else {
            ivTitleImage.setImageResource(R.drawable.bg_quiz_result_fail);
        }

        rvResultGrid.setLayoutManager(new GridLayoutManager(this, 3));
        rvResultGrid.addItemDecoration(new GridItemDecoration(3, ScreenUtil.dp2px(30), ScreenUtil.dp2px(20), false));
        QuizResultAdapter resultGridAdapter = new QuizResultAdapter(this, quizList);
        rvResultGrid.setAdapter(resultGridAdapter);
    }
}
