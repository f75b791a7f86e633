/*
 * Draws a full-size box that holds the passed-in content. When xa.g_2.K(text) is true, it first
 * draws a placeholder string built from the country's digit groups. The placeholder uses the
 * theme's text style with textSize and textSpacing put in, and a color taken from the theme.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;

import app.transform.MappingLambda;
import app.ui.subscription.PhoneCountry;
import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

public final class SummaryTextContent implements oa.q_2 {
    public final String text;
    public final PhoneCountry country;
    public final long textSize;
    public final long textSpacing;

    public SummaryTextContent(String text, PhoneCountry country, long textSize, long textSpacing) {
        this.text = text;
        this.country = country;
        this.textSize = textSize;
        this.textSpacing = textSpacing;
    }

    @Override
    public final Object c(Object contentObj, Object composerObj, Object changedObj) {
        oa.p_2 content = (oa.p_2) contentObj;
        v0.q_2 composer = (v0.q_2) composerObj;
        int intValue = (Integer) changedObj;
        // Unset bits under mask 6 are filled from composer.h(content), so 0 becomes 4 when h
        // returns true and 2 when it returns false; the result then drives the same skip test on
        // mask 0x13.
        int changed = (intValue & 6) == 0 ? intValue | (composer.h(content) ? 4 : 2) : intValue;
        if (composer.Q(changed & 1, (changed & 0x13) != 18)) {
            FillElement fill = androidx.compose.foundation.layout.d_2.a;
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.i, false);
            int hash = Long.hashCode(composer.T);
            d1.i_2 locals = composer.l();
            h1.s_2 modifier = h1.a_2.c(fill, composer);
            g2.j_2.b.getClass();
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(locals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), hash)) {
                s.c_2.i(hash, composer, hash, setHash);
            }
            v0.x_2.A(modifier, g2.i_2.c, composer);
            // The placeholder branch and the empty branch open groups under different keys, and
            // each closes its own group with p(false).
            if (xa.g_2.K(this.text)) {
                composer.Z(2123040207);
                // Placeholder mask built from the country's digit groups
                pa.t_2 remaining = new pa.t_2();
                // The counter starts at 1 and is passed to MappingLambda kind 9. Each group size
                // is mapped through that lambda, and the results are joined with single spaces.
                remaining.f = 1;
                String mask = ca.m_2.k0(country.groupSizes, " ", null, null, new MappingLambda(9, remaining), 30);
                r2.p0_2 style = r2.p0_2.a(((i3_2) composer.j(j3_2.a)).j, 0L, textSize, null, null, 0L, textSpacing, null, 16646141);
                f3_2.b(mask, null, ((q0.e0_2) composer.j(q0.g0_2.a)).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 65530);
                composer.p(false);
            } else {
                composer.Z(2123485956);
                composer.p(false);
            }
            // content is invoked after the placeholder, inside the same box, with only the bits
            // under mask 0xe of changed.
            content.invoke(composer, changed & 0xe);
            // This closes the box opened by d0 above.
            composer.p(true);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }
}
