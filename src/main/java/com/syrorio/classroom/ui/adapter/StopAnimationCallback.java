/*
 * Callback that, when a result arrives, stops a frame animation and sets a fixed image resource on
 * a quiz option row's icon; the boolean result itself is not read.
 */
package com.syrorio.classroom.ui.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.syrorio.razT.callback.BooleanCallback;

class StopAnimationCallback implements BooleanCallback {
    final AnimationDrawable drawable;
    final QuizOptionAdapter.ItemViewHolder holder;

    StopAnimationCallback(QuizOptionAdapter quizOptionAdapter, AnimationDrawable animationDrawable, QuizOptionAdapter.ItemViewHolder itemViewHolder) {
        this.drawable = animationDrawable;
        this.holder = itemViewHolder;
    }

    @Override
    public void onResult(boolean result) {
        this.drawable.stop();
        this.holder.icon.setImageResource(2131624155);
    }
}
