/*
 * Builds support dialog content from a drawable id and a payload. Kind 0 is set when the payload
 * is a description string: the drawable is shown at size 22 inside a box, with the description
 * passed alongside it. Kind 1 is set when the payload is an l_2 rating callback: a column shows
 * two resource strings above a row of five buttons. Each button gets a SupportCallback tied to its
 * own star value and onRate, and draws a RatingStarLambda with the same iconRes.
 */
package app.settings;

import ba.n_2;

import com.srsconglomerate.cyrelix.R;

import app.transform.n0;

import g2.b0_2;

import h1.s_2;

import java.util.Iterator;

import o1.r_2;

import app.functional.l_2;
import app.functional.p_2;

import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;

import rb.m_2;

import app.support.RatingStarLambda;
import app.support.SupportCallback;
import app.support.SupportComposables;

import v0.l2_2;
import v0.q_2;
import v0.x_2;

import z.o_2;
import z.p0_2;
import z.q0_2;
import z.t_2;
import z.u_2;

public final class SupportDialogContent implements p_2 {
    public final int kind;
    public final int iconRes;
    /**
     * Holds either the description String or the l_2 callback; invoke casts it by kind, so kind
     * and payload type must stay matched or the cast fails.
     */
    public final Object payload;

    public SupportDialogContent(String description, int iconRes) {
        this.kind = 0;
        this.iconRes = iconRes;
        this.payload = description;
    }

    public SupportDialogContent(l_2 onRate, int iconRes) {
        this.kind = 1;
        this.payload = onRate;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n_2 unit = n_2.a;
        h1.p_2 modifier = h1.p_2.f;
        int iconRes = this.iconRes;
        Object payload = this.payload;
        // The constructors set only 0 or 1, so the default branch is reached only with kind 1.
        switch (kind) {
            case 0: {
                String description = (String) payload;
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                // (changed & 3) != 2 is false only when the two low bits are binary 10, as with
                // changed 2; that case goes to composer.T().
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The box node is opened, and the policy, locals, hash and modifier are
                    // written in that order before the drawable is added; composer.p(true) after
                    // it matches composer.d0().
                    n0 boxPolicy = o_2.d(h1.d_2.j, false);
                    int boxHash = Long.hashCode(composer.T);
                    d1.i_2 boxLocals = composer.l();
                    s_2 boxMaterialized = h1.a_2.c(modifier, composer);
                    g2.j_2.b.getClass();
                    b0_2 nodeConstructor = g2.i_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    x_2.A(boxPolicy, g2.i_2.e, composer);
                    x_2.A(boxLocals, g2.i_2.d, composer);
                    g2.h_2 setCompositeHash = g2.i_2.f;
                    if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                        s.c_2.i(boxHash, composer, boxHash, setCompositeHash);
                    }
                    x_2.A(boxMaterialized, g2.i_2.c, composer);
                    // The drawable is loaded from iconRes, sized 22 from the base modifier, and
                    // given the description as its second argument.
                    rb.d_2.a(m_2.z(iconRes, composer, 0), description, androidx.compose.foundation.layout.d_2.i(modifier, 22),
                            null, null, 0.0F, null, composer, 384, 120);
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                l_2 onRate = (l_2) payload;
                q_2 composer = (q_2) obj;
                int changed = (Integer) obj2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The column passes z.j_2.g(12) where the star row below passes z.j_2.g(2).
                    u_2 columnPolicy = t_2.a(z.j_2.g(12), h1.d_2.r, composer, 6);
                    int columnHash = Long.hashCode(composer.T);
                    d1.i_2 columnLocals = composer.l();
                    s_2 columnMaterialized = h1.a_2.c(modifier, composer);
                    g2.j_2.b.getClass();
                    b0_2 nodeConstructor = g2.i_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    g2.h_2 setMeasurePolicy = g2.i_2.e;
                    x_2.A(columnPolicy, setMeasurePolicy, composer);
                    g2.h_2 setLocals = g2.i_2.d;
                    x_2.A(columnLocals, setLocals, composer);
                    g2.h_2 setCompositeHash = g2.i_2.f;
                    if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                        s.c_2.i(columnHash, composer, columnHash, setCompositeHash);
                    }
                    g2.h_2 setModifier = g2.i_2.c;
                    x_2.A(columnMaterialized, setModifier, composer);
                    // Both texts use typography k_2; the body uses
                    // SupportComposables.bodyTextColor and the rating label uses r_2.c.
                    String body = x6.a_2.M(R.string.support_close_dialog_body, composer);
                    long bodyColor = SupportComposables.bodyTextColor;
                    l2_2 typography = j3_2.a;
                    f3_2.b(body, null, bodyColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((i3_2) composer.j(typography)).k_2, composer, 384, 0, 65530);
                    f3_2.b(x6.a_2.M(R.string.support_rating_label, composer), null, r_2.c, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, ((i3_2) composer.j(typography)).k_2, composer, 384, 0, 65530);
                    q0_2 rowPolicy = p0_2.a(z.j_2.g(2), h1.d_2.o, composer, 6);
                    int rowHash = Long.hashCode(composer.T);
                    d1.i_2 rowLocals = composer.l();
                    s_2 rowMaterialized = h1.a_2.c(modifier, composer);
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    x_2.A(rowPolicy, setMeasurePolicy, composer);
                    x_2.A(rowLocals, setLocals, composer);
                    if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                        s.c_2.i(rowHash, composer, rowHash, setCompositeHash);
                    }
                    x_2.A(rowMaterialized, setModifier, composer);
                    // This group with its fixed key wraps the loop and is matched by
                    // composer.p(false) after it.
                    composer.Z(-1126107468);
                    // One button per rating value from 1 to 5
                    Iterator iterator = new ua.d_2(1, 5, 1).iterator();
                    // The loop continues while field h of the iterator holds, and each nextInt
                    // gives the next star.
                    while (((ua.c_2) iterator).h) {
                        int star = ((ca.x_2) iterator).nextInt();
                        // The bitwise | runs both composer.f(onRate) and composer.d(star) on every
                        // pass instead of stopping at the first true, and either one, or the
                        // v0.l_2.a marker from composer.N(), causes the callback to be rebuilt.
                        boolean invalid = composer.f(onRate) | composer.d(star);
                        Object onStarClick = composer.N();
                        if (invalid || onStarClick == v0.l_2.a) {
                            // The stored callback carries its star with onRate, so the third
                            // button's callback holds 3; it is handed to composer.k0 for reuse on
                            // later passes.
                            onStarClick = new SupportCallback(star, 1, onRate);
                            composer.k0(onStarClick);
                        }
                        g2_2.e((oa.a_2) onStarClick, null, false, null,
                                d1.e_2.e(1066936768, new RatingStarLambda(star, iconRes), composer), composer, 196608, 30);
                    }
                    // Three closing calls in sequence: first the loop group, then the row node,
                    // then the column node.
                    composer.p(false);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
        }
    }
}
