/*
 * View model for an image-detail screen. It holds the image list and the currently selected image,
 * feeds a pager adapter, and handles button clicks for back, download, favorite, share and a
 * "more" menu (rating, photo filter, set as wallpaper). The static binding adapter setVM connects
 * a ViewPager to the adapter and keeps selectedImage and the "n/total" title in step with page
 * swipes. Rating replies come back through apiPostImageRating's output stream, which onCreate
 * subscribes to. The lifecycle order matters: onCreate builds the file picker and title,
 * onActivityCreated fills the adapter, and onDestroy releases the rating API.
 */
package vn.zensara.exo_wallpaper.vm;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.ImageDetailsAdapter;
import vn.zensara.exo_wallpaper.apis.ApiPostImageRating;
import vn.zensara.exo_wallpaper.apis.models.ReqPostRating;
import vn.zensara.exo_wallpaper.dialogs.LoadingDialog;
import vn.zensara.exo_wallpaper.dialogs.RatingDialog;
import vn.zensara.exo_wallpaper.events.EventType;
import vn.zensara.exo_wallpaper.events.MessageEvent;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.models.MLocalPath;
import vn.zensara.exo_wallpaper.models.Optional;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.others.download.DownloadManager;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.utils.RealmUtils;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.photofilter.PhotoFilterActivity;

public class ImageDetailsVM extends BaseVM {
    private static final String TAG = ImageDetailsVM.class.getSimpleName();
    /**
     * Current image for every action here. Swipes replace it, and it is re-set after favorite and
     * rating changes so the bound views refresh.
     */
    private MImage selectedImage;
    /**
     * List order defines both the pager positions and the numbering in the title.
     */
    private List<MImage>images;
    private ImageDetailsAdapter adapter;
    /**
     * Created in onCreate, so onDownloadClicked must not run before onCreate.
     */
    private FilePickerDialog filePickerDialog;
    private String title;

    private ApiPostImageRating apiPostImageRating = new ApiPostImageRating();

