/*
 * Shows categories as a grid of cells bound through data binding. Clicking a cell opens the
 * category details screen over the current one, with a reveal animation that grows from the cell's
 * centre. The holder relies on BaseAdapter to supply each item and to compute the reveal.
 */
package vn.zensara.exo_wallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.base.BaseAdapter;
import vn.zensara.exo_wallpaper.adapters.base.BaseHolder;
import vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails;
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class CategoryGridAdapter extends BaseAdapter<MCategory, CategoryGridAdapter.CategoryHolder> {
    public CategoryGridAdapter(List<MCategory> list) {
        super(list);
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(ViewUtils.inflate(R.layout.item_grid_category, parent, false));
    }

    public static class CategoryHolder extends BaseHolder<MCategory> {
        public CategoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final MCategory data, int position) {
            // The binding runs now rather than on the next frame, so a recycled cell never shows
            // its previous category, even briefly.
            dataBinding.setVariable(BR.data, data);
            dataBinding.executePendingBindings();
            // The listener is set again on every bind so that it captures this bind's category
            // rather than one from an earlier use of the holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.RevealAnimationSetting revealSetting = revealFrom(itemView);
                    // A null reveal means the current fragment is no BaseBindingFragment, so the
                    // click does nothing.
                    if (revealSetting != null) {
                        MainApplication.activity().pushFragmentWithoutHidingCurrent(FrgCategoryDetails.newInstance(data, revealSetting), true);
                    }
                }
            });
        }
    }
}
