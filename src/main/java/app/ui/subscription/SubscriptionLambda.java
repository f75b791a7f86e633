/*
 * Runs one of four composable bodies chosen by index. Each body takes the composer and a
 * changed-flags integer and returns ba.n_2.a. Index 0 lays out a language row with a flag, the
 * language label and a dropdown arrow. Indices 1 and 2 forward value and extra to ServerListKt's
 * server tabs and search bar. Any other index lays out the subscription row: a title-and-expiry
 * column, the plan name and an arrow. The row bodies emit layout nodes step by step: start the
 * node, create it or call n0, set policy, locals, compound key and modifier, then close it with
 * composer.p(true).
 */
package app.ui.subscription;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.sync.SettingsScreenKt;
import app.billing2.PhysicalNetworkHolder;
import app.fetch2.ComposeUtils;
import locale.AppLanguageOption;
import app.language.CountryMapKt;
import app.ui.ServerListKt;
import app.ui.SortOrder;
import app.ui.icons.IconKt;

import com.srsconglomerate.cyrelix.R;

import g2.b0_2;

import java.util.List;

import q0.e0_2;
import q0.f3_2;
import q0.g0_2;

import v0.k2_2;
import v0.x_2;

import z.p0_2;
import z.q0_2;

public final class SubscriptionLambda implements oa.p_2 {
    public final int index;
    public final float scale;
    /**
     * value and extra are cast per index: a language option and k2_2 for 0, a sort order or search
     * text plus a callback for 1 and 2, and plan name and expiry text otherwise.
     */
    public final Object value;
    public final Object extra;

