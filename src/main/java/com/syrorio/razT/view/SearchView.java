/*
 * Declares search methods for a PageEntity, history keywords, results, and error, empty and
 * loading states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.SearchResult;
import raz.syrorio.razcommonlib.entity.base.PageEntity;

public interface SearchView extends BaseView {
    void showPage(PageEntity page);

    void showSearchError(String msg);

    /**
     * The SearchResult and its BookBean list arrive together in one call.
     */
    void showSearchResult(SearchResult result, List<BookBean> books);

    void showHistoryKeywords(List<String> keywords);

    void showSearchEmpty();

    void showSearchLoading();
}
