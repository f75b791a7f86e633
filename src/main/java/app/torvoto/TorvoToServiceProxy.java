/*
 * Wraps a remote binder as a TorvoToService and exposes only asBinder, which hands back the same
 * binder it was given.
 */
package app.torvoto;

import android.os.IBinder;
import android.os.IInterface;

public final class TorvoToServiceProxy implements TorvoToService, IInterface {

    public final IBinder binder;

    public TorvoToServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
