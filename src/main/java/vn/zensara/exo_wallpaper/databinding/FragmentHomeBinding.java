/*
 * Connects the fragment_home layout to a HomeVM, which supplies the pager adapter and the toolbar
 * setup. Two dirty bits drive the work: 0x1 for a vm change and 0x2 for a full invalidate.
 * executeBindings links the tabs to the pager only on a full invalidate, and it rebinds the
 * toolbar and pager adapter on either bit. The static factories inflate or wrap a view and reject
 * one whose root tag does not match this layout.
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
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.HomePagerAdapter;
import vn.zensara.exo_wallpaper.utils.BindingAdapters;

/**
 * Binds fragment_home to a HomeVM. Only BR._all (whole vm changed) is observed, not individual
 * properties.
 */
public class FragmentHomeBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // appBarLayout has an id but no binding expression, so it is found by id and stored in slot 4.
    sViewsWithIds.put(R.id.appBarLayout, 4);
  }

  // views
  @NonNull
  private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
  // variables
  @Nullable
  private vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM mVm;

  // runtime flags
  private long mDirtyFlags = -1;
  @NonNull
  public final android.support.design.widget.AppBarLayout appBarLayout;
  @NonNull
  public final android.support.design.widget.TabLayout slidingTabs;
  @NonNull
  public final vn.zensara.exo_wallpaper.views.ExToolbar toolbar;
  @NonNull
  public final android.support.v4.view.ViewPager viewpager;

  public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    // Its tag is not cleared, because it was located by id rather than by a binding tag.
    this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[4];
    this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.slidingTabs = (android.support.design.widget.TabLayout) bindings[2];
    this.slidingTabs.setTag(null);
    this.toolbar = (vn.zensara.exo_wallpaper.views.ExToolbar) bindings[1];
    this.toolbar.setTag(null);
    this.viewpager = (android.support.v4.view.ViewPager) bindings[3];
    this.viewpager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is kept apart from the vm bit 0x1, so re-linking tabs and pager happens only on a full
      // invalidate, including the first bind from the constructor, and not on every vm swap.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM Vm) {
    // Observes the new vm as local id 0 and sets bit 0x1 so the toolbar and adapter are rebound.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Nullable
  public vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the vm registered in setVm, and no other id is handled.
    switch (localFieldId) {
      case 0 :
        return onChangeVm((vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all marks the binding dirty, because nothing here reads individual vm properties.
   */
  private boolean onChangeVm(vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM Vm, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes during this pass set bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    HomePagerAdapter vmPagerAdapter = null;
    vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM vm = mVm;

    // 0x3 matches either the vm bit or the invalidate bit. A null vm gives a null adapter.
    if ((dirtyFlags & 0x3L) != 0) {

      vmPagerAdapter = ((vm) != null) ? vm.getPagerAdapter() : null;
    }

    // Example: after construction dirtyFlags is 0x2, so the tabs are linked to the pager first,
    // and then the adapter is set below. A later setVm gives 0x1, so only the adapter and toolbar
    // are redone.
    if ((dirtyFlags & 0x2L) != 0) {

      BindingAdapters.setupWithViewPager(this.slidingTabs, this.viewpager);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      vn.zensara.exo_wallpaper.fragments.FrgHome.HomeVM.setVM(this.toolbar, vm);
      BindingAdapters.setAdapter(this.viewpager, vmPagerAdapter);
    }
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then binds the root directly.
    return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The expected tag marks the root of fragment_home. Any other view throws a RuntimeException.
    if (!"layout/fragment_home_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeBinding(bindingComponent, view);
  }
}
