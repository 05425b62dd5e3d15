/*
 * Shows the images of one category under a toolbar titled with the category's name. newInstance
 * stores the category and the reveal settings on the fragment, and createViewModel passes the
 * category to CategoryDetailsVM. The view model subscribes to ApiGetImagesByCateId in onCreate. It
 * sends the category id in onActivityCreated and on every swipe refresh, and hands each result to
 * the grid adapter. Closing plays a circular exit animation in colorPrimaryDark and then pops the
 * fragment off the activity.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.apis.ApiGetImagesByCateId;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgCategoryDetails extends BaseBindingFragment<FrgCategoryDetails.CategoryDetailsVM> {

    @BindingAdapter("vm")
    public static void setVM(Toolbar toolbar, CategoryDetailsVM vm) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the activity's current fragment through its own dismiss, so when this
                // fragment is on top its exit animation runs.
                Fragment f = MainApplication.activity().getCurrentFragment();
                if (f instanceof BaseBindingFragment) {
                    ((BaseBindingFragment) f).dismiss();
                }
            }
        });
    }

    @Override
    protected CategoryDetailsVM createViewModel() {
        return new CategoryDetailsVM(category);
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Set only in newInstance and read by createViewModel; if it is null, CategoryDetailsVM throws
     * on getName in onCreate.
     */
    private MCategory category;


    /**
     * Both values are plain fields set on the new instance; dismiss reads revealAnimationSetting.
     */
    public static FrgCategoryDetails newInstance(MCategory category, AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgCategoryDetails frg = new FrgCategoryDetails();
        frg.category = category;
        frg.revealAnimationSetting = revealAnimationSetting;
        return frg;
    }

    @Override
    public void dismiss() {
        // Start and end colors are both colorPrimaryDark; popFragment runs only after the
        // animation reports that it has finished.
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting, ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark), new AnimationUtils.Dismissible.OnDismissedListener() {
            @Override
            public void onDismissed() {
                MainApplication.activity().popFragment();
            }
        });
    }

    public static class CategoryDetailsVM extends BaseTabVM {
        private String title;
        private ApiGetImagesByCateId apiGetImagesByCateId = new ApiGetImagesByCateId();
        private MCategory category;


        public CategoryDetailsVM(MCategory category) {
            this.category = category;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onCreate() {
            super.onCreate();
            // Subscribed in onCreate, before onActivityCreated sends the first request.
            apiGetImagesByCateId.getOutput().compose(Utils.<Pair<ApiFrom, List<MImage>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> listPair) throws Exception {
                            // The spinner stays up after an empty cache, while the server is
                            // still awaited. Any other result hides it.
                            setProgressBarVisible(listPair.first == ApiFrom.LOCAL_CACHE && !Utils.notEmpty(listPair.second));
                            setSwipeRefreshing(false);
                            // The list is handed over as it is, even when empty; this screen sets
                            // no empty view.
                            getGridAdapter().setItems(listPair.second);
                        }
                    });

            // Set once after subscribing; the title stays the same for the life of the view model.
            setTitle(category.getName());
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            executeRequest();
        }

        private void executeRequest() {
            // Used by both the first load and refresh, so both request the same category id.
            apiGetImagesByCateId.execute(category.getcId());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetImagesByCateId.release();
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_category_details;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Override
        protected void onSwipeRefresh() {
            executeRequest();
        }
    }
}
