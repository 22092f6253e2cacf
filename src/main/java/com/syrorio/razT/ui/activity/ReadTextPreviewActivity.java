/*
 * Previews a book's text and word list. The BookDetailEntity arrives through the "bookDetail"
 * intent extra written by start. When it is present, initViews shows the title in bold and asks
 * the presenter for the book's word card. showWord then builds a flat list of typed LogoutEvent
 * items, an optional word block followed by a page-count item and one item per page, and hands it
 * to MultiTypeReadAdapter.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.MultiTypeReadAdapter;
import com.syrorio.razT.presenter.WordCardPresenter;
import com.syrorio.razT.ui.bean.LogoutEvent;
import com.syrorio.razT.view.WordView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookPagesEntity;
import raz.syrorio.razcommonlib.entity.BookWordEntity;

/**
 * 阅读文本
 **/
public class ReadTextPreviewActivity extends BaseLoadingActivity implements WordView {

    @BindView(R.id.tv_book_name)
    TextView tvBookName;

    @BindView(R.id.rv_text_container)
    RecyclerView rvTextContainer;

    private BookDetailEntity bookDetail;

    private MultiTypeReadAdapter adapter;

    @Inject
    WordCardPresenter presenter;

    /**
     * Builds the launch intent for this screen. The "bookDetail" key must match the one initViews
     * reads back.
     */
    public static void start(Context context, BookDetailEntity entity) {
        Intent intent = new Intent(context, ReadTextPreviewActivity.class);
        intent.putExtra("bookDetail", entity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_read;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("预览文本与词汇");
        // getParcelableExtra returns null when the extra is missing. The check below guards that
        // case.
        bookDetail = getIntent().getParcelableExtra("bookDetail");

        // Without book details, the title and list are left empty and no word card is requested.
        if (bookDetail == null) {
            return;
        }

        //加粗
        tvBookName.setPaintFlags(tvBookName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

        tvBookName.setText(bookDetail.book_name);
        rvTextContainer.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadWordCard(bookDetail.bid);
    }

    @Override
    public void showWord(BookWordEntity entity) {
        showWords(entity);
    }

    /**
     * Rebuilds the whole list and a new adapter on every call. It depends on bookDetail being
     * non-null, which holds because loadWordCard is only requested after that check.
     */
    private void showWords(BookWordEntity entity) {
        List<LogoutEvent> list = new ArrayList<>();
        boolean showWord = false;
        // The word block is added only when the entity exists and at least one of its two word
        // lists has items. The same flag is passed to the adapter. Both lists must be non-null
        // whenever entity is non-null.
        if (entity != null && (entity.frequency_words_list.size() > 0 || entity.story_words_list.size() > 0)) {
            showWord = true;
            list.add(new LogoutEvent(LogoutEvent.TYPE_3, entity));
        }

        // Example: with 2 story words and 5 pages, the list holds 1 word item, 1 page-count item
        // carrying 5, then 5 page items, for 7 in total.
        list.add(new LogoutEvent(LogoutEvent.TYPE_1, bookDetail.bookpages.size()));

        for (BookPagesEntity page : bookDetail.bookpages) {
            list.add(new LogoutEvent(LogoutEvent.TYPE_2, page));
        }

        adapter = new MultiTypeReadAdapter(this, list, showWord);

        rvTextContainer.setAdapter(adapter);
    }
}
