/*
 * Connects the category-details layout (a toolbar, progress bar, swipe-refresh container and grid
 * list) to a CategoryDetailsVM and pushes the view model's values into those views. A change
 * arrives either through setVm or as a property notification that the base class routes into
 * onFieldChange. Either way it only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes all pending bits at once, reads only the getters those bits cover
 * and writes only the affected views. onChangeVm, invalidateAll and the masks in executeBindings
 * share one bit layout, so all three must change together.
 */
package vn.zensara.exo_wallpaper.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.zensara.exo_wallpaper.BR;

public class FragmentCategoryDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final vn.zensara.exo_wallpaper.views.ExToolbar toolbar;
    @Nullable
    private vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM mVm;
    /**
     * Pending-update bits: 0x1 is a new vm or a whole-vm change, 0x2 the title, 0x4 progress bar
     * visibility, 0x8 swipe refreshing, 0x10 span refresh and 0x20 full invalidation. The field
     * starts as all ones, and the constructor's invalidateAll then replaces it with 0x20. It is
     * always read and written under this object's monitor.
     */
    private long mDirtyFlags = -1;
    
    public FragmentCategoryDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which setVm fills with the view
        // model.
        super(bindingComponent, root, 1);
        // Collects the layout's 5 views by binding index. The casts below rely on 0 being the
        // root, 1 the toolbar, 2 the progress bar, 3 the swipe container and 4 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.toolbar = (vn.zensara.exo_wallpaper.views.ExToolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get defaults (progress bar GONE, null title and
        // adapter) even if no vm is ever set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Every mask in executeBindings contains 0x20, so this
            // one bit alone makes every view be rewritten.
            mDirtyFlags = 0x20L;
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
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.vm is ignored and reported as false.
        boolean variableSet = true;
        // variable id of "vm"
        if (BR.vm == variableId) {
            setVm((vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setVm(@Nullable vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM Vm) {
        // Moves the change listener to this vm in slot 0, so its later property notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Every mask also contains 0x1, so a new vm refreshes all views. That includes the
            // adapter and vm hookups, which no single property bit reaches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM getVm() {
        return mVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM Vm, int fieldId) {
        // Returning true makes the base class schedule a rebind. An unrecognised fieldId returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            // whole vm
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // vm.title
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            // vm.progressBarVisible
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.swipeRefreshing) {
            // vm.swipeRefreshing
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.shouldRefreshSpan) {
            // vm.shouldRefreshSpan
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that lands while this pass
            // runs sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isProgressBarVisible = false;
        vn.zensara.exo_wallpaper.adapters.ImageGridAdapter gridAdapter = null;
        int progressBarVisibility = 0;
        java.lang.String title = null;
        vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM vm = mVm;
        boolean shouldRefreshSpan = false;
        boolean isSwipeRefreshing = false;

        // Each mask is one property bit plus 0x1 and 0x20. For example, a title notification
        // leaves only 0x2: 0x2 & 0x23 is nonzero, so the title is read and set. The masks 0x31,
        // 0x25, 0x21 and 0x29 all give zero, so those views are untouched.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null vm every value keeps its default of false or null, which turns the
                // progress bar GONE.
                if (vm != null) {
                    // read vm.shouldRefreshSpan
                    shouldRefreshSpan = vm.isShouldRefreshSpan();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (vm != null) {
                    // read vm.isProgressBarVisible
                    isProgressBarVisible = vm.isProgressBarVisible();
                }
                if(isProgressBarVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read isProgressBarVisible ? View.VISIBLE : View.GONE
                progressBarVisibility = ((isProgressBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The grid adapter has no property bit of its own, so it is reread only when the vm
            // itself changes or everything is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {
                if (vm != null) {
                    // read vm.gridAdapter
                    gridAdapter = vm.getGridAdapter();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (vm != null) {
                    // read vm.title
                    title = vm.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if(vm != null) {
                    // read vm.isSwipeRefreshing
                    isSwipeRefreshing = vm.isSwipeRefreshing();
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            vn.zensara.exo_wallpaper.utils.BindingAdapters.setSwipeRefreshing(this.swipeRefresh, isSwipeRefreshing);
        }
        // The swipe container, list and toolbar receive the vm or its adapter only on bit 0x1 or
        // 0x20. With a null vm they receive null.
        if ((dirtyFlags & 0x21L) != 0) {
            vn.zensara.exo_wallpaper.vm.BaseTabVM.setVM(this.swipeRefresh, vm);
            vn.zensara.exo_wallpaper.utils.BindingAdapters.setUpGridView(this.recyclerView, gridAdapter);
            vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails.setVM(this.toolbar, vm);
        }
        // This runs after setUpGridView in the same pass, so on a new vm the adapter is attached
        // before the span refresh is applied.
        if ((dirtyFlags & 0x31L) != 0) {
            vn.zensara.exo_wallpaper.utils.BindingAdapters.refreshGridViewSpan(this.recyclerView, shouldRefreshSpan);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.toolbar.setTitle(title);
        }
    }
    @NonNull
    public static FragmentCategoryDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(vn.zensara.exo_wallpaper.R.layout.fragment_category_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentCategoryDetailsBinding>inflate(inflater, vn.zensara.exo_wallpaper.R.layout.fragment_category_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's binding tag is accepted. Any other view,
        // including one with a null tag, raises a RuntimeException instead of being wrapped.
        if (!"layout/fragment_category_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryDetailsBinding(bindingComponent, view);
    }
}
