/*
 * Feeds a RecyclerView from a list: each bound position hands its item and index to the holder's
 * bindData, and subclasses can swap or empty the list with a full refresh. revealFrom measures a
 * tapped cell for a reveal animation over the current fragment's root.
 */
package vn.zensara.exo_wallpaper.adapters.base;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;

/**
 * Base RecyclerView adapter over a list; each holder binds its own item.
 */
public abstract class BaseAdapter<T, H extends BaseHolder<T>> extends RecyclerView.Adapter<H> {
    /**
     * getItemCount treats null as empty, but getItem and clearAll need a non-null list.
     */
    protected List<T> list;

    public BaseAdapter(List<T> list) {
        // The list is kept by reference, not copied.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public void setItems(List<T> items) {
        list = items;
        notifyDataSetChanged();
    }

    public void clearAll() {
        // This empties the shared list object itself, so a caller still holding it sees it
        // cleared.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The reveal of a screen opened from a cell, or null when the current fragment is no
     * BaseBindingFragment.
     */
    protected static AnimationUtils.RevealAnimationSetting revealFrom(View cell) {
        Fragment fragment = MainApplication.activity().getCurrentFragment();
        if (!(fragment instanceof BaseBindingFragment)) return null;

        View root = ((BaseBindingFragment) fragment).getDataBinding().getRoot();
        int[] loc = new int[2];
        cell.getLocationOnScreen(loc);
        // The centre of the cell on screen is taken as the reveal origin. For example, a cell at
        // (100, 400) that is 200x300 gives (200, 550).
        return AnimationUtils.RevealAnimationSetting.with(loc[0] + cell.getWidth() / 2, loc[1] + cell.getHeight() / 2, root.getWidth(), root.getHeight());
    }
}
