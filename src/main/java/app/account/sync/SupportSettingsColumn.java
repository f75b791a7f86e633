/*
 * Lays out the support settings column when composer.Q accepts the int argument, and otherwise
 * calls composer.T. In order, it emits the support, app routing, diagnostics export and about
 * action buttons, then an update-check button, then a pricing button only when showPricing is
 * true. All of them share weight. The diagnostics action is a ScopeContextAction built from scope
 * and context; it is reused from composer.N unless composer.h reports a change or N returns
 * v0.l_2.a.
 */
package app.account.sync;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;

import com.srsconglomerate.cyrelix.R;

import app.actions.ScopeContextAction;

public final class SupportSettingsColumn implements oa.q_2 {
    public final oa.a_2 onSupport;
    public final oa.a_2 onAppRouting;
    public final za.z_2 scope;
    public final Context context;
    public final oa.a_2 onAbout;
    public final oa.a_2 onCheckForUpdates;
    public final oa.a_2 onOpenPricing;
    public final boolean showPricing;
    /**
     * Shared by every button. It also scales the update button's padding to 9 and 8 times weight,
     * giving 18 and 16 at a weight of 2.
     */
    public final float weight;
    public final boolean updateChecking;

    public SupportSettingsColumn(oa.a_2 supplier, float f, oa.a_2 supplier2, za.z_2 coroutineScope, Context context, oa.a_2 supplier3, boolean z, oa.a_2 supplier4, boolean z2, oa.a_2 supplier5) {
        this.onSupport = supplier;
        this.weight = f;
        this.onAppRouting = supplier2;
        this.scope = coroutineScope;
        this.context = context;
        this.onAbout = supplier3;
        this.updateChecking = z;
        this.onCheckForUpdates = supplier4;
        this.showPricing = z2;
        this.onOpenPricing = supplier5;
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        z.v_2 columnScope = (z.v_2) obj;
        v0.q_2 composer = (v0.q_2) obj2;
        int iIntValue = ((Number) obj3).intValue();
        columnScope.getClass();
        // Same test as the main column: false only when bit 4 of iIntValue is set and bit 0 is
        // clear, as with 16.
        if (composer.Q(iIntValue & 1, (iIntValue & 17) != 16)) {
            String title = x6.a_2.M(R.string.support, composer);
            String string = x6.a_2.M(R.string.support_subtitle, composer);
            oa.a_2 onSupport = this.onSupport;
            float weight = this.weight;
            SettingsScreenKt.ActionButton(title, string, onSupport, weight, composer, 0);
            SettingsScreenKt.ActionButton(x6.a_2.M(R.string.app_routing, composer), x6.a_2.M(R.string.app_routing_settings_summary, composer), this.onAppRouting, weight, composer, 0);
            String string2 = x6.a_2.M(R.string.export_connection_diagnostics, composer);
            String string3 = x6.a_2.M(R.string.connection_diagnostics_summary, composer);
            za.z_2 scope = this.scope;
            Context context = this.context;
            // The non-short-circuit | makes both composer.h calls run every time.
            boolean changed = composer.h(scope) | composer.h(context);
            Object remembered = composer.N();
            // A new ScopeContextAction is built only on a reported change or when N returns
            // v0.l_2.a; otherwise the stored one is reused.
            if (changed || remembered == v0.l_2.a) {
                remembered = new ScopeContextAction(8, scope, context);
                composer.k0(remembered);
            }
            SettingsScreenKt.ActionButton(string2, string3, (oa.a_2) remembered, weight, composer, 0);
            composer.Z(-233499486);
            composer.p(false);
            // The version text comes from the about_version resource, formatted with one fixed
            // string argument.
            SettingsScreenKt.ActionButton(x6.a_2.M(R.string.about, composer), x6.a_2.N(R.string.about_version, new Object[]{"1.0.421"}, composer), this.onAbout, weight, composer, 0);
            // updateChecking picks the label: update_checking while true, check_for_updates
            // otherwise. The button then gets !checking as its second argument.
            String updateLabel = j0_2.p(composer, this.updateChecking ? -233142862 : -233057488, this.updateChecking ? R.string.update_checking : R.string.check_for_updates, composer, false);
            boolean checking = this.updateChecking;
            h1.s_2 buttonModifier = androidx.compose.foundation.layout.a_2.m(h1.p_2.f, 0.0f, 9 * weight, 0.0f, 8 * weight, 5);
            SettingsScreenKt.ChoiceButton(updateLabel, !checking, this.onCheckForUpdates, buttonModifier, weight, composer, 0);
            // Both branches make one Z call and one p call; only the true branch adds the
            // open_pricing button with the subscription_inactive text.
            if (this.showPricing) {
                composer.Z(-232713698);
                SettingsScreenKt.ActionButton(x6.a_2.M(R.string.open_pricing, composer), x6.a_2.M(R.string.subscription_inactive, composer), this.onOpenPricing, weight, composer, 0);
                composer.p(false);
            } else {
                composer.Z(-232433086);
                composer.p(false);
            }
        } else {
            composer.T();
        }
        return ba.n_2.a;
    }
}
