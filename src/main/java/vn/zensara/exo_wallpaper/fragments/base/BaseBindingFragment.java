/*
 * Base fragment that makes a view model when attached, inflates a data-bound layout that the view
 * model chooses, binds the view model into it, and passes each lifecycle callback on to the view
 * model. The order matters: vm is created in onAttach so that onCreate and onCreateView can use
 * it, and dataBinding is set in onCreateView before onActivityCreated reads its root. On entry, a
 * circular reveal runs if revealAnimationSetting is set; otherwise a fade runs only if the
 * subclass enables it.
 */
package vn.zensara.exo_wallpaper.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseVM;

public abstract class BaseBindingFragment<T extends BaseVM> extends Fragment {
    /**
     * Stays null until onAttach, and every lifecycle override below dereferences it.
     */
    protected T vm;
    protected ViewDataBinding dataBinding;
    /**
     * Never assigned here, so a subclass must set it before onCreateView runs to get the reveal
     * animation.
     */
    protected AnimationUtils.RevealAnimationSetting revealAnimationSetting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Done here rather than in onCreate because onAttach runs first, and both onCreate and
        // onCreateView need vm.
        vm = createViewModel();
    }

    //Create ViewModel for this fragment
    protected abstract T createViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the view model, and attachToRoot is false because the fragment
        // manager adds the returned view itself.
        dataBinding = DataBindingUtil.inflate(inflater, vm.getLayoutResId(), container, false);
        // setVariable returns false and binds nothing if the layout declares no variable with this
        // id.
        dataBinding.setVariable(vm.getVariableId(), vm);
        // A reveal setting takes precedence over the default fade, and the reveal uses
        // colorPrimaryDark for both colors.
        if (revealAnimationSetting != null) {
            AnimationUtils.registerCircularRevealAnimation(getContext(), dataBinding.getRoot(), revealAnimationSetting,
                    ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark));
        } else {
            if (isDefaultAnimEnabled()) {
                startDefaultEnterAnimation(dataBinding.getRoot());
            }
        }
        return dataBinding.getRoot();
    }

    /**
     * Subclasses return true to get the fade when no reveal setting is given.
     */
    protected boolean isDefaultAnimEnabled() {
        return false;
    }

    private void startDefaultEnterAnimation(View root) {
        android.view.animation.Animation fadeIn = android.view.animation.AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_enter_fragment);
        root.startAnimation(fadeIn);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the root exists, and before vm.onActivityCreated, so the
        // views are ready when the view model starts.
        initViews(dataBinding.getRoot());
        vm.onActivityCreated();
    }

    //Init view from root
    protected abstract void initViews(View root);

    @Override
    public void onDestroy() {
        super.onDestroy();
        vm.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        vm.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        vm.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }

    public void dismiss() {
        // Does nothing unless the host is a BaseStackViewActivity.
        if (getActivity() instanceof BaseStackViewActivity) {
            ((BaseStackViewActivity) getActivity()).popFragment();
        }
    }

    public T getVm() {
        return vm;
    }

    public ViewDataBinding getDataBinding() {
        return dataBinding;
    }

    public AnimationUtils.RevealAnimationSetting getRevealAnimationSetting() {
        return revealAnimationSetting;
    }
}
