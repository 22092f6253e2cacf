/*
 * Shows the text of a book's first page with its title and author and indents each paragraph. The
 * reader can select text in the content view; a selection opens an error-feedback dialog whose
 * submission carries the selected text. ErrorTypePresenter fills that dialog's question list using
 * type "3". The screen is locked to portrait or landscape from the first page's orientation on
 * every resume.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import c.f.a.e_2;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ErrorFeedbackHelper;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.view.QuestionView;
import com.syrorio.app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookPagesEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;

/**
 * 中文内容页
 */

public class ChTextActivity extends BaseActivity implements QuestionView {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @Inject
        AppPreferences dataManager;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        /**
         * Read from the "bookDetail" extra, which is a different key from the "book_detail" used
         * by the reading and end pages; start() writes the matching key.
         */
        private BookDetailEntity bookDetail;
        /**
         * Always the first entry of bookpages; only its content and orientation are used.
         */
        private BookPagesEntity bookPage;
        private int bookId;
        /**
         * 纠错
         */
        @Inject
        ErrorTypePresenter questionPresenter;
        private ErrorFeedbackHelper questionHelper;
        private List<QuestionEntity> questions = new ArrayList<>();
        /**
         * Text from the latest selection callback, sent with the next feedback submission.
         */
        private String selectedWord;

        @Override
        public int getLayoutId() {
                return R.layout.activity_ch_text;
        }

        @Override
        public void initInjector() {
                appComponent.inject(ChTextActivity.this);
        }

        @Override
        protected void initViews() {
                questionPresenter.attachView(this);
                questionPresenter.loadErrorTypes("3");
                questionHelper = new ErrorFeedbackHelper();
                // The activity must be started through start(). A missing extra or an empty
                // bookpages list fails on the next lines.
                bookDetail = getIntent().getParcelableExtra("bookDetail");
                bookPage = bookDetail.bookpages.get(0);
                bookId = bookDetail.bid;
                tvTitle.setText(bookDetail.book_name);
                tvAuthor.setText(bookDetail.author);
                tvContent.setText(formatContent(bookPage.page_content));
                e_2.h manager = new e_2.h(tvContent, R.layout.widget_text_selection_popup);
                manager.b(Color.parseColor("#afe1f4"));
                // The callback stores the string it receives in selectedWord and opens the
                // feedback dialog for it.
                manager.a((view, content) -> {
                        selectedWord = content;
                        showQuestionDialog();
                });
                manager.a(20.0F);
                manager.a(Color.parseColor("#0d7aff"));
                manager.a();
        }

        private void showQuestionDialog() {
                // Resets every question before each dialog, so earlier choices and words do not
                // carry over.
                for (int i = 0; i < questions.size(); i++) {
                        questions.get(i).book_voice_id = "" + bookId;
                        questions.get(i).isCheck = false;
                        questions.get(i).error_words = "";
                }
                // The orientation argument is fixed at 1 here instead of being taken from the
                // book.
                questionHelper.showFeedbackDialog(context, 1, questions,view -> {
                        // Type "3" sends an empty page field, the book id and the selected text.
                        questionPresenter.submitErrorType("3",
                                questionHelper.buildFeedbackJson("", "" + bookId, selectedWord, "", ""));
                });
        }

        @Override
        public void showQuestionsEmpty() {
                // With no questions available, the user is told so and any open feedback dialog is
                // dismissed.
                showToast(getString(R.string.hint_no_question));
                questionHelper.dismissAll();
        }

        @Override
        public void showQuestions(List<QuestionEntity> questions, String tag) {
                this.questions.clear();
                this.questions.addAll(questions);
        }

        @OnClick({R.id.iv_back})
        public void click(View view) {
                switch (view.getId()) {
                        case R.id.iv_back:
                                finish();
                                break;
                }
        }

        //将连续的\n保持不变,并在开头及每段\n之后加上\u3000\u3000
        private String formatContent(String content) {
                Pattern r = Pattern.compile("\n+");
                // content must not be null, because Pattern.matcher throws on null.
                Matcher m = r.matcher(content);
                StringBuffer buffer = new StringBuffer();
                while (m.find()) {
                        // Each run of newlines is written back unchanged, followed by two
                        // ideographic spaces. The replacement holds only newlines and those
                        // spaces, so appendReplacement finds no "$" or "\" to interpret. For
                        // example, "A\n\nB" becomes the two spaces, "A", two newlines, the two
                        // spaces, then "B".
                        m.appendReplacement(buffer, m.group() + "　　");
                }
                // A trailing newline leaves the two spaces at the very end, and empty content
                // yields just the two spaces.
                return "　　" + m.appendTail(buffer).toString();
        }

        @Override
        protected void onResume() {
                setFullScreenImmersive();
                // Only the string "9" selects portrait; any other value, including null, selects
                // landscape. The request is skipped when it is already in place.
                if ("9".equals(bookPage.orientation)) {
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                super.onResume();
        }

        public static void start(Context context, BookDetailEntity bookDetail) {
                context.startActivity(new Intent(context, ChTextActivity.class)
                        .putExtra("bookDetail", bookDetail));
        }
}
