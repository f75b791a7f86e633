/*
 * Returns true only for a non-null signal that is already cancelled; a null signal counts as not
 * cancelled, and each outcome that is not false-by-default is logged.
 */
package credentials;

import android.os.CancellationSignal;
import android.util.Log;

public final class CancellationChecks {
    public static boolean isCancelled(CancellationSignal cancellationSignal) {
        if (cancellationSignal != null) {
            if (cancellationSignal.isCanceled()) {
                Log.i("PlayServicesImpl", "the flow has been canceled");
                return true;
            }
        } else {
            Log.i("PlayServicesImpl", "No cancellationSignal found");
        }
        return false;
    }
}
