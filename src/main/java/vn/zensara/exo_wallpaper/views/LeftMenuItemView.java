/*
 * A side-menu entry with a label, an icon and a count badge. Construction sets up the three child
 * views and applies the optional lmiv_text and lmiv_icon attributes. After that, the activated
 * state and the count come from direct calls or from the activated and number binding adapters.
 * Activation tints the icon orange or gray and passes the state on to the label and to the first
 * child.
 */
package vn.zensara.exo_wallpaper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class LeftMenuItemView extends FrameLayout {

  @BindView(R.id.tv_name) TextView tvText;
  @BindView(R.id.iv_icon) ImageView ivIcon;
  @BindView(R.id.tv_number) TextView tvNumber;

  public LeftMenuItemView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public LeftMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public LeftMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    ViewUtils.bindView(R.layout.view_left_menu_item, this, true);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LeftMenuItemView);

      // A missing or empty text keeps the layout's default.
      String text = a.getString(R.styleable.LeftMenuItemView_lmiv_text);
      Drawable icon = a.getDrawable(R.styleable.LeftMenuItemView_lmiv_icon);
      if (!TextUtils.isEmpty(text)) {
        tvText.setText(text);
      }
      if (icon != null) {
        ivIcon.setImageDrawable(icon);
      }

      a.recycle();
    }
  }

  /**
   * super is not called, so only the label, the icon tint and the first child change. This view's
   * own isActivated() keeps its earlier value.
   */
  @Override
  public void setActivated(boolean activated) {
    tvText.setActivated(activated);
    ivIcon.setColorFilter(ViewUtils.getColor(activated ? R.color.orange : R.color.gray));
    // getChildAt(0) returns null when there are no children, so this relies on init having already
    // attached the layout.
    getChildAt(0).setActivated(activated);
  }

  public void setNumber(int value) {
    // Zero or a negative count hides the badge: 0 gives GONE, while 3 shows "3". The text is set
    // in both cases, so it is already current when the badge reappears.
    tvNumber.setVisibility(value > 0 ? VISIBLE : GONE);
    tvNumber.setText(String.valueOf(value));
  }

  @BindingAdapter("activated")
  public static void setActivated(LeftMenuItemView view, boolean activated) {
    view.setActivated(activated);
  }

  @BindingAdapter("number")
  public static void setNumber(LeftMenuItemView view, int number) {
    view.setNumber(number);
  }
}
