/*
 * Holds six loosely typed values plus a spacing and renders one of two three-argument content
 * blocks, chosen by kind. Kind 0 reads the values as an interaction source, keyboard, focus
 * requester, label, LoginState and value state. It lays out a clickable full-size box whose inner
 * box hosts the passed-in content, followed by a FieldOverlayContent. Any other kind reads them as
 * a ShareState and callbacks and shows a share switch, plus the share details unless the state is
 * Disconnected. Both kinds return ba.n_2.a.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;

import com.srsconglomerate.cyrelix.R;

import app.account.sync.SettingsScreenKt;
import app.network.Disconnected;
import app.network.FailureResult;
import app.network.ShareState;
import app.transform.PairLambda;
import app.ui.subscription.FieldOverlayContent;
import h2.i2;

public final class ShareToggleContent implements oa.q_2 {
    public final int kind;
    /**
     * The type and meaning of first through sixth depend on kind, and a cast in c fails if the
     * constructor was given values meant for the other kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final float spacing;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ShareToggleContent(Object first, Object second, Object third, float spacing, Object fourth, Object fifth,
            Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.spacing = spacing;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object c(Object contentObj, Object composerObj, Object changedObj) {
        int kind = this.kind;
        ba.n_2 unit = ba.n_2.a;
        v0.t0_2 empty = v0.l_2.a;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    x.j_2 interactionSource = (x.j_2) first;
                    i2 keyboard = (i2) second;
                    m1.o_2 focusRequester = (m1.o_2) third;
                    String label = (String) fourth;
                    LoginState loginState = (LoginState) fifth;
                    v0.x0_2 valueState = (v0.x0_2) sixth;
                    oa.p_2 content = (oa.p_2) contentObj;
                    v0.q_2 composer = (v0.q_2) composerObj;
                    int intValue = (Integer) changedObj;
                    // When the caller left the bits valued 2 and 4 unset, one of them is filled
                    // from composer.h(content). For example, intValue 0 gives 4 when h returns
                    // true and 2 when it returns false; a value with either bit already set passes
                    // through unchanged.
                    int changed = (intValue & 6) == 0 ? intValue | (composer.h(content) ? 4 : 2) : intValue;
                    // With changed 4, changed & 0x13 is 0, so the second argument is true; it is
                    // false only when those bits equal exactly 18, as with changed 18. When Q
                    // returns false, all layout is skipped and composer.T() is called instead.
                    if (composer.Q(changed & 1, (changed & 0x13) != 18)) {
                        FillElement fill = androidx.compose.foundation.layout.d_2.a;
                        boolean keyboardChanged = composer.f(keyboard);
                        Object onClick = composer.N();
                        // The click handler built from focusRequester and keyboard is reused from
                        // composer.N(). It is rebuilt and passed to k0 only when keyboard changed
                        // or the slot held the empty marker; focusRequester is not part of that
                        // test.
                        if (keyboardChanged || onClick == empty) {
                            onClick = new d.d_2(4, focusRequester, keyboard);
                            composer.k0(onClick);
                        }
                        h1.s_2 clickable = androidx.compose.foundation.a_2.d(fill, interactionSource, null, false, null, (oa.a_2) onClick, 28);
                        h1.k center = h1.d_2.f;
                        e2.n0 measurePolicy = z.o_2.d(center, false);
                        int hash = Long.hashCode(composer.T);
                        d1.i_2 locals = composer.l();
                        h1.s_2 modifier = h1.a_2.c(clickable, composer);
                        g2.j_2.b.getClass();
                        g2.b0_2 constructor = g2.i_2.b;
                        // Each node follows the same sequence: d0, then k with the constructor
                        // when composer.S is true or n0 otherwise, then the measure policy,
                        // locals, hash and modifier are set. The inner node repeats this sequence
                        // nested inside the outer one.
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        g2.h_2 setMeasurePolicy = g2.i_2.e;
                        v0.x_2.A(measurePolicy, setMeasurePolicy, composer);
                        g2.h_2 setLocals = g2.i_2.d;
                        v0.x_2.A(locals, setLocals, composer);
                        g2.h_2 setHash = g2.i_2.f;
                        // The hash is written only for a fresh node (composer.S) or when the value
                        // from composer.N() differs from it.
                        if (composer.S || !pa.k.a(composer.N(), hash)) {
                            s.c_2.i(hash, composer, hash, setHash);
                        }
                        g2.h_2 setModifier = g2.i_2.c;
                        v0.x_2.A(modifier, setModifier, composer);
                        h1.s_2 innerModifier = rb.d_2.f(androidx.compose.foundation.layout.d_2.i(h1.p_2.f, 1), 0.0F);
                        e2.n0 innerMeasurePolicy = z.o_2.d(center, false);
                        int innerHash = Long.hashCode(composer.T);
                        d1.i_2 innerLocals = composer.l();
                        h1.s_2 innerMaterialized = h1.a_2.c(innerModifier, composer);
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        v0.x_2.A(innerMeasurePolicy, setMeasurePolicy, composer);
                        v0.x_2.A(innerLocals, setLocals, composer);
                        if (composer.S || !pa.k.a(composer.N(), innerHash)) {
                            s.c_2.i(innerHash, composer, innerHash, setHash);
                        }
                        v0.x_2.A(innerMaterialized, setModifier, composer);
                        // Only the bits under mask 0xe of changed are forwarded to content.
                        content.invoke(composer, changed & 0xe);
                        // This p(true) closes the inner box around content. The later p(true),
                        // after the overlay, closes the outer clickable box, so the overlay sits
                        // inside the outer box but outside the inner one.
                        composer.p(true);
                        // FieldOverlayContent is built as kind 1 from spacing, label, LoginState
                        // and value state.
                        z.c_2.a(fill, null, d1.e_2.e(-1762481785, new FieldOverlayContent(spacing, label, loginState, valueState, 1), composer), composer, 3078);
                        composer.p(true);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            default:
                {
                    ShareState shareState = (ShareState) first;
                    oa.a_2 onEnable = (oa.a_2) second;
                    oa.a_2 onDisable = (oa.a_2) third;
                    oa.l_2 detailAction = (oa.l_2) fourth;
                    oa.a_2 detailRefresh = (oa.a_2) fifth;
                    oa.l_2 detailChange = (oa.l_2) sixth;
                    z.v_2 scope = (z.v_2) contentObj;
                    v0.q_2 composer = (v0.q_2) composerObj;
                    int intValue = (Integer) changedObj;
                    // This is the same skip test with mask 0x11: intValue 16 gives false, while 0
                    // or 17 give true.
                    if (composer.Q(intValue & 1, (intValue & 0x11) != 16)) {
                        String title = x6.a_2.M(R.string.share_toggle, composer);
                        String summary = x6.a_2.M(R.string.share_toggle_summary, composer);
                        Disconnected disconnected = Disconnected.INSTANCE;
                        // A Disconnected state gives false, a FailureResult gives false, and any
                        // other state gives true.
                        boolean checked = !pa.k.a(shareState, disconnected) && !(shareState instanceof FailureResult);
                        boolean callbacksChanged = composer.f(onEnable) | composer.f(onDisable);
                        Object onToggle = composer.N();
                        if (callbacksChanged || onToggle == empty) {
                            // The toggle is rebuilt only when either callback changed or the slot
                            // held the empty marker.
                            onToggle = new PairLambda(9, onEnable, onDisable);
                            composer.k0(onToggle);
                        }
                        oa.l_2 toggle = (oa.l_2) onToggle;
                        float spacing = this.spacing;
                        SettingsScreenKt.SwitchSetting(title, summary, checked, toggle, spacing, composer, 0);
                        // Details show for every state except Disconnected, so a FailureResult
                        // shows its details with the switch off. The two branches open groups
                        // under different keys, and each closes its own group with p(false).
                        if (!pa.k.a(shareState, disconnected)) {
                            composer.Z(-585140912);
                            SettingsScreenKt.ShareDetails(shareState, detailAction, detailRefresh, detailChange, spacing, composer, 0);
                            composer.p(false);
                        } else {
                            composer.Z(-585058266);
                            composer.p(false);
                        }
                    } else {
                        composer.T();
                    }
                    return unit;
                }
        }
    }
}
