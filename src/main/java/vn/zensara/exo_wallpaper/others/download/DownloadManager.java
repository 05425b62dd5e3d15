/*
 * Downloads one file with PRDownloader and shows its progress in a system notification. The
 * builder and one random notification id are shared by the progress and result callbacks, so each
 * notify replaces the same notification. It shows a percentage bar while running, then "Download
 * complete" with a tap intent that opens the file, or "Download failed". The caller's listener,
 * which may be null, is told of completion or error before the notification changes.
 */
package vn.zensara.exo_wallpaper.others.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.util.UUID;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class DownloadManager {
    private static final String TAG = DownloadManager.class.getSimpleName();

    public static void download(String fileUrl, File destFile, final OnDownloadListener onDownloadListener) {
        final NotificationManager mNotifyMgr =
                (NotificationManager) MainApplication.application()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(MainApplication.application());
        builder.setContentTitle(ViewUtils.getString(R.string.app_name))
                .setContentText("Download in progress")
                .setSmallIcon(R.drawable.ic_file_download_white)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);

        // The id comes from a random UUID's hash, so separate downloads get separate notifications
        // unless two hashes collide. It must stay the same across the callbacks so each notify
        // replaces the previous one.
        final int id = UUID.randomUUID().hashCode();

        // PRDownloader takes the directory and the file name as separate arguments, so the
        // destination is split into its parent path and its name.
        PRDownloader.download(fileUrl, destFile.getParent(), destFile.getName())
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Bytes so far over total bytes, scaled to 100 and rounded: 512 of 2048
                        // gives 25. If totalBytes is 0, the float division yields NaN or Infinity,
                        // which Math.round turns into 0 or Integer.MAX_VALUE.
                        int progressInPercent = Math.round(progress.currentBytes * 100f / progress.totalBytes);
                        Log.d(TAG, "onProgress() called with: progress = [" + progressInPercent + "]");
                        builder.setProgress(100, progressInPercent, false);
                        // getSystemService can return null. In that case progress is only logged
                        // and no notification is shown.
                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(id, builder.build());
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d(TAG, "onDownloadComplete() called: " + fileUrl);
                        if(onDownloadListener != null) {
                            onDownloadListener.onDownloadComplete();
                        }

                        // When Utils.openFileWithIntent returns null, the finished notification
                        // has no tap action.
                        Intent intent = Utils.openFileWithIntent(destFile);
                        if(intent != null) {
                            PendingIntent pendingIntent = PendingIntent
                                    .getActivity(MainApplication.application(), 0, intent, 0);
                            builder.setContentIntent(pendingIntent);
                        }

                        // setProgress(0, 0, false) removes the progress bar and leaves only the
                        // text.
                        builder.setContentText("Download complete").setProgress(0,0,false);
                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(id, builder.build());
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.d(TAG, "onError() called with: error = [" + error + "]: " + fileUrl);
                        if(onDownloadListener != null) {
                            onDownloadListener.onError(error);
                        }

                        builder.setContentText("Download failed").setProgress(0,0,false);
                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(id, builder.build());
                        }
                    }
                });
    }
}
