/*
 * Shows the end-of-book page for the book passed in the Intent. The cover appears in a portrait or
 * landscape frame chosen by the book's orientation, and a horizontal row of books loaded for this
 * book's id fills in when BookGridPresenter calls showBookGrid. In initViews the Intent is read
 * before refreshCover and loadBooks use bookDetail. Tapping the cover closes this page and reopens
 * ChReadActivity for the same book; tapping a row item opens that book, or shows a message dialog
 * if it is locked.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SpacingItemDecoration;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.BookGridPresenter;
import com.syrorio.razT.view.BookGridView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BookAdapter;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

/**
 * 中文结课页
 */

public class ChEndActivity extends BaseLoadingActivity implements BookGridView, BaseItemAdapter.OnItemClickListener {

        @BindView(R.id.cl_portrait)
        View clPortrait;
        @BindView(R.id.cl_landscape)
        View clLandscape;
        @BindView(R.id.iv_port_play)
        View ivPortPlay;
        @BindView(R.id.tv_port_repeat)
        ImageView tvPortRepeat;
        @BindView(R.id.riv_portrait_pic)
        ImageView rivPortraitPic;
        @BindView(R.id.iv_land_play)
        View ivLandPlay;
        @BindView(R.id.tv_land_repeat)
        ImageView tvLandRepeat;
        @BindView(R.id.riv_landscape_pic)
        ImageView rivLandscapePic;
        @Inject
        BookGridPresenter presenter;
        @BindView(R.id.rv_items)
        RecyclerView recyclerView;

        /**
         * Filled through showBookGrid and read back by position in onItemClick.
         */
        BookAdapter adapter;
        /**
         * Set only from the "book_detail" Intent extra. refreshCover, loadBooks and the cover
         * click all dereference it, so the activity must be started through start().
         */
        BookDetailEntity bookDetail;

        @Override
        public int getLayoutId() {
                return R.layout.activity_ch_end;
        }

        @Override
        public void initInjector() {
                appComponent.inject(ChEndActivity.this);
        }

        @Override
        protected void initViews() {
                presenter.attachView(this);
                setStatusBarFlags(true, false);
                SessionCache.getCurrentTeacher();
                loadIntentData();
                refreshCover();
                adapter = new BookAdapter(context);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Gap between items: the screen width minus two 30 dp margins and three 79 dp
                // items, split into four parts. If dp2px(30) returns 90 and dp2px(79) returns 237
                // on a 1080-wide screen, (1080 - 180 - 711) / 4 = 47.25, which is truncated to 47.
                int spaceW = (int) ((ScreenUtil.screenWidth - ScreenUtil.dp2px(30.0F) * 2 - ScreenUtil.dp2px(79.0F) * 3) / 4.0f);
                // On a screen too narrow for three items the gap is zero or negative, and no
                // decoration is added.
                if (spaceW > 0) {
                        recyclerView.addItemDecoration(new SpacingItemDecoration(spaceW).enableStartOffset().enableEndOffset());
                }
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
                // The id is sent as a string, and the list comes back through showBookGrid.
                presenter.loadBooks(bookDetail.bid + "");
        }

        private void refreshCover() {
                // Only orientation 1 gets the portrait frame; every other value falls through to
                // landscape. Exactly one frame is visible, and only its image view gets the
                // picture.
                if (bookDetail.orientation == 1) {
                        clPortrait.setVisibility(View.VISIBLE);
                        clLandscape.setVisibility(View.GONE);
                        ImageLoader2.loadImage(context, bookDetail.pic, rivPortraitPic);
                } else {
                        clPortrait.setVisibility(View.GONE);
                        clLandscape.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, bookDetail.pic, rivLandscapePic);
                }
        }

        @Override
        public void showBookGrid(List<BookBean> items) {
                adapter.replaceItems(items);
        }

        @OnClick({R.id.iv_close, R.id.cl_landscape, R.id.cl_portrait})
        public void click(View view) {
                switch (view.getId()) {
                        case R.id.iv_close:
                                finish();
                                break;
                        // Both cover frames replay the book: this page is closed and a new
                        // ChReadActivity is started with the same bookDetail.
                        case R.id.cl_landscape:
                        case R.id.cl_portrait:
                                finish();
                                ChReadActivity.start(context, bookDetail);
                                break;
                }
        }

        private void loadIntentData() {
                bookDetail = getIntent().getParcelableExtra("book_detail");
        }

        @Override
        public void onItemClick(View view, int position) {
                BookBean item = adapter.getItem(position);
                // An is_locked of 0 opens the book's detail page with the source tag "bookstore";
                // any other value shows the message dialog instead.
                if (item.is_locked == 0) {
                        BookDetailChineseActivity.start(this, item.bid, "bookstore");
                } else {
                        DialogHelper.showMessage(this);
                }
        }

        /**
         * Writes the key that loadIntentData reads; the entity travels as a Parcelable.
         */
        public static void start(Context context, BookDetailEntity bookDetail) {
                context.startActivity(new Intent(context, ChEndActivity.class)
                        .putExtra("book_detail", bookDetail));
        }
}
