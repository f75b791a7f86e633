/*
 * Draws one settings row from a label and a click callback, with the kind fixed at construction
 * choosing the layout on each invoke. Kind 0 hands both values to NavigationHelper.LinkRow, and
 * any kind other than 0 or 1 hands them to SupportComposables.ActionRow. Kind 1 builds the row
 * inline: an icon, a spacer, the label, then a trailing button that fires onClick. Every path
 * returns the same n_2.a value.
 */
package app.settings;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import ba.n_2;

import g2.b0_2;

import h1.s_2;

import o1.r_2;

import app.functional.p_2;

import q0.e1_2;
import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;

import app.support.SupportComposables;
import support.SupportSingletons;

import v0.q_2;
import v0.x_2;

import z.p0_2;
import z.q0_2;

public final class ActionRowContent implements p_2 {
    /**
     * Selects the branch in invoke; the two-argument constructor always sets 1, the inline row.
     */
    public final int kind;
    public final String label;
    public final oa.a_2 onClick;

    public ActionRowContent(String label, oa.a_2 onClick) {
        this.kind = 1;
        this.label = label;
        this.onClick = onClick;
    }

    /**
     * The third argument is not stored, and kind is kept as given, so the caller decides between
     * LinkRow (0), the inline row (1) and ActionRow (anything else).
     */
    public ActionRowContent(String label, oa.a_2 onClick, int ignored, int kind) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // This branch reads only the first argument, and the flags it passes on come from
                // x_2.D(1), not from obj2.
                q_2 composer = (q_2) obj;
                int flags = x_2.D(1);
                NavigationHelper.LinkRow(label, onClick, composer, flags);
                break;
            }
            case 1: {
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                // (changed & 3) != 2 is false only when the two low bits are binary 10; for
                // example changed 2 or 6 takes the composer.T() path, while 0, 1 or 3 builds the
                // row.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                    float spacing = 8;
                    // The full-width element is the base here, with 10 and spacing as the extra
                    // arguments; spacing is passed again below to the spacer after the icon.
                    s_2 rowModifier = androidx.compose.foundation.layout.a_2.j(fillWidth, 10, spacing);
                    h1.j_2 verticalAlignment = h1.d_2.p;
                    q0_2 rowPolicy = p0_2.a(z.j_2.a, verticalAlignment, composer, 48);
                    int rowHash = Long.hashCode(composer.T);
                    d1.i_2 rowLocals = composer.l();
                    s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
                    g2.j_2.b.getClass();
                    b0_2 nodeConstructor = g2.i_2.b;
                    // When composer.S is set a new node comes from nodeConstructor, otherwise
                    // composer.n0() is called; the x_2.A calls that follow then write the policy,
                    // locals, hash and modifier in that order.
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    x_2.A(rowPolicy, g2.i_2.e, composer);
                    x_2.A(rowLocals, g2.i_2.d, composer);
                    g2.h_2 setCompositeHash = g2.i_2.f;
                    // The hash is written only when composer.S is set or composer.N() no longer
                    // equals rowHash, so an unchanged hash is not written again.
                    if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                        s.c_2.i(rowHash, composer, rowHash, setCompositeHash);
                    }
                    x_2.A(rowMaterialized, g2.i_2.c, composer);
                    e1_2.b(y8.a_2.C(), null, null, SupportComposables.iconTint, composer, 3120, 4);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.m(h1.p_2.f, spacing), composer);
                    long textColor = r_2.c;
                    r2.p0_2 style = ((i3_2) composer.j(j3_2.a)).l;
                    // Label takes the remaining width of the row
                    if (!(1.0F > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    f3_2.b(label, weight, textColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 384,
                            3120, 55288);
                    // The trailing button's click runs the same onClick this instance holds, with
                    // SupportSingletons.deleteIcon as its content.
                    g2_2.e(onClick, null, false, null, SupportSingletons.deleteIcon, composer, 196608, 30);
                    // Matches the composer.d0() call made before the row node was set up.
                    composer.p(true);
                } else {
                    composer.T();
                }
                // Kind 1 returns here directly; the other branches break and reach the identical
                // return below.
                return n_2.a;
            }
            default: {
                q_2 composer = (q_2) obj;
                int flags = x_2.D(1);
                SupportComposables.ActionRow(label, onClick, composer, flags);
                break;
            }
        }
        return n_2.a;
    }
}
