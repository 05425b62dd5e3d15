package vn.zensara.exo_wallpaper.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import vn.zensara.exo_wallpaper.MainApplication;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Must match the provider's authorities in AndroidManifest.xml.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "vn.zensara.exo_wallpaper.provider";
    private static final String PREFS_UNIQUE_ID = "PREFS_UNIQUE_ID";

    /**
     * Work on io, results on the main thread, where the callers touch views. A Subject (an api's
     * getOutput()) is subscribed at once: subscribing to it does no work, and a later subscription
     * on io would miss what the caller's execute() pushes right after.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> onIo = upstream instanceof Subject ? upstream : upstream.subscribeOn(Schedulers.io());
                return onIo.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static boolean empty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(List<?> list) {
        return !empty(list);
    }

    public static <T> boolean notEmpty(T[] array) {
        return array != null && array.length > 0;
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Made once per install and kept, so the server sees every rating of this device under one id.
     */
    public static synchronized String getUniqueID() {
        String id = SavedStore.getString(PREFS_UNIQUE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SavedStore.saveString(PREFS_UNIQUE_ID, id);
        }
        return id;
    }

    public static void getAppRating() {
        openStore("market://details?id=" + MainApplication.application().getPackageName());
    }

    public static void getMoreApps(String publisher) {
        openStore("market://search?q=pub:" + publisher);
    }

    private static void openStore(String marketUri) {
        MainApplication.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
    }

    public static void openEmailAppWithSubject(String subject, String[] emails) {
        // mailto: with no address keeps the chooser to email apps; the addresses go in the extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        MainApplication.activity().startActivity(intent);
    }

    /**
     * A content Uri is needed because file:// Uris cannot be handed to other apps from API 24 on.
     */
    public static Intent openFileWithIntent(File file) {
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void shareImageFile(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainApplication.activity().startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The multi-file sibling of shareImageFile: every path goes in one ACTION_SEND_MULTIPLE.
     */
    public static void shareImageFiles(List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(contentUri(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainApplication.activity().startActivity(Intent.createChooser(intent, null));
    }

    private static Uri contentUri(File file) {
        return FileProvider.getUriForFile(MainApplication.application(), FILE_PROVIDER_AUTHORITY, file);
    }
}
