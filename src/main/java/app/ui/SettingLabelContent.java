/*
 * Supplies one of three composable bodies through the three-argument c method, chosen by classId.
 * Case 0 draws a search field's decoration, adding a scaled hint when the query is blank. Case 1
 * draws a plain text label. Any other value draws the biometrics switch row. The text field holds
 * a String for the first two bodies and a v0.x0_2 state for the switch. Each body checks
 * composer.Q against the changed bits first and calls composer.T instead when the body can be
 * skipped.
 */
package app.ui;

import com.srsconglomerate.cyrelix.R;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

public final class SettingLabelContent implements oa.q_2 {
    public final int classId;
    public final Object text;
    public final float textSize;

    /**
     * Fixes classId at 2 so c routes to biometricsSwitch, the only body that casts text to
     * v0.x0_2.
     */
    public SettingLabelContent(float textSize, v0.x0_2 text) {
        this.classId = 2;
        this.textSize = textSize;
        this.text = text;
    }

    /**
     * classId should be 0 or 1 here. Any other value routes to biometricsSwitch, whose cast of
     * this String to v0.x0_2 would throw ClassCastException.
     */
    public SettingLabelContent(float textSize, int classId, String text) {
        this.classId = classId;
        this.text = text;
        this.textSize = textSize;
    }

    private Object searchField(oa.p_2 innerTextField, v0.q_2 composer, int changed) {
        String query = (String) this.text;
        // When changed has neither bit of 6 set, the field's own bit is computed: 4 if composer.h
        // reports innerTextField as changed, else 2. For example, changed 0 with h true gives
        // dirty 4.
        int dirty = (changed & 6) == 0 ? changed | (composer.h(innerTextField) ? 4 : 2) : changed;
        // 0x13 keeps bits 1, 2 and 16. Only when bits 16 and 2 are set and bit 1 is clear (value
        // 18) may the body be skipped. With dirty 4 the masked value is 0, so the body runs.
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            // Placeholder shown while the query is blank.
            if (xa.g_2.K(query)) {
                // Both branches open a group with their own key and close it with p(false), so the
                // group structure stays balanced whichever way the blank check goes.
                composer.Z(-1621558577);
                String hint = x6.a_2.M(R.string.search_connections, composer);
                // Font size and line height scale with textSize. With textSize 1.5 they become 24
                // and 36.
                r2.p0_2 hintStyle = r2.p0_2.a(((i3_2) composer.j(j3_2.a)).j, 0L,
                        rb.m_2.y(16.0F * this.textSize, 4294967296L), null, null, 0L,
                        rb.m_2.y(this.textSize * 24.0F, 4294967296L), null, 16646141);
                f3_2.b(hint, null, Palette.HintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle,
                        composer, 384, 0, 65530);
                composer.p(false);
            } else {
                composer.Z(-1621191878);
                composer.p(false);
            }
            // The inner field is invoked after the optional hint in both branches, passing only
            // dirty's 0xe bits. It is therefore drawn whenever the body is not skipped.
            innerTextField.invoke(composer, dirty & 0xe);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }

    private Object label(z.r0_2 rowScope, v0.q_2 composer, int changed) {
        String label = (String) this.text;
        // Skips only when changed masked by 0x11 equals 16, that is, bit 16 set and bit 1 clear.
        if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
            f3_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    settings.SettingsRows.scaled(settings.SettingsRows.BodyStyle, this.textSize), composer, 0, 0,
                    65534);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }

    private Object biometricsSwitch(z.v_2 columnScope, v0.q_2 composer, int changed) {
        v0.x0_2 enabledState = (v0.x0_2) this.text;
        if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
            String title = x6.a_2.M(R.string.app_lock_biometrics, composer);
            boolean enabled = (Boolean) enabledState.getValue();
            // The toggle callback is remembered. It is built once when the slot holds the empty
            // marker v0.l_2.a, stored with k0, and reused on later passes.
            Object onToggle = composer.N();
            if (onToggle == v0.l_2.a) {
                onToggle = new shared.StateSetter(enabledState, 11);
                composer.k0(onToggle);
            }
            settings.SettingsRows.SwitchRow(title, null, enabled, (oa.l_2) onToggle, this.textSize, composer, 3120);
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }

    @Override // oa.q_2
    public final Object c(Object obj, Object obj2, Object obj3) {
        // Case 0 is the search field and case 1 the label. Every other classId is the switch,
        // which casts text to a state.
        switch (this.classId) {
            case 0:
                return searchField((oa.p_2) obj, (v0.q_2) obj2, (Integer) obj3);
            case 1:
                return label((z.r0_2) obj, (v0.q_2) obj2, (Integer) obj3);
            default:
                return biometricsSwitch((z.v_2) obj, (v0.q_2) obj2, (Integer) obj3);
        }
    }
}
