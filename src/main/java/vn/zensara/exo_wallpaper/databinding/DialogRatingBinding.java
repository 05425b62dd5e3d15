/*
 * Connects the dialog_rating layout's background, close button, submit button and rating bar to a
 * RatingDialog.RatingVM. setVm registers the vm for change callbacks, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes and
 * clears the bits under the lock. When either bit is set, it wraps the vm in reused click listener
 * objects and installs them, plus the vm's rating listener, on the four views. A null vm yields
 * null listeners, which removes them from the views.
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
import android.widget.RatingBar;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.dialogs.RatingDialog;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;

public class DialogRatingBinding extends ViewDataBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds all four views through their
     * binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout backgroundView;
    @NonNull
    private final android.widget.ImageView closeView;
    @NonNull
    private final android.widget.TextView submitView;
    @NonNull
    private final android.widget.RatingBar ratingBar;
    // variables
    @Nullable
    private RatingDialog.RatingVM mVm;
    /**
     * Listener objects are kept per binding so each rebind reuses the same instance and only swaps
     * the vm inside it through setValue.
     */
    private vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl1 mVmOnBackgroundCLickedAndroidViewViewOnClickListener;
    private vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl mVmOnCloseClickedAndroidViewViewOnClickListener;
    private vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl2 mVmOnSubmitClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1;

    public DialogRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, slot 0, which setVm fills with the vm.
        super(bindingComponent, root, 1);
        // The array has 4 entries, indexed by tag: 0 background, 1 close, 2 submit, 3 rating bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backgroundView = (android.widget.FrameLayout) bindings[0];
        // Each view's binding tag is cleared once it has been mapped to its field.
        this.backgroundView.setTag(null);
        this.closeView = (android.widget.ImageView) bindings[1];
        this.closeView.setTag(null);
        this.submitView = (android.widget.TextView) bindings[2];
        this.submitView.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[3];
        this.ratingBar.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first bind, so the views get their (possibly null) listeners even if setVm is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so an invalidation
                // rebinds every view even while the vm bit is clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the bits are cleared only at the start of
            // executeBindings.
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
            // BR.vm is the vm variable id. Any other id is rejected by returning false.
            setVm((RatingDialog.RatingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable RatingDialog.RatingVM Vm) {
        // Slot 0 now observes this vm, replacing any earlier one; later property changes on it
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        // The bit is set under the lock because executeBindings reads and clears mDirtyFlags under
        // the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that vm changed, then schedules a rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public RatingDialog.RatingVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((RatingDialog.RatingVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(RatingDialog.RatingVM Vm, int fieldId) {
        // BR._all is treated as a change to the whole vm, so the vm bit is set. Any other field
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change arriving mid-bind sets fresh
        // bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once so all four listeners come from the same vm even if setVm runs
        // concurrently.
        RatingDialog.RatingVM Vm = mVm;
        vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl VmOnCloseClickedAndroidViewViewOnClickListener = null;
        vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl1 VmOnBackgroundCLickedAndroidViewViewOnClickListener = null;
        vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl2 VmOnSubmitClickedAndroidViewViewOnClickListener = null;
        RatingBar.OnRatingBarChangeListener VmRatingBarChangeListener = null;



        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block
        // and the one below both run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm all four locals stay null, and the setters below then clear the
                // views' listeners.
                if (Vm != null) {
                    // read Vm.onCloseClicked(android.view.View)
                    VmOnCloseClickedAndroidViewViewOnClickListener = (((mVmOnCloseClickedAndroidViewViewOnClickListener == null) ? (mVmOnCloseClickedAndroidViewViewOnClickListener = new vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl()) : mVmOnCloseClickedAndroidViewViewOnClickListener).setValue(Vm));
                    // read Vm.onBackgroundCLicked(android.view.View)
                    VmOnBackgroundCLickedAndroidViewViewOnClickListener = (((mVmOnBackgroundCLickedAndroidViewViewOnClickListener == null) ? (mVmOnBackgroundCLickedAndroidViewViewOnClickListener = new vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl1()) : mVmOnBackgroundCLickedAndroidViewViewOnClickListener).setValue(Vm));
                    // read Vm.onSubmitClicked(android.view.View)
                    VmOnSubmitClickedAndroidViewViewOnClickListener = (((mVmOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mVmOnSubmitClickedAndroidViewViewOnClickListener = new vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl2()) : mVmOnSubmitClickedAndroidViewViewOnClickListener).setValue(Vm));
                    // read Vm.ratingBarChangeListener
                    VmRatingBarChangeListener = Vm.ratingBarChangeListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Same mask as above, so listeners are replaced exactly when they were rebuilt.
            this.backgroundView.setOnClickListener(VmOnBackgroundCLickedAndroidViewViewOnClickListener);
            this.closeView.setOnClickListener(VmOnCloseClickedAndroidViewViewOnClickListener);
            this.submitView.setOnClickListener(VmOnSubmitClickedAndroidViewViewOnClickListener);
            // The rating listener is passed through BindingAdapters rather than set on the view
            // here.
            BindingAdapters.setOnRatingBarChangeListener(this.ratingBar, VmRatingBarChangeListener);
        }
    }

    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns its binding.
        return (DialogRatingBinding)DataBindingUtil.<DialogRatingBinding>inflate(inflater, vn.zensara.exo_wallpaper.R.layout.dialog_rating, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(vn.zensara.exo_wallpaper.R.layout.dialog_rating, null, false), bindingComponent);
    }
    @NonNull
    public static DialogRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/dialog_rating_0" is accepted; a view from another layout
        // throws with its actual tag in the message.
        if (!"layout/dialog_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRatingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the vm that clicks are forwarded to.
         */
        private RatingDialog.RatingVM value;
        public vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl1 setValue(RatingDialog.RatingVM value) {
            this.value = value;
            // Returns null for a null vm, so the view gets no listener rather than one that would
            // call into a null vm.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the vm's background handler.
            this.value.onBackgroundCLicked(arg0);
    }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl1, forwarding to the vm's close handler.
         */
        private RatingDialog.RatingVM value;
        public vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl setValue(RatingDialog.RatingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClicked(arg0);
    }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern again, forwarding to the vm's submit handler.
         */
        private RatingDialog.RatingVM value;
        public vn.zensara.exo_wallpaper.databinding.DialogRatingBinding.OnClickListenerImpl2 setValue(RatingDialog.RatingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClicked(arg0);
    }
    }
}
