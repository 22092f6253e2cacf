/*
 * When the guide animation ends, the listener hides the activity's clGuide view and calls
 * markQuizCnGuideShown, so the activity's preferenceHelper must already be injected.
 */
package com.syrorio.razT.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class QuizCNGuideAnimatorListener extends AnimatorListenerAdapter {

    final QuizCNActivity activity;
    QuizCNGuideAnimatorListener(QuizCNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.clGuide.setVisibility(View.GONE);
        activity.preferenceHelper.markQuizCnGuideShown();
    }
}
