/*
 * Creates threads for executors. kind picks a daemon deadline thread, a thread built by
 * ApiBootstrapDns, or, for any other value, a daemon tunnel probe thread.
 */
package app.srsp;

import com.cyrelix.vpn.data.api.ApiBootstrapDns;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public NamedDaemonThreadFactory(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.kind) {
            case 0:
                Thread tDeadline = new Thread(r, "srsp-diagnostic-deadline");
                // A daemon thread does not keep the process alive by itself.
                tDeadline.setDaemon(true);
                return tDeadline;
            case 1:
                return ApiBootstrapDns.newThread(r);
            default:
                Thread tProbe = new Thread(r, "examplevpn-tun-probe");
                tProbe.setDaemon(true);
                return tProbe;
        }
    }
}
