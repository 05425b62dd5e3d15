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
import android.widget.Button;
import android.widget.LinearLayout;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.vm.BaseSelectionVM;

/**
 * Binds the selection bottom tool (delete and share) to a BaseSelectionVM. It is included by
 * fragment_favorites, whose binding hands it the vm and runs it from its own pass. Bits of
 * mDirtyFlags: 0x1 vm replaced or all of it changed, 0x2 full rebind.
 */
public class ViewSelectionItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button deleteView;
    @NonNull
    private final Button shareView;
    @Nullable
    private BaseSelectionVM mVm;
    private OnClickListenerImpl mVmOnDeleteClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnShareClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public ViewSelectionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for the vm.
        super(bindingComponent, root, 1);
        // Three views: 0 root, 1 delete, 2 share.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deleteView = (Button) bindings[1];
        this.deleteView.setTag(null);
        this.shareView = (Button) bindings[2];
        this.shareView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is in the one mask executeBindings tests, so it alone rebinds both buttons.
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
        // BR.vm is the id of the vm variable; any other id is refused.
        if (BR.vm == variableId) {
            setVm((BaseSelectionVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable BaseSelectionVM Vm) {
        // Slot 0 follows the new vm and drops the old one.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public BaseSelectionVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((BaseSelectionVM) object, fieldId);
        }
        return false;
    }

    /**
     * The buttons read no property, so only BR._all (the whole vm changed) marks the binding
     * dirty.
     */
    private boolean onChangeVm(BaseSelectionVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        BaseSelectionVM Vm = mVm;
        OnClickListenerImpl VmOnDeleteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 VmOnShareClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The listener objects are made once and re-pointed at the current vm. With a null vm
            // both stay null and the buttons lose their handlers.
            if (Vm != null) {
                // read Vm.onDeleteClicked(android.view.View)
                VmOnDeleteClickedAndroidViewViewOnClickListener = (((mVmOnDeleteClickedAndroidViewViewOnClickListener == null) ? (mVmOnDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnDeleteClickedAndroidViewViewOnClickListener).setValue(Vm));
                // read Vm.onShareClicked(android.view.View)
                VmOnShareClickedAndroidViewViewOnClickListener = (((mVmOnShareClickedAndroidViewViewOnClickListener == null) ? (mVmOnShareClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnShareClickedAndroidViewViewOnClickListener).setValue(Vm));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.deleteView.setOnClickListener(VmOnDeleteClickedAndroidViewViewOnClickListener);
            this.shareView.setOnClickListener(VmOnShareClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSelectionItemBinding) DataBindingUtil.<ViewSelectionItemBinding>inflate(inflater, R.layout.view_selection_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_selection_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSelectionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSelectionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from view_selection_item carries this tag; any other view throws.
        if (!"layout/view_selection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectionItemBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on delete to the vm.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BaseSelectionVM value;

        public OnClickListenerImpl setValue(BaseSelectionVM value) {
            this.value = value;
            // A null vm yields null, so the button gets no listener rather than a dead one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDeleteClicked(arg0);
        }
    }

    /**
     * Forwards a click on share to the vm.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private BaseSelectionVM value;

        public OnClickListenerImpl1 setValue(BaseSelectionVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onShareClicked(arg0);
        }
    }
}
