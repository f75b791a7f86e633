/*
 * Runs one of two server actions: each first calls NetworkUtils.perform on the connector, then
 * starts a ServerActionJob for the stored server on the scope, with kind 0 for variant 0 and kind
 * 1 for any other variant.
 */
package app.ui;

import com.cyrelix.vpn.domain.model.VpnServer;

import app.di.AppComponent;
import util.NetworkUtils;

public final class VpnConnectAction implements oa.a_2 {

    public final int variant;

    public final w1.a_2 connector;

    public final za.z_2 scope;

    public final AppComponent repository;

    public final VpnServer server;

    /**
     * variant comes last here but selects the job kind, so callers pass 0 or 1.
     */
    public VpnConnectAction(w1.a_2 connector, za.z_2 scope, AppComponent repository, VpnServer server, int variant) {
        this.variant = variant;
        this.connector = connector;
        this.scope = scope;
        this.repository = repository;
        this.server = server;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                NetworkUtils.perform(this.connector);
                za.b0_2.u(this.scope, null, new ServerActionJob(this.repository, this.server, null, 0), 3);
                return ba.n_2.a;
            default:
                NetworkUtils.perform(this.connector);
                za.b0_2.u(this.scope, null, new ServerActionJob(this.repository, this.server, null, 1), 3);
                return ba.n_2.a;
        }
    }
}
