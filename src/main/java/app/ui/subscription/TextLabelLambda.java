/*
 * One lambda type serves several bodies, chosen by kind. Kinds 0 and 1 pass the color and content
 * to ra.a_2.e with x_2.D(49). Any other kind draws the stored string as a small label. The String
 * constructor always sets kind 2, so the text branch only ever meets string content.
 */
package app.ui.subscription;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import r2.p0_2;

import v0.x_2;

public final class TextLabelLambda implements oa.p_2 {
    // Selects which of the merged bodies runs
    public final int kind;
    public final long $color;
    public final Object $content;

    public TextLabelLambda(String text, long color) {
        this.kind = 2;
        this.$content = text;
        this.$color = color;
    }

    /**
     * kind should be 0 or 1 here, since any other value makes invoke cast this d1.d_2 content to
     * String.
     */
    public TextLabelLambda(long color, d1.d_2 content, int flags, int kind) {
        this.kind = kind;
        this.$color = color;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                d1.d_2 content = (d1.d_2) this.$content;
                v0.q_2 composer = (v0.q_2) composerObject;
                ra.a_2.e(this.$color, content, composer, x_2.D(49));
                return ba.n_2.a;
            }
            case 1: {
                d1.d_2 content = (d1.d_2) this.$content;
                v0.q_2 composer = (v0.q_2) composerObject;
                ra.a_2.e(this.$color, content, composer, x_2.D(49));
                return ba.n_2.a;
            }
            default: {
                String str = (String) this.$content;
                v0.q_2 composer = (v0.q_2) composerObject;
                int intValue = (Integer) changedObject;
                // Draws only when composer.Q allows and otherwise calls composer.T(). The text
                // gets 4 by 1 padding, font size rb.m_2.v(9), typography style o and the stored
                // color.
                if (composer.Q(intValue & 1, (intValue & 3) != 2)) {
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).o;
                    long fontSize = rb.m_2.v(9);
                    f3_2.b(str, androidx.compose.foundation.layout.a_2.j(h1.p_2.f, 4, 1), this.$color, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 3120, 0, 65520);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
        }
    }
}
