/*
 * Shows one quiz question, chosen by the "position" argument, from a static list shared by all
 * instances. It sets the title, lists the options, and shows a play button only when a cached mp3
 * exists for that question. Picking an option marks it selected and reports the question index,
 * the option index and that option's is_answer flag to an AnswerListener, falling back to the host
 * QuizActivity. Callers must fill quizList and set bookIndex before the view is built. Questions
 * listed in QuizActivity.answeredPositions disable the list instead.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.QuizActivity;
import com.syrorio.classroom.ui.adapter.QuizOptionAdapter;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;
import raz.talcloud.razcommonlib.entity.TDataEntity;

public class ListenerTopicPracticeFragment extends BaseFragment {
    @BindView(R.id.tv_topic)
    public TextView tvTopic;
    @BindView(R.id.lv_options)
    public ListView mListView;
    @BindView(R.id.iv_play_topic)
    public ImageView ivTopic;
    private QuizOptionAdapter optionAdapter;
    private int position;
    /**
     * Set true on the first selection and never reset.
     */
    private boolean answered = false;
    /**
     * Static and shared by every instance; initView indexes it by position, so an empty list or
     * short list throws there.
     */
    public static List<QuizEntity> quizList = new ArrayList<>();
    private List<TDataEntity> tdataList = new ArrayList<>();
    /**
     * Static; selects the cache folder for question audio and is passed to the option adapter.
     */
    public static int bookIndex = 0;

    public static ListenerTopicPracticeFragment newInstance(int position) {
        ListenerTopicPracticeFragment fragment = new ListenerTopicPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.quiz_option_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        this.component.inject(this);
    }

    private AnswerListener answerListener;

    @Override
    public void initView() {
        // The position must have been stored by newInstance; getArguments() is null otherwise.
        position = getArguments().getInt("position");
        LogUtil.logWithTag("ListenerTopicPracticeFragment", "onCreateView-position:" + position);

        String sn = "q" + position + ".mp3";
        // For bookIndex 5 and position 2, the file is the "/bookReading" cache dir followed by
        // /book_5_/quiz/q2.mp3.
        String path = CacheDirUtil.getCacheDir("/bookReading") + "/book_" + bookIndex + "_/quiz/" + sn;
        File voiceFile = new File(path);
        if (voiceFile.exists()) {
            ivTopic.setVisibility(View.VISIBLE);
            ivTopic.setOnClickListener(v -> {
                ivTopic.setImageResource(R.drawable.voice_play);
                // The cast requires R.drawable.voice_play to be an animation-list drawable. It is
                // handed to the playback callback along with the file path.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivTopic.getDrawable();
                animationDrawable.start();
                LyricDisplayUtils.getInstance().setQuizVoice(getActivity(), path, new VoicePlayCallback(ListenerTopicPracticeFragment.this, animationDrawable));
            });
        } else {
            // INVISIBLE keeps the button's space in the layout, so the row does not shift.
            ivTopic.setVisibility(View.INVISIBLE);
        }

        mListView.setOnItemClickListener((parent, view1, position1, id1) -> {
            // For an already answered question, the tap disables the list and leaves the selection
            // unchanged.
            if(QuizActivity.answeredPositions.contains(position)){
                mListView.setEnabled(false);
            }else {
                optionAdapter.setSelectedPosition(position1);
                answered = true;
                // If no listener was set, the host QuizActivity is used when it is alive.
                if (answerListener == null) {
                    LogUtil.logWithTag("ListenerTopicPracticeFragment", "mOnItemClick：为空了");
                    QuizActivity activity = (QuizActivity) getActivity();
                    if(activity != null && !activity.isFinishing()){
                        answerListener = activity;
                    }
                }
                if (quizList != null && quizList.size() != 0) {
                    // The guard keeps quizList.get(position) in range. The chosen option index is
                    // passed as the second argument, and its is_answer flag as the third.
                    if (quizList.size() > position) {
                        answerListener.onAnswer(position, position1, quizList.get(position).tdata.get(position1).is_answer, answered);
                    }
                }
            }
        });
        tvTopic.setTypeface(FontFactory.createTypeface(9));
        // String concatenation shows "null" if import_title is null.
        tvTopic.setText("" + quizList.get(position).import_title);
        tdataList = quizList.get(position).tdata;
        // Each option entity is stamped with its list index, e.g. the third option gets index 2.
        // This writes into the shared quiz entities.
        for (int i = 0; i < tdataList.size(); i++) {
            TDataEntity tDataEntity = tdataList.get(i);
            tDataEntity.index = i;
        }
        optionAdapter = new QuizOptionAdapter(getActivity(), tdataList, bookIndex, position);
        mListView.setAdapter(optionAdapter);
    }

    /**
     * Called with the question index, the chosen option index, whether that option is the answer,
     * and the answered flag.
     */
    public interface AnswerListener {
        void onAnswer(int topicPos, int isRight, boolean isSelectTrue, boolean answered);
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }
}
