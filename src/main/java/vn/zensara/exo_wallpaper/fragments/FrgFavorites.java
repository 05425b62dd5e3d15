/*
 * Shows favourite images in a selectable grid and lets the user delete or share the selection.
 * FavoriteVM registers with EventBus in onCreate and unregisters in onDestroy. It reloads from
 * MImageFavorite on activity creation, after a delete and whenever a RELOAD_FAVORITE event
 * arrives. Each load fills the grid, toggles the empty view and puts the count in the title.
 * Sharing first downloads the selected images that have no local file and records each saved file
 * as an MLocalPath. It shares once the results match the requests, or at once when nothing needs
 * downloading.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.databinding.BindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.dialogs.LoadingDialog;
import vn.zensara.exo_wallpaper.dialogs.YesNoQuestionDialog;
import vn.zensara.exo_wallpaper.events.EventType;
import vn.zensara.exo_wallpaper.events.MessageEvent;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.models.MImageFavorite;
import vn.zensara.exo_wallpaper.models.MLocalPath;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.others.download.DownloadResult;
import vn.zensara.exo_wallpaper.others.download.DownloadSingleRequest;
import vn.zensara.exo_wallpaper.others.download.MyDownloader;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseSelectionVM;

public class FrgFavorites extends BaseBindingFragment<FrgFavorites.FavoriteVM> {

    @Override
    protected FavoriteVM createViewModel() {
        return new FavoriteVM();
    }

    @Override
    protected void initViews(View view) {

    }

    @BindingAdapter("vm")
    public static void setVM(Toolbar toolbar, FavoriteVM vm) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While items are being selected, the navigation button leaves selection mode
                // instead of opening the menu.
                if (vm.isSelecting()) {
                    vm.setSelecting(false);
                } else {
                    MainApplication.activity().openLeftMenu();
                }
            }
        });
    }


    public static class FavoriteVM extends BaseSelectionVM {
        /**
         * One downloader per view model; it is reset before each share and released in onDestroy.
         */
        private MyDownloader myDownloader = new MyDownloader();

        /**
         * Delivered on the main thread; any other event type, including RELOAD_RATING, is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            if (event.getEventType() == EventType.RELOAD_FAVORITE) {
                loadData();
            }
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Paired with unregister in onDestroy, so the bus stops delivering to this view model
            // once it is destroyed.
            EventBus.getDefault().register(this);
            setTitle(ViewUtils.getString(R.string.my_favorites));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            myDownloader.release();
        }

        @Override
        @SuppressLint("CheckResult")
        public void loadData() {
            MImageFavorite.findAll()
                    .compose(Utils.applySchedulers())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            setProgressBarVisible(false);
                        }
                    })
                    .subscribeWith(new SingleDisposableObserver<List<MImage>>() {
                        @Override
                        protected void handleData(List<MImage> data) {
                            getGridAdapter().setItems(data);
                            // The empty view follows the loaded list, so deleting the last
                            // favourite shows it.
                            setEmptyVisible(Utils.empty(data));
                            // For example, 4 favourites give the my_favorites string followed by "
                            // (4)".
                            setTitle(String.format("%s (%s)", ViewUtils.getString(R.string.my_favorites), data.size()));
                        }
                    });
        }

        @Override
        @SuppressLint("CheckResult")
        public void onActivityCreated() {
            super.onActivityCreated();
            loadData();
        }

        @Override
        public void onDeleteClicked(View view) {
            // Briefly disables the button so repeated taps do not stack dialogs.
            ViewUtils.disableViewWithTransparentTemporarily(view, 500);
            new YesNoQuestionDialog()
                    .setMessage(ViewUtils.getString(R.string.message_delete_item_from_favorites))
                    .setYesClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the current selection, leaves selection mode, then reloads
                            // so the grid and the title match the favourites that remain.
                            MImageFavorite.delete(getSelectedImages());
                            setSelecting(false);
                            loadData();
                        }
                    })
                    .show(view.getContext());

        }

        @Override
        @SuppressLint("CheckResult")
        public void onShareClicked(View view) {
            ViewUtils.disableViewWithTransparentTemporarily(view, 500);
            // Captured before any download starts; this full list is shared later, so images that
            // already had files are included too.
            List<MImage> selectedList = getSelectedImages();

            List<MImage> needDownloadList = new ArrayList<>();
            // Checks each image for a local file; only those without one get a download request,
            // saved under the image's name in the default download folder.
            for (MImage image : selectedList) {
                if (!image.isFileExists()) {
                    needDownloadList.add(image);
                }
            }

            if (Utils.notEmpty(needDownloadList)) {
                List<DownloadSingleRequest> requestList = new ArrayList<>();
                for (MImage item : needDownloadList) {
                    String url = item.getFullImageUrl();
                    File destinationFile = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, item.getName());
                    requestList.add(new DownloadSingleRequest(url, destinationFile));
                }
                LoadingDialog.showLoading();

                // Reset before subscribing and before download, so each share starts from a fresh
                // downloader.
                myDownloader.reset();
                myDownloader.subscribe().subscribe(new Consumer<DownloadResult>() {
                    // A result does not say which request finished, so finished ones are counted.
                    private int finished;
                    private boolean failed;

                    @Override
                    public void accept(DownloadResult downloadResult) throws Exception {
                        // Any single failure marks the whole batch; later successes do not clear
                        // it.
                        failed |= !downloadResult.isSuccess();
                        // A file is only in place once its download completed, so each one there
                        // is recorded as DownloadManager's callers do.
                        for (DownloadSingleRequest request : downloadResult.getRequests()) {
                            if (request.getDestFile().exists()) {
                                new MLocalPath(request.getUrl(), request.getDestFile().getAbsolutePath()).save();
                            }
                        }
                        // Sharing starts when the number of results equals the number of requests.
                        // For example, with 3 images missing, it waits for the third result even
                        // if the first one failed.
                        if (++finished == requestList.size()) {
                            LoadingDialog.dismissLoading();
                            if (failed) {
                                // A failure only shows a warning; sharing still goes ahead with
                                // whatever files exist.
                                ViewUtils.showToast(R.string.download_failed, Toast.LENGTH_SHORT);
                            }
                            shareLocalFiles(selectedList);
                        }
                    }
                });
                myDownloader.download(requestList);

            } else {
                // Every selected image already has a file, so it shares without a loading dialog.
                shareLocalFiles(selectedList);
            }
        }

        /**
         * Shares the images that are on the device in one Intent; those whose download failed are
         * left out.
         */
        private void shareLocalFiles(List<MImage> images) {
            List<String> paths = new ArrayList<>();
            for (MImage image : images) {
                if (image.isFileExists()) {
                    paths.add(image.getLocalPath());
                }
            }
            // When none of the selected files exists, nothing is shared and no message is shown.
            if (Utils.notEmpty(paths)) {
                Utils.shareImageFiles(paths);
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_favorites;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Override
        protected void onSwipeRefresh() {

        }
    }
}
