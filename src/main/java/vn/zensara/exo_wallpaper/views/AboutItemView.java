/*
 * A reusable row that shows an icon and two lines of text. The icon and both lines can come from
 * layout attributes at inflation, and the second line can also be set later from data binding.
 * Every constructor runs init, which sets up the child views through ViewUtils.bindView and then
 * applies the optional aiv_icon, aiv_text1 and aiv_text2 attributes. A missing or empty attribute
 * leaves whatever the inflated layout already shows.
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

public class AboutItemView extends FrameLayout {

  @BindView(R.id.iv_icon) ImageView ivIcon;
  @BindView(R.id.tv_1) TextView tv1;
  @BindView(R.id.tv_2) TextView tv2;

  public AboutItemView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public AboutItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public AboutItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Runs before any attribute is read, because the steps below write into ivIcon, tv1 and tv2.
    ViewUtils.bindView(R.layout.view_about_item, this, true);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AboutItemView);
      Drawable src = a.getDrawable(R.styleable.AboutItemView_aiv_icon);
      String text1 = a.getString(R.styleable.AboutItemView_aiv_text1);
      String text2 = a.getString(R.styleable.AboutItemView_aiv_text2);
      // All three values are copied out first, so the TypedArray can be recycled before the views
      // are touched.
      a.recycle();

      if (src != null) ivIcon.setImageDrawable(src);
      if (!TextUtils.isEmpty(text1)) tv1.setText(text1);
      if (!TextUtils.isEmpty(text2)) tv2.setText(text2);
    }
  }

  public void setText2(String value) {
    tv2.setText(value);
  }

  /**
   * Lets layouts set app:text2 with a binding expression. Unlike the attribute path, a null or
   * empty value is passed straight through and blanks the line.
   */
  @BindingAdapter("text2")
  public static void setText2(AboutItemView view, String value) {
    view.setText2(value);
  }
}
