/*
 * Butter Knife binding for the view holder: the constructor finds name_tv in the source view and
 * assigns it to the holder, and unbind drops that reference again.
 */
package com.syrorio.classroom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActivityAdapter$ViewHolder target;

    public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter$ViewHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityAdapter$ViewHolder target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
    }
}
