/*
 * Draws one of three pieces of composable content, chosen by kind each time c is called with a
 * layout scope, a composer and change flags. Kind 0 draws the language list used inside the
 * language dropdown menu, one clickable row per supported language with dividers between them.
 * Kind 1 draws a row of six code cells from a string. Any other kind, as set by the four-argument
 * string constructor, draws three info rows. The branch inputs are stored untyped in first, second
 * and third and cast back inside c, and every branch returns the unit value.
 */
package app.ui.subscription;

import androidx.compose.foundation.layout.FillElement;
import androidx.datastore.preferences.protobuf.j0_2;

import com.srsconglomerate.cyrelix.R;

import g2.b0_2;

import app.account.sync.SettingsScreenKt;
import app.auth2.AuthScreensKt;
import app.auth2.LoginState;
import locale.AppLanguageOption;
import locale.AppLanguages;

import q0.g2_2;

import v0.x0_2;
import v0.x_2;

import z.p0_2;
import z.q0_2;

public final class AccountLinkContent implements oa.q_2 {
    /**
     * Branch selector for c: the string constructor always stores 2, while the other constructor
     * takes whatever value its caller passes.
     */
    public final int kind;
    public final float scale;
    /**
     * Per-branch payloads: kind 0 expects an option, a callback and a mutable state; kind 1
     * expects a string, a login state and a Boolean state; the default branch expects three
     * strings, of which the last two may be null.
     */
    public final Object second;
    public final Object first;
    public final Object third;

    // Constructors
    public AccountLinkContent(String str, float f, String str2, String str3) {
        this.kind = 2;
        this.first = str;
        this.scale = f;
        this.second = str2;
        this.third = str3;
    }

