/*
 * Sends one image rating to the server. All three request fields come from the ReqPostRating
 * token. With the ONLY_SERVER strategy and no local condition, no local query is set up.
 */
package vn.zensara.exo_wallpaper.apis;

import io.reactivex.Observable;

import java.util.List;

import vn.zensara.exo_wallpaper.apis.base.ApiService;
import vn.zensara.exo_wallpaper.apis.base.ApiStrategy;
import vn.zensara.exo_wallpaper.apis.base.BaseApiCalling;
import vn.zensara.exo_wallpaper.apis.models.ReqPostRating;
import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.models.IRealmCondition;
import vn.zensara.exo_wallpaper.models.MImage;

/**
 * The request type is ReqPostRating, not an Integer as in the read calls.
 */
public class ApiPostImageRating extends BaseApiCalling<ReqPostRating, MImage> {

    @Override
    public Class<MImage> defineClass() {
        return MImage.class;
    }

    @Override
    public List<MImage> sort(List<MImage> responses) {
        return responses;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(ReqPostRating requestToken) {
        // There is no local query for this write.
        return null;
    }

    @Override
    public <T extends BaseResponse<MImage>> Observable<T> defineAPI(ReqPostRating requestToken) {
        // The token must be non-null. Its deviceId, imageId and rate are passed in that order as
        // the call's arguments.
        return (Observable<T>) (Observable) ApiService.apis().postRating(requestToken.deviceId, requestToken.imageId, requestToken.rate);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }
}
