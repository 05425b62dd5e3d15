/*
 * Holds the server base URLs and endpoint paths, and builds image URLs by putting the full,
 * thumbnail or category base in front of a file name.
 */
package vn.zensara.exo_wallpaper.apis.base;

public class URL {
    public static final String SERVER = "http://wallpapers.example/wallpaper_app/app_4/backend/apis/";
    public static final String SERVER_FULL = "http://wallpapers.example/wallpaper_app/app_4/res/full/";
    public static final String SERVER_THUMBS = "http://wallpapers.example/wallpaper_app/app_4/res/thumbs/";
    public static final String SERVER_CATEGORY = "http://wallpapers.example/wallpaper_app/app_4/res/category/";
    public static final String GET_CATEGORIES = "APICategory.php";
    public static final String GET_IMAGES = "APIImage.php";
    /**
     * The type=1 query is part of the path itself, so every rating POST carries it alongside its
     * form fields.
     */
    public static final String POST_RATING = "APIRating.php?type=1";

    public static String getFullImage(String fileName) {
        return SERVER_FULL + fileName;
    }

    public static String getThumbImage(String fileName) {
        return SERVER_THUMBS + fileName;
    }

    public static String getCategoryImage(String fileName) {
        return SERVER_CATEGORY + fileName;
    }

    /**
     * Undoes getFullImage: for SERVER_FULL + "a.jpg" it returns "a.jpg". Because replace is used,
     * every occurrence of the base is removed, not only a leading one.
     */
    public static String getRawFullURL(String fileName) {
        return fileName.replace(SERVER_FULL, "");
    }
}
