/*
 * Shows a read-only preview of every quiz in a book. The book detail from the intent supplies the
 * bold title and the quiz list, which QuizGroupAdapter renders in a vertical list with thin
 * dividers.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.QuizGroupAdapter;
import com.syrorio.app.util.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class QuizExamineActivity extends BaseActivity {
    /**
     * Only bookDetail is passed; the preview needs no mode or act id.
     */
    public static void start(Context context, BookDetailEntity bookDetail) {
        Intent starter = new Intent(context, QuizExamineActivity.class);
        starter.putExtra("bookDetail", bookDetail);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_examine;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.rv_quiz_container)
    RecyclerView rvQuizContainer;

    private BookDetailEntity bookDetail;
    private QuizGroupAdapter quizAdapter;

    @Override
    protected void initViews() {
        tvTitleTitle.setText("预览Quiz题目");
        bookDetail = getIntent().getParcelableExtra("bookDetail");
        // Without book detail the screen keeps its title and is otherwise left empty.
        if (bookDetail == null) {
            return;
        }
        // Fake bold is added with OR, so the TextView's other paint flags survive.
        tvBookName.setPaintFlags(tvBookName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvBookName.setText(bookDetail.book_name);

        rvQuizContainer.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are opaque light grey, 0.5 dp thick and inset 15 dp on each side.
        rvQuizContainer.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0xfff0f0f0)
                .size(ScreenUtil.dp2px(0.5f)).margin(ScreenUtil.dp2px(15), ScreenUtil.dp2px(15)).build());
        quizAdapter = new QuizGroupAdapter(this, bookDetail.quiz);
        rvQuizContainer.setAdapter(quizAdapter);
    }
}
