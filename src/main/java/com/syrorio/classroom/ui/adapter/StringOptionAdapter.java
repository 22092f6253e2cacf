/*
 * Lists string options. The option equal to the selected string is drawn in a highlight color at
 * 16sp, and the others in a muted color at 13sp.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;

public class StringOptionAdapter extends BaseItemAdapter<String> {
    private String selected;

    public StringOptionAdapter(Context context) {
        super(context, R.layout.item_string_option, new ArrayList());
    }

    public String getSelected() {
        return this.selected;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, String s) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvOption);
        // Calling equals on the item means a null selection simply matches nothing, but a null
        // item would throw.
        if (s.equals(this.selected)) {
            textView.setTextColor(-35840);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both sizes scale with the user's font
            // setting.
            textView.setTextSize(2, 16.0f);
        } else {
            textView.setTextColor(-10066330);
            textView.setTextSize(2, 13.0f);
        }
        textView.setText(s);
    }

    /**
     * Only stores the value; the rows change after the caller refreshes the list.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}
