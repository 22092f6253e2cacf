/*
 * Runs a multiple-choice word quiz. The presenter delivers the question list to showPractiseWords,
 * and showQuestion renders the item at questionIndex. A tap on an option in onItemClick records
 * one attempt and reveals the explanation panel through showCover. The next button hides that
 * panel with an animation whose end callback calls showQuestion for the advanced index; on the
 * last question it hands the recorded attempts to WordPractiseResultActivity instead. Audio goes
 * through the static SoundPlayer, and pronounceSlot records which of the four speaker icons owns
 * the current sound, so that click, playPronunciation, stopPronunciation and onCompletion restore
 * the right icon.
 */
package com.syrorio.razT.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.hujiaweibujidao.wava.Techniques;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.SpacingItemDecoration2;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.presenter.ChapterPresenter;
import com.syrorio.razT.view.WordPractiseView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.QuestionOptionAdapter;
import com.syrorio.razT.ui.bean.WordPractiseUpload;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.WordPractiseEntity;

/**
 * Acts as the presenter's view, as the option adapter's click listener, and as the MediaPlayer
 * completion listener handed to SoundPlayer.playUrl.
 */
public class WordPractiseActivity extends BaseLoadingActivity implements WordPractiseView, BaseItemAdapter.OnItemClickListener, MediaPlayer.OnCompletionListener {

