/*
 * Robolectric tests that launch the app through AppHost, tap a cell of a home tab's grid to open
 * FrgImageDetails, and drive its buttons and more menu, checking toasts, notifications, files on
 * storage, started intents and the bitmap kept by WallpaperShadow. Before each test the device is
 * prepared: permissions granted, external storage pinned and emptied, and the kept wallpaper
 * cleared. The static helpers find views by content description, text or type, and each step waits
 * on the main looper through AppHost's waitUntil or idle, so background loads and fragment
 * transactions land before the next check.
 */
package vn.zensara.exo_wallpaper;

import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.fragments.FrgHome;
import vn.zensara.exo_wallpaper.fragments.FrgTabAll;
import vn.zensara.exo_wallpaper.fragments.FrgImageDetails;
import vn.zensara.exo_wallpaper.fragments.FrgTabNew;
import vn.zensara.exo_wallpaper.fragments.FrgTabRating;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.views.ExWaveLoadingView;
import vn.zensara.exo_wallpaper.views.LeftMenuItemView;
import vn.zensara.photofilter.PhotoFilterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 to 13: the image details screen opened from a grid, and what its buttons and more menu do. */
public class ImageDetailsTest extends AppHost {
    // The server's full images are 480x800, its thumbs 160x160 (StubServer.SIZES).
    static final int FULL_WIDTH = 480;

    @Before
    public void setUpDevice() {
        preparePhone();
        // The kept bitmap is static and outlives a test, so it is cleared here; otherwise a test
        // could read the wallpaper an earlier test set.
        WallpaperShadow.wallpaper = null;
    }

