/*
 * Shared constants: contact details, a preference key, runtime permissions, an app id, a download
 * folder, and IntDef groups for API type ints. DEFAULT_DOWNLOAD_FOLDER is computed once when the
 * class initializes. It is a subfolder of the public Downloads directory named after the app_name
 * string, so ViewUtils.getString runs the first time Constant is touched.
 */
package vn.zensara.exo_wallpaper.utils;

import android.Manifest;
import android.os.Environment;
import android.support.annotation.IntDef;

import java.io.File;

import vn.zensara.exo_wallpaper.R;

public final class Constant {
    // publisher
    public static final String PUBLISHER_NAME = "Example Publisher";
    public static final String EMAIL = "contact@publisher.example";

    // constant for shared prefs
    public static final String PREFS_APP_RATING = "PREFS_APP_RATING";
    public static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SET_WALLPAPER,
    };
    public static final int APP_ID = 4;

    public static final String DEFAULT_DOWNLOAD_FOLDER = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            ViewUtils.getString(R.string.app_name)).getAbsolutePath();

    /**
     * IntDef lets lint flag any int outside these values where a parameter or field is annotated
     * with ImageApiType. The same applies to the two groups below.
     */
    @IntDef({ImageApiType.GET_IMAGES, ImageApiType.GET_NEWEST,
            ImageApiType.GET_TOP_RATING, ImageApiType.GET_RANDOM, ImageApiType.GET_ALL})
    public @interface ImageApiType {
        int GET_IMAGES = 2, GET_NEWEST = 3, GET_TOP_RATING = 4, GET_RANDOM = 5, GET_ALL = 6;
    }

    @IntDef({CategoryApiType.GET_CATEGORY})
    public @interface CategoryApiType {
        int GET_CATEGORY = 2;
    }

    @IntDef({RatingApiType.PERFORM_RATE, RatingApiType.GET_RATE_AVERAGE})
    public @interface RatingApiType {
        int PERFORM_RATE = 1, GET_RATE_AVERAGE = 2;
    }
}
