package vn.zensara.exo_wallpaper.utils;

import com.google.gson.Gson;

/**
 * One Gson for the whole app; Gson is thread-safe, so it can be shared.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
