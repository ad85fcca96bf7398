/*
 * Fetches the request's URL in one pass and posts every callback to the main looper; unlike
 * PRDownloader, which can pause and resume, it always starts from byte zero and accepts only HTTP
 * 200, so a partial file is never resumed.
 */
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the stand-in for the PRDownloader file downloader (not served): downloads the request's
 * URL over HTTP into its folder and file name, and reports start, progress in bytes and completion
 * or error on the main thread.
 */
public final class DownloadRunnable implements Runnable {
    private final DownloadRequest request;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        mainThread.post(() -> request.onStartOrResumeListener.onStartOrResume());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            File file = new File(request.dirPath, request.fileName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    Progress progress = new Progress(current += read, total);
                    mainThread.post(() -> request.onProgressListener.onProgress(progress));
                }
            }
            mainThread.post(() -> request.onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            mainThread.post(() -> request.onDownloadListener.onError(new Error(e)));
        } finally {
            DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
        }
    }
}
