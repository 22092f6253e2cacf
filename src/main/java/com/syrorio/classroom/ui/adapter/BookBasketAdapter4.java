/*
 * Shows books grouped under section titles by filling one flat book list from a list of sections
 * and keeping the section boundaries beside it. setPhonics appends the books and records where
 * each section ends. getItemId2 maps a flat position back to a section index, which
 * bindHeaderViewHolder uses to pick the title. bindItem uses the recorded ends to hide the divider
 * on the first row of a section. A basket-button click only asks dataStore whether the book is
 * stored and passes the wanted state to basketChangeListener, so the caller does any writing.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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

/**
 * Same section layout as SelectableBookBasketAdapter, but a basket click only reports to basketChangeListener
 * and leaves the store alone.
 */
public class BookBasketAdapter4 extends BasketToggleAdapter<BookBasketEntity> implements ItemBinder<BaseViewHolder> {
    private List<PhonicsEntity> sections = new ArrayList<>();
    /**
     * Flat index of each section's last book, kept as strings so bindItem can test a row with
     * contains().
     */
    private List<String> sectionEnds = new ArrayList<>();
    private LocalDataStore dataStore;
    private TeacherEntity teacher;

    public BookBasketAdapter4(Context context, LocalDataStore dataStore) {
        super(context, R.layout.item_basic_book_list, new ArrayList<BookBasketEntity>(), dataStore);
        this.dataStore = dataStore;
        // The teacher is fetched once here, and bindItem reuses this reference instead of asking
        // SessionCache again.
        this.teacher = SessionCache.getCurrentTeacher();
    }

    /**
     * Sums the book counts of sections 0 through sectionIndex inclusive. For sections of 3 and 2
     * books, index 0 gives 3 and index 1 gives 5. A sectionIndex of -1 gives 0.
     */
    private int getCumulativeCount(int sectionIndex) {
        int count = 0;
        for (int index = 0; index <= sectionIndex; index++) {
            count += sections.get(index).list.size();
        }
        return count;
    }

    /**
     * Replaces the section list, appends every section's books to items in order, and records the
     * flat index of each section's last book. Starting from no items, sections of 3 and 2 books
     * put books at 0 to 4 and record "2" and "4". It ends with a full refresh.
     */
    public void setPhonics(List<PhonicsEntity> phonics) {
        this.sections.clear();
        this.sections.addAll(phonics);
        for (PhonicsEntity phonic : phonics) {
            this.items.addAll(phonic.list);
            sectionEnds.add(String.valueOf(this.items.size() - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * A position past the running total of all sections maps to the last section. Otherwise the
     * first section whose running total is at least the position wins. With sections of 3 and 2
     * books, position 1 gives 0 and position 4 gives 1.
     */
    @Override
    public long getItemId2(int position) {
        if (position > getCumulativeCount(this.sections.size() - 1)) {
            return this.sections.size() - 1;
        }
        for (int index = 0; index < this.sections.size(); index++) {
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
        String sectionTitle = this.sections.get((int) getItemId2(position)).section;
        TextView titleTextView = holder.getView(R.id.mTitleTxt);
        titleTextView.setText(sectionTitle);
        // mutate() gives this view its own drawable state, so recoloring it does not spread to
        // other views built from the same resource. The cast needs the title background to be a
        // GradientDrawable.
        GradientDrawable bg = (GradientDrawable) titleTextView.getBackground().mutate();
        bg.setColor(0xffffa482);
        titleTextView.setBackgroundDrawable(bg);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBasketEntity entity) {
        // orientation 1 picks the vertical views with their own image and flags; null or any other
        // value picks the horizontal ones. Both branches set both roots, so a recycled row never
        // shows both.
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
        // The button is shown only for an active teacher whose currentRole is 0 and whose
        // subject_id is "3". INVISIBLE rather than GONE keeps its space in the row, and it is
        // still bound and given a click handler.
        if (teacher != null) {
            basketButton.setVisibility(teacher.is_active != 0 && teacher.currentRole == 0 && "3".equals(teacher.subject_id) ? View.VISIBLE : View.INVISIBLE);
        } else {
            basketButton.setVisibility(View.INVISIBLE);
        }
        updateBasketButton(basketButton, entity.bid);
        // Reports the wanted state (true when the book is not yet stored) and changes nothing
        // itself. basketChangeListener is called without a null check, so it must be set before any click.
        basketButton.setOnClickListener(v -> {
            if (!this.dataStore.hasBasketBook(entity.bid)) {
                basketChangeListener.onBasketChanged(true, holder.getAdapterPosition(), entity);
            } else {
                basketChangeListener.onBasketChanged(false, holder.getAdapterPosition(), entity);
            }
            updateBasketButton(basketButton, entity.bid);

        });
        // A row whose previous position is a recorded section end starts a new section and drops
        // its divider. With ends "2" and "4", row 3 has no divider while row 0 keeps one.
        if (this.sectionEnds.contains(String.valueOf(holder.getAdapterPosition() - 1))) {
            holder.setVisible(R.id.divider, false);
        } else {
            holder.setVisible(R.id.divider, true);
        }
    }
}
