/*
 * Holds the name of a custom C2D_MESSAGE permission as a string constant.
 */
package vn.zensara.exo_wallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vn.goforoid.wallpaper.footballplayers.permission.C2D_MESSAGE";
    }
}
