/*
 * Binds QuizExamineActivity's book name and quiz list views by id after the base binding, and
 * clears them on unbind; no clicks are wired here, and a second unbind throws
 * IllegalStateException.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class QuizExamineActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuizExamineActivity target;

    /**
     * Both lookups throw if the layout lacks the id or the view has the wrong type.
     */
    public QuizExamineActivity_ViewBinding(QuizExamineActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.rvQuizContainer = Utils.findRequiredViewAsType(source, R.id.rv_quiz_container, "field 'rvQuizContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuizExamineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBookName = null;
        target.rvQuizContainer = null;

        super.unbind();
    }
}
