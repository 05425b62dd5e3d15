/*
 * A Toolbar that applies a fixed look in every constructor: a dark primary background, a white
 * title in the ToolbarTextTitle style, and a normal start margin for the title. From Lollipop on
 * it also gets a 5 dp elevation. init runs after the superclass constructor has read the XML, so
 * these values override any matching attributes.
 */
package vn.zensara.exo_wallpaper.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class ExToolbar extends Toolbar {
  public ExToolbar(Context context) {
    super(context);
    init();
  }

  public ExToolbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ExToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setBackgroundResource(R.color.colorPrimaryDark);
    setTitleTextColor(Color.WHITE);
    setTitleTextAppearance(getContext(), R.style.ToolbarTextTitle);
    setTitleMarginStart(ViewUtils.getDimen(R.dimen.margin_normal));
    // setElevation exists only from API 21, so older devices skip it and get no shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setElevation(ViewUtils.dp2px(5));
    }
  }
}
