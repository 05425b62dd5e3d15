/*
 * A wave progress overlay shown while a high-resolution image loads. show fills the wave to 90
 * with a loading caption and makes the view visible at once. hide empties the wave and clears the
 * caption, then sets the view to GONE one second later through goneRunnable. The show binding
 * adapter maps a boolean onto these two calls, so a quick false followed by true keeps the overlay
 * up.
 */
package vn.zensara.exo_wallpaper.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;

import me.itangqi.waveloadingview.WaveLoadingView;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class ExWaveLoadingView extends FrameLayout {

  @BindView(R.id.waveLoadingView) WaveLoadingView waveLoadingView;

  /**
   * Kept in a field so that show can cancel this same pending hide with removeCallbacks.
   */
  private final Runnable goneRunnable = new Runnable() {
    @Override
    public void run() {
      setVisibility(GONE);
    }
  };

  public ExWaveLoadingView(@NonNull Context context) {
    super(context);
    init();
  }

  public ExWaveLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ExWaveLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    ViewUtils.bindView(R.layout.view_ex_wave_loading, this, true);
  }

  public void show() {
    // A hide still pending would take the view away from this load
    removeCallbacks(goneRunnable);
    // The wave is held at a fixed 90 and does not follow real progress, so it reads as busy until
    // hide is called.
    waveLoadingView.setProgressValue(90);
    waveLoadingView.setCenterTitle(ViewUtils.getString(R.string.loading_hi_res_image));
    setVisibility(VISIBLE);
  }

  public void hide() {
    waveLoadingView.setProgressValue(0);
    waveLoadingView.setCenterTitle("");
    // The emptied wave stays on screen for one second before becoming GONE. Calling hide twice
    // posts two runnables, and the next show removes both.
    postDelayed(goneRunnable, 1000);
  }

  @BindingAdapter("show")
  public static void showHideWaveLoading(ExWaveLoadingView view, boolean show) {
    if (show) {
      view.show();
    } else {
      view.hide();
    }
  }
}
