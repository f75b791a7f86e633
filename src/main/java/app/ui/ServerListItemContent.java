/*
 * Renders one row of a server list for a given index. It looks up the server, checks whether its
 * id is among the marked ids and whether it matches the selected id, and builds three click
 * actions. Each action is read from the composer with N() and replaced through k0 only when one of
 * its inputs changed or the slot holds the empty marker. Because each N() reads the next slot, the
 * three lookups must keep this order. ServerItem then receives the server, its flags, the three
 * actions and the scale.
 */
package app.ui;

import com.cyrelix.vpn.domain.model.VpnServer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.di.AppComponent;
import app.routing.ServerSelectAction;

public final class ServerListItemContent extends pa.l_2 implements oa.r_2 {
    public final List servers;
    public final Set markedIds;
    public final String selectedId;
    public final boolean enabled;
    public final w1.a_2 connector;
    public final oa.l_2 onSelect;
    public final za.z_2 scope;
    public final AppComponent repository;
    public final float scale;

    public ServerListItemContent(List servers, Set markedIds, String selectedId, boolean enabled, w1.a_2 connector,
            oa.l_2 onSelect, za.z_2 scope, AppComponent repository, float scale) {
        super(4);
        this.servers = servers;
        this.markedIds = markedIds;
        this.selectedId = selectedId;
        this.enabled = enabled;
        this.connector = connector;
        this.onSelect = onSelect;
        this.scope = scope;
        this.repository = repository;
        this.scale = scale;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean marked;
        b0.d_2 itemScope = (b0.d_2) obj;
        int index = ((Number) obj2).intValue();
        v0.q_2 composer = (v0.q_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // dirty starts from changed and adds 4 or 2 for itemScope only when the bits in 6 are
        // clear, then adds 32 or 16 for the index only when the bits in 48 are clear.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        if (composer.Q(dirty & 1, (dirty & 147) != 146)) {
            // get throws IndexOutOfBoundsException when the index is outside the list.
            VpnServer vpnServer = (VpnServer) this.servers.get(index);
            composer.Z(458486608);
            Set set = this.markedIds;
            // An empty marked set gives false without iterating; otherwise the loop stops at the
            // first id that xa.n_2.s reports equal to the server's id.
            if (!(set instanceof Collection) || !set.isEmpty()) {
                Iterator it = set.iterator();
                do {
                    if (!it.hasNext()) {
                        marked = false;
                        break;
                    } else {
                        marked = xa.n_2.s((String) it.next(), vpnServer.getId());
                    }
                } while (!marked);
            } else {
                marked = false;
            }
            // Selection compares the server id with selectedId through pa.k.a, so a null
            // selectedId gives false for any non-null id.
            boolean selected = pa.k.a(vpnServer.getId(), this.selectedId);
            boolean selectChanged = composer.h(this.connector) | composer.f(this.onSelect) | composer.f(vpnServer);
            Object selectAction = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (selectChanged || selectAction == empty) {
                selectAction = new ServerSelectAction(this.connector, this.onSelect, vpnServer, 1);
                composer.k0(selectAction);
            }
            boolean scopeChanged = composer.h(this.connector) | composer.h(this.scope) | composer.h(this.repository);
            AppComponent appComponent = this.repository;
            boolean serverChanged = scopeChanged | composer.f(vpnServer);
            Object serverAction = composer.N();
            if (serverChanged || serverAction == empty) {
                // Variant 0 starts a ServerActionJob of kind 0, and the alternate action below
                // uses variant 1 for kind 1.
                serverAction = new VpnConnectAction(this.connector, this.scope, appComponent, vpnServer, 0);
                composer.k0(serverAction);
            }
            // This check has the same inputs as the one above but its own slot, so each action is
            // cached on its own.
            boolean alternateChanged = composer.h(this.connector) | composer.h(this.scope) | composer.h(this.repository) | composer.f(vpnServer);
            Object alternateAction = composer.N();
            if (alternateChanged || alternateAction == empty) {
                alternateAction = new VpnConnectAction(this.connector, this.scope, this.repository, vpnServer, 1);
                composer.k0(alternateAction);
            }
            ServerItemKt.ServerItem(vpnServer, selected, this.enabled, marked, (oa.a_2) selectAction,
                    (oa.a_2) serverAction, (oa.a_2) alternateAction, this.scale, composer, 0);
            composer.p(false);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }
}
