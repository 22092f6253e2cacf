/*
 * Builds the local database chain in order: an open helper for the raz_db file, a DaoMaster over
 * its writable database, one DaoSession from that master, and the DAOs for downloads,
 * ListenLookPractice entities, teachers and the book basket taken from that session. Each step
 * takes the previous one as its parameter, so Dagger resolves them in that order, and all are
 * @Singleton so every DAO comes from the same session.
 */
package com.syrorio.razT.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DaoMaster;
import raz.talcloud.razcommonlib.db.DaoSession;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

@Module
public class DaoModule {

    @Provides
    @Singleton
    DaoMaster.DevOpenHelper provideDevOpenHelper(Context context){
        // Names the database file raz_db; the file is opened later, when provideDaoMaster asks for
        // the writable database.
        return new DaoMaster.DevOpenHelper(context, "raz_db", null);
    }

    @Provides
    @Singleton
    DownloadEntityDao provideDownloadEntityDao(DaoSession daoSession){
        return daoSession.getDownloadEntityDao();
    }

    @Provides
    @Singleton
    ListenLookPracticeEntityDao provideListenLookPracticeEntityDao(DaoSession daoSession){
        return daoSession.getListenLookPracticeEntityDao();
    }
    @Provides
    @Singleton
    TeacherEntityDao provideTeacherEntityDao(DaoSession daoSession){
        return daoSession.getTeacherEntityDao();
    }
    @Provides
    @Singleton
    DaoMaster provideDaoMaster(DaoMaster.DevOpenHelper devOpenHelper){
        // The database is opened while the master is built, on whichever thread first requests a
        // DaoMaster.
        return new DaoMaster(devOpenHelper.getWritableDatabase());
    }
    @Provides
    @Singleton
    DaoSession provideDaoSession(DaoMaster daoMaster){
        // newSession() is called once per DaoMaster request; the @Singleton scope is what keeps
        // one shared session.
        return daoMaster.newSession();
    }
    @Provides
    @Singleton
    BookBasketEntityDao provideBookBasketEntityDao(DaoSession daoSession){
        return daoSession.getBookBasketEntityDao();
    }
}
