/*
 * Binds book basket entries into list rows showing cover, name, vocabulary count, theme,
 * assignment count and level, and lets eligible teachers add or remove each book from the basket.
 * Basket membership lives in the LocalDataStore. Each click reads it, toggles it, posts an
 * AccountChangedEvent carrying the adapter's eventType, then redraws the button through
 * updateBasketButton. The current teacher is read once at construction, so later session changes
 * do not alter which rows show the button until a new adapter is built.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.EventTracker;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;

public class BookBasketAdapter extends BasketToggleAdapter<BookBasketEntity> {
    private LocalDataStore dataStore;
    private TeacherEntity teacher;
    private int eventType;
    private EventTracker basketCallback;

    public BookBasketAdapter(Context context, LocalDataStore dataStore, int eventType, EventTracker basketCallback) {
        super(context, R.layout.item_book_basket, new ArrayList<>(), dataStore);
        this.dataStore = dataStore;
        // Cached once and used by bindItem for button visibility; a null teacher hides the button
        // on every row.
        this.teacher = SessionCache.getCurrentTeacher();
        this.eventType = eventType;
        this.basketCallback = basketCallback;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBasketEntity item) {

        // Only orientation 1 selects the portrait holder; null or any other value falls to the
        // landscape holder. Both branches set both holders' visibility, so a recycled row never
        // shows two covers.
        if(item.orientation!=null&&item.orientation==1){
            holder.setVisible(R.id.holder_portrait,true);
            holder.setVisible(R.id.holder_landscape,false);
            holder.loadImage(R.id.iv_portrait_picture, item.pic);
            holder.setVisible(R.id.portrait_tick, item.is_publish==1);
            holder.setVisible(R.id.portrait_lock, item.is_locked!=null&&item.is_locked==1);
        }else {
            holder.setVisible(R.id.holder_portrait,false);
            holder.setVisible(R.id.holder_landscape,true);
            holder.loadImage(R.id.iv_picture, item.pic);
            holder.setVisible(R.id.landscape_tick, item.is_publish==1);
            holder.setVisible(R.id.iv_lock, item.is_locked!=null&&item.is_locked==1);
        }
        holder.setText2(R.id.tv_book_name, item.book_name);
        holder.setText2(R.id.tv_words, TextUtils.concat("词汇量：" + item.words_num));
        TextView btnFavor = (TextView) holder.getView(R.id.btn_favor);
        if (teacher != null) {
            // 仅对已激活、角色为 0 且学科为 "3" 的教师显示
            boolean show = teacher.is_active != 0
                    && teacher.currentRole == 0
                    && "3".equals(teacher.subject_id);
            // INVISIBLE rather than GONE keeps the button's space in the row whether or not it is
            // shown.
            btnFavor.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            btnFavor.setVisibility(View.INVISIBLE);
        }

        updateBasketButton(btnFavor, item.bid);
        // The listener is replaced on each bind, so it acts on the item currently bound. Only
        // adding is tracked, but both adding and removing post the event and refresh the button.
        btnFavor.setOnClickListener(v -> {
            if (!dataStore.hasBasketBook(item.bid)) {
                dataStore.saveBasketBook(item);
                basketCallback.trackEvent(context,"读本推荐页--加入作业筐");
            } else {
                dataStore.deleteBasketBooksByBid(item.bid);
            }
            EventBus.getDefault().post(new AccountChangedEvent(eventType));
            updateBasketButton(btnFavor, item.bid);
        });


        holder.setText2(R.id.tv_book_theme, item.theme);
        TextView tv_book_age_range = (TextView) holder.getView(R.id.tv_book_age_range);
        // Html.fromHtml colours only the count. For example, publish_count 5 renders the 5 in
        // #FF7400 between plain text; the level line below does the same with cat_name.
        tv_book_age_range.setText(Html.fromHtml(new StringBuffer().
                append("同年级教师布置过 ").
                append("<font color=#FF7400>")
                .append(item.publish_count + "</font> 次")
                .toString()));
        TextView tv_book_progress = (TextView) holder.getView(R.id.tv_book_progress);
        tv_book_progress.setText(Html.fromHtml(new StringBuffer().
                append("级别：").
                append("<font color=#FF7400>")
                .append(item.cat_name + "</font>")
                .toString()));
    }
}
