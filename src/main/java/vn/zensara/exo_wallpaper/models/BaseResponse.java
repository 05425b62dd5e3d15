package vn.zensara.exo_wallpaper.models;

import java.util.List;

import vn.zensara.exo_wallpaper.utils.GsonUtils;

/**
 * Every API answer has the shape {"data": [...]}. Subclasses fix T, which lets Gson resolve the
 * element type of data, and implement fromJson for their own class.
 */
public abstract class BaseResponse<T> implements IResponse {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    @Override
    public String toJson() {
        return GsonUtils.getInstance().toJson(this);
    }
}
