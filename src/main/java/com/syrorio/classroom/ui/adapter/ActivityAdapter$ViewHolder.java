/*
 * Holds the name text view that its binding class fills in and clears.
 */
package com.syrorio.classroom.ui.adapter;

import android.widget.TextView;

import com.syrorio.razT.R;

import butterknife.BindView;

class ActivityAdapter$ViewHolder {
    @BindView(R.id.name_tv)
    TextView nameTv;
}
