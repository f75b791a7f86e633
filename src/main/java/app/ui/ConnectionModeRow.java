/*
 * Lays out the connection mode picker as two nested nodes. The outer node holds a surface drawn
 * with ComposableBlocks.lambda11 as content, and the inner one holds a row of two label rows, one
 * for Proxy and one for Vpn. Each node is opened with d0 and set up in the same order: create or
 * reuse, measure policy, density, id hash, modifier. The two p(true) calls at the end close them.
 * Each label gets a cached ModeSelectAction wrapping onModeSelected, rebuilt only when that
 * handler changes.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.srsconglomerate.cyrelix.R;

import q0.x2_2;

import v0.k2_2;

public final class ConnectionModeRow implements oa.p_2 {
    public final float spacing;
    public final float totalWidth;
    public final k2_2 paddingState;
    public final ConnectionMode mode;
    public final oa.l_2 onModeSelected;

    public ConnectionModeRow(float spacing, float totalWidth, k2_2 paddingState, ConnectionMode mode, oa.l_2 onModeSelected) {
        this.spacing = spacing;
        this.totalWidth = totalWidth;
        this.paddingState = paddingState;
        this.mode = mode;
        this.onModeSelected = onModeSelected;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        v0.q_2 composer = (v0.q_2) o;
        int flags = (Integer) o1;
        // Body runs only when Q returns true; for example flags 2 gives a false second argument,
        // while flags 0 or 3 gives true.
        if (composer.Q(flags & 1, (flags & 3) != 2)) {
            FillElement fill = androidx.compose.foundation.layout.d_2.c;
            e2.n0 boxMeasure = z.o_2.d(h1.d_2.f, false);
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 density = composer.l();
            h1.s_2 modifier = h1.a_2.c(fill, composer);
            g2.j_2.b.getClass();
            g2.b0_2 factory = g2.i_2.b;
            composer.d0();
            // composer.S chooses between k(factory) and n0; every setter call after it runs in
            // both cases.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasure = g2.i_2.e;
            v0.x_2.A(boxMeasure, setMeasure, composer);
            g2.h_2 setDensity = g2.i_2.d;
            v0.x_2.A(density, setDensity, composer);
            g2.h_2 setId = g2.i_2.f;
            // The hash of composer.T is written with s.c_2.i only when composer.S is true or
            // pa.k.a rejects the value read by N, so an unchanged hash is not rewritten.
            if (composer.S || !pa.k.a(composer.N(), hashCode)) {
                s.c_2.i(hashCode, composer, hashCode, setId);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(modifier, setModifier, composer);
            f0.d_2 shape = app.theme.Shapes.rounded;
            long color = VpnScreens.selectorColor;
            float spacingValue = this.spacing;
            // The surface width is totalWidth minus spacing on each side, so totalWidth 300 with
            // spacing 8 gives 284. spacing and the f field of paddingState feed the two a_2
            // modifier calls.
            x2_2.a(androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.a_2.k(h1.p_2.f,
                    0.0F, 1 * spacingValue, 1), ((d3.f_2) paddingState.getValue()).f, 0.0F, 2), totalWidth - 2 * spacingValue)
                    .d(androidx.compose.foundation.layout.d_2.b), shape, color, 0L, 0.0F, 0.0F, null, ComposableBlocks.lambda11, composer, 12583344,
                    120);
            z.q0_2 rowPolicy = z.p0_2.a(z.j_2.a, h1.d_2.o, composer, 0);
            int hashCode1 = Long.hashCode(composer.T);
            d1.i_2 density1 = composer.l();
            h1.s_2 modifier1 = h1.a_2.c(fill, composer);
            composer.d0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, setMeasure, composer);
            v0.x_2.A(density1, setDensity, composer);
            if (composer.S || !pa.k.a(composer.N(), hashCode1)) {
                s.c_2.i(hashCode1, composer, hashCode1, setId);
            }
            v0.x_2.A(modifier1, setModifier, composer);
            String proxyLabel = x6.a_2.M(R.string.connection_mode_proxy, composer);
            ConnectionMode proxy = ConnectionMode.Proxy;
            ConnectionMode currentMode = mode;
            // proxySelected is true only for Proxy and tunSelected only for Vpn; any other mode,
            // or null, leaves both labels unselected.
            boolean proxySelected = currentMode == proxy;
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // Both labels get weight 1.0 with fill true, so they split the row's width evenly.
            LayoutWeightElement element = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            oa.l_2 selectHandler = onModeSelected;
            boolean changedProxy = composer.f(selectHandler);
            Object proxyAction = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            // Both actions wrap the same handler, and only the index, 2 for proxy and 3 for tun,
            // tells them apart.
            if (changedProxy || proxyAction == empty) {
                proxyAction = new app.billing.ModeSelectAction(selectHandler, 2);
                composer.k0(proxyAction);
            }
            VpnScreens.ServerLabelRow(proxyLabel, proxySelected, (oa.a_2) proxyAction, element, spacingValue, composer, 0);
            String tunLabel = x6.a_2.M(R.string.connection_mode_tun, composer);
            boolean tunSelected = currentMode == ConnectionMode.Vpn;
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element1 = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
            boolean changedTun = composer.f(selectHandler);
            Object tunAction = composer.N();
            if (changedTun || tunAction == empty) {
                tunAction = new app.billing.ModeSelectAction(selectHandler, 3);
                composer.k0(tunAction);
            }
            VpnScreens.ServerLabelRow(tunLabel, tunSelected, (oa.a_2) tunAction, element1, spacingValue, composer, 0);
            // These pair one-to-one with the two d0 calls, closing the row first and then the
            // outer node, so adding or removing a node needs a matching change here.
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }
}
