/*
 * Shows randomly chosen images in a tab, in the same way as the other image tabs. TabRandomVM
 * subscribes to ApiGetRandomImages output through Utils.applySchedulers, fills the grid, stops the
 * swipe spinner and sets the progress bar according to where the result came from. Server results
 * are also stored through OfflineManager under this tab's own key in a background save that
 * nothing waits on. The request runs on activity creation and on every swipe refresh, and it is
 * released on destroy.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.zensara.exo_wallpaper.apis.ApiGetRandomImages;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.others.OfflineManager;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgTabRandom extends BaseBindingFragment<FrgTabRandom.TabRandomVM> {

    @Override
    protected TabRandomVM createViewModel() {
        return new TabRandomVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class TabRandomVM extends BaseTabVM {
        private ApiGetRandomImages apiGetRandomImages = new ApiGetRandomImages();

        @SuppressLint("CheckResult")
        @Override
        public void onActivityCreated() {
            super.onActivityCreated();

            apiGetRandomImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            if (pair.first == ApiFrom.LOCAL_CACHE){
                                // The progress bar stays up for a cache result only when its list
                                // is empty, for example after an empty or missing cache, and any
                                // server result hides it.
                                setProgressBarVisible(Utils.empty(pair.second));
                            }else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                            // The save starts only for server data and runs on the io scheduler.
                            // Its outcome is never observed, so a failed save does not affect what
                            // the grid shows.
                            if (pair.first == ApiFrom.SERVER){
                                // PREFS_IMAGE_RANDOM names this tab's saved list and must differ
                                // from the other tabs' keys.
                                OfflineManager.saveImages(OfflineManager.PREFS_IMAGE_RANDOM, pair.second)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }
                    });

            // Swipe refresh makes this same call, so every result, first or refreshed, flows
            // through the accept handler above.
            apiGetRandomImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the request that this view model created in its field initialiser.
            apiGetRandomImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            apiGetRandomImages.execute(null);
        }
    }
}
