/*
 * Reads and writes local greenDAO tables: teachers, per-user download records, a book basket
 * filtered by subject, and practice rows grouped by book id. The constructor does nothing, and the
 * preferences and four DAOs arrive through field injection, so they must be set before any method
 * runs or it fails with a NullPointerException. Download queries scope rows by the current user id
 * from AppPreferences. Basket reads filter by the subject_id of SessionCache's current teacher.
 * All queries run synchronously on the calling thread.
 */
package com.syrorio.razT.data;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntity;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public class LocalDataStore {
    @Inject
    AppPreferences userInfoProvider;
    @Inject
    TeacherEntityDao teacherDao;

    @Inject
    DownloadEntityDao downloadDao;

    @Inject
    BookBasketEntityDao bookBasketDao;

    @Inject
    ListenLookPracticeEntityDao listenLookPracticeDao;

    @Inject
    public LocalDataStore() {
    }

    /**
     * The row id is the username parsed as a long, so saving the same username again replaces the
     * earlier row; a non-numeric username makes Long.valueOf throw NumberFormatException before
     * anything is written.
     */
    public void saveTeacher(TeacherEntity teacher) {
        teacher.setId(Long.valueOf(teacher.username));
        teacherDao.insertOrReplace(teacher);
    }

    /**
     * Tags the record with the current user id and keys it by the book id. Because the key does
     * not include the user, insertOrReplace overwrites any earlier record for that book.
     */
    public void saveDownload(DownloadEntity downloadEntity) {
        downloadEntity.setUsername(userInfoProvider.getUserId());
        downloadEntity.setId((long) downloadEntity.getBid());
        downloadDao.insertOrReplace(downloadEntity);
    }

    /**
     * Loads every basket row and counts those whose subject equals the current teacher's
     * subject_id; with no current teacher, or for rows without a subject, nothing is counted, so
     * the result can be 0.
     */
    public long countBasketBooks() {
        List<BookBasketEntity> bookBasketEntities = bookBasketDao.queryBuilder()
                .build()
                .list();
        long count = 0;
        for (int i = 0; i < bookBasketEntities.size(); i++) {
            if (bookBasketEntities.get(i).subject != null && SessionCache.getCurrentTeacher() != null && bookBasketEntities.get(i).subject.equals(SessionCache.getCurrentTeacher().subject_id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps the current user's records whose status is 4 or -3, skipping null statuses, then sorts
     * by time ascending and reverses, giving newest first. For times 5, 9 and 7 the result is 9,
     * 7, 5. A null time compares equal to anything. An empty query returns a new empty list.
     */
    public List<DownloadEntity> getFinishedDownloads() {
        List<DownloadEntity> downloadEntities1 = new ArrayList<>();
        QueryBuilder<DownloadEntity> downloadEntityQueryBuilder = downloadDao.queryBuilder();
        downloadEntityQueryBuilder.where(DownloadEntityDao.Properties.Username.eq((userInfoProvider.getUserId())));
        List<DownloadEntity> downloadEntities = downloadEntityQueryBuilder.list();
        if (downloadEntities == null || downloadEntities.size() == 0) {
            return downloadEntities1;
        }
        for (DownloadEntity downloadEntity : downloadEntities) {
            if (downloadEntity.getStatus() != null && (downloadEntity.getStatus() == 4 || downloadEntity.getStatus() == -3)) {
                downloadEntities1.add(downloadEntity);
            }
        }
        Collections.sort(downloadEntities1, new Comparator<DownloadEntity>() {
            @Override
            public int compare(DownloadEntity o1, DownloadEntity o2) {
                if (o1.time != null && o2.time != null) {
                    if (o1.time > o2.time) {
                        return 1;
                    } else if (o1.time < o2.time) {
                        return -1;
                    }
                }
                return 0;
            }
        });

        Collections.reverse(downloadEntities1);
        return downloadEntities1;
    }

    /**
     * Keeps statuses other than 4, -3 and -4 and drops null statuses; unlike getFinishedDownloads,
     * it leaves them oldest first with no reverse step.
     */
    public List<DownloadEntity> getUnfinishedDownloads() {
        List<DownloadEntity> downloadEntities1 = new ArrayList<>();
        QueryBuilder<DownloadEntity> downloadEntityQueryBuilder = downloadDao.queryBuilder();
        downloadEntityQueryBuilder.where(DownloadEntityDao.Properties.Username.eq((userInfoProvider.getUserId())));
        List<DownloadEntity> downloadEntities = downloadEntityQueryBuilder.list();
        if (downloadEntities == null || downloadEntities.size() == 0) {
            return downloadEntities1;
        }
        for (DownloadEntity downloadEntity : downloadEntities) {
            if (downloadEntity.getStatus() != null &&
                    downloadEntity.getStatus() != 4 &&
                    downloadEntity.getStatus() != -3 &&
                    downloadEntity.getStatus() != -4) {
                downloadEntities1.add(downloadEntity);
            }
        }
        Collections.sort(downloadEntities1, new Comparator<DownloadEntity>() {
            @Override
            public int compare(DownloadEntity o1, DownloadEntity o2) {
                if (o1.time != null && o2.time != null) {
                    if (o1.time > o2.time) {
                        return 1;
                    } else if (o1.time < o2.time) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        return downloadEntities1;
    }

    /**
     * Rebuilds the key from the bid exactly as saveDownload does, so an object that was never
     * saved still removes any stored row for that book.
     */
    public void deleteDownload(DownloadEntity downloadEntity) {
        downloadEntity.setUsername(userInfoProvider.getUserId());
        downloadEntity.setId((long) downloadEntity.getBid());
        downloadDao.deleteByKey(downloadEntity.getId());
    }

    /**
     * Reads subject_id from the current teacher before looking at the rows, so a current teacher
     * must exist; rows with a null subject are dropped.
     */
    public List<BookBasketEntity> getBasketBooks() {
        List<BookBasketEntity> books = bookBasketDao.loadAll();
        String subjectId = SessionCache.getCurrentTeacher().subject_id;
        List<BookBasketEntity> bookBasketEntities = new ArrayList<>();
        if (books == null) {
            return bookBasketEntities;
        }
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).subject != null && books.get(i).subject.equals(subjectId)) {
                bookBasketEntities.add(books.get(i));
            }
        }
        // newest first
        Collections.sort(bookBasketEntities, (o1, o2) -> {
            if (o1.time != null && o2.time != null) {
                return Long.compare(o2.time, o1.time);
            }
            Collections.reverse(books);
            return 0;
        });
        return bookBasketEntities;
    }

    /**
     * Stamps the current time before writing, which is the value getBasketBooks sorts on.
     */
    public void saveBasketBook(BookBasketEntity bookBasketEntity) {
        bookBasketEntity.time = System.currentTimeMillis();
        bookBasketDao.insertOrReplace(bookBasketEntity);
    }

    /**
     * The int bid is widened to long to match the Pid column.
     */
    public List<ListenLookPracticeEntity> getListenLookPractices
            (int bid) {
        QueryBuilder<ListenLookPracticeEntity> queryBuilder = listenLookPracticeDao.queryBuilder();
        queryBuilder.where(ListenLookPracticeEntityDao.Properties.Pid.eq((long) (bid)));

        return queryBuilder.list();
    }

    /**
     * Deletes all basket rows with this bid in one transaction, and skips the delete call when
     * none match.
     */
    public void deleteBasketBooksByBid(int bid) {
        QueryBuilder<BookBasketEntity> bookBasketEntityQueryBuilder = bookBasketDao.queryBuilder();
        bookBasketEntityQueryBuilder.where(BookBasketEntityDao.Properties.Bid.eq(bid));
        List<BookBasketEntity> bookBasketEntities = bookBasketEntityQueryBuilder.list();
        if (bookBasketEntities.size() > 0) {
            bookBasketDao.deleteInTx(bookBasketEntities);
        }
    }

    public void deleteListenLookPractices(int bid) {
        QueryBuilder<ListenLookPracticeEntity> queryBuilder = listenLookPracticeDao.queryBuilder();
        queryBuilder.where(ListenLookPracticeEntityDao.Properties.Pid.eq((long) (bid)));
        List<ListenLookPracticeEntity> toDeleteEntities = queryBuilder.list();
        if (toDeleteEntities.size() > 0) {
            listenLookPracticeDao.deleteInTx(toDeleteEntities);
        }
    }

    /**
     * Uses a count query instead of loading rows; any number of matches above zero gives true.
     */
    public boolean hasBasketBook(int bookId) {
        QueryBuilder<BookBasketEntity> queryBuilder = bookBasketDao.queryBuilder();
        queryBuilder.where(BookBasketEntityDao.Properties.Bid.eq(bookId));
        long count = queryBuilder.count();
        return count > 0;
    }

    public void deleteBasketBooks(List<BookBasketEntity> bookBasketEntities) {
        bookBasketDao.deleteInTx(bookBasketEntities);
    }

    /**
     * Deletes the existing rows for bid first so rows left out of the new list do not survive,
     * then inserts or replaces the new rows.
     */
    public void replaceListenLookPractices(List<ListenLookPracticeEntity> listenLookPracticeEntities, int bid) {
        deleteListenLookPractices(bid);
        listenLookPracticeDao.insertOrReplaceInTx(listenLookPracticeEntities);
    }

    /**
     * Removes practice rows for every book, not only for one bid.
     */
    public void clearListenLookPractices() {
        listenLookPracticeDao.deleteAll();
    }

}
