/*
 * Connects AboutItemView's three @BindView fields to the child views with matching ids, and later
 * clears them under ButterKnife's Unbinder contract. The one-argument constructor uses the target
 * view itself as the search root, and unbind may run only once.
 */
package vn.zensara.exo_wallpaper.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.zensara.exo_wallpaper.R;

public class AboutItemView_ViewBinding implements Unbinder {
  private AboutItemView target;

  @UiThread
  public AboutItemView_ViewBinding(AboutItemView target) {
    this(target, target);
  }

  @UiThread
  public AboutItemView_ViewBinding(AboutItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source has no view with that id, or if the view has
    // another type. Binding therefore fails at once instead of leaving a null field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutItemView target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
