/*
 * Shows images as a grid with two modes. Normally, a click opens the image details over the grid
 * with a reveal that starts at the cell. While selecting, a click toggles the image's selected
 * flag, rebinds that cell and reports the image to the listener. A long press, allowed only when
 * selection is enabled, marks the image and reports it, and the listener then turns selecting on.
 * Every holder reads showRating and selecting when it binds, so a change to either shows only on
 * cells bound after it.
 */
package vn.zensara.exo_wallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.base.BaseAdapter;
import vn.zensara.exo_wallpaper.adapters.base.BaseHolder;
import vn.zensara.exo_wallpaper.fragments.FrgImageDetails;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.others.listeners.OnImageSelectionListener;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

/**
 * Image grid of the tabs. The selection lives in the images' own (unsaved) selected flag, so it
 * follows the images when the list is replaced.
 */
public class ImageGridAdapter extends BaseAdapter<MImage, ImageGridAdapter.ImageGridHolder> {
    private boolean showRating;
    /**
     * Only gates the long press; it does not change what a plain click does.
     */
    private boolean selectionEnabled;
    private boolean selecting;
    /**
     * Both selection paths call this without a null check, so it must be set before selecting or a
     * long press can happen.
     */
    private OnImageSelectionListener imageSelectionListener;

    public ImageGridAdapter(List<MImage> list) {
        super(list);
    }

    @Override
    public ImageGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageGridHolder(ViewUtils.inflate(R.layout.item_grid_image, parent, false));
    }

    /**
     * Matches by id, since the image given may be another copy of the one in the list.
     */
    public int getPosition(MImage image) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId() == image.getId()) return i;
        }
        // Returns -1 when no id matches, which includes an empty list.
        return -1;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setImageSelectionListener(OnImageSelectionListener imageSelectionListener) {
        this.imageSelectionListener = imageSelectionListener;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        // Leaving selection clears every flag, so the next session starts empty. Entering it keeps
        // any flags already set.
        if (!selecting) setAllSelectedImages(false);
        // Every cell shows or hides its selection mark.
        notifyDataSetChanged();
    }

    public void setAllSelectedImages(boolean selected) {
        // Changes only the flags and notifies nothing; setSelecting notifies right after calling
        // this.
        for (MImage image : list) image.setSelected(selected);
    }

    /**
     * The result keeps list order and is empty when nothing is selected.
     */
    public List<MImage> getSelectedImages() {
        List<MImage> selected = new ArrayList<>();
        for (MImage image : list) {
            if (image.isSelected()) selected.add(image);
        }
        return selected;
    }

    /**
     * Not static, so each holder reads the adapter's flags, list and listener directly.
     */
    public class ImageGridHolder extends BaseHolder<MImage> {
        private View tvRate;
        private View ivSelected;

        public ImageGridHolder(View itemView) {
            super(itemView);
            tvRate = itemView.findViewById(R.id.tv_rate);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }

        @Override
        protected void bindData(final MImage data, int position) {
            dataBinding.setVariable(BR.image, data);
            dataBinding.executePendingBindings();
            // Visibility is set on every bind because the views are recycled and may hold a state
            // from another mode.
            tvRate.setVisibility(showRating ? View.VISIBLE : View.GONE);
            ivSelected.setVisibility(selecting ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selecting) {
                        data.setSelected(!data.isSelected());
                        // Uses the holder's current position rather than the bound one, which may
                        // be stale if items moved since binding.
                        notifyItemChanged(getAdapterPosition());
                        imageSelectionListener.onImageSelected(data);
                        return;
                    }
                    AnimationUtils.RevealAnimationSetting revealSetting = revealFrom(itemView);
                    if (revealSetting != null) {
                        // The current grid stays visible under the details.
                        MainApplication.activity().pushFragmentWithoutHidingCurrent(FrgImageDetails.newInstance(list, data, revealSetting), true);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Not consumed where selection is off, so the press stays a plain one.
                    if (!selectionEnabled) return false;

                    // Sets rather than toggles, so long-pressing an image that is already selected
                    // keeps it selected.
                    data.setSelected(true);
                    notifyItemChanged(getAdapterPosition());
                    // The listener turns selection mode on.
                    imageSelectionListener.onImageSelected(data);
                    return true;
                }
            });
        }
    }
}
