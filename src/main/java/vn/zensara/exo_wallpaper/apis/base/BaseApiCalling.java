package vn.zensara.exo_wallpaper.apis.base;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.RealmObject;

import java.util.List;

import vn.zensara.exo_wallpaper.models.BaseResponse;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.utils.RealmUtils;

/**
 * Loads O items from the Realm cache, the server, or both, as defineStrategy() decides. Each result
 * list is sorted, tagged with its source and pushed to one PublishSubject.
 */
public abstract class BaseApiCalling<I, O extends RealmObject> implements IApiCalling<I, O> {
    private static final String TAG = "BaseApiCalling";
    /**
     * A PublishSubject replays nothing, so subscribe through getOutput() before calling execute().
     * Otherwise the results are lost.
     */
    protected PublishSubject<Pair<ApiFrom, List<O>>> publishSubject = PublishSubject.create();

    @SuppressLint("CheckResult")
    @Override
    public void preExecute(I data) {
        if (defineStrategy() == ApiStrategy.ONLY_CACHE || defineStrategy() == ApiStrategy.BOTH) {
            RealmUtils.findAllAsync(defineClass(), defineCondition(data))
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new SingleDisposableObserver<List<O>>() {
                        @Override
                        protected void handleData(List<O> data) {
                            Log.d(TAG, "from cache: " + (data != null ? data.size() : null));
                            // With BOTH, the cache and server lists arrive as separate emissions.
                            // Both run on io threads, so their order is not fixed.
                            // After release() there is no subject, and no one to tell.
                            if (publishSubject != null) {
                                publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, sort(data)));
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void execute(I data) {
        // The cache read is only started here. The server call does not wait for it.
        preExecute(data);
        if (defineStrategy() == ApiStrategy.ONLY_SERVER || defineStrategy() == ApiStrategy.BOTH) {
            defineAPI(data)
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new SingleDisposableObserver<BaseResponse<O>>() {
                        @Override
                        protected void handleData(BaseResponse<O> data) {
                            Log.d(TAG, "from server: " + data.toJson());
                            if (publishSubject != null) {
                                publishSubject.onNext(new Pair<>(ApiFrom.SERVER, sort(data.getData())));
                            }
                            // The server list is emitted first and then written to Realm, so a
                            // later cache read sees it, even one after release().
                            RealmUtils.save(data.getData());
                        }
                    });
        }
    }

    @Override
    public Observable<Pair<ApiFrom, List<O>>> getOutput() {
        return publishSubject;
    }

    @Override
    public void release() {
        publishSubject.onComplete();
        publishSubject = null;
    }
}
