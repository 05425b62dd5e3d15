/*
 * Connects the fragment_favorites layout to a FavoriteVM and keeps its views in step with the vm's
 * observable properties. The constructor pulls the views out of the inflated tree by slot index
 * and attaches the view_selection_item include as a nested binding. Property changes from the vm
 * set bits in mDirtyFlags through onChangeVm. executeBindings takes those bits, calls only the vm
 * getters whose masks match, and pushes the results into the views, the toolbar and the nested
 * binding. The static inflate and bind factories build the binding and check that the root view
 * carries the expected layout tag.
 */
package vn.zensara.exo_wallpaper.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.ImageGridAdapter;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;
import vn.zensara.exo_wallpaper.vm.BaseSelectionVM;

public class FragmentFavoritesBinding extends ViewDataBinding {

  /**
   * Eight binding slots. Slot 6 (bottomToolLayout) holds the include of view_selection_item, and
   * that include's binding lands in slot 7.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(6, new String[] { "view_selection_item" }, new int[] { 7 }, new int[] { R.layout.view_selection_item });
    // Null means no view here is located by id alone, so every slot is filled from binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout container;
  @NonNull
  private final android.widget.ImageView checkAllView;
  @NonNull
  private final vn.zensara.exo_wallpaper.views.EmptyView emptyView;
  @NonNull
  private final android.widget.ProgressBar progressBar;
  @NonNull
  private final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  private final android.widget.FrameLayout bottomToolLayout;
  @Nullable
  private final vn.zensara.exo_wallpaper.databinding.ViewSelectionItemBinding selectionItemBinding;
  @NonNull
  public final vn.zensara.exo_wallpaper.views.ExToolbar toolbar;
  // variables
  @Nullable
  private vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM mVm;
  // listeners
  private OnClickListenerImpl mVmOnCheckAllClickedAndroidViewViewOnClickListener;

  // runtime flags
  private long mDirtyFlags = -1;

  /**
   * The 1 passed to super is the number of observable locals; local field id 0 is the vm. Each
   * setTag(null) clears the tag that was used to find the view. The trailing invalidateAll
   * schedules the first full bind.
   */
  public FragmentFavoritesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.checkAllView = (android.widget.ImageView) bindings[2];
    this.checkAllView.setTag(null);
    this.emptyView = (vn.zensara.exo_wallpaper.views.EmptyView) bindings[3];
    this.emptyView.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
    this.recyclerView.setTag(null);
    this.bottomToolLayout = (android.widget.FrameLayout) bindings[6];
    this.bottomToolLayout.setTag(null);
    this.selectionItemBinding = (vn.zensara.exo_wallpaper.databinding.ViewSelectionItemBinding) bindings[7];
    setContainedBinding(this.selectionItemBinding);
    this.toolbar = (vn.zensara.exo_wallpaper.views.ExToolbar) bindings[1];
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 lies inside 0x1ff and inside every per-view mask (0x111, 0x141, 0x181 and so on), so
      // the next pass reads every vm value and rewrites every view.
      mDirtyFlags = 0x100L;
    }
    selectionItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding still counts as pending while the nested selection binding has work left,
    // because executeBindings runs that binding too.
    if (selectionItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM Vm) {
    // Registers the new vm under local id 0, the id onFieldChange switches on. Bit 0x1 is in every
    // mask, so changing the vm reference redoes all expressions.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // BR.vm is the same variable id that setVariable accepts.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Nullable
  public vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM getVm() {
    return mVm;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner.
    selectionItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0 (the vm) is observed. Any other id returns false, and no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeVm((vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM) object, fieldId);
    }
    return false;
  }
  // each observed field id of the vm marks the dirty bit read in executeBindings
  private boolean onChangeVm(vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM Vm, int fieldId) {
    // BR._all means the whole vm changed. It maps to bit 0x1, which every mask includes, so every
    // vm read is redone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.selecting) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.selectedAll) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.emptyVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.progressBarVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.shouldRefreshSpan) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.bottomToolVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A property change that arrives while this
    // pass runs sets fresh bits for the next pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    ImageGridAdapter vmGridAdapter = null;
    java.lang.String vmTitle = null;
    int vmIsEmptyVisibleViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable vmIsSelectingViewExitWhiteIconViewMenuWhiteIcon = null;
    int vmIsSelectingViewVISIBLEViewGONE = 0;
    java.lang.Boolean vmBottomToolVisible = null;
    int vmIsProgressBarVisibleViewVISIBLEViewGONE = 0;
    boolean vmIsSelectedAll = false;
    boolean vmShouldRefreshSpan = false;
    // The vm is read once, so every expression in this pass uses the same instance even if setVm
    // runs concurrently.
    vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM vm = mVm;
    boolean vmIsEmptyVisible = false;
    android.view.View.OnClickListener vmOnCheckAllClickedAndroidViewViewOnClickListener = null;
    boolean vmIsProgressBarVisible = false;
    boolean vmIsSelecting = false;

    // Example: a selecting change alone gives dirtyFlags 0x2. Only the 0x103 block matches, so
    // isSelecting is read and the check-all visibility and navigation icon are updated, while the
    // empty view, progress bar and title are left untouched.
    if ((dirtyFlags & 0x1ffL) != 0) {


      if ((dirtyFlags & 0x111L) != 0) {
        // read vm.isEmptyVisible
        vmIsEmptyVisible = ((vm) != null) ? vm.isEmptyVisible() : false;
        if((dirtyFlags & 0x111L) != 0) {
          if(vmIsEmptyVisible) {
                // Bits from 0x200 upward only record which branch a conditional took, and they are
                // set on the local copy.
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }


        // read vm.isEmptyVisible ? View.VISIBLE : View.GONE
        vmIsEmptyVisibleViewVISIBLEViewGONE = ((vmIsEmptyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }

      if ((dirtyFlags & 0x141L) != 0) {
        // read vm != null ? vm.shouldRefreshSpan : false
        vmShouldRefreshSpan = ((vm) != null) ? vm.isShouldRefreshSpan() : false;
      }
      if ((dirtyFlags & 0x121L) != 0) {
        // read vm.isProgressBarVisible
        vmIsProgressBarVisible = ((vm) != null) ? vm.isProgressBarVisible() : false;
        if((dirtyFlags & 0x121L) != 0) {
          if(vmIsProgressBarVisible) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }


        // read vm.isProgressBarVisible ? View.VISIBLE : View.GONE
        vmIsProgressBarVisibleViewVISIBLEViewGONE = ((vmIsProgressBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // Adapter, click listener, nested vm and toolbar depend only on the vm reference, so they
      // are redone only for bit 0x1 or a full invalidate.
      if ((dirtyFlags & 0x101L) != 0) {

            // read vm.getGridAdapter()
            vmGridAdapter = ((vm) != null) ? vm.getGridAdapter() : null;

        // One listener instance is created lazily and re-pointed at each new vm. When vm is null,
        // the local stays null, and the check-all view ends up with no click listener.
        if (vm != null) {
          // read vm::onCheckAllClicked
          vmOnCheckAllClickedAndroidViewViewOnClickListener = (((mVmOnCheckAllClickedAndroidViewViewOnClickListener == null) ? (mVmOnCheckAllClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnCheckAllClickedAndroidViewViewOnClickListener).setValue(vm));
        }
      }
      if ((dirtyFlags & 0x105L) != 0) {

            // read vm.getTitle()
            vmTitle = ((vm) != null) ? vm.getTitle() : null;
      }
      if ((dirtyFlags & 0x103L) != 0) {
        // read vm.isSelecting
        vmIsSelecting = ((vm) != null) ? vm.isSelecting() : false;
        if((dirtyFlags & 0x103L) != 0) {
          if(vmIsSelecting) {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x8000L;
          }
        }


        // read vm.isSelecting ? View.VISIBLE : View.GONE
        vmIsSelectingViewVISIBLEViewGONE = ((vmIsSelecting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read vm.isSelecting ? @drawable/ic_exit_white : @drawable/ic_menu_white
        vmIsSelectingViewExitWhiteIconViewMenuWhiteIcon = ((vmIsSelecting) ? (getDrawableFromResource(toolbar, R.drawable.ic_exit_white)) : (getDrawableFromResource(toolbar, R.drawable.ic_menu_white)));
      }
      if ((dirtyFlags & 0x109L) != 0) {

            // read vm.isSelectedAll
            vmIsSelectedAll = ((vm) != null) ? vm.isSelectedAll() : false;
      }
      if ((dirtyFlags & 0x181L) != 0) {

            // read vm.getBottomToolVisible()
            vmBottomToolVisible = ((vm) != null) ? vm.getBottomToolVisible() : null;
      }
    }

    if ((dirtyFlags & 0x101L) != 0) {

      this.checkAllView.setOnClickListener(vmOnCheckAllClickedAndroidViewViewOnClickListener);
      BindingAdapters.setUpGridView(this.recyclerView, vmGridAdapter);
      // This schedules a rebind of the nested binding, which executeBindingsOn at the end of this
      // pass carries out.
      this.selectionItemBinding.setVm(vm);
      vn.zensara.exo_wallpaper.fragments.FrgFavorites.setVM(this.toolbar, vm);
    }
    if ((dirtyFlags & 0x103L) != 0) {

      this.checkAllView.setVisibility(vmIsSelectingViewVISIBLEViewGONE);
      this.toolbar.setNavigationIcon(vmIsSelectingViewExitWhiteIconViewMenuWhiteIcon);
    }
    if ((dirtyFlags & 0x109L) != 0) {

      BindingAdapters.setActivated(this.checkAllView, vmIsSelectedAll);
    }
    if ((dirtyFlags & 0x111L) != 0) {

      this.emptyView.setVisibility(vmIsEmptyVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x121L) != 0) {

      this.progressBar.setVisibility(vmIsProgressBarVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x141L) != 0) {

      BindingAdapters.refreshGridViewSpan(this.recyclerView, vmShouldRefreshSpan);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      BaseSelectionVM.setBottomToolVisible(this.bottomToolLayout, vmBottomToolVisible);
    }
    if ((dirtyFlags & 0x105L) != 0) {

      this.toolbar.setTitle(vmTitle);
    }
    // The include is run in the same pass, so its views change together with this layout's views.
    executeBindingsOn(selectionItemBinding);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentFavoritesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then binds the resulting root view
    // directly.
    return bind(inflater.inflate(R.layout.fragment_favorites, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root of fragment_favorites carries this tag. A view from any other layout, or one with
    // no tag, throws here.
    if (!"layout/fragment_favorites_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentFavoritesBinding(bindingComponent, view);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM value;
    public OnClickListenerImpl setValue(vn.zensara.exo_wallpaper.fragments.FrgFavorites.FavoriteVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCheckAllClicked(arg0); 
    }
  }
}
