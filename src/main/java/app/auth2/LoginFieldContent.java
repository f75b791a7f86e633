/*
 * Composes the body of a column: a clickable card whose content is HintContent, a thin bar in
 * AuthScreensKt.dividerColor, and an editable text field that takes the remaining weight. The
 * card's click runs a StateSetterAction over focusRequester, and the field's focus callback runs a
 * StateSetterLambda over onFocusChanged. Both objects are built once and afterwards taken from
 * composer2.N(). The field's value and its decoration, SummaryTextContent, both read label, so the
 * decoration sees the current text, and edits go out through onValueChange.
 */
package app.auth2;

import app.billing.StateSetterAction;
import app.theme.RectangleShapes;
import app.ui.subscription.DelegatingInterceptor;
import app.ui.subscription.PhoneCountry;

import app.vpn.tasks.f1_2;

import q0.i3_2;
import q0.j3_2;
import q0.x2_2;

import v0.l2_2;

public final class LoginFieldContent implements oa.q_2 {
    public final /* synthetic */ float topPadding;
    public final /* synthetic */ float spacing;
    public final /* synthetic */ float verticalOffset;
    public final /* synthetic */ long textColor;
    public final /* synthetic */ long selectionColor;
    public final /* synthetic */ String label;
    public final /* synthetic */ oa.l_2 onValueChange;
    public final /* synthetic */ DelegatingInterceptor keyboardActions;
    public final /* synthetic */ v0.x0_2 focusRequester;
    public final /* synthetic */ float iconSize;
    public final /* synthetic */ float indicatorHeight;
    public final /* synthetic */ PhoneCountry validation;
    public final /* synthetic */ float cornerRadius;
    public final /* synthetic */ float borderWidth;
    public final /* synthetic */ v0.x0_2 onFocusChanged;

    public LoginFieldContent(final float topPadding, final float spacing, final float verticalOffset, final long textColor, final long selectionColor, final String label, final oa.l_2 onValueChange, final DelegatingInterceptor keyboardActions, final v0.x0_2 focusRequester, final float iconSize, final float indicatorHeight, final PhoneCountry validation, final float cornerRadius, final float borderWidth, final v0.x0_2 onFocusChanged) {
        this.topPadding = topPadding;
        this.spacing = spacing;
        this.verticalOffset = verticalOffset;
        this.textColor = textColor;
        this.selectionColor = selectionColor;
        this.label = label;
        this.onValueChange = onValueChange;
        this.keyboardActions = keyboardActions;
        this.focusRequester = focusRequester;
        this.iconSize = iconSize;
        this.indicatorHeight = indicatorHeight;
        this.validation = validation;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.onFocusChanged = onFocusChanged;
    }

    @Override
    public final Object c(final Object receiver, final Object composer, final Object changed) {
        final z.r0_2 columnScope = (z.r0_2)receiver;
        final v0.q_2 composer2 = (v0.q_2)composer;
        int intValue = (Integer)changed;
        columnScope.getClass();
        // If the caller set neither bit 1 nor bit 2, one of them is set from
        // composer2.f(columnScope); the next check skips all work when (intValue & 0x13) is 0x12.
        if ((intValue & 0x6) == 0x0) {
            intValue |= composer2.f(columnScope) ? 4 : 2;
        }
        if (composer2.Q(intValue & 0x1, (intValue & 0x13) != 0x12)) {
            final f0.d_2 shape = RectangleShapes.cardShape;
            final long containerColor = o1.r_2.f;
            // The same zero is passed in both elevation slots of x2_2.b.
            final float elevation = 0;
            final h1.p_2 companion = h1.p_2.f;
            final h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(companion, 0.0f, this.topPadding, 1);
            Object onClick = composer2.N();
            final v0.t0_2 empty = v0.l_2.a;
            // The action is built only when composer2.N() returns v0.l_2.a; any other returned
            // object is used as the click handler, so the first instance keeps the focusRequester
            // it captured.
            if (onClick == empty) {
                onClick = new StateSetterAction(this.focusRequester, 9);
                composer2.k0(onClick);
            }
            x2_2.b((oa.a_2)onClick, paddedModifier, false, shape, containerColor, 0L, elevation, elevation, null, null, d1.e_2.e(1640559286, new HintContent(this.iconSize, this.indicatorHeight, this.spacing, this.validation, this.cornerRadius, this.borderWidth, this.textColor, this.selectionColor), composer2), composer2, 14183430, 804);
            // The bar's first spacing argument is spacing * 10, so a spacing of 4 gives 40;
            // verticalOffset is the second value.
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.a_2.j(companion, this.spacing * 10, this.verticalOffset), 1).d(androidx.compose.foundation.layout.d_2.b), AuthScreensKt.dividerColor, o1.h0_2.a_3), composer2, 0);
            // The field's modifier starts from columnScope weighted by 1.0f and then adds the
            // remembered focus callback.
            final h1.s_2 weighted = z.r0_2.a(columnScope, 1.0f);
            Object onFocus = composer2.N();
            if (onFocus == empty) {
                onFocus = new StateSetterLambda(this.onFocusChanged, 2);
                composer2.k0(onFocus);
            }
            final h1.s_2 then = androidx.compose.ui.focus.a_2.b(weighted, (oa.l_2)onFocus);
            final r2.p0_2 bodyStyle = ((i3_2)composer2.j(j3_2.a)).j;
            final l2_2 localColors = q0.g0_2.a;
            // The body style is copied with the theme value colors.q, textColor and selectionColor
            // in its colour slots; the cursor brush below uses the same q value.
            final r2.p0_2 copy = r2.p0_2.a(bodyStyle, ((q0.e0_2)composer2.j(localColors)).q, this.textColor, null, null, 0L, this.selectionColor, null, 16646140);
            final f1_2 keyboardOptions = new f1_2(4, 123);
            final o1.n0 cursorBrush = new o1.n0(((q0.e0_2)composer2.j(localColors)).q);
            final String label = this.label;
            final d1.d_2 decoration = d1.e_2.e(695898052, new SummaryTextContent(label, this.validation, this.textColor, this.selectionColor), composer2);
            // Unlike LoginHeaderContent, this field receives keyboardActions and uses the keyboard
            // options f1_2(4, 123) instead of f1_2(6, 123).
            g0.n_2.a(label, this.onValueChange, then, false, copy, keyboardOptions, null, true, 0, 0, this.keyboardActions, null, null, cursorBrush, decoration, composer2, 102236160, 196608, 13976);
        }
        else {
            composer2.T();
        }
        return ba.n_2.a;
    }
}