    /**
     * renderLanguageDropdown calls this with kind 0 and passes the menu's expanded state as the
     * last object, which each row's click handler also captures.
     */
    public AccountLinkContent(float f, Object firstValue, Object secondValue, x0_2 mutableState, int kind) {
        this.kind = kind;
        this.scale = f;
        this.first = firstValue;
        this.second = secondValue;
        this.third = mutableState;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        int changed = ((Integer) changedArg).intValue();
        int i = this.kind;
        float f = this.scale;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        ba.n_2 unit = ba.n_2.a;
        switch (i) {
            case 0:
                AppLanguageOption appLanguageOption = (AppLanguageOption) first;
                oa.l_2 unaryFunction = (oa.l_2) second;
                x0_2 mutableState = (x0_2) third;
                z.v_2 columnScope = (z.v_2) scopeArg;
                v0.q_2 composer = (v0.q_2) composerArg;
                columnScope.getClass();
                // The composer uses the low change bit and the 17-mask to decide whether anything
                // must be redrawn; if nothing must be, the group is skipped and nothing is
                // emitted.
                if (!composer.Q(changed & 1, (changed & 17) != 16)) {
                    composer.T();
                    return unit;
                }
                // The column's size bound grows with scale, for example 360 at scale 1 and 540 at
                // scale 1.5.
                float f2 = 360 * f;
                h1.s_2 scrollModifier = rb.m_2.I(androidx.compose.foundation.layout.d_2.f(h1.p_2.f, 0.0f, f2, 1), rb.m_2.C(composer));
                z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
                int hashCode = Long.hashCode(composer.T);
                d1.i_2 locals = composer.l();
                h1.s_2 materialized = h1.a_2.c(scrollModifier, composer);
                g2.j_2.b.getClass();
                b0_2 constructor = g2.i_2.b;
                // Layout-node emission: start a node, create it when inserting or reuse it
                // otherwise, then set the measure policy and the composition locals, set the
                // composite hash only when inserting or when it differs, and finally set the
                // materialized modifier. The same sequence repeats for every layout in this
                // document.
                composer.d0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.n0();
                }
                x_2.A(columnPolicy, g2.i_2.e, composer);
                x_2.A(locals, g2.i_2.d, composer);
                g2.h_2 setHash = g2.i_2.f;
                if (composer.S || !pa.k.a(composer.N(), Integer.valueOf(hashCode))) {
                    s.c_2.i(hashCode, composer, hashCode, setHash);
                }
                x_2.A(materialized, g2.i_2.c, composer);
                composer.Z(-2030837880);
                int index = 0;
                for (Object item : AppLanguages.SUPPORTED) {
                    int nextIndex = index + 1;
                    // A negative index can arise only if the counter overflows, and in that case
                    // the loop stops with an exception instead of continuing.
                    if (index < 0) {
                        x6.a_2.O();
                        throw null;
                    }
                    AppLanguageOption option = (AppLanguageOption) item;
                    // Selection compares language tags rather than object identity, so a different
                    // option object with the same tag still marks its row as selected.
                    boolean selected = option.tag.equals(appLanguageOption.tag);
                    // The non-short-circuit | makes both change checks run every time. The click
                    // handler is cached in a composer slot and rebuilt only when the callback or
                    // option changed or the slot is still empty, so unchanged rows keep the same
                    // handler across recompositions.
                    boolean keysChanged = composer.f(unaryFunction) | composer.f(option);
                    Object onClick = composer.N();
                    if (keysChanged || onClick == v0.l_2.a) {
                        onClick = new com.cyrelix.vpn.data.api.MultiActionSupplier(unaryFunction, option, mutableState, 1);
                        composer.k0(onClick);
                    }
                    SettingsComponents.renderPathPartItem(option, selected, f, (oa.a_2) onClick, composer, 0);
                    // divider between items, none after the last one
                    if (index < x6.a_2.y(AppLanguages.SUPPORTED)) {
                        // Each branch opens and closes a group under its own key, so the group
                        // structure stays balanced whether or not a divider is drawn.
                        composer.Z(690752133);
                        g2_2.d(null, 0.0f, SettingsComponents.dividerColor, composer, 384, 3);
                        composer.p(false);
                    } else {
                        composer.Z(690896283);
                        composer.p(false);
                    }
                    index = nextIndex;
                }
                // Closes the group opened before the loop, then ends the column node.
                composer.p(false);
                composer.p(true);
                return unit;
            case 1:
                String str = (String) first;
                LoginState loginState = (LoginState) second;
                x0_2 mutableState2 = (x0_2) third;
                androidx.compose.foundation.layout.c_2 boxScope = (androidx.compose.foundation.layout.c_2) scopeArg;
                v0.q_2 composer2 = (v0.q_2) composerArg;
                boxScope.getClass();
                // When the caller has not supplied the scope's change state (both low bits clear),
                // it is computed here: 4 if the scope changed, 2 if it did not.
                if ((changed & 6) == 0) {
                    changed |= composer2.f(boxScope) ? 4 : 2;
                }
                if (!composer2.Q(changed & 1, (changed & 19) != 18)) {
                    composer2.T();
                    return unit;
                }
                // Spacing is the cell spacing times scale. For example, a box 300 wide with
                // spacing 8 gives (300 − 40) / 6 ≈ 43.3 per cell.
                float spacing = AuthScreensKt.codeCellSpacing * f;
                // six cells share the width left after five gaps
                float cellWidth = (boxScope.b() - 5 * spacing) / 6;
                FillElement fillElement = androidx.compose.foundation.layout.d_2.a;
                z.b_2 arrangement = z.j_2.a;
                q0_2 rowPolicy = p0_2.a(z.j_2.h(spacing), h1.d_2.o, composer2, 0);
                int hashCode2 = Long.hashCode(composer2.T);
                d1.i_2 locals2 = composer2.l();
                h1.s_2 materialized2 = h1.a_2.c(fillElement, composer2);
                g2.j_2.b.getClass();
                b0_2 constructor2 = g2.i_2.b;
                composer2.d0();
                if (composer2.S) {
                    composer2.k(constructor2);
                } else {
                    composer2.n0();
                }
                x_2.A(rowPolicy, g2.i_2.e, composer2);
                x_2.A(locals2, g2.i_2.d, composer2);
                g2.h_2 setHash2 = g2.i_2.f;
                if (composer2.S || !pa.k.a(composer2.N(), Integer.valueOf(hashCode2))) {
                    s.c_2.i(hashCode2, composer2, hashCode2, setHash2);
                }
                x_2.A(materialized2, g2.i_2.c, composer2);
                composer2.Z(1815341748);
                // Cell i2 shows character i2, or an empty string past the end. With focus on, the
                // highlighted cell is the first empty one (index equal to length), or the last
                // cell once all six are filled. For "123", cells 0–2 are filled and cell 3 is
                // highlighted. For a string longer than six, no cell is highlighted and the extra
                // characters are not shown.
                for (int i2 = 0; i2 < 6; i2++) {
                    int length = str.length();
                    boolean focused = ((Boolean) mutableState2.getValue()).booleanValue();
                    str.getClass();
                    boolean inRange = i2 >= 0 && i2 < str.length();
                    Character character = inRange ? Character.valueOf(str.charAt(i2)) : null;
                    String digit = character != null ? String.valueOf(character.charValue()) : null;
                    if (digit == null) {
                        digit = "";
                    }
                    AuthScreensKt.StepIndicator(digit, focused && (i2 == length || (length == 6 && i2 == 5)), digit.length() > 0, loginState, cellWidth, f, composer2, 0);
                }
                composer2.p(false);
                composer2.p(true);
                return unit;
            default:
                String str2 = (String) first;
                String str3 = (String) second;
                String str4 = (String) third;
                z.v_2 columnScope2 = (z.v_2) scopeArg;
                v0.q_2 composer3 = (v0.q_2) composerArg;
                columnScope2.getClass();
                if (!composer3.Q(changed & 1, (changed & 17) != 16)) {
                    composer3.T();
                    return unit;
                }
                // The first row pairs the first string with an edit action and a drawable icon.
                // The next two rows use unlink actions with the Mail.svg and Call.svg asset names
                // instead of drawables.
                SettingsScreenKt.InfoRow(str2, x6.a_2.M(R.string.edit, composer3), Integer.valueOf(R.drawable.ic_user_login), null, f, composer3, 0, 8);
                if (str3 == null) {
                    // j0_2.p opens and closes its own keyed group while loading the placeholder
                    // text, and the else path opens and closes an empty group under another key,
                    // so both paths keep the same group shape.
                    str3 = j0_2.p(composer3, -1926190451, R.string.account_no_contact, composer3, false);
                } else {
                    composer3.Z(-1926190730);
                    composer3.p(false);
                }
                SettingsScreenKt.InfoRow(str3, x6.a_2.M(R.string.unlink, composer3), null, "Mail.svg", f, composer3, 3072, 4);
                if (str4 == null) {
                    str4 = j0_2.p(composer3, -1926182432, R.string.phone, composer3, false);
                } else {
                    composer3.Z(-1926182711);
                    composer3.p(false);
                }
                SettingsScreenKt.InfoRow(str4, x6.a_2.M(R.string.unlink, composer3), null, "Call.svg", f, composer3, 3072, 4);
                return unit;
        }
    }
}
