/*
 * Chooses whether a load reads the cache, calls the server, or both.
 */
package vn.zensara.exo_wallpaper.apis.base;

public enum ApiStrategy {
    ONLY_CACHE,
    ONLY_SERVER,
    BOTH
}
