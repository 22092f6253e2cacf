/*
 * Lists bookshelf entries as left-swipe rows that show title, cover, formatted time, a lock icon
 * and a delete button. The lock and the tap on the row both depend on the book's subject and on
 * the teacher fetched once in the constructor. For subject "3" an active teacher opens the book
 * detail page, and for subject "1" full Chinese access opens the Chinese detail page. Otherwise a
 * tap shows a certification or access dialog. Deletes are passed to the registered
 * ItemClickListener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.ValidateActivity;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class BookListAdapter2 extends BaseItemAdapter<BookBean> {
    private ItemClickListener itemClickListener;
    private TeacherEntity teacher;

    public BookListAdapter2(Context context) {
        super(context, R.layout.item_book_list, new ArrayList<>());
        new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                ValidateActivity.start(BookListAdapter2.this.context);
            }

            @Override
            public void onSecondButton() {

            }
        };
        // The teacher is taken once at construction, and both access checks and the click handlers
        // use this snapshot.
        teacher = SessionCache.getCurrentTeacher();
    }

    // 是否拥有语文全部权限
    private boolean hasFullChineseAccess() {
        return teacher != null && teacher.is_active == 1 && teacher.is_b_terminal == 1;
    }

    // 教师是否已激活
    private boolean isActiveTeacher() {
        return teacher != null && teacher.is_active == 1;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBean book) {

    }

    @Override
    protected void bindItemPosition(BaseViewHolder holder, final BookBean book, final int position) {
        // The row view is a SwipeMenuView; it is set to left swipe before the null check, so empty
        // rows are set up too.
        SwipeMenuView menuView = (SwipeMenuView) holder.itemView;
        menuView.setIos(false).setLeftSwipe(true);
        if (book == null) {
            return;
        }
        holder.setText2(R.id.tv_book_name, book.book_name);
        holder.loadImage(R.id.iv_book, book.pic);
        // The book time is shown in the pattern year-month-day, two spaces, hour:minute.
        holder.setText2(R.id.tv_time, TimeFormatUtil.formatTimestamp(book.time, "yyyy-MM-dd  HH:mm"));
        View vBookBg = holder.getView(R.id.ll_book_bg);
        // Only subjects "3" and "1" can show the lock. For other subjects it is hidden, and a
        // tap does nothing.
        if ("3".equals(book.subject)) {
            holder.setVisible(R.id.iv_lock_box, !isActiveTeacher());
        } else if ("1".equals(book.subject)) {
            holder.setVisible(R.id.iv_lock_box, !hasFullChineseAccess());
        } else {
            holder.setVisible(R.id.iv_lock_box, false);
        }

        View deleteView = holder.getView(R.id.iv_delete);
        // Deletion is left to the listener; with none set, the tap does nothing.
        deleteView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(book, position);
            }
        });
        vBookBg.setOnClickListener(v -> {
            // A subject "3" book opens only for an active teacher; otherwise auth_status 1 shows
            // the pending-review dialog, and a null teacher or any other status shows the
            // certification dialog.
            if ("3".equals(book.subject)) {
                if (isActiveTeacher()) {
                    BookDetailActivity.start(context, book.bid, book.orientation, "bookstore");
                } else {
                    // auth_status is checked for null before being compared with 1, so a missing
                    // status does not fail on unboxing.
                    if (teacher != null && teacher.auth_status != null && teacher.auth_status == 1) {
                        DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                    } else {
                        DialogHelper.showCertificationDialog(context);
                    }
                }
            } else if ("1".equals(book.subject)) {
                // Chinese books need both is_active and is_b_terminal set to 1; if either is
                // missing, a message dialog is shown instead of the detail page.
                if (hasFullChineseAccess()) {
                    BookDetailChineseActivity.start(context, book.bid, "bookstore");
                } else {
                    DialogHelper.showMessage(context);
                }
            }
        });

    }


    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
