/*
 * Turns an MCategory into a drawn category row. setData stores the model, sets bit 0x1 and asks
 * for a rebind. executeBindings then takes and clears the flags under the lock, reads the image
 * and name, and pushes them to the picture through BindingAdapters.loadCategoryURL and to the
 * label through setText. The static inflate and bind factories all end in the constructor, which
 * maps the three views and invalidates everything so the first pass fills them.
 */
package vn.zensara.exo_wallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;

/**
 * Binds one row of the categories list to an MCategory: its picture and its name. MCategory is
 * not observable, so the row is redrawn only when the holder sets the data again. Bits of
 * mDirtyFlags: 0x1 data, 0x2 full rebind.
 */
public class ItemGridCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private MCategory mData;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public ItemGridCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slot: the only variable is a plain model.
        super(bindingComponent, root, 0);
        // Three views: 0 root, 1 picture, 2 name.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setData is never called; with no data the picture gets a
        // null url and the label gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, is enough: a pending 0x1 is folded in because 0x2 alone
            // already passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setData or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the id of the data variable; any other id is refused.
        if (BR.data == variableId) {
            // A null variable passes the cast; an object of another type throws
            // ClassCastException.
            setData((MCategory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable MCategory Data) {
        this.mData = Data;
        synchronized (this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass is sure to
            // see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public MCategory getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can come in.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one lock, so a setData arriving mid-pass sets 0x1 again
        // and gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataImage = null;
        String dataName = null;
        MCategory data = mData;

        // Example: after setData the flags are 0x1, and 0x1 & 0x3 = 1, so both fields are read.
        // After invalidateAll, 0x2 & 0x3 = 2 also passes. With flags 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.image
                dataImage = data.getImage();
                // read data.name
                dataName = data.getName();
            }
        }
        // Both views are always written together, so the picture and the name never show different
        // categories.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadCategoryURL(this.mboundView1, dataImage);
            this.mboundView2.setText(dataName);
        }
    }

    @NonNull
    public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGridCategoryBinding) DataBindingUtil.<ItemGridCategoryBinding>inflate(inflater, R.layout.item_grid_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and going through bind means the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_grid_category, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGridCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_grid_category carries this tag; any other view throws.
        if (!"layout/item_grid_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridCategoryBinding(bindingComponent, view);
    }
}
