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
    protected List<T> list;

    public BaseAdapter(List<T> list) {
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
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The reveal of a screen opened from a cell: from the cell's centre on screen to the size of
     * the current fragment's root view. Null when the current fragment is no BaseBindingFragment,
     * since its size is then unknown.
     */
    protected static AnimationUtils.RevealAnimationSetting revealFrom(View cell) {
        Fragment fragment = MainApplication.activity().getCurrentFragment();
        if (!(fragment instanceof BaseBindingFragment)) return null;

        View root = ((BaseBindingFragment) fragment).getDataBinding().getRoot();
        int[] loc = new int[2];
        cell.getLocationOnScreen(loc);
        return AnimationUtils.RevealAnimationSetting.with(loc[0] + cell.getWidth() / 2, loc[1] + cell.getHeight() / 2, root.getWidth(), root.getHeight());
    }
}
