/*
 * Draws one ping label in hintColor. It uses a typography style whose font size and line height
 * scale with the factor, e.g. scale 1.5 gives 22.5 and 33.
 */
package app.ui.subscription;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;
import r2.p0_2;

public final class PingTextRenderer implements oa.r_2 {
    public final float $scale;

    public PingTextRenderer(float scale) {
        this.$scale = scale;
    }

    @Override
    public final Object g(Object scopeObject, Object textObject, Object composerObject, Object changedObject) {
        String text = (String) textObject;
        v0.q_2 composer = (v0.q_2) composerObject;
        int intValue = (Integer) changedObject;
        p0_2 textStyle = ((i3_2) composer.j(j3_2.a)).k_2;
        float f = this.$scale;
        p0_2 style = p0_2.a(textStyle, 0L, rb.m_2.y(15.0F * f, 4294967296L), null, null, 0L, rb.m_2.y(f * 22.0F, 4294967296L), null, 16646141);
        // Shifts the text's change bits down three places into the first slot and adds 384:
        // changed 48 gives (48 >> 3) & 14 = 6, then 6 | 384 = 390.
        f3_2.b(text, null, ServerItemKt.hintColor, 0L, null, 0L, new c3.k(6), 0L, 2, false, 1, 0, null, style, composer, intValue >> 3 & 0xe | 0x180, 3120, 54778);
        return ba.n_2.a;
    }
}
