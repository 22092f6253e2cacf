/*
 * Binds the level strip and the student list to required views after the base binding, and nulls
 * both on unbind before handing off to the base unbind.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisStudentLevelFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AnalysisStudentLevelFragment target;

    public AnalysisStudentLevelFragment_ViewBinding(AnalysisStudentLevelFragment analysisStudentLevelFragment, View view) {
        super(analysisStudentLevelFragment, view);
        this.target = analysisStudentLevelFragment;
        // Both views are required; a layout missing either id makes findRequiredViewAsType throw.
        analysisStudentLevelFragment.levelContainer = Utils.findRequiredViewAsType(view, R.id.levelContainer, "field 'levelContainer'", RecyclerView.class);
        analysisStudentLevelFragment.studentContainer = Utils.findRequiredViewAsType(view, R.id.studentContainer, "field 'studentContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnalysisStudentLevelFragment analysisStudentLevelFragment = this.target;
        if (analysisStudentLevelFragment != null) {
            // Nulling target first turns any second unbind into the IllegalStateException below.
            this.target = null;
            analysisStudentLevelFragment.levelContainer = null;
            analysisStudentLevelFragment.studentContainer = null;
            // The base unbind runs last and clears statusBarHolder.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
