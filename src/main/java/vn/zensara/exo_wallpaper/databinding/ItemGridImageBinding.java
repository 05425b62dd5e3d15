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
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;

/**
 * Binds one cell of an image grid to an MImage: the thumbnail, the rate text and the selection
 * mark. MImage is not observable, so nothing is registered and the cell is redrawn only when the
 * holder sets the image again. Bits of mDirtyFlags: 0x1 image, 0x2 full rebind. Whether the rate
 * and the mark show at all is the holder's business.
 */
public class ItemGridImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvRate;
    @Nullable
    private MImage mImage;
    private long mDirtyFlags = -1;

    public ItemGridImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slot: the only variable is a plain model.
        super(bindingComponent, root, 0);
        // Four views: 0 root, 1 thumbnail, 2 rate text, 3 selection mark.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRate = (TextView) bindings[2];
        this.tvRate.setTag(null);
        this.ivSelected = (ImageView) bindings[3];
        this.ivSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of every mask in executeBindings, so it alone rebinds all views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.image is the id of the image variable; any other id is refused.
        if (BR.image == variableId) {
            setImage((MImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImage(@Nullable MImage Image) {
        this.mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Nullable
    public MImage getImage() {
        return mImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can come in.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null image leaves a null url, no rate text and an unchecked mark.
        String imageUrl = null;
        String imageDisplayRate = null;
        boolean imageSelected = false;
        MImage image = mImage;

        if ((dirtyFlags & 0x3L) != 0) {
            if (image != null) {
                // read image.url
                imageUrl = image.getUrl();
                // read image.displayRate
                imageDisplayRate = image.getDisplayRate();
                // read image.selected
                imageSelected = image.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadThumbsURL(this.mboundView1, imageUrl);
            this.tvRate.setText(imageDisplayRate);
            BindingAdapters.setActivated(this.ivSelected, imageSelected);
        }
    }

    @NonNull
    public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGridImageBinding) DataBindingUtil.<ItemGridImageBinding>inflate(inflater, R.layout.item_grid_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_grid_image, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGridImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_grid_image carries this tag; any other view throws.
        if (!"layout/item_grid_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridImageBinding(bindingComponent, view);
    }
}
