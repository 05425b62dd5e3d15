/*
 * Lists the images saved on the device, with a toolbar title that counts them. When the activity
 * is created, the view model loads all valid MLocalPath records once, on the schedulers from
 * Utils.applySchedulers. It fills the adapter, shows the empty view when there are none, and then
 * has binding re-read the title. Swipe refresh does nothing, so the list reloads only when a new
 * view model runs onActivityCreated.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.ImageDownloadedAdapter;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MLocalPath;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgDownloaded extends BaseBindingFragment<FrgDownloaded.DownloadedVM> {

    @Override
    protected DownloadedVM createViewModel() {
        return new DownloadedVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class DownloadedVM extends BaseTabVM{
        private ImageDownloadedAdapter adapter = new ImageDownloadedAdapter(new ArrayList<>());

        @SuppressLint("CheckResult")
        @Override
        public void onActivityCreated() {
            super.onActivityCreated();

            MLocalPath.findAllValidPaths()
                    .compose(Utils.applySchedulers())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            setProgressBarVisible(false);
                        }
                    })
                    .subscribeWith(new SingleDisposableObserver<List<MLocalPath>>() {
                        @Override
                        protected void handleData(List<MLocalPath> data) {
                            setAdapterItems(data);
                            // The title is computed from the adapter's count, so it is notified
                            // only after setAdapterItems has filled the adapter. For example, 3
                            // paths give the downloads string followed by " (3)".
                            notifyPropertyChanged(BR.title);
                        }
                    });
        }

        protected void setAdapterItems(List<MLocalPath> images){
            adapter.setItems(images);
            setEmptyVisible(Utils.empty(images));
        }

        @Override
        protected void onSwipeRefresh() {

        }

        @Bindable
        public String getTitle() {
            // Has no backing field; each read formats the current item count, so BR.title must be
            // notified after the list changes.
            return String.format("%s (%s)", ViewUtils.getString(R.string.downloads), adapter.getItemCount());
        }

        public ImageDownloadedAdapter getAdapter() {
            return adapter;
        }

        /**
         * Declared inside the view model; data binding finds static binding adapters in any class.
         */
        @BindingAdapter("vm")
        public static void setVM(Toolbar toolbar, DownloadedVM vm) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainApplication.activity().openLeftMenu();
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_downloaded;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }
    }
}
