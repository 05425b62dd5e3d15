// Stand-in for PRDownloader's Progress (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/**
 * Bytes written so far and the size the server announced (-1 when it announced none).
 */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
