package vn.zensara.exo_wallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import vn.zensara.exo_wallpaper.vm.ImageDetailsVM;

/**
 * Binds the image details screen to an ImageDetailsVM: the pager, the "i/n" title, the back,
 * download, favorite, share and more buttons, and the favorite state and rate of the selected
 * image. Bits of mDirtyFlags: 0x1 vm replaced or all of it changed, 0x2 selectedImage, 0x4 title,
 * 0x8 full rebind.
 */
public class FragmentImageDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView backView;
    @NonNull
    private final TextView titleView;
    @NonNull
    public final ViewPager vpImages;
    @NonNull
    private final ImageView downloadView;
    @NonNull
    private final ImageView favoriteView;
    @NonNull
    private final TextView rateView;
    @NonNull
    private final ImageView shareView;
    @NonNull
    private final ImageView moreView;
    @Nullable
    private ImageDetailsVM mVm;
    private OnClickListenerImpl mVmOnBackClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnDownloadClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnFavoriteClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnShareClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mVmOnMoreClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public FragmentImageDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for the vm.
        super(bindingComponent, root, 1);
        // Nine views: 0 root, 1 back, 2 title, 3 pager, 4 download, 5 favorite, 6 rate, 7 share,
        // 8 more.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.backView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.vpImages = (ViewPager) bindings[3];
        this.vpImages.setTag(null);
        this.downloadView = (ImageView) bindings[4];
        this.downloadView.setTag(null);
        this.favoriteView = (ImageView) bindings[5];
        this.favoriteView.setTag(null);
        this.rateView = (TextView) bindings[6];
        this.rateView.setTag(null);
        this.shareView = (ImageView) bindings[7];
        this.shareView.setTag(null);
        this.moreView = (ImageView) bindings[8];
        this.moreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so it alone rebinds all views.
            mDirtyFlags = 0x8L;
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
            setVm((ImageDetailsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ImageDetailsVM Vm) {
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
    public ImageDetailsVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((ImageDetailsVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ImageDetailsVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selectedImage: a page change, a favorite toggle or a new rate
        else if (fieldId == BR.selectedImage) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        ImageDetailsVM Vm = mVm;
        MImage VmSelectedImage = null;
        boolean VmSelectedImageFavorite = false;
        String VmSelectedImageDisplayRate = null;
        String VmTitle = null;
        OnClickListenerImpl VmOnBackClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 VmOnDownloadClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 VmOnFavoriteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 VmOnShareClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 VmOnMoreClickedAndroidViewViewOnClickListener = null;

        // 0xf covers every bit. Each mask below is its property bit plus 0x1 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {
            // The listeners depend only on the vm object, hence mask 0x9.
            if ((dirtyFlags & 0x9L) != 0 && Vm != null) {
                // read Vm.onBackClicked(android.view.View)
                VmOnBackClickedAndroidViewViewOnClickListener = (((mVmOnBackClickedAndroidViewViewOnClickListener == null) ? (mVmOnBackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackClickedAndroidViewViewOnClickListener).setValue(Vm));
                // read Vm.onDownloadClicked(android.view.View)
                VmOnDownloadClickedAndroidViewViewOnClickListener = (((mVmOnDownloadClickedAndroidViewViewOnClickListener == null) ? (mVmOnDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnDownloadClickedAndroidViewViewOnClickListener).setValue(Vm));
                // read Vm.onFavoriteClicked(android.view.View)
                VmOnFavoriteClickedAndroidViewViewOnClickListener = (((mVmOnFavoriteClickedAndroidViewViewOnClickListener == null) ? (mVmOnFavoriteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnFavoriteClickedAndroidViewViewOnClickListener).setValue(Vm));
                // read Vm.onShareClicked(android.view.View)
                VmOnShareClickedAndroidViewViewOnClickListener = (((mVmOnShareClickedAndroidViewViewOnClickListener == null) ? (mVmOnShareClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmOnShareClickedAndroidViewViewOnClickListener).setValue(Vm));
                // read Vm.onMoreClicked(android.view.View)
                VmOnMoreClickedAndroidViewViewOnClickListener = (((mVmOnMoreClickedAndroidViewViewOnClickListener == null) ? (mVmOnMoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mVmOnMoreClickedAndroidViewViewOnClickListener).setValue(Vm));
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (Vm != null) {
                    // read Vm.selectedImage
                    VmSelectedImage = Vm.getSelectedImage();
                }
                if (VmSelectedImage != null) {
                    // read Vm.selectedImage.favorite
                    VmSelectedImageFavorite = VmSelectedImage.isFavorite();
                    // read Vm.selectedImage.displayRate
                    VmSelectedImageDisplayRate = VmSelectedImage.getDisplayRate();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (Vm != null) {
                    // read Vm.title
                    VmTitle = Vm.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.backView.setOnClickListener(VmOnBackClickedAndroidViewViewOnClickListener);
            this.downloadView.setOnClickListener(VmOnDownloadClickedAndroidViewViewOnClickListener);
            this.favoriteView.setOnClickListener(VmOnFavoriteClickedAndroidViewViewOnClickListener);
            this.shareView.setOnClickListener(VmOnShareClickedAndroidViewViewOnClickListener);
            this.moreView.setOnClickListener(VmOnMoreClickedAndroidViewViewOnClickListener);
            // setVM adds a page listener each time, so it runs only when the vm itself is set or
            // replaced; it reads the vm's images, so it waits until there is a vm.
            if (Vm != null) {
                ImageDetailsVM.setVM(this.vpImages, Vm);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setActivated(this.favoriteView, VmSelectedImageFavorite);
            this.rateView.setText(VmSelectedImageDisplayRate);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setText(VmTitle);
        }
    }

    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImageDetailsBinding) DataBindingUtil.<FragmentImageDetailsBinding>inflate(inflater, R.layout.fragment_image_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_image_details, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentImageDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_image_details carries this tag; any other view throws.
        if (!"layout/fragment_image_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageDetailsBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on the back button to the vm.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ImageDetailsVM value;

        public OnClickListenerImpl setValue(ImageDetailsVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBackClicked(arg0);
        }
    }

    /**
     * Forwards a click on the download button to the vm.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ImageDetailsVM value;

        public OnClickListenerImpl1 setValue(ImageDetailsVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDownloadClicked(arg0);
        }
    }

    /**
     * Forwards a click on the favorite button to the vm.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private ImageDetailsVM value;

        public OnClickListenerImpl2 setValue(ImageDetailsVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFavoriteClicked(arg0);
        }
    }

    /**
     * Forwards a click on the share button to the vm.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private ImageDetailsVM value;

        public OnClickListenerImpl3 setValue(ImageDetailsVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onShareClicked(arg0);
        }
    }

    /**
     * Forwards a click on the more button to the vm.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private ImageDetailsVM value;

        public OnClickListenerImpl4 setValue(ImageDetailsVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onMoreClicked(arg0);
        }
    }
}
