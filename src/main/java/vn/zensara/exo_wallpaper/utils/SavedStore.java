/*
 * Keeps int and String values in one private SharedPreferences file reached through the
 * application context; a missing key returns the caller's default. Saves use apply, which changes
 * memory at once and writes to disk later, so a read right after a save sees the new value.
 */
package vn.zensara.exo_wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import vn.zensara.exo_wallpaper.MainApplication;

/**
 * Small values kept across launches, all in one preferences file of the app.
 */
public class SavedStore {
    private static final String PREFS_NAME = "saved_store";

    private static SharedPreferences prefs() {
        return MainApplication.application().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
