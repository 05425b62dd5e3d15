/*
 * Image response; fromJson returns a newly parsed RImage and leaves this one unchanged.
 */
package vn.zensara.exo_wallpaper.models;

import vn.zensara.exo_wallpaper.utils.GsonUtils;

public class RImage extends BaseResponse<MImage> {
    @Override
    public RImage fromJson(String json) {
        return GsonUtils.getInstance().fromJson(json, RImage.class);
    }
}
