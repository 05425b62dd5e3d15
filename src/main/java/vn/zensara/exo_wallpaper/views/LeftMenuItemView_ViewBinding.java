/*
 * Wires LeftMenuItemView's icon, label and count fields to the views with ids iv_icon, tv_name and
 * tv_number, and clears them on unbind. Field names differ from ids here, for example tvText is
 * bound to tv_name, so the id and not the field name decides which view is used.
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

public class LeftMenuItemView_ViewBinding implements Unbinder {
  private LeftMenuItemView target;

  @UiThread
  public LeftMenuItemView_ViewBinding(LeftMenuItemView target) {
    this(target, target);
  }

  @UiThread
  public LeftMenuItemView_ViewBinding(LeftMenuItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the source or the view has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvText'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftMenuItemView target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null. After that,
    // all three fields read null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
    target.tvNumber = null;
  }
}
