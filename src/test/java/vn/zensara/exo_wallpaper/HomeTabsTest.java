package vn.zensara.exo_wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;
import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.activities.base.BaseStackViewActivity.MenuType;
import vn.zensara.exo_wallpaper.adapters.ImageGridAdapter;
import vn.zensara.exo_wallpaper.apis.ApiGetAllImages;
import vn.zensara.exo_wallpaper.apis.ApiGetNewestImages;
import vn.zensara.exo_wallpaper.fragments.FrgCategories;
import vn.zensara.exo_wallpaper.fragments.FrgHome;
import vn.zensara.exo_wallpaper.fragments.FrgTabAll;
import vn.zensara.exo_wallpaper.fragments.FrgTabNew;
import vn.zensara.exo_wallpaper.fragments.FrgTabRandom;
import vn.zensara.exo_wallpaper.fragments.FrgTabRating;
import vn.zensara.exo_wallpaper.models.MImage;
import vn.zensara.exo_wallpaper.utils.RealmUtils;
import vn.zensara.exo_wallpaper.utils.SavedStore;
import vn.zensara.exo_wallpaper.views.EmptyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3 and 4 (whose test also takes BaseApiCalling's BOTH: cache, then server, the server's list
 * saved for later), with the rules of the tabs' saved lists and of BaseTabVM's empty view.
 */
public class HomeTabsTest extends AppHost {
    // The images of app 4 in stubs/server/data.tsv, newest first and top-rated first.
    private static final List<Integer> NEWEST = Arrays.asList(10, 7, 4, 5, 9, 2, 12, 11, 1, 8, 6, 3);
    private static final List<Integer> TOP_RATED = Arrays.asList(3, 10, 5, 1, 8, 7, 12, 2, 11, 6, 4, 9);
    private static final List<Integer> ALL = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
    private static final Class<?>[] TABS = {FrgTabNew.class, FrgTabRating.class, FrgTabRandom.class, FrgTabAll.class};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private NetworkInfo network;

    @Test
    public void eachTabHoldsTheServersImagesOfItsType() throws Exception {
        server.stop();
        MainActivity activity = launch();
        List<Fragment> tabs = tabs(activity);
        for (Fragment tab : tabs) {
            // nothing came: the spinner stays, without the empty view
            assertNotNull(find(tab.getView(), ProgressBar.class));
            assertNull(find(tab.getView(), EmptyView.class));
            assertEquals(0, grid(tab).getAdapter().getItemCount());
        }

        startServer(StubServer.DATA_FILE);
        for (Fragment tab : tabs) pull(tab);
        waitUntil("the four grids", () -> tabs.stream().allMatch(t -> ids(t).size() == 12));
        assertEquals(NEWEST, ids(tabs.get(0)));
        assertEquals(TOP_RATED, ids(tabs.get(1)));
        assertEquals(new HashSet<>(ALL), new HashSet<>(ids(tabs.get(2))));
        assertEquals(new HashSet<>(ALL), new HashSet<>(ids(tabs.get(3))));
        for (Fragment tab : tabs) assertNull(find(tab.getView(), ProgressBar.class));

        // the Rating tab's cells show their rate, the others' do not
        RecyclerView rating = grid(tabs.get(1));
        waitUntil("the rating cells", () -> rating.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            String rate = texts(rating.findViewHolderForAdapterPosition(i).itemView).get(0);
            assertEquals(Arrays.asList("4.8", "4.6", "4.5").get(i), rate);
        }
        RecyclerView newest = grid(tabs.get(0));
        waitUntil("the new cells", () -> newest.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0, texts(newest.findViewHolderForAdapterPosition(0).itemView).size());
    }

