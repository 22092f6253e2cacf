/*
 * Tests the local data store's queries against the app's real database objects. A LocalDataStore
 * is built by hand, and each DAO and the user-info provider from the app's component are injected
 * into it, so rows can be saved and read back directly. Downloads are tagged with the user id
 * current when they are saved. The basket is checked through the teacher bound with
 * SessionCache.bindTeacher.
 */
package com.syrorio.razT.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.di.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.DownloadEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * The local database's queries: downloads per user, split into finished and unfinished, and the homework basket
 * per book and subject.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreRulesTest {
    private RazApplication app;
    private LocalDataStore store;

    @Before
    public void setUp() {
        app = (RazApplication) RuntimeEnvironment.getApplication();
        // Sets the device id before the store is used, since the app derives a password cipher key
        // from it.
        TestApp.setDeviceId();
        AppComponent component = app.getAppComponent();
        store = new LocalDataStore();
        // The injection mirrors what the dependency graph does. The util manager is also the
        // user-info provider, so setUserId calls on it change which user the store sees.
        LocalDataStoreMembersInjector.injectUserInfoProvider(store, component.getUtilManager());
        LocalDataStoreMembersInjector.injectTeacherDao(store, component.getTeacherDao());
        LocalDataStoreMembersInjector.injectDownloadDao(store, component.getDownloadDao());
        LocalDataStoreMembersInjector.injectBookBasketDao(store, component.getBookBasketDao());
        LocalDataStoreMembersInjector.injectListenLookPracticeDao(store, component.getListenLookDao());
    }

    /**
     * status is an Integer, so null can be stored to check that rows without a status appear in
     * neither list.
     */
    private void download(int bid, Integer status, long time) {
        DownloadEntity entity = new DownloadEntity();
        entity.bid = bid;
        entity.status = status;
        entity.time = time;
        store.saveDownload(entity);
    }

    private static List<Integer> bids(List<DownloadEntity> entities) {
        List<Integer> bids = new ArrayList<>();
        for (DownloadEntity entity : entities) {
            bids.add(entity.bid);
        }
        return bids;
    }

    @Test
    public void downloadsAreTheUsersOwnFinishedNewestFirstUnfinishedInQueueOrder() {
        // A download saved under another user (bid 9) must not appear in either list.
        component().getUtilManager().setUserId("13800000002");
        download(9, 4, 100);
        component().getUtilManager().setUserId("13800000001");
        download(1, 4, 100);
        download(2, -3, 300);
        download(3, 1, 200);
        download(4, -4, 400);
        download(5, null, 500);
        download(6, 2, 600);

        // Statuses 4 and -3 are expected as finished, ordered by time descending (300 before 100).
        // Statuses 1 and 2 are expected as unfinished, ordered by time ascending (200 before 600).
        // Bids 4 (status -4) and 5 (null) appear in neither list.
        assertEquals(java.util.Arrays.asList(2, 1), bids(store.getFinishedDownloads()));
        assertEquals(java.util.Arrays.asList(3, 6), bids(store.getUnfinishedDownloads()));
    }

    private AppComponent component() {
        return app.getAppComponent();
    }

    @Test
    public void basketHoldsBooksByBidAndCountsTheTeachersSubject() {
        TeacherEntity teacher = new TeacherEntity();
        teacher.username = "13800000001";
        teacher.subject_id = "3";
        // Binding the teacher gives the store subject "3" to count and list by.
        SessionCache.bindTeacher(teacher, store);
        for (int bid = 1; bid <= 3; bid++) {
            BookBasketEntity book = new BookBasketEntity();
            book.bid = bid;
            // Bids 1 and 3 get subject "3" and bid 2 gets subject "1", so two of the three books
            // match the teacher.
            book.subject = bid == 2 ? "1" : "3";
            store.saveBasketBook(book);
        }

        assertEquals(2, store.countBasketBooks());
        assertEquals(2, store.getBasketBooks().size());
        // hasBasketBook finds bid 2 even though its subject differs, so the lookup goes by bid
        // alone.
        assertTrue(store.hasBasketBook(2));
        store.deleteBasketBooksByBid(1);
        assertFalse(store.hasBasketBook(1));
        // Deleting bid 1 leaves only bid 3 among the teacher's subject, so the count falls from 2
        // to 1.
        assertEquals(1, store.countBasketBooks());
    }
}
