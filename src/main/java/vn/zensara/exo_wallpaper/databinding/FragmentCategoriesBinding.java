/*
 * Binds a FrgCategories.CategoryVM to a linear layout that holds an ExToolbar, an empty view, a
 * progress bar, and a swipe-refresh layout around a category grid. setVm, invalidateAll and the
 * vm's property events set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, calls only the vm getters whose masks match, and hands the
 * values to the views and static setters. The toolbar is the one view exposed as a public field,
 * and the other views are private. Static inflate and bind overloads build the binding from the
 * fragment_categories layout or from a view already inflated from it.
 */
package vn.zensara.exo_wallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.fragments.FrgCategories;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;
import vn.zensara.exo_wallpaper.views.EmptyView;
import vn.zensara.exo_wallpaper.views.ExToolbar;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FragmentCategoriesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final EmptyView mEmptyView;
    @NonNull
    private final ProgressBar mProgressBar;
    @NonNull
    private final SwipeRefreshLayout mSwipeRefresh;
    @NonNull
    private final RecyclerView mCategoriesGrid;
    /**
     * Public and final. The binding sets nothing on it except the vm, which it passes through
     * FrgCategories.setVM.
     */
    @NonNull
    public final ExToolbar toolbar;
    /**
     * The bit layout is 0x1 for replacement or BR._all, 0x2 through 0x20 for one property each,
     * and 0x40 for a full rebind. -1L marks everything pending until the constructor runs
     * invalidateAll.
     */
    private  long mDirtyFlags = -1L;
    @Nullable
    private FrgCategories.CategoryVM mVm;

    public FragmentCategoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed object, the vm, under local field id 0.
        super(bindingComponent, root, 1);
        // Six tagged views come back by tag index. The toolbar sits at index 1, ahead of the empty
        // view, progress bar, swipe layout and grid.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEmptyView = (EmptyView) bindings[2];
        this.mEmptyView.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[3];
        this.mProgressBar.setTag(null);
        this.mSwipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.mSwipeRefresh.setTag(null);
        this.mCategoriesGrid = (RecyclerView) bindings[5];
        this.mCategoriesGrid.setTag(null);
        this.toolbar = (ExToolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts the binding with 0x40 set, so the first executeBindings pass reads every vm
        // property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        // BR.vm is the id of the vm variable, and other ids return false. A value of another type
        // here fails the cast.
        if (BR.vm == variableId) {
            setVm((FrgCategories.CategoryVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable FrgCategories.CategoryVM Vm) {
        // Moves observation to the new vm before the field is stored, so that its later property
        // events arrive through onFieldChange under local field 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // The rebind request follows the bit, so the next pass sees 0x1 and reruns every view
        // update, including the three vm-only setters.
        super.requestRebind();
    }

    @Nullable
    public FrgCategories.CategoryVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the vm from setVm. Any other id is not observed and returns false.
            case 0:
                return onChangeVm((FrgCategories.CategoryVM)object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(FrgCategories.CategoryVM Vm, int fieldId) {
        // BR._all marks the whole vm as changed and shares bit 0x1 with replacement.
        // BR.emptyVisible, BR.emptyMode, BR.progressBarVisible, BR.swipeRefreshing and
        // BR.shouldRefreshSpan each set one property bit. Other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyMode) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.swipeRefreshing) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed in one locked step. A property event that arrives
            // mid-pass sets new bits instead of being erased with the old ones.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int VmEmptyMode = 0;
        boolean VmIsEmptyVisible = false;
        int VmIsEmptyVisibleViewVISIBLEViewGONE = 0;
        // The vm is read once from the field. If it is null, each getter below is skipped and the
        // defaults stand: GONE for both views, mode 0, and the refresh and span flags false.
        FrgCategories.CategoryVM Vm = mVm;
        boolean VmShouldRefreshSpan = false;
        boolean VmIsProgressBarVisible = false;
        int VmIsProgressBarVisibleViewVISIBLEViewGONE = 0;
        boolean VmSwipeRefreshing = false;

        // Guards on all seven input bits. The write block after it rechecks the same masks, so a
        // zero snapshot changes nothing.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                if (Vm != null) {
                    // read Vm.isEmptyVisible
                    VmIsEmptyVisible = Vm.isEmptyVisible();
                }
                if (VmIsEmptyVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if (VmIsEmptyVisible) {
                    VmIsEmptyVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    VmIsEmptyVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            // 0x61 pairs shouldRefreshSpan (0x20) with the vm and full-rebind bits. Example: a
            // swipeRefreshing change sets only 0x10, which misses 0x61, so the span is not reread.
            if ((dirtyFlags & 0x61L) != 0) {
                if (Vm != null) {
                    // read Vm.shouldRefreshSpan
                    VmShouldRefreshSpan = Vm.isShouldRefreshSpan();
                }
            }
            // Visibility follows the flag: true gives View.VISIBLE and false gives View.GONE, the
            // same mapping the empty view uses.
            if ((dirtyFlags & 0x49L) != 0) {
                if (Vm != null) {
                    // read Vm.isProgressBarVisible
                    VmIsProgressBarVisible = Vm.isProgressBarVisible();
                }
                if (VmIsProgressBarVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if (VmIsProgressBarVisible) {
                    VmIsProgressBarVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    VmIsProgressBarVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (Vm != null) {
                    // read Vm.emptyMode
                    VmEmptyMode = Vm.getEmptyMode();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (Vm != null) {
                    // read Vm.swipeRefreshing
                    VmSwipeRefreshing = Vm.isSwipeRefreshing();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.mEmptyView.setVisibility(VmIsEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            EmptyView.applyMode(this.mEmptyView, VmEmptyMode);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mProgressBar.setVisibility(VmIsProgressBarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Gets the current flag on any 0x51 match, so a vm replacement pushes its value even
            // when it is unchanged.
            BindingAdapters.setSwipeRefreshing(this.mSwipeRefresh, VmSwipeRefreshing);
        }
        // No property bit feeds these three calls. They rerun only when the vm is replaced, on
        // BR._all, or on a full rebind.
        if ((dirtyFlags & 0x41L) != 0) {
            // The same vm, possibly null, goes to the swipe layout, the grid and the toolbar, in
            // that order.
            BaseTabVM.setVM(this.mSwipeRefresh, Vm);
            FrgCategories.setVM(this.mCategoriesGrid, Vm);
            FrgCategories.setVM(this.toolbar, Vm);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Passes the shouldRefreshSpan value to refreshGridCategorySpan on each 0x61 match,
            // false included.
            BindingAdapters.refreshGridCategorySpan(this.mCategoriesGrid, VmShouldRefreshSpan);
        }
    }
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil honours the parent and the attach flag. The
        // component-free overloads supply DataBindingUtil's default component.
        return (FragmentCategoriesBinding)DataBindingUtil.<FragmentCategoriesBinding>inflate(inflater, R.layout.fragment_categories, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_categories, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoriesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's binding tag. A view from another layout, or one
        // with no tag, throws RuntimeException.
        if (!"layout/fragment_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoriesBinding(bindingComponent, view);
    }
}
