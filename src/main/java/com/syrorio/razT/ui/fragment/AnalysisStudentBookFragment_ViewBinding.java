/*
 * Binds the fragment's llContent to a required view after the base binding runs, and clears it
 * again on unbind.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisStudentBookFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
    private AnalysisStudentBookFragment target;

    public AnalysisStudentBookFragment_ViewBinding(AnalysisStudentBookFragment analysisStudentBookFragment, View view) {
        super(analysisStudentBookFragment, view);
        this.target = analysisStudentBookFragment;
        // findRequiredViewAsType throws if the layout lacks llContent, so that view must exist.
        analysisStudentBookFragment.llContent = Utils.findRequiredViewAsType(view, R.id.llContent, "field 'llContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AnalysisStudentBookFragment analysisStudentBookFragment = this.target;
        if (analysisStudentBookFragment != null) {
            // Clearing target first makes a second unbind reach the exception below.
            this.target = null;
            analysisStudentBookFragment.llContent = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
