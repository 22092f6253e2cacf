/*
 * Pages through word cards in a pager, plays each card's pronunciation as it appears and ends in a
 * summary screen. The launch extras give bid and the card list. initViews sets the counter, the
 * button label and the pager, then plays the first card after a short delay. Selecting a page
 * updates the counter, the look of the previous button and the label of the next button. Playback
 * start and end drive the animation on the fragment at currentIndex, and pressing next on the last
 * card passes the seconds spent to the summary.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.WordCardPagerAdapter;
import com.syrorio.razT.ui.fragment.WordCardFragment;
import com.syrorio.app.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

/**
 * 词汇卡片.
 */
public class WordCardActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private int bid;
    /**
     * Seconds since the epoch at start; it is replaced by the elapsed seconds just before the
     * summary opens.
     */
    private long startTime;
    private List<WordCardEntity> wordCards;
    private WordCardPagerAdapter adapter;
    /**
     * Index of the last selected page; the playback callbacks use it to find the fragment to
     * animate.
     */
    private int currentIndex;

    public static void start(Context context, int bid, List<WordCardEntity> words) {
        Intent intent = new Intent(context, WordCardActivity.class);
        intent.putExtra("bid", bid);
        // Cast so the list can be put in as an extra; it must be an ArrayList at run time or the
        // cast fails.
        intent.putExtra("words", (ArrayList) words);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_card;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis() / 1000;
        bid = getIntent().getIntExtra("bid", 0);
        wordCards = getIntent().getParcelableArrayListExtra("words");
        tvTitleTitle.setText("词汇卡片");
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(String.format(Locale.CHINA, "1/%d", wordCards.size()));
        // With one card the first page is also the last, so it gets the summary label now;
        // onPageSelected does not run for the first page.
        if (wordCards.size() == 1) {
            tvNext.setText("小结");
        }
        adapter = new WordCardPagerAdapter(getSupportFragmentManager(), wordCards);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        // Plays the first card after 200 ms, since no page selection event fires for it.
        viewPager.postDelayed(() -> {
            WordCardEntity entity = wordCards.get(currentIndex);
            if (!TextUtils.isEmpty(entity.wordPronunciation)) {
                playWordPronunciation(entity.wordPronunciation);
            }
        }, 200);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentIndex = i;
        // On the third of five cards this reads 3/5.
        tvTitleLeft.setText(String.format(Locale.CHINA, "%1$d/%2$d", i + 1, wordCards.size()));
        if (i == 0) {
            tvLast.setBackgroundResource(R.drawable.word_card_invalid_last_btn);
        } else {
            tvLast.setBackgroundResource(R.drawable.word_card_valid_last_btn);
        }
        if (i == wordCards.size() - 1) {
            tvNext.setText("小结");
        } else {
            tvNext.setText(R.string.next_word);
        }
        WordCardEntity entity = wordCards.get(i);
        if (!TextUtils.isEmpty(entity.wordPronunciation)) {
            playWordPronunciation(entity.wordPronunciation);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.tv_last, R.id.tv_next})
    public void click(View view) {
        int lastIndex = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.tv_last:
                if (lastIndex > 0) {
                    viewPager.setCurrentItem(lastIndex - 1, true);
                }
                break;
            case R.id.tv_next:
                if (lastIndex < wordCards.size() - 1) {
                    viewPager.setCurrentItem(lastIndex + 1, true);
                } else {
                    // Elapsed seconds: a start of 1000 and a current time of 1065 give 65;
                    // Math.abs keeps the result non-negative if the clock moves back.
                    startTime = Math.abs(System.currentTimeMillis() / 1000 - startTime);
                    WordSummaryActivity.start(this, bid, wordCards, startTime);
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Releases the shared sound player on every exit that goes through finish, including the
        // move to the summary.
        SoundPlayer.release();
        super.finish();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops playback and ends the animation on the card at currentIndex; onPlaybackDone does
        // the same for callers outside the media listener.
        SoundPlayer.stopPlayback();
        ((WordCardFragment) adapter.instantiateItem(viewPager, currentIndex)).stopAudioAnimation();
    }

    public void onPlaybackDone() {
        SoundPlayer.stopPlayback();
        ((WordCardFragment) adapter.instantiateItem(viewPager, currentIndex)).stopAudioAnimation();
    }

    public void playWordPronunciation(String url) {
        // The callback given to playUrl starts the animation on the fragment at currentIndex when
        // the callback runs.
        SoundPlayer.playUrl(url, this, mediaPlayer -> ((WordCardFragment) adapter.instantiateItem(viewPager, currentIndex)).startAudioAnimation());
    }

}
