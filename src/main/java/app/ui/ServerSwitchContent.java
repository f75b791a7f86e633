/*
 * Builds a server-switch confirmation sheet at three nesting levels chosen by kind. Any kind other
 * than 0 and 1 delegates to VpnScreens.MessageSheet. Kind 1 calls x2_2.a with a shape from
 * f0.e_2.a(28), a color read from composer.j(q0.g0_2.a), and content that is a new kind-0 instance
 * carrying the same server name and callbacks. Kind 0 lays out the title, the body formatted with
 * the server name, and two buttons of height Dimens.iconSize bound to onConfirm and onDismiss.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;

import app.theme.Dimens;

import com.srsconglomerate.cyrelix.R;

import q0.f3_2;
import q0.g2_2;
import q0.x2_2;

// Content of the server-switch confirmation message sheet.
public final class ServerSwitchContent implements oa.p_2 {
    public final int kind;
    public final String serverName;
    public final oa.a_2 onConfirm;
    public final oa.a_2 onDismiss;

    public ServerSwitchContent(String serverName, oa.a_2 onConfirm, oa.a_2 onDismiss, int kind, byte marker) {
        this.kind = kind;
        this.serverName = serverName;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object o, Object arg1) {
        switch (kind) {
            case 0: {
                v0.q_2 composer = (v0.q_2) o;
                int changed = (Integer) arg1;
                // changed 2 makes this false (2 & 3 = 2) and passes 0 as changed & 1; when Q
                // returns false the branch only calls T and emits nothing.
                boolean skip = (changed & 3) != 2;
                if (composer.Q(changed & 1, skip)) {
                    float padding = 20;
                    h1.p_2 modifier = h1.p_2.f;
                    h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding, padding);
                    // measurePolicy comes from z.t_2.a given z.j_2.g(14) and h1.d_2.r, and is
                    // written with g2.i_2.e below.
                    z.u_2 measurePolicy = z.t_2.a(z.j_2.g(14), h1.d_2.r, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    d1.i_2 localMap = composer.l();
                    h1.s_2 materialized = h1.a_2.c(paddedModifier, composer);
                    // Column with the title, the body and the two action buttons.
                    g2.b0_2 nodeFactory = g2.i_2.b;
                    composer.d0();
                    // When composer.S is true the node is created through k with nodeFactory, and
                    // otherwise n0 runs; the same S flag below also forces the key hash to be
                    // written.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    v0.x_2.A(measurePolicy, g2.i_2.e, composer);
                    v0.x_2.A(localMap, g2.i_2.d, composer);
                    g2.h_2 setKeyHash = g2.i_2.f;
                    // The hash goes through s.c_2.i when S is set or when pa.k.a returns false for
                    // N() against compositeKeyHash.
                    if (composer.S || !pa.k.a(composer.N(), compositeKeyHash)) {
                        s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    // The padded modifier is written last, after the measure policy, the local map
                    // and the key hash.
                    v0.x_2.A(materialized, g2.i_2.c, composer);
                    String title = x6.a_2.M(R.string.server_switch_confirm_title, composer);
                    r2.p0_2 titleStyle = g2_2.i(composer).g;
                    v2.j_2 fontWeight = v2.j_2.j;
                    f3_2.b(title, null, g2_2.h(composer).q, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498);
                    // The server name fills the format arguments of server_switch_confirm_body
                    // through x6.a_2.N, while the title uses x6.a_2.M with no arguments.
                    String body = x6.a_2.N(R.string.server_switch_confirm_body, new Object[]{serverName}, composer);
                    r2.p0_2 bodyStyle = g2_2.i(composer).k_2;
                    f3_2.b(body, null, g2_2.h(composer).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                    // Places an element sized from the plain modifier with 4 between the body text
                    // and the buttons.
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 4), composer);
                    float zero = 0;
                    // Every padding argument is zero, and this padding is shared by both buttons.
                    q0.r_2 contentPadding = q0.n_2.b(zero, zero, zero, zero, 0.0F, 16);
                    FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                    float buttonHeight = Dimens.iconSize;
                    h1.s_2 confirmModifier = androidx.compose.foundation.layout.d_2.d(fillWidth, buttonHeight);
                    f0.d_2 buttonShape = Dimens.shape;
                    q0.m_2 confirmColors = q0.n_2.a(g2_2.h(composer).B, g2_2.h(composer).q, 0L, 0L, composer, 12);
                    // The confirm and dismiss buttons share height, shape and padding; only the
                    // callback, the colors and the content differ.
                    g2_2.b(onConfirm, confirmModifier, false, buttonShape, confirmColors, contentPadding, null, null, ComposableContents.confirmButtonContent, composer, 805309488, 452);
                    h1.s_2 dismissModifier = androidx.compose.foundation.layout.d_2.d(fillWidth, buttonHeight);
                    q0.m_2 dismissColors = q0.n_2.a(o1.r_2.b(0.1F, g2_2.h(composer).q), g2_2.h(composer).s_3, 0L, 0L, composer, 12);
                    g2_2.b(onDismiss, dismissModifier, false, buttonShape, dismissColors, contentPadding, null, null, ComposableContents.dismissButtonContent, composer, 805309488, 452);
                    // Closes the children emitted after the d0 call above.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            case 1: {
                v0.q_2 composer = (v0.q_2) o;
                int changed = (Integer) arg1;
                boolean skip = (changed & 3) != 2;
                if (composer.Q(changed & 1, skip)) {
                    // The content is a fresh kind-0 instance, so the column from case 0 is reached
                    // through this call with the same serverName and callbacks.
                    x2_2.a(androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.d_2.a, Float.NaN, 360), f0.e_2.a(28), ((q0.e0_2) composer.j(q0.g0_2.a)).p, 0L, 0.0F, 0.0F, null, d1.e_2.e(-1795844753, new ServerSwitchContent(serverName, onConfirm, onDismiss, 0, (byte) 0), composer), composer, 12582918, 120);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            default: {
                v0.q_2 composer = (v0.q_2) o;
                // The changed value comes from v0.x_2.D(385) rather than from arg1.
                int changed = v0.x_2.D(385);
                VpnScreens.MessageSheet(serverName, onConfirm, onDismiss, composer, changed);
                return ba.n_2.a;
            }
        }
    }

    /**
     * Fixes kind at 2, so invoke delegates to VpnScreens.MessageSheet.
     */
    public ServerSwitchContent(String serverName, oa.a_2 onConfirm, oa.a_2 onDismiss, int flags) {
        this.kind = 2;
        this.serverName = serverName;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }
}
