/*
 * Holds one download outcome as MyDownloader publishes it: a success flag, the PRDownloader error
 * on failure, and the request list. Every field can be replaced through its setter.
 */
package vn.zensara.exo_wallpaper.others.download;

import java.util.List;

public class DownloadResult {
    private boolean success;
    private com.downloader.Error error;
    /**
     * Stored by reference, so requests that MyDownloader adds to its list later also show up here.
     */
    private List<DownloadSingleRequest> requests;

    /**
     * Used for successes; error stays null.
     */
    public DownloadResult(boolean success, List<DownloadSingleRequest> requests) {
        this.success = success;
        this.requests = requests;
    }

    public DownloadResult(boolean success, com.downloader.Error error, List<DownloadSingleRequest> requests) {
        this.success = success;
        this.error = error;
        this.requests = requests;
    }

    public DownloadResult() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public com.downloader.Error getError() {
        return error;
    }

    public void setError(com.downloader.Error error) {
        this.error = error;
    }

    public List<DownloadSingleRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<DownloadSingleRequest> requests) {
        this.requests = requests;
    }
}
