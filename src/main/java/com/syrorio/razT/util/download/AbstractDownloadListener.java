/*
 * Listener base with empty plain callbacks; DownloadManager sends subclasses only the progress and
 * completion calls that carry book id and URLs.
 */
package com.syrorio.razT.util.download;

public abstract class AbstractDownloadListener implements DownloadListener {
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownloadProgress(int index, int bid, String[] baseOssUrl);

    public abstract void onDownloadComplete(int bid, String[] baseOssUrl);
}
