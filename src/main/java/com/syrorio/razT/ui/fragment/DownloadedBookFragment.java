/*
 * Shows the books recorded as downloaded in a pull-to-refresh list and lets the user delete them.
 * initView builds the state helper and adapters first, then loadDownloadedBooks fills the list
 * from the LocalDataStore via DownloadManager, and subscribeBookEvents listens on the EventBus for
 * new downloads and adds them at the top. Both paths share the BookListAdapter2 items and the
 * StateLayoutHelper, which switches between loading, content and the empty/error view. The
 * subscription is held in disposables and disposed in onDestroyView.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.classroom.ui.adapter.BookListAdapter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.event.BookDownloadedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

public class DownloadedBookFragment extends BaseLRecycleViewFragment implements BookListAdapter2.ItemClickListener<BookBean> {
    private BookListAdapter2 bookAdapter;
    LRecyclerViewAdapter recyclerAdapter;

    @Inject
    LocalDataStore downloadRepository;
    @Inject
    AppPreferences bookStore;

    private CompositeDisposable disposables;

    /**
     * Working list rebuilt on every load and handed to the adapter at the end of
     * loadDownloadedBooks.
     */
    private List<BookBean> books = new ArrayList<>();


    /**
     * Turns each stored DownloadEntity into a BookBean, keeps only books whose files pass a check
     * for their subject, and removes the rest from the repository.
     */
    private void loadDownloadedBooks() {
        //离线
        books.clear();
        stateLayoutHelper.showLoading();
        List<DownloadEntity> downloaded = DownloadManager.getInstance().queryDownloaded(downloadRepository);
        for (DownloadEntity downloadedBook : downloaded) {
            if (downloadedBook != null) {
                BookBean book = new BookBean();
                // Records without orientation are skipped but, unlike records that fail the file
                // check below, stay in the repository.
                if (downloadedBook.getOrientation() == null) {
                    continue;
                }
                book.orientation = downloadedBook.orientation;
                book.bid = downloadedBook.bid;
                // Key depends on subject: for bid 42, subject "3" gives "book_42_" and subject "1"
                // gives "book_42"; any other subject leaves key unset here. The key later names
                // the cache folder deleted in onItemClick.
                if ("3".equals(downloadedBook.subject)) {
                    book.key = "book_" + downloadedBook.bid + "_";
                } else if ("1".equals(downloadedBook.subject)) {
                    book.key = "book_" + downloadedBook.bid;
                }
                book.book_name = downloadedBook.book_name;
                book.pic = downloadedBook.pic;
                book.cat_name = downloadedBook.cat_name;
                book.subject = downloadedBook.subject;
                // A record without time gets the current time in milliseconds.
                if (downloadedBook.time != null) {
                    book.time = downloadedBook.time;
                } else {
                    book.time = System.currentTimeMillis();
                }
                // A book is kept only if its files pass the subject's check; any subject other
                // than "3" or "1" leaves pass false, so such records are always deleted from the
                // repository.
                boolean pass = false;
                if ("3".equals(downloadedBook.subject)) {
                    pass = FileUtil.isBookDownloadComplete(book.bid);
                } else if ("1".equals(downloadedBook.subject)) {
                    pass = FileUtil.hasBookCover(book.bid);

                }
                if (pass) {
                    books.add(book);
                } else {
                    downloadRepository.deleteDownload(downloadedBook);
                }
            }
        }
        // Both branches push the list to the adapter and end the refresh; only the final state
        // differs: the empty/error view when no book survived, content otherwise.
        if (books.size() <= 0) {
            bookAdapter.replaceItems(books);
            recyclerAdapter.notifyDataSetChanged();
            lRecyclerView.refreshComplete(15);
            stateLayoutHelper.showError();
        } else {
            bookAdapter.replaceItems(books);//加载离线数据
            recyclerAdapter.notifyDataSetChanged();
            lRecyclerView.refreshComplete(15);
            stateLayoutHelper.showContent();
        }
    }

    public static DownloadedBookFragment newInstance() {
        return new DownloadedBookFragment();
    }

    private void subscribeBookEvents() {
        // A fresh CompositeDisposable per call; initView calls this once, after the first load.
        disposables = new CompositeDisposable();
        disposables.add(EventBus.getInstance().toObservable(BookDownloadedEvent.class)
                .subscribe(event -> {
                    //数据刷新
                    if (bookAdapter != null) {
                        // Null books and books whose bid is already listed are ignored, so a
                        // repeated event does not add a duplicate row.
                        if (event.book == null || containsBook(event.book)) {
                            return;
                        }
                        // Inserted at index 0 of the adapter's list so the newest download shows
                        // first; showContent replaces the empty view an empty first load may have
                        // left.
                        bookAdapter.getItems().add(0, event.book);
                        recyclerAdapter.notifyDataSetChanged();
                        stateLayoutHelper.showContent();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // disposables is set only once initView has run, hence the null check.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        // Helper, layout manager and adapters are all set up before loadDownloadedBooks runs,
        // because the load calls into stateLayoutHelper, bookAdapter, recyclerAdapter and
        // lRecyclerView.
        stateLayoutHelper = new StateLayoutHelper(context, rlRecycleViewContent, lRecyclerView);
        stateLayoutHelper.setErrorMessage("还没有读本");
        // Tapping the empty/error view retries the full load.
        stateLayoutHelper.setErrorClickListener(v -> loadDownloadedBooks());
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        bookAdapter = new BookListAdapter2(context);
        bookAdapter.setItemClickListener(this);
        recyclerAdapter = new LRecyclerViewAdapter(bookAdapter);
        lRecyclerView.setAdapter(recyclerAdapter);
        // Load-more is off because one load returns every downloaded record; pull-to-refresh
        // reruns the whole load.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(this::loadDownloadedBooks);

        loadDownloadedBooks();
        subscribeBookEvents();
    }


    /**
     * Linear scan over the adapter items, matching on bid only.
     */
    private boolean containsBook(BookBean book) {
        List<BookBean> items = bookAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            BookBean bookBean = items.get(i);
            if (bookBean.bid == book.bid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the row at position, then deletes a repository record rebuilt from the bean's bid,
     * name, orientation and pic, since the list holds BookBean objects rather than the stored
     * entities.
     */
    private void removeBook(int position, BookBean book) {
        bookAdapter.removeItem(position);//删除list里面的该本书
        //当前分类没有书籍的时候
        if (bookAdapter.getItemCount() == 0) {
            stateLayoutHelper.showError();
        }
        DownloadEntity record = new DownloadEntity();
        record.setBid(book.bid);
        record.setBook_name(book.book_name);
        record.setOrientation(book.orientation);
        record.setPic(book.pic);
        downloadRepository.deleteDownload(record);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final BookBean book, final int position) {
        if (book == null) {
            return;
        }
        // Any item tap asks for confirmation; only the first button deletes, the second does
        // nothing.
        DialogHelper.buildTwoButtonDialog(context, "", context.getString(R.string.delete_pic_book), context
                .getString(R.string.ok), context.getString(R.string.cancel), true, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                removeBook(position, book);
                // Files sit under the cache directory for "/bookReading" in a folder named by key,
                // e.g. key "book_42_" removes .../book_42_; the row and record go first, then the
                // files.
                FileUtil.deleteDirectory(CacheDirUtil.getCacheDir("/bookReading") + "/" + book.key);
            }

            @Override
            public void onSecondButton() {

            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloaded_book;
    }
}
