/*
 * Robolectric tests that drive MainActivity through its left menu, its category list and detail
 * screen, and its fragment stacks, and that check two sort rules directly on the API classes. Each
 * UI test starts from launch() and then polls with waitUntil or idles the main looper, because
 * screens, list rows and pictures arrive asynchronously. The private helpers find the left menu's
 * rows inside the fragment with id left_menu. They use those rows to pick an entry by its text and
 * to read which entries are lit. They also push FrgAbout onto the current stack and take started
 * intents from the activity's shadow. sortRules writes images to the local store and stops the
 * test server, so the images API can answer only from its cache.
 */
package vn.zensara.exo_wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity.MenuType;
import vn.zensara.exo_wallpaper.adapters.ImageGridAdapter;
import vn.zensara.exo_wallpaper.apis.ApiGetCategories;
import vn.zensara.exo_wallpaper.apis.ApiGetImagesByCateId;
import vn.zensara.exo_wallpaper.apis.base.ApiFrom;
import vn.zensara.exo_wallpaper.fragments.FrgAbout;
import vn.zensara.exo_wallpaper.fragments.FrgCategories;
import vn.zensara.exo_wallpaper.fragments.FrgCategoryDetails;
import vn.zensara.exo_wallpaper.fragments.FrgDownloaded;
import vn.zensara.exo_wallpaper.fragments.FrgFavorites;
import vn.zensara.exo_wallpaper.fragments.FrgHome;
import vn.zensara.exo_wallpaper.models.MCategory;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.AnimationUtils;
import vn.zensara.exo_wallpaper.utils.RealmUtils;
import vn.zensara.exo_wallpaper.views.LeftMenuItemView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6, with the rules of BaseStackViewActivity's stacks and the category sorts. */
public class NavigationTest extends AppHost {

    @Test
    public void leftMenuSwitchesScreensAndOpensTheOutside() {
        MainActivity activity = launch();
        // Names and screens are paired by index. Home comes last, so the loop ends on the screen
        // the later assertions expect to be unchanged.
        String[] names = {"Categories", "My Favorites", "Downloads", "About", "Home"};
        Class<?>[] screens = {FrgCategories.class, FrgFavorites.class, FrgDownloaded.class, FrgAbout.class, FrgHome.class};
        // At launch only Home is lit.
        assertEquals(Collections.singletonList("Home"), litEntries(activity));
        for (int i = 0; i < names.length; i++) {
            Class<?> screen = screens[i];
            // The menu is reopened before every click, and each pass then checks that exactly the
            // tapped entry is lit and no other.
            activity.openLeftMenu();
            entry(activity, names[i]).performClick();
            // The element is copied to an effectively final local first, because the lambda cannot
            // capture the changing loop index.
            waitUntil(names[i], () -> screen.isInstance(activity.getCurrentFragment()));
            assertEquals(Collections.singletonList(names[i]), litEntries(activity));
        }

        // Rate us opens a market link that carries the app's own package id.
        assertEquals("market://details?id=vn.zensara.exo_wallpaper",
                clickOutside(activity, "Rate us", Intent.ACTION_VIEW).getDataString());
        // More apps opens a market search by publisher name.
        assertEquals("market://search?q=pub:Goforoid Studio",
                clickOutside(activity, "More apps", Intent.ACTION_VIEW).getDataString());
        // Feedback uses a bare mailto URI and puts the recipient and subject in extras.
        Intent mail = clickOutside(activity, "Feedback", Intent.ACTION_SENDTO);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"contact@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Exo Wallpaper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // these leave the screen and its light as they were
        assertTrue(activity.getCurrentFragment() instanceof FrgHome);
        assertEquals(Collections.singletonList("Home"), litEntries(activity));
    }

