/*
 * Sets and clears ExWaveLoadingView's single waveLoadingView field. The constructor looks the view
 * up by id under the source, which is the target itself by default, and throws if it is missing or
 * not a WaveLoadingView. unbind nulls the field and refuses a second call.
 */
package vn.zensara.exo_wallpaper.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.itangqi.waveloadingview.WaveLoadingView;

import vn.zensara.exo_wallpaper.R;

public class ExWaveLoadingView_ViewBinding implements Unbinder {
  private ExWaveLoadingView target;

  @UiThread
  public ExWaveLoadingView_ViewBinding(ExWaveLoadingView target) {
    this(target, target);
  }

  @UiThread
  public ExWaveLoadingView_ViewBinding(ExWaveLoadingView target, View source) {
    this.target = target;

    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExWaveLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLoadingView = null;
  }
}
