package vn.zensara.exo_wallpaper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.Callable;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.models.Optional;

/**
 * Resource and view helpers over the application context, so callers need no Context of their own.
 */
public class ViewUtils {
    private static final int TRANSITION_DURATION = 300;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Context context() {
        return MainApplication.application();
    }

    public static String getString(int id, Object... args) {
        // Without args the string is not run through String.format, so a literal % stays as is.
        return args.length == 0 ? context().getString(id) : context().getString(id, args);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(context(), id);
    }

    public static int getDimen(int id) {
        return context().getResources().getDimensionPixelSize(id);
    }

    public static int getInteger(int id) {
        return context().getResources().getInteger(id);
    }

    public static String getQuantityString(int id, int quantity, Object... args) {
        return context().getResources().getQuantityString(id, quantity, args);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * context().getResources().getDisplayMetrics().density);
    }

    /**
     * Inflates with the parent's context, so the activity's theme and font wrapper apply.
     */
    public static View inflate(int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attach);
    }

    /**
     * For custom views: their layout goes inside them, then ButterKnife fills their @BindView
     * fields through the view's *_ViewBinding class.
     */
    public static void bindView(int layout, ViewGroup viewGroup, boolean attach) {
        inflate(layout, viewGroup, attach);
        ButterKnife.bind(viewGroup);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void showToast(int stringId, int duration) {
        Toast.makeText(context(), stringId, duration).show();
    }

    /**
     * Keeps a button from being tapped twice while its action starts; the fade shows it is off.
     */
    public static void disableViewWithTransparentTemporarily(final View view, long millis) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
        postDelay(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                view.setAlpha(1f);
            }
        }, millis);
    }

    public static void loadImageUrl(String url, ImageView imageView, int placeholder) {
        Picasso.with(context()).load(url).placeholder(placeholder).into(imageView);
    }

    /**
     * centerCrop keeps the aspect ratio that resize alone would distort.
     */
    public static void loadImageFromLocal(String path, ImageView imageView, int placeholder, int width, int height) {
        Picasso.with(context()).load(new File(path)).placeholder(placeholder).resize(width, height).centerCrop().into(imageView);
    }

    public static void loadImageFromLocal(String path, ImageView imageView, Callback callback) {
        Picasso.with(context()).load(new File(path)).into(imageView, callback);
    }

    public static Observable<Optional<Bitmap>> getBitmapFromUrl(final String url) {
        return getBitmap(new Callable<RequestCreator>() {
            @Override
            public RequestCreator call() {
                return Picasso.with(context()).load(url);
            }
        });
    }

    /**
     * NetworkPolicy.OFFLINE reads only Picasso's caches, so a miss comes back at once as empty.
     */
    public static Observable<Optional<Bitmap>> getBitmapFromUrl(final String url, final NetworkPolicy policy) {
        return getBitmap(new Callable<RequestCreator>() {
            @Override
            public RequestCreator call() {
                return Picasso.with(context()).load(url).networkPolicy(policy);
            }
        });
    }

    public static Observable<Optional<Bitmap>> getBitmapFromLocal(final String path) {
        return getBitmap(new Callable<RequestCreator>() {
            @Override
            public RequestCreator call() {
                return Picasso.with(context()).load(new File(path));
            }
        });
    }

    /**
     * Picasso's get() blocks and refuses the main thread, so this runs on the subscriber's
     * scheduler. Any failure, a bad path included, gives an empty Optional rather than an error,
     * so callers can fall back to another source.
     */
    private static Observable<Optional<Bitmap>> getBitmap(final Callable<RequestCreator> request) {
        return Observable.fromCallable(new Callable<Optional<Bitmap>>() {
            @Override
            public Optional<Bitmap> call() {
                try {
                    return new Optional<>(request.call().get());
                } catch (Exception e) {
                    return new Optional<>(null);
                }
            }
        });
    }

    public static void loadBitmapUsingTransition(ImageView imageView, Bitmap from, Bitmap to) {
        loadBitmapUsingTransition(imageView, new BitmapDrawable(context().getResources(), from), to);
    }

    /**
     * Cross-fades from what is shown to the new bitmap instead of swapping it abruptly.
     */
    public static void loadBitmapUsingTransition(ImageView imageView, Drawable from, Bitmap to) {
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                from, new BitmapDrawable(context().getResources(), to)});
        // Without cross-fade the first layer stays drawn under the second.
        transition.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transition);
        transition.startTransition(TRANSITION_DURATION);
    }
}
