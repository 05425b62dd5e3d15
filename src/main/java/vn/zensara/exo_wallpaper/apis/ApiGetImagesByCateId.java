/*
 * Loads the images of one category, with the request token as the category id. Server results are
 * sorted by id, newest id first. Local results are filtered to that category and ordered by
 * timestamp, newest first.
 */
package vn.zensara.exo_wallpaper.apis;

import io.reactivex.Observable;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.zensara.exo_wallpaper.apis.base.ApiService;
import vn.zensara.exo_wallpaper.apis.base.ApiStrategy;
import vn.zensara.exo_wallpaper.apis.base.BaseApiCalling;
import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.models.IRealmCondition;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.Constant;

public class ApiGetImagesByCateId extends BaseApiCalling<Integer, MImage> {

    @Override
    public List<MImage> sort(List<MImage> responses) {
        Collections.sort(responses, new Comparator<MImage>() {
            @Override
            public int compare(MImage i1, MImage i2) {
                // A positive result puts i2 first. For ids 5 and 9, comparing 5 with 9 gives 9 - 5
                // = 4, so 9 comes first.
                return i2.getId() - i1.getId();
            }
        });
        return responses;
    }

    @Override
    public Class<MImage> defineClass() {
        return MImage.class;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(final Integer cId) {
        return new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                // Filters and sorts, then wraps the sorted results back into a query so the order
                // carries through.
                RealmResults<MImage> sortedData = query.equalTo("cId", cId).findAll().sort("timestamp", Sort.DESCENDING);
                return sortedData.where();
            }
        };
    }

    @Override
    public <T extends BaseResponse<MImage>> Observable<T> defineAPI(Integer requestToken) {
        // The same token goes to the server as the category, with no app id, unlike the other
        // image calls.
        return (Observable<T>) (Observable) ApiService.apis().getImages(Constant.ImageApiType.GET_IMAGES, requestToken);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
