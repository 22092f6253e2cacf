/*
 * Shows one vocabulary card, with picture, word, paraphrase and an audio button, for a
 * WordCardEntity passed in the arguments. The fragment does not play sound itself: click asks the
 * host WordCardActivity to play or stop, and the playing flag changes only in startAudioAnimation
 * and stopAudioAnimation. initView and setUserVisibleHint pick the idle audio icon from whether
 * the entity has a pronunciation.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.ui.activity.WordCardActivity;
import com.syrorio.app.util.ImageLoader2;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class WordCardFragment extends BaseFragment {

    @BindView(R.id.riv_illustration)
    RoundedImageView rivIllustration;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_paraphrase)
    TextView tvParaphrase;

    private WordCardEntity entity;
    /**
     * Set to true by startAudioAnimation and false by stopAudioAnimation; click reads it to choose
     * stop or play.
     */
    private boolean playing;

    /**
     * The "entity" key must match the one initView reads back.
     */
    public static WordCardFragment newInstance(WordCardEntity entity) {
        final WordCardFragment fragment = new WordCardFragment();
        final Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_audio)
    public void click(View view) {
        if (view.getId() == R.id.iv_audio) {
            // Entities without pronunciation make the button do nothing; otherwise playing chooses
            // stop or play, and the host must be a WordCardActivity for the cast to succeed.
            if (!TextUtils.isEmpty(entity.wordPronunciation)) {
                if (playing) {
                    ((WordCardActivity) getActivity()).onPlaybackDone();
                } else {
                    ((WordCardActivity) getActivity()).playWordPronunciation(entity.wordPronunciation);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Only the change to hidden is handled; the null checks cover calls before initView has
        // read the entity or before ivAudio is bound. Only the icon changes here.
        if (!visible) {
            if (entity != null && ivAudio != null) {
                if (TextUtils.isEmpty(entity.wordPronunciation)) {
                    ivAudio.setImageResource(R.mipmap.ic_voice_disabled);
                } else {
                    ivAudio.setImageResource(R.mipmap.playvoice_03);
                }
            }
        }
        super.setUserVisibleHint(visible);
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        entity = getArguments().getParcelable("entity");
        ImageLoader2.loadImage(activity, entity.pic, rivIllustration, R.mipmap.word_pic_placeholder, false);
        // The word auto-sizes between 12 and 41 sp in 1 sp steps to fit its view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvWord, 12, 41, 1, TypedValue.COMPLEX_UNIT_SP);
        tvWord.setText(entity.word);
        tvParaphrase.setText(entity.paraphrase);
        // Same icon rule as setUserVisibleHint: disabled icon when there is no pronunciation, idle
        // play icon otherwise.
        if (TextUtils.isEmpty(entity.wordPronunciation)) {
            ivAudio.setImageResource(R.mipmap.ic_voice_disabled);
        } else {
            ivAudio.setImageResource(R.mipmap.playvoice_03);
        }
    }

    public void startAudioAnimation() {
        playing = true;
        ivAudio.setImageResource(R.drawable.anim_voice_playing);
        Drawable drawable = ivAudio.getDrawable();
        // The animation is started only when the drawable is an AnimationDrawable.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAudioAnimation() {
        playing = false;
        // The null check lets this run after the views have been unbound.
        if (ivAudio != null) {
            ivAudio.setImageResource(R.mipmap.playvoice_03);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_card;
    }
}
