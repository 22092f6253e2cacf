/*
 * Loads one page of books for a category string and reports the result to a book list view on the
 * main thread. The showLoading flag chooses the first view call and the view call used for an
 * empty result.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class PageListPresenter extends BasePresenter<BookListView> {

    @Inject
    BookService api;

    @Inject
    public PageListPresenter() {
    }

    @Override
    public void attachView(BookListView book) {
        super.attachView(book);
    }

    /**
     * 加载分页内容
     *
     * @param cate8s      要加载的书本类别
     * @param page        页号
     * @param pageSize    每页大小
     * @param showLoading 是否显示加载状态
     */
    public void loadPage(String cate8s, int page, int pageSize, boolean showLoading) {
        // Without a view, no request is made at all.
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showNetworkError();
        }

        disposables.add(api.getBooksByTid(cate8s, page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageEntityResultEntity -> {
                    view.dismissDialog();
                    // A null data wrapper and an empty inner list both count as empty. For
                    // example, loadPage(c, 2, 20, false) with no books calls dismissDialog and
                    // then showRetry; with showLoading true it calls showLoading instead.
                    if (pageEntityResultEntity.data == null
                            || pageEntityResultEntity.data.data.size() <= 0) {
                        if (showLoading) {
                            view.showLoading();
                        } else {
                            view.showRetry();
                        }
                    } else {
                        view.showEmptyState();
                        view.showBooks(pageEntityResultEntity.data.data);
                    }
                }, e -> {
                    // Errors call hideLoading whatever value showLoading had, then pass the
                    // message to the view.
                    view.hideLoading();
                    view.showErrorMessage(e.getMessage());
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
