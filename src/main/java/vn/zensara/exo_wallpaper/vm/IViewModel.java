/*
 * Contract that lets a host inflate a layout, bind the model and forward configuration changes.
 */
package vn.zensara.exo_wallpaper.vm;

import android.content.res.Configuration;
import android.support.annotation.LayoutRes;

public interface IViewModel {
    @LayoutRes
    int getLayoutResId();

    int getVariableId();

    void onConfigurationChanged(Configuration newConfig);
}
