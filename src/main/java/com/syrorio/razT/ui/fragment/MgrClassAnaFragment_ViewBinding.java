/*
 * Binds MgrClassAnaFragment's llContent to the view with id ll_content after the parent binding
 * runs, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class MgrClassAnaFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MgrClassAnaFragment target;

    public MgrClassAnaFragment_ViewBinding(MgrClassAnaFragment target, View source) {
        super(target, source);
        this.target = target;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MgrClassAnaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llContent = null;

        super.unbind();
    }
}
