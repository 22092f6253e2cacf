package com.syrorio.razT.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * TextView showing a number that counts from the value it shows to each new value set, written
 * with its DecimalFormat ("0", whole numbers, unless set otherwise).
 */
public class ProgressNumberTextView extends AppCompatTextView {

    private static final long DURATION = 300;

    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private double value;
    private ValueAnimator animator;

    public ProgressNumberTextView(Context context) {
        super(context);
    }

    public ProgressNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDecimalFormat(String pattern) {
        decimalFormat = new DecimalFormat(pattern);
        setText(decimalFormat.format(value));
    }

    public void setValue(double target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat((float) value, (float) target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            // The last frame lands on the target itself, not on a float approximation of it.
            value = animation.getAnimatedFraction() >= 1f ? target : (float) animation.getAnimatedValue();
            setText(decimalFormat.format(value));
        });
        animator.start();
    }
}
