/*
 * Category response; fromJson returns a newly parsed object and leaves this one unchanged.
 */
package vn.zensara.exo_wallpaper.models;

import vn.zensara.exo_wallpaper.utils.GsonUtils;

public class RCategory extends BaseResponse<MCategory> {
    @Override
    public RCategory fromJson(String json) {
        return GsonUtils.getInstance().fromJson(json, RCategory.class);
    }
}
