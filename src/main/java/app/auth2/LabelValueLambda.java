/*
 * Draws one row for a phone country: a full-width row holding the country icon for isoCode, then
 * displayName, then groupSizes. The row's padding, gaps and icon size all scale with spacing.
 * displayName always takes the colour scheme's q colour. groupSizes takes q only when the row's
 * isoCode equals highlight's, and s_3 otherwise. titleColor and valueColor feed both text styles.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;

import app.ui.subscription.PhoneCountry;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import v0.l2_2;

/** Row with the country's icon, its name and its secondary text, highlighted when it is the selected one. */
public final class LabelValueLambda implements oa.p_2 {

    /**
     * Every size in the row is a multiple of this value. With spacing 2, the padding is 28 and 24,
     * the gap between children is 20, and the icon gets 48 and 36.
     */
    public final float spacing;
    public final PhoneCountry item;
    public final long titleColor;
    public final long valueColor;
    /**
     * Must be non-null, since its isoCode is read on every drawn row. item.isoCode must also be
     * non-null, because equals is called on it.
     */
    public final PhoneCountry highlight;

    public LabelValueLambda(float spacing, PhoneCountry item, long titleColor, long valueColor, PhoneCountry highlight)
    {
        this.spacing = spacing;
        this.item = item;
        this.titleColor = titleColor;
        this.valueColor = valueColor;
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object o, Object o1)
    {
        PhoneCountry item = this.item;
        String isoCode = item.isoCode;
        v0.q_2 composer = (v0.q_2) o;
        int changed = (Integer) o1;

        // The second argument is false only when bit 0x02 is set and bit 0x01 is clear. In that
        // case nothing is laid out and composer.T is called instead.
        if (composer.Q(changed & 1, (changed & 3) != 2)) {

            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            float spacing = this.spacing;
            h1.s_2 modifier =
                    androidx.compose.foundation.layout.a_2.j(
                            fillMaxWidth,
                            14 * spacing,
                            12 * spacing
                    );
            h1.j_2 alignment = h1.d_2.p;
            z.q0_2 measurePolicy =
                    z.p0_2.a(z.j_2.g(10 * spacing), alignment, composer, 48);
            // The hash is read from composer.T before d0(). Next, k(applierCtor) runs when
            // composer.S is set and n0() otherwise. Then the measure policy, density and modifier
            // are stored. The composite hash is written only when S is set or pa.k.a(N(),
            // hashCode) is false.
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 density = composer.l();
            h1.s_2 materialized = h1.a_2.c(modifier, composer);
            g2.j_2.b.getClass();
            g2.b0_2 applierCtor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(applierCtor);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(density, g2.i_2.d, composer);
            g2.h_2 setCompositeHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), hashCode)) {
                s.c_2.i(hashCode, composer, hashCode, setCompositeHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            app.billing2.PhysicalNetworkHolder.CountryIcon(isoCode, null, 24 * spacing, spacing * 18, 4, composer, 24576, 2);
            String countryName = item.displayName;
            l2_2 typography = j3_2.a;
            r2.p0_2 smallStyle = ((i3_2) composer.j(typography)).k_2;
            long titleColor2 = titleColor;
            long valueColor2 = valueColor;
            // titleStyle and valueStyle come from the same call on the same typography entry with
            // identical arguments. titleColor fills the second slot and valueColor the seventh.
            r2.p0_2 titleStyle =
                    r2.p0_2.a(smallStyle, 0L, titleColor2, null, null, 0L, valueColor2, null, 16646141);
            l2_2 colorScheme = q0.g0_2.a;
            f3_2.b(
                    countryName,
                    null,
                    ((q0.e0_2) composer.j(colorScheme)).q,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleStyle,
                    composer,
                    0,
                    0,
                    65530
            );
            String groups = item.groupSizes;
            r2.p0_2 valueStyle =
                    r2.p0_2.a(
                            ((i3_2) composer.j(typography)).k_2,
                            0L,
                            titleColor2,
                            null,
                            null,
                            0L,
                            valueColor2,
                            null,
                            16646141
                    );
            long valueTextColor;
            // Each colour choice has its own Z key and a matching p(false).
            if (isoCode.equals(highlight.isoCode)) {
                composer.Z(1369200868);
                valueTextColor = ((q0.e0_2) composer.j(colorScheme)).q;
                composer.p(false);
            } else {
                composer.Z(1369313181);
                valueTextColor = ((q0.e0_2) composer.j(colorScheme)).s_3;
                composer.p(false);
            }
            f3_2.b(
                    groups,
                    null,
                    valueTextColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    valueStyle,
                    composer,
                    0,
                    3120,
                    55290
            );
            // Matches the d0() opened for the row above and comes after both texts are drawn.
            composer.p(true);

        } else {
            composer.T();
        }

        return ba.n_2.a;
    }
}
