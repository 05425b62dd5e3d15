package vn.zensara.exo_wallpaper.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * A message with one OK button. Callers chain setCancelable(...).show(...), which a DialogFragment
 * cannot offer (its own setCancelable returns void), so this class gathers the settings and show
 * puts up a MessageDialogFragment under this class's name as tag.
 */
public class MessageDialog {
    public static final String TAG = MessageDialog.class.getSimpleName();

    private String message;
    private DialogInterface.OnClickListener okClickListener;
    private boolean cancelable = true;

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkClickListener(DialogInterface.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show(FragmentActivity activity) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.message = message;
        fragment.okClickListener = okClickListener;
        fragment.setCancelable(cancelable);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    public static class MessageDialogFragment extends DialogFragment {
        private String message;
        private DialogInterface.OnClickListener okClickListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, okClickListener)
                    .create();
        }
    }
}
