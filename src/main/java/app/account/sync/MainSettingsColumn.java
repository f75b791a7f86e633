/*
 * Lays out the main settings column: five labelled toggles, a battery-optimization action, a
 * header, a DPI check button, an optional colored status line and an optional list of connectivity
 * results. c receives the column scope, the composer and an int, and draws only when composer.Q
 * accepts that int; otherwise it calls composer.T. Every row and button shares headerWeight, which
 * also scales the text style and the padding. The battery action is reused from composer.N unless
 * its inputs change, in which case a new one goes to composer.k0.
 */
package app.account.sync;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.data.api.MultiActionSupplier;
import com.srsconglomerate.cyrelix.R;

import java.util.List;

import q0.f3_2;

import r2.p0_2;

import v0.x0_2;

import app.dpi.diagnostic.Verdict;

public final class MainSettingsColumn implements oa.q_2 {

    public final boolean dpiCheckRunning;
    public final String statusMessage;
    public final oa.l_2 onServicesOnlyChange;
    public final oa.l_2 onDualNetworkChange;
    public final oa.l_2 onAdblockChange;
    public final oa.l_2 onSessionRotationChange;
    public final oa.l_2 onKillSwitchChange;
    public final oa.a_2 onBatteryOptimization;
    public final oa.a_2 onRunDpiCheck;
    public final Context context;
    public final boolean sessionRotationEnabled;
    public final boolean adblockEnabled;
    public final boolean killSwitchEnabled;
    public final boolean dualNetworkEnabled;
    public final boolean servicesOnlyEnabled;
    public final float headerWeight;
    /**
     * A Verdict, despite the field name. It selects the status text color through EnumMappings,
     * and a null value keeps the secondary color.
     */
    public final Verdict statusColor;
    /**
     * Must not be null, since c calls isEmpty on it. It is drawn with ConnectivityResults only
     * when it has at least one item.
     */
    public final List serviceItems;
    public final int headerTextRes;
    /**
     * Read in c as a Boolean to pick the battery status text. It is also handed to the
     * MultiActionSupplier built for the battery button.
     */
    public final x0_2 batteryState;

