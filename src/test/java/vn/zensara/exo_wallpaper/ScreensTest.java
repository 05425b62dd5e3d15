/*
 * Robolectric tests of the Favorites, Downloads and About screens, and of the selection mode in
 * the favorites list. Helpers save MImage records before launch so that the screens load them when
 * opened. favorite also marks the image as a favorite. downloaded also writes a 48x80 PNG to the
 * default download folder and saves an MLocalPath from the full-image URL to that file. Cells are
 * reached through view holders by adapter position, the Yes/No dialog by its fragment tag, and
 * shares through the ACTION_SEND_MULTIPLE intent wrapped in the chooser. preparePhone from
 * ImageDetailsTest runs before every test.
 */
package vn.zensara.exo_wallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity.MenuType;
import vn.zensara.exo_wallpaper.apis.base.URL;
import vn.zensara.exo_wallpaper.fragments.FrgImageDetails;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.models.MLocalPath;
import vn.zensara.exo_wallpaper.utils.Constant;
import vn.zensara.exo_wallpaper.views.AboutItemView;
import vn.zensara.exo_wallpaper.views.ExWaveLoadingView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.all;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.byDescription;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.later;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.openDetails;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.openMenu;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.page;
import static vn.zensara.exo_wallpaper.ImageDetailsTest.withText;

/** Jobs 14 to 16 (Favorites, Downloads, About) and the selection and empty-list rules. */
public class ScreensTest extends AppHost {

    /**
     * Runs before each test, so every test starts on the same device setup.
     */
    @Before
    public void setUpDevice() {
        ImageDetailsTest.preparePhone();
    }

