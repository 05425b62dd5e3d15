/*
 * Lists all images in a tab. TabAllVM subscribes to the output of an ApiGetAllImages request
 * through Utils.applySchedulers and feeds each result into the grid. It runs the request after the
 * activity is created and again on every swipe refresh, and it releases the request on destroy.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.List;

import vn.zensara.exo_wallpaper.apis.ApiGetAllImages;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgTabAll extends BaseBindingFragment<FrgTabAll.TabAllVM> {

    @Override
    protected TabAllVM createViewModel() {
        return new TabAllVM();
    }

    @Override
    protected void initViews(View view) {
    }

    public static class TabAllVM extends BaseTabVM {
        private ApiGetAllImages apiGetAllImages = new ApiGetAllImages();

        @SuppressLint("CheckResult")
        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            apiGetAllImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // A cached result keeps the progress bar showing only while its list
                            // is empty, and a result from any other source hides it. In both cases
                            // the swipe spinner stops and the list replaces the adapter data.
                            if (pair.first == ApiFrom.LOCAL_CACHE){
                                setProgressBarVisible(Utils.empty(pair.second));
                            }else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                        }
                    });

            // The first load and onSwipeRefresh make the same call, so both end in the accept
            // handler above.
            apiGetAllImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the request object that was created together with this view model.
            apiGetAllImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            apiGetAllImages.execute(null);
        }
    }
}
