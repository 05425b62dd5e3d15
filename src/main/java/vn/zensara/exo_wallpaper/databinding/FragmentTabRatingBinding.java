/*
 * Creates and manages the data binding of the rating-tab layout. Every inflate and bind overload
 * ends in the constructor, which takes the root from mapBindings and marks the binding fully
 * dirty. Dirty bits set by invalidateAll or onChangeVm are read and reset by executeBindings, and
 * hasPendingBindings reports whether any are left.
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

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.fragments.FrgTabRating;

/**
 * Binding for the rating-tab layout. It maps only the root FrameLayout and holds a
 * FrgTabRating.TabRatingVM, but no view reads values from it.
 */
public class FragmentTabRatingBinding extends ViewDataBinding {
    /**
     * Both are null: there are no included layouts and no views with ids besides the root, so
     * mapBindings finds only the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private FrgTabRating.TabRatingVM mVm;
    /**
     * The initial -1 sets every bit until the constructor's invalidateAll narrows it to 2. Bit 1
     * marks a change of the whole vm, and bit 2 marks a full rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentTabRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, which onFieldChange routes to onChangeVm.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // This clears the layout tag that bind checked, and setRootTag then ties this binding to
        // the root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, so hasPendingBindings reports true until the next
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Uses the same variable id, BR.vm, as the left-menu binding, so one setVariable call
            // with that id sets the model on either binding.
            case BR.vm:
                setVm((FrgTabRating.TabRatingVM) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVm(@Nullable FrgTabRating.TabRatingVM Vm) {
        // This only stores the reference. No observer is registered in slot 0 and no rebind is
        // requested, since no view depends on the vm.
        this.mVm = Vm;
    }

    @Nullable
    public FrgTabRating.TabRatingVM getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((FrgTabRating.TabRatingVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all is tracked; any other id returns false and schedules nothing.
     */
    private boolean onChangeVm(FrgTabRating.TabRatingVM Vm, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings false
            // afterwards. There is no view to update.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTabRatingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_rating, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and attachToRoot false, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_tab_rating, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabRatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_tab_rating carries this tag, and any other view
        // throws.
        if ("layout/fragment_tab_rating_0".equals(view.getTag())) {
            return new FragmentTabRatingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
