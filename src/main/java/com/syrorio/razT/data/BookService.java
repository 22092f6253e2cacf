/*
 * Turns book, reading-record, recommendation and quiz-status requests into reactive calls on a
 * Retrofit-generated BookApi. Most methods first build a HashMap of string parameters, converting
 * ints with + "" or String.valueOf. Some optional keys are left out when TextUtils finds them
 * empty. Each method returns the api Observable, set to subscribe on the RxJava io scheduler and
 * emit on the Android main thread, and several chains also move disposal onto the io scheduler.
 * The api proxy, made once in the constructor, is the only shared state. Every call builds a fresh
 * map, so callers do not share parameters.
 */
package com.syrorio.razT.data;

import android.text.TextUtils;

import com.syrorio.razT.api.BookApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.talcloud.razcommonlib.entity.BookCHEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookWordEntity;
import raz.syrorio.razcommonlib.entity.CatEntity;
import raz.talcloud.razcommonlib.entity.CatEntityV3;
import raz.syrorio.razcommonlib.entity.CommendBookStressEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;
import raz.syrorio.razcommonlib.entity.LevelEntityV3;
import raz.talcloud.razcommonlib.entity.PhonicsEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;
import raz.talcloud.razcommonlib.entity.QuizStatusEntity;
import raz.syrorio.razcommonlib.entity.SearchResult;
import raz.talcloud.razcommonlib.entity.StaticQuizEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.talcloud.razcommonlib.entity.SubjectEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.UnsubmitStuEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

public class BookService {
    /**
     * Retrofit proxy for BookApi, assigned once in the constructor and used by every method, so it
     * carries the injected instance's base URL and converters.
     */
    BookApi api;

    /**
     * The dependency injector calls this constructor with the Retrofit instance, so the service
     * does no HTTP setup of its own.
     */
    @Inject
    public BookService(Retrofit retrofit) {
        this.api = retrofit.create(BookApi.class);
    }

