// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served here).
package com.downloader;

/**
 * Why a download failed: the server's refusal (HTTP status) or the exception that stopped it.
 * Callers only log it, so toString tells which and for what URL.
 */
public class Error {
    private final String url;
    private final int responseCode;
    private final Exception exception;

    Error(String url, int responseCode, Exception exception) {
        this.url = url;
        this.responseCode = responseCode;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Error{" + (exception != null ? "connection: " + exception : "server: HTTP " + responseCode)
                + ", url=" + url + "}";
    }
}
