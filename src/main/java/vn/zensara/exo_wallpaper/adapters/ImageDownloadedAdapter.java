/*
 * Shows downloaded wallpapers as a grid, each row bound to a stored local path through data
 * binding. On bind, the path is matched to an image record. A tap on a matched row opens that
 * image's detail screen with a reveal animation from the tapped cell.
 */
package vn.zensara.exo_wallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.base.BaseAdapter;
import vn.zensara.exo_wallpaper.adapters.base.BaseHolder;
import vn.zensara.exo_wallpaper.apis.base.URL;
import vn.zensara.exo_wallpaper.fragments.FrgImageDetails;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.models.MLocalPath;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class ImageDownloadedAdapter extends BaseAdapter<MLocalPath, ImageDownloadedAdapter.ImageDownloadedHolder> {
    public ImageDownloadedAdapter(List<MLocalPath> list) {
        super(list);
    }

    @Override
    public ImageDownloadedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageDownloadedHolder(ViewUtils.inflate(R.layout.item_grid_downloaded, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageDownloadedHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is read after the base bind, so each row works on the path shown at this
        // position.
        MLocalPath path = getItem(position);
        // The stored local path is mapped back to its full URL to find the matching image record.
        // When no record is found, the row gets no click listener, not even one of an earlier bind.
        MImage image = MImage.findByUrl(URL.getRawFullURL(path.getUrl()));
        if (image != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reveal starts at the tapped cell. When revealFrom gives no setting, the
                    // tap does nothing.
                    AnimationUtils.RevealAnimationSetting revealSetting = revealFrom(holder.itemView);
                    if (revealSetting != null) {
                        // The detail screen gets a one-element list, so it can only page through
                        // this single image. It is pushed without hiding the grid underneath.
                        MainApplication.activity().pushFragmentWithoutHidingCurrent(FrgImageDetails.newInstance(Arrays.asList(image), image, revealSetting), true);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public static class ImageDownloadedHolder extends BaseHolder<MLocalPath> {
        public ImageDownloadedHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called with the path for this row.
         */
        @Override
        protected void bindData(MLocalPath data, int position) {
            dataBinding.setVariable(BR.data, data);
            // Applies the binding at once, so a recycled row never shows the previous item's data,
            // even briefly.
            dataBinding.executePendingBindings();
        }
    }
}
