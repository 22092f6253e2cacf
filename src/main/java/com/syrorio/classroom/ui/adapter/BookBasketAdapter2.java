/*
 * Shows basket books as rows that swipe open to the left, each with a selection checkbox capped at
 * maxSelection and a delete button. Selection lives in selectedItems, which survives rebinding, so
 * recycled rows take their checked state from it. Each bind sets the cover (portrait or
 * landscape), lock icon, type, level and word count. Checkbox and delete taps go to CheckListener
 * and ItemClickListener, which callers register through the two setters.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;

public class BookBasketAdapter2 extends BaseItemAdapter<BookBasketEntity> {
    /**
     * Books chosen through the checkboxes; contains and remove go by BookBasketEntity equality,
     * and getSelectedItems returns this same list, not a copy.
     */
    private ArrayList<BookBasketEntity> selectedItems = new ArrayList<>();


    private int maxSelection;
    private TeacherEntity teacher;
    private CheckListener checkListener;
    private ItemClickListener itemClickListener;

    public ArrayList<BookBasketEntity> getSelectedItems() {
        return selectedItems;
    }

    public BookBasketAdapter2(Context context, int maxSelection) {
        super(context, R.layout.item_book_basket, new ArrayList<>());
        this.maxSelection = maxSelection;
        // The teacher is read once here, so the lock icons follow the teacher state as it was when
        // the adapter was built.
        teacher = SessionCache.getCurrentTeacher();
    }

    /**
     * Left empty because all binding needs the position and happens in bindItemPosition.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, BookBasketEntity basketEntity) {

    }


    @Override
    protected void bindItemPosition(final BaseViewHolder holder, final BookBasketEntity book, int position) {
        // Swipe settings are applied before the null check, so even a row with no book is set up
        // as a left-swipe menu.
        SwipeMenuView menuView = (SwipeMenuView) holder.itemView;
        menuView.setIos(false).setLeftSwipe(true);
        if (book == null) {
            return;
        }
        final CheckBox checkBox = holder.getView(R.id.cb_item);
        // Recycled rows would keep an earlier row's check mark, so the state is always restored
        // from selectedItems.
        checkBox.setChecked(selectedItems.contains(book));
        checkBox.setOnClickListener(view -> {
            CheckBox cb = (CheckBox) view;
            // The click has already toggled the box, so isChecked is the new state; with
            // maxSelection 5 and five books chosen, a sixth tick shows the dialog, is undone, and
            // the listener gets false.
            if (cb.isChecked()) {
                if (selectedItems.size() < maxSelection) {
                    selectedItems.add(book);
                } else {
                    DialogHelper.showTextDialog(context, 0, "一次最多只能选择5个读本哦～", R.string.ok, true, v -> {
                    });
                    cb.setChecked(false);
                }
            } else {
                selectedItems.remove(book);
            }
            if (checkListener != null) {
                checkListener.onCheckChanged(cb.isChecked(), book, position);
            }
        });
        holder.setText2(R.id.tv_book_name, book.book_name);
        // Comparing through Integer.valueOf avoids unboxing a null orientation; null or any value
        // but 1 takes the landscape branch.
        if (Integer.valueOf(1).equals(book.orientation)) {
            holder.setVisible(R.id.ll_landscape_params, false);
            holder.setVisible(R.id.ll_verticle_params, true);
            holder.loadImage(R.id.iv_vertical_pic, book.pic);
            if (teacher != null) {
                holder.setVisible(R.id.iv_v_lock, teacher.is_active == 0);
            }
        } else {
            holder.setVisible(R.id.ll_landscape_params, true);
            holder.setVisible(R.id.ll_verticle_params, false);
            holder.loadImage(R.id.iv_horizontal_pic, book.pic);
            if (teacher != null) {
                holder.setVisible(R.id.iv_h_lock, teacher.is_active == 0);
            }
        }
        if (TextUtils.isEmpty(book.theme)) {
            holder.setText2(R.id.tv_book_type, "");
        } else {
            holder.setText2(R.id.tv_book_type, "类型: " + book.theme);
        }
        holder.setText2(R.id.tv_book_level, "级别: " + book.cat_name);

        // Subject "1" shows the count with the Chinese character unit, and every other subject
        // shows it with "Words".
        if ("1".equals(book.subject)) {
            holder.setText2(R.id.tv_words_count, book.words_num + " 字");
        } else {
            holder.setText2(R.id.tv_words_count, book.words_num + " Words");
        }
        View deleteView = holder.getView(R.id.iv_delete);
        // The swipe menu is closed only when a listener is set, and the listener then gets the
        // book and its bind-time position.
        deleteView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
                swipeMenuView.quickClose();
                itemClickListener.onItemClick(book, position);
            }
        });
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Despite the name, this registers the checkbox listener, not the delete listener.
     */
    public void setOnItemClickListener(CheckListener listener) {
        this.checkListener = listener;
    }

    public interface CheckListener<T> {
        void onCheckChanged(boolean isChecked, T t, int position);
    }

    public interface ItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
