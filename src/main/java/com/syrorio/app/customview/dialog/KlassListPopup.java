/*
 * Shows a list of KlassEntity items in a 100dp-wide popup and fades the host Activity's window
 * while it is open. populate, run once from the constructor, inflates the layout, wires a
 * RecyclerView to KlassAdapter3 and routes item taps to an optional external listener before
 * marking that row selected. The three-argument showAsDropDown sets the Activity window to half
 * alpha with FLAG_DIM_BEHIND, and dismiss restores full alpha and clears the flag. The other show
 * overloads are not overridden, so they leave the Activity window unchanged.
 */
package com.syrorio.app.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.KlassAdapter3;
import com.syrorio.app.util.DeviceUtils;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

public class KlassListPopup extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private KlassAdapter3 adapter;
    /**
     * Set through setItemListener; it may be null or replaced at any time, because the click
     * lambda reads it anew on every tap.
     */
    private BaseItemAdapter.OnItemClickListener itemListener;

    public KlassListPopup(Context context, List<KlassEntity> klassEntities) {
        super(context);

        this.context = context;
        populate(klassEntities);
    }

    private void populate(List<KlassEntity> klassEntities) {
        View view = LayoutInflater.from(context).inflate(2131493267, null);
        setContentView(view);

        setWidth(DeviceUtils.dpToPx(context, 100.0f));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        recyclerView = ButterKnife.findById(view, R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KlassAdapter3(context, klassEntities);
        // Each tap first goes to itemListener when one is set, then moves the adapter's selection
        // to the tapped position.
        adapter.setOnItemClickListener((view1, position) -> {
            if (itemListener != null) {
                itemListener.onItemClick(view1, position);
            }
            adapter.setSelectedPosition(position);
        });
        recyclerView.setAdapter(adapter);

        // Focusable, together with the transparent background drawable below, lets back presses
        // and outside touches close the popup through the dismiss override.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss and undoes the fade from showAsDropDown by restoring alpha 1.0
        // and clearing FLAG_DIM_BEHIND.
        setWindowAlpha(1.0f, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        setWindowAlpha(0.5f, false);
    }

    public void setItemListener(BaseItemAdapter.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Precondition: context must be an Activity, or each cast throws ClassCastException. ratio is
     * the window alpha from 0 (transparent) to 1 (opaque); for example, (0.5f, false) fades the
     * page and adds the dim flag, and (1.0f, true) restores it.
     */
    public void setWindowAlpha(float ratio, boolean removeFlag) {

        // 窗口背景渐变效果
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = ratio;
        ((Activity) context).getWindow().setAttributes(lp);
        if (removeFlag) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

}
