/*
 * Lists categories in a vertical RecyclerView fed by ApiGetCategories. CategoryVM subscribes to
 * the API's output once, in its constructor, on the schedulers from Utils.applySchedulers.
 * Requests are sent on activity creation and on swipe refresh, and their (source, list) results
 * arrive through that subscription. Each result sets the spinner, ends any refresh and replaces or
 * clears the adapter's items. It then shows an empty view whose mode depends on connectivity.
 * onDestroy releases the API.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.adapters.CategoryGridAdapter;
import vn.zensara.exo_wallpaper.apis.ApiGetCategories;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.views.EmptyView;
import vn.zensara.exo_wallpaper.vm.BaseTabVM;

public class FrgCategories extends BaseBindingFragment<FrgCategories.CategoryVM> {

    /**
     * Both setVM adapters share the vm attribute and data binding picks one by view type; this one
     * only wires the menu button.
     */
    @BindingAdapter("vm")
    public static void setVM(Toolbar toolbar, CategoryVM vm) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainApplication.activity().openLeftMenu();
            }
        });
    }

    @Override
    protected CategoryVM createViewModel() {
        return new CategoryVM();
    }

    @Override
    protected void initViews(View view) {

    }

    @BindingAdapter("vm")
    public static void setVM(RecyclerView rv, CategoryVM vm) {
        // The adapter is the view model's own instance, so items it already holds appear as soon
        // as this binding runs.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.setItemAnimator(null);
        rv.setAdapter(vm.getAdapter());
    }

    public static class CategoryVM extends BaseTabVM{
        private ApiGetCategories apiGetCategories = new ApiGetCategories();
        private CategoryGridAdapter adapter = new CategoryGridAdapter(new ArrayList<MCategory>());

        @SuppressLint("CheckResult")
        public CategoryVM() {
            // Subscribing here, before onActivityCreated calls execute, puts the consumer in place
            // ahead of the first request.
            apiGetCategories.getOutput().compose(Utils.<Pair<ApiFrom, List<MCategory>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MCategory>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MCategory>> apiFromListPair) throws Exception {
                            // A cached list may be followed by a server result, so the spinner
                            // stays up only while the cache was empty. For example, a cache with 0
                            // items keeps the spinner on, while a server result with 0 items turns
                            // it off and lets the empty view show.
                            if (apiFromListPair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(Utils.empty(apiFromListPair.second));
                            } else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterItems(apiFromListPair.second);
                        }
                    });
        }

        private void setAdapterItems(List<MCategory> list) {
            if (Utils.notEmpty(list)) {
                adapter.setItems(list);
            } else {
                adapter.clearAll();
            }

            // Reads the spinner state the consumer has just set, so an empty cache keeps the empty
            // view hidden while the spinner is showing.
            setEmptyVisible(Utils.empty(list) && !isProgressBarVisible());

            if (Utils.empty(list)) {
                // A mode is chosen only for an empty list: NO_CONNECTION when there is no
                // connection, otherwise EMPTY.
                if (!Utils.checkInternetConnection(MainApplication.application())) {
                    setEmptyMode(EmptyView.EmptyMode.NO_CONNECTION);
                } else {
                    setEmptyMode(EmptyView.EmptyMode.EMPTY);
                }
            }
        }

        @Override
        protected void onSwipeRefresh() {
            // Refresh reruns the same request with no argument, and its result comes back through
            // the constructor's subscription.
            apiGetCategories.execute(null);
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            apiGetCategories.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetCategories.release();
        }

        public CategoryGridAdapter getAdapter() {
            return adapter;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_categories;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }
    }
}
