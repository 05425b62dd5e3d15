/*
 * Drives the app under Robolectric through its start: the splash hand-over to MainActivity and its
 * permission request, the version check against the server's version rows, and the rate-the-app
 * prompt that MainActivity.finish shows on a counted exit. Tests that need other version data
 * write a copy of the server's data file with dataWithVersions and start the server on it.
 * checkVersion then polls until the check's callback has delivered a status. waitForDialog polls
 * for a dialog fragment by its tag, and clearStarted empties the recorded started Intents so that
 * an assertion sees only the Intent a button started.
 */
package vn.zensara.exo_wallpaper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.activities.SplashActivity;
import vn.zensara.exo_wallpaper.fragments.FrgHome;
import vn.zensara.exo_wallpaper.others.CheckingAppVersion;
import vn.zensara.exo_wallpaper.others.CheckingAppVersion.VersionStatus;
import vn.zensara.exo_wallpaper.utils.SavedStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 17, with the rules of the version list and of MainActivity.finish's count. */
public class StartTest extends AppHost {
    private static final String PACKAGE = "vn.zensara.exo_wallpaper";
    /**
     * The market URI that both the update offer and the rating prompt must open.
     */
    private static final String STORE_PAGE = "market://details?id=" + PACKAGE;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void splashHandsOverToHomeThatAsksPermissions() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 1900 ms the splash has neither finished nor started anything, and 100 ms later it has
        // done both, so its hand-over falls after 1900 ms and no later than 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the very Intent the splash started, so the test follows the
        // real hand-over.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        try {
            idle();
            assertTrue(main.get().getCurrentFragment() instanceof FrgHome);
            List<String> tabs = Arrays.asList("New", "Rating", "Random", "All");
            assertTrue(texts(main.get().getWindow().getDecorView()).containsAll(tabs));
            // List equality makes both the set and the order of the three requested permissions
            // part of the check.
            assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_WALLPAPER),
                    Arrays.asList(shadowOf(main.get()).getLastRequestedPermission().requestedPermissions));
        } finally {
            // Both controllers are torn down even when an assertion fails.
            main.pause().stop().destroy();
            splash.pause().stop().destroy();
        }
    }

    @Test
    public void higherVersionCodeOffersTheUpdate() throws Exception {
        // Code 2 is above the installed code 1 noted in versionListCases, so launching must show
        // the update message.
        startServer(dataWithVersions(PACKAGE + "\t2"));
        MainActivity activity = launch();
        AlertDialog dialog = waitForDialog(activity, "MessageDialog");
        assertEquals(activity.getString(R.string.message_new_version_app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        clearStarted(activity);
        // The positive button must start an ACTION_VIEW Intent on the store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void versionListCases() throws Exception {
        // listed code equal to the installed one (1); the name matches without regard to case
        assertEquals(VersionStatus.NEWEST, checkVersion("com.example.notes\t12", "VN.Zensara.Exo_Wallpaper\t1"));
        // this package not listed at all
        assertEquals(VersionStatus.OLDER, checkVersion("com.example.notes\t12"));
        // A version code that is not a number gives NONE, not OLDER.
        assertEquals(VersionStatus.NONE, checkVersion(PACKAGE + "\tv2"));
        // no rows: the body is one blank line, a row without "="
        assertEquals(VersionStatus.NONE, checkVersion());
    }

    @Test
    public void sixthExitAsksToRateTheApp() {
        // Robolectric's back on the root finishes in its shadow without calling finish(), so each
        // exit calls finish() as the framework does when the user leaves.
        for (int exit = 1; exit <= 5; exit++) {
            MainActivity activity = launch();
            // Each of the first five exits closes at once and shows no rating prompt.
            activity.finish();
            assertTrue(activity.isFinishing());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("YesNoQuestionDialog"));
        }

        MainActivity sixth = launch();
        // The sixth exit is held back: the activity stays open while the prompt shows.
        sixth.finish();
        AlertDialog prompt = waitForDialog(sixth, "YesNoQuestionDialog");
        assertFalse(sixth.isFinishing());
        assertEquals(sixth.getString(R.string.message_take_moment_to_rate_app),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        clearStarted(sixth);
        // Yes opens the same store page as the update offer.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE_PAGE, shadowOf(sixth).getNextStartedActivity().getDataString());

        // After Yes the count is -1, and with -1 the next finish closes at once without asking
        // again.
        assertEquals(-1, SavedStore.getInt("PREFS_APP_RATING", 0));
        sixth.finish();
        assertTrue(sixth.isFinishing());
    }

    @Test
    public void noOnThePromptStartsTheCountAgain() {
        // job 17's test takes the other branches: below 5 counts, 5 asks, -1 closes at once
        MainActivity activity = launch();
        // Setting the count to 5 directly stands for five earlier exits, so this finish asks
        // straight away.
        SavedStore.saveInt("PREFS_APP_RATING", 5);
        activity.finish();
        waitForDialog(activity, "YesNoQuestionDialog").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // No keeps the activity open and resets the count to 0; the next finish then closes it and
        // counts that exit, giving 1.
        assertFalse(activity.isFinishing());
        assertEquals(0, SavedStore.getInt("PREFS_APP_RATING", 0));
        activity.finish();
        assertTrue(activity.isFinishing());
        assertEquals(1, SavedStore.getInt("PREFS_APP_RATING", 0));
    }

    private VersionStatus checkVersion(String... rows) throws Exception {
        // The AtomicReference carries the status out of the callback, whichever thread it runs on,
        // and waitUntil polls it until set.
        startServer(dataWithVersions(rows));
        AtomicReference<VersionStatus> status = new AtomicReference<>();
        CheckingAppVersion.checkAppVersion(status::set);
        waitUntil("the version check", () -> status.get() != null);
        return status.get();
    }

    /** The default data with its version rows replaced by these "packageName\tversionCode" rows. */
    private Path dataWithVersions(String... rows) throws Exception {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(StubServer.DATA_FILE)) {
            // Every line starting with "version" is dropped, so with no rows given the copy has no
            // version rows at all; each given row is then appended as one "version\t" line.
            if (!line.startsWith("version")) lines.add(line);
        }
        for (String row : rows) lines.add("version\t" + row);
        // The copy lives in the TemporaryFolder rule's folder, which JUnit deletes after each
        // test.
        Path file = tmp.newFile().toPath();
        Files.write(file, lines);
        return file;
    }

    private static AlertDialog waitForDialog(MainActivity activity, String tag) {
        // Polls until a fragment is attached under the tag; the casts that follow require it to be
        // a DialogFragment holding an AlertDialog, and the dialog must already be showing.
        waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Drops the Intents started so far (the permission request among them). */
    private static void clearStarted(MainActivity activity) {
        // Robolectric's getNextStartedActivity removes the Intent it returns, so calling it until
        // null empties the record.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }
}
