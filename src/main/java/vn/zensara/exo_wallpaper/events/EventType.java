/*
 * Kinds of MessageEvent; FavoriteVM reloads its list only on RELOAD_FAVORITE.
 */
package vn.zensara.exo_wallpaper.events;

public enum EventType {
    RELOAD_FAVORITE,
    RELOAD_RATING
}
