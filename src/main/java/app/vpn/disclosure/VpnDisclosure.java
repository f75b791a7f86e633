/*
 * Builds a full-screen Jetpack Compose disclosure: a themed box holds a padded column with a
 * resource title, body text and two full-width buttons. The accept button runs a
 * MultiActionSupplier built from a remembered scope, appComponent and onAccept. The decline button
 * gets onDecline directly. The button labels come from two static composable lambdas.
 */
package app.vpn.disclosure;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b_2;

import com.cyrelix.vpn.data.api.MultiActionSupplier;
import com.srsconglomerate.cyrelix.R;

import d1.d_2;
import d1.i_2;

import app.transform.n0;

import g2.b0_2;
import g2.h_2;

import h1.p_2;
import h1.s_2;

import app.settings.ComposeScreenLambda;

import java.util.WeakHashMap;

import o1.h0_2;
import o1.r_2;

import pa.k;

import q0.f3_2;
import q0.g2_2;
import q0.n_2;

import app.di.AppComponent;

import r2.p0_2;

import rb.m_2;

import u.k1_2;

import v0.l_2;
import v0.o1_2;
import v0.q_2;
import v0.t0_2;
import v0.x_2;

import z.l0;
import z.o_2;
import z.t_2;
import z.u_2;
import z.x0_2;
import z.z0_2;

import za.z_2;

import app.state.ChatScopeState;

import app.support.SupportActionLambda;

import app.theme.ButtonStyle;

import dispatch.StrConcat;

public abstract class VpnDisclosure {

    /**
     * Label content for the two buttons below, built once in the static initializer with fixed
     * integer keys.
     */
    public static final d_2 DeclineButtonContent;
    public static final d_2 AcceptButtonContent;

    static {
        AcceptButtonContent = new d_2(668056299, new ComposeScreenLambda(28), false);
        DeclineButtonContent = new d_2(-912985943, new ComposeScreenLambda(29), false);
    }

