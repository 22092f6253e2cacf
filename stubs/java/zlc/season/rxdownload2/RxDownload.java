// Stand-in for RxDownload2 (zlc.season.rxdownload2.RxDownload): downloads each URL over OkHttp into the file the caller names and reports its status per URL.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static RxDownload instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Subject<DownloadEvent>> events = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Map<String, File> files = new ConcurrentHashMap<>();
    private int maxThread = 3;
    private int maxRetryCount = 3;
    private ExecutorService service;

    private RxDownload() {
    }

    /**
     * The context is ignored in this stub, unlike RxDownload2, which keeps it to start and bind
     * its Android download service; here a plain thread pool stands in for that service.
     */
    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    /**
     * Number of downloads that run at the same time; read when the download service starts.
     */
    public RxDownload maxThread(int max) {
        maxThread = max;
        return this;
    }

    /**
     * Extra attempts after a download fails with an I/O error.
     */
    public RxDownload maxRetryCount(int max) {
        maxRetryCount = max;
        return this;
    }

    public synchronized boolean isBound() {
        return service != null;
    }

    /**
     * Starts the download service if needed, then runs the callback on the caller's thread.
     */
    public void bind(Runnable callback) {
        startService();
        callback.run();
    }

    /**
     * Queues the URL, saved as savePath/saveName (saveName null: the URL's last path segment). A file
     * that is already there completes at once.
     */
    public Observable<?> serviceDownload(final String url, final String saveName, final String savePath) {
        return Observable.fromCallable(() -> {
            startService();
            File file = new File(savePath, saveName != null ? saveName : url.substring(url.lastIndexOf('/') + 1));
            files.put(url, file);
            if (file.exists()) {
                emit(url, DownloadFlag.COMPLETED, new DownloadStatus(file.length(), file.length()), null);
            } else if (!tasks.containsKey(url)) {
                Task task = new Task(url, file);
                tasks.put(url, task);
                emit(url, DownloadFlag.WAITING, task.status(), null);
                service.execute(task);
            }
            return url;
        });
    }

    /**
     * The URL's current status first, then every change, delivered on the main thread.
     */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<?> pauseServiceDownload(final String url) {
        return Observable.fromCallable(() -> {
            Task task = tasks.remove(url);
            if (task != null) {
                task.stop();
                emit(url, DownloadFlag.PAUSED, task.status(), null);
            }
            return url;
        });
    }

    /**
     * Stops and forgets the URL's download; deleteFile also removes the saved file and any partial
     * one.
     */
    public Observable<?> deleteServiceDownload(final String url, final boolean deleteFile) {
        return Observable.fromCallable(() -> {
            Task task = tasks.remove(url);
            if (task != null) {
                task.stop();
            }
            File file = files.remove(url);
            if (deleteFile && file != null) {
                file.delete();
                partOf(file).delete();
            }
            emit(url, DownloadFlag.DELETED, new DownloadStatus(0, 0), null);
            return url;
        });
    }

    private synchronized void startService() {
        if (service == null) {
            service = Executors.newFixedThreadPool(maxThread);
        }
    }

    private Subject<DownloadEvent> subject(String url) {
        return events.computeIfAbsent(url, key -> BehaviorSubject.createDefault(
                new DownloadEvent(DownloadFlag.NORMAL, new DownloadStatus(0, 0), null)).toSerialized());
    }

    private void emit(String url, int flag, DownloadStatus status, Throwable error) {
        subject(url).onNext(new DownloadEvent(flag, status, error));
    }

    private static File partOf(File file) {
        return new File(file.getPath() + ".part");
    }

    private final class Task implements Runnable {
        private final String url;
        private final File file;
        private volatile boolean stopped;
        private volatile Call call;
        private volatile long downloaded;
        private volatile long total;

        Task(String url, File file) {
            this.url = url;
            this.file = file;
        }

        DownloadStatus status() {
            return new DownloadStatus(downloaded, total);
        }

        void stop() {
            stopped = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            for (int attempt = 0; !stopped; attempt++) {
                try {
                    fetch();
                    return;
                } catch (IOException e) {
                    if (!stopped && attempt >= maxRetryCount) {
                        tasks.remove(url);
                        emit(url, DownloadFlag.FAILED, status(), e);
                        return;
                    }
                }
            }
        }

        /**
         * Continues a partial file with a Range request; a server that answers 200 sends it whole.
         */
        private void fetch() throws IOException {
            File part = partOf(file);
            file.getParentFile().mkdirs();
            long have = part.length();
            Request.Builder request = new Request.Builder().url(url);
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            call = client.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                boolean append = response.code() == 206;
                long length = response.body().contentLength();
                downloaded = append ? have : 0;
                total = length < 0 ? 0 : downloaded + length;
                report(DownloadFlag.STARTED);
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[8192];
                    long percent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        if (status().getPercentNumber() != percent) {
                            percent = status().getPercentNumber();
                            report(DownloadFlag.STARTED);
                        }
                    }
                }
            }
            if (stopped) {
                return;
            }
            if (total == 0) {
                total = downloaded;
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot move " + part + " to " + file);
            }
            tasks.remove(url);
            report(DownloadFlag.COMPLETED);
        }

        private void report(int flag) {
            if (!stopped) {
                emit(url, flag, status(), null);
            }
        }
    }
}
