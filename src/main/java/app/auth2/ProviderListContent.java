/*
 * Fills a scrolling column with one clickable row for each entry of PhoneCountries.COUNTRIES and
 * draws a divider between rows. Each row's click runs a MultiActionSupplier built from
 * onItemClick, the row's country and onSelect. That supplier is rebuilt when composer2 reports a
 * change in onItemClick or the country, and reused otherwise. The row matching selected by isoCode
 * gets a tinted background. Its LabelValueLambda receives the selected and unselected colours
 * together with selected.
 */
package app.auth2;

import app.ui.subscription.PhoneCountries;
import app.ui.subscription.PhoneCountry;

import com.cyrelix.vpn.data.api.MultiActionSupplier;

import q0.g2_2;
import q0.x2_2;

public final class ProviderListContent implements oa.q_2 {
    public final /* synthetic */ float widthFraction;
    public final /* synthetic */ oa.l_2 onItemClick;
    public final /* synthetic */ PhoneCountry selected;
    public final /* synthetic */ v0.x0_2 onSelect;
    public final /* synthetic */ long selectedColor;
    public final /* synthetic */ long unselectedColor;

    public ProviderListContent(final float widthFraction, final oa.l_2 onItemClick, final PhoneCountry selected, final v0.x0_2 onSelect, final long selectedColor, final long unselectedColor) {
        this.widthFraction = widthFraction;
        this.onItemClick = onItemClick;
        this.selected = selected;
        this.onSelect = onSelect;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final Object c(final Object receiver, final Object composer, final Object changed) {
        final z.v_2 columnScope = (z.v_2)receiver;
        final v0.q_2 composer2 = (v0.q_2)composer;
        final int intValue = (Integer)changed;
        columnScope.getClass();
        // Here the skip test compares intValue & 0x11 against 0x10, and no bits are added from
        // columnScope first.
        if (composer2.Q(intValue & 0x1, (intValue & 0x11) != 0x10)) {
            final float widthFraction = this.widthFraction;
            // The value passed to d_2.f is 320 * widthFraction, so a fraction of 0.8 gives 256.
            final h1.s_2 scrollModifier = rb.m_2.I(androidx.compose.foundation.layout.d_2.f(h1.p_2.f, 0.0f, 320 * widthFraction, 1), rb.m_2.C(composer2));
            final z.u_2 columnMeasure = z.t_2.a(z.j_2.c, h1.d_2.r, composer2, 0);
            final int hashCode = Long.hashCode(composer2.T);
            final d1.i_2 currentCompositionLocalScope = composer2.l();
            final h1.s_2 materialize = h1.a_2.c(scrollModifier, composer2);
            g2.j_2.b.getClass();
            final g2.b0_2 constructor = g2.i_2.b;
            composer2.d0();
            if (composer2.S) {
                composer2.k(constructor);
            }
            else {
                composer2.n0();
            }
            v0.x_2.A(columnMeasure, g2.i_2.e, composer2);
            v0.x_2.A(currentCompositionLocalScope, g2.i_2.d, composer2);
            final g2.h_2 setCompositeKeyHash = g2.i_2.f;
            if (composer2.S || !pa.k.a(composer2.N(), hashCode)) {
                s.c_2.i(hashCode, composer2, hashCode, setCompositeKeyHash);
            }
            v0.x_2.A(materialize, g2.i_2.c, composer2);
            // Opens the group around the whole loop; it is matched by p(false) after the loop,
            // which comes before p(true) for the layout node.
            composer2.Z(1215969168);
            int n = 0;
            for (final Object next : PhoneCountries.COUNTRIES) {
                final int n2 = n + 1;
                // The index can only become negative after passing Integer.MAX_VALUE; then
                // x6.a_2.O() runs and throw null raises a NullPointerException.
                if (n < 0) {
                    x6.a_2.O();
                    throw null;
                }
                final PhoneCountry phoneCountry = (PhoneCountry)next;
                final oa.l_2 onItemClick = this.onItemClick;
                // The non-short-circuit | makes both checks run on every pass, so composer2 sees
                // both values each time.
                final boolean changed2 = composer2.f(onItemClick) | composer2.h(phoneCountry);
                Object rememberedValue = composer2.N();
                if (changed2 || rememberedValue == v0.l_2.a) {
                    rememberedValue = new MultiActionSupplier(onItemClick, phoneCountry, this.onSelect, 2);
                    composer2.k0(rememberedValue);
                }
                final oa.a_2 supplier = (oa.a_2)rememberedValue;
                final String isoCode = phoneCountry.isoCode;
                final PhoneCountry selected = this.selected;
                long b;
                // Matching is by isoCode, so the row's isoCode and selected must be non-null; a
                // different object with the same code still counts as selected.
                if (isoCode.equals(selected.isoCode)) {
                    composer2.Z(-1160934735);
                    // Selected rows use colors.a at 0.12f through o1.r_2.b; other rows use
                    // colors.p.
                    b = o1.r_2.b(0.12f, ((q0.e0_2)composer2.j(q0.g0_2.a)).a);
                    composer2.p(false);
                }
                else {
                    composer2.Z(-1160821275);
                    b = ((q0.e0_2)composer2.j(q0.g0_2.a)).p;
                    composer2.p(false);
                }
                x2_2.b(supplier, null, false, null, b, 0L, 0.0f, 0.0f, null, null, d1.e_2.e(-1674174257, new LabelValueLambda(widthFraction, phoneCountry, this.selectedColor, this.unselectedColor, selected), composer2), composer2, 0, 1006);
                // A divider follows a row only while its index is below x6.a_2.y(COUNTRIES), so a
                // row at that index or beyond gets none.
                if (n < x6.a_2.y(PhoneCountries.COUNTRIES)) {
                    composer2.Z(-1158625762);
                    g2_2.d(null, 0.0f, AuthScreensKt.dividerColor, composer2, 384, 3);
                    composer2.p(false);
                }
                else {
                    composer2.Z(-1158533506);
                    composer2.p(false);
                }
                n = n2;
            }
            composer2.p(false);
            composer2.p(true);
        }
        else {
            composer2.T();
        }
        return ba.n_2.a;
    }
}