    public ImageDetailsVM(List<MImage> images, MImage selectedImage, FragmentManager fm) {
        this.images = images;
        this.selectedImage = selectedImage;
        // The adapter starts with an empty list and only receives the images in onActivityCreated.
        adapter = new ImageDetailsAdapter(fm, new ArrayList<>());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();

        initFilePicker();
        updateTitle();

        apiPostImageRating
                .getOutput()
                .compose(Utils.applySchedulers())
                .subscribe(res -> {
                    // res.second carries the rated images, and only its first entry is compared by
                    // id with the current selection. A reply for an image the user has already
                    // swiped away from is ignored.
                    if (Utils.notEmpty(res.second) && selectedImage.getId() == res.second.get(0).getId()) {
                        selectedImage.setRate(res.second.get(0).getRate());
                        // Setting the same object again fires notifyPropertyChanged, so the views
                        // redraw with the new rate.
                        setSelectedImage(selectedImage);
                        // Other screens listening on the bus get the updated image so they can
                        // reload its rating.
                        EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_RATING, selectedImage));
                    }
                });

    }

    private void updateTitle() {
        // For example, the selected image at index 2 in a list of 10 gives "3/10". If the image is
        // not in the list, indexOf returns -1 and the title reads "0/10".
        setTitle(String.format("%s/%s", images.indexOf(selectedImage) + 1, images.size()));
    }

    private void initFilePicker() {
        DialogProperties properties = new DialogProperties();
        // The picker allows choosing a single directory, starting from the root of external
        // storage. No file extension filter applies because only folders are selected.
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.DIR_SELECT;
        properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        properties.offset = new File(DialogConfigs.DEFAULT_DIR);
        properties.extensions = null;

        filePickerDialog = new FilePickerDialog(MainApplication.activity(), properties);
        filePickerDialog.setTitle("Select a Folder");

        filePickerDialog.setDialogSelectionListener(files -> {
            Log.d(TAG, "onSelectedFilePaths() called with: files = [" + Arrays.toString(files) + "]");
            // Only the first chosen folder is used, and the file takes the image's name. An empty
            // or null selection does nothing.
            if (Utils.notEmpty(files)) {
                String destPath = files[0];
                String destName = selectedImage.getName();
                String url = selectedImage.getFullImageUrl();
                DownloadManager.download(url, new File(destPath, destName), new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        ViewUtils.showToast(R.string.download_successful, Toast.LENGTH_SHORT);
                        // On success, the URL is stored with the absolute saved path so the
                        // downloaded copy is recorded locally.
                        new MLocalPath(url, new File(destPath, destName).getAbsolutePath()).save();
                    }

                    @Override
                    public void onError(Error error) {
                        ViewUtils.showToast(R.string.download_failed, Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }


    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        // The pager's adapter is given the real image list only at this point in the lifecycle.
        adapter.setImages(images);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the rating API whose output was subscribed to in onCreate.
        apiPostImageRating.release();
    }

    public ImageDetailsAdapter getAdapter() {
        return adapter;
    }

    public void onBackClicked(View view) {
        Fragment currentFragment = MainApplication.activity().getCurrentFragment();
        // The back button only dismisses the current fragment if it is a BaseBindingFragment; any
        // other fragment is left as is.
        if (currentFragment instanceof BaseBindingFragment) {
            ((BaseBindingFragment)currentFragment).dismiss();
        }
    }

    public void onDownloadClicked(View view) {
        // Disabling the button for 1000 ms keeps a quick double tap from opening the picker twice.
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);
        filePickerDialog.show();
    }

    public void onFavoriteClicked(View view) {
        // Toggles the favorite flag, persists the image through RealmUtils, then re-sets it to
        // refresh the bindings.
        if (selectedImage.isFavorite()) {
            selectedImage.removeFavorite();
        } else {
            selectedImage.addFavorite();
        }

        RealmUtils.save(selectedImage);
        setSelectedImage(selectedImage);
        // Tells listeners that favorites changed so lists showing favorites can reload.
        EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_FAVORITE));
    }

    @SuppressLint("RestrictedApi")
    public void onMoreClicked(View view) {
        // A 500 ms lock keeps repeated taps from stacking several popups.
        ViewUtils.disableViewWithTransparentTemporarily(view, 500);
        
        MenuBuilder menuBuilder = new MenuBuilder(view.getContext());
        MenuInflater inflater = new MenuInflater(view.getContext());
        inflater.inflate(R.menu.image_details_more, menuBuilder);

        MenuPopupHelper optionsMenu = new MenuPopupHelper(view.getContext(), menuBuilder, view);
        // Without this the popup menu would hide the icons declared in the menu resource.
        optionsMenu.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("CheckResult")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                Log.d(TAG, "onMenuItemSelected() called with: menu = [" + menu + "], item = [" + item + "]");

                // The rating item opens a dialog. A submitted rate is sent with the device's
                // unique ID and the image id, and the reply is handled by the subscription in
                // onCreate.
                if (item.getItemId() == R.id.menu_rating) {
                    RatingDialog.show(selectedImage, new RatingDialog.OnRatingListener() {
                        @Override
                        public void onRatingSubmitted(MImage image, float rate) {
                            apiPostImageRating.execute(new ReqPostRating(Utils.getUniqueID(), image.getId(), rate));
                        }
                    });
                } else {
                    // Prefer the locally saved file, fall back to downloading the full image
                    ViewUtils.getBitmapFromLocal(selectedImage.getLocalPath())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<Optional<Bitmap>, Observable<Optional<Bitmap>>>() {
                                @Override
                                public Observable<Optional<Bitmap>> apply(Optional<Bitmap> optionalBitmap) throws Exception {
                                    // The photo filter and wallpaper items share this bitmap
                                    // pipeline, and the item id is only checked once the bitmap is
                                    // ready.
                                    if (optionalBitmap.isValid()) {
                                        return Observable.just(optionalBitmap);
                                    } else {
                                        return ViewUtils.getBitmapFromUrl(selectedImage.getFullImageUrl());
                                    }
                                }
                            })
                            .filter(new Predicate<Optional<Bitmap>>() {
                                @Override
                                public boolean test(Optional<Bitmap> optional) throws Exception {
                                    // Drops invalid results. If both the local file and the URL
                                    // fail, nothing is emitted and neither action nor any toast
                                    // happens.
                                    return optional.isValid();
                                }
                            })
                            .map(new Function<Optional<Bitmap>, Bitmap>() {
                                @Override
                                public Bitmap apply(Optional<Bitmap> optional) throws Exception {

                                    // getT is only reached for optionals that passed the validity
                                    // filter.
                                    return optional.getT();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new SingleDisposableObserver<Bitmap>() {
                                @Override
                                protected void handleData(Bitmap bitmap) {
                                    // This runs on the main thread because of the preceding
                                    // observeOn, which allows starting activities and showing
                                    // toasts.
                                    if (item.getItemId() == R.id.menu_photo_filer) {
                                        Intent intent = new Intent(MainApplication.activity(), PhotoFilterActivity.class);
                                        // The bitmap is handed over through a static setter before
                                        // the activity starts, since the Intent itself carries no
                                        // image.
                                        PhotoFilterActivity.setOriginalImage(bitmap);
                                        MainApplication.activity().startActivity(intent);
                                        MainApplication.activity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    } else if (item.getItemId() == R.id.menu_set_as_wallpaper) {
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MainApplication.activity());
                                        try {
                                            // setBitmap can throw IOException, which is reported
                                            // with a failure toast instead of crashing.
                                            wallpaperManager.setBitmap(bitmap);
                                            ViewUtils.showToast(R.string.set_wallpaper_success, Toast.LENGTH_SHORT);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ViewUtils.showToast(R.string.set_wallpaper_failed, Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            });
                }

                // Returning true marks the item as handled for every menu entry.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });

        optionsMenu.show();
    }

    public void onShareClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);

        // If the image already exists as a local file it is shared directly. Otherwise it is
        // downloaded into the default folder under the image's name, behind a loading dialog, and
        // shared once the download completes.
        if (selectedImage.isFileExists()) {
            Utils.shareImageFile(selectedImage.getLocalPath());
        } else {
            String destPath = Constant.DEFAULT_DOWNLOAD_FOLDER;
            String destName = selectedImage.getName();
            File destFile = new File(destPath, destName);
            String url = selectedImage.getFullImageUrl();

            LoadingDialog.showLoading();
            // PRDownloader takes the folder and file name separately, so destFile is split into
            // its parent and name.
            PRDownloader.download(url, destFile.getParent(), destFile.getName())
                    .build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.d("PRDownloader", "onDownloadComplete() called");
                            // Records the URL and saved path before sharing, just as the folder
                            // download does.
                            new MLocalPath(url, destFile.getAbsolutePath()).save();
                            Utils.shareImageFile(destFile.getAbsolutePath());
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onError(Error error) {
                            Log.d("PRDownloader", "onError() called with: error = [" + error + "]");
                            // The loading dialog is closed on failure as well as on success, so it
                            // never stays on screen after the download ends.
                            LoadingDialog.dismissLoading();
                            ViewUtils.showToast(R.string.download_failed, Toast.LENGTH_SHORT);
                        }
                    });
        }
    }

    @Bindable
    public MImage getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(MImage selectedImage) {
        this.selectedImage = selectedImage;
        // Notifying BR.selectedImage makes every view bound to this image re-read it.
        notifyPropertyChanged(BR.selectedImage);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Notifying BR.title makes the bound title text update.
        notifyPropertyChanged(BR.title);
    }

    @BindingAdapter(value = {"vm"})
    public static void setVM(ViewPager viewpager, ImageDetailsVM vm) {
        // Nothing is wired when the image list is empty, which leaves the pager without an
        // adapter.
        if (Utils.notEmpty(vm.images)) {
            viewpager.setAdapter(vm.adapter);
            // Opens the pager on the selected image's position instead of the first page.
            viewpager.setCurrentItem(vm.images.indexOf(vm.selectedImage));
            // Keeps one page on each side of the current one alive.
            viewpager.setOffscreenPageLimit(1);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe replaces the selection and recomputes the "n/total" title from the
                    // new index.
                    vm.setSelectedImage(vm.images.get(position));
                    vm.updateTitle();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout and binding variable id handed to the base class for this view model.
        return R.layout.fragment_image_details;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }
}
