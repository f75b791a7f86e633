/*
 * A platform DialogFragment that returns a caller-supplied Dialog when one is set in the dialog
 * field. Otherwise it builds an empty AlertDialog from the host activity once and reuses it.
 * Cancel events go to the optional onCancelListener.
 */
package app.credentials2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import s8.q_2;

public class CancelableDialogFragment extends DialogFragment {
    public Dialog dialog;

    public AlertDialog alertDialog;

    public DialogInterface.OnCancelListener onCancelListener;

    public CancelableDialogFragment() {}

    /**
     * The variant argument is ignored, so this behaves like the no-argument constructor.
     */
    public CancelableDialogFragment(int variant) {}

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog targetDialog = this.dialog;
        if (targetDialog != null) {
            return targetDialog;
        }
        // This runs only on the fallback path: a caller-supplied dialog returns before the
        // fragment's showsDialog flag is turned off.
        setShowsDialog(false);
        // The fallback AlertDialog is created once and cached, so repeated onCreateDialog calls
        // return the same instance.
        if (alertDialog == null) {
            Activity activity = getActivity();
            q_2.f(activity);
            alertDialog = new AlertDialog.Builder(activity).create();
        }
        return alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.onCancelListener;
        // With no listener set, a cancel is silently dropped.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
