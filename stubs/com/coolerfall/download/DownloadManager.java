// Stand-in for coolerfall's DownloadManager: runs requests on a thread pool into the app's
// downloads folder, retrying failures; callbacks go to the main thread.
package com.coolerfall.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadManager {
    private final Context context;
    private final Downloader downloader;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger();

    private DownloadManager(Builder builder) {
        context = builder.context.getApplicationContext();
        downloader = builder.downloader;
        executor = Executors.newFixedThreadPool(builder.threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public int add(final DownloadRequest request) {
        final int id = nextId.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        });
        return id;
    }

    private void download(final int id, DownloadRequest request) {
        final DownloadCallback callback = request.callback;
        // The file always goes into the cache's downloads folder, named after the URL's last path
        // segment or else the id. The request here has no destination path, which the library's
        // request lets the caller set.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir = new File(dir, "downloads");
        dir.mkdirs();
        String name = Uri.parse(request.url).getLastPathSegment();
        final File file = new File(dir, name != null ? name : String.valueOf(id));
        final long interval = request.progressIntervalMs;
        int status = -1;
        String message = null;
        for (int attempt = 0; attempt <= request.retryTime; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(request.retryIntervalMs);
                } catch (InterruptedException e) {
                    break;
                }
            }
            try {
                status = downloader.download(request.url, file, new Downloader.Listener() {
                    long last;

                    @Override
                    public void onBytes(final long written, final long total) {
                        long now = System.currentTimeMillis();
                        if (written == 0) {
                            last = now;
                            main.post(new Runnable() { public void run() { callback.onStart(id, total); } });
                        } else if (total > 0 && now - last >= interval) {
                            last = now;
                            main.post(new Runnable() { public void run() { callback.onProgress(id, written, total); } });
                        }
                    }
                });
                if (status / 100 == 2) {
                    final long length = file.length();
                    main.post(new Runnable() { public void run() { callback.onProgress(id, length, length); } });
                    main.post(new Runnable() { public void run() { callback.onSuccess(id, file.getAbsolutePath()); } });
                    return;
                }
                message = "HTTP status " + status;
            } catch (IOException e) {
                status = -1;
                message = e.toString();
            }
            // A client error (4xx) will not change on a retry.
            if (status >= 400 && status < 500) {
                break;
            }
        }
        file.delete();
        final int code = status;
        final String errMsg = message;
        main.post(new Runnable() { public void run() { callback.onFailure(id, code, errMsg); } });
    }

    public static final class Builder {
        private Context context;
        private Downloader downloader;
        private int threadPoolSize = 3;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder downloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
