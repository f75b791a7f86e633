/*
 * Decoration content for a text field. It wraps the supplied inner field in one layout node that
 * fills its space and, depending on xa.g_2.K(email), draws a localized email hint styled with the
 * stored text and cursor colours. LoginHeaderContent builds it from the field's current text, so
 * the hint follows what has been typed.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;

import com.srsconglomerate.cyrelix.R;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

public final class EmailFieldContent implements oa.q_2 {
    public final /* synthetic */ String email;
    public final /* synthetic */ long textColor;
    public final /* synthetic */ long cursorColor;

    public EmailFieldContent(final String email, final long textColor, final long cursorColor) {
        this.email = email;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
    }

    @Override
    public final Object c(final Object path, final Object composer, final Object changed) {
        final oa.p_2 innerTextField = (oa.p_2)path;
        final v0.q_2 composer2 = (v0.q_2)composer;
        final int intValue = (Integer)changed;
        innerTextField.getClass();
        // Sets 4 when composer2.h reports the inner field and 2 otherwise, but only if neither bit
        // 1 nor bit 2 was already given; with changed = 0 and h true, n becomes 4.
        final int n = ((intValue & 0x6) == 0x0) ? (intValue | (composer2.h(innerTextField) ? 4 : 2)) : intValue;
        // When (n & 0x13) equals 0x12 the second argument is false, and the else branch then calls
        // composer2.T instead of emitting anything.
        if (composer2.Q(n & 0x1, (n & 0x13) != 0x12)) {
            final FillElement fillModifier = androidx.compose.foundation.layout.d_2.a;
            final e2.n0 container = z.o_2.d(h1.d_2.i, false);
            final int hashCode = Long.hashCode(composer2.T);
            final d1.i_2 currentCompositionLocalScope = composer2.l();
            final h1.s_2 materialize = h1.a_2.c(fillModifier, composer2);
            g2.j_2.b.getClass();
            final g2.b0_2 constructor = g2.i_2.b;
            composer2.d0();
            if (composer2.S) {
                composer2.k(constructor);
            }
            else {
                composer2.n0();
            }
            v0.x_2.A(container, g2.i_2.e, composer2);
            v0.x_2.A(currentCompositionLocalScope, g2.i_2.d, composer2);
            final g2.h_2 setCompositeKeyHash = g2.i_2.f;
            // The hash taken from composer2.T is written again when composer2.S is set or when
            // composer2.N() no longer equals it.
            if (composer2.S || !pa.k.a(composer2.N(), hashCode)) {
                s.c_2.i(hashCode, composer2, hashCode, setCompositeKeyHash);
            }
            v0.x_2.A(materialize, g2.i_2.c, composer2);
            // The hint is only composed depending on the current email text.
            if (xa.g_2.K(this.email)) {
                // Both branches pair their Z call with p(false) and use distinct keys, so
                // switching branches between passes keeps the calls balanced.
                composer2.Z(2048126935);
                final String stringResource = x6.a_2.M(R.string.email_hint, composer2);
                final r2.p0_2 hintStyle = r2.p0_2.a(((i3_2)composer2.j(j3_2.a)).j, 0L, this.textColor, null, null, 0L, this.cursorColor, null, 16646141);
                f3_2.b(stringResource, null, AuthScreensKt.colorHint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer2, 384, 0, 65530);
                composer2.p(false);
            }
            else {
                composer2.Z(2048508173);
                composer2.p(false);
            }
            // Called after the hint and before p(true), so it sits in the same node as the hint;
            // only bits 1 to 3 of n (n & 0xE) are passed on.
            innerTextField.invoke(composer2, n & 0xE);
            composer2.p(true);
        }
        else {
            composer2.T();
        }
        return ba.n_2.a;
    }
}
