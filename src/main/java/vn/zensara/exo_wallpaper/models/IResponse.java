/*
 * Contract for response objects that convert to and from JSON strings.
 */
package vn.zensara.exo_wallpaper.models;

public interface IResponse {
    IResponse fromJson(String json);

    String toJson();
}
