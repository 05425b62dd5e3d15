/*
 * Shows the splash layout for two seconds, then closes itself and opens MainActivity with a fade
 * transition.
 */
package vn.zensara.exo_wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.activities.base.BaseActivity;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        // Calling finish removes the splash, so pressing back in MainActivity does not return to
        // it.
        ViewUtils.postDelay(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 2000L);
    }
}
