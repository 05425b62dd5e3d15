/*
 * Contract for a cache-and-server loader: the define methods supply the strategy, Realm class,
 * query condition, server call and sort order, execute starts loading, and getOutput emits each
 * source-tagged list until release.
 */
package vn.zensara.exo_wallpaper.apis.base;

import android.util.Pair;

import io.reactivex.Observable;
import io.realm.RealmObject;

import java.util.List;

import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.models.IRealmCondition;

/**
 * I - Input data
 * T - Mapping data
 * O - Output data
 */
public interface IApiCalling<I, O extends RealmObject> {
    void preExecute(I data);

    void execute(I data);

    Observable<Pair<ApiFrom, List<O>>> getOutput();

    void release();

    ApiStrategy defineStrategy();

    Class<O> defineClass();

    IRealmCondition<O> defineCondition(I data);

    <T extends BaseResponse<O>> Observable<T> defineAPI(I data);

    List<O> sort(List<O> data);
}
