/*
 * Receives a binder callback carrying a Status and a boolean, checks that the parcel was fully
 * read, and forwards both values with the stored callback to rb.d_2.J.
 */
package app.torvoto;

import android.os.BadParcelableException;
import android.os.Parcel;

import androidx.datastore.preferences.protobuf.j0_2;

import com.google.android.gms.common.api.Status;

public final class ClearCredentialCallbackStub extends com.google.android.gms.internal.play_billing.e_2 {

    public final n9.c_2 callback;

    public ClearCredentialCallbackStub(n9.c_2 callback) {
        super("com.google.android.gms.auth.blockstore.torvoto.internal.IClearTorvoToCallback", 2);
        this.callback = callback;
    }

    @Override
    public final boolean d(Parcel parcel, int code) {
        // Only transaction code 1 is handled; any other code returns false.
        if (code == 1) {
            Status status = (Status) f9.b_2.a(parcel, Status.CREATOR);
            boolean result = parcel.readInt() != 0;
            int initMarker = f9.b_2.a;
            int dataAvail = parcel.dataAvail();
            // Leftover bytes mean the payload does not match the two fields read, so it throws.
            if (dataAvail > 0) {
                throw new BadParcelableException(j0_2.i("Parcel data not fully consumed, unread size: ", dataAvail));
            }
            status.getClass();
            rb.d_2.J(status, result, this.callback);
            return true;
        }
        return false;
    }
}
