/*
 * Binds a BaseTabVM to a frame that holds an empty view, a progress bar, and a swipe-refresh
 * layout around a RecyclerView grid. setVm, invalidateAll and the vm's property events each OR a
 * bit into mDirtyFlags and request a rebind. executeBindings then takes those bits and clears them
 * under the lock. It calls only the vm getters whose masks match and pushes each value into its
 * view or static setter. The static inflate and bind methods build the binding from the layout or
 * from a view already inflated from it.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.ImageGridAdapter;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;
import vn.zensara.exo_wallpaper.views.EmptyView;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FragmentBaseTabBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mFrameRoot;
    @NonNull
    private final EmptyView mEmptyView;
    @NonNull
    private final ProgressBar mProgressBar;
    @NonNull
    private final SwipeRefreshLayout mSwipeRefresh;
    @NonNull
    private final RecyclerView mGridView;
    /**
     * Bits: 0x1 vm replaced or BR._all, 0x2 emptyVisible, 0x4 emptyMode, 0x8 progressBarVisible,
     * 0x10 swipeRefreshing, 0x20 shouldRefreshSpan, 0x40 full rebind. Starting at -1L keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x40.
     */
    private  long mDirtyFlags = -1L;
    @Nullable
    private BaseTabVM mVm;

    public FragmentBaseTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument counts the observed objects. The only one is the vm, held under local
        // field id 0 by setVm and onFieldChange.
        super(bindingComponent, root, 1);
        // The five tagged views come back in tag order, and each tag is cleared once its view is
        // captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mFrameRoot = (FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        this.mEmptyView = (EmptyView) bindings[1];
        this.mEmptyView.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.mSwipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.mSwipeRefresh.setTag(null);
        this.mGridView = (RecyclerView) bindings[4];
        this.mGridView.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which reads every vm property once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned here rather than ORed. 0x40 is in every mask that
            // executeBindings tests, so the overwrite loses no earlier bit.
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
        // BR.vm is the id of the vm variable. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((BaseTabVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable BaseTabVM Vm) {
        // Ties local field 0 to this vm so that its property changes come back through
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // 0x1 is in every mask of executeBindings, so a new vm, null included, refreshes every
            // bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public BaseTabVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((BaseTabVM)object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(BaseTabVM Vm, int fieldId) {
        // BR._all sets the same bit as replacing the vm, so every vm-derived view is refreshed.
        // Each other id maps to one bit, and an unknown id returns false without scheduling a
        // rebind.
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
            // Taking and zeroing the bits under the lock means a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean VmShouldRefreshSpan = false;
        ImageGridAdapter VmGridAdapter = null;
        int VmEmptyMode = 0;
        // With a null vm every value keeps its default above: both views GONE, mode 0, both flags
        // false, adapter null.
        BaseTabVM Vm = mVm;
        boolean VmSwipeRefreshing = false;
        int VmIsEmptyVisibleViewVISIBLEViewGONE = 0;
        boolean VmIsProgressBarVisible = false;
        int VmIsProgressBarVisibleViewVISIBLEViewGONE = 0;
        boolean VmIsEmptyVisible = false;

        // 0x7f is the union of all input bits. With none set, nothing is read, and every setter
        // block below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x43 covers full rebind, vm and emptyVisible. Example: an emptyMode change alone
            // sets 0x4. 0x4 & 0x43 is 0, so visibility is skipped, while 0x4 & 0x45 is 0x4, so
            // only applyMode runs.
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
                // false maps to View.GONE, not INVISIBLE, so the hidden view takes no layout
                // space.
                if (VmIsEmptyVisible) {
                    VmIsEmptyVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    VmIsEmptyVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (Vm != null) {
                    // read Vm.shouldRefreshSpan
                    VmShouldRefreshSpan = Vm.isShouldRefreshSpan();
                }
            }
            // 0x49 adds progressBarVisible (0x8) to the full-rebind and vm bits and uses the same
            // VISIBLE or GONE mapping.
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
            if ((dirtyFlags & 0x41L) != 0) {
                if (Vm != null) {
                    // read Vm.gridAdapter
                    VmGridAdapter = Vm.getGridAdapter();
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
            BindingAdapters.setSwipeRefreshing(this.mSwipeRefresh, VmSwipeRefreshing);
        }
        // The adapter has no property bit of its own. It is read again only when the vm is
        // replaced, on BR._all, or on a full rebind.
        if ((dirtyFlags & 0x41L) != 0) {
            // The swipe layout gets the vm itself, null included, before the grid gets the adapter
            // read from that same vm.
            BaseTabVM.setVM(this.mSwipeRefresh, Vm);
            BindingAdapters.setUpGridView(this.mGridView, VmGridAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs on shouldRefreshSpan (0x20) as well as on vm and full rebinds, and passes the
            // current flag even when it is false.
            BindingAdapters.refreshGridViewSpan(this.mGridView, VmShouldRefreshSpan);
        }
    }
    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag. The overloads
        // without a component pass DataBindingUtil's default one.
        return (FragmentBaseTabBinding)DataBindingUtil.<FragmentBaseTabBinding>inflate(inflater, R.layout.fragment_base_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then goes through bind so that the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_base_tab, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaseTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's binding tag is accepted. Any other tag, null
        // included, throws RuntimeException before a binding is built.
        if (!"layout/fragment_base_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseTabBinding(bindingComponent, view);
    }
}
