/*
 * Callback contract for a book download's percentage and its completion.
 */
package com.syrorio.razT.util.download;

/**
 * 下载回调接口
 */
public interface DownloadListener {
    void onProgress(int progress);
    void onComplete();
}
