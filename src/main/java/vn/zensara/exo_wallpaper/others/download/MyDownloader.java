/*
 * Runs PRDownloader downloads and publishes a DownloadResult on a PublishSubject each time one
 * finishes or fails. Callers observe through subscribe() and start work with either download
 * overload. reset() clears the request list and makes a fresh subject; release() completes the
 * subject and stops reporting. Because the subject is a PublishSubject, subscribers see only
 * results emitted after they subscribe. Every result carries the same shared request list.
 */
package vn.zensara.exo_wallpaper.others.download;

import android.annotation.SuppressLint;
import android.util.Log;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vn.zensara.exo_wallpaper.utils.Utils;

public class MyDownloader {
    private static final String TAG = MyDownloader.class.getSimpleName();

    // Added on an io thread by download(List) while results are read on the main thread
    private List<DownloadSingleRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * reset() replaces this field and release() sets it to null. subscribe() hands out whichever
     * instance is current, so callers have to subscribe again after a reset.
     */
    private PublishSubject<DownloadResult> publishSubject = PublishSubject.create();

    public MyDownloader() {
    }

    /**
     * Returns the subject itself, so after release() it returns null.
     */
    public Observable<DownloadResult> subscribe() {
        return publishSubject;
    }

    /**
     * Completes current subscribers and drops the subject. Only reset creates a new one; downloads
     * still running then finish unreported.
     */
    public void release() {
        publishSubject.onComplete();
        publishSubject = null;
    }

    /**
     * Clears the list first, then completes the old subject's subscribers, and only then creates
     * the new subject.
     */
    public void reset() {
        requests.clear();
        release();
        publishSubject = PublishSubject.create();
    }

    /**
     * The request is added before the download starts, so the list in every later result includes
     * it. Only reset() removes requests.
     */
    public void download(final DownloadSingleRequest singleRequest) {
        requests.add(singleRequest);
        PRDownloader.download(singleRequest.getUrl(), singleRequest.getDestFile().getParent(), singleRequest.getDestFile().getName())
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d(TAG, "onDownloadComplete: " + singleRequest.getUrl());
                        // Each result carries the whole request list, not only this request.
                        // After release() there is no subject, and no one to tell.
                        if (publishSubject != null) {
                            publishSubject.onNext(new DownloadResult(true, requests));
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.d(TAG, "onError: " + singleRequest.getUrl());
                        if (publishSubject != null) {
                            publishSubject.onNext(new DownloadResult(false, error, requests));
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void download(List<DownloadSingleRequest> requests) {
        // A list that Utils.notEmpty rejects starts nothing and emits nothing.
        if(!Utils.notEmpty(requests)) {
            return;
        }

        // With subscribeOn(Schedulers.io()), the list is flattened into items on an io thread and
        // each download is started in order. toList only gives the chain an end, and its
        // disposable is not kept, hence the CheckResult suppression.
        Observable.just(requests)
                .flatMap(new Function<List<DownloadSingleRequest>, ObservableSource<DownloadSingleRequest>>() {
                    @Override
                    public ObservableSource<DownloadSingleRequest> apply(List<DownloadSingleRequest> requests) throws Exception {
                        return Observable.fromIterable(requests);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DownloadSingleRequest>() {
                    @Override
                    public void accept(DownloadSingleRequest singleRequest) throws Exception {
                        download(singleRequest);
                    }
                })
                .toList()
                .subscribe();
    }
}
