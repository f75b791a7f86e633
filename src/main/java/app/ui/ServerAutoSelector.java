/*
 * Handles a chosen VpnServer. It derives a display name, starts background work in scope with
 * repository, the server and that name, and may update the selection. The current id is selectedId
 * when it is non-null, otherwise the value of savedIdState. When autoSelect is on and pa.k.a finds
 * the server's id does not match that current id, the server's id and name are written into the
 * two selection states.
 */
package app.ui;

import com.cyrelix.vpn.domain.model.VpnServer;

import app.di.AppComponent;
import v0.k2_2;
import v0.x0_2;

public final class ServerAutoSelector implements oa.l_2 {
    public final za.z_2 scope;
    public final String selectedId;
    public final boolean autoSelect;
    public final AppComponent repository;
    public final k2_2 savedIdState;
    public final x0_2 selectedIdState;
    public final x0_2 selectedNameState;

    public ServerAutoSelector(za.z_2 scope, String selectedId, boolean autoSelect, AppComponent repository, k2_2 savedIdState, x0_2 selectedIdState, x0_2 selectedNameState) {
        this.scope = scope;
        this.selectedId = selectedId;
        this.autoSelect = autoSelect;
        this.repository = repository;
        this.savedIdState = savedIdState;
        this.selectedIdState = selectedIdState;
        this.selectedNameState = selectedNameState;
    }

    @Override
    public final Object f(Object o) {
        VpnServer server = (VpnServer) o;
        server.getClass();
        String location = server.getLocation();
        // Fall back to the server name when the location is blank
        String name = xa.g_2.K(location) ? server.getName() : location;
        androidx.lifecycle.p0_2 work = new androidx.lifecycle.p0_2(repository, server, name, null, 15);
        // The work is started before the selection check, so it runs for every server even when
        // autoSelect is false.
        za.b0_2.u(scope, null, work, 3);
        String selected = this.selectedId;
        // A non-null selectedId takes precedence, so savedIdState is read only when nothing is
        // passed in.
        String current = selected == null ? (String) savedIdState.getValue() : selected;
        if (autoSelect && !pa.k.a(server.getId(), current)) {
            String id = server.getId();
            selectedIdState.setValue(id);
            selectedNameState.setValue(name);
        }
        return ba.n_2.a;
    }
}
