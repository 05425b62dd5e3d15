package vn.zensara.exo_wallpaper.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

import vn.zensara.exo_wallpaper.MainApplication;

/**
 * A bare spinner over the current screen while a download runs; the user cannot cancel it.
 */
public class LoadingDialog extends DialogFragment {
    public static final String TAG = LoadingDialog.class.getSimpleName();

    public static void showLoading() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCancelable(false);
        // showNow adds it at once, so a dismissLoading that comes right after finds it by tag.
        dialog.showNow(MainApplication.activity().getSupportFragmentManager(), TAG);
    }

    public static void dismissLoading() {
        MainApplication.activity().dismissDialog(TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        // Only the spinner shows, not a dialog frame around it
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