    public MainSettingsColumn(boolean servicesOnlyEnabled, oa.l_2 onServicesOnlyChange, float headerWeight, boolean dualNetworkEnabled, oa.l_2 onDualNetworkChange, boolean adblockEnabled, oa.l_2 onAdblockChange, boolean sessionRotationEnabled, oa.l_2 onSessionRotationChange, boolean killSwitchEnabled, oa.l_2 onKillSwitchChange, oa.a_2 onBatteryOptimization, Context context, int headerTextRes, boolean dpiCheckRunning, oa.a_2 onRunDpiCheck, String statusMessage, Verdict statusColor, List list, x0_2 mutableState) {
        this.servicesOnlyEnabled = servicesOnlyEnabled;
        this.onServicesOnlyChange = onServicesOnlyChange;
        this.headerWeight = headerWeight;
        this.dualNetworkEnabled = dualNetworkEnabled;
        this.onDualNetworkChange = onDualNetworkChange;
        this.adblockEnabled = adblockEnabled;
        this.onAdblockChange = onAdblockChange;
        this.sessionRotationEnabled = sessionRotationEnabled;
        this.onSessionRotationChange = onSessionRotationChange;
        this.killSwitchEnabled = killSwitchEnabled;
        this.onKillSwitchChange = onKillSwitchChange;
        this.onBatteryOptimization = onBatteryOptimization;
        this.context = context;
        this.headerTextRes = headerTextRes;
        this.dpiCheckRunning = dpiCheckRunning;
        this.onRunDpiCheck = onRunDpiCheck;
        this.statusMessage = statusMessage;
        this.statusColor = statusColor;
        this.serviceItems = list;
        this.batteryState = mutableState;
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        z.v_2 columnScope = (z.v_2) obj;
        v0.q_2 composer = (v0.q_2) obj2;
        int intValue = ((Number) obj3).intValue();
        columnScope.getClass();
        // The second argument is false only when bit 4 of intValue is set and bit 0 is clear. For
        // example, 16 gives false, while 0 or 17 gives true.
        if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
            String title = x6.a_2.M(R.string.services_only, composer);
            String string2 = x6.a_2.M(R.string.services_only_summary, composer);
            boolean servicesOnlyEnabled = this.servicesOnlyEnabled;
            oa.l_2 onServicesOnlyChange = this.onServicesOnlyChange;
            float headerWeight = this.headerWeight;
            // The five toggle rows all take title, summary, current boolean, change handler and
            // headerWeight, and they are emitted in this order.
            SettingsScreenKt.InfoRow(title, string2, servicesOnlyEnabled, onServicesOnlyChange, headerWeight, composer, 0);
            SettingsScreenKt.InfoRow(x6.a_2.M(R.string.dual_network_title, composer), x6.a_2.M(R.string.dual_network_summary, composer), this.dualNetworkEnabled, this.onDualNetworkChange, headerWeight, composer, 0);
            SettingsScreenKt.InfoRow(x6.a_2.M(R.string.adblock, composer), x6.a_2.M(R.string.adblock_summary, composer), this.adblockEnabled, this.onAdblockChange, headerWeight, composer, 0);
            SettingsScreenKt.InfoRow(x6.a_2.M(R.string.session_rotation, composer), x6.a_2.M(R.string.session_rotation_summary, composer), this.sessionRotationEnabled, this.onSessionRotationChange, headerWeight, composer, 0);
            SettingsScreenKt.InfoRow(x6.a_2.M(R.string.kill_switch, composer), x6.a_2.M(R.string.kill_switch_summary, composer), this.killSwitchEnabled, this.onKillSwitchChange, headerWeight, composer, 0);
            String title2 = x6.a_2.M(R.string.battery_optimization, composer);
            boolean batteryOk = ((Boolean) this.batteryState.getValue()).booleanValue();
            // batteryOk chooses both the int and the string resource passed to j0_2.p. True gives
            // battery_optimization_ok and false gives battery_optimization_needed.
            String statusValue = j0_2.p(composer, batteryOk ? -1116782399 : -1116689027, batteryOk ? R.string.battery_optimization_ok : R.string.battery_optimization_needed, composer, false);
            // The non-short-circuit | makes both composer.f and composer.h run every time,
            // whatever the first one returns.
            boolean changed = composer.f(this.onBatteryOptimization) | composer.h(this.context);
            Object remembered = composer.N();
            // A new MultiActionSupplier is built when either check reported true or N returned
            // v0.l_2.a. Otherwise the stored object is reused as the button action.
            if (changed || remembered == v0.l_2.a) {
                remembered = new MultiActionSupplier(this.onBatteryOptimization, this.context, this.batteryState, 4);
                composer.k0(remembered);
            }
            SettingsScreenKt.ActionButton(title2, statusValue, (oa.a_2) remembered, headerWeight, composer, 0);
            String string3 = x6.a_2.M(this.headerTextRes, composer);
            p0_2 baseStyle = SettingsScreenKt.baseTextStyle;
            p0_2 headerStyle = SettingsScreenKt.scaledStyle(baseStyle, headerWeight);
            long textColor = SettingsScreenKt.secondaryTextColor;
            // Bottom padding scales with headerWeight; a weight of 1.5 gives 9.
            float bottomPadding = 6 * headerWeight;
            h1.p_2 modifier = h1.p_2.f;
            f3_2.b(string3, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 384, 0, 65528);
            boolean running = this.dpiCheckRunning;
            // While running is true, the label switches to dpi_check_running and the button
            // receives !running, that is false, as its second argument.
            String title3 = j0_2.p(composer, running ? -1116000889 : -1115913717, running ? R.string.dpi_check_running : R.string.run_dpi_check, composer, false);
            // Top and bottom padding are 9 and 8 times headerWeight; at a weight of 2 they are 18
            // and 16.
            h1.s_2 buttonModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 9 * headerWeight, 0.0f, 8 * headerWeight, 5);
            SettingsScreenKt.ChoiceButton(title3, !running, this.onRunDpiCheck, buttonModifier, headerWeight, composer, 0);
            // A null message, or one matched by xa.g_2.K, draws nothing but still makes the same Z
            // and p pair of calls as the other branch.
            if (statusMessage == null || xa.g_2.K(statusMessage)) {
                composer.Z(-1114848743);
                composer.p(false);
            } else {
                composer.Z(-1115523799);
                p0_2 statusStyle = p0_2.a(SettingsScreenKt.scaledStyle(baseStyle, headerWeight), 0L, 0L, v2.j_2.j, null, 0L, 0L, null, 16777211);
                long statusTextColor = SettingsScreenKt.secondaryTextColor;
                // A null statusColor skips the switch and keeps secondaryTextColor.
                if (statusColor != null) {
                    // Case numbers come from the Verdict table. Ordinal 0 gives case 1 and
                    // firstVerdictColor, while ordinals 1 and 2 give cases 2 and 3 and share
                    // otherVerdictColor.
                    switch (EnumMappings.$SwitchMap$app$dpi$diagnostic$Verdict[statusColor.ordinal()]) {
                        case 1:
                            statusTextColor = SettingsScreenKt.firstVerdictColor;
                            break;
                        case 2:
                        case 3:
                            statusTextColor = SettingsScreenKt.otherVerdictColor;
                            break;
                        // Any other entry calls cb.j0_2.r and returns null at once, so nothing
                        // after this point in c runs, including the results list.
                        default:
                            cb.j0_2.r();
                            return null;
                    }
                }
                f3_2.b(statusMessage, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7), statusTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65528);
                composer.p(false);
            }
            // Results are drawn only for a non-empty list; the empty branch still makes a matching
            // Z and p call.
            if (!serviceItems.isEmpty()) {
                composer.Z(-1114793253);
                SettingsScreenKt.ConnectivityResults(serviceItems, headerWeight, composer, 0);
                composer.p(false);
            } else {
                composer.Z(-1114641415);
                composer.p(false);
            }
        } else {
            // Reached when Q returns false; no part of the column is drawn.
            composer.T();
        }
        return ba.n_2.a;
    }
}
