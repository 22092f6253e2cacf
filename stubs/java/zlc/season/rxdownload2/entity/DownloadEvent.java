// Stand-in for RxDownload2's zlc.season.rxdownload2.entity.DownloadEvent: one status change of a download.
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    private final int flag;
    private final DownloadStatus downloadStatus;
    private final Throwable error;

    public DownloadEvent(int flag, DownloadStatus downloadStatus, Throwable error) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
        this.error = error;
    }

    /**
     * One of the DownloadFlag codes.
     */
    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * The failure of a FAILED event, otherwise null.
     */
    public Throwable getError() {
        return error;
    }
}
