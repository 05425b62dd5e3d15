/*
 * Base row holder that wires both ButterKnife views and a data binding onto the inflated row.
 */
package vn.zensara.exo_wallpaper.adapters.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected ViewDataBinding dataBinding;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Returns null when the row layout is not a data-binding layout, so subclasses using
        // dataBinding need a layout that supports it.
        dataBinding = DataBindingUtil.bind(itemView);
        if (dataBinding != null) dataBinding.executePendingBindings();
    }

    protected abstract void bindData(T data, int position);
}
