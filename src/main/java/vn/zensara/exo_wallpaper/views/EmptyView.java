/*
 * A placeholder panel that shows an icon and two messages for an empty list or a lost connection.
 * Construction sets up the child views, then reads ev_mode, using EmptyMode.EMPTY when that
 * attribute is absent. The mode can change later from code or through the mode binding adapter,
 * and each recognised mode overwrites all three views.
 */
package vn.zensara.exo_wallpaper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class EmptyView extends FrameLayout {

  @BindView(R.id.iv_icon) ImageView ivIcon;
  @BindView(R.id.tv_1) TextView tv1;
  @BindView(R.id.tv_2) TextView tv2;

  public EmptyView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    ViewUtils.bindView(R.layout.view_empty, this, true);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);

      // Any attribute set at all means a mode is applied, EMPTY by default. A view built in code
      // with no attributes keeps the layout's own content until applyMode is called.
      applyMode(a.getInt(R.styleable.EmptyView_ev_mode, EmptyMode.EMPTY));

      a.recycle();
    }
  }

  public void applyMode(@EmptyMode int mode) {
    switch (mode) {
      case EmptyMode.EMPTY:
        ivIcon.setImageResource(R.drawable.ic_empty_box_open);
        tv1.setText(R.string.oops);
        tv2.setText(R.string.it_is_empty_in_here);
        break;
      // Both modes share the same heading and differ only in icon and second line.
      case EmptyMode.NO_CONNECTION:
        ivIcon.setImageResource(R.drawable.ic_sad_face);
        tv1.setText(R.string.oops);
        tv2.setText(R.string.unable_connect_to_internet);
        break;
    }
  }

  @BindingAdapter("mode")
  public static void applyMode(EmptyView view, int mode) {
    view.applyMode(mode);
  }

  /**
   * Constants used by applyMode. An ev_mode value read from XML must equal 1 or 2 to select a
   * case.
   */
  public @interface EmptyMode {
    int EMPTY = 1;
    int NO_CONNECTION = 2;
  }
}
