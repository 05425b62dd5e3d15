/*
 * View model for a single image-detail page: it holds the image being shown and a progress flag,
 * and acts as the Picasso callback for local loads. The ImageView binding adapter picks a source
 * in order: a local file if one exists, otherwise a cache-only full image, otherwise the network
 * thumbnail followed by the network full image. Each step fades from the previous picture, and the
 * progress bar hides once a full-size image is displayed.
 */
package vn.zensara.exo_wallpaper.vm;

import android.annotation.SuppressLint;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.models.Optional;
import vn.zensara.exo_wallpaper.others.SingleDisposableObserver;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class ImageDetailsItemVM extends BaseVM implements Callback {
    private MImage selectedImage;
    /**
     * Starts true; only a successful local load or a displayed full image clears it.
     */
    private boolean progressBarVisible = true;

    public ImageDetailsItemVM(MImage selectedImage) {
        this.selectedImage = selectedImage;
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    @Bindable
    public MImage getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(MImage selectedImage) {
        this.selectedImage = selectedImage;
        notifyPropertyChanged(BR.selectedImage);
    }

    /**
     * Picasso calls this when the local-file load, which received vm as its callback, completes.
     */
    @Override
    public void onSuccess() {
        setProgressBarVisible(false);
    }

    @Override
    public void onError() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_details_item;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    /**
     * Load image including local image, thumb image, full image using transition tool.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter("vm")
    public static void setVM(final ImageView view, final ImageDetailsItemVM vm) {
        final MImage selectedImage = vm.getSelectedImage();
        // The full URL serves both the cache lookup and the final fetch; the thumb URL is only the
        // middle step.
        final String imageStandardUrl = selectedImage.getFullImageUrl();
        final String imageMiddleUrl = selectedImage.getThumbImageUrl();
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = view.getBackground();
        }
        // Placeholder for the first transition: the view's current drawable, else its background,
        // else a colorPrimaryDark fill, so every transition has a start image.
        final Drawable finalDrawable = drawable == null ? new ColorDrawable(ViewUtils.getColor(R.color.colorPrimaryDark)) : drawable;

        // Local files skip the network chain; vm is passed as the Picasso callback that hides the
        // progress bar.
        if (selectedImage.isFileExists()) {
            ViewUtils.loadImageFromLocal(selectedImage.getLocalPath(), view, vm);
        } else {
            // fetch image from the cache only.
            // if it is not in the cache, get from url normally.
            ViewUtils.getBitmapFromUrl(imageStandardUrl, NetworkPolicy.OFFLINE)
                    .compose(Utils.applySchedulers())
                    .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                        @Override
                        protected void handleData(Optional<Bitmap> data) {
                            // A cache hit fades straight from the placeholder to the full image
                            // and ends the chain without any network request.
                            if (data.isValid()) {
                                ViewUtils.loadBitmapUsingTransition(view, finalDrawable, data.getT());
                                vm.setProgressBarVisible(false);
                            } else {
                                // fetch thumb image from url.
                                // after good to go, use transition tool smoothly.
                                ViewUtils.getBitmapFromUrl(imageMiddleUrl)
                                        .compose(Utils.applySchedulers())
                                        .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                                            @Override
                                            protected void handleData(final Optional<Bitmap> thumbData) {
                                                // A failed thumbnail is skipped, but the full-image
                                                // fetch below still runs.
                                                if (thumbData.isValid()) {
                                                    ViewUtils.loadBitmapUsingTransition(view, finalDrawable, thumbData.getT());
                                                }

                                                // fetch full image from url.
                                                // after good to go, use transition tool smoothly.
                                                ViewUtils.getBitmapFromUrl(imageStandardUrl)
                                                        .compose(Utils.applySchedulers())
                                                        .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                                                            @Override
                                                            protected void handleData(Optional<Bitmap> fullData) {
                                                                if (fullData.isValid()) {
                                                                    // The fade starts from the thumbnail when one was
                                                                    // shown and from the placeholder otherwise. If the
                                                                    // full fetch is not valid, the thumbnail stays on
                                                                    // screen and the progress bar remains visible.
                                                                    if (thumbData.isValid())
                                                                        ViewUtils.loadBitmapUsingTransition(view, thumbData.getT(), fullData.getT());
                                                                    else
                                                                        ViewUtils.loadBitmapUsingTransition(view, finalDrawable, fullData.getT());

                                                                    vm.setProgressBarVisible(false);
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
