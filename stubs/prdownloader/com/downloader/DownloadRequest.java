// Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader, not served here).
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download over HttpURLConnection (so the JVM's proxy settings apply), run on its own
 * background thread. The bytes go to "<fileName>.temp" first and become dirPath/fileName only when
 * complete, so a failed download leaves no file behind. Listeners are called on the main thread.
 */
public class DownloadRequest {
    private static final String TAG = DownloadRequest.class.getSimpleName();
    // Progress goes to the main thread at most this often, not once per buffer
    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Returns nothing, where the library's start returns an int download id for pausing, resuming
     * or cancelling; here each request runs on a new thread of its own instead of the library's
     * shared queue and cannot be paused or cancelled.
     */
    public void start(final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, TAG + " " + fileName).start();
    }

    private void download(final OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            int responseCode = connection.getResponseCode();
            if (responseCode / 100 != 2) {
                postError(listener, new Error(url, responseCode, null));
                return;
            }
            long totalBytes = connection.getContentLength();
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long currentBytes = 0;
                long lastReport = System.nanoTime() - PROGRESS_INTERVAL_NANOS;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    if (System.nanoTime() - lastReport >= PROGRESS_INTERVAL_NANOS) {
                        postProgress(currentBytes, totalBytes);
                        lastReport = System.nanoTime();
                    }
                }
                postProgress(currentBytes, totalBytes);
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot rename " + temp + " to " + file);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "download failed: " + url, e);
            temp.delete();
            postError(listener, new Error(url, 0, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(long currentBytes, long totalBytes) {
        final OnProgressListener progressListener = onProgressListener;
        if (progressListener == null) {
            return;
        }
        final Progress progress = new Progress(currentBytes, totalBytes);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressListener.onProgress(progress);
            }
        });
    }

    private void postError(final OnDownloadListener listener, final Error error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
