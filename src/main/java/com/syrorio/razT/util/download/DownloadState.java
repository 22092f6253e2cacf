package com.syrorio.razT.util.download;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

/**
 * 下载状态类（封装下载相关的所有状态变量）
 */
public class DownloadState {
    /**
     * Mutable state for one book's download. DownloadManager advances index and flips isMp3 and
     * isBatch as phases change.
     */
    public boolean isBatch;        // 是否只下载MP3（进度占满 0~100）
    public boolean isMp3;          // 是否处于MP3下载阶段
    public int index;              // 当前下载的 urls 索引
    public String[] urls;          // MP3下载URL数组
    public String url;             // ZIP下载URL
    public BookDetailEntity book;  // 书籍信息
    public DownloadListener listener; // 回调
}
