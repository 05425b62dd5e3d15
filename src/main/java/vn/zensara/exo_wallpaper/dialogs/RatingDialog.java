package vn.zensara.exo_wallpaper.dialogs;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import vn.zensara.exo_wallpaper.MainApplication;
import vn.zensara.exo_wallpaper.databinding.DialogRatingBinding;
import vn.zensara.exo_wallpaper.models.MImage;

/**
 * Lets the user rate one image. The layout covers the whole screen, so a tap on its background
 * closes the dialog like the close button does.
 */
public class RatingDialog extends DialogFragment {
    public static final String TAG = RatingDialog.class.getSimpleName();

    private MImage image;
    private OnRatingListener onRatingListener;

    public static void show(MImage image, OnRatingListener onRatingListener) {
        RatingDialog dialog = new RatingDialog();
        dialog.image = image;
        dialog.onRatingListener = onRatingListener;
        dialog.show(MainApplication.activity().getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a full-screen translucent window: the layout draws its own card and backdrop.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogRatingBinding binding = DialogRatingBinding.inflate(inflater, container, false);
        binding.setVm(new RatingVM());
        return binding.getRoot();
    }

    public interface OnRatingListener {
        void onRatingSubmitted(MImage image, float rate);
    }

    /**
     * Bound to dialog_rating: keeps the rate the bar reports and handles the three taps.
     */
    public class RatingVM extends BaseObservable {
        private float rate;

        public RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rate = rating;
            }
        };

        /**
         * Does nothing until a rate is chosen, so no empty rating is sent.
         */
        public void onSubmitClicked(View view) {
            if (rate > 0) {
                onRatingListener.onRatingSubmitted(image, rate);
                dismiss();
            }
        }

        public void onCloseClicked(View view) {
            dismiss();
        }

        public void onBackgroundCLicked(View view) {
            dismiss();
        }
    }
}