    public SubscriptionLambda(float scale, int index, Object value, Object extra) {
        this.index = index;
        this.scale = scale;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        h1.p_2 modifier = h1.p_2.f;
        ba.n_2 unit = ba.n_2.a;
        Object extra = this.extra;
        Object value = this.value;
        float scale = this.scale;

        switch (index) {
            case 0: {
                // Language row: flag, language name and dropdown arrow
                AppLanguageOption language = (AppLanguageOption) value;
                k2_2 languageManager = (k2_2) extra;
                v0.q_2 composer = (v0.q_2) obj;
                int n = (Integer) obj2;
                // Bit 0 and the two low bits of obj2 feed composer.Q. Its second argument is false
                // only when those two bits equal 2, and the other branch calls composer.T()
                // instead of emitting the row.
                if (composer.Q(n & 1, (n & 3) != 2)) {
                    // Sizes are design values times scale. At scale 1.5 the padding becomes 18 and
                    // 15, the spacing 12, and the flag arguments 36, 27 and 6.
                    h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.a, 12 * scale, 10 * scale);
                    h1.j_2 alignment = h1.d_2.p;
                    q0_2 rowPolicy = p0_2.a(z.j_2.g(8 * scale), alignment, composer, 48);
                    // The compound key is read before the node starts. It is written only when
                    // composer.S is set or the slot's stored value differs from it.
                    int compoundKey = Long.hashCode(composer.T);
                    d1.i_2 locals = composer.l();
                    h1.s_2 m3selectable = h1.a_2.c(rowModifier, composer);
                    b0_2 factory = g2.i_2.b;
                    composer.d0();
                    // When composer.S is set, the factory g2.i_2.b is passed to composer.k;
                    // otherwise composer.n0() is called. The setters below run in both cases.
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.n0();
                    }
                    x_2.A(rowPolicy, g2.i_2.e, composer);
                    x_2.A(locals, g2.i_2.d, composer);
                    g2.h_2 setCompoundKey = g2.i_2.f;
                    if (composer.S || !pa.k.a(composer.N(), compoundKey)) {
                        s.c_2.i(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    x_2.A(m3selectable, g2.i_2.c, composer);
                    List languages = CountryMapKt.languages;
                    PhysicalNetworkHolder.ShowCountryFlag(CountryMapKt.getCountryCode(language.tag), null, 24 * scale, 18 * scale, 4 * scale, composer, 0, 2);
                    String languageLabel = language.label;
                    // Font values are 13 and 16 times scale, e.g. 19.5 and 24 at scale 1.5.
                    r2.p0_2 langTextProps = r2.p0_2.a(SubscriptionTextStyles.languageLabelStyle, 0L, rb.m_2.y(13.0F * scale, 4294967296L), null, null, 0L, rb.m_2.y(16.0F * scale, 4294967296L), null, 16646141);
                    long onSurface = ((e0_2) composer.j(g0_2.a)).q;
                    if (!(1.0F > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill set gives the label the row's leftover width, which keeps
                    // the arrow icon at the trailing end.
                    f3_2.b(languageLabel, new LayoutWeightElement(1.0F, true), onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, langTextProps, composer, 0, 3120, 55288);
                    String label = ComposeUtils.stringResource(R.string.language, composer);
                    h1.s_2 flagModifier = androidx.compose.foundation.layout.d_2.i(modifier, 16 * scale);
                    boolean stateChanged = composer.f(languageManager);
                    Object arrowTransform = composer.N();
                    // The arrow's modifier block is built from languageManager and cached. It is
                    // rebuilt only when languageManager reports changed or the slot holds
                    // v0.l_2.a.
                    if (stateChanged || arrowTransform == v0.l_2.a) {
                        arrowTransform = new RestoreResult(languageManager, 1);
                        composer.k0(arrowTransform);
                    }
                    IconKt.SvgIcon("Down 2.svg", label, androidx.compose.ui.graphics.a_2.a(flagModifier, (oa.l_2) arrowTransform), null, null, composer, 6, 24);
                    // Pairs with the composer.d0() above and closes the row node.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                SortOrder currentSort = (SortOrder) value;
                oa.l_2 onSelect = (oa.l_2) extra;
                v0.q_2 composer2 = (v0.q_2) obj;
                // obj2 is not read in cases 1 and 2; the callee receives x_2.D(1) as its changed
                // value.
                ServerListKt.serverTabs(currentSort, onSelect, scale, composer2, x_2.D(1));
                return unit;
            }
            case 2: {
                String search = (String) value;
                oa.l_2 onSearchChange = (oa.l_2) extra;
                v0.q_2 composer3 = (v0.q_2) obj;
                ServerListKt.searchBar(search, onSearchChange, scale, composer3, x_2.D(1));
                return unit;
            }
            default: {
                // Subscription row: title, expiry date, plan name and arrow
                String planName = (String) value;
                String expiresAt2 = (String) extra;
                v0.q_2 composer = (v0.q_2) obj;
                int n4 = (Integer) obj2;
                if (composer.Q(n4 & 1, (n4 & 3) != 2)) {
                    // horizontalPadding also sizes the arrow icon, and verticalPadding also sets
                    // the row spacing. At scale 2 the padding is 32 by 24, the spacing 24 and the
                    // arrow 32.
                    float horizontalPadding = 16 * scale;
                    float verticalPadding = 12 * scale;
                    h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.j(modifier, horizontalPadding, verticalPadding);
                    h1.j_2 alignment = h1.d_2.p;
                    q0_2 rowPolicy = p0_2.a(z.j_2.g(verticalPadding), alignment, composer, 48);
                    int compoundKey = Long.hashCode(composer.T);
                    d1.i_2 locals = composer.l();
                    h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
                    b0_2 factory = g2.i_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.n0();
                    }
                    g2.h_2 setPolicy = g2.i_2.e;
                    x_2.A(rowPolicy, setPolicy, composer);
                    g2.h_2 setLocals = g2.i_2.d;
                    x_2.A(locals, setLocals, composer);
                    g2.h_2 setCompoundKey = g2.i_2.f;
                    if (composer.S || !pa.k.a(composer.N(), compoundKey)) {
                        s.c_2.i(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    g2.h_2 setModifier = g2.i_2.c;
                    x_2.A(rowMaterialized, setModifier, composer);
                    if (!(1.0F > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                    // A column node nested in the row carries the weighted modifier and holds the
                    // title and expiry lines, so InfoText and the arrow follow it.
                    z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
                    int columnKey = Long.hashCode(composer.T);
                    d1.i_2 columnLocals = composer.l();
                    h1.s_2 columnMaterialized = h1.a_2.c(element, composer);
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.n0();
                    }
                    x_2.A(columnPolicy, setPolicy, composer);
                    x_2.A(columnLocals, setLocals, composer);
                    if (composer.S || !pa.k.a(composer.N(), columnKey)) {
                        s.c_2.i(columnKey, composer, columnKey, setCompoundKey);
                    }
                    x_2.A(columnMaterialized, setModifier, composer);
                    String label2 = ComposeUtils.stringResource(R.string.subscription, composer);
                    r2.p0_2 p0_2Var = SettingsScreenKt.scaleTextStyle(SettingsScreenKt.bodyStyle, scale);
                    f3_2.b(label2, null, ((e0_2) composer.j(g0_2.a)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p0_2Var, composer, 0, 0, 65530);
                    Object[] formatArgs = new Object[1];
                    // A null expiry is replaced by a fixed default string, so expires_at always
                    // gets its one format argument.
                    formatArgs[0] = expiresAt2 == null ? "12.04.2026" : expiresAt2;
                    String label3 = ComposeUtils.stringResourceWithArgs(R.string.expires_at, formatArgs, composer);
                    r2.p0_2 captionProps = SettingsScreenKt.scaleTextStyle(SettingsScreenKt.captionStyle, scale);
                    f3_2.b(label3, null, SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionProps, composer, 384, 0, 65530);
                    // This p(true) closes the column. InfoText and the icon are then emitted into
                    // the row, which the final p(true) closes.
                    composer.p(true);
                    SettingsScreenKt.InfoText(planName, scale, composer, 0);
                    IconKt.SvgIcon("Right.svg", null, androidx.compose.foundation.layout.d_2.i(modifier, horizontalPadding), null, null, composer, 54, 24);
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
        }
    }

    /**
     * flags is not stored. value, onChange and scale fill the same fields as the other
     * constructor, with onChange kept as extra.
     */
    public SubscriptionLambda(Object value, oa.l_2 onChange, float scale, int flags, int index) {
        this.index = index;
        this.value = value;
        this.extra = onChange;
        this.scale = scale;
    }
}
