/*
 * Composes the header of a column: the ic_user_login image, a spacer, and a text field weighted to
 * fill the rest. The field shows label, reports edits through onValueChange, and uses
 * EmailFieldContent as its decoration. That decoration is built from the same label and colours,
 * so the hint follows the current text. The focus callback, a StateSetterLambda over
 * onFocusChanged, is built once and then taken from composer2.N().
 */
package app.auth2;

import com.srsconglomerate.cyrelix.R;

import app.vpn.tasks.f1_2;

import q0.i3_2;
import q0.j3_2;

import v0.l2_2;

public final class LoginHeaderContent implements oa.q_2 {
    public final /* synthetic */ float horizontalPadding;
    public final /* synthetic */ float spacing;
    public final /* synthetic */ long textColor;
    public final /* synthetic */ long selectionColor;
    public final /* synthetic */ String label;
    public final /* synthetic */ oa.l_2 onValueChange;
    public final /* synthetic */ v0.x0_2 onFocusChanged;

    public LoginHeaderContent(final float horizontalPadding, final float spacing, final long textColor, final long selectionColor, final String label, final oa.l_2 onValueChange, final v0.x0_2 onFocusChanged) {
        this.horizontalPadding = horizontalPadding;
        this.spacing = spacing;
        this.textColor = textColor;
        this.selectionColor = selectionColor;
        this.label = label;
        this.onValueChange = onValueChange;
        this.onFocusChanged = onFocusChanged;
    }

    @Override
    public final Object c(final Object receiver, final Object composer, final Object changed) {
        final z.r0_2 columnScope = (z.r0_2)receiver;
        final v0.q_2 composer2 = (v0.q_2)composer;
        int intValue = (Integer)changed;
        columnScope.getClass();
        if ((intValue & 0x6) == 0x0) {
            intValue |= composer2.f(columnScope) ? 4 : 2;
        }
        if (composer2.Q(intValue & 0x1, (intValue & 0x13) != 0x12)) {
            final t1.b_2 painter = rb.m_2.z(R.drawable.ic_user_login, composer2, 0);
            final h1.p_2 companion = h1.p_2.f;
            // The image is sized from horizontalPadding and passed through rb.d_2.f with 0.45f.
            rb.d_2.a(painter, null, rb.d_2.f(androidx.compose.foundation.layout.d_2.i(companion, this.horizontalPadding), 0.45f), null, null, 0.0f, null, composer2, 48, 120);
            // The spacer receives spacing * 12, so a spacing of 2 gives 24.
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(companion, this.spacing * 12), composer2);
            final h1.s_2 weighted = z.r0_2.a(columnScope, 1.0f);
            Object onFocus = composer2.N();
            // Built only when composer2.N() returns v0.l_2.a, after which the first
            // StateSetterLambda is reused; it uses variant 1, where LoginFieldContent uses 2.
            if (onFocus == v0.l_2.a) {
                onFocus = new StateSetterLambda(this.onFocusChanged, 1);
                composer2.k0(onFocus);
            }
            final h1.s_2 then = androidx.compose.ui.focus.a_2.b(weighted, (oa.l_2)onFocus);
            final r2.p0_2 bodyStyle = ((i3_2)composer2.j(j3_2.a)).j;
            final l2_2 localColors = q0.g0_2.a;
            final long onSurface = ((q0.e0_2)composer2.j(localColors)).q;
            final long textColor = this.textColor;
            final long selectionColor = this.selectionColor;
            final r2.p0_2 copy = r2.p0_2.a(bodyStyle, onSurface, textColor, null, null, 0L, selectionColor, null, 16646140);
            // Differs from LoginFieldContent's f1_2(4, 123) only in the first value, and no
            // keyboard actions are passed to this field.
            final f1_2 keyboardOptions = new f1_2(6, 123);
            final o1.n0 cursorBrush = new o1.n0(((q0.e0_2)composer2.j(localColors)).q);
            final String label = this.label;
            // textColor and selectionColor reach both the field's style and EmailFieldContent, so
            // the hint and the typed text share colours.
            final d1.d_2 decoration = d1.e_2.e(-2057884165, new EmailFieldContent(label, textColor, selectionColor), composer2);
            g0.n_2.a(label, this.onValueChange, then, false, copy, keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush, decoration, composer2, 102236160, 196608, 0x3E98);
        }
        else {
            composer2.T();
        }
        return ba.n_2.a;
    }
}
