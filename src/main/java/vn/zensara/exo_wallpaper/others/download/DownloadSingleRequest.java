package vn.zensara.exo_wallpaper.others.download;

import java.io.File;

/**
 * One file for MyDownloader: where it comes from and where it goes.
 */
public class DownloadSingleRequest {
    private String url;
    private File destFile;

    public DownloadSingleRequest(String url, File destFile) {
        this.url = url;
        this.destFile = destFile;
    }

    public String getUrl() {
        return url;
    }

    public File getDestFile() {
        return destFile;
    }
}
