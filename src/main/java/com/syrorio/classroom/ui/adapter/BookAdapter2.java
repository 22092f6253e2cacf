/*
 * Binds BookBean rows in one of two modes chosen by the type string given at construction. The
 * value "3" selects a full row: cover, flags, name, level, word count, theme, description and a
 * basket toggle. Any other value selects a compact row with only the cover, flags and book name.
 * In both modes the book's orientation decides whether the horizontal or the vertical cover layer
 * is shown. The current teacher is read once in the constructor and controls whether the basket
 * button is visible.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.SessionCache;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class BookAdapter2 extends BasketToggleAdapter<BookBean> {

    /**
     * Read once at construction, so a later change of the current teacher is not seen by this
     * adapter.
     */
    private TeacherEntity teacher;

    private String type; // 视图模式: 缩略图或全信息

    /**
     * Holds the same store passed to the superclass, whose own field is private.
     */
    private LocalDataStore basketHelper2;

    public BookAdapter2(Context context, int layId, String type, LocalDataStore helper) {
        super(context, layId, helper);
        this.type = type;
        basketHelper2 = helper;
        teacher = SessionCache.getCurrentTeacher();
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, BookBean item) {
        if (item == null) return;
        if ("3".equals(type)) { //全信息模式
            bindBookFull(baseViewHolder, item);
        } else { //缩略图模式
            bindBookCompact(baseViewHolder, item);
        }
    }

    ///
    /// 全信息模式
    ///
    private void bindBookFull(BaseViewHolder baseViewHolder, BookBean item) {
        // Each branch also hides the other layer, because a holder recycled from a book of the
        // other orientation would otherwise show both.
        if (item.orientation == 1) { // 横版书籍可见
            baseViewHolder.setVisible(R.id.layer_horizontal,true);
            baseViewHolder.setVisible(R.id.layer_vertical,false);

            // Each flag icon shows only when its value is exactly 1; any other value hides it.
            baseViewHolder.setVisible(R.id.iv_horizontal_is_locked,item.is_locked==1);
            baseViewHolder.loadImage(R.id.iv_horizontal_book_shadow,item.pic );
            baseViewHolder.setVisible(R.id.iv_horizontal_is_new,item.is_new==1);
            baseViewHolder.setVisible(R.id.iv_horizontal_is_show,item.is_publish==1);
        } else {
            baseViewHolder.setVisible(R.id.layer_horizontal,false);
            baseViewHolder.setVisible(R.id.layer_vertical,true);

            baseViewHolder.setVisible(R.id.iv_vertical_is_locked,item.is_locked==1);
            baseViewHolder.loadImage(R.id.iv_vertical_book_shadow,item.pic);
            baseViewHolder.setVisible(R.id.iv_vertical_is_new,item.is_new==1);
            baseViewHolder.setVisible(R.id.iv_vertical_is_show,item.is_publish==1);
        }


        TextView tv_bookCat_name = baseViewHolder.getView(R.id.tv_bookCat_name);
        //绘本名称
        if (!TextUtils.isEmpty(item.name)){
            // The name and the description are parsed as HTML, so markup in them is rendered. When
            // either is empty it is cleared, so a recycled row does not keep old text.
            tv_bookCat_name.setText(Html.fromHtml(item.name));
        } else {
            tv_bookCat_name.setText("");
        }
        baseViewHolder.setText2(R.id.tv_level,TextUtils.concat("级别"+item.cat_name)); //级别
        baseViewHolder.setText2(R.id.tv_book_words,"词汇量："+item.words_num);  //词汇量
        baseViewHolder.setText2(R.id.tv_book_theme,item.theme);    //主题

        TextView btnBasket = baseViewHolder.getView(R.id.btn_add_basket);
        if (teacher != null) {

            // Shown only when the teacher is active, currentRole is 0 and subject_id is "3".
            // INVISIBLE, rather than GONE, keeps the button's space in the layout.
            btnBasket.setVisibility(teacher.is_active != 0 && teacher.currentRole == 0 && "3".equals(teacher.subject_id) ? View.VISIBLE : View.INVISIBLE);
        } else {
            btnBasket.setVisibility(View.INVISIBLE);
        }

        // The button is styled from the store on every bind, whether or not it is visible.
        updateBasketButton(btnBasket, item.bid);
        // Membership is checked before the listener runs, so isAdd reflects the state before the
        // toggle. The button is then restyled from the store, so it changes only if the listener
        // updated the store. basketChangeListener must be set before a full-mode row is clicked.
        btnBasket.setOnClickListener(v -> {
            if (!basketHelper2.hasBasketBook(item.bid)) {
                basketChangeListener.onBasketChanged(true, baseViewHolder.getAdapterPosition(), BookBasketEntity.bookBean2BookBasket(item));
            } else {
                basketChangeListener.onBasketChanged(false, baseViewHolder.getAdapterPosition(), BookBasketEntity.bookBean2BookBasket(item));
            }
            updateBasketButton(btnBasket, item.bid);
        });
        TextView tv_book_briefdes =  baseViewHolder.getView(R.id.tv_book_briefdes);
        //简介
        if (!TextUtils.isEmpty(item.brief_des)){
            tv_book_briefdes.setText(Html.fromHtml(item.brief_des));
        } else {
            tv_book_briefdes.setText("");
        }
    }

    ///
    /// 缩略图模式
    ///
    private void bindBookCompact(BaseViewHolder baseViewHolder, BookBean item) {
        // Compact mode has no publish flag and shows book_name as plain text, not the HTML name.
        if (item.orientation == 1) {
            baseViewHolder.setVisible(R.id.layer_horizontal,true);
            baseViewHolder.setVisible(R.id.layer_vertical,false);
            baseViewHolder.setVisible(R.id.iv_horizontal_is_locked,item.is_locked==1);
            baseViewHolder.loadImage(R.id.iv_horizontal_book_shadow,item.pic);
            baseViewHolder.setVisible(R.id.iv_horizontal_is_new,item.is_new==1);
        } else {
            baseViewHolder.setVisible(R.id.layer_horizontal,false);
            baseViewHolder.setVisible(R.id.layer_vertical,true);

            baseViewHolder.setVisible(R.id.iv_vertical_is_locked,item.is_locked==1);
            baseViewHolder.loadImage(R.id.iv_vertical_book_shadow,item.pic);
            baseViewHolder.setVisible(R.id.iv_vertical_is_new,item.is_new==1);
        }

        // 名称
        baseViewHolder.setText2(R.id.tv_bookCat_name,item.book_name);
    }
}
