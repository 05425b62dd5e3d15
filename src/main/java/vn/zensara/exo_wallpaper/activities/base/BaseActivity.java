package vn.zensara.exo_wallpaper.activities.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is what applies the app font (set up in MainApplication) to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setBackgroundDecorView(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }
}
