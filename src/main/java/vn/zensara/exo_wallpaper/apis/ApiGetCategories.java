/*
 * Sets up category loading for the shared calling base. Server results are sorted alphabetically
 * by name. The local query orders by cId descending, and the server call uses the category request
 * type and app id with the BOTH strategy.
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
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.utils.Constant;

public class ApiGetCategories extends BaseApiCalling<Integer, MCategory> {

    @Override
    public List<MCategory> sort(List<MCategory> responses) {
        // Sorts the given list in place and returns it.
        Collections.sort(responses, new Comparator<MCategory>() {
            @Override
            public int compare(MCategory c1, MCategory c2) {
                // Every name must be non-null and have at least one non-space character, or
                // charAt(0) throws.
                char ch1 = c1.getName().trim().toLowerCase().charAt(0);
                char ch2 = c2.getName().trim().toLowerCase().charAt(0);
                // Categories are grouped by their first letter, ignoring case and leading spaces,
                // and then ordered by full name within a group. For "apple" and "Banana", 'a'
                // minus 'b' is -1, so apple comes first. For " Zoo" and "zebra", both start with
                // 'z', and comparing "Zoo" with "zebra" puts zebra first ('e' before 'o').
                if (ch1 == ch2)
                    return c1.getName().trim().compareToIgnoreCase(c2.getName().trim());
                else return ch1 - ch2;
            }
        });
        return responses;
    }

    @Override
    public Class<MCategory> defineClass() {
        return MCategory.class;
    }

    @Override
    public IRealmCondition<MCategory> defineCondition(Integer requestToken) {
        return new IRealmCondition<MCategory>() {
            @Override
            public RealmQuery<MCategory> makeCondition(RealmQuery<MCategory> query) {
                // Gives local data a different order from server data.
                RealmResults<MCategory> sortedData = query.findAll().sort("cId", Sort.DESCENDING);
                return sortedData.where();
            }
        };
    }

    @Override
    public <T extends BaseResponse<MCategory>> Observable<T> defineAPI(Integer requestToken) {
        return (Observable<T>) (Observable) ApiService.apis().getCategories(Constant.CategoryApiType.GET_CATEGORY, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
