// Stand-in for wava's YoYo: plays a Techniques animation on a view with the duration, interpolator and listener given.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

public class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final Techniques technique;
        private long duration = 1000;
        private Interpolator interpolator;
        private Animator.AnimatorListener listener;

        private AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationComposer withListener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Animator playOn(View target) {
            Animator animator = technique.animatorFor(target);
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
            return animator;
        }
    }
}
