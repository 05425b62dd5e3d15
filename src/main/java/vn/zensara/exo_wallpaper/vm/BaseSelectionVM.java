/*
 * Adds a multi-select mode on top of the tab view model's image grid. The first image picked in
 * the grid adapter switches selection on. Every selection change then runs updateTitle, which
 * writes the plural count title, refreshes the select-all binding and shows or hides the bottom
 * tool bar. Leaving selection mode reloads the grid through the subclass's loadData. The
 * bottomToolVisible property feeds a binding adapter that slides a FrameLayout up or down.
 */
package vn.zensara.exo_wallpaper.vm;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.others.SimpleAnimationListener;
import vn.zensara.exo_wallpaper.others.listeners.OnImageSelectionListener;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public abstract class BaseSelectionVM extends BaseTabVM {
    private boolean selecting;
    private String title;
    /**
     * Null until the first selection change, so the binding adapter skips any animation on the
     * initial bind; after that, true or false records whether the bottom tool bar is showing.
     */
    private Boolean bottomToolVisible;

    @Override
    public void onCreate() {
        super.onCreate();

        // Turns on selection in the adapter and registers a listener: the first pick enters
        // selection mode, and each pick after that refreshes the title and tool bar.
        getGridAdapter().setSelectionEnabled(true);
        getGridAdapter().setImageSelectionListener(new OnImageSelectionListener() {
            @Override
            public void onImageSelected(MImage image) {
                if (!isSelecting()) setSelecting(true);

                updateTitle();
            }
        });
    }

    public void onCheckAllClicked(View v) {
        // The view's activated flag is the check-all toggle. It is flipped first, then used to
        // select or clear every image, and notifyDataSetChanged redraws all cells so their checked
        // state updates.
        v.setActivated(!v.isActivated());
        getGridAdapter().setAllSelectedImages(v.isActivated());
        getGridAdapter().notifyDataSetChanged();
        updateTitle();
    }

    public void onDeleteClicked(View v) {

    }

    public void onShareClicked(View v) {

    }

    /**
     * Worked case: in selection mode with 3 images picked, the title becomes the plural string for
     * 3 and the tool bar is shown if it is not already; with 0 picked, the tool bar hides. The
     * early returns stop the binding adapter from replaying an animation when the state has not
     * changed. Outside selection mode the grid data is reloaded and the tool bar hides.
     */
    public void updateTitle() {
        if (isSelecting()) {
            int size = getGridAdapter().getSelectedImages().size();

            setTitle(ViewUtils.getQuantityString(R.plurals.selected_items, size, size));
            notifyPropertyChanged(BR.selectedAll);

            if (size > 0) {
                if (getBottomToolVisible() != null && getBottomToolVisible()) return;

                setBottomToolVisible(true);
            } else {
                if (getBottomToolVisible() == null || !getBottomToolVisible()) return;

                setBottomToolVisible(false);
            }
        } else {
            loadData();

            if (getBottomToolVisible() == null || !getBottomToolVisible()) return;

            setBottomToolVisible(false);
        }
    }

    @Bindable
    public boolean isSelecting() {
        return selecting;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        notifyPropertyChanged(BR.selecting);
        // Pushes the mode to the adapter, then updateTitle refreshes the title and tool bar;
        // turning selection off reaches loadData through that call.
        getGridAdapter().setSelecting(selecting);
        updateTitle();
    }

    @Bindable
    public boolean isSelectedAll() {
        // Compares the selected count with the item count, so an empty grid reports true (0 == 0).
        return getGridAdapter().getSelectedImages().size() == getGridAdapter().getItemCount();
    }

    public List<MImage> getSelectedImages() {
        return getGridAdapter().getSelectedImages();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public Boolean getBottomToolVisible() {
        return bottomToolVisible;
    }

    public void setBottomToolVisible(Boolean bottomToolVisible) {
        this.bottomToolVisible = bottomToolVisible;
        notifyPropertyChanged(BR.bottomToolVisible);
    }

    @BindingAdapter("bottomToolVisible")
    public static void setBottomToolVisible(final FrameLayout layout, Boolean visible) {
        // Null is the untouched state, so nothing is animated.
        if (visible == null) return;

        final Animation slideUp = AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_up_bottom_tool);
        final Animation slideDown = AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_down_bottom_tool);

        // The layout is made visible before either animation so the slide-up can be seen; the
        // slide-down listener sets it to GONE once that animation ends.
        layout.setVisibility(View.VISIBLE);

        if (visible) {
            slideUp.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // no-op
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // no-op
                }
            });
            layout.startAnimation(slideUp);
        } else {
            slideDown.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // no-op
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layout.setVisibility(View.GONE);
                }
            });
            layout.startAnimation(slideDown);
        }
    }

    public abstract void loadData();
}
