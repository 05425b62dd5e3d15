/*
 * Holds the state shared by image-grid tabs: one ImageGridAdapter created in the constructor,
 * bindable flags for the progress bar, the swipe-refresh spinner and span refresh, and the
 * empty-view logic. Subclasses push loaded images through setAdapterData and handle
 * pull-to-refresh in onSwipeRefresh, which the SwipeRefreshLayout binding adapter calls.
 */
package vn.zensara.exo_wallpaper.vm;

import android.content.res.Configuration;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.ImageGridAdapter;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.views.EmptyView;

public abstract class BaseTabVM extends BaseVM {
    /**
     * Starts true, so the empty view stays hidden while the first load is pending.
     */
    private boolean progressBarVisible = true;
    private boolean swipeRefreshing;
    private boolean shouldRefreshSpan;
    private ImageGridAdapter gridAdapter;

    public BaseTabVM() {
        super();

        // Starts with an empty list, so getGridAdapter never returns null.
        gridAdapter = new ImageGridAdapter(new ArrayList<>());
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
    public boolean isSwipeRefreshing() {
        return swipeRefreshing;
    }

    public void setSwipeRefreshing(boolean swipeRefreshing) {
        this.swipeRefreshing = swipeRefreshing;
        notifyPropertyChanged(BR.swipeRefreshing);
    }

    @Bindable
    public boolean isShouldRefreshSpan() {
        return shouldRefreshSpan;
    }

    public void setShouldRefreshSpan(boolean shouldRefreshSpan) {
        this.shouldRefreshSpan = shouldRefreshSpan;
        notifyPropertyChanged(BR.shouldRefreshSpan);
    }

    public ImageGridAdapter getGridAdapter() {
        return gridAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change flags the bound grid to refresh its span.
        setShouldRefreshSpan(true);
    }

    protected void setAdapterData(List<MImage> data) {
        getGridAdapter().setItems(data);

        // The empty view shows only when the data is empty and the progress bar is already hidden,
        // so callers should hide the progress bar first. For example, empty data with the bar
        // still visible leaves the empty view hidden.
        setEmptyVisible(Utils.empty(data) && !isProgressBarVisible());

        // For empty data the mode is NO_CONNECTION when the device is offline and EMPTY otherwise;
        // non-empty data keeps the previous mode.
        if (Utils.empty(data)) {
            if (!Utils.checkInternetConnection(MainApplication.application()))
                setEmptyMode(EmptyView.EmptyMode.NO_CONNECTION);
            else setEmptyMode(EmptyView.EmptyMode.EMPTY);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_tab;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    @BindingAdapter("vm")
    public static void setVM(SwipeRefreshLayout layout, final BaseTabVM vm) {
        // Sets the spinner colours and forwards each pull-to-refresh to the bound view model.
        layout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_red_dark);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                vm.onSwipeRefresh();
            }
        });
    }

    protected abstract void onSwipeRefresh();
}
