/*
 * The same dialog selection as CancelableDialogFragment, built on x4.k. C returns the supplied
 * dialog if set. Otherwise it clears c0 and once builds an empty AlertDialog from the host's g,
 * then reuses it. Cancels are forwarded to the optional listener.
 */
package app.credentials2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import x4.p_2;
import x4.q_2;

public class CompatDialogFragment extends x4.k {
    public Dialog dialog;

    public AlertDialog alertDialog;

    public DialogInterface.OnCancelListener onCancelListener;

    @Override
    public final Dialog C() {
        Dialog targetDialog = this.dialog;
        if (targetDialog != null) {
            return targetDialog;
        }
        // c0 is cleared only when falling back, mirroring setShowsDialog(false) in the platform
        // fragment.
        this.c0 = false;
        if (alertDialog == null) {
            p_2 host = this.x;
            // With no host (x is null), the activity passed on is null.
            q_2 activity = host == null ? null : host.g;
            s8.q_2.f(activity);
            alertDialog = new AlertDialog.Builder(activity).create();
        }
        return alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.onCancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
