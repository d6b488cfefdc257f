// Stand-in for coolerfall's OkHttpDownloader: downloads through the given OkHttp client.
package com.coolerfall.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    private OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpDownloader create(OkHttpClient client) {
        return new OkHttpDownloader(client);
    }

    @Override
    public int download(String url, File file, Listener listener) throws IOException {
        // Each attempt requests the whole body and overwrites the file from byte zero, while the
        // library's downloader can resume from a breakpoint with a range request.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return response.code();
            }
            long total = response.body().contentLength();
            long written = 0;
            listener.onBytes(0, total);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    listener.onBytes(written, total);
                }
            }
            return response.code();
        }
    }
}
