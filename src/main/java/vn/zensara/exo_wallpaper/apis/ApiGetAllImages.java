/*
 * Sets up the all-images request for the shared calling base. It fixes the stored type, a local
 * query ordered by id (newest id first), the server call scoped to this app, and the BOTH
 * strategy. The request token is not used.
 */
package vn.zensara.exo_wallpaper.apis;

import io.reactivex.Observable;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import vn.zensara.exo_wallpaper.apis.base.ApiService;
import vn.zensara.exo_wallpaper.apis.base.ApiStrategy;
import vn.zensara.exo_wallpaper.apis.base.BaseApiCalling;
import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.models.IRealmCondition;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.Constant;

public class ApiGetAllImages extends BaseApiCalling<Integer, MImage> {

    @Override
    public Class<MImage> defineClass() {
        return MImage.class;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer requestToken) {
        return new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                // Loads every stored image, sorts by id descending, then turns the sorted results
                // back into a query, so the caller gets a query that keeps this order.
                RealmResults<MImage> sortedData = query.findAll().sort("id", Sort.DESCENDING);
                return sortedData.where();
            }
        };
    }

    @Override
    public <T extends BaseResponse<MImage>> Observable<T> defineAPI(Integer requestToken) {
        // The cast through raw Observable converts the API's own response type to the caller's T.
        // It is unchecked, so T must match what getAllImages emits.
        return (Observable<T>) (Observable) ApiService.apis().getAllImages(Constant.ImageApiType.GET_ALL, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public List<MImage> sort(List<MImage> responses) {
        // Server data keeps the order it arrives in.
        return responses;
    }
}
