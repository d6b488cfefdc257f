// Stand-in for coolerfall's Downloader: fetches a URL into a file and returns the HTTP status.
package com.coolerfall.download;

import java.io.File;
import java.io.IOException;

public interface Downloader {
    /** Writes the body of a 2xx answer to file, reporting bytes written; returns the status code. */
    int download(String url, File file, Listener listener) throws IOException;

    interface Listener {
        void onBytes(long bytesWritten, long totalBytes);
    }
}