    @Test
    public void gridTapOpensPagerAtImageAndLoadsIt() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 2);
        // Position 2 is shown as the one-based counter 3 of the 12 images.
        assertTrue(texts(details.getView()).contains("3/12"));

        View page = page(details, 2);
        assertNotNull("the wave overlay shows while loading", find(page, ExWaveLoadingView.class));
        waitUntil("the full image", () -> showsFullImage(page));
        // Moves the main looper's clock a second on, so work the page posted with a delay runs
        // before the overlay is checked again.
        later(1000);
        assertNull("the overlay goes once the full image is in", find(page, ExWaveLoadingView.class));

        // Paging to position 3 must move the counter to 4/12.
        find(details.getView(), ViewPager.class).setCurrentItem(3);
        idle();
        assertTrue(texts(details.getView()).contains("4/12"));
    }

    @Test
    public void heartTogglesTheImageInFavorites() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        View heart = byDescription(details.getView(), "Favorite");
        heart.performClick();
        idle();
        assertTrue(heart.isActivated());

        Fragment favorites = openMenu(activity, "My Favorites");
        // The screen's title carries the count, so "(1)" proves the favorite was stored.
        waitUntil("the favorite listed", () -> texts(favorites.getView()).contains("My Favorites (1)"));
        // Position 0 of the favorites grid is the one image just added.
        details = openDetails(activity, find(favorites.getView(), RecyclerView.class), 0);
        heart = byDescription(details.getView(), "Favorite");
        assertTrue(heart.isActivated());
        // A second tap on the same heart removes it; the favorites screen, still alive, drops its
        // count to 0.
        heart.performClick();
        waitUntil("the favorite gone", () -> texts(favorites.getView()).contains("My Favorites (0)"));
        assertFalse(heart.isActivated());
    }

    @Test
    public void downloadToPickedFolderIsListedInDownloads() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        byDescription(details.getView(), "Download").performClick();
        idle();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Ticks the "Download" row, a direct child of storage(), which is where the file is then
        // looked for.
        markFolder(picker, "Download");
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();

        waitUntil("the download", () -> ShadowToast.showedToast("Download successful"));
        // The file is named after the image's title; position 0 of the New tab is the image titled
        // "Neon Grid".
        assertTrue(new File(storage(), "Download/Neon Grid").isFile());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.text" is the key under which a notification keeps its content text.
        assertEquals("Download complete", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.text"));

        Fragment downloads = openMenu(activity, "Downloads");
        waitUntil("the download listed", () -> texts(downloads.getView()).contains("Downloads (1)"));
    }

    @Test
    public void folderPickNamingNoFolderDownloadsNothing() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        byDescription(details.getView(), "Download").performClick();
        idle();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        View select = picker.findViewById(com.github.angads25.filepicker.R.id.select);
        // The picker keeps Select off while nothing is ticked; pressed anyway, it names no folder.
        assertFalse(select.isEnabled());
        // performClick runs the listener even on a disabled view, which a real touch would not
        // reach.
        select.performClick();
        idle();
        assertFalse(picker.isShowing());
        assertNull(ShadowToast.getLatestToast());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void shareDownloadsFirstThenSharesTheLocalFile() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        View share = byDescription(details.getView(), "Share");
        share.performClick();
        // Checked before any idle: the loading dialog is shown at once, while the download runs in
        // the background.
        assertNotNull("loading while downloading", activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        waitUntil("the share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri shared = sharedUri(shadowOf(activity).getNextStartedActivity());
        // The shared Uri comes from the app's FileProvider, not from a raw file path.
        assertEquals("vn.zensara.exo_wallpaper.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/Neon Grid"));
        assertTrue(new File(Constant.DEFAULT_DOWNLOAD_FOLDER, "Neon Grid").isFile());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));

        // Now on the device: shared at once, with no download.
        later(1000);
        // The file now exists, so sharing skips the download and its loading dialog and must hand
        // out the same Uri.
        share.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        assertEquals(shared, sharedUri(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void ratingPostsAndShowsTheNewAverage() {
        MainActivity activity = launch();
        RecyclerView ratingGrid = tabGrid(activity, FrgTabRating.class);
        // The top rated image, Desert Dunes at 4.8, opened from the All tab, whose list holds other
        // copies of the images than the Rating tab's: a 5 makes the average 4.9.
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabAll.class), 2);
        assertTrue(texts(details.getView()).contains("4.8"));
        chooseMore(details, "Rate this image");
        // The dialog is found by its tag, then given 5 stars and submitted.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        find(dialog.getView(), RatingBar.class).setRating(5);
        withText(dialog.getView(), "Submit").performClick();

        waitUntil("the new average", () -> texts(details.getView()).contains("4.9"));
        // Position 0 of the Rating tab is the top-rated image, whose tv_rate must follow the new
        // average.
        waitUntil("the rating tab's cell", () -> "4.9".equals(((TextView) ratingGrid.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_rate)).getText().toString()));
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setAsWallpaperFromTheMoreMenu() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        chooseMore(details, "Set as wallpaper");
        waitUntil("the wallpaper", () -> ShadowToast.showedToast("Wallpaper set"));
        // 480 is the full image's width; the thumb is 160, so this proves the full image was set.
        assertEquals(FULL_WIDTH, WallpaperShadow.wallpaper.getWidth());
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void photoFilterAppliesAFilterAndSetsTheWallpaper() {
        MainActivity activity = launch();
        FrgImageDetails details = openDetails(activity, tabGrid(activity, FrgTabNew.class), 0);
        chooseMore(details, "Photo filter");
        waitUntil("the photo filter", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoFilterActivity.class.getName(), intent.getComponent().getClassName());

        // The bitmap reaches PhotoFilterActivity through its static setter, not through the
        // intent, so the activity built here shows the image the details screen passed on.
        ActivityController<PhotoFilterActivity> filter = Robolectric.buildActivity(PhotoFilterActivity.class, intent).setup();
        ImageView shown = filter.get().findViewById(R.id.iv_image);
        Bitmap original = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(FULL_WIDTH, original.getWidth());
        // Tapping the filter row's "Grey" entry draws the original through the grey matrix onto a
        // new bitmap, hence the assertNotSame below.
        withText(filter.get().getWindow().getDecorView(), "Grey").performClick();
        Bitmap filtered = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertNotSame(original, filtered);
        // Legacy graphics (native graphics has no Linux Arm build) record what was drawn, not pixels.
        assertTrue(ShadowBitmap.visualize(filtered).contains("ColorMatrixColorFilter"));
        filter.get().findViewById(R.id.btn_set_wallpaper).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("Wallpaper set"));
        // The activity hands its shown bitmap to setBitmap, and the shadow keeps the same object.
        assertSame(filtered, WallpaperShadow.wallpaper);
        // This controller is not in AppHost's started list, so it is torn down here rather than in
        // stopAll.
        filter.pause().stop().destroy();
    }

    /**
     * Robolectric 4.18.1's ShadowWallpaperManager names android.app.wallpaper.WallpaperDescription
     * (SDK 36) in its methods, so it cannot load on SDK 35: this one takes its place and keeps the
     * bitmap that the app sets.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, since the shadow instance is made by Robolectric; the tests read it directly.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // Keeps the object itself, so tests can compare it by identity and read its width.
            wallpaper = fullImage;
            return 1;
        }
    }

    // ---- helpers, also used by ScreensTest ----

    /**
     * Robolectric gives each test new storage folders and keeps the external storage root apart
     * from the public Download folder, while the app resolves its download folder once
     * (Constant.DEFAULT_DOWNLOAD_FOLDER) and FileProvider its roots once. As on a phone, the root
     * is pinned to the folder that holds the app's Download folder; files of earlier tests go.
     * The user has granted the permissions that the main screen asks for.
     */
    static void preparePhone() {
        // Without these, the main screen would ask for them instead of showing the grids.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSIONS);
        ShadowEnvironment.setExternalStorageDirectory(storage().toPath());
        // Only files are removed; folders stay, so the app's download folder keeps existing
        // between tests.
        deleteFiles(storage());
    }

    static File storage() {
        // Two levels up from the app's download folder; the picker's "Download" folder and the
        // pinned external root both live under it.
        return new File(Constant.DEFAULT_DOWNLOAD_FOLDER).getParentFile().getParentFile();
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing folder or a plain file, so there is nothing to
        // delete.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteFiles(file);
            else file.delete();
        }
    }

    static void later(long millis) {
        // Unlike waitUntil, this sleeps no real time: it only moves the looper's clock and runs
        // what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A home tab's grid once it holds its images. */
    static RecyclerView tabGrid(MainActivity activity, Class<? extends Fragment> tab) {
        // The home fragment is looked up by the tag it was added with, its class's simple name.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(FrgHome.class.getSimpleName());
        // A one-element array, since the lambda below may only capture effectively final locals
        // but must hand the grid out.
        RecyclerView[] grid = new RecyclerView[1];
        waitUntil("the grid of " + tab.getSimpleName(), () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Tabs whose view is not created yet are skipped until a later round of the wait.
                if (tab.isInstance(f) && f.getView() != null) grid[0] = find(f.getView(), RecyclerView.class);
            }
            // Waiting for a bound first cell, not just the grid, makes sure the images have
            // arrived and been laid out.
            return grid[0] != null && grid[0].findViewHolderForAdapterPosition(0) != null;
        });
        return grid[0];
    }

    /** Taps a grid cell and returns the details screen it opened. */
    static FrgImageDetails openDetails(MainActivity activity, RecyclerView grid, int position) {
        waitUntil("cell " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the fragment transaction the tap started, so the current fragment is the details
        // screen.
        idle();
        Fragment details = activity.getCurrentFragment();
        assertTrue(details instanceof FrgImageDetails);
        return (FrgImageDetails) details;
    }

    /** The root of the details pager's page at that position. */
    static View page(FrgImageDetails details, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page the
        // pager has not created yields null here and this throws.
        return details.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_images + ":" + position).getView();
    }

    /** The page's image faded into the full image (not the thumb). */
    static boolean showsFullImage(View page) {
        Drawable drawable = find(page, ImageView.class).getDrawable();
        // While Picasso fades the image in, the drawable is a TransitionDrawable whose layer 1 is
        // the incoming image.
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        // The width tells the full image (480) from the thumb (160).
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == FULL_WIDTH;
    }

    /** Opens the left menu and taps the entry with that label; returns the screen it shows. */
    static Fragment openMenu(MainActivity activity, String label) {
        Fragment before = activity.getCurrentFragment();
        activity.openLeftMenu();
        idle();
        for (View view : all(activity.getWindow().getDecorView())) {
            // Every menu item whose texts include the label is clicked, not only the first.
            if (view instanceof LeftMenuItemView && texts(view).contains(label)) view.performClick();
        }
        // The wait ends once the shown fragment changes, so opening the screen already shown would
        // time out.
        waitUntil("the " + label + " screen", () -> activity.getCurrentFragment() != null && activity.getCurrentFragment() != before);
        return activity.getCurrentFragment();
    }

    /** Taps the details' more button, then the popup menu's entry with that title. */
    static void chooseMore(FrgImageDetails details, String title) {
        byDescription(details.getView(), "More").performClick();
        idle();
        // The more button opens a popup window; its content holds the ListView of menu entries.
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.contentEquals(((MenuItem) adapter.getItem(i)).getTitle())) {
                // getChildAt(i) matches position i only while the list shows from its first row,
                // as a short popup menu does.
                list.performItemClick(list.getChildAt(i), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Ticks the picker's row of that folder. */
    private static void markFolder(FilePickerDialog picker, String folder) {
        ListView list = picker.findViewById(com.github.angads25.filepicker.R.id.fileList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(folder)) {
                // Only rows laid out as children of the list are searched; a folder scrolled out
                // of view ends in the error below.
                row.findViewById(com.github.angads25.filepicker.R.id.file_mark).performClick();
                return;
            }
        }
        throw new AssertionError("no folder " + folder + " in the picker");
    }

    static Uri sharedUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, whose stream extra is the file's Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static View byDescription(View root, String description) {
        for (View view : all(root)) {
            // String.valueOf turns a missing description into "null", so views without one are
            // skipped rather than throwing.
            if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        }
        throw new AssertionError("no view described " + description);
    }

    static View withText(View root, String text) {
        for (View view : all(root)) {
            // The first match in breadth-first order wins, hidden views included.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Every view under the root, shown or not. */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // The list grows while it is walked, which gives a breadth-first walk with no queue;
        // unlike AppHost's find and texts, invisible views are kept.
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                for (int c = 0; c < group.getChildCount(); c++) out.add(group.getChildAt(c));
            }
        }
        return out;
    }
}
