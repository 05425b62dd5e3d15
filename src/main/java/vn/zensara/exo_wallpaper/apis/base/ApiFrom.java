/*
 * Tags each emitted result list with its source: cache or server.
 */
package vn.zensara.exo_wallpaper.apis.base;

public enum ApiFrom {
    LOCAL_CACHE,
    SERVER
}
