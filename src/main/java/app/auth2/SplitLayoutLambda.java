/*
 * Chooses between a two-pane row and a single column, based on the width that boxScope.b() reports
 * and the wide flag. It then builds each node by hand: d0(), then k(factory) or n0() depending on
 * composer.S, then the stored measure policy, density and modifier, and finally a matching
 * p(true). In the row, a box weighted 0.88 holds the contact card and a box weighted 1.12 holds a
 * preview banner. In the column, the banner comes first, then z.c_2.b with largeSpacing, then the
 * card. Both forms pass onFirst and onSecond to ContactCardContent with enabled fixed to false.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

/** Lays out two panes side by side when the available width allows it, else stacked in one column. */
public final class SplitLayoutLambda implements oa.q_2 {

    /**
     * Lowers the two-pane threshold from 720 to 560 and picks mediumSpacing over smallSpacing. In
     * the two-pane row it also picks PreviewBannerEnd over PreviewBanner.
     */
    public final boolean wide;
    public final oa.a_2 onFirst;
    public final oa.a_2 onSecond;

    public SplitLayoutLambda(boolean wide, oa.a_2 onFirst, oa.a_2 onSecond) {
        this.wide = wide;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object c(Object scope, Object o, Object changed) {
        androidx.compose.foundation.layout.c_2 boxScope = (androidx.compose.foundation.layout.c_2) scope;
        v0.q_2 composer = (v0.q_2) o;
        int changedFlags = (Integer) changed;
        final h1.i_2 centerHorizontally = h1.d_2.s;
        boxScope.getClass();
        // Only when neither bit 2 nor bit 4 is set yet does this add one of them: 4 if
        // composer.f(boxScope) is true, 2 if it is false. The Q check below then fails only for
        // bits 0x10 and 0x02 set with 0x01 clear.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.f(boxScope) ? 4 : 2;
        }
        if (composer.Q(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            final float maxWidth = boxScope.b();
            // Float.compare makes the threshold inclusive. With wide true, a width of 560 gives
            // two panes and 559 does not; with wide false, 600 stays in one column. A NaN width
            // compares above every number, so it also gives two panes.
            final boolean twoPane = Float.compare(maxWidth, wide ? 560 : 720) >= 0;
            final float spacing;
            if (wide) {
                spacing = ContactScreens.mediumSpacing;
            } else {
                spacing = ContactScreens.smallSpacing;
            }
            final h1.p_2 companion = h1.p_2.f;
            if (twoPane) {
                // The two branches use different Z keys, 265586750 here and 267382704 for the
                // column. Each is closed by the p(false) at the end of its branch.
                composer.Z(265586750);
                final FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                final h1.j_2 centerVertically = h1.d_2.p;
                final z.b_2 topArrangement = z.j_2.a;
                // The row's children are spaced by ContactScreens.compactWidth and aligned by
                // h1.d_2.p.
                final z.q0_2 rowMeasurePolicy = z.p0_2.a(z.j_2.g(ContactScreens.compactWidth), centerVertically, composer, 54);
                final int hashCode = Long.hashCode(composer.T);
                final d1.i_2 localDensity = composer.l();
                final h1.s_2 materialize = h1.a_2.c(fillMaxSize, composer);
                g2.j_2.b.getClass();
                final g2.b0_2 factory = g2.i_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                }
                else {
                    composer.n0();
                }
                // setMeasurePolicy, setLocalMap, setCompositeHash and setModifier serve all four
                // nodes of this branch. factory is what k receives whenever composer.S is set.
                final g2.h_2 setMeasurePolicy = g2.i_2.e;
                v0.x_2.A(rowMeasurePolicy, setMeasurePolicy, composer);
                final g2.h_2 setLocalMap = g2.i_2.d;
                v0.x_2.A(localDensity, setLocalMap, composer);
                final g2.h_2 setCompositeHash = g2.i_2.f;
                // Each node reads its own hash from composer.T just before its d0(). The hash is
                // written only when S is set or pa.k.a(N(), hashCode) is false.
                if (composer.S || !pa.k.a(composer.N(), hashCode)) {
                    s.c_2.i(hashCode, composer, hashCode, setCompositeHash);
                }
                final g2.h_2 setModifier = g2.i_2.c;
                v0.x_2.A(materialize, setModifier, composer);
                final float n2 = 0.88F;
                if (!(0.88F > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero");
                }
                // The two weights add up to 2, so this pane gets 0.88 / 2 = 44% of the width left
                // after the gap and the second pane gets 56%. With 1000 units left, that is 440
                // and 560.
                final h1.s_2 firstWeight = new LayoutWeightElement(0.88F > Float.MAX_VALUE ? Float.MAX_VALUE : n2, true);
                final h1.s_2 fillMaxHeight = androidx.compose.foundation.layout.d_2.b;
                final h1.s_2 d = firstWeight.d(fillMaxHeight);
                final e2.n0 boxMeasurePolicy = z.o_2.d(h1.d_2.j, false);
                final int hashCode2 = Long.hashCode(composer.T);
                final d1.i_2 localDensity2 = composer.l();
                final h1.s_2 materialize2 = h1.a_2.c(d, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                }
                else {
                    composer.n0();
                }
                v0.x_2.A(boxMeasurePolicy, setMeasurePolicy, composer);
                v0.x_2.A(localDensity2, setLocalMap, composer);
                if (composer.S || !pa.k.a(composer.N(), hashCode2)) {
                    s.c_2.i(hashCode2, composer, hashCode2, setCompositeHash);
                }
                v0.x_2.A(materialize2, setModifier, composer);
                // The column inside the first box is arranged by z.j_2.e and aligned by h1.d_2.s,
                // and it holds only the contact card.
                final z.u_2 columnMeasurePolicy = z.t_2.a(z.j_2.e, centerHorizontally, composer, 54);
                final int hashCode3 = Long.hashCode(composer.T);
                final d1.i_2 localDensity3 = composer.l();
                final h1.s_2 materialize3 = h1.a_2.c(companion, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                }
                else {
                    composer.n0();
                }
                v0.x_2.A(columnMeasurePolicy, setMeasurePolicy, composer);
                v0.x_2.A(localDensity3, setLocalMap, composer);
                if (composer.S || !pa.k.a(composer.N(), hashCode3)) {
                    s.c_2.i(hashCode3, composer, hashCode3, setCompositeHash);
                }
                v0.x_2.A(materialize3, setModifier, composer);
                ContactScreens.ContactCardContent(onFirst, onSecond, false, composer, 384);
                // These two calls close the column and then the first weighted box, the reverse
                // order of their d0() calls.
                composer.p(true);
                composer.p(true);
                final float n3 = 1.12F;
                if (!(1.12F > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero");
                }
                final h1.s_2 d2 = new LayoutWeightElement(1.12F > Float.MAX_VALUE ? Float.MAX_VALUE : n3, true).d(fillMaxHeight);
                final e2.n0 boxMeasurePolicy2 = z.o_2.d(h1.d_2.k, false);
                final int hashCode4 = Long.hashCode(composer.T);
                final d1.i_2 localDensity4 = composer.l();
                final h1.s_2 materialize4 = h1.a_2.c(d2, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                }
                else {
                    composer.n0();
                }
                v0.x_2.A(boxMeasurePolicy2, setMeasurePolicy, composer);
                v0.x_2.A(localDensity4, setLocalMap, composer);
                if (composer.S || !pa.k.a(composer.N(), hashCode4)) {
                    s.c_2.i(hashCode4, composer, hashCode4, setCompositeHash);
                }
                v0.x_2.A(materialize4, setModifier, composer);
                // When wide is true, this pane draws PreviewBannerEnd with cardWidth and spacing.
                // Otherwise it draws PreviewBanner on fillMaxHeight combined with d_2.a and sized
                // with narrowWidth. Each choice has its own Z key.
                if (wide) {
                    composer.Z(66823518);
                    ContactScreens.PreviewBannerEnd(androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.n(companion,
                            Float.NaN, ContactScreens.cardWidth), 0.0F, spacing, 1), composer, 48);
                    composer.p(false);
                }
                else {
                    composer.Z(67142911);
                    ContactScreens.PreviewBanner(androidx.compose.foundation.layout.d_2.n(fillMaxHeight.d(androidx.compose.foundation.layout.d_2.a),
                            Float.NaN, ContactScreens.narrowWidth), composer, 6);
                    composer.p(false);
                }
                // These close the second weighted box and then the row; the following p(false)
                // ends the branch key.
                composer.p(true);
                composer.p(true);
                composer.p(false);
            }
            else {
                // The column always uses PreviewBannerEnd, whatever wide is. Here the card comes
                // after the banner, which is the reverse of its order in the two-pane row.
                composer.Z(267382704);
                final FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                final z.u_2 columnMeasurePolicy2 = z.t_2.a(z.j_2.e, centerHorizontally, composer, 54);
                final int hashCode5 = Long.hashCode(composer.T);
                final d1.i_2 localDensity5 = composer.l();
                final h1.s_2 materialize5 = h1.a_2.c(fillMaxSize, composer);
                g2.j_2.b.getClass();
                final g2.b0_2 factory2 = g2.i_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(factory2);
                }
                else {
                    composer.n0();
                }
                v0.x_2.A(columnMeasurePolicy2, g2.i_2.e, composer);
                v0.x_2.A(localDensity5, g2.i_2.d, composer);
                final g2.h_2 setCompositeHash2 = g2.i_2.f;
                if (composer.S || !pa.k.a(composer.N(), hashCode5)) {
                    s.c_2.i(hashCode5, composer, hashCode5, setCompositeHash2);
                }
                v0.x_2.A(materialize5, g2.i_2.c, composer);
                ContactScreens.PreviewBannerEnd(androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.a, 0.0F, spacing, 1),
                        composer, 48);
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(companion, ContactScreens.largeSpacing), composer);
                ContactScreens.ContactCardContent(onFirst, onSecond, false, composer, 384);
                // p(true) closes the column opened by d0(), and p(false) ends the branch key.
                composer.p(true);
                composer.p(false);
            }
        }
        else {
            // Reached when Q rejects the flags; then neither layout is built.
            composer.T();
        }

        return ba.n_2.a;
    }
}
