/*
 * Hosts the home screen's pager. The view model builds HomePagerAdapter from the fragment's child
 * fragment manager, so the pages are children of this fragment, and the layout reads the adapter
 * through getPagerAdapter. The toolbar binding removes the toolbar's elevation on Lollipop and
 * later and makes the navigation button open the left menu.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.HomePagerAdapter;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.vm.BaseVM;

public class FrgHome extends BaseBindingFragment<FrgHome.HomeVM> {

    @Override
    protected HomeVM createViewModel() {
        return new HomeVM(getChildFragmentManager());
    }

    @Override
    protected void initViews(View view) {

    }

    public static class HomeVM extends BaseVM {
        private HomePagerAdapter pagerAdapter;

        public HomeVM(FragmentManager fragmentManager) {
            pagerAdapter = new HomePagerAdapter(fragmentManager);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onActivityCreated() {
            // Only the base behaviour runs; this view model starts no loading of its own.
            super.onActivityCreated();
        }

        public HomePagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

        }

        @BindingAdapter("vm")
        public static void setVM(Toolbar toolbar, HomeVM vm) {
            // setElevation exists only from API 21, so older versions keep the toolbar's default
            // look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(0);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainApplication.activity().openLeftMenu();
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_home;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }
    }
}