    @Inject
    ChapterPresenter presenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPractiseNum)
    TextView tvPractiseNum;
    @BindView(R.id.pbStep)
    ProgressBar pbStep;

    /**
     * 词汇内容区域
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rivIllustration)
    RoundedImageView rivIllustration;
    @BindView(R.id.ivWordPronounce)
    ImageView ivWordPronounce;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.ivSentencePronounce)
    ImageView ivSentencePronounce;
    @BindView(R.id.rvOptionContainer)
    RecyclerView rvOptionContainer;

    /**
     * 解析区域
     */
    @BindView(R.id.llCover)
    LinearLayout llCover;
    @BindView(R.id.tvCoverWord)
    TextView tvCoverWord;
    @BindView(R.id.ivCoverPronounce)
    ImageView ivCoverPronounce;
    @BindView(R.id.tvCoverParaphrase)
    TextView tvCoverParaphrase;
    @BindView(R.id.rivCoverIllustration)
    RoundedImageView rivCoverIllustration;
    @BindView(R.id.tvSentenceTitle)
    TextView tvSentenceTitle;
    @BindView(R.id.ivCoverSentencePronounce)
    ImageView ivCoverSentencePronounce;
    @BindView(R.id.tvExampleSentence)
    TextView tvExampleSentence;
    @BindView(R.id.tvNextQuestion)
    TextView tvNextQuestion;

    /**
     * Read from the "bid" extra, defaulting to 0. It is reused for retry loads and passed on to
     * the result screen.
     */
    private int bookId;
    private StateLayoutHelper scrollHelper;
    /**
     * Stays null until showPractiseWords runs; showQuestion and the next button both index into
     * it.
     */
    private List<WordPractiseEntity> questions; //全部练习题
    /**
     * Zero-based and only advanced by the next button; displayed values add 1.
     */
    private int questionIndex; //当前练习的题号
    private WordPractiseEntity currentQuestion; //当前练习浮现的词汇

    private QuestionOptionAdapter optionAdapter; //回答选项逻辑控制

    /**
     * Set by the first option tap and cleared only when moving to the next question, so each
     * question adds at most one entry to attemptOptions and uploads.
     */
    private boolean answerLocked; //锁定答案选项
    /**
     * Holds the epoch second at which the question was shown, then is overwritten in onItemClick
     * with the elapsed seconds.
     */
    private long startTime; //记录答题开始时间
    /**
     * 0 means no slot owns playback; stopPronunciation and a failed playPronunciation both reset
     * it to 0.
     */
    private int pronounceSlot; //1-题型1中的单词发音 2-题型2中的副标题题目发音 3-解析区域中的单词发音 4-解析区域中的例句发音
    private Animation coverShowAnimation;
    private Animation coverHideAnimation;

    /**
     * Gets one entry per answered question, holding the question's word and whether the pick was
     * correct; the result screen lists and scores these.
     */
    private List<WordPractiseEntity.QuestionOption> attemptOptions = new ArrayList<>();
    /**
     * Parallel to attemptOptions, adding answer time and tapped position, for the presenter upload
     * on the result screen.
     */
    private List<WordPractiseUpload> uploads = new ArrayList<>();

    /**
     * Stores the book id under "bid", the same key that initViews reads.
     */
    public static void start2(Context context, int bid) {
        Intent intent = new Intent(context, WordPractiseActivity.class);
        intent.putExtra("bid", bid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492993;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached first, because the last step of this method starts loading and the presenter
        // reports back through this view.
        presenter.attachView(this);
        bookId = getIntent().getIntExtra("bid", 0);

        // Switches llContent between loading, content, empty and error states; the showPractise*
        // callbacks drive it.
        scrollHelper = new StateLayoutHelper(context, llContent, scrollView);
        // The error and empty states both retry with the same bookId.
        scrollHelper.setErrorClickListener((v) -> presenter.loadChapters(bookId));
        scrollHelper.setEmptyClickListener((v) -> presenter.loadChapters(bookId));

        optionAdapter = new QuestionOptionAdapter(this);
        optionAdapter.setOnItemClickListener(this);
        rvOptionContainer.setLayoutManager(new LinearLayoutManager(this));
        rvOptionContainer.addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dp2px(15f)));
        rvOptionContainer.setAdapter(optionAdapter);
        rvOptionContainer.setHasFixedSize(true);
        // Turned off so the options scroll with the surrounding ScrollView rather than on their
        // own.
        rvOptionContainer.setNestedScrollingEnabled(false);

        coverShowAnimation = AnimationUtils.loadAnimation(this, 2130771996);
        coverHideAnimation = AnimationUtils.loadAnimation(this, 2130771998);
        // The next question is rendered only when the hide animation ends, so the panel is gone
        // before the content underneath changes.
        coverHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Shrinks long words uniformly from 40 sp down to 12 sp in 1 sp steps so they fit the
        // cover title.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCoverWord, 12, 40, 1, TypedValue.COMPLEX_UNIT_SP);

        // Comes last, so the adapter and state helper exist before any presenter callback arrives.
        presenter.loadChapters(bookId);
    }

    /**
     * Each speaker reacts only when no other slot owns the sound. Tapping the owning speaker while
     * audio plays stops it; tapping a different one is ignored. For example, with slot 1 playing,
     * a tap on ivSentencePronounce fails its check because pronounceSlot is 1, while a tap on
     * ivWordPronounce stops playback and resets the slot to 0.
     */
    @OnClick({R.id.ivWordPronounce, R.id.ivSentencePronounce, R.id.ivCoverPronounce, R.id.ivCoverSentencePronounce,
      R.id.tvNextQuestion})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivWordPronounce: {
                if (pronounceSlot != 2 && pronounceSlot != 3 && pronounceSlot != 4) {
                    if (SoundPlayer.isPlaying()) {
                        stopPronunciation();
                        return;
                    }
                    pronounceSlot = 1;
                    playPronunciation();
                }
                break;
            }
            case R.id.ivSentencePronounce: {
                if (pronounceSlot != 1 && pronounceSlot != 3 && pronounceSlot != 4) {
                    if (SoundPlayer.isPlaying()) {
                        stopPronunciation();
                        return;
                    }
                    pronounceSlot = 2;
                    playPronunciation();
                }
                break;
            }
            case R.id.ivCoverPronounce: {
                if (pronounceSlot != 1 && pronounceSlot != 2 && pronounceSlot != 4) {
                    if (SoundPlayer.isPlaying()) {
                        stopPronunciation();
                        return;
                    }
                    pronounceSlot = 3;
                    playPronunciation();
                }
                break;
            }
            case R.id.ivCoverSentencePronounce: {
                if (pronounceSlot != 1 && pronounceSlot != 2 && pronounceSlot != 3) {
                    if (SoundPlayer.isPlaying()) {
                        stopPronunciation();
                        return;
                    }
                    pronounceSlot = 4;
                    playPronunciation();
                }
                break;
            }
            case R.id.tvNextQuestion: {
                // Stops audio first, so the finished question's speaker icon is reset before the
                // panel hides.
                if (SoundPlayer.isPlaying()) {
                    stopPronunciation();
                }
                // With 5 questions, index 3 moves to 4; a tap at index 4 opens the result screen.
                if (questionIndex < questions.size() - 1) {
                    questionIndex += 1;
                    currentQuestion = questions.get(questionIndex);
                    answerLocked = false;
                    // The hide animation's listener calls showQuestion, which renders the question
                    // at the index just advanced.
                    llCover.startAnimation(coverHideAnimation);
                    llCover.setVisibility(View.GONE);
                } else {
                    // Hands over both attempt lists and the book id, then closes this screen
                    // through the finish override.
                    WordPractiseResultActivity.start(this, attemptOptions, uploads, bookId);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Releases the shared SoundPlayer before the activity goes away.
        SoundPlayer.release();
        super.finish();
    }

    @Override
    public void showPractiseStart() {
        // Guarded because the presenter may call back before initViews has created the helper.
        if (scrollHelper != null) {
            scrollHelper.showLoading();
        }
    }

    @Override
    public void showPractiseEnd() {
        if (scrollHelper != null) {
            scrollHelper.showContent();
        }
    }

    @Override
    public void showPractiseEmpty() {
        if (scrollHelper != null) {
            scrollHelper.showEmpty();
        }
    }

    @Override
    public void showPractiseWords(List<WordPractiseEntity> list) {
        questions = list;
        // The progress maximum is the question count; showQuestion then sets progress to index +
        // 1.
        pbStep.setMax(questions.size());
        showQuestion();
    }

    /**
     * Fills the question area for questionIndex: progress, the counter text, the picture, the
     * type-specific prompt and speaker, and the options, and it restarts the answer timer.
     */
    private void showQuestion() {
        pbStep.setProgress(questionIndex+1);
        // Builds "n/total" with only n enlarged to 22 dp; at index 2 of 10 the text is "3/10" and
        // the span covers the single character "3".
        SpannableString spannableString = new SpannableString(
          TextUtils.concat(String.valueOf(questionIndex+1), "/", String.valueOf(questions.size())));
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, String.valueOf(questionIndex+1).length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPractiseNum.setText(spannableString);
        currentQuestion = questions.get(questionIndex);

        ImageLoader2.loadImage(this, currentQuestion.pic, rivIllustration, 2131623988, false);

        // Type 1 shows only the word speaker, and type 2 shows the title text with its own
        // speaker; any other type leaves these views as the previous question set them.
        if (currentQuestion.type == 1) {
            ivWordPronounce.setVisibility(View.VISIBLE);
            // The speaker icon depends on whether a pronunciation URL exists.
            if (TextUtils.isEmpty(currentQuestion.wordPronunciation)) {
                ivWordPronounce.setImageResource(2131231011);
            } else {
                ivWordPronounce.setImageResource(2131231010);
            }
            tvQuestion.setVisibility(View.GONE);
            ivSentencePronounce.setVisibility(View.GONE);
            // A simulated tap 200 ms later auto-plays the sound through click, so the slot rules
            // still apply.
            ivWordPronounce.postDelayed(() -> ivWordPronounce.callOnClick(), 200);
        } else if (currentQuestion.type == 2) {
            tvQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(currentQuestion.importTitle);
            ivSentencePronounce.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentQuestion.importPronunciation)) {
                ivSentencePronounce.setImageResource(2131624153);
            } else {
                ivSentencePronounce.setImageResource(2131624155);
            }
            ivWordPronounce.setVisibility(View.GONE);
            ivSentencePronounce.postDelayed(() -> ivSentencePronounce.callOnClick(), 200);
        }

        // Clears the previous question's highlight before the new options are bound.
        optionAdapter.setSelectedPosition(-1);
        optionAdapter.replaceItems(currentQuestion.importContent);

        startTime = System.currentTimeMillis() / 1000;
    }

    /**
     * Stops any audio, slides the explanation panel in, and fills it with the word, paraphrase,
     * picture and optional example sentence.
     */
    private void showCover() {
        if (SoundPlayer.isPlaying()) {
            stopPronunciation();
        }
        llCover.setVisibility(View.VISIBLE);
        llCover.startAnimation(coverShowAnimation);

        tvCoverWord.setText(currentQuestion.word);
        tvCoverParaphrase.setText(currentQuestion.paraphrase);
        ImageLoader2.loadImage(this, currentQuestion.pic, rivCoverIllustration, 2131623988, false);
        if (TextUtils.isEmpty(currentQuestion.wordPronunciation)) {
            ivCoverPronounce.setImageResource(2131624153);
        } else {
            ivCoverPronounce.setImageResource(2131624155);
        }
        // With no example, the whole sentence block is hidden. With an example but no audio, only
        // the speaker becomes INVISIBLE, which keeps its layout space.
        if (TextUtils.isEmpty(currentQuestion.example)) {
            tvExampleSentence.setVisibility(View.GONE);
            ivCoverSentencePronounce.setVisibility(View.GONE);
            tvSentenceTitle.setVisibility(View.GONE);
        } else {
            tvSentenceTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentQuestion.examplePronunciation)) {
                ivCoverSentencePronounce.setVisibility(View.INVISIBLE);
            } else {
                ivCoverSentencePronounce.setVisibility(View.VISIBLE);
            }
            tvExampleSentence.setVisibility(View.VISIBLE);
            tvExampleSentence.setText(currentQuestion.example);
        }

        // The last question shows "完成" in place of the string resource.
        if (questionIndex < questions.size() - 1) {
            tvNextQuestion.setText(getString(2131755418));
        } else {
            tvNextQuestion.setText("完成");
        }

    }

    /**
     * Slots 1 and 3 play the word audio, slot 2 plays the title audio and slot 4 plays the example
     * audio, with this activity as the completion listener. An empty URL resets the slot to 0 and
     * leaves the icons unchanged.
     */
    private void playPronunciation() {
        boolean ret = false;
        if (pronounceSlot == 1 || pronounceSlot == 3) {
            if (!TextUtils.isEmpty(currentQuestion.wordPronunciation)) {
                SoundPlayer.playUrl(currentQuestion.wordPronunciation, this);
                ret = true;
            }
        } else if (pronounceSlot == 2) {
            if (!TextUtils.isEmpty(currentQuestion.importPronunciation)) {
                SoundPlayer.playUrl(currentQuestion.importPronunciation, this);
                ret = true;
            }
        } else if (pronounceSlot == 4) {
            if (!TextUtils.isEmpty(currentQuestion.examplePronunciation)) {
                SoundPlayer.playUrl(currentQuestion.examplePronunciation, this);
                ret = true;
            }
        }

        if (!ret) {
            pronounceSlot = 0;
            return;
        }

        // Swaps in an animated drawable and starts it; the cast requires that resource to be an
        // AnimationDrawable.
        if (pronounceSlot == 1) {
            ivWordPronounce.setImageResource(2131230811);
            ((AnimationDrawable) ivWordPronounce.getDrawable()).start();
        } else if (pronounceSlot == 2) {
            ivSentencePronounce.setImageResource(2131230812);
            ((AnimationDrawable) ivSentencePronounce.getDrawable()).start();
        } else if (pronounceSlot == 3) {
            ivCoverPronounce.setImageResource(2131230812);
            ((AnimationDrawable) ivCoverPronounce.getDrawable()).start();
        } else if (pronounceSlot == 4) {
            ivCoverSentencePronounce.setImageResource(2131230812);
            ((AnimationDrawable) ivCoverSentencePronounce.getDrawable()).start();
        }
    }

    /**
     * Stops playback, restores the static icon of whichever slot owned it, and clears the slot. It
     * is shared by manual stops, showCover, the next button and playback completion.
     */
    private void stopPronunciation() {
        SoundPlayer.stopPlayback();
        if (pronounceSlot == 1) {
            ivWordPronounce.setImageResource(2131231010);
        } else if (pronounceSlot == 2) {
            ivSentencePronounce.setImageResource(2131624155);
        } else if (pronounceSlot == 3) {
            ivCoverPronounce.setImageResource(2131624155);
        } else if (pronounceSlot == 4) {
            ivCoverSentencePronounce.setImageResource(2131624155);
        }
        pronounceSlot = 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Natural completion takes the same path as a manual stop, so the icon animation ends with
        // the sound.
        stopPronunciation();
    }

    /**
     * Accepts only the first tap per question, highlights it, and records the attempt. A correct
     * pick opens the cover at once; a wrong pick shakes the tapped view for 800 ms and opens the
     * cover when the shake ends.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (answerLocked) {
            return;
        }
        answerLocked = true;
        optionAdapter.setSelectedPosition(position);
        optionAdapter.notifyDataSetChanged();

        WordPractiseEntity.QuestionOption selectedOption = optionAdapter.getItem(position);
        // A fresh option carrying the question's word as its title, not the chosen option's text,
        // is what the result list shows.
        WordPractiseEntity.QuestionOption o = new WordPractiseEntity.QuestionOption();
        o.title = currentQuestion.word;
        if (selectedOption.isAnswer) {
            o.isAnswer = true;
            attemptOptions.add(o);
            showCover();
        } else {
            o.isAnswer = false;
            attemptOptions.add(o);
            com.github.hujiaweibujidao.wava.YoYo.AnimationComposer composer = com.github.hujiaweibujidao.wava.YoYo.with(Techniques.Shake);
            composer.duration(800L);
            composer.interpolate(new AccelerateDecelerateInterpolator());
            composer.withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showCover();
                }
            });
            composer.playOn(view);
        }

        // Turns the stored start second into elapsed seconds: shown at second 1000 and tapped at
        // 1007, it gives 7.
        startTime = System.currentTimeMillis() / 1000 - startTime;

        WordPractiseUpload upload = new WordPractiseUpload();
        upload.duration = startTime;
        upload.position = position;
        upload.isCorrect = selectedOption.isAnswer;
        uploads.add(upload);
    }
}
