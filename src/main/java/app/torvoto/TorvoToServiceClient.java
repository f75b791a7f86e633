/*
 * Supplies the values that a binder-backed client base class asks for: the interface descriptor,
 * the start action, a feature array, a fixed int from f(), and how to wrap the service binder.
 */
package app.torvoto;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.svg.b2_2;

import q8.i_2;
import q8.j_2;

public final class TorvoToServiceClient extends com.google.android.gms.common.internal.a_2 {

    public TorvoToServiceClient(Context context, Looper looper, int serviceId, b2_2 settings, i_2 connectionCallbacks, j_2 connectionFailedListener, int flags) {
        super(context, looper, serviceId, settings, connectionCallbacks, connectionFailedListener, flags);
    }

    @Override
    public final int f() {
        return 17895000;
    }

    @Override
    public final p8.c_2[] d() {
        return f9.a_2.b;
    }

    @Override
    public final String i() {
        // This must match the descriptor passed to queryLocalInterface in a().
        return "com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService";
    }

    @Override
    public final IInterface a(IBinder binder) {
        int initMarker = TorvoToServiceStub.initMarker;
        // Returns the local object directly when the binder already implements TorvoToService in
        // this process; otherwise the remote binder is wrapped in TorvoToServiceProxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService");
        if (queryLocalInterface instanceof TorvoToService) {
            return (TorvoToService) queryLocalInterface;
        }
        return new TorvoToServiceProxy(binder);
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final String j() {
        return "com.google.android.gms.auth.blockstore.torvoto.service.START_RESTORE_CRED";
    }
}