    public Observable<ResultEntity<BookDetailEntity>> getBookDetail(int id) {
        // The chain only sets threads: the request is made on an io thread when a caller
        // subscribes, and results arrive on the main thread, where views may be touched.
        return api.getBookDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<SearchResult>> searchBooks(String key_words, String level_name, int page) {
        Map<String, String> map = new HashMap<>();
        // page is sent as its decimal text; for example, page 2 becomes "2".
        map.put("page", page + "");
        map.put("key_words", key_words);
        // TextUtils.isEmpty is true for both null and "", so in either case level_name is left out
        // of the map rather than sent empty; key_words is always put.
        if (!TextUtils.isEmpty(level_name)) {
            map.put("level_name", level_name);
        }
        return api.searchAsYouType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends pub_id and class_code through the api's noticeStudent call; the raw ResultEntity
     * leaves any payload untyped for callers.
     */
    public Observable<ResultEntity> getPublisherClasses(String pubID, String classCode) {
        Map<String,String> params = new HashMap<>();
        params.put("pub_id",pubID);
        params.put("class_code",classCode);
        return api.noticeStudent(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<LevelEntityV3>>> getLevelList() {
        return api.getEnglishCatList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<PhonicsEntity>>> getPhonicsList() {
        return api.getPhonicsBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<SubjectEntity>>> getSubjectList() {
        return api.getKindList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument order differs from updateReadStatus: here the first int becomes status and the
     * last becomes data_type, so swapping them sends each value under the other's key. readId and
     * page go out as read_bid and data.
     */
    public Observable<ResultEntity> saveReadData(int type, String readId, String page, int Pager) {
        Map<String, String> params = new HashMap<>();
        params.put("status", type + "");
        params.put("read_bid", readId);
        params.put("data", page);
        params.put("data_type", Pager + "");
        return api.saveStudentRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<PhonicsEntity>>> getPhonicsOverview() {
        return api.getUnitBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<String>>> getSuggestedWords(String key_words, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("key_words", key_words);
        return api.searchRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subject and page are both sent as decimal text; for example, subject 1 and page 3 become "1"
     * and "3".
     */
    public Observable<ResultEntity<PageEntity<TaskEntity>>> getSubjectTasks(int subject, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("subject", String.valueOf(subject));
        map.put("page", page + "");
        return api.getReadList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<CatEntity>>> getCategories() {
        return api.getCatList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<BookBean>>> getBooksByCategory(int page, int cid, String booklistId) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid + "");
        // tid and name are always sent but empty, and subject is fixed at 1, so only cid, page and
        // booklist_id vary between calls.
        map.put("tid", "");
        map.put("page", page + "");
        map.put("subject", 1 + "");
        map.put("name", "");
        map.put("booklist_id", booklistId);
        return api.getBookListDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<BookBean>>> searchBooksByName(String key_words, String key, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("name", key_words);
        // key is sent as subject only when it is neither null nor empty; otherwise the request
        // carries just page and name.
        if (!TextUtils.isEmpty(key)) {
            map.put("subject", key);
        }
        return api.getBookPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<BookBean>>> getBooksByTid(String tid, int cid, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid + "");
        map.put("tid", tid);
        map.put("page", page + "");
        return api.getFilteredBookList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<QuestionEntity>>> getQuestionsByPageType(String page_type) {
        Map<String, String> map = new HashMap<>();
        map.put("page_type", page_type);
        return api.getErrorTypes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Besides subscribing on io, this chain moves disposal upstream onto an io thread, so
     * cancelling from the main thread does not run the request's teardown there.
     */
    public Observable<ResultEntity<BookWordEntity>> getBookWord(int bid) {
        return api.getPreviewWordList(bid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same four keys as saveReadData but goes through saveStudentRecordCopy, and takes
     * data_type before status; for example, updateReadStatus(2, 1, id, p) sends data_type "2" and
     * status "1".
     */
    public Observable<ResultEntity> updateReadStatus(int data_type, int status, String read_bid, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("read_bid", read_bid);
        map.put("status", status + "");
        map.put("data", page);
        map.put("data_type", data_type + "");
        return api.saveStudentRecordCopy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every value goes out unchanged except bid, which becomes its decimal text; disposal also
     * runs on the io scheduler.
     */
    public Observable<ResultEntity<List<StudentEntity>>> getStudentsByGroup(String pub_id, int bid, String group_id, String class_code) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("pub_id", pub_id);
        map.put("bid", bid + "");
        map.put("class_code", class_code);
        return api.getUnfinishStudentList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<CommendedEntity>>> getRecommendedBooks(int page, String code, String subjects) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // class_code is left out when code is null or empty, so the request then carries only page
        // and subject; subject is put even when empty.
        if (!TextUtils.isEmpty(code)) {
            params.put("class_code", code);
        }
        params.put("subject", subjects);
        return api.getRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every argument is put unchanged, with none checked for null or empty, before the map goes to
     * publishBookroom.
     */
    public Observable<ResultEntity<String>> copyBookToGroups(String bid, String class_code, String group_id, String groups, String subjects) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bid);
        params.put("begin", class_code);
        params.put("end", group_id);
        params.put("groups", groups);
        params.put("subject", subjects);
        return api.publishBookroom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * key_word goes out as sort_by and ordername as order, so the caller sets both sort values; no
     * key is left out, even when its value is null or empty.
     */
    public Observable<ResultEntity<PageEntity<FinishedStudentEntity>>> getFinishedStudents(int page, String pub_id, String group_id, int bid, String class_code, String key_word, String ordername) {
        Map<String, String> params = new HashMap<>();
        params.put("pub_id", pub_id);
        params.put("bid", bid + "");
        params.put("page", page + "");
        params.put("group_id", group_id);
        params.put("class_code", class_code);
        params.put("sort_by", key_word);
        params.put("order", ordername);
        return api.getRecommendStudentRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * bid is sent under the key book_id here, while several other methods in this class send it as
     * bid.
     */
    public Observable<ResultEntity<CommendBookSummaryEntity>> getCommendBookSummary(String group_id, int bid, String pubID, String class_code) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bid + "");
        params.put("group_id", group_id);
        params.put("pub_id", pubID);
        params.put("class_code", class_code);
        return api.getRecommendDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All values go through String.valueOf or unchanged, so cid 4 and pageNum 1 are sent as "4"
     * and "1".
     */
    public Observable<ResultEntity<PageEntity<BookBean>>> getBooksPaged(int cid, String tid, int isAll, int subject, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(cid));
        params.put("cid", String.valueOf(cid));
        params.put("tid", tid);
        // isAll is sent as publish_status, so, for example, 1 becomes "1".
        params.put("publish_status", String.valueOf(isAll));
        params.put("subject", String.valueOf(subject));
        params.put("page", String.valueOf(pageNum));
        return api.getBookList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments, and the whole result is one BookCHEntity rather than a list.
     */
    public Observable<ResultEntity<BookCHEntity>> getBookChapters() {
        return api.getChineseBookListCover()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<BookBean>>> getBookPageBySubject(int pageNum, String subject) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        // Screens opened by route name carry no subject; then new books of every subject are asked for.
        if (!TextUtils.isEmpty(subject)) {
            params.put("subject", subject);
        }
        return api.getNewBookList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Loads the categories of one category id when asked to, otherwise the whole list
    public Observable<ResultEntity<List<CatEntityV3>>> getCategoriesV3(boolean is_cid_not_0, int catId) {
        // catId is read only in this branch; when the flag is false it is ignored and the
        // no-argument list call is made, so any catId then gives the same request.
        if (is_cid_not_0) {
            return api.getBookCategoryList(catId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return api.getChineseCatList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * pager is sent as data_type and data goes unchanged; for example, submitBookData(5, 2, s)
     * posts book_id "5" and data_type "2".
     */
    public Observable<ResultEntity> submitBookData(int id, int pager, String data) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", String.valueOf(id));
        map.put("data_type", String.valueOf(pager));
        map.put("data", data);
        return api.saveChineseRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four keys are always present, and bid is the only value converted from an int.
     */
    public Observable<ResultEntity<List<StaticQuizEntity>>> getStaticQuizzes(String pubId, String groupId, int bid, String class_code) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", String.valueOf(bid));
        params.put("pub_id", pubId);
        params.put("class_code", class_code);
        params.put("group_id", groupId);
        return api.getStudentFinishDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ids is handed to the api as one string, so any joining of several ids happens before this
     * call.
     */
    public Observable<ResultEntity<List<BookBean>>> getBooksByIds(String ids) {
        return api.getRecommendListByBook(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the two strings as page_type and detail through submitErrorFeedback; the raw
     * ResultEntity carries no typed payload.
     */
    public Observable<ResultEntity> getPageDetail(String pageType, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page_type", pageType);
        params.put("detail", page);
        return api.submitErrorFeedback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * bid and type are the only ints and are converted with String.valueOf; fromGroups and
     * toUnitInGroup go out as from_groups and to_groups, and user_names as usernames. Disposal
     * runs on io as well.
     */
    public Observable<ResultEntity<String>> getRecommendedBooksByBid(int bid, String fromGroups, String toUnitInGroup, String subject, String pub_id, String user_names, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", String.valueOf(bid));
        params.put("from_groups", fromGroups);
        params.put("to_groups", toUnitInGroup);
        params.put("subject", subject);
        params.put("pub_id", pub_id);
        params.put("usernames", user_names);
        params.put("type", String.valueOf(type));
        return api.shareTaskToTeacher(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * selectedGroups is sent as group_id and selectedBids as bids, each as one string built by the
     * caller; disposal also runs on io.
     */
    public Observable<ResultEntity<UnsubmitStuEntity>> getUnsubmittedStudents(String pubID, String class_code, String selectedGroups, String selectedBids) {
        Map<String, String> params = new HashMap<>();
        params.put("pub_id", pubID);
        params.put("class_code", class_code);
        params.put("group_id", selectedGroups);
        params.put("bids", selectedBids);
        return api.getNoSubmitList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * index is sent as quiz_index, so, for example, 0 becomes "0"; disposal also runs on the io
     * scheduler.
     */
    public Observable<ResultEntity<QuizStatusEntity>> getQuizStatus(int bid, String pubId, String groupId, String class_code, int index) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", String.valueOf(bid));
        params.put("pub_id", pubId);
        params.put("group_id", groupId);
        params.put("class_code", class_code);
        params.put("quiz_index", String.valueOf(index));
        return api.getStudentFinishList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mBid is sent as bid and id as pub_id; no key is left out when its value is empty.
     */
    public Observable<ResultEntity<CommendBookStressEntity>> getCommendBookStress(int mBid, String id, String group_id, String class_code) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("bid", mBid + "");
        map.put("class_code", class_code);
        map.put("pub_id", id);
        return api.getStressWordDetail(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
