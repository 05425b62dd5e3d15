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

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.views.ExWaveLoadingView;
import vn.zensara.exo_wallpaper.vm.ImageDetailsItemVM;

/**
 * Binds one page of the image pager to an ImageDetailsItemVM: the image, loaded once per vm, and
 * the wave loading overlay, which follows progressBarVisible. Bits of mDirtyFlags: 0x1 vm replaced
 * or all of it changed, 0x2 progressBarVisible, 0x4 full rebind.
 */
public class FragmentImageDetailsItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ExWaveLoadingView waveLoadingView;
    @Nullable
    private ImageDetailsItemVM mVm;
    private long mDirtyFlags = -1;

    public FragmentImageDetailsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for the vm.
        super(bindingComponent, root, 1);
        // Three views: 0 root, 1 image, 2 wave loading overlay.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.waveLoadingView = (ExWaveLoadingView) bindings[2];
        this.waveLoadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every mask in executeBindings, so it alone rebinds all views.
            mDirtyFlags = 0x4L;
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
        // BR.vm is the id of the vm variable; any other id is refused.
        if (BR.vm == variableId) {
            setVm((ImageDetailsItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ImageDetailsItemVM Vm) {
        // Slot 0 follows the new vm's property changes and drops the old one's.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ImageDetailsItemVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((ImageDetailsItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ImageDetailsItemVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // progressBarVisible
        else if (fieldId == BR.progressBarVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageDetailsItemVM Vm = mVm;
        boolean VmProgressBarVisible = false;

        // 0x7 = progressBarVisible | vm | all. A null vm hides the overlay.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Vm != null) {
                // read Vm.progressBarVisible
                VmProgressBarVisible = Vm.isProgressBarVisible();
            }
        }
        // The image loads only when the vm itself is set or replaced, not on each progress
        // change. setVM reads the vm's image, so it waits until there is a vm.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Vm != null) {
                ImageDetailsItemVM.setVM(this.imageView, Vm);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ExWaveLoadingView.showHideWaveLoading(this.waveLoadingView, VmProgressBarVisible);
        }
    }

    @NonNull
    public static FragmentImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImageDetailsItemBinding) DataBindingUtil.<FragmentImageDetailsItemBinding>inflate(inflater, R.layout.fragment_image_details_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_image_details_item, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentImageDetailsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_image_details_item carries this tag; any other view
        // throws.
        if (!"layout/fragment_image_details_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageDetailsItemBinding(bindingComponent, view);
    }
}
