/*
 * Data-binding adapters that layouts call through custom attributes to set up pagers, tabs, grids,
 * image loading and listeners. Grid span counts are read from integer resources each time they
 * bind. The refresh adapters build a new layout manager only when their bound flag is true.
 * Thumbnail loading prefers a valid local copy found through MLocalPath and otherwise loads the
 * remote thumbnail through ViewUtils.
 */
package vn.zensara.exo_wallpaper.utils;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.apis.base.URL;
import vn.zensara.exo_wallpaper.models.MLocalPath;

public class BindingAdapters {
    private static final String TAG = BindingAdapters.class.getSimpleName();

    /**
     * A null adapter leaves the pager untouched. Three pages on each side of the current one are
     * kept alive offscreen.
     */
    @BindingAdapter("adapter")
    public static void setAdapter(ViewPager viewPager, PagerAdapter adapter) {
        if(adapter != null) {
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
        }
    }

    @BindingAdapter("viewPager")
    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // A null pager is skipped, so the tabs stay as they were until a pager is bound.
        if(viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * The item animator is disabled so item changes redraw without animation. setHasFixedSize
     * tells RecyclerView that adapter changes do not change its own size.
     */
    @BindingAdapter("setUpGridView")
    public static void setUpGridView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        int spans = ViewUtils.getInteger(R.integer.grid_image_span);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spans, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new GridLayoutManager rather than changing the span on the current one. A false
     * flag leaves the current manager in place.
     */
    @BindingAdapter("refreshGridViewSpan")
    public static void refreshGridViewSpan(RecyclerView recyclerView, boolean refresh) {
        if(refresh) {
            int spans = ViewUtils.getInteger(R.integer.grid_image_span);
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spans, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @BindingAdapter("refreshGridCategorySpan")
    public static void refreshGridCategorySpan(RecyclerView recyclerView, boolean refresh) {
        if(refresh) {
            int spans = ViewUtils.getInteger(R.integer.grid_category_span);
            // A span count of 1 or less switches to a vertical LinearLayoutManager, giving a
            // single column list.
            if(spans > 1) {
                GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spans, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @SuppressLint("CheckResult")
    @BindingAdapter("loadThumbsURL")
    public static void loadThumbsURL(ImageView imageView, String data) {
        // The local copy is looked up by the full-size image URL, so a downloaded full image is
        // shown as the thumbnail, passing 300 by 300 as the size.
        MLocalPath mLocalPath = MLocalPath.findByUrl(URL.getFullImage(data));
        if(mLocalPath != null && mLocalPath.isFileValid()) {
            ViewUtils.loadImageFromLocal(mLocalPath.getLocalPath(), imageView, R.drawable.ic_thumb_placeholder, 300, 300);
        } else {
            // Falls back to the remote thumbnail URL when there is no local record or its file is
            // not valid.
            ViewUtils.loadImageUrl(URL.getThumbImage(data), imageView, R.drawable.ic_thumb_placeholder);
        }
    }

    @BindingAdapter("loadThumbFromLocal")
    public static void loadThumbFromLocal(ImageView imageView, MLocalPath mLocalPath) {
        // A null or invalid record loads nothing, and the ImageView keeps whatever it showed
        // before.
        if(mLocalPath != null && mLocalPath.isFileValid()) {
            ViewUtils.loadImageFromLocal(mLocalPath.getLocalPath(), imageView, R.drawable.ic_thumb_placeholder, 300, 300);
        }
    }

    @SuppressLint("CheckResult")
    @BindingAdapter("loadCategoryURL")
    public static void loadCategoryURL(ImageView imageView, String data) {
        String categoryURL = URL.getCategoryImage(data);
        // An empty URL from URL.getCategoryImage skips the load, and the ImageView keeps its
        // previous content.
        if(!TextUtils.isEmpty(categoryURL)) {
            ViewUtils.loadImageUrl(categoryURL, imageView, R.drawable.ic_thumb_placeholder);
        }
    }

    @BindingAdapter("refreshing")
    public static void setSwipeRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @BindingAdapter("activated")
    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    @BindingAdapter("ratingBarChangeListener")
    public static void setOnRatingBarChangeListener(RatingBar ratingBar, RatingBar.OnRatingBarChangeListener onRatingBarChangeListener) {
        ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener);
    }

    @BindingAdapter("checkedChangeListener")
    public static void setOnCheckedChangeListener(AppCompatCheckBox appCompatCheckBox, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        appCompatCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
