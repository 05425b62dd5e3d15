/*
 * Shows an About screen whose values are fixed. The view model sets the app name, build version
 * and contact address once in its constructor, and data binding reads them through the @Bindable
 * getters. The toolbar's navigation button opens the activity's left menu. Tapping the address
 * opens an email app with a feedback subject that contains the app name.
 */
package vn.zensara.exo_wallpaper.fragments;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;
import vn.zensara.exo_wallpaper.vm.BaseVM;

public class FrgAbout extends BaseBindingFragment<FrgAbout.AboutVM> {

    /**
     * Picked by data binding for the layout's vm attribute on a Toolbar; the vm argument is not
     * read, the adapter only wires the navigation click.
     */
    @BindingAdapter("vm")
    public static void setVM(Toolbar toolbar, AboutVM vm) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainApplication.activity().openLeftMenu();
            }
        });
    }

    @Override
    protected AboutVM createViewModel() {
        return new AboutVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class AboutVM extends BaseVM {
        private String appName;
        private String buildVersion;
        private String email;

        public AboutVM() {
            // Values are set only here; nothing else in this class changes them later.
            setAppName(ViewUtils.getString(R.string.app_name));
            setBuildVersion("1.0.1");

            setEmail("contact@studio.example");

        }


        @Override
        public int getLayoutResId() {
            return R.layout.fragment_about;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        /**
         * The recipient is passed as its own literal array rather than read from the email field.
         * The subject is the feedback_subject string formatted with the app name.
         */
        public void onEmailClicked(View view){
            Utils.openEmailAppWithSubject(ViewUtils.getString(R.string.feedback_subject, ViewUtils.getString(R.string.app_name)), new String[]{"contact@studio.example"});
        }

        @Bindable
        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            notifyPropertyChanged(BR.appName);
        }

        @Bindable
        public String getBuildVersion() {
            return buildVersion;
        }

        public void setBuildVersion(String buildVersion) {
            this.buildVersion = buildVersion;
            notifyPropertyChanged(BR.buildVersion);
        }

        @Bindable
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
            notifyPropertyChanged(BR.email);
        }
    }

}
