/*
 * Shows the quiz summary. start packs the attempt lists and the book id into the intent, and
 * initViews reads them back. initViews then asks the presenter to upload the answer records, shows
 * the word count with the number highlighted, and lists each attempt through OptionAnswerAdapter.
 * When the presenter calls onCancel, the correct attempts are counted and a PracticeFinishedEvent
 * with that score is posted on the event bus.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PaddedTextSpan;
import com.syrorio.razT.customview.SpacingItemDecoration2;
import com.syrorio.razT.presenter.WordPractisePresenter;
import com.syrorio.razT.view.CancelView;
import com.syrorio.classroom.ui.adapter.OptionAnswerAdapter;
import com.syrorio.razT.ui.bean.WordPractiseUpload;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.razT.util.event.PracticeFinishedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.WordPractiseEntity;

public class WordPractiseResultActivity extends BaseLoadingActivity implements CancelView {
    @Inject
    WordPractisePresenter presenter;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPractiseContainer)
    RecyclerView rvPractiseContainer;

    /**
     * One entry per answered question, carrying the word and whether it was answered correctly.
     */
    private List<WordPractiseEntity.QuestionOption> correctErrorList;

    /**
     * The raw ArrayList casts let putExtra store the lists as Parcelable array lists, so callers
     * must pass ArrayList instances of Parcelable elements.
     */
    public static void start(Context context, List<WordPractiseEntity.QuestionOption> correctErrorList,
                             List<WordPractiseUpload> uploadArrayList, int bid) {
        Intent intent = new Intent(context, WordPractiseResultActivity.class);
        intent.putExtra("correctErrorList", (ArrayList) correctErrorList);
        intent.putExtra("uploadList", (ArrayList) uploadArrayList);
        intent.putExtra("bid", bid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492994;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        setStatusBarFlags(true, false);
        presenter.attachView(this);
        // The keys match the ones written in start.
        correctErrorList = getIntent().getParcelableArrayListExtra("correctErrorList");
        ArrayList<WordPractiseUpload> uploadArrayList = getIntent().getParcelableArrayListExtra("uploadList");
        int bid = getIntent().getIntExtra("bid", 0);
        // The upload starts as soon as the screen opens, before the summary is drawn.
        presenter.uploadWordPractise(bid, uploadArrayList);

        // "我学了" is 3 characters, so the span starts at 3 and covers the count's digits; for 12
        // words the text is "我学了12个单词" and the span covers offsets 3 to 5.
        SpannableString spannableString = new SpannableString("我学了" + correctErrorList.size() + "个单词");
        PaddedTextSpan span = new PaddedTextSpan(0xFF2CBAFF, 20, 10.0f, 10.0f);
        spannableString.setSpan(span, 3, String.valueOf(correctErrorList.size()).length() + 3,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWordCount.setText(spannableString);

        rvPractiseContainer.setLayoutManager(new LinearLayoutManager(this));
        rvPractiseContainer.addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dp2px(25f)));
        OptionAnswerAdapter optionAnswerAdapter = new OptionAnswerAdapter(this, correctErrorList);
        rvPractiseContainer.setAdapter(optionAnswerAdapter);
    }

    @OnClick(R.id.tvFinishPractise)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvFinishPractise: {
                // Closing here is the only action of the finish button.
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Counts the attempts marked correct and posts the score with the total; with 3 of 5 correct
     * the event gets setScore(3, 5).
     */
    @Override
    public void onCancel() {
        int correctCount = 0;
        for (WordPractiseEntity.QuestionOption option : correctErrorList) {
            if (option.isAnswer) {
                correctCount += 1;
            }
        }
        framework.rx.event.bus.EventBus bus = framework.rx.event.bus.EventBus.getDefault();
        PracticeFinishedEvent event = new PracticeFinishedEvent(1);
        event.setScore(correctCount, correctErrorList.size());
        bus.post(event);
    }
}
