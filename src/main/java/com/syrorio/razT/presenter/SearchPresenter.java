/*
 * Runs book searches and keyword suggestions for a SearchView, and marks search hits in book names
 * and descriptions with HTML font tags. attachView subscribes to two event-bus event types.
 * searchBooks chooses a level search or a name search by subject and reports results or errors to
 * the view. highlightMatches rewrites the level-search items in place before they are shown, and
 * loadSuggestions removes repeated suggestions before passing them on. Results are observed on the
 * Android main thread.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.SearchView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.util.event.CompleteFinishEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.SearchResult;

public class SearchPresenter extends BasePresenter<SearchView> {

    @Inject
    BookService repository;

    @Inject
    public SearchPresenter() {
    }

    /**
     * Each attach adds two subscriptions, and both lambdas capture the view passed in, not the
     * field. AccountChangedEvent leads to showSearchEmpty and CompleteFinishEvent to
     * showSearchLoading.
     */
    @Override
    public void attachView(SearchView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault()
                .toObservable(AccountChangedEvent.class)
                .subscribe(accountChangedEvent -> view.showSearchEmpty()));

        disposables.add(EventBus.getDefault()
                .toObservable(CompleteFinishEvent.class)
                .subscribe(completeEvent -> view.showSearchLoading()));

    }

    /**
     * Subject "3" searches by level and highlights matches. Any other subject is passed to
     * getBooksByName unchanged. Returns without a request when no view is attached.
     */
    public void searchBooks(String key, String levels, final String subject, final int page,final boolean isShowLoading) {
        if (view == null) {
            return;
        }

        // When isShowLoading is true, this call comes before the request and any error goes to
        // hideLoading. When it is false, errors reach showSearchError with their message.
        if (isShowLoading){
            view.showNetworkError();
        }

        // Only the exact string "3" takes the level search. A null subject compares false and
        // takes the name search.
        if ("3".equals(subject)) {

            disposables.add(repository.searchBooks(key,levels,page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        view.dismissDialog();
                        // In this branch showEmptyState runs on every successful response, before
                        // the data is checked.
                        view.showEmptyState();
                        if (result.data != null
                                && result.data.list != null
                                && result.data.list.size() > 0) {
                            // highlightMatches edits the items of result.data.list in place, so
                            // both arguments hold the same tagged objects.
                            view.showSearchResult(result.data, highlightMatches(key, result.data));
                        } else {
                            // For missing or empty results, page 1 gets showLoading and any later
                            // page gets showRetry and the toast; page 2 with an empty list, for
                            // example, shows the toast.
                            if (page == 1) {
                                view.showLoading();
                            } else {
                                view.showRetry();
                                view.showToast("没有更多读本了");
                            }
                        }

                    }, throwable -> {
                        if (isShowLoading) {
                            view.hideLoading();
                        } else {
                            view.showSearchError(throwable.getMessage());
                        }
                    }));

        } else {
            // Other subjects search by name. Here showEmptyState runs only when a non-empty page
            // comes back, and the page is shown without highlighting.
            disposables.add(repository.searchBooksByName(key, subject, page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        view.dismissDialog();
                        if (result.data != null
                                && result.data.data != null
                                && result.data.data.size() > 0) {
                            view.showEmptyState();
                            view.showPage(result.data);
                        } else {
                            if (page == 1) {
                                view.showLoading();
                            } else {
                                view.showRetry();
                                view.showToast("没有更多读本了");
                            }
                        }
                    }, throwable -> {

                        if (isShowLoading) {
                            view.hideLoading();
                        } else {
                            view.showSearchError(throwable.getMessage());
                        }
                        LogUtil.logInfo("------throwable---" + throwable.getMessage());
                    }));
        }
    }

    /**
     * Changes name and brief_des of the items in result.list in place and returns them in a new
     * list. book_name keeps the untagged name. The trimmed key is matched literally and
     * case-insensitively.
     */
    private List<BookBean> highlightMatches(String key, SearchResult result) {
        List<BookBean> list = result.list;
        List<BookBean> bookBeans = new ArrayList<>();
        // The pattern is built once from the trimmed key and quoted so that regex symbols match
        // literally. Only the per-word branch below uses it.
        Pattern p = Pattern.compile(Pattern.quote(key.trim()), Pattern.CASE_INSENSITIVE);
        Matcher matcher;
        // The split picks the branch for every book at once. "big dog" gives two parts and uses
        // phrase tagging, and " dog" gives an empty part and "dog", which also takes the phrase
        // branch. "dog " loses its trailing empty part, gives one part and uses per-word tagging.
        String keys[] = key.split(" ");

        for (int i = 0; i < list.size(); i++) {
            list.get(i).book_name = list.get(i).name;
            if (keys.length > 1 && !TextUtils.isEmpty(keys[1])) {
                int index = 0;
                StringBuilder sb1;
                String name = list.get(i).name == null ? "" : list.get(i).name.toLowerCase();
                key = key.trim().toLowerCase();

                // 18 is the length of the opening tag, 25 that of both tags
                int length = key.trim().length();
                // Phrase tagging wraps every case-insensitive occurrence. With key "big dog" and
                // name "Big Dog and big dog", the match at 0 is wrapped and index moves to 0 + 7 +
                // 25 = 32. The second match, shifted from 12 to 37 by the opening tag, is then
                // wrapped the same way.
                while (name.indexOf(key, index) >= 0) {
                    int found = name.indexOf(key, index);
                    sb1 = new StringBuilder(list.get(i).name);
                    sb1.insert(found, "<font color='red'>");
                    // The closing tag goes at found + length + 18 because the opening tag has just
                    // moved the match 18 characters to the right.
                    sb1.insert(found + length + 18, "</font>");
                    list.get(i).name = sb1.toString();
                    name = sb1.toString().toLowerCase();
                    // The search start moves to just after the closing tag of the match that was
                    // tagged.
                    index = found + length + 25;
                }


                index = 0;
                // A null brief_des reads as an empty string, which never contains the non-empty
                // key, so the field stays null. The same holds for a null name above.
                String des = list.get(i).brief_des == null ? "" : list.get(i).brief_des.toLowerCase();
                while (des.indexOf(key, index) >= 0) {
                    int found = des.indexOf(key, index);
                    sb1 = new StringBuilder(list.get(i).brief_des);
                    sb1.insert(found, "<font color='red'>");
                    sb1.insert(found + length + 18, "</font>");
                    list.get(i).brief_des = sb1.toString();
                    des = sb1.toString().toLowerCase();
                    index = found + length + 25;
                }

            } else {
                // Per-word tagging splits name and brief_des on single spaces, checks each word
                // against the pattern and joins the words again with single spaces. Trailing
                // spaces are lost because split drops trailing empty strings.
                String name[] = new String[0];
                String brief_des[] = new String[0];

                if (!TextUtils.isEmpty(list.get(i).name)) {
                    name = list.get(i).name.split(" ");
                }
                if (!TextUtils.isEmpty(list.get(i).brief_des)) {
                    brief_des = list.get(i).brief_des.split(" ");
                }
                StringBuilder nameSB = new StringBuilder();
                StringBuilder desSB = new StringBuilder();
                for (int j = 0; j < name.length; j++) {


                    if (j != 0) {
                        nameSB.append(" ");
                    }
                    String s = name[j];
                    matcher = p.matcher(s);
                    int index = 0;
                    String key1;
                    // index rises to 25 after the first tag, which ends the loop, so each word
                    // gets at most one tag. A match that fails the checks below leaves index at 0,
                    // and the search continues.
                    while (matcher.find() && index <= 0) {
                        // A match at the start of the word is always tagged; with key "cat", the
                        // "Cat" of "Catalog" is wrapped and "alog" follows it.
                        if (matcher.start() == 0) {
                            key1 = s.substring(matcher.start() + index, matcher.end() + index);
                            // replaceFirst matches key1 literally and tags its first occurrence
                            // in the word.
                            s = s.replaceFirst(Pattern.quote(key1), Matcher.quoteReplacement("<font color='red'>" + key1 + "</font>"));
                            index += 25;
                        } else {

                            // A match inside a word is tagged only when the word contains “, a
                            // comma or an exclamation mark, so "“cat”" gets cat tagged but
                            // "bobcat" stays as it is. This test is made per word, so the word's
                            // first match decides the result.
                            if (s.contains("“")) {
                                key1 = s.substring(matcher.start() + index, matcher.end() + index);
                                s = s.replaceFirst(Pattern.quote(key1), Matcher.quoteReplacement("<font color='red'>" + key1 + "</font>"));
                                index += 25;
                            } else if (s.contains(",") ||
                                    s.contains("!")) {
                                key1 = s.substring(matcher.start() + index, matcher.end() + index);
                                s = s.replaceFirst(Pattern.quote(key1), Matcher.quoteReplacement("<font color='red'>" + key1 + "</font>"));
                                index += 25;
                            }
                        }
                    }

                    nameSB.append(s);
                }

                // An empty or null name becomes an empty string here, since no words were split
                // from it.
                list.get(i).name = nameSB.toString();

                // brief_des words use a narrower rule: a match inside a word is tagged only if the
                // word contains “, and commas or exclamation marks are not enough.
                for (int j = 0; j < brief_des.length; j++) {

                    if (j != 0) {
                        desSB.append(" ");
                    }

                    String s = brief_des[j];
                    matcher = p.matcher(s);
                    int index = 0;
                    String key1;
                    while (matcher.find() && index <= 0) {
                        if (matcher.start() == 0) {
                            key1 = s.substring(matcher.start() + index, matcher.end() + index);
                            s = s.replaceFirst(Pattern.quote(key1), Matcher.quoteReplacement("<font color='red'>" + key1 + "</font>"));
                            index += 25;
                        } else {
                            if (s.contains("“")) {
                                key1 = s.substring(matcher.start() + index, matcher.end() + index);
                                s = s.replaceFirst(Pattern.quote(key1), Matcher.quoteReplacement("<font color='red'>" + key1 + "</font>"));
                                index += 25;
                            }
                        }
                    }

                    desSB.append(s);
                }

                list.get(i).brief_des = desSB.toString();
            }
            // The returned list holds the same BookBean objects as result.list, in the same order.
            bookBeans.add(list.get(i));
        }

        return bookBeans;
    }

    public void loadSuggestions(String key, String subject) {
        disposables.add(repository.getSuggestedWords(key, subject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.dismissDialog();
                    // A null data list returns after dismissDialog, without showEmptyState. An
                    // empty list still reaches showEmptyState and passes an empty list on.
                    if (null == result.data ||
                            result.data.size() < 0) {
                        return;
                    }
                    view.showEmptyState();
                    // Duplicates are removed by equals, keeping the first occurrence and the
                    // original order, so [cat, dog, cat] becomes [cat, dog]. Each contains check
                    // scans the kept list, so the cost grows with the square of the size.
                    List list = new ArrayList<>();
                    for (int i = 0; i < result.data.size(); i++) {
                        // An item is skipped if an equal item is already in the kept list.
                        if (list.contains(result.data.get(i))) {
                        } else {
                            list.add(result.data.get(i));
                        }
                    }
                    view.showHistoryKeywords(list);
                }, throwable -> {
                    view.showSearchError(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