    @Test
    public void categoryOpensItsImagesWithARevealAndBackClosesIt() throws Exception {
        MainActivity activity = launch();
        entry(activity, "Categories").performClick();
        waitUntil("the categories screen", () -> activity.getCurrentFragment() instanceof FrgCategories);
        Fragment categories = activity.getCurrentFragment();
        RecyclerView list = find(categories.getView(), RecyclerView.class);
        // The server serves three categories, and they are checked in alphabetical order.
        waitUntil("the category rows", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Abstract", "City", "Nature"), texts(list));
        waitUntil("each row's picture", () -> categoryPictures(list));

        // City is row 1, between Abstract and Nature.
        View city = list.getChildAt(1);
        city.performClick();
        waitUntil("the category's screen", () -> activity.getCurrentFragment() instanceof FrgCategoryDetails);
        FrgCategoryDetails details = (FrgCategoryDetails) activity.getCurrentFragment();
        RecyclerView grid = find(details.getView(), RecyclerView.class);
        // type 2 by cId 2, by id from the highest
        waitUntil("City's images", () -> ids(grid).equals(Arrays.asList(8, 7, 6, 5)));
        assertTrue(texts(details.getView()).contains("City"));
        // the reveal grows from the tapped row over the whole list screen
        int[] at = new int[2];
        city.getLocationOnScreen(at);
        AnimationUtils.RevealAnimationSetting reveal = details.getRevealAnimationSetting();
        // The reveal's centre is the row's on-screen position plus half its size. For example, a
        // row at x 0 that is 1080 wide gives centerX 540.
        assertEquals(at[0] + city.getWidth() / 2, reveal.getCenterX());
        assertEquals(at[1] + city.getHeight() / 2, reveal.getCenterY());
        // The reveal height is the height of the whole categories view, not of the row.
        assertEquals(categories.getView().getHeight(), reveal.getHeight());
        // and ran, with its fade to the dark colour over the screen's own background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark),
                ((ColorDrawable) details.getView().getBackground()).getColor());

        activity.onBackPressed();
        // the exit animation ends before the screen is popped
        assertTrue(details.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the category's screen closed", () -> !details.isAdded());
        assertSame(categories, activity.getCurrentFragment());
    }

    @Test
    public void fragmentStacks() {
        MainActivity activity = launch();
        Fragment home = activity.getCurrentFragment();
        // Pushing hides the fragment below instead of removing it.
        FrgAbout pushed = push(activity);
        assertTrue(home.isHidden());
        assertSame(pushed, activity.getCurrentFragment());

        // back on a BaseBindingFragment dismisses it: popped, the one below shown again
        activity.onBackPressed();
        idle();
        assertFalse(pushed.isAdded());
        assertFalse(home.isHidden());
        assertSame(home, activity.getCurrentFragment());
        // the root is never popped
        activity.popFragment();
        idle();
        assertSame(home, activity.getCurrentFragment());

        // another menu empties the stacks: neither the root nor what lay on it stays
        FrgAbout left = push(activity);
        activity.switchLeftMenu(MenuType.CATEGORIES);
        idle();
        assertFalse(home.isAdded());
        assertFalse(left.isAdded());
        // The new menu's stack starts with only its own root fragment.
        assertEquals(1, activity.getFragmentsInCurrentMenu().size());
        assertTrue(activity.getCurrentFragment() instanceof FrgCategories);
    }

    @Test
    public void sortRules() {
        // categories: by the first letter of the trimmed name in any case, ties by the whole name
        List<MCategory> categories = new ArrayList<>();
        // After trimming, " zoo" sorts under z, so its leading space does not put it first. Apple,
        // apple pie and art share the letter a, and the whole names order them.
        for (String name : new String[]{" zoo", "Banana", "art", "Apple", "city", "apple pie"}) {
            categories.add(new MCategory());
            categories.get(categories.size() - 1).setName(name);
        }
        List<String> names = new ArrayList<>();
        for (MCategory c : new ApiGetCategories().sort(categories)) names.add(c.getName());
        assertEquals(Arrays.asList("Apple", "apple pie", "art", "Banana", "city", " zoo"), names);

        // a category's cached images: only its own, by id from the highest (not by time)
        int[][] images = {{3, 1, 2024}, {12, 1, 2022}, {7, 2, 2025}, {5, 1, 2023}};
        for (int[] i : images) {
            MImage image = new MImage();
            image.setId(i[0]);
            image.setcId(i[1]);
            image.setTimestamp(i[2] + "-01-01 00:00:00");
            RealmUtils.save(image);
        }
        // With the server down, the only answer can come from the local cache, which is what the
        // assertion below checks.
        server.stop();
        ApiGetImagesByCateId api = new ApiGetImagesByCateId();
        // The list is synchronized because the output may arrive on another thread than the one
        // that polls it.
        List<Pair<ApiFrom, List<MImage>>> out = Collections.synchronizedList(new ArrayList<>());
        api.getOutput().subscribe(out::add);
        // Asking for cId 1 drops id 7, which has cId 2. That leaves 12, 5 and 3, ordered by id
        // even though id 12 has the oldest timestamp.
        api.execute(1);
        waitUntil("the cached images", () -> !out.isEmpty());
        assertEquals(ApiFrom.LOCAL_CACHE, out.get(0).first);
        List<Integer> ids = new ArrayList<>();
        for (MImage image : out.get(0).second) ids.add(image.getId());
        assertEquals(Arrays.asList(12, 5, 3), ids);
    }

    /** Each row holds a picture of the server's category folder (320x160 there), not the placeholder. */
    private static boolean categoryPictures(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Drawable d = find(list.getChildAt(i), ImageView.class).getDrawable();
            // Anything other than a BitmapDrawable means the row still shows no loaded picture.
            if (!(d instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // The exact size tells the server's picture apart from any other bitmap.
            if (b.getWidth() != 320 || b.getHeight() != 160) return false;
        }
        return true;
    }

    /** The menu's entries: the rows of the column in the left menu's scroll view. */
    private static List<LeftMenuItemView> entries(MainActivity activity) {
        View menu = activity.getSupportFragmentManager().findFragmentById(R.id.left_menu).getView();
        // The scroll view's single child is the column of rows.
        ViewGroup column = (ViewGroup) find(menu, ScrollView.class).getChildAt(0);
        List<LeftMenuItemView> out = new ArrayList<>();
        // Every row is cast, so the column must hold only LeftMenuItemView children.
        for (int i = 0; i < column.getChildCount(); i++) out.add((LeftMenuItemView) column.getChildAt(i));
        return out;
    }

    private static LeftMenuItemView entry(MainActivity activity, String name) {
        // The entry's texts must contain the name as a whole element. The first match wins, and no
        // match fails the test with the name.
        for (LeftMenuItemView item : entries(activity)) if (texts(item).contains(name)) return item;
        throw new AssertionError("no menu entry " + name);
    }

    /** The entries drawn lit: the row's root (child 0) is activated. */
    private static List<String> litEntries(MainActivity activity) {
        List<String> lit = new ArrayList<>();
        // A row's label is taken as its first text.
        for (LeftMenuItemView item : entries(activity)) if (item.getChildAt(0).isActivated()) lit.add(texts(item).get(0));
        return lit;
    }

    private static FrgAbout push(MainActivity activity) {
        FrgAbout fragment = new FrgAbout();
        activity.pushFragment(fragment, true);
        // Idling lets the pushed fragment's transaction commit before the caller checks the stack.
        idle();
        return fragment;
    }

    /** Clicks the entry and returns the Intent it started, after those started before it. */
    private static Intent clickOutside(MainActivity activity, String name, String action) {
        while (shadowOf(activity).getNextStartedActivity() != null) idle();
        entry(activity, name).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The action is checked here, so callers need to check only the data and extras.
        assertEquals(action, intent.getAction());
        return intent;
    }

    private static List<Integer> ids(RecyclerView grid) {
        ImageGridAdapter adapter = (ImageGridAdapter) grid.getAdapter();
        List<Integer> ids = new ArrayList<>();
        // Ids are read from the adapter rather than from the child views, so rows that are not
        // laid out still count.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }
}
