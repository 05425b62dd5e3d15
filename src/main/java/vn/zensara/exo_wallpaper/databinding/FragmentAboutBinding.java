/*
 * Binds the fragment_about layout to a FrgAbout.AboutVM: three item views show the app name, build
 * version and email, the email item takes a click listener, and the toolbar receives the vm.
 * Unlike a single vm bit, each observed property has its own dirty bit (0x2, 0x4, 0x8), while 0x1
 * marks a new or wholly changed vm and 0x10 marks a full invalidation. executeBindings calls only
 * the getters whose bits are set and updates only the matching views, so a change to one property
 * leaves the others untouched.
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

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.fragments.FrgAbout;

public class FragmentAboutBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    /**
     * Item views are private; only the toolbar is exposed to callers.
     */
    @NonNull
    private final vn.zensara.exo_wallpaper.views.AboutItemView appNameView;
    @NonNull
    private final vn.zensara.exo_wallpaper.views.AboutItemView buildVersionView;
    @NonNull
    private final vn.zensara.exo_wallpaper.views.AboutItemView emailView;
    /**
     * The toolbar is public, unlike the item views, and is also handed the vm in executeBindings.
     */
    @NonNull
    public final vn.zensara.exo_wallpaper.views.ExToolbar toolbar;
    // variables
    @Nullable
    private FrgAbout.AboutVM mVm;
    /**
     * Reused across rebinds; only the vm inside it changes through setValue.
     */
    private vn.zensara.exo_wallpaper.databinding.FragmentAboutBinding.OnClickListenerImpl mVmOnEmailClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1;

    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, slot 0, used by setVm for the vm.
        super(bindingComponent, root, 1);
        // Five tagged views: index 0 is the root, 1 the toolbar, and 2 to 4 the app name, build
        // version and email items.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.appNameView = (vn.zensara.exo_wallpaper.views.AboutItemView) bindings[2];
        this.appNameView.setTag(null);
        this.buildVersionView = (vn.zensara.exo_wallpaper.views.AboutItemView) bindings[3];
        this.buildVersionView.setTag(null);
        this.emailView = (vn.zensara.exo_wallpaper.views.AboutItemView) bindings[4];
        this.emailView.setTag(null);
        this.toolbar = (vn.zensara.exo_wallpaper.views.ExToolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x1f, 0x11, 0x13, 0x15, 0x19) includes 0x10, so
                // an invalidation rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of vm
        if (BR.vm == variableId) {
            setVm((FrgAbout.AboutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable FrgAbout.AboutVM Vm) {
        // Registers the vm in slot 0 so its property changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        // Set under the lock shared with executeBindings, which clears the bits.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public FrgAbout.AboutVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((FrgAbout.AboutVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets the vm bit, which rebinds everything. BR.appName, BR.buildVersion and
     * BR.email each set only their own bit, so only that view is rebound.
     */
    private boolean onChangeVm(FrgAbout.AboutVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // appName
        else if (fieldId == BR.appName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // buildVersion
        else if (fieldId == BR.buildVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // email
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change during binding sets fresh
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The vm is read once so every getter call below uses the same object.
        FrgAbout.AboutVM Vm = mVm;
        java.lang.String vmBuildVersion = null;
        vn.zensara.exo_wallpaper.databinding.FragmentAboutBinding.OnClickListenerImpl VmOnEmailClickedAndroidViewViewOnClickListener = null;
        java.lang.String vmEmail = null;
        java.lang.String vmAppName = null;



        // 0x1f is the union of all five bits; inside it, each block tests its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 covers only the vm and invalidate bits, so a single property change does not
            // rebuild the email listener.
            if ((dirtyFlags & 0x11L) != 0) {
                if (Vm != null) {
                    // read Vm.onEmailClicked(android.view.View)
                    VmOnEmailClickedAndroidViewViewOnClickListener = (((mVmOnEmailClickedAndroidViewViewOnClickListener == null) ? (mVmOnEmailClickedAndroidViewViewOnClickListener = new vn.zensara.exo_wallpaper.databinding.FragmentAboutBinding.OnClickListenerImpl()) : mVmOnEmailClickedAndroidViewViewOnClickListener).setValue(Vm));
                }
            }
            // Example: a BR.appName change sets 0x2; 0x2 & 0x13 is nonzero but 0x2 & 0x11, 0x15
            // and 0x19 are all zero, so only getAppName runs and only appNameView is updated.
            if ((dirtyFlags & 0x13L) != 0) {
                if (Vm != null) {
                    // read Vm.appName
                    vmAppName = Vm.getAppName();
                }
            }
            // Runs for the buildVersion bit 0x4, or for a vm or invalidate bit.
            if ((dirtyFlags & 0x15L) != 0) {
                if (Vm != null) {
                    // read Vm.buildVersion
                    vmBuildVersion = Vm.getBuildVersion();
                }
            }
            // Runs for the email bit 0x8, or for a vm or invalidate bit.
            if ((dirtyFlags & 0x19L) != 0) {
                if (Vm != null) {
                    // read Vm.email
                    vmEmail = Vm.getEmail();
                }
            }

        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // A null vm leaves vmAppName null, and that null is passed on to setText2.
            vn.zensara.exo_wallpaper.views.AboutItemView.setText2(this.appNameView, vmAppName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            vn.zensara.exo_wallpaper.views.AboutItemView.setText2(this.buildVersionView, vmBuildVersion);
        }
        // The email listener and the toolbar are updated only when the vm itself changes or on
        // invalidation.
        if ((dirtyFlags & 0x11L) != 0) {

            this.emailView.setOnClickListener(VmOnEmailClickedAndroidViewViewOnClickListener);
            // The toolbar receives the vm even when it is null.
            vn.zensara.exo_wallpaper.fragments.FrgAbout.setVM(this.toolbar, Vm);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the getEmail read above, so the email text is reset whenever
            // it was re-read.
            vn.zensara.exo_wallpaper.views.AboutItemView.setText2(this.emailView, vmEmail);
        }
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAboutBinding)DataBindingUtil.<FragmentAboutBinding>inflate(inflater, vn.zensara.exo_wallpaper.R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(vn.zensara.exo_wallpaper.R.layout.fragment_about, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_about_0" is accepted; any other tag throws, with
        // that tag in the message.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): appName
        flag 2 (0x4L): buildVersion
        flag 3 (0x8L): email
        flag 4 (0x10L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FrgAbout.AboutVM value;
        public vn.zensara.exo_wallpaper.databinding.FragmentAboutBinding.OnClickListenerImpl setValue(FrgAbout.AboutVM value) {
            this.value = value;
            // Returns null for a null vm, so the email item gets no listener instead of one that
            // would call into a null vm.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the vm's email handler.
            this.value.onEmailClicked(arg0);
    }
    }
}
