/*
 * Sets LocalDataStore's package-private dependency fields from outside the class, through one
 * static method per field. injectMembers does nothing, so a caller holding an instance from
 * LocalDataStoreFactory must call all five static methods before using it; otherwise the store's
 * methods hit null DAOs. The order of the calls does not matter, since each writes a different
 * field and none reads another.
 */
package com.syrorio.razT.data;

import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public final class LocalDataStoreMembersInjector
      implements MembersInjector<LocalDataStore> {
    public static void injectTeacherDao(LocalDataStore instance, TeacherEntityDao teacherDao) {
        instance.teacherDao = teacherDao;
    }

    public static void injectUserInfoProvider(LocalDataStore instance, AppPreferences userInfoProvider) {
        instance.userInfoProvider = userInfoProvider;
    }

    public static void injectListenLookPracticeDao(LocalDataStore instance, ListenLookPracticeEntityDao listenLookPracticeDao) {
        instance.listenLookPracticeDao = listenLookPracticeDao;
    }

    public static void injectBookBasketDao(LocalDataStore instance, BookBasketEntityDao bookBasketDao) {
        instance.bookBasketDao = bookBasketDao;
    }

    public static void injectDownloadDao(LocalDataStore instance, DownloadEntityDao downloadDao) {
        instance.downloadDao = downloadDao;
    }

    @Override
    public void injectMembers(LocalDataStore instance) {
        // Fields are set through the static inject methods.
    }
}
