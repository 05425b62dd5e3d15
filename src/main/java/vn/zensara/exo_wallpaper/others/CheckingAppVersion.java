/*
 * Decides whether the installed build is current by comparing its version code with a list of
 * "package=code" lines fetched over HTTP, and reports NONE, OLDER or NEWEST to a listener.
 * checkAppVersion wraps isNewestVersion in an RxJava Observable, passes it through whatever
 * schedulers Utils.applySchedulers() sets, and hands the result to the listener in handleData.
 * isNewestVersion reads the package's versionCode, downloads the list as text with Commons IO,
 * splits it into lines and scans them for the app's own package name.
 */
package vn.zensara.exo_wallpaper.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.utils.Utils;

public class CheckingAppVersion {
    public static final String URL_APP_VERSION = "http://app-updates.example/gcm/app_verions";
    private static final String TAG = CheckingAppVersion.class.getSimpleName();

    /**
     * The disposable from subscribeWith is not kept, which the CheckResult suppression allows.
     * When the listener is null the check still runs, but its result is dropped.
     */
    @SuppressLint("CheckResult")
    public static void checkAppVersion(final OnAppVersionListener onAppVersionListener) {
        Observable.fromCallable(new Callable<VersionStatus>() {
            @Override
            public VersionStatus call() throws Exception {
                return isNewestVersion();
            }
        }).compose(Utils.applySchedulers()).subscribeWith(new SingleDisposableObserver<VersionStatus>() {
            @Override
            protected void handleData(VersionStatus status) {
                if(onAppVersionListener != null) {
                    onAppVersionListener.onAppVersionChecked(status);
                }
            }
        });
    }

    /**
     * NONE when the text is empty or has no lines, a line lacks '=', the matching line's code is
     * not a number, or the package lookup or download fails. NEWEST when a line for this package
     * lists a code no greater than the installed one. OLDER when the scan ends without either,
     * including when no line names this package. Example: installed 12 with "pkg=12" gives NEWEST;
     * with "pkg=13" gives OLDER.
     */
    private static VersionStatus isNewestVersion() {
        Context context = MainApplication.application();
        try {
            int appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            Log.i(TAG, "appVersionCode: " + appVersionCode);
            String totalAppVersions = IOUtils.toString(new URL(URL_APP_VERSION));
            Log.i(TAG, "totalAppVersions: " + totalAppVersions);
            if(TextUtils.isEmpty(totalAppVersions)) {
                return VersionStatus.NONE;
            }

            List<String> rows = IOUtils.readLines(IOUtils.toInputStream(totalAppVersions));
            if(rows == null || rows.isEmpty()) {
                return VersionStatus.NONE;
            }

            // each row has the form "packageName=versionCode"
            for(String row : rows) {
                String[] appVersion = row.split("=");
                if(appVersion.length > 1) {
                    String packageName = appVersion[0];
                    String oldAppVersionCode = appVersion[1];
                    Log.i(TAG, String.format("version of each app: %s, %s", packageName, oldAppVersionCode));
                    // Package names match without regard to case. A matching line whose code is
                    // above the installed one does not stop the scan, so a later line for the same
                    // package can still yield NEWEST.
                    if(context.getPackageName().equalsIgnoreCase(packageName)) {
                        try {
                            if(appVersionCode >= Integer.parseInt(oldAppVersionCode)) {
                                return VersionStatus.NEWEST;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return VersionStatus.NONE;
                        }
                    }
                } else {
                    // Any line without '=' ends the scan with NONE, even before the app's own line
                    // is reached. "pkg=" also lands here, since split drops trailing empty strings
                    // and leaves one element.
                    return VersionStatus.NONE;
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException e) {
            e.printStackTrace();
            return VersionStatus.NONE;
        }

        // Reached only when no line for this package listed a code at or below the installed one.
        return VersionStatus.OLDER;
    }

    public enum VersionStatus {
        NONE,
        OLDER,
        NEWEST
    }

    public interface OnAppVersionListener {
        void onAppVersionChecked(VersionStatus status);
    }
}
