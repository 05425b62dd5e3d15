// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here).
package com.downloader;

import android.content.Context;

/**
 * Entry point: PRDownloader.download(url, dirPath, fileName).build().start(listener).
 */
public class PRDownloader {
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /**
     * Unlike the library, this stub ignores the context and keeps only the config.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static PRDownloaderConfig getConfig() {
        return config;
    }
}
