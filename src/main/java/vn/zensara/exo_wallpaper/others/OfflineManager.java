/*
 * Caches lists of MImage as Gson JSON strings in SavedStore, one preference key per list, such as
 * the three keys here, and reads them back. saveImages returns a Completable that writes only when
 * it is subscribed. getImages returns an Observable that parses when it is subscribed and emits an
 * empty list when nothing is stored.
 */
package vn.zensara.exo_wallpaper.others;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.GsonUtils;
import vn.zensara.exo_wallpaper.utils.SavedStore;
import vn.zensara.exo_wallpaper.utils.Utils;

public class OfflineManager {
    public static final String PREFS_IMAGE_NEW = "PREFS_IMAGE_NEW";
    public static final String PREFS_IMAGE_RATING = "PREFS_IMAGE_RATING";
    public static final String PREFS_IMAGE_RANDOM = "PREFS_IMAGE_RANDOM";

    /**
     * When Utils.notEmpty(images) is false, nothing is written, and whatever was stored under
     * prefs before is kept.
     */
    public static Completable saveImages(final String prefs, final List<MImage> images) {
        if(!Utils.notEmpty(images)) {
            return Completable.complete();
        }

        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                String json = GsonUtils.getInstance().toJson(images);
                SavedStore.saveString(prefs, json);
            }
        });
    }

    public static Observable<List<MImage>> getImages(final String key) {
        // The stored string is read now, at call time, so a save made later is not seen by the
        // returned Observable. Only the Gson parse waits for subscription.
        final String json = SavedStore.getString(key, "");
        if(TextUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<MImage>());
        }

        return Observable.fromCallable(new Callable<List<MImage>>() {
            @Override
            public List<MImage> call() throws Exception {
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs in order to build MImage objects.
                Type type = new TypeToken<List<MImage>>(){}.getType();
                return GsonUtils.getInstance().fromJson(json, type);
            }
        });
    }
}
