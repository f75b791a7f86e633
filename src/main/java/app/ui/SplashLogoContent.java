/*
 * Builds a layout holding the logo image, sized by logoSize and tinted with Palette.logoTint. Only
 * while the connection state is ConnectionStateConnected does it add a spacer and a status text
 * line below the logo. Both of those are sized by scale. The connection state and status text are
 * read from their holders on each call.
 */
package app.ui;

import com.srsconglomerate.cyrelix.R;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import state.ConnectionState;
import state.ConnectionStateConnected;

public final class SplashLogoContent implements oa.q_2 {
    public final float logoSize;
    public final float scale;
    public final v0.x0_2 connectionState;
    public final v0.x0_2 statusText;

    public SplashLogoContent(float logoSize, float scale, v0.x0_2 connectionState, v0.x0_2 statusText) {
        this.logoSize = logoSize;
        this.scale = scale;
        this.connectionState = connectionState;
        this.statusText = statusText;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        z.r0_2 layoutScope = (z.r0_2) obj;
        v0.q_2 composer = (v0.q_2) obj2;
        int changed = (Integer) obj3;
        // getClass throws NullPointerException for a null layout scope before anything is emitted.
        layoutScope.getClass();
        if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
            h1.i_2 alignment = h1.d_2.s;
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 locals = composer.l();
            h1.p_2 modifier = h1.p_2.f;
            h1.s_2 materialized = h1.a_2.c(modifier, composer);
            g2.j_2.b.getClass();
            g2.b0_2 factory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(locals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            // The hash is written only when composer.S is set or the stored value differs from
            // hashCode.
            if (composer.S || !pa.k.a(composer.N(), hashCode)) {
                s.c_2.i(hashCode, composer, hashCode, setHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            t1.b_2 painter = rb.m_2.z(R.drawable.ic_ghost_logo, composer, 0);
            h1.s_2 logoModifier = androidx.compose.foundation.layout.d_2.i(modifier, this.logoSize);
            long tint = Palette.logoTint;
            rb.d_2.a(painter, null, logoModifier, null, null, 0.0F, new o1.k(5, tint), composer, 1572912, 56);
            // Both branches pair their own Z key with p(false), so the call count is the same
            // whichever state holds.
            if ((ConnectionState) this.connectionState.getValue() instanceof ConnectionStateConnected) {
                composer.Z(706502541);
                float scale = this.scale;
                // The gap is 8 times scale, e.g. 16 at scale 2.
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 8 * scale), composer);
                String text = (String) this.statusText.getValue();
                r2.p0_2 style = ((i3_2) composer.j(j3_2.a)).j;
                // The font size is 16 times scale and the second size 20 times scale, e.g. 24 and
                // 30 at scale 1.5, both built with the same constant.
                long sp = rb.m_2.y(16.0F * scale, 4294967296L);
                long sp2 = rb.m_2.y(scale * 20.0F, 4294967296L);
                f3_2.b(text, null, tint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        r2.p0_2.a(style, 0L, sp, v2.j_2.h, null, 0L, sp2, null, 16646137), composer, 384, 0, 65530);
                composer.p(false);
            } else {
                composer.Z(707279029);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }
}
