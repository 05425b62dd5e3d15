/*
 * Circular reveal and exit animations for a view, each paired with a background colour fade that
 * uses the same duration. Both read the circle's centre and size from a RevealAnimationSetting,
 * which is Parcelable so it can be written to and read from a Parcel. Below Lollipop no reveal is
 * run, and the exit calls its listener at once. The reveal waits for the view's next layout so the
 * view has a size before the animation starts, while the exit starts immediately.
 */
package vn.zensara.exo_wallpaper.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class AnimationUtils {
    /**
     * Does nothing below Lollipop: no listener is added and the colour does not change. The work
     * is deferred to the next layout change because createCircularReveal needs a laid-out view.
     */
    public static void registerCircularRevealAnimation(final Context context, final View view, final RevealAnimationSetting revealSettings, final int startColor, final int endColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                    // Removing the listener first makes the reveal run once and not on every later
                    // relayout.
                    v.removeOnLayoutChangeListener(this);

                    int cx = revealSettings.getCenterX();
                    int cy = revealSettings.getCenterY();
                    int width = revealSettings.getWidth();
                    int height = revealSettings.getHeight();

                    //Simply use the diagonal of the view
                    float finalRadius = (float) Math.sqrt(width * width + height * height);

                    // The system's long animation time drives both the reveal and the colour fade,
                    // so the two end together.
                    int duration = context.getResources().getInteger(android.R.integer.config_longAnimTime);

                    Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, finalRadius).setDuration(duration);
                    anim.setInterpolator(new FastOutSlowInInterpolator());
                    anim.start();

                    // view is the view the listener was added to, so the fade runs on the same
                    // view as the reveal.
                    startColorAnimation(view, startColor, endColor, duration);
                }
            });
        }
    }

    /**
     * ArgbEvaluator blends each colour channel separately. Without it, the two ints would be
     * interpolated as plain numbers and pass through unrelated colours.
     */
    public static void startColorAnimation(View view, int startColor, int endColor, int duration) {
        ValueAnimator colorAnimation = new ValueAnimator();
        colorAnimation.setIntValues(startColor, endColor);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value is a boxed Integer ARGB colour produced by the evaluator.
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });

        colorAnimation.setDuration(duration);
        colorAnimation.start();
    }

    /**
     * Reverses the reveal: the circle shrinks from the diagonal to 0 around the same centre, and
     * the listener is called when it ends. It starts at once with no layout wait, so the view must
     * already have its size. The listener is called without a null check on both paths.
     */
    public static void startCircularExitAnimation(Context context, final View view, final RevealAnimationSetting revealSettings, final int startColor, final int endColor, final Dismissible.OnDismissedListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = revealSettings.getCenterX();
            int cy = revealSettings.getCenterY();
            int width = revealSettings.getWidth();
            int height = revealSettings.getHeight();

            //Simply use the diagonal of the view
            float initialRadius = (float) Math.sqrt(width * width + height * height);

            int duration = context.getResources().getInteger(android.R.integer.config_longAnimTime);

            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, 0).setDuration(duration);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Called only when the animation ends, so the caller's dismissal waits until
                    // the circle has closed.
                    listener.onDismissed();
                }
            });

            anim.start();

            AnimationUtils.startColorAnimation(view, startColor, endColor, duration);
        } else {
            listener.onDismissed();
        }
    }

    /**
     * Holds only the nested listener type.
     */
    public interface Dismissible {
        interface OnDismissedListener {
            void onDismissed();
        }
    }

    public static class RevealAnimationSetting implements Parcelable {
        private int centerX;
        private int centerY;
        private int width;
        private int height;

        /**
         * Reads in the same order writeToParcel writes: centerX, centerY, width, height. Changing
         * one order without the other mixes up the fields.
         */
        protected RevealAnimationSetting(Parcel in) {
            centerX = in.readInt();
            centerY = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(centerX);
            dest.writeInt(centerY);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RevealAnimationSetting> CREATOR = new Creator<RevealAnimationSetting>() {
            @Override
            public RevealAnimationSetting createFromParcel(Parcel in) {
                return new RevealAnimationSetting(in);
            }

            @Override
            public RevealAnimationSetting[] newArray(int size) {
                return new RevealAnimationSetting[size];
            }
        };

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setCenterX(int centerX) {
            this.centerX = centerX;
        }

        public void setCenterY(int centerY) {
            this.centerY = centerY;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public RevealAnimationSetting(int centerX, int centerY, int width, int height) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
        }

        /**
         * Static factory that does the same thing as the public constructor.
         */
        public static RevealAnimationSetting with(int centerX, int centerY, int width, int height) {
            return new RevealAnimationSetting(centerX, centerY, width, height);
        }
    }
}
