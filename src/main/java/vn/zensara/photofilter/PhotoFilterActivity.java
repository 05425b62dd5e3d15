package vn.zensara.photofilter;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.activities.base.BaseActivity;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

/**
 * Shows an image under a few colour filters and sets the shown one as the wallpaper. The image
 * comes through setOriginalImage, since a full bitmap is too large for the Intent.
 */
public class PhotoFilterActivity extends BaseActivity {
    private static final String TAG = "PhotoFilterActivity";

    /**
     * In the order of the filter row's children in activity_photo_filter; null is the original.
     */
    private static final ColorMatrix[] FILTERS = {null, grey(), sepia(), invert()};

    private static Bitmap originalImage;

    private ImageView ivImage;
    private Bitmap shownImage;

    public static void setOriginalImage(Bitmap bitmap) {
        originalImage = bitmap;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_filter);

        ivImage = findViewById(R.id.iv_image);
        showImage(originalImage);

        ViewGroup filters = findViewById(R.id.layout_filters);
        for (int i = 0; i < filters.getChildCount(); i++) {
            final ColorMatrix filter = FILTERS[i];
            filters.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(filter == null ? originalImage : applyFilter(filter));
                }
            });
        }

        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager.getInstance(PhotoFilterActivity.this).setBitmap(shownImage);
                    ViewUtils.showToast(R.string.set_wallpaper_success, Toast.LENGTH_SHORT);
                } catch (IOException e) {
                    Log.d(TAG, "setBitmap failed", e);
                }
            }
        });
    }

    private void showImage(Bitmap bitmap) {
        shownImage = bitmap;
        ivImage.setImageBitmap(bitmap);
    }

    /**
     * Draws the original onto a new bitmap through the filter, so the original stays as it is for
     * the next filter.
     */
    private static Bitmap applyFilter(ColorMatrix filter) {
        Bitmap result = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(result).drawBitmap(originalImage, 0, 0, paint);
        return result;
    }

    private static ColorMatrix grey() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return matrix;
    }

    /**
     * Grey first, then tinted warm.
     */
    private static ColorMatrix sepia() {
        ColorMatrix matrix = grey();
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.95f, 0.82f, 1f);
        matrix.postConcat(tint);
        return matrix;
    }

    private static ColorMatrix invert() {
        return new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
