// Stand-in for PRDownloader's OnProgressListener (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/**
 * Called on the main thread while a download runs.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
