/*
 * Composes one selectable server row: a country flag, a title with an optional location line, an
 * optional badge icon and an animated ping value, all sized by a scale factor. ServerItem derives
 * the texts from the VpnServer and emits a row node that holds a weighted column node. On its way
 * out it registers a ServerRowContent that re-calls it with the same arguments. PingTextRenderer
 * draws the ping text and shares hintColor with it.
 */
package app.ui.subscription;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.domain.model.VpnServer;
import com.srsconglomerate.cyrelix.R;

import app.billing2.PhysicalNetworkHolder;
import g2.b0_2;
import images.SvgImage;
import app.srsp.ValueMapper;
import o1.h0_2;
import q0.f3_2;
import q0.i3_2;
import q0.j3_2;
import v0.l2_2;
import v0.o1_2;
import v0.x_2;
import z.p0_2;
import z.q0_2;

public abstract class ServerItemKt {
    public static final long iconTint = h0_2.d(4291361347L);
    public static final long hintColor = h0_2.d(4284769380L);
    public static final long selectedColor = h0_2.d(4279637787L);

    public static final void ServerItem(VpnServer vpnServer, boolean selected, boolean pingMeasuring, boolean showBadge, oa.a_2 onClick, h1.s_2 modifier, float scale, v0.q_2 composer, int changed) {
        composer.b0(1353335132);
        int dirty;
        // Each parameter owns a three-bit slot in changed (6, 48, 384 and so on). When the caller
        // leaves a slot at zero, it is filled from a composer check, taking the higher of the two
        // values when the check passes.
        if ((changed & 6) == 0) {
            dirty = (composer.f(vpnServer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.g(pingMeasuring) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.g(showBadge) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(onClick) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.f(modifier) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.c(scale) ? 1048576 : 524288;
        }
        // The second argument is false only when bit 0 is clear and every slot holds its lower
        // marker: 599186 = 2+16+128+1024+8192+65536+524288, and the mask 599187 adds bit 0. When Q
        // returns false, composer.T() runs instead of the body.
        if (composer.Q(dirty & 1, (dirty & 599187) != 599186)) {
            String title;
            // Whitelist entries always get a fixed Russia title, with a Demo suffix for demo
            // servers. Other servers use their name, or their location when xa.g_2.K holds for the
            // name.
            if (vpnServer.isWhiteListEntry()) {
                title = vpnServer.isDemo() ? "Russia [Demo]" : "Russia";
            } else {
                title = vpnServer.getName();
                if (xa.g_2.K(title)) {
                    title = vpnServer.getLocation();
                }
            }
            // The location is shown below the title only when it adds something
            String subtitle;
            if (!xa.g_2.K(vpnServer.getLocation()) && !xa.n_2.s(vpnServer.getLocation(), title)) {
                subtitle = vpnServer.getLocation();
            } else {
                subtitle = "";
            }
            String pingText;
            // A known ping wins even while pingMeasuring is true; each of the three branches has
            // its own group key.
            if (vpnServer.getPingMilliseconds() != null) {
                composer.Z(-820009323);
                pingText = x6.a_2.N(R.string.ping_ms, new Object[]{vpnServer.getPingMilliseconds()}, composer);
                composer.p(false);
            } else if (pingMeasuring) {
                pingText = j0_2.p(composer, -820006749, R.string.ping_measuring, composer, false);
            } else {
                pingText = j0_2.p(composer, -820004955, R.string.ping_unavailable, composer, false);
            }
            h1.s_2 rowModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(x6.a_2.q(androidx.compose.foundation.layout.d_2.f(modifier.d(androidx.compose.foundation.layout.d_2.a), 64 * scale, 0.0F, 2), f0.e_2.a(40)), selected ? selectedColor : o1.r_2.f, h0_2.a_3), false, null, onClick, 7);
            // At scale 1.5 the padding is 21; it pads the row and is reused as the flag's end
            // padding.
            float padding = 14 * scale;
            h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(rowModifier, padding, padding);

            // Row: flag, texts, optional badge and ping value
            q0_2 rowPolicy = p0_2.a(z.j_2.a, h1.d_2.p, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(paddedModifier, composer);
            b0_2 nodeFactory = g2.i_2.b;
            // Nodes are set up in this order: start the node, create it on first composition
            // (composer.S) or reuse it, then set the policy, locals, key hash and modifier. The
            // column below repeats these steps with the same setters.
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setPolicy = g2.i_2.e;
            x_2.A(rowPolicy, setPolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            x_2.A(rowLocals, setLocals, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowKeyHash)) {
                s.c_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            x_2.A(rowMaterialized, setModifier, composer);
            String countryCode = vpnServer.getCountryCode();
            h1.p_2 companion = h1.p_2.f;
            // The flag sizes 28, 20 and 3 are each multiplied by scale.
            PhysicalNetworkHolder.countryFlag(countryCode, androidx.compose.foundation.layout.a_2.m(companion, 0.0F, 0.0F, padding, 0.0F, 11), 28 * scale, 20 * scale, 3 * scale, composer, 0, 0);
            if (1.0f <= 0.0d) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true lets the text column take the width that the flag, badge and
            // ping leave.
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);

            // Column with the title and the subtitle
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(layoutWeightElement, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(columnPolicy, setPolicy, composer);
            x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), columnKeyHash)) {
                s.c_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            x_2.A(columnMaterialized, setModifier, composer);
            l2_2 typographyLocal = j3_2.a;
            r2.p0_2 titleStyle = r2.p0_2.a(((i3_2) composer.j(typographyLocal)).j, 0L, rb.m_2.y(16.0F * scale, 4294967296L), null, null, 0L, rb.m_2.y(24.0F * scale, 4294967296L), null, 16646141);
            f3_2.b(title, null, o1.r_2.c, 0L, v2.j_2.j, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 196992, 3120, 55258);
            // Cleared after the title is drawn, so whitelist entries get no location line whatever
            // their location holds.
            if (vpnServer.isWhiteListEntry()) {
                subtitle = "";
            }
            if (xa.g_2.K(subtitle)) {
                composer.Z(-857724468);
                composer.p(false);
            } else {
                composer.Z(-858116029);
                r2.p0_2 subtitleStyle = r2.p0_2.a(((i3_2) composer.j(typographyLocal)).k_2, 0L, rb.m_2.y(14.0F * scale, 4294967296L), null, null, 0L, rb.m_2.y(20.0F * scale, 4294967296L), null, 16646141);
                f3_2.b(subtitle, null, hintColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 384, 3120, 55290);
                composer.p(false);
            }
            composer.p(true);
            // The badge is a 24 * scale Base.svg icon tinted with iconTint, followed by a 12 *
            // scale spacer.
            if (showBadge) {
                composer.Z(-924202328);
                SvgImage.render("Base.svg", null, androidx.compose.foundation.layout.d_2.i(companion, 24 * scale), null, new o1.k(5, iconTint), composer, 24630, 8);
                z.c_2.b(androidx.compose.foundation.layout.d_2.m(companion, 12 * scale), composer);
                composer.p(false);
            } else {
                composer.Z(-923900574);
                composer.p(false);
            }
            h1.s_2 pingModifier = androidx.compose.foundation.layout.a_2.m(companion, 12 * scale, 0.0F, 0.0F, 0.0F, 14);
            // A ValueMapper is built only when the slot holds v0.l_2.a, and is then stored with k0
            // so later passes reuse the same instance.
            Object rememberedValue = composer.N();
            if (rememberedValue == v0.l_2.a) {
                rememberedValue = new ValueMapper(24);
                composer.k0(rememberedValue);
            }
            androidx.compose.animation.a_2.a(pingText, pingModifier, (oa.l_2) rememberedValue, null, "pingValue", null, d1.e_2.e(-2080458902, new PingTextRenderer(scale), composer), composer, 1597824);
            composer.p(true);
        } else {
            composer.T();
        }
        // When the composer returns a restart scope, it gets a ServerRowContent holding every
        // argument and the original changed bits.
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ServerRowContent(vpnServer, selected, pingMeasuring, showBadge, onClick, modifier, scale, changed);
        }
    }
}
