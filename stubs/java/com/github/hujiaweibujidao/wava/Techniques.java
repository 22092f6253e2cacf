// Stand-in for wava's Techniques: the named view animations YoYo plays.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    /**
     * Sideways shake that dies out.
     */
    Shake {
        @Override
        Animator animatorFor(View target) {
            return ObjectAnimator.ofFloat(target, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        }
    },
    /**
     * Stretch wide and flat, then tall and thin, settling back.
     */
    RubberBand {
        @Override
        Animator animatorFor(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1, 1.25f, 0.75f, 1.15f, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 1, 0.75f, 1.25f, 0.85f, 1));
            return set;
        }
    };

    abstract Animator animatorFor(View target);
}