    public static final void DisclosureScreen(AppComponent appComponent, final ChatScopeState state, oa.a_2 onAccept, oa.a_2 onDecline, q_2 composer, final int changed) {
        composer.b0(-399294889);
        // For each parameter, one bit pair is set from composer.h, or composer.f for state: 4, 32,
        // 256 or 2048 when true, and otherwise 2, 16, 128 or 1024. The result is OR'd onto
        // changed.
        int dirty = changed | (composer.h(appComponent) ? 4 : 2) | (composer.f(state) ? 32 : 16) | (composer.h(onAccept) ? 256 : 128) | (composer.h(onDecline) ? 2048 : 1024);
        // 1171 keeps bit 0 plus the bits 2, 16, 128 and 1024. The test is false only when all four
        // are set and bit 0 is clear: 2|16|128|1024 = 1170.
        if (composer.Q(dirty & 1, (dirty & 1171) != 1170)) {
            // Coroutine scope remembered across recompositions
            Object objN = composer.N();
            t0_2 empty = l_2.a;
            // The first composition finds the l_2.a sentinel, so it stores the result of x_2.o;
            // later compositions read that same object back.
            if (objN == empty) {
                objN = x_2.o(composer);
                composer.k0(objN);
            }
            z_2 coroutineScope = (z_2) objN;

            k1_2 insetsPadding = m_2.C(composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            s_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, g2_2.h(composer).n, h0_2.a_3);

            // Outer box node
            n0 boxMeasurePolicy = o_2.d(h1.d_2.f, false);
            int keyHash = Long.hashCode(composer.T);
            i_2 localMap = composer.l();
            s_2 materialized = h1.a_2.c(background, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            h_2 setMeasurePolicy = g2.i_2.e;
            x_2.A(boxMeasurePolicy, setMeasurePolicy, composer);
            h_2 setLocalMap = g2.i_2.d;
            x_2.A(localMap, setLocalMap, composer);
            h_2 setKeyHash = g2.i_2.f;
            // The key hash is written only while composer.S is true or when the stored slot value
            // differs from keyHash.
            if (composer.S || !k.a(composer.N(), keyHash)) {
                StrConcat.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            h_2 setModifier = g2.i_2.c;
            x_2.A(materialized, setModifier, composer);

            b_2 boxScope = b_2.a;
            h1.k alignment = h1.d_2.g;
            p_2 modifierCompanion = p_2.f;
            s_2 contentModifier = rb.d_2.z(boxScope.a(modifierCompanion, alignment), state, 640).d(fillMaxSize);
            WeakHashMap map = x0_2.v;
            s_2 modifier = m_2.I(z.c_2.f(z0_2.a(contentModifier, z.b_2.e(composer).f)), insetsPadding);
            float fD = 20;
            // The same fD of 20 feeds both padding calls, so changing it moves both spacings.
            s_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.k(modifier, fD, 0.0f, 2), 0.0f, fD, 0.0f, 24, 5);

            // Column holding the texts and the buttons
            u_2 columnMeasurePolicy = t_2.a(z.j_2.g(0), h1.d_2.r, composer, 6);
            int keyHash1 = Long.hashCode(composer.T);
            i_2 localMap1 = composer.l();
            s_2 materialized1 = h1.a_2.c(paddedModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(columnMeasurePolicy, setMeasurePolicy, composer);
            x_2.A(localMap1, setLocalMap, composer);
            if (composer.S || !k.a(composer.N(), keyHash1)) {
                StrConcat.applyCompositeKeyHash(keyHash1, composer, keyHash1, setKeyHash);
            }
            x_2.A(materialized1, setModifier, composer);

            String title = x6.a_2.M(R.string.vpn_disclosure_title, composer);
            p0_2 titleStyle = g2_2.i(composer).e;
            f3_2.b(title, null, g2_2.h(composer).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            // Vertical order is title, a 12 spacer, body, a 28 spacer, accept button, a 12 spacer,
            // then decline button.
            float spacing = 12;
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, spacing), composer);
            String body = x6.a_2.M(R.string.vpn_disclosure_body, composer);
            p0_2 bodyStyle = g2_2.i(composer).j;
            f3_2.b(body, null, g2_2.h(composer).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 28), composer);

            // Accept click handler, recreated when its inputs change
            boolean invalid = composer.h(coroutineScope) | composer.h(appComponent) | (dirty & 896) == 256;
            Object objN2 = composer.N();
            // 896 is 128|256|512 and picks out onAccept's bit pair; 256 is the value set when
            // composer.h(onAccept) was true. A new handler is built when that holds, when scope or
            // appComponent report true, or when the slot is still empty.
            if (invalid || objN2 == empty) {
                objN2 = new MultiActionSupplier(coroutineScope, appComponent, onAccept, 7);
                composer.k0(objN2);
            }
            oa.a_2 onAcceptClick = (oa.a_2) objN2;

            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            float buttonMinSize = ButtonStyle.minSize;
            s_2 acceptModifier = androidx.compose.foundation.layout.d_2.f(fillMaxWidth, buttonMinSize, 0.0f, 2);
            f0.d_2 buttonShape = ButtonStyle.shape;
            l0 buttonDefaults = n_2.a;
            g2_2.b(onAcceptClick, acceptModifier, false, buttonShape, n_2.a(g2_2.h(composer).a, g2_2.h(composer).b, 0L, 0L, composer, 12), null, null, null, AcceptButtonContent, composer, 805309488, 484);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, spacing), composer);
            s_2 declineModifier = androidx.compose.foundation.layout.d_2.f(fillMaxWidth, buttonMinSize, 0.0f, 2);
            u.o_2 border = a.a_2.b((float) 1.5, r_2.b(0.85f, g2_2.h(composer).A));
            // dirty >> 9 & 14 moves onDecline's bits 1024 and 2048 down to 2 and 4, so g2_2.f
            // receives them together with 0x30000c30.
            g2_2.f(onDecline, declineModifier, false, buttonShape, n_2.d(0L, g2_2.h(composer).q, 0L, composer, 13), border, null, DeclineButtonContent, composer, dirty >> 9 & 14 | 0x30000c30, 420);
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        // Restarts this composable with the same arguments
        o1_2 scope = composer.t();
        if (scope != null) {
            // The lambda captures the caller's original changed flags, not dirty, along with all
            // four inputs.
            scope.d = new SupportActionLambda(changed, 1, onAccept, appComponent, state, onDecline);
        }
    }
}
