/*
 * Binds the crop screen's image view and wires its four buttons to save, cancel, rotateLeft and
 * rotateRight through debounced click listeners. Each button view is kept in a field so unbind can
 * remove its listener. All lookups are required, so a layout missing any of these ids fails in the
 * constructor. unbind clears the image field and the listeners and may run once; a repeat call
 * throws IllegalStateException.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.cropimage.CropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    private View saveView;
    private View cancelView;
    private View rotateLeftView;
    private View rotateRightView;

    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imagePhoto, "field 'mImageView'", CropImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'save'");
        saveView = view;
        // The debouncing listener drops a tap that arrives before the previous one was handled, so
        // save cannot run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancle, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRotateLeft, "method 'rotateLeft'");
        rotateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotateLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRotateRight, "method 'rotateRight'");
        rotateRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotateRight();
            }
        });
    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;

        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rotateLeftView.setOnClickListener(null);
        rotateLeftView = null;
        rotateRightView.setOnClickListener(null);
        rotateRightView = null;
    }
}
