package vn.zensara.exo_wallpaper.apis;

import android.annotation.SuppressLint;
import android.util.Pair;

import io.reactivex.Observable;

import java.util.List;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.apis.base.ApiService;
import vn.zensara.exo_wallpaper.apis.base.ApiStrategy;
import vn.zensara.exo_wallpaper.apis.base.BaseApiCalling;
import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.models.IRealmCondition;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.others.OfflineManager;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.utils.Utils;

public class ApiGetNewestImages extends BaseApiCalling<Integer, MImage> {
    @Override
    public Class<MImage> defineClass() {
        return MImage.class;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer requestToken) {
        // No Realm query. Offline data comes from OfflineManager in execute instead.
        return null;
    }

    @Override
    public <T extends BaseResponse<MImage>> Observable<T> defineAPI(Integer requestToken) {
        return (Observable<T>) (Observable) ApiService.apis().getNewestImages(Constant.ImageApiType.GET_NEWEST, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }

    /**
     * The disposable returned by subscribeWith is not kept, so the lint check is silenced.
     */
    @SuppressLint("CheckResult")
    @Override
    public void execute(Integer requestToken) {
        // Online, the base class makes the server call. Offline, that call is skipped and the list
        // stored under PREFS_IMAGE_NEW is emitted tagged LOCAL_CACHE, so subscribers can tell
        // cached data from fresh data.
        if(Utils.checkInternetConnection(MainApplication.application())) {
            super.execute(requestToken);
        }else{
            //get from caching
            OfflineManager.getImages(OfflineManager.PREFS_IMAGE_NEW).compose(Utils.applySchedulers()).subscribeWith(new SingleDisposableObserver<List<MImage>>() {
                @Override
                protected void handleData(List<MImage> data) {
                    // Cached data goes out through the same subject as server results, so
                    // subscribers need no separate path for it.
                    // After release() there is no subject, and no one to tell.
                    if (publishSubject != null) {
                        publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, data));
                    }
                }
            });
        }
    }

    @Override
    public List<MImage> sort(List<MImage> responses) {
        return responses;
    }
}
