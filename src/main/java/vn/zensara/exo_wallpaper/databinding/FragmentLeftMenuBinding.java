/*
 * Connects the left-menu layout, a root FrameLayout holding eight LeftMenuItemView entries, to a
 * FrgLeftMenu.LeftMenuVM model. setVm registers the model for property notifications and marks it
 * dirty. onFieldChange and onChangeVm turn each notification into one dirty bit, and the data
 * binding framework later calls executeBindings on a rebind. executeBindings takes and clears
 * mDirtyFlags under the object lock, reads only the model getters whose masks match, and then
 * applies click listeners and activated states to the views. Listener objects are cached in fields
 * and reused across passes, each pointed at the current model.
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
import vn.zensara.exo_wallpaper.fragments.FrgLeftMenu;
import vn.zensara.exo_wallpaper.views.LeftMenuItemView;

public class FragmentLeftMenuBinding extends ViewDataBinding {
    /**
     * Null include and id tables mean mapBindings locates views only by their binding tags, with
     * no included layouts and no views looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LeftMenuItemView about;
    @NonNull
    private final LeftMenuItemView category;
    @NonNull
    private final LeftMenuItemView download;
    @NonNull
    private final LeftMenuItemView favorite;
    @NonNull
    private final LeftMenuItemView feedback;
    @NonNull
    private final LeftMenuItemView home;
    @NonNull
    private final LeftMenuItemView moreApp;
    /**
     * May be null. executeBindings then removes every item's click listener and passes false to
     * every setActivated call.
     */
    @Nullable
    private FrgLeftMenu.LeftMenuVM mVm;
    /**
     * Each listener is created on the first pass that has a non-null model and is kept afterwards.
     * Later passes only re-point it with setValue.
     */
    private OnClickListenerImpl2 mVmAboutClickListener;
    private OnClickListenerImpl1 mVmCategoryClickListener;
    private OnClickListenerImpl mVmDownloadClickListener;
    private OnClickListenerImpl5 mVmFavoriteClickListener;
    private OnClickListenerImpl4 mVmFeedbackClickListener;
    private OnClickListenerImpl7 mVmHomeClickListener;
    private OnClickListenerImpl6 mVmMoreAppClickListener;
    private OnClickListenerImpl3 mVmRateUsClickListener;
    /**
     * Bit layout: 1 is the model reference or BR._all, 2 through 256 are one item's activated flag
     * each, and 512 is a full invalidation, so 1023 covers all ten. The initial -1 (every bit set)
     * lasts only until the constructor's invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1;
    /**
     * Root of the layout, taken from index 0 of the mapped views.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LeftMenuItemView rateUs;

    public FragmentLeftMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. Slot 0 is the model that setVm registers.
        super(bindingComponent, root, 1);
        // Maps 9 views by index: 0 is the root FrameLayout, then home 1, category 2, favorite 3,
        // download 4, rateUs 5, feedback 6, moreApp 7, about 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.about = (LeftMenuItemView) bindings[8];
        // Clears the binding tag that mapBindings used to find this view. The same step follows
        // every view below.
        this.about.setTag((Object) null);
        this.category = (LeftMenuItemView) bindings[2];
        this.category.setTag((Object) null);
        this.download = (LeftMenuItemView) bindings[4];
        this.download.setTag((Object) null);
        this.favorite = (LeftMenuItemView) bindings[3];
        this.favorite.setTag((Object) null);
        this.feedback = (LeftMenuItemView) bindings[6];
        this.feedback.setTag((Object) null);
        this.home = (LeftMenuItemView) bindings[1];
        this.home.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.moreApp = (LeftMenuItemView) bindings[7];
        this.moreApp.setTag((Object) null);
        this.rateUs = (LeftMenuItemView) bindings[5];
        this.rateUs.setTag((Object) null);
        // Stores this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        // Sets bit 512 so that the first executeBindings pass applies listeners and all eight
        // activated states, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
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
            case BR.vm:
                setVm((FrgLeftMenu.LeftMenuVM) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVm(@Nullable FrgLeftMenu.LeftMenuVM Vm) {
        // Slot 0 now observes the new model and stops observing any previous one, so only the
        // current model's notifications reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 1 appears in every mask in executeBindings, so a new model, or null, rebuilds
            // the listeners and re-reads all eight flags.
            this.mDirtyFlags |= 1;
        }
        // Reports the change under the same id (BR.vm) that setVariable accepts.
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings rather than running it immediately, so several changes made
        // together are applied in one pass.
        super.requestRebind();
    }

    @Nullable
    public FrgLeftMenu.LeftMenuVM getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((FrgLeftMenu.LeftMenuVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a property id of the view model to one dirty bit. Each bit refreshes only its own
     * item's activated state: BR._all→1 (whole model), activeHome→2, activateCategories→4,
     * activateFavorites→8, activeDownload→16, activeRateUs→32, activeFeedback→64,
     * activeMoreApp→128, activeAbout→256. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeVm(FrgLeftMenu.LeftMenuVM Vm, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.activateCategories:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.activateFavorites:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.activeAbout:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case BR.activeDownload:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.activeFeedback:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case BR.activeHome:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.activeMoreApp:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.activeRateUs:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once, so every step of this pass uses the same instance even if setVm
        // runs concurrently.
        FrgLeftMenu.LeftMenuVM Vm = this.mVm;
        OnClickListenerImpl downloadClickListener = null;
        OnClickListenerImpl1 categoryClickListener = null;
        OnClickListenerImpl2 aboutClickListener = null;
        OnClickListenerImpl3 rateUsClickListener = null;
        OnClickListenerImpl4 feedbackClickListener = null;
        OnClickListenerImpl5 favoriteClickListener = null;
        OnClickListenerImpl6 moreAppClickListener = null;
        OnClickListenerImpl7 homeClickListener = null;
        // These defaults stay false when the model is null, so every item is then deactivated.
        boolean vmIsActiveHome = false;
        boolean vmIsActivateCategories = false;
        boolean vmIsActivateFavorites = false;
        boolean vmIsActiveDownload = false;
        boolean vmIsActiveRateUs = false;
        boolean vmIsActiveFeedback = false;
        boolean vmIsActiveMoreApp = false;
        boolean vmIsActiveAbout = false;
        // 1023 covers all ten bits. When no bit is set, no getter is called and no view is
        // touched.
        if ((dirtyFlags & 1023) != 0) {
            // 513 = 512 | 1: listeners are rebuilt only on full invalidation or a new model, never
            // on a single property change. For example, BR.activeFeedback sets 64, and 513 & 64
            // is 0, so listeners stay as they are.
            if ((dirtyFlags & 513) != 0 && Vm != null) {
                // Reuses the cached listener, or creates and caches it on first use. setValue then
                // returns it pointed at Vm. The seven blocks below repeat this for the other
                // items.
                OnClickListenerImpl downloadListener = this.mVmDownloadClickListener;
                if (downloadListener == null) {
                    downloadListener = new OnClickListenerImpl();
                    this.mVmDownloadClickListener = downloadListener;
                }
                downloadClickListener = downloadListener.setValue(Vm);
                OnClickListenerImpl1 categoryListener = this.mVmCategoryClickListener;
                if (categoryListener == null) {
                    categoryListener = new OnClickListenerImpl1();
                    this.mVmCategoryClickListener = categoryListener;
                }
                categoryClickListener = categoryListener.setValue(Vm);
                OnClickListenerImpl2 aboutListener = this.mVmAboutClickListener;
                if (aboutListener == null) {
                    aboutListener = new OnClickListenerImpl2();
                    this.mVmAboutClickListener = aboutListener;
                }
                aboutClickListener = aboutListener.setValue(Vm);
                OnClickListenerImpl3 rateUsListener = this.mVmRateUsClickListener;
                if (rateUsListener == null) {
                    rateUsListener = new OnClickListenerImpl3();
                    this.mVmRateUsClickListener = rateUsListener;
                }
                rateUsClickListener = rateUsListener.setValue(Vm);
                OnClickListenerImpl4 feedbackListener = this.mVmFeedbackClickListener;
                if (feedbackListener == null) {
                    feedbackListener = new OnClickListenerImpl4();
                    this.mVmFeedbackClickListener = feedbackListener;
                }
                feedbackClickListener = feedbackListener.setValue(Vm);
                OnClickListenerImpl5 favoriteListener = this.mVmFavoriteClickListener;
                if (favoriteListener == null) {
                    favoriteListener = new OnClickListenerImpl5();
                    this.mVmFavoriteClickListener = favoriteListener;
                }
                favoriteClickListener = favoriteListener.setValue(Vm);
                OnClickListenerImpl6 moreAppListener = this.mVmMoreAppClickListener;
                if (moreAppListener == null) {
                    moreAppListener = new OnClickListenerImpl6();
                    this.mVmMoreAppClickListener = moreAppListener;
                }
                moreAppClickListener = moreAppListener.setValue(Vm);
                OnClickListenerImpl7 homeListener = this.mVmHomeClickListener;
                if (homeListener == null) {
                    homeListener = new OnClickListenerImpl7();
                    this.mVmHomeClickListener = homeListener;
                }
                homeClickListener = homeListener.setValue(Vm);
            }
            // Each getter runs when bit 1, bit 512 or its own bit is set. Here 517 = 512 | 4 | 1
            // is for the category flag.
            if ((dirtyFlags & 517) != 0 && Vm != null) {
                vmIsActivateCategories = Vm.isActivateCategories();
            }
            // 545 = 512 | 32 | 1 is for the rate-us flag.
            if ((dirtyFlags & 545) != 0 && Vm != null) {
                vmIsActiveRateUs = Vm.isActiveRateUs();
            }
            if ((dirtyFlags & 515) != 0 && Vm != null) {
                vmIsActiveHome = Vm.isActiveHome();
            }
            if ((dirtyFlags & 641) != 0 && Vm != null) {
                vmIsActiveMoreApp = Vm.isActiveMoreApp();
            }
            // 769 = 512 | 256 | 1 is for the about flag, the highest item bit.
            if ((dirtyFlags & 769) != 0 && Vm != null) {
                vmIsActiveAbout = Vm.isActiveAbout();
            }
            if ((dirtyFlags & 577) != 0 && Vm != null) {
                vmIsActiveFeedback = Vm.isActiveFeedback();
            }
            if ((dirtyFlags & 529) != 0 && Vm != null) {
                vmIsActiveDownload = Vm.isActiveDownload();
            }
            if ((dirtyFlags & 521) != 0 && Vm != null) {
                vmIsActivateFavorites = Vm.isActivateFavorites();
            }
        }
        // When Vm is null these locals are still null, so each item's previous listener is
        // replaced with null.
        if ((dirtyFlags & 513) != 0) {
            this.home.setOnClickListener(homeClickListener);
            this.category.setOnClickListener(categoryClickListener);
            this.favorite.setOnClickListener(favoriteClickListener);
            this.download.setOnClickListener(downloadClickListener);
            this.rateUs.setOnClickListener(rateUsClickListener);
            this.feedback.setOnClickListener(feedbackClickListener);
            this.moreApp.setOnClickListener(moreAppClickListener);
            this.about.setOnClickListener(aboutClickListener);
        }
        // For example, a BR.activeHome notification sets only bit 2. 515 & 2 is 2, so home is
        // updated, while 517 & 2 and the other item masks give 0 and leave those items untouched.
        if ((dirtyFlags & 515) != 0) {
            LeftMenuItemView.setActivated(this.home, vmIsActiveHome);
        }
        if ((dirtyFlags & 517) != 0) {
            LeftMenuItemView.setActivated(this.category, vmIsActivateCategories);
        }
        if ((dirtyFlags & 521) != 0) {
            LeftMenuItemView.setActivated(this.favorite, vmIsActivateFavorites);
        }
        if ((dirtyFlags & 529) != 0) {
            LeftMenuItemView.setActivated(this.download, vmIsActiveDownload);
        }
        if ((dirtyFlags & 545) != 0) {
            LeftMenuItemView.setActivated(this.rateUs, vmIsActiveRateUs);
        }
        if ((dirtyFlags & 577) != 0) {
            LeftMenuItemView.setActivated(this.feedback, vmIsActiveFeedback);
        }
        if ((dirtyFlags & 641) != 0) {
            LeftMenuItemView.setActivated(this.moreApp, vmIsActiveMoreApp);
        }
        if ((dirtyFlags & 769) != 0) {
            LeftMenuItemView.setActivated(this.about, vmIsActiveAbout);
        }
    }

    @NonNull
    public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLeftMenuBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_left_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_left_menu, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLeftMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeftMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_left_menu_0".equals(view.getTag())) {
            return new FragmentLeftMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click to the model's onAboutClicked. The other seven listener classes below
     * follow the same pattern for their own item.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        /**
         * Stores the model even when it is null but returns null in that case. The caller then
         * gets no listener to attach. executeBindings calls this only with a non-null model.
         */
        public OnClickListenerImpl2 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Relies on value having been set. This listener is attached only after setValue
            // returned it for a non-null model.
            this.value.onAboutClicked(arg0);
        }
    }

    /**
     * Same pattern as the about listener, forwarding to onCategoryClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl1 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCategoryClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onDownloadClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDownloadClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onFeedbackClicked.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl4 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFeedbackClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onFavoriteClicked.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl5 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFavoriteClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onHomeClicked.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl7 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onHomeClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onMoreAppClicked.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl6 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onMoreAppClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onRateUsClicked.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private FrgLeftMenu.LeftMenuVM value;

        public OnClickListenerImpl3 setValue(FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRateUsClicked(arg0);
        }
    }
}
