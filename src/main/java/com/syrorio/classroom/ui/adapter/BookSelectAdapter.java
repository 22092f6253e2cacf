/*
 * Binds BookBean items into list rows with a cover, a name, a type label, a level label and an
 * edit-mode checkbox. The cover layout is chosen per row by subject or orientation, and the
 * checkbox state is read from the shared LocalDataStore basket on every bind. Clicking the
 * checkbox only reports the new checked state, the position and the book to the registered
 * OnItemCheckListener; this adapter does not change the basket itself. The teacher is read once in
 * the constructor and decides the wording of the level label.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class BookSelectAdapter extends BaseItemAdapter<BookBean> {

    private boolean editMode;

    private OnItemCheckListener checkListener;

    private LocalDataStore basket;

    private TeacherEntity teacher;

    public BookSelectAdapter(Context context, LocalDataStore basket) {
        super(context, R.layout.book_select_item, new ArrayList<BookBean>());

        this.basket = basket;
        // Captured once, so a teacher change after construction is not seen by this adapter.
        this.teacher = SessionCache.getCurrentTeacher();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBean data) {

        // Subject "1" forces the portrait layout whatever the orientation; otherwise orientation 1
        // chooses it and any other value uses the landscape layout. The latest badge is shown in
        // both branches regardless of is_new.
        if ("1".equals(data.subject) || data.orientation == 1){
            holder.setVisible(R.id.layout_book_portrait, true);
            holder.setVisible(R.id.item_layout_book_landscape, false);

            holder.loadImage(R.id.cover_iv, data.pic);
            holder.setVisible(R.id.lock_iv, data.is_locked == 1);
            holder.setVisible(R.id.show_iv, data.is_publish == 1);
            holder.setVisible(R.id.latest_iv, true);
        }else {
            holder.setVisible(R.id.layout_book_portrait, false);
            holder.setVisible(R.id.item_layout_book_landscape, true);

            holder.loadImage(R.id.cover_iv2, data.pic);
            holder.setVisible(R.id.lock_iv2, data.is_locked == 1);
            holder.setVisible(R.id.show_iv2, data.is_publish == 1);
            holder.setVisible(R.id.latest_iv2, true);
        }

        holder.setText2(R.id.txt_book_name, data.book_name);
        // An empty or null theme shows a fixed placeholder after the type prefix instead of the
        // text "null".
        if(TextUtils.isEmpty(data.theme)){
            holder.setText2(R.id.txt_book_type, "类型：暂无");
        }else {
            holder.setText2(R.id.txt_book_type, "类型："+ data.theme);
        }
        // The divider is hidden only when the adapter position equals items.size(); with 5 items
        // that is adapter position 5, and every other row keeps its divider.
        if (holder.getAdapterPosition() == items.size()){
            holder.setVisible(R.id.divideLine, false);
        }else {
            holder.setVisible(R.id.divideLine, true);
        }

        // For subject_id "3" a suffix is appended to cat_name; a null teacher or any other subject
        // shows cat_name as it is.
        if(teacher != null && "3".equals(teacher.subject_id)){
            holder.setText2(R.id.txt_level, data.cat_name + "级别");
        }else {
            holder.setText2(R.id.txt_level, data.cat_name);
        }

        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_check);
        // Checked state comes from the basket rather than from the row, so recycled rows always
        // match the store.
        checkBox.setChecked(basket.hasBasketBook(data.bid));

        // The checkbox has already toggled itself when onClick fires, so isChecked() gives the new
        // value.
        checkBox.setOnClickListener(v -> {
            if (checkListener != null)
                checkListener.onCheckChanged(((CheckBox)v).isChecked(), holder.getAdapterPosition(), data);
        });

        checkBox.setVisibility(editMode? View.VISIBLE : View.GONE);
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public interface OnItemCheckListener{
        void onCheckChanged(boolean isChecked, int position, BookBean data);
    }

    /**
     * Registers the checkbox listener used above, whatever the method name suggests.
     */
    public void setOnItemClickListener(OnItemCheckListener checkListener){
        this.checkListener = checkListener;
    }
}
