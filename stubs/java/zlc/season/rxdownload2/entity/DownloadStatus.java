// Stand-in for RxDownload2's zlc.season.rxdownload2.entity.DownloadStatus: bytes received and expected for one download.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long totalSize;
    private final long downloadSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * Whole percent received, 0 while the size is unknown.
     */
    public long getPercentNumber() {
        return totalSize <= 0 ? 0 : downloadSize * 100 / totalSize;
    }
}
