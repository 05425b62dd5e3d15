/*
 * Hosts the app's drawer-based screen and shows one of five menus through the fragment stacks of
 * its base class. On creation it registers itself with MainApplication, opens the home menu,
 * passes Constant.PERMISSIONS to PermissionUtils, and shows a dialog when the version check
 * reports an older build. finish counts exits in saved preferences and, after enough of them, asks
 * the user to rate the app instead of closing. The drawer helpers open, close or toggle the
 * start-side drawer, and closeAndSwitchLeftMenu closes it before switching menus.
 */
package vn.zensara.exo_wallpaper.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity;
import vn.zensara.exo_wallpaper.dialogs.MessageDialog;
import vn.zensara.exo_wallpaper.dialogs.YesNoQuestionDialog;
import vn.zensara.exo_wallpaper.fragments.FrgAbout;
import vn.zensara.exo_wallpaper.fragments.FrgCategories;
import vn.zensara.exo_wallpaper.fragments.FrgDownloaded;
import vn.zensara.exo_wallpaper.fragments.FrgFavorites;
import vn.zensara.exo_wallpaper.fragments.FrgHome;
import vn.zensara.exo_wallpaper.others.CheckingAppVersion;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.utils.PermissionUtils;
import vn.zensara.exo_wallpaper.utils.SavedStore;
import vn.zensara.exo_wallpaper.utils.Utils;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class MainActivity extends BaseStackViewActivity {

    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An empty VmPolicy.Builder enables no detections, so this replaces any VM policy with one
        // that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setBackgroundDecorView(ViewUtils.getColor(R.color.colorPrimaryDark));
        // From here MainApplication.activity() returns this activity, which the dialogs below use
        // to show themselves.
        MainApplication.application().setActivity(this);

        // setup left menu
        drawerLayout = findViewById(R.id.drawer_layout);

        // setup fragment
        switchLeftMenu(MenuType.HOME);

        PermissionUtils.addPermissionList(this, Constant.PERMISSIONS, 999);

        CheckingAppVersion.checkAppVersion(versionStatus -> {
            // Only an OLDER status shows the dialog; it is set not cancelable, and OK calls
            // Utils.getAppRating.
            if (versionStatus == CheckingAppVersion.VersionStatus.OLDER) {
                new MessageDialog()
                        .setMessage(getString(R.string.message_new_version_app))
                        .setOkClickListener((dialog, which) -> Utils.getAppRating())
                        .setCancelable(false)
                        .show(MainApplication.activity());
            }
        });
    }

    @Override
    public void finish() {
        // A stored value of -1 means the user chose to rate and is never asked again, 0 to 4 are
        // counted exits, and 5 or more shows the prompt. Example: with 4 stored, this exit saves 5
        // and closes; on the next exit 5 >= 5 shows the dialog, and the activity stays open
        // whichever button is pressed.
        int exitCount = SavedStore.getInt(Constant.PREFS_APP_RATING, 0);
        if (exitCount >= 5) {
            new YesNoQuestionDialog()
                    .setMessage(getString(R.string.message_take_moment_to_rate_app))
                    .setYesText(ViewUtils.getString(R.string.rate_it_now))
                    .setNoText(ViewUtils.getString(R.string.later))
                    .setYesClickListener((dialog, which) -> {
                        Utils.getAppRating();
                        // After -1 is saved, every later finish closes directly without counting.
                        SavedStore.saveInt(Constant.PREFS_APP_RATING, -1);
                    })
                    .setNoClickListener((dialog, which) -> SavedStore.saveInt(Constant.PREFS_APP_RATING, 0))
                    .show(MainApplication.activity());

        } else if (exitCount == -1) {
            super.finish();
        } else {
            exitCount++;
            SavedStore.saveInt(Constant.PREFS_APP_RATING, exitCount);
            super.finish();
        }
    }

    public void openLeftMenu() {
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void closeLeftMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * fromAction runs closeLeftMenu on the main thread as soon as it is subscribed; the delay only
     * postpones the completion signal, which also arrives on the main thread.
     */
    public Completable closeLeftMenuWithDelay(int delayMillis) {
        return Completable
                .fromAction(this::closeLeftMenu)
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public void toggleLeftMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @SuppressLint("CheckResult")
    public void closeAndSwitchLeftMenu(MenuType menuType) {
        // The drawer starts closing at once and the new menu is built 400 ms later; the returned
        // Disposable is not kept.
        closeLeftMenuWithDelay(400).subscribe(() -> switchLeftMenu(menuType));
    }

    public void switchLeftMenu(MenuType menuType) {
        // clearAll empties every menu's stack first, so the chosen menu always starts from a fresh
        // root fragment and setCurrentMenu has nothing left to clear.
        clearAll();
        setCurrentMenu(menuType);

        switch (menuType) {
            case HOME:
                pushFragment(new FrgHome(), true);
                break;
            case CATEGORIES:
                pushFragment(new FrgCategories(), true);
                break;
            case FAVORITES:
                pushFragment(new FrgFavorites(), true);
                break;
            case DOWNLOAD:
                pushFragment(new FrgDownloaded(), true);
                break;
            case ABOUT:
                pushFragment(new FrgAbout(), true);
                break;
        }
    }

    @Override
    protected int getFragmentContainerResId() {
        return R.id.content_frame;
    }
}
