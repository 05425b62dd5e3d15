/*
 * Shows top-rated images in a tab. TabRatingVM loads ApiGetTopRatingImages results into a grid
 * that displays ratings, refreshes on swipe and saves server results through OfflineManager. It
 * also listens on the default EventBus, registering in onCreate and unregistering in onDestroy,
 * for RELOAD_RATING events whose tag is an MImage. It copies that image's rate into the matching
 * grid row, so a rating changed elsewhere appears without a reload.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.zensara.exo_wallpaper.apis.ApiGetTopRatingImages;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.events.EventType;
import vn.zensara.exo_wallpaper.events.MessageEvent;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.others.OfflineManager;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgTabRating extends BaseBindingFragment<FrgTabRating.TabRatingVM> {

    @Override
    protected TabRatingVM createViewModel() {
        return new TabRatingVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class TabRatingVM extends BaseTabVM {
        private ApiGetTopRatingImages apiGetTopRatingImages = new ApiGetTopRatingImages();

        @SuppressLint("CheckResult")
        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // Ratings are switched on before the first result arrives, so every row is drawn with
            // its rating from the start.
            getGridAdapter().setShowRating(true);

            apiGetTopRatingImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // A cache result keeps the progress bar up only when its list is
                            // empty, and a server result always hides it.
                            if (pair.first == ApiFrom.LOCAL_CACHE){
                                setProgressBarVisible(Utils.empty(pair.second));
                            }else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);

                            // Only server results are saved, under PREFS_IMAGE_RATING, on the io
                            // scheduler.
                            if (pair.first == ApiFrom.SERVER){
                                OfflineManager.saveImages(OfflineManager.PREFS_IMAGE_RATING, pair.second)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }
                    });
            // Swipe refresh makes this same call, so refreshed results go through the same handler
            // and the same save.
            apiGetTopRatingImages.execute(null);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event){
            // Events of any other type, and RELOAD_RATING events whose tag is not an MImage, are
            // ignored.
            if (event.getEventType() == EventType.RELOAD_RATING){
                if (event.getTag() instanceof MImage){
                    // A negative position means the image was not found in this grid, so the event
                    // changes nothing.
                    int position = getGridAdapter().getPosition((MImage)event.getTag());
                    if (position >= 0){
                        // The tag may be another copy of the image (details opened from another
                        // tab), so its new rate is carried over first.
                        getGridAdapter().getItem(position).setRate(((MImage) event.getTag()).getRate());
                        // Redraws only the changed row, so the rest of the list keeps its state.
                        getGridAdapter().notifyItemChanged(position);
                    }
                }
            }
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // ThreadMode.MAIN delivers onMessageEvent on the main thread, so the handler can touch
            // the adapter directly. This registration pairs with the unregister in onDestroy.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetTopRatingImages.release();
            // After unregistering, rating events no longer reach this view model once it has been
            // destroyed.
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected void onSwipeRefresh() {
            apiGetTopRatingImages.execute(null);
        }
    }
}
