/*
 * Lists error categories, each with a selection icon and, when the item has recorded error words,
 * a visible field showing them. An item counts as marked when isCheck is set or error_words is
 * non-empty, and binding sets isCheck whenever words exist. Taps on the words field report the
 * row's adapter position to the listener given at construction.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.QuestionEntity;

public class QuestionErrorAdapter extends BaseItemAdapter<QuestionEntity> {
    public QuestionErrorAdapter(Context context, List<QuestionEntity> list, OnErrorClickListener listener) {
        super(context, R.layout.item_qurstion_error, list);
        errorClickListener = listener;
    }

    OnErrorClickListener errorClickListener;


    /**
     * Stops at the first item that is checked or has error words; returns false for an empty list
     * or when no item qualifies.
     */
    public boolean hasErrors() {
        boolean hasErrors = false;
        for(int i = 0 ;i < getItems().size() ;i ++){
            if (getItems().get(i).isCheck || !TextUtils.isEmpty(getItems().get(i).error_words)){
                hasErrors = true;
                break;
            }
        }
        return hasErrors;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QuestionEntity item) {
        holder.setText2(R.id.tv_error, item.error_name);

        TextView tv_error = holder.getView(R.id.tv_error);
        // The unselected icon shows only when the item is neither checked nor has words.
        if (!item.isCheck && TextUtils.isEmpty(item.error_words)){
            tv_error.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bt_not_slect,0,0,0);
        }else {
            tv_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select,0,0,0);
        }

        if (!TextUtils.isEmpty(item.error_words)) {
            holder.setText2(R.id.edt_qurstion_forget, item.error_words);

            holder.setVisible(R.id.edt_qurstion_forget, true);

            // Binding changes the item itself, and nothing in this adapter sets isCheck back to
            // false.
            item.isCheck = true;
        } else {
            holder.setVisible(R.id.edt_qurstion_forget, false);

        }
        holder.setOnClickListener2(R.id.edt_qurstion_forget, v -> {
            // The position is read at click time; the listener is called without a null check, so
            // the constructor must receive a non-null one.
            errorClickListener.onErrorClick(holder.getAdapterPosition());
        });
    }

    public interface OnErrorClickListener {
        void onErrorClick(int position);
    }
}
