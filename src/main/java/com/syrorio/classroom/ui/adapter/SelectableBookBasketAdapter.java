/*
 * Shows books grouped under section titles and lets the user add a book to the basket in
 * localDataStore or remove it. setPhonics flattens the sections into items and records where each
 * one ends. getItemId2 turns a flat position into a section index for the header title. bindItem
 * draws the book in one of two layouts and hides the divider where a section begins. A basket
 * click writes the change to the store itself, redraws the button, and then reports the stored
 * state to basketChangeListener if one is set.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.PhonicsEntity;

public class SelectableBookBasketAdapter extends BasketToggleAdapter<BookBasketEntity> implements ItemBinder<BaseViewHolder> {
    private List<PhonicsEntity> phonics = new ArrayList<>();
    /**
     * Flat index of the last book in each section, kept as strings so bindItem can test membership
     * with contains().
     */
    private List<String> sectionEnds = new ArrayList<>();
    /**
     * Read when the adapter is created and reused for every bind.
     */
    private TeacherEntity teacher = SessionCache.getCurrentTeacher();
    private LocalDataStore localDataStore;

    public SelectableBookBasketAdapter(Context context, LocalDataStore localDataStore) {
        super(context, R.layout.item_basic_book_list, new ArrayList<BookBasketEntity>(), localDataStore);
        this.localDataStore = localDataStore;
    }

    /**
     * Running total of books in sections 0 to sectionIndex inclusive. Sections of 4 and 1 books
     * give 4 for index 0 and 5 for index 1.
     */
    private int getCumulativeCount(int sectionIndex) {
        int count = 0;
        for (int index = 0; index <= sectionIndex; index++) {
            count += phonics.get(index).list.size();
        }
        return count;
    }

    /**
     * Appends each section's books to items and records the last flat index after each section.
     * Starting empty, sections of 4 and 1 books record "3" and "4". It ends with a full refresh.
     */
    public void setPhonics(List<PhonicsEntity> phonics) {
        this.phonics.clear();
        this.phonics.addAll(phonics);
        for (PhonicsEntity phonic : phonics) {
            this.items.addAll(phonic.list);
            sectionEnds.add(String.valueOf(this.items.size() - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * A position past the grand total returns the last section. Otherwise the result is the first
     * section whose running total reaches the position. With sections of 4 and 1 books, position 2
     * gives 0 and position 5 gives 1.
     */
    @Override
    public long getItemId2(int position) {
        if (position > getCumulativeCount(this.phonics.size() - 1)) {
            return this.phonics.size() - 1;
        }
        for (int index = 0; index < this.phonics.size(); index++) {
            if (position <= getCumulativeCount(index)) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View itemView = inflateView(R.layout.list_head_layout, parent);
        return new BaseViewHolder(this.context, itemView);
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder holder, int position) {
        PhonicsEntity phonic = this.phonics.get((int) getItemId2(position));
        holder.setText2(R.id.mTitleTxt, phonic.section);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBasketEntity entity) {
        // orientation 1 uses the vertical views and their flags; null or any other value uses the
        // horizontal ones. Both branches set both roots, so a recycled row never shows both.
        if (entity.orientation != null && entity.orientation == 1) {
            holder.setVisible(R.id.root_view_vetical, true);
            holder.setVisible(R.id.root_view_horizontal, false);
            holder.loadImage(R.id.pic_vetical, entity.pic);
            holder.setVisible(R.id.ic_bookLibrary, entity.is_publish == 1);
            holder.setVisible(R.id.ic_resourceLocked, entity.is_locked == 1);
        } else {
            holder.setVisible(R.id.root_view_vetical, false);
            holder.setVisible(R.id.root_view_horizontal, true);
            holder.loadImage(R.id.pic, entity.pic);
            holder.setVisible(R.id.purchaseFlag, entity.is_publish == 1);
            holder.setVisible(R.id.lockedFlag, entity.is_locked == 1);
        }
        holder.setText2(R.id.name, entity.book_name);
        holder.setText2(R.id.wordsNum, TextUtils.concat(String.valueOf(entity.words_num), " words"));
        TextView basketButton = holder.getView(R.id.toggleButton);
        // Shown only for an active teacher with currentRole 0 and subject_id "3". INVISIBLE keeps
        // the button's space in the row.
        if (teacher != null) {
            basketButton.setVisibility(teacher.is_active != 0 && teacher.currentRole == 0 && "3".equals(teacher.subject_id) ? View.VISIBLE : View.INVISIBLE);
        } else {
            basketButton.setVisibility(View.INVISIBLE);
        }
        updateBasketButton(basketButton, entity.bid);
        // The store is written first and then read again, so basketChangeListener gets the state after the
        // change.
        basketButton.setOnClickListener(v -> {
            // Saves the book when its bid is absent from the store and removes it by bid
            // otherwise, so each click toggles the stored state.
            if (!this.localDataStore.hasBasketBook(entity.bid)) {
                this.localDataStore.saveBasketBook(entity);
            } else {
                this.localDataStore.deleteBasketBooksByBid(entity.bid);
            }
            updateBasketButton(basketButton, entity.bid);
            if (basketChangeListener != null) {
                basketChangeListener.onBasketChanged(this.localDataStore.hasBasketBook(entity.bid), holder.getAdapterPosition(), entity);
            }
        });
        // A row right after a recorded section end is the first of its section and hides its
        // divider. With ends "3" and "4", row 4 hides it.
        if (this.sectionEnds.contains(String.valueOf(holder.getAdapterPosition() - 1))) {
            holder.setVisible(R.id.divider, false);
        } else {
            holder.setVisible(R.id.divider, true);
        }
    }

}
