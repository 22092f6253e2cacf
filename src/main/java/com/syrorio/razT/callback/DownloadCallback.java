package com.syrorio.razT.callback;

/**
 * Progress and outcome of a book download or unzip.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
