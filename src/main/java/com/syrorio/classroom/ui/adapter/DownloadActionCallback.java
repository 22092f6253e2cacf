/*
 * Carries out the start and pause actions that DownloadStatusDispatcher chooses for one book row
 * in DownloadingBookAdapter. Start delegates to the adapter's downloadBookZip with the row's zip
 * name. Pause saves status -2 for the book in the adapter's store, then asks the adapter's
 * downloader to pause the book's zip url.
 */
package com.syrorio.classroom.ui.adapter;

import com.syrorio.app.util.DownloadStatusDispatcher;
import com.syrorio.razT.util.download.DownloadManager;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.DownloadBean;

class DownloadActionCallback implements DownloadStatusDispatcher.Callback2 {

    final DownloadingBookAdapter owner;
    final BookBean book;
    final String zipName;

    DownloadActionCallback(DownloadingBookAdapter owner, BookBean book, String zipName) {
        this.owner = owner;
        this.book = book;
        this.zipName = zipName;
    }

    @Override
    public void onStart() {
        owner.downloadBookZip(book, zipName);
    }

    @Override
    public void onPause() {
        DownloadBean downloadBean = DownloadManager.toDownloadBean(book);
        DownloadManager.getInstance().saveStatusWithTime(owner.downloadDao,
                downloadBean, -2);
        // The pause request only runs once subscribed; its result is not observed.
        owner.downloader.pauseServiceDownload(book.zipfile).subscribe();
    }

    @Override
    public void onFinish() {

    }
}
