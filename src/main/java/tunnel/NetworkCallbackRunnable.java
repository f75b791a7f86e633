/*
 * Carries one network event as a Runnable: kind 0 hands the stored network to the callback's
 * onLost, and every other kind hands it to onAvailable, so the caller picks the event by kind when
 * it schedules the run.
 */
package tunnel;

import android.net.Network;

import app.net.cache.VpnNetworkCallback;

public final class NetworkCallbackRunnable implements Runnable {
    public final int kind;
    public final VpnNetworkCallback callback;
    public final Network network;

    public NetworkCallbackRunnable(VpnNetworkCallback vpnNetworkCallback, Network network2, int i) {
        this.kind = i;
        this.callback = vpnNetworkCallback;
        this.network = network2;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onLost(this.network);
                return;
            default:
                this.callback.onAvailable(this.network);
                return;
        }
    }
}
