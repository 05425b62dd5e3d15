/*
 * Pages through a list of images, giving each page its own detail fragment built from the image at
 * that index. setImages swaps the list and tells the pager to rebuild.
 */
package vn.zensara.exo_wallpaper.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import vn.zensara.exo_wallpaper.fragments.FrgImageDetailsItem;
import vn.zensara.exo_wallpaper.models.MImage;

public class ImageDetailsAdapter extends FragmentPagerAdapter {

    private List<MImage> images;

    public ImageDetailsAdapter(FragmentManager fm, List<MImage> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Expects a valid index into a non-null list, which the pager only asks for when getCount
        // is above zero.
        return FrgImageDetailsItem.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return images == null ? 0 : images.size();
    }

    public void setImages(List<MImage> images) {
        this.images = images;
        // Without this, the pager keeps its old page count and stale pages after the list changes.
        notifyDataSetChanged();
    }
}
