/*
 * Shows a selected image within a list of images. ImageDetailsVM receives the list, the chosen
 * image and the child fragment manager. newInstance stores these and the reveal settings as fields
 * for createViewModel to read, and dismiss plays a circular exit animation before popping the
 * fragment.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.view.View;

import java.util.List;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.ImageDetailsVM;

public class FrgImageDetails extends BaseBindingFragment<ImageDetailsVM> {
    private List<MImage> images;
    private MImage selectedImage;

    public static FrgImageDetails newInstance(List<MImage> images, MImage selectedImage, AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgImageDetails frg = new FrgImageDetails();
        frg.images = images;
        frg.selectedImage = selectedImage;
        frg.revealAnimationSetting = revealAnimationSetting;
        return frg;
    }

    @Override
    protected ImageDetailsVM createViewModel() {
        return new ImageDetailsVM(images, selectedImage, getChildFragmentManager());
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void dismiss() {
        // The pop waits for the animation's dismissed callback, so the view stays on screen until
        // the exit finishes; both colors are colorPrimaryDark.
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting, ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark), new AnimationUtils.Dismissible.OnDismissedListener() {
            @Override
            public void onDismissed() {
                MainApplication.activity().popFragment();
            }
        });
    }


}
