// Stand-in for coolerfall's DownloadRequest: the URL, callback, retry and progress settings.
package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the library's request, this one has no destination path setting, so the manager here
 * picks the file itself.
 */
public final class DownloadRequest {
    String url;
    DownloadCallback callback = new DownloadCallback();
    int retryTime;
    long retryIntervalMs;
    long progressIntervalMs;

    public static final class Builder {
        private final DownloadRequest request = new DownloadRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder downloadCallback(DownloadCallback callback) {
            request.callback = callback;
            return this;
        }

        public Builder retryTime(int retryTime) {
            request.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            request.retryIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            request.progressIntervalMs = unit.toMillis(interval);
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
