/*
 * Shows the details of one image. newInstance stores the chosen image on a new fragment, and
 * createViewModel hands that stored image to a fresh ImageDetailsItemVM.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.view.View;

import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.vm.ImageDetailsItemVM;

public class FrgImageDetailsItem extends BaseBindingFragment<ImageDetailsItemVM>{

    private MImage selectedImage;

    public static FrgImageDetailsItem newInstance(MImage selectedImage) {

        FrgImageDetailsItem fragment = new FrgImageDetailsItem();
        // createViewModel reads this field, so only a fragment built through newInstance carries
        // an image into its view model.
        fragment.selectedImage = selectedImage;
        return fragment;
    }

    @Override
    protected ImageDetailsItemVM createViewModel() {
        return new ImageDetailsItemVM(selectedImage);
    }

    @Override
    protected void initViews(View view) {
    }
}
