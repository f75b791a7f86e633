/*
 * Captures the arguments of one ServerItem call so that the call can be issued again. invoke
 * repeats it with the captured values, passing changed | 1 through x_2.D, and returns ba.n_2.a.
 */
package app.ui.subscription;

import com.cyrelix.vpn.domain.model.VpnServer;

import v0.x_2;

public final class ServerRowContent implements oa.p_2 {
    public final int $$changed;
    public final boolean $pingMeasuring;
    public final h1.s_2 $modifier;
    public final oa.a_2 $onClick;
    public final float $scale;
    public final VpnServer $server;
    public final boolean $showBadge;
    public final boolean $selected;

    public ServerRowContent(VpnServer server, boolean selected, boolean pingMeasuring, boolean showBadge, oa.a_2 onClick, h1.s_2 modifier, float scale, int changed) {
        this.$server = server;
        this.$selected = selected;
        this.$pingMeasuring = pingMeasuring;
        this.$showBadge = showBadge;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$scale = scale;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        v0.q_2 composer = (v0.q_2) composerObject;
        // The composer comes from invoke's argument rather than from a captured field, so each
        // rerun draws into the composer it is handed.
        ServerItemKt.ServerItem(this.$server, this.$selected, this.$pingMeasuring, this.$showBadge, this.$onClick, this.$modifier, this.$scale, composer, x_2.D(this.$$changed | 1));
        return ba.n_2.a;
    }
}
