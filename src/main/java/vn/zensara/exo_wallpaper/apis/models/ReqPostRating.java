/*
 * Bundles the device id, image id and rating value that postRating sends as form fields.
 */
package vn.zensara.exo_wallpaper.apis.models;

public class ReqPostRating {
    public String deviceId;
    public int imageId;
    public float rate;

    public ReqPostRating(String deviceId, int imageId, float rate) {
        this.deviceId = deviceId;
        this.imageId = imageId;
        this.rate = rate;
    }
}