    @Test
    public void favoritesSelectShareAndDelete() {
        favorite(1, "nature_01.png", "Morning Lake");
        favorite(2, "nature_02.png", "Pine Forest");
        favorite(3, "nature_03.png", "Desert Dunes");
        MainActivity activity = launch();
        View root = openFavorites(activity, 3);
        // A long click enters selection mode with that cell selected.
        cell(root, 0).performLongClick();
        idle();
        assertTrue(texts(root).contains("1 selected"));
        assertTrue("the bottom tool shows", texts(root).contains("Delete"));
        byDescription(root, "Check all").performClick();
        idle();
        assertTrue(texts(root).contains("3 selected"));

        // None is on the device yet: all three are downloaded, then shared together.
        withText(root, "Share").performClick();
        waitUntil("the share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        List<Uri> shared = sharedUris(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, shared.size());
        // Each shared file is named after the image's name, and the order follows the list, so the
        // third is Desert Dunes.
        assertTrue(shared.get(2).getPath().endsWith("/Desert Dunes"));
        // Now all are on the device: shared at once.
        later(500);
        withText(root, "Share").performClick();
        idle();
        // The same URIs come back, so the files saved by the first share are reused without
        // downloading again.
        assertEquals(shared, sharedUris(shadowOf(activity).getNextStartedActivity()));

        withText(root, "Delete").performClick();
        idle();
        // Confirming empties the list, and the title count drops to 0.
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the deletion", () -> texts(root).contains("My Favorites (0)"));
        assertTrue(texts(root).contains("It is empty in here."));
    }

    @Test
    public void selectionModeTitleCheckAllAndLeaving() {
        favorite(1, "nature_01.png", "Morning Lake");
        favorite(2, "nature_02.png", "Pine Forest");
        MainActivity activity = launch();
        View root = openFavorites(activity, 2);
        View checkAll = byDescription(root, "Check all");
        // Before any selection the Delete tool is absent.
        assertFalse(texts(root).contains("Delete"));
        cell(root, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, checkAll.getVisibility());
        cell(root, 1).performClick();
        idle();
        assertTrue(texts(root).contains("2 selected"));
        // Selecting every cell one by one also lights Check all.
        assertTrue("all selected by hand", checkAll.isActivated());
        cell(root, 1).performClick();
        idle();
        assertTrue(texts(root).contains("1 selected"));
        // From a partial selection, Check all selects every cell: 1 becomes 2.
        checkAll.performClick();
        idle();
        assertTrue(texts(root).contains("2 selected"));
        // A second click clears the selection. The mode stays on with 0 selected, but the bottom
        // tool hides.
        checkAll.performClick();
        idle();
        later(1000);
        assertTrue(texts(root).contains("0 selected"));
        assertFalse("no selection, no bottom tool", texts(root).contains("Delete"));

        // The toolbar's exit leaves selection mode; a new selection starts from nothing.
        cell(root, 0).performClick();
        // The first ImageButton in the toolbar is taken as its exit button.
        find(find(root, Toolbar.class), ImageButton.class).performClick();
        waitUntil("the list again", () -> texts(root).contains("My Favorites (2)"));
        assertEquals(View.GONE, checkAll.getVisibility());
        cell(root, 1).performLongClick();
        idle();
        // The count is 1, not 2, so cell 0 picked before leaving was dropped.
        assertTrue(texts(root).contains("1 selected"));

        // Delete asks first: No keeps the favorites.
        withText(root, "Delete").performClick();
        idle();
        // No closes the question and keeps both the selection and both items.
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(texts(root).contains("1 selected"));
        assertEquals(2, find(root, RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void favoritesShareWhenADownloadFails() {
        favorite(1, "nature_01.png", "Morning Lake");
        // The server holds no such file, so its download fails.
        favorite(99, "missing.png", "Missing");
        MainActivity activity = launch();
        View root = openFavorites(activity, 2);
        cell(root, 0).performLongClick();
        idle();
        byDescription(root, "Check all").performClick();
        withText(root, "Share").performClick();
        idle();
        waitUntil("the share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The failed download shows a toast, and the loading dialog is gone.
        assertTrue(ShadowToast.showedToast("Download failed"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        List<Uri> shared = sharedUris(shadowOf(activity).getNextStartedActivity());
        // The share still goes out with only the image that did download.
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).getPath().endsWith("/Morning Lake"));
    }

    @Test
    public void leavingFavoritesWhileTheirDownloadRuns() {
        favorite(1, "nature_01.png", "Morning Lake");
        MainActivity activity = launch();
        View root = openFavorites(activity, 1);
        cell(root, 0).performLongClick();
        idle();
        withText(root, "Share").performClick();
        // The screen is switched away while the share's download is still running.
        activity.switchLeftMenu(MenuType.HOME);
        idle();
        // the download ends after the screen went: nothing shared, and the app goes on
        File file = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, "Morning Lake");
        waitUntil("the download", file::exists);
        // Waiting half a second more lets anything posted when the download ends run before the
        // check.
        long end = System.currentTimeMillis() + 500;
        waitUntil("its end posted", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFavoritesAndDownloadsShowTheEmptyView() {
        MainActivity activity = launch();
        View favorites = openMenu(activity, "My Favorites").getView();
        waitUntil("the favorites", () -> texts(favorites).contains("My Favorites (0)"));
        assertTrue(texts(favorites).contains("It is empty in here."));
        View downloads = openMenu(activity, "Downloads").getView();
        waitUntil("the downloads", () -> texts(downloads).contains("Downloads (0)"));
        assertTrue(texts(downloads).contains("It is empty in here."));
    }

    @Test
    public void downloadsListsTheFilesAndOpensTheDetails() throws Exception {
        downloaded(5, "city_01.png", "Night Bridge");
        downloaded(9, "abstract_01.png", "Blue Waves");
        // A record whose file is gone is left out.
        new MLocalPath(URL.getFullImage("nature_04.png"), new File(Constant.DEFAULT_DOWNLOAD_FOLDER, "Snowy Peak").getPath()).save();
        MainActivity activity = launch();
        Fragment downloads = openMenu(activity, "Downloads");
        waitUntil("the downloads", () -> texts(downloads.getView()).contains("Downloads (2)"));

        FrgImageDetails details = openDetails(activity, find(downloads.getView(), RecyclerView.class), 1);
        assertTrue(texts(details.getView()).contains("1/1"));
        View page = page(details, 0);
        // The local file (48 wide), not the server's image.
        waitUntil("the local image", () -> {
            Drawable drawable = find(page, ImageView.class).getDrawable();
            return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 48;
        });
        later(1000);
        // Once the local image is shown, no wave loading view remains on the page.
        assertNull(find(page, ExWaveLoadingView.class));
    }

    @Test
    public void aboutShowsTheAppAndTheEmailOpensAnEmailApp() {
        MainActivity activity = launch();
        View root = openMenu(activity, "About").getView();
        List<String> texts = texts(root);
        assertTrue(texts.contains("Exo Wallpaper"));
        assertTrue(texts.contains("1.0.1"));
        assertTrue(texts.contains("contact@studio.example"));
        // Every AboutItemView that shows the email address is clicked.
        for (View view : all(root)) {
            if (view instanceof AboutItemView && texts(view).contains("contact@studio.example")) view.performClick();
        }
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Only the scheme is checked here, not the full data string.
        assertEquals("mailto", email.getData().getScheme());
        assertArrayEquals(new String[]{"contact@studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Exo Wallpaper", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // ---- helpers ----

    /** An image of the server, as the app stores it. */
    private static MImage stored(int id, String url, String name) {
        MImage image = new MImage();
        image.setId(id);
        image.setUrl(url);
        image.setName(name);
        // The app id is set, so the record carries the app's own id when saved.
        image.setAppId(Constant.APP_ID);
        image.save();
        return image;
    }

    /** An image the user has kept, as the details' heart stores it. */
    private static void favorite(int id, String url, String name) {
        // The image is saved first, then marked as a favorite.
        stored(id, url, name).addFavorite();
    }

    /** An image on the device, as a download leaves it: the file and its record. */
    private static void downloaded(int id, String url, String name) throws Exception {
        stored(id, url, name);
        File file = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, name);
        ImageIO.write(new BufferedImage(48, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        // The record maps the image's full-size URL to the absolute path of the file.
        new MLocalPath(URL.getFullImage(url), file.getAbsolutePath()).save();
    }

    private static View openFavorites(MainActivity activity, int count) {
        View root = openMenu(activity, "My Favorites").getView();
        // This waits for both the title count and the last cell's holder, so later cell() calls on
        // the visible positions get a view.
        waitUntil("the favorites", () -> texts(root).contains("My Favorites (" + count + ")") && cell(root, count - 1) != null);
        return root;
    }

    private static View cell(View root, int position) {
        RecyclerView.ViewHolder holder = find(root, RecyclerView.class).findViewHolderForAdapterPosition(position);
        // The holder is null while that position is not laid out.
        return holder == null ? null : holder.itemView;
    }

    /** Taps a button of the Yes/No question. */
    private static void answer(MainActivity activity, int button) {
        // The question is looked up by its fragment tag, and its AlertDialog buttons are clicked
        // directly.
        DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("YesNoQuestionDialog");
        ((AlertDialog) question.getDialog()).getButton(button).performClick();
        idle();
    }

    private static List<Uri> sharedUris(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the files are in its
        // EXTRA_STREAM list.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }
}
