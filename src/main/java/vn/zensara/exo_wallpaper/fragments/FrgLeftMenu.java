/*
 * Backs the left navigation drawer. LeftMenuVM keeps one bound boolean flag per menu entry, and
 * its click handlers drive the activity returned by MainApplication.activity(). The download,
 * home, categories, favorites and about entries work the same way: if the entry is already active
 * they only close the drawer, and otherwise they clear every flag, mark the tapped entry and ask
 * the activity to close the drawer and switch to that section. The rate, feedback and more-apps
 * entries close the drawer and hand off to Utils without touching any flag.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.databinding.Bindable;
import android.view.View;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseVM;

public class FrgLeftMenu extends BaseBindingFragment<FrgLeftMenu.LeftMenuVM> {
    @Override
    protected LeftMenuVM createViewModel() {
        return new LeftMenuVM();
    }

    @Override
    protected void initViews(View view) {
    }

    public static class LeftMenuVM extends BaseVM {
        private boolean activateCategories;
        private boolean activateFavorites;
        private boolean activeDownload;
        /**
         * Home starts out active, so tapping Home when the drawer first opens only closes the
         * drawer and does not switch sections.
         */
        private boolean activeHome = true;
        private boolean activeAbout;
        private boolean activeFeedback;
        private boolean activeMoreApp;
        private boolean activeRateUs;

        /**
         * Pairs this model with the fragment_left_menu layout and that layout's vm binding
         * variable.
         */
        @Override
        public int getLayoutResId() {
            return R.layout.fragment_left_menu;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        /**
         * Example: with home active, a tap on Download clears all flags, sets activeDownload and
         * switches to MenuType.DOWNLOAD. A second tap finds activeDownload set and only closes the
         * drawer.
         */
        public void onDownloadClicked(View view) {
            if (isActiveDownload()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            // The reset must come before the new flag is set, so that only the tapped entry stays
            // marked. In the reverse order the reset would clear the flag that was just set.
            resetActiveStates();
            setActiveDownload(true);
            MainApplication.activity()
                    .closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.DOWNLOAD);
        }

        public void onHomeClicked(View view) {
            if (isActiveHome()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveHome(true);
            MainApplication.activity()
                    .closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.HOME);
        }

        public void onCategoryClicked(View view) {
            if (isActivateCategories()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }

            resetActiveStates();
            setActivateCategories(true);
            MainApplication.activity ()
                    .closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.CATEGORIES);
        }

        public void onFavoriteClicked(View view) {
            if (isActivateFavorites()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }

            resetActiveStates();
            setActivateFavorites(true);
            MainApplication.activity()
                    .closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.FAVORITES);
        }

        /**
         * Rate us, feedback and more apps never set their own flags, so the section that is
         * already highlighted stays highlighted.
         */
        public void onRateUsClicked(View view){
            MainApplication.activity().closeLeftMenu();
            Utils.getAppRating();
        }

        public void onFeedbackClicked(View view){
            MainApplication.activity().closeLeftMenu();
            // The subject is the feedback_subject string formatted with the app name, and the
            // recipient array holds one address.
            Utils.openEmailAppWithSubject(ViewUtils.getString(R.string.feedback_subject, ViewUtils.getString(R.string.app_name)),
                    new String[]{ "contact@app.example" });
        }

        public void onMoreAppClicked(View view){
            MainApplication.activity().closeLeftMenu();
            Utils.getMoreApps("Goforoid Studio");
        }

        public void onAboutClicked(View view){
            if (isActiveAbout()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveAbout(true);
            MainApplication.activity().
                    closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.ABOUT);
        }

        /**
         * Clears all eight flags. Each setter fires its own change notification, so every bound
         * entry updates.
         */
        public void resetActiveStates() {
            setActiveHome(false);
            setActivateCategories(false);
            setActivateFavorites(false);
            setActiveDownload(false);
            setActiveRateUs(false);
            setActiveMoreApp(false);
            setActiveFeedback(false);
            setActiveAbout(false);
        }

        @Bindable
        public boolean isActiveRateUs() {
            return activeRateUs;
        }

        public void setActiveRateUs(boolean activeRateUs) {
            this.activeRateUs = activeRateUs;
            notifyPropertyChanged(BR.activeRateUs);
        }

        @Bindable
        public boolean isActiveFeedback() {
            return activeFeedback;
        }

        public void setActiveFeedback(boolean activeFeedback) {
            this.activeFeedback = activeFeedback;
            notifyPropertyChanged(BR.activeFeedback);
        }

        @Bindable
        public boolean isActiveMoreApp() {
            return activeMoreApp;
        }

        public void setActiveMoreApp(boolean activeMoreApp) {
            this.activeMoreApp = activeMoreApp;
            notifyPropertyChanged(BR.activeMoreApp);
        }

        @Bindable
        public boolean isActiveAbout() {
            return activeAbout;
        }

        public void setActiveAbout(boolean activeAbout) {
            this.activeAbout = activeAbout;
            notifyPropertyChanged(BR.activeAbout);
        }

        @Bindable
        public boolean isActiveHome() {
            return activeHome;
        }

        public void setActiveHome(boolean activeHome) {
            this.activeHome = activeHome;
            notifyPropertyChanged(BR.activeHome);
        }

        @Bindable
        public boolean isActivateCategories() {
            return activateCategories;
        }

        public void setActivateCategories(boolean activateCategories) {
            this.activateCategories = activateCategories;
            notifyPropertyChanged(BR.activateCategories);
        }

        @Bindable
        public boolean isActivateFavorites() {
            return activateFavorites;
        }

        public void setActivateFavorites(boolean activateFavorites) {
            this.activateFavorites = activateFavorites;
            notifyPropertyChanged(BR.activateFavorites);
        }

        @Bindable
        public boolean isActiveDownload() {
            return activeDownload;
        }

        public void setActiveDownload(boolean activeDownload) {
            this.activeDownload = activeDownload;
            notifyPropertyChanged(BR.activeDownload);
        }
    }
}
