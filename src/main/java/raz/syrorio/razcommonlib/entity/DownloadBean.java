/*
 * Describes one download job: url and urls, a key, an orientation, the related book, MP3 flags,
 * and an MP3 array with a current position.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.Arrays;

public class DownloadBean {

    public String url;

    public String urls;

    public String key;

    public int orientation;

    public BookDetailEntity bookDetailEntity;

    public boolean isOnlyDownloaddMp3;//下载单词本只下载Mp3

    public boolean isDownloadMp3;//是否需要下载mp3

    public String[] arrMp3;

    public int currentDownloadMp3position;//当前下载的MP3位置

    @Override
    public String toString() {
        // Leaves out both MP3 flags; bookDetailEntity prints in Object's default class-and-hash
        // form because BookDetailEntity defines no toString, and Arrays.toString prints null for a
        // null array.
        return "DownloadBean{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", urls='" + urls + '\'' +
                ", orientation=" + orientation +
                ", bookDetailEntity=" + bookDetailEntity +
                ", arrMp3=" + Arrays.toString(arrMp3) +
                ", currentDownloadMp3position=" + currentDownloadMp3position +
                '}';
    }
}
