/*
 * Asks a yes-or-no question in a DialogFragment: callers chain the setters to fill the fields,
 * then call show, and onCreateDialog builds an AlertDialog from those fields when the fragment
 * manager creates it. The setters therefore have to run before show, because the dialog takes the
 * fields as they are when it is built.
 */
package vn.zensara.exo_wallpaper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * A question with Yes and No buttons; either button closes it after its listener runs.
 */
public class YesNoQuestionDialog extends DialogFragment {
    public static final String TAG = YesNoQuestionDialog.class.getSimpleName();

    private String message;
    private String yesText;
    private String noText;
    private DialogInterface.OnClickListener yesClickListener;
    private DialogInterface.OnClickListener noClickListener;

    public YesNoQuestionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public YesNoQuestionDialog setYesText(String yesText) {
        this.yesText = yesText;
        return this;
    }

    public YesNoQuestionDialog setNoText(String noText) {
        this.noText = noText;
        return this;
    }

    public YesNoQuestionDialog setYesClickListener(DialogInterface.OnClickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
        return this;
    }

    public YesNoQuestionDialog setNoClickListener(DialogInterface.OnClickListener noClickListener) {
        this.noClickListener = noClickListener;
        return this;
    }

    /**
     * Takes a view's context, which may be a wrapper around the activity.
     */
    public void show(Context context) {
        // Unwraps one ContextWrapper layer per pass; a themed wrapper around the activity, for
        // example, takes one step. A context that is neither a FragmentActivity nor a
        // ContextWrapper fails the cast with ClassCastException.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null yesText or noText falls back to the platform's own Yes and No strings, and a null
        // listener still leaves its button closing the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(yesText != null ? yesText : getString(android.R.string.yes), yesClickListener)
                .setNegativeButton(noText != null ? noText : getString(android.R.string.no), noClickListener)
                .create();
    }
}
