/*
 * Sets up process-wide services when the app starts and gives static access to the running
 * Application and its main screen. onCreate stores the instance, opens the Realm database under a
 * fixed file name, installs a disk-cached Picasso singleton, configures PRDownloader and its
 * target folder, then sets the default Calligraphy font. attachBaseContext wraps the base context
 * so that font is applied. The main activity registers itself through setActivity so other code
 * can reach it via activity().
 */
package vn.zensara.exo_wallpaper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import vn.zensara.exo_wallpaper.activities.MainActivity;
import vn.zensara.exo_wallpaper.utils.Constant;

public class MainApplication extends Application {

    /**
     * Null until onCreate runs; both application() and activity() depend on it being set.
     */
    private static MainApplication application;
    /**
     * Set only by setActivity, so activity() returns null until the main screen has registered
     * itself.
     */
    private MainActivity activity;

    public static MainApplication application() {
        return application;
    }

    public static MainActivity activity() {
        return application().activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step, so application() works from this point on.
        application = this;

        // init realm object
        Realm.init(this);
        // default database config
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("myrealm.realm").build());
        // init Picasso setting
        initPicasso();
        // init download library
        initDownloader();

        initFonts();
    }

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_regular))
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        // Runs after the base context is attached, because MultiDex.install needs that context.
        MultiDex.install(this);
    }

    /**
     * init download library
     */
    private void initDownloader() {
        // Both timeouts are 30,000 ms, that is 30 seconds.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();

        PRDownloader.initialize(getApplicationContext(), config);

        // Creates the download folder and any missing parents right after the downloader is
        // initialised.
        File file = new File(Constant.DEFAULT_DOWNLOAD_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * init Picasso library
     */
    private void initPicasso() {
        // set cache folder
        File httpCacheDirectory = new File(getCacheDir(), "picasso-cache");
        // create cache 1 GB
        Cache okHttpCache = new Cache(httpCacheDirectory, 1024 * 1024 * 1024);
        // new OkHttpClient with cache setting
        OkHttpClient.Builder cacheClient = new OkHttpClient.Builder()
                .cache(okHttpCache);
        // create picasso object
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.downloader(new OkHttp3Downloader(cacheClient.build()));
        Picasso built = builder.build();
        try {
            // Picasso allows its singleton to be set only once and throws if one already exists;
            // the exception is printed and the existing instance stays in use.
            Picasso.setSingletonInstance(built);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }
}
