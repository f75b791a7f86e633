/*
 * Draws one of three blocks, chosen by kind. Kind 0 draws an icon of size scale from a URL or a
 * drawable resource, kind 1 draws the connection mode box with its thumb offset, and any other
 * kind draws InputField. first and second carry the data that each branch casts them to. Each
 * branch draws only when composer.Q accepts its flag bits; otherwise it calls composer.T.
 */
package app.auth2;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import q0.x2_2;

import v0.k2_2;

/** Composable content lambdas of this package; {@code kind} selects which one is drawn. */
public final class ComposeSwitchLambda implements oa.q_2 {
    /**
     * The values 0 and 1 pick the icon and mode branches. Every other value reaches the default
     * branch, including the 2 that the text constructor sets.
     */
    public final int kind;
    public final Object first;
    public final float scale;
    public final Object second;

    public ComposeSwitchLambda(String text, oa.l_2 onTextChange, float scale) {
        this.kind = 2;
        this.first = text;
        this.second = onTextChange;
        this.scale = scale;
    }

    /**
     * first and second must match the casts of the chosen kind, or c throws ClassCastException.
     * Kind 0 needs a String and an Integer, either of which may be null, and kind 1 needs a
     * ConnectionMode and an oa.l_2.
     */
    public ComposeSwitchLambda(float scale, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.scale = scale;
        this.second = second;
    }

    @Override
    public final Object c(Object o, Object o2, Object o3) {
        switch (this.kind) {
            case 0: {
                // Icon loaded from a URL, else from a drawable resource, else nothing.
                String iconUrl = (String) this.first;
                Integer iconRes = (Integer) this.second;
                z.r0_2 rowScope = (z.r0_2) o;
                v0.q_2 composer = (v0.q_2) o2;
                int changed = (Integer) o3;
                rowScope.getClass();
                // The second argument is false only when bit 0x10 is set and bit 0x01 is clear:
                // changed 16 gives false, while 17 gives true.
                if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
                    h1.p_2 modifier = h1.p_2.f;
                    float size = this.scale;
                    // A non-null URL wins even when iconRes is also set. Each of the three
                    // branches opens its own Z key and closes it with p(false).
                    if (iconUrl != null) {
                        composer.Z(509649310);
                        a.a_2.a(iconUrl, null, androidx.compose.foundation.layout.d_2.i(modifier, size), null, null,
                                composer, 48, 24);
                        composer.p(false);
                    } else if (iconRes != null) {
                        composer.Z(509860761);
                        rb.d_2.a(rb.m_2.z(iconRes, composer, 0), null, androidx.compose.foundation.layout.d_2.i(modifier, size),
                                null, null, 0.0F, null, composer, 48, 120);
                        composer.p(false);
                    } else {
                        composer.Z(510044312);
                        composer.p(false);
                    }
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            case 1: {
                ConnectionMode mode = (ConnectionMode) this.first;
                oa.l_2 onModeChange = (oa.l_2) this.second;
                androidx.compose.foundation.layout.c_2 boxScope = (androidx.compose.foundation.layout.c_2) o;
                v0.q_2 composer = (v0.q_2) o2;
                int changed = (Integer) o3;
                boxScope.getClass();
                // Only when neither bit 2 nor bit 4 is set yet does this add one of them: 4 if
                // composer.f(boxScope) is true, 2 if it is false. The check below then fails only
                // for bits 0x10 and 0x02 set with 0x01 clear.
                if ((changed & 6) == 0) {
                    changed |= composer.f(boxScope) ? 4 : 2;
                }
                if (composer.Q(changed & 1, (changed & 0x13) != 18)) {
                    // Example: if b() returns 300, halfWidth is 150. The thumb target is then 150
                    // for every mode except Proxy, whose target is 1.
                    float halfWidth = boxScope.b() / 2;
                    k2_2 thumbOffset = t.e_2.a(mode == ConnectionMode.Proxy ? 1 : halfWidth, t.d_2.n(220, 0, null, 6),
                            "connectionModeThumbOffset", composer, 432, 8);
                    long borderColor = o1.h0_2.d(4284769380L);
                    f0.d_2 shape = theme.AppShapes.rounded;
                    long containerColor = ((q0.e0_2) composer.j(q0.g0_2.a)).n;
                    u.o_2 border = a.a_2.b(1, borderColor);
                    x2_2.a(androidx.compose.foundation.layout.d_2.c, shape, containerColor, 0L, 0.0F, 0.0F, border,
                            d1.e_2.e(-1624423736, new app.ui.ConnectionModeRow(this.scale, halfWidth, thumbOffset,
                                    mode, onModeChange), composer), composer, 14155830, 56);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            default: {
                String text = (String) this.first;
                oa.l_2 onTextChange = (oa.l_2) this.second;
                z.v_2 columnScope = (z.v_2) o;
                v0.q_2 composer = (v0.q_2) o2;
                int changed = (Integer) o3;
                columnScope.getClass();
                if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
                    country.InputFieldKt.InputField(text, onTextChange, androidx.compose.foundation.layout.d_2.a, true,
                            this.scale, composer, 3456);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
        }
    }
}
