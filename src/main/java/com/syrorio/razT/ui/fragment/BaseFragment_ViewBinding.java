/*
 * Binds the optional statusBarHolder with a plain findViewById, so a layout without it leaves the
 * field null, and clears the field on unbind.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.syrorio.razT.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment baseFragment, View view) {
        this.target = baseFragment;
        baseFragment.statusBarHolder = view.findViewById(R.id.statusBarHolder);
    }

    @Override
    public void unbind() {
        BaseFragment baseFragment = this.target;
        if (baseFragment != null) {
            // A second unbind finds target null and throws.
            this.target = null;
            baseFragment.statusBarHolder = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
