/*
 * Translates between layout resource ids, the string tags on inflated root views, and numeric
 * binding property ids, for the Android data binding library. The single-view getDataBinder takes
 * a layout id, checks that the root view's tag matches the expected "layout/<name>_0" string, and
 * builds the binding class for that layout. getLayoutId runs the other way, from a tag string to a
 * layout id, and convertBrIdToString turns a property id into its name through a static array. The
 * only shared state is that name array, and no method depends on another having been called first.
 */
package android.databinding;

import android.view.View;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.databinding.DialogRatingBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentAboutBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentBaseTabBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentCategoriesBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentCategoryDetailsBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentDownloadedBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentFavoritesBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentHomeBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentImageDetailsBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentImageDetailsItemBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentLeftMenuBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentTabNewBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentTabRandomBinding;
import vn.zensara.exo_wallpaper.databinding.FragmentTabRatingBinding;
import vn.zensara.exo_wallpaper.databinding.ItemGridCategoryBinding;
import vn.zensara.exo_wallpaper.databinding.ItemGridDownloadedBinding;
import vn.zensara.exo_wallpaper.databinding.ItemGridImageBinding;
import vn.zensara.exo_wallpaper.databinding.ViewSelectionItemBinding;

/**
 * Both switch tables cover the same eighteen layouts, so any tag that getLayoutId resolves can be
 * built by getDataBinder, and the reverse also holds; a layout added to one table needs the
 * matching entry in the other.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * The class has no fields, so every instance gives the same answers.
     */
    public DataBinderMapperImpl() {
    }
    
    /**
     * Picks the case by layout id, then checks the view's tag before constructing anything, so a
     * view inflated from another layout fails here instead of being bound with the wrong view
     * references. The result is a new binding object each call, or null when the id is not one of
     * the eighteen handled layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag is only checked for layouts this mapper knows about
        switch(layoutId) {
            // Each case repeats the same three outcomes: a null tag throws RuntimeException, an
            // exact tag match builds the binding, and any other tag throws
            // IllegalArgumentException naming the layout and the received value.
            case  R.layout.fragment_favorites: {
                final Object tag = view.getTag();
                // Checking null first keeps a view with no tag apart from a view with the wrong
                // tag, because the two cases throw different exception types with different
                // messages.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal is the receiver of equals, so the tag may be any Object; a
                // non-String tag, or a String with another suffix such as
                // "layout/fragment_favorites_1", fails the check and reaches the throw below.
                if ("layout/fragment_favorites_0".equals(tag)) {
                    return new FragmentFavoritesBinding(bindingComponent, view);
                }
                // The received tag is concatenated into the message, so the exception shows what
                // the view actually carried.
                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            }
            case  R.layout.view_selection_item: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_selection_item_0".equals(tag)) {
                    return new ViewSelectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_selection_item is invalid. Received: " + tag);
            }
            // The dialog layout is validated the same way as the fragment and item layouts; the
            // check does not depend on where the view is shown.
            case  R.layout.dialog_rating: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_rating_0".equals(tag)) {
                    return new DialogRatingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
            }
            case  R.layout.fragment_about: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_about_0".equals(tag)) {
                    return new FragmentAboutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
            }
            case  R.layout.fragment_base_tab: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_base_tab_0".equals(tag)) {
                    return new FragmentBaseTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_tab is invalid. Received: " + tag);
            }
            case  R.layout.fragment_categories: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_categories_0".equals(tag)) {
                    return new FragmentCategoriesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
            }
            case  R.layout.fragment_category_details: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_category_details_0".equals(tag)) {
                    return new FragmentCategoryDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_details is invalid. Received: " + tag);
            }
            case  R.layout.fragment_downloaded: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_downloaded_0".equals(tag)) {
                    return new FragmentDownloadedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
            }
            case  R.layout.fragment_home: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            // The tags "layout/fragment_image_details_0" and
            // "layout/fragment_image_details_item_0" share a prefix, but equals requires the whole
            // string, so neither case accepts the other's view.
            case  R.layout.fragment_image_details: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_image_details_0".equals(tag)) {
                    return new FragmentImageDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_details is invalid. Received: " + tag);
            }
            // For example, a view tagged "layout/fragment_image_details_0" passed with
            // R.layout.fragment_image_details_item fails the exact match and throws
            // IllegalArgumentException.
            case  R.layout.fragment_image_details_item: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_image_details_item_0".equals(tag)) {
                    return new FragmentImageDetailsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_details_item is invalid. Received: " + tag);
            }
            case  R.layout.fragment_left_menu: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_left_menu_0".equals(tag)) {
                    return new FragmentLeftMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_left_menu is invalid. Received: " + tag);
            }
            case  R.layout.fragment_tab_new: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_tab_new_0".equals(tag)) {
                    return new FragmentTabNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_new is invalid. Received: " + tag);
            }
            case  R.layout.fragment_tab_random: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_tab_random_0".equals(tag)) {
                    return new FragmentTabRandomBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_random is invalid. Received: " + tag);
            }
            case  R.layout.fragment_tab_rating: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_tab_rating_0".equals(tag)) {
                    return new FragmentTabRatingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_rating is invalid. Received: " + tag);
            }
            // The grid item layouts for categories, downloads and images each have their own case
            // and tag, so a view from one grid cannot be bound as another.
            case  R.layout.item_grid_category: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_grid_category_0".equals(tag)) {
                    return new ItemGridCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_category is invalid. Received: " + tag);
            }
            case  R.layout.item_grid_downloaded: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_grid_downloaded_0".equals(tag)) {
                    return new ItemGridDownloadedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_downloaded is invalid. Received: " + tag);
            }
            // This is the last handled layout; any id not matched above, including 0, falls out of
            // the switch.
            case  R.layout.item_grid_image: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_grid_image_0".equals(tag)) {
                    return new ItemGridImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
            }
        }
        // Null here means only that the layout id is unknown; tag problems on known layouts throw
        // instead, so callers can tell the two apart.
        return null;
    }
    
    /**
     * Returns null for every layout id and every views array, so a layout inflated as several root
     * views gets no binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        return null;
    }
    
    /**
     * Reverses the tag scheme used above: a tag of the form "layout/<name>_0" maps to the id of
     * the layout with that name, and anything else maps to 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException in Java, so this guard turns a
        // missing tag into the plain 0 result.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive; "layout/fragment_home_0" returns
        // R.layout.fragment_home, while "layout/fragment_home_1" or "Layout/fragment_home_0"
        // matches no case and returns 0.
        switch(tag) {
            // The cases here appear in a different order from those in getDataBinder; the order
            // has no effect, because String switch cases are matched by value.
            case "layout/fragment_tab_rating_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_tab_rating;
            }
            case "layout/fragment_image_details_item_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_image_details_item;
            }
            case "layout/item_grid_image_0": {
                return  vn.zensara.exo_wallpaper.R.layout.item_grid_image;
            }
            // Same layout as the first case of getDataBinder, so this tag feeds back into the
            // check there: this id plus a view carrying this tag builds a
            // FragmentFavoritesBinding.
            case "layout/fragment_favorites_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_favorites;
            }
            case "layout/fragment_image_details_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_image_details;
            }
            case "layout/item_grid_category_0": {
                return  vn.zensara.exo_wallpaper.R.layout.item_grid_category;
            }
            case "layout/fragment_home_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_home;
            }
            case "layout/fragment_left_menu_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_left_menu;
            }
            case "layout/fragment_categories_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_categories;
            }
            case "layout/fragment_tab_new_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_tab_new;
            }
            case "layout/fragment_base_tab_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_base_tab;
            }
            case "layout/fragment_category_details_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_category_details;
            }
            case "layout/fragment_downloaded_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_downloaded;
            }
            case "layout/dialog_rating_0": {
                return  vn.zensara.exo_wallpaper.R.layout.dialog_rating;
            }
            case "layout/item_grid_downloaded_0": {
                return  vn.zensara.exo_wallpaper.R.layout.item_grid_downloaded;
            }
            case "layout/view_selection_item_0": {
                return  vn.zensara.exo_wallpaper.R.layout.view_selection_item;
            }
            case "layout/fragment_about_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_about;
            }
            case "layout/fragment_tab_random_0": {
                return  vn.zensara.exo_wallpaper.R.layout.fragment_tab_random;
            }
        }
        // Zero stands for "no such layout" here, the same value returned for a null tag, so
        // callers cannot tell a missing tag from an unknown one.
        return 0;
    }
    
    /**
     * Uses the property id directly as an index into the name array, so the id and the array
     * position must stay in step.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Both bounds are checked, so a negative id or one past the end returns null instead of
        // throwing ArrayIndexOutOfBoundsException; with 25 names, id 0 gives "_all", id 24 gives
        // "vm", and id 25 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    
    /**
     * Keeps the name table in a nested class, so the array is created only when the class is first
     * initialized, which the Java language ties to the first access of sKeys; looking up layouts
     * alone never builds it.
     */
    private static class InnerBrLookup {
        /**
         * Position is meaning: each index is the numeric id of the name stored there, so inserting
         * or removing an entry anywhere but the end shifts every later id. The names after "_all"
         * run in alphabetical order, which gives one way to place a new entry, as long as the ids
         * used elsewhere move with it.
         */
        static String[] sKeys = {
                "_all",
                "activateCategories",
                "activateFavorites",
                "activeAbout",
                "activeDownload",
                "activeFeedback",
                "activeHome",
                "activeMoreApp",
                "activeRateUs",
                "appName",
                "bottomToolVisible",
                "buildVersion",
                "data",
                "email",
                "emptyMode",
                "emptyVisible",
                "image",
                "progressBarVisible",
                "selectedAll",
                "selectedImage",
                "selecting",
                "shouldRefreshSpan",
                "swipeRefreshing",
                "title",
                "vm"};
    }
}
