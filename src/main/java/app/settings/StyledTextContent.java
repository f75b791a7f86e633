/*
 * Renders a string in one of several text treatments, with kind, fixed at construction, choosing
 * the branch on each invoke. Most branches pass text straight to f3_2.b with a style and colour
 * read through composer.j lookups. Kind 1 instead builds a row that pairs the text with a chevron
 * drawable inside a 28-sized box. Kinds 3, 4 and 7 hand the text to header or note composables in
 * other classes and ignore obj2, while the rest read obj2 as an Integer flag word.
 */
package app.settings;

import app.auth2.AuthScreensKt;

import ba.n_2;

import com.srsconglomerate.cyrelix.R;

import common.ModifierLambdas;

import app.transform.n0;

import g2.b0_2;

import h1.s_2;

import app.functional.p_2;

import q0.e0_2;
import q0.f3_2;
import q0.g0_2;
import q0.i3_2;
import q0.j3_2;

import r2.p0_2;

import rb.m_2;

import app.routing.AppRoutingComposables;

import v0.l2_2;
import v0.l_2;
import v0.q_2;
import v0.x_2;

import z.o_2;
import z.q0_2;

public final class StyledTextContent implements p_2 {
    public final int kind;
    public final String text;

    /**
     * The first argument is not stored; both constructors keep only kind and text and differ just
     * in argument order.
     */
    public StyledTextContent(int ignored, int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public StyledTextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Every padding or size modifier below starts from this base, and unit is the value each
        // branch returns.
        h1.p_2 modifier = h1.p_2.f;
        String text = this.text;
        n_2 unit = n_2.a;
        switch (kind) {
            case 0: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                // The same guard appears in every branch that draws directly: a changed value
                // whose two low bits are 2, such as 6, takes the composer.T() path instead.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).j;
                    // Kind 0 differs from kind 5 and the default by passing an explicit font
                    // weight and the colour from field a of the composer.j(g0_2.a) lookup.
                    v2.j_2 fontWeight = v2.j_2.j;
                    long color = ((e0_2) composer.j(g0_2.a)).a;
                    f3_2.b(text, null, color, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                            196608, 0, 65498);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 5: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // Kind 5 passes only style o; colour and every other text option stay at zero
                    // or null.
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).o;
                    f3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                            65534);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // Kind 1 nests a box inside a row. The row node is opened and written first,
                    // then the box repeats the same steps, and the two composer.p(true) calls at
                    // the end of the branch close them.
                    s_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.a,
                            0.0F, 14, 1);
                    h1.j_2 verticalAlignment = h1.d_2.p;
                    // This row uses z.j_2.f and flag 54, where the inline row in ActionRowContent
                    // uses z.j_2.a and 48.
                    q0_2 rowPolicy = z.p0_2.a(z.j_2.f, verticalAlignment, composer, 54);
                    int rowHash = Long.hashCode(composer.T);
                    d1.i_2 rowLocals = composer.l();
                    s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
                    g2.j_2.b.getClass();
                    b0_2 nodeConstructor = g2.i_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    // The four setters are held in locals so the nested box below writes through
                    // the same targets.
                    g2.h_2 setMeasurePolicy = g2.i_2.e;
                    x_2.A(rowPolicy, setMeasurePolicy, composer);
                    g2.h_2 setLocals = g2.i_2.d;
                    x_2.A(rowLocals, setLocals, composer);
                    g2.h_2 setCompositeHash = g2.i_2.f;
                    if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                        s.c_2.i(rowHash, composer, rowHash, setCompositeHash);
                    }
                    g2.h_2 setModifier = g2.i_2.c;
                    x_2.A(rowMaterialized, setModifier, composer);
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).j;
                    l2_2 colors = g0_2.a;
                    long textColor = ((e0_2) composer.j(colors)).q;
                    f3_2.b(text, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                            65530);
                    // The box is sized 28 from the base modifier, and the chevron inside it gets
                    // 18, smaller than its box.
                    s_2 boxModifier = androidx.compose.foundation.layout.d_2.i(modifier, 28);
                    n0 boxPolicy = o_2.d(h1.d_2.j, false);
                    int boxHash = Long.hashCode(composer.T);
                    d1.i_2 boxLocals = composer.l();
                    s_2 boxMaterialized = h1.a_2.c(boxModifier, composer);
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    x_2.A(boxPolicy, setMeasurePolicy, composer);
                    x_2.A(boxLocals, setLocals, composer);
                    if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                        s.c_2.i(boxHash, composer, boxHash, setCompositeHash);
                    }
                    x_2.A(boxMaterialized, setModifier, composer);
                    t1.b_2 chevron = m_2.z(R.drawable.ic_chevron_down, composer, 0);
                    s_2 iconSize = androidx.compose.foundation.layout.d_2.i(modifier, 18);
                    // When composer.N() yields the l_2.a marker, a new ModifierLambdas(21) is
                    // built and handed to composer.k0; any other value is reused as is rather than
                    // rebuilt.
                    Object layerBlock = composer.N();
                    if (layerBlock == l_2.a) {
                        layerBlock = new ModifierLambdas(21);
                        composer.k0(layerBlock);
                    }
                    s_2 iconModifier = androidx.compose.ui.graphics.a_2.a(iconSize, (oa.l_2) layerBlock);
                    // The chevron tint is field s_3 of the same colour lookup, passed wrapped with
                    // 5 in o1.k.
                    long tint = ((e0_2) composer.j(colors)).s_3;
                    rb.d_2.a(chevron, null, iconModifier, null, null, 0.0F, new o1.k(5, tint), composer, 432, 56);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).o;
                    // Kind 2 passes an explicit font size of m_2.v(9) with style o, colour field
                    // s_3, and padding built from the base modifier with 4 and 1.
                    long fontSize = m_2.v(9);
                    long color = ((e0_2) composer.j(g0_2.a)).s_3;
                    s_2 padding = androidx.compose.foundation.layout.a_2.j(modifier, 4, 1);
                    f3_2.b(text, padding, color, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                            3120, 0, 65520);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 6: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // Kind 6 uses colour field z, style k_2 and padding built with 16 and 14.
                    long color = ((e0_2) composer.j(g0_2.a)).z;
                    p0_2 style = ((i3_2) composer.j(j3_2.a)).k_2;
                    s_2 padding = androidx.compose.foundation.layout.a_2.j(modifier, 16, 14);
                    f3_2.b(text, padding, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                            65528);
                } else {
                    composer.T();
                }
                return unit;
            }
            // The delegating kinds pass x_2.D(1) as flags: kind 7 goes to the SectionHeader in
            // AuthScreensKt, kind 4 to the one in AppRoutingComposables, and kind 3 to
            // NotInstalledNote.
            case 7: {
                q_2 composer = (q_2) obj;
                AuthScreensKt.SectionHeader(text, composer, x_2.D(1));
                return unit;
            }
            case 3: {
                q_2 composer = (q_2) obj;
                AppRoutingComposables.NotInstalledNote(text, composer, x_2.D(1));
                return unit;
            }
            case 4: {
                q_2 composer = (q_2) obj;
                AppRoutingComposables.SectionHeader(text, composer, x_2.D(1));
                return unit;
            }
            default: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The default branch passes null for the style as well, unlike every other
                    // branch that calls f3_2.b, and uses mask 131070 instead of the 65xxx values
                    // above.
                    f3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070);
                } else {
                    composer.T();
                }
                return unit;
            }
        }
    }
}
