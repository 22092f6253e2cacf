/*
 * Shows a summary screen after word practice: a tabbed pager of word cards built from the launch
 * Intent, plus an overlay cover with one word's picture, text, meaning and pronunciation audio.
 * initViews reads the extras, builds the pager, loads the cover animations and passes bid,
 * duration, eventId and taskId to presenter.reportDuration. The RefreshDoneView callback
 * onRefreshDone posts a PracticeFinishedEvent carrying the same duration. showCover fills and
 * reveals the overlay and records the word whose audio click plays through SoundPlayer, and
 * playback completion comes back to onCompletion.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.presenter.DurationPresenter;
import com.syrorio.razT.view.RefreshDoneView;
import com.syrorio.classroom.ui.adapter.WordSummaryPagerAdapter;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.SoundPlayer;
import com.syrorio.razT.util.event.PracticeFinishedEvent;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

/**
 * Implements OnCompletionListener so that SoundPlayer.playUrl can be given this activity and call
 * it back when playback ends.
 */
public class WordSummaryActivity extends BaseLoadingActivity implements RefreshDoneView, MediaPlayer.OnCompletionListener {

    /**
     * Set by appComponent.inject in initInjector; initViews attaches this activity to it before
     * reporting the duration.
     */
    @Inject
    DurationPresenter presenter;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.vp_word_container)
    ViewPager viewPager;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
    @BindView(R.id.iv_cover_close)
    ImageView ivCoverClose;
    @BindView(R.id.riv_cover_illustration)
    RoundedImageView rivCoverIllustration;
    @BindView(R.id.tv_cover_word)
    TextView tvCoverWord;
    @BindView(R.id.iv_cover_audio)
    ImageView ivCoverAudio;
    @BindView(R.id.tv_cover_paraphrase)
    TextView tvCoverParaphrase;

    //动画
    private Animation showAnimation;
    /**
     * Both animations are loaded in initViews and must exist before showCover or the close click
     * uses them.
     */
    private Animation hideAnimation;
    private WordSummaryPagerAdapter pagerAdapter;
    /**
     * Practice duration read from the Intent, 0 if absent; kept so that onRefreshDone can put the
     * same value on the posted event.
     */
    private long duration;
    /**
     * Word currently shown on the cover; it is null until showCover runs, and the audio click
     * reads its pronunciation.
     */
    private WordCardEntity wordCard;

    /**
     * Launches the summary with the bid, words and duration extras. words is cast to ArrayList, so
     * the caller must pass an ArrayList. No eventId or taskId is added here.
     */
    public static void start(Context context, int bid, List<WordCardEntity> words, long duration) {
        Intent intent = new Intent(context, WordSummaryActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("words", (ArrayList<WordCardEntity>) words);
        intent.putExtra("duration", duration);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_summary;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("小结");
        // Missing extras fall back to defaults. For example, a launch through start gives eventId
        // -1 and taskId null, and those values reach reportDuration unchanged.
        int bid = getIntent().getIntExtra("bid", 0);
        ArrayList words = getIntent().getParcelableArrayListExtra("words");
        duration = getIntent().getLongExtra("duration", 0L);
        int eventId = getIntent().getIntExtra("eventId", -1);
        String taskId = getIntent().getStringExtra("taskId");
        // Tab titles come from the word_summary_tab array and are passed to the pager adapter
        // together with the words.
        String[] allTitle = getResources().getStringArray(R.array.word_summary_tab);
        pagerAdapter = new WordSummaryPagerAdapter(this.getSupportFragmentManager(), words, allTitle);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set on viewPager first because setViewPager reads the pager's adapter;
        // tab 0 is then selected.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_show_anim);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_hide_anim);
        // Called last, after attachView, with the values read from the Intent above.
        presenter.reportDuration(bid, duration, eventId, taskId);
    }


    /**
     * Handles the finish button and the cover's close and audio buttons; these ids match the three
     * listeners wired in the view binding.
     */
    @OnClick({R.id.tv_finish, R.id.iv_cover_close, R.id.iv_cover_audio})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.iv_cover_close:
                // Closing stops any audio and resets the audio icon before hiding the cover, so no
                // sound or playing animation continues behind it.
                SoundPlayer.stopPlayback();
                ivCoverAudio.setImageResource(R.drawable.ai_play_stop);
                clCover.startAnimation(hideAnimation);
                // Visibility becomes GONE right after the hide animation starts; onBackPressed
                // relies on this state through isShown.
                clCover.setVisibility(View.GONE);
                break;
            case R.id.iv_cover_audio:
                // An empty pronunciation means there is nothing to play; showCover has already
                // shown the voice-off icon for this case.
                if (TextUtils.isEmpty(wordCard.wordPronunciation)) {
                    return;
                }
                // Acts as a toggle: a tap while audio is playing stops it and restores the idle
                // icon.
                if (SoundPlayer.isPlaying()) {
                    ivCoverAudio.setImageResource(R.drawable.ai_play_stop);
                    SoundPlayer.stopPlayback();
                } else {
                    ivCoverAudio.setImageResource(R.drawable.generic_sound_playing_animation);
                    // The drawable is type-checked before the cast, so a resource that is not
                    // animated is shown without being started.
                    if (ivCoverAudio.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) this.ivCoverAudio.getDrawable();
                        animationDrawable.start();
                    }
                    // Passing this as the listener lets onCompletion reset the icon when playback
                    // ends.
                    SoundPlayer.playUrl(wordCard.wordPronunciation, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // SoundPlayer is released on every finish, including the tv_finish click, before the
        // activity closes.
        SoundPlayer.release();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // While the cover is visible, back closes it through the close button's click path instead
        // of leaving the screen.
        if (clCover.isShown()) {
            ivCoverClose.callOnClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 单词详情，点击播放翻译语音文件后，播放完成回调
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the animation started in click before swapping back to the idle icon.
        Drawable drawable = ivCoverAudio.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        ivCoverAudio.setImageResource(R.drawable.ai_play_stop);
    }

    @Override
    public void onRefreshDone() {
        EventBus bus = EventBus.getInstance();
        // The event is built with 0 and given the stored duration; for example, a duration extra
        // of 90000 produces an event whose duration is 90000.
        PracticeFinishedEvent event = new PracticeFinishedEvent(0);
        event.setDuration(duration);
        bus.post(event);
    }


    /**
     * Stores word for the audio button, then reveals and fills the cover. word must be non-null,
     * because its fields are read directly.
     */
    public void showCover(WordCardEntity word) {
        wordCard = word;
        clCover.setVisibility(View.VISIBLE);
        clCover.startAnimation(showAnimation);
        // R.drawable.default_icon_cover is passed to the loader as the fallback image.
        ImageLoader2.loadImage(this, wordCard.pic, rivCoverIllustration, R.drawable.default_icon_cover, false);
        // The word text auto-sizes between 12 sp and 41 sp in 1 sp steps, so long words shrink to
        // fit tvCoverWord.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCoverWord, 12, 41, 1, TypedValue.COMPLEX_UNIT_SP);
        tvCoverWord.setText(wordCard.word);
        tvCoverParaphrase.setText(wordCard.paraphrase);
        // The icon shows whether audio exists: voice-off for an empty pronunciation and the idle
        // play icon otherwise, matching the early return in click.
        if (TextUtils.isEmpty(wordCard.wordPronunciation)) {
            ivCoverAudio.setImageResource(R.drawable.ai_icon_voiceoff);
        } else {
            ivCoverAudio.setImageResource(R.drawable.ai_play_stop);
        }
    }
}
