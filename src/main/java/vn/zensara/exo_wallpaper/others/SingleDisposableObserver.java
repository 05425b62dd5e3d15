package vn.zensara.exo_wallpaper.others;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Subscribers only handle items; an error is logged instead of reaching RxJava's global handler,
 * which would crash the app.
 */
public abstract class SingleDisposableObserver<T> extends DisposableObserver<T> {
    private static final String TAG = SingleDisposableObserver.class.getSimpleName();

    protected abstract void handleData(T data);

    @Override
    public void onNext(T t) {
        handleData(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "onError() called with: e = [" + e + "]");
    }

    @Override
    public void onComplete() {
    }
}
