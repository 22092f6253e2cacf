/*
 * Shows two book cover images sized to the screen width. Tapping one plays a short scale animation
 * and opens the phonics or frequency book list when it ends. initView sizes the covers and builds
 * both animators, so it must run before any click reaches click().
 */
package com.syrorio.razT.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;

public class LearnBookFragment extends BaseLRecycleViewFragment {
    @BindView(R.id.iv_phonics_book)
    ImageView ivPhonicsBook;
    @BindView(R.id.iv_frequency_book)
    ImageView ivFrequencyBook;

    private void resizeCover(View tagetView) {
        // Width is the screen width less 10dp on each side; height keeps a 73:40 ratio with
        // integer division, e.g. 730px wide gives 730*40/73 = 400px high.
        int bwidth = ScreenUtil.screenWidth - DeviceUtils.dpToPx(10.0f) * 2;
        ImageLoader2.resizeView(tagetView, bwidth, bwidth * 40 / 73);
    }

    private AnimatorSet phonicsAnimator, frequencyAnimator;

    private void initAnimators() {
        // Scaling from 0.98 to 1 on both axes over 200 ms gives a slight press-and-release effect.
        ObjectAnimator phonicsX = ObjectAnimator.ofFloat(ivPhonicsBook, "scaleX", 0.98f, 1f);
        ObjectAnimator phonicsY = ObjectAnimator.ofFloat(ivPhonicsBook, "scaleY", 0.98f, 1f);
        phonicsAnimator = new AnimatorSet();
        phonicsAnimator.playTogether(phonicsX, phonicsY);
        phonicsAnimator.setDuration(200);
        // The activity starts from onAnimationEnd, so navigation happens only after the 200 ms
        // animation finishes.
        phonicsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PhonicsBooksActivity.start(context);
            }
        });

        ObjectAnimator frequencyX = ObjectAnimator.ofFloat(ivFrequencyBook, "scaleX", 0.98f, 1f);
        ObjectAnimator frequencyY = ObjectAnimator.ofFloat(ivFrequencyBook, "scaleY", 0.98f, 1f);
        frequencyAnimator = new AnimatorSet();
        frequencyAnimator.playTogether(frequencyX, frequencyY);
        frequencyAnimator.setDuration(200);
        frequencyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrequencyBooksActivity.start(context);
            }
        });

    }

    @OnClick({R.id.iv_phonics_book, R.id.iv_frequency_book})
    public void click(View view) {
        // Only the two bound cover ids reach this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_phonics_book:
                phonicsAnimator.start();
                break;
            case R.id.iv_frequency_book:
                frequencyAnimator.start();
                break;
        }
    }

    @Override
    public void initInjector() {
        this.component.inject(this);
    }

    @Override
    public void initView() {
        resizeCover(ivPhonicsBook);
        resizeCover(ivFrequencyBook);
        initAnimators();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_book;
    }
}