    @Test
    public void offlineTabsShowWhatWasSavedAndTheCache() throws Exception {
        MainActivity first = launch();
        List<Fragment> online = tabs(first);
        waitUntil("the four grids", () -> online.stream().allMatch(t -> ids(t).size() == 12));
        List<List<Integer>> shown = new ArrayList<>();
        for (Fragment tab : online) shown.add(ids(tab));
        waitUntil("the saved lists",
                () -> saved("PREFS_IMAGE_NEW") && saved("PREFS_IMAGE_RATING") && saved("PREFS_IMAGE_RANDOM"));
        Fragment categories = openCategories(first);
        waitUntil("the categories", () -> grid(categories).getAdapter().getItemCount() == 3);

        // No connection and no server
        setOnline(false);
        server.stop();
        MainActivity offline = launch();
        List<Fragment> tabs = tabs(offline);
        waitUntil("the offline grids", () -> tabs.stream().noneMatch(t -> ids(t).isEmpty()));
        for (int i = 0; i < 3; i++) assertEquals(shown.get(i), ids(tabs.get(i)));
        // All shows Realm's cache (the lists saved while online), ordered by id from the highest
        List<Integer> cached = new ArrayList<>(ALL);
        Collections.reverse(cached);
        assertEquals(cached, ids(tabs.get(3)));
        // then the server's list, in its own order
        startServer(StubServer.DATA_FILE);
        List<List<Integer>> lists = new ArrayList<>();
        Fragment all = tabs.get(3);
        grid(all).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lists.add(ids(all));
            }
        });
        pull(all);
        waitUntil("the server's list", () -> lists.contains(ALL));

        // the categories screen, without the server again
        server.stop();
        Fragment cachedCategories = openCategories(offline);
        List<String> names = Arrays.asList("Abstract", "City", "Nature");
        waitUntil("the cached categories", () -> texts(grid(cachedCategories)).equals(names));
    }

    @Test
    public void answersThatComeAfterTheTabWentAway() {
        List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // released (the tab destroyed) before the server answers: its list is still cached
            ApiGetAllImages all = new ApiGetAllImages();
            all.execute(null);
            all.release();
            waitUntil("the server's list in the cache",
                    () -> RealmUtils.findAllAsync(MImage.class, null).blockingFirst().size() == ALL.size());
            // and offline, the saved list read after the release goes nowhere
            setOnline(false);
            ApiGetNewestImages newest = new ApiGetNewestImages();
            newest.execute(null);
            newest.release();
            long end = System.currentTimeMillis() + 500;
            waitUntil("the saved list read", () -> System.currentTimeMillis() > end);
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void emptyListsAndTheEmptyView() throws Exception {
        // a server with nothing at all
        Path noImages = tmp.newFile().toPath();
        startServer(noImages);
        Fragment tab = tabs(launch()).get(0);
        waitUntil("the empty view", () -> find(tab.getView(), EmptyView.class) != null);
        assertNull(find(tab.getView(), ProgressBar.class));
        assertTrue(texts(tab.getView()).contains(tab.getString(R.string.it_is_empty_in_here)));

        // offline with nothing saved: an empty list keeps the spinner, which hides the empty view
        setOnline(false);
        pull(tab);
        assertNotNull(find(tab.getView(), ProgressBar.class));
        assertNull(find(tab.getView(), EmptyView.class));

        setOnline(true);
        startServer(StubServer.DATA_FILE);
        pull(tab);
        assertEquals(NEWEST, ids(tab));
        waitUntil("the saved list", () -> saved("PREFS_IMAGE_NEW"));

        // an empty answer that lands after the connection went: "no connection", and nothing saved
        startServer(noImages);
        pull(tab, () -> setOnline(false));
        assertEquals(0, ids(tab).size());
        assertNull(find(tab.getView(), ProgressBar.class));
        String noConnection = tab.getString(R.string.unable_connect_to_internet);
        assertTrue(texts(find(tab.getView(), EmptyView.class)).contains(noConnection));

        pull(tab);
        assertEquals(NEWEST, ids(tab));
    }

    private static List<Fragment> tabs(MainActivity activity) {
        List<Fragment> created = ((FrgHome) activity.getCurrentFragment()).getChildFragmentManager().getFragments();
        List<Fragment> tabs = new ArrayList<>();
        for (Class<?> type : TABS) {
            for (Fragment f : created) if (type.isInstance(f)) tabs.add(f);
        }
        assertEquals(4, tabs.size());
        return tabs;
    }

    private static Fragment openCategories(MainActivity activity) {
        activity.switchLeftMenu(MenuType.CATEGORIES);
        waitUntil("the categories screen", () -> activity.getCurrentFragment() instanceof FrgCategories);
        return activity.getCurrentFragment();
    }

    private static RecyclerView grid(Fragment tab) {
        return find(tab.getView(), RecyclerView.class);
    }

    private static List<Integer> ids(Fragment tab) {
        ImageGridAdapter adapter = (ImageGridAdapter) grid(tab).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }

    private static boolean saved(String key) {
        return !SavedStore.getString(key, "").isEmpty();
    }

    /** Robolectric's default network while online, none while offline. */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    private static void pull(Fragment tab) throws Exception {
        pull(tab, () -> { });
    }

    /**
     * Pull-to-refresh as the gesture ends it: the layout refreshes and calls the listener the
     * binding gave it (kept private by the library). Waits until the model stops the refreshing, as
     * it does with each list it shows; the step runs right after the request went out.
     */
    private static void pull(Fragment tab, Runnable step) throws Exception {
        SwipeRefreshLayout layout = find(tab.getView(), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        step.run();
        waitUntil("the refreshed list", () -> !layout.isRefreshing());
    }
}
