/*
 * Builds the connection home screen for Jetpack Compose: a full-size column that can show section
 * tabs, then a weighted box whose child depends on the ordinal of the Section held in
 * uiState$delegate. Ordinal 0 draws the connect button with its glow, a status line, the
 * connection mode picker, an optional error message and action, and a notice banner. Ordinal 1
 * draws ServerList and ordinal 2 draws SettingsSection. All state and callbacks come in through
 * the constructor and are only read inside c. Callback objects are cached through composer.N and
 * composer.k0 and rebuilt only when the values checked for them report a change.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import notice.Notice;

import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;

import screen.ScreenMetrics;

import settings.SettingsSection;

import theme.Buttons;

import v0.k2_2;
import v0.l2_2;

import viewmodel.HomeViewModel;

import vpn.VpnConnected;
import vpn.VpnState;

/**
 * Implements oa.q_2 through the single method c, whose three arguments are cast to padding,
 * composer and change flags. The object is a fixed bundle of captured values, so making the screen
 * read something new means adding a field, a constructor parameter and an assignment together.
 */
public final class ConnectionScreenContent implements oa.q_2 {
    /**
     * When true, c shows ConnectingSection above the content and shifts the home column left by 40
     * scaled units.
     */
    public final boolean isConnecting;
    /**
     * Holds the current Section. Its ordinal picks the content branch, and the holder is also
     * given to the tab select handler and the connect click handler.
     */
    public final v0.x0_2 uiState$delegate;
    /**
     * Multiplier for every size in the home branch except the compact spacings of 22 and 10, which
     * stay unscaled.
     */
    public final float scale;
    public final HomeViewModel viewModel;
    public final ScreenMetrics shape;
    public final String regionName;
    public final za.z_2 coroutineScope;
    public final String onSearchQueryChange;
    /**
     * Holds the selected server name as a String, going by the cast in the status text. A null
     * name, or one for which xa.g_2.K returns true, selects the select_server_below prompt.
     */
    public final k2_2 filteredServers;
    /**
     * Read by c as the connected flag. It selects the you_are_connected status and is captured by
     * the select, click and mode callbacks.
     */
    public final boolean hasLoadedServers;
    /**
     * Selects the compact spacings of 22 above and 10 below the status, instead of the scaled
     * HomeStyle values.
     */
    public final boolean isVpnActive;
    /**
     * Holds the id of the dismissed Notice. The banner stays hidden while this equals the current
     * notice's id.
     */
    public final v0.x0_2 lastServer$delegate;
    /**
     * Used as the disconnecting flag. It disables the connect button, forces idle colors and has
     * the highest priority for the status text.
     */
    public final boolean isBusy;
    /**
     * Used as the connecting flag. It keeps active colors even while the state is not
     * VpnConnected, and picks the connecting status unless disconnecting is also set.
     */
    public final boolean isVpnActivating;
    public final ConnectionMode connectionMode;
    public final w1.a_2 connectionTimer;
    public final boolean hasCxLifecycleObserver;
    public final oa.a_2 onStartVpnService;
    public final VpnConnected showMessage;
    public final Context context;
    public final d.l_2 startCxLifecycleObserver;
    public final k2_2 onStartCheckCxPrecondition;
    public final Activity activity;
    public final d.l_2 requestNotificationPermission;
    /**
     * When true and an error message is showing, an action button wired to navigate is drawn under
     * the message.
     */
    public final boolean isStartDestinationConsumed;
    /**
     * Captured as the error action for the error button and also handed to SettingsSection.
     */
    public final oa.a_2 navigate;
    /**
     * Holds the VpnState. Only the VpnConnected case is told apart, for the glow, the button
     * colors and the button content.
     */
    public final v0.x0_2 snackbarTypeContent;
    /**
     * Holds the error message as a String. Null hides the error block, and the same holder is
     * captured by the click and mode callbacks.
     */
    public final v0.x0_2 showInterstitialAd;
    public final v0.x0_2 showDetail;
    public final v0.x0_2 isConnectingState;
    public final v0.x0_2 exportLogs;
    public final v0.x0_2 modifier;
    public final v0.x0_2 site;
    public final v0.x0_2 location;
    public final v0.x0_2 isChecking;
    public final v0.x0_2 latencySnack;
    public final v0.x0_2 icon;
    public final v0.x0_2 breachTransition;
    /**
     * Holds the Notice to show as a banner, or null for none.
     */
    public final k2_2 onDismiss;
    /**
     * Holds the List passed to ServerList as its servers. The same holder is captured by the
     * refresh callback.
     */
    public final v0.x0_2 onReportIssue;
    public final v0.x0_2 content;
    public final v0.x0_2 done;
    public final v0.x0_2 showMessage$delegate;
    public final k2_2 hasLoadedServers$delegate;
    public final k2_2 onSearchQueryChange$delegate;
    public final v0.x0_2 filteredServers$delegate;
    public final v0.x0_2 isConnected;
    public final v0.x0_2 isSwitchingServer;
    public final oa.a_2 isVpnActive$delegate;
    public final oa.a_2 isVpnActivating$delegate;
    public final oa.a_2 isBusy$delegate;

    /**
     * Only stores its arguments. Nothing is read or checked until c runs, and c tests only the
     * error message and the notice for null.
     */
    public ConnectionScreenContent(boolean isConnecting, v0.x0_2 uiState$delegate, float scale, HomeViewModel viewModel,
            ScreenMetrics shape, String regionName, za.z_2 coroutineScope, String onSearchQueryChange,
            v0.x0_2 filteredServers, boolean hasLoadedServers, boolean isVpnActive, v0.x0_2 lastServer$delegate,
            boolean isBusy, boolean isVpnActivating, ConnectionMode connectionMode, w1.a_2 connectionTimer,
            boolean hasCxLifecycleObserver, oa.a_2 onStartVpnService, VpnConnected showMessage, Context context,
            d.l_2 startCxLifecycleObserver, v0.x0_2 onStartCheckCxPrecondition, Activity activity,
            d.l_2 requestNotificationPermission, boolean isStartDestinationConsumed, oa.a_2 navigate,
            v0.x0_2 snackbarTypeContent, v0.x0_2 showInterstitialAd, v0.x0_2 showDetail, v0.x0_2 isConnectingState,
            v0.x0_2 exportLogs, v0.x0_2 modifier, v0.x0_2 site, v0.x0_2 location, v0.x0_2 isChecking,
            v0.x0_2 latencySnack, v0.x0_2 icon, v0.x0_2 breachTransition, v0.x0_2 onDismiss, v0.x0_2 onReportIssue,
            v0.x0_2 content, v0.x0_2 done, v0.x0_2 showMessage$delegate, v0.x0_2 hasLoadedServers$delegate,
            v0.x0_2 onSearchQueryChange$delegate, v0.x0_2 filteredServers$delegate, v0.x0_2 isConnected,
            v0.x0_2 isSwitchingServer, oa.a_2 isVpnActive$delegate, oa.a_2 isVpnActivating$delegate,
            oa.a_2 isBusy$delegate) {
        this.isConnecting = isConnecting;
        this.uiState$delegate = uiState$delegate;
        this.scale = scale;
        this.viewModel = viewModel;
        this.shape = shape;
        this.regionName = regionName;
        this.coroutineScope = coroutineScope;
        this.onSearchQueryChange = onSearchQueryChange;
        this.filteredServers = filteredServers;
        this.hasLoadedServers = hasLoadedServers;
        this.isVpnActive = isVpnActive;
        this.lastServer$delegate = lastServer$delegate;
        this.isBusy = isBusy;
        this.isVpnActivating = isVpnActivating;
        this.connectionMode = connectionMode;
        this.connectionTimer = connectionTimer;
        this.hasCxLifecycleObserver = hasCxLifecycleObserver;
        this.onStartVpnService = onStartVpnService;
        this.showMessage = showMessage;
        this.context = context;
        this.startCxLifecycleObserver = startCxLifecycleObserver;
        this.onStartCheckCxPrecondition = onStartCheckCxPrecondition;
        this.activity = activity;
        this.requestNotificationPermission = requestNotificationPermission;
        this.isStartDestinationConsumed = isStartDestinationConsumed;
        this.navigate = navigate;
        this.snackbarTypeContent = snackbarTypeContent;
        this.showInterstitialAd = showInterstitialAd;
        this.showDetail = showDetail;
        this.isConnectingState = isConnectingState;
        this.exportLogs = exportLogs;
        this.modifier = modifier;
        this.site = site;
        this.location = location;
        this.isChecking = isChecking;
        this.latencySnack = latencySnack;
        this.icon = icon;
        this.breachTransition = breachTransition;
        this.onDismiss = onDismiss;
        this.onReportIssue = onReportIssue;
        this.content = content;
        this.done = done;
        this.showMessage$delegate = showMessage$delegate;
        this.hasLoadedServers$delegate = hasLoadedServers$delegate;
        this.onSearchQueryChange$delegate = onSearchQueryChange$delegate;
        this.filteredServers$delegate = filteredServers$delegate;
        this.isConnected = isConnected;
        this.isSwitchingServer = isSwitchingServer;
        this.isVpnActive$delegate = isVpnActive$delegate;
        this.isVpnActivating$delegate = isVpnActivating$delegate;
        this.isBusy$delegate = isBusy$delegate;
    }

    @Override
    public final Object c(Object o, Object o2, Object o3) {
        z.l0 padding = (z.l0) o;
        v0.q_2 composer = (v0.q_2) o2;
        int changed = (Integer) o3;
        // Both colors are read once, so the container and disabled-container choices below compare
        // against the same two values.
        long activeColor = HomeStyle.activeColor;
        long idleColor = HomeStyle.idleColor;
        // Worked example: with changed = 0, the bits for 2 and 4 are clear, so composer.f(padding)
        // picks between 4 and 2. If it gives 4, (4 & 0x13) is 0, not 18, so Q gets true as its
        // second argument. With changed = 18, bit 2 is already set, nothing is ORed in, and (18 &
        // 0x13) is 18, so Q gets false.
        if ((changed & 6) == 0) {
            changed |= composer.f(padding) ? 4 : 2;
        }
        // When Q returns false, nothing below is emitted and only composer.T() runs, so none of
        // the state holders are read in that case.
        if (composer.Q(changed & 1, (changed & 0x13) != 18)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // The outer column fills the available size and applies the padding received as the
            // first argument.
            h1.s_2 columnModifier = androidx.compose.foundation.layout.a_2.h(fillMaxSize, padding);
            z.q0_2 columnPolicy = z.p0_2.a(z.j_2.a, h1.d_2.o, composer, 0);
            // Each layout node here follows the same sequence. It computes the policy, hash,
            // locals and materialized modifier, calls d0, then calls k(nodeFactory) or n0
            // depending on composer.S, then applies policy, locals, hash and modifier through the
            // shared setters. Each d0 is matched by a p(true) after the node's children, so these
            // calls must keep their nesting.
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(columnModifier, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            // These setters are fetched once and reused by every node emitted later in this
            // method.
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(columnLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            // The hash setter runs only when composer.S is set or the value from composer.N
            // differs from the new hash.
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(columnMaterialized, setModifier, composer);
            boolean isConnecting = this.isConnecting;
            v0.x0_2 section = uiState$delegate;
            float scale = this.scale;
            v0.t0_2 empty = v0.l_2.a;
            h1.p_2 modifierCompanion = h1.p_2.f;
            // Each conditional opens a group with composer.Z and its own constant, and both
            // branches close it with composer.p(false). The call pattern therefore stays balanced
            // whether or not content is drawn.
            if (isConnecting) {
                composer.Z(1359075299);
                Section current = (Section) section.getValue();
                WeakHashMap insets = z.x0_2.v;
                h1.s_2 tabsModifier = z.c_2.f(z.z0_2.a(modifierCompanion, z.b_2.e(composer).f));
                boolean sectionChanged = composer.f(section);
                Object onSelect = composer.N();
                // The select handler is rebuilt only when composer.f reports that the section
                // holder changed, or when the slot holds the shared empty marker. Otherwise the
                // earlier m7.f_2 instance is reused.
                if (sectionChanged || onSelect == empty) {
                    onSelect = new m7.f_2(section, 7);
                    composer.k0(onSelect);
                }
                ConnectingSection.show(current, (oa.l_2) onSelect, tabsModifier, scale, composer, 0);
                composer.p(false);
            } else {
                composer.Z(1359489211);
                composer.p(false);
            }
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill set gives the content box all the height left in the
            // column after the optional tabs.
            h1.s_2 weighted = new LayoutWeightElement(1.0F, true).d(androidx.compose.foundation.layout.d_2.b);
            h1.k contentAlignment = h1.d_2.f;
            e2.n0 contentPolicy = z.o_2.d(contentAlignment, false);
            int contentHash = Long.hashCode(composer.T);
            d1.i_2 contentLocals = composer.l();
            h1.s_2 contentMaterialized = h1.a_2.c(weighted, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(contentPolicy, setMeasurePolicy, composer);
            v0.x_2.A(contentLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), contentHash)) {
                s.c_2.i(contentHash, composer, contentHash, setHash);
            }
            v0.x_2.A(contentMaterialized, setModifier, composer);
            // Section is read again here instead of reusing current, because current is only
            // assigned in the isConnecting branch.
            int ordinal = ((Section) section.getValue()).ordinal();
            HomeViewModel viewModel = this.viewModel;
            ScreenMetrics metrics = shape;
            za.z_2 scope = coroutineScope;
            k2_2 serverName = filteredServers;
            boolean connected = hasLoadedServers;
            oa.a_2 onErrorAction = navigate;
            // Ordinal 0 draws the home content, 1 the server list and 2 settings. Any other
            // ordinal closes its group, calls cb.j0_2.r() and returns null.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        composer.Z(459449283);
                        composer.p(false);
                        cb.j0_2.r();
                        return null;
                    }
                    composer.Z(459971979);
                    e2.n0 boxPolicy = z.o_2.d(contentAlignment, false);
                    int boxHash = Long.hashCode(composer.T);
                    d1.i_2 boxLocals = composer.l();
                    h1.s_2 boxMaterialized = h1.a_2.c(fillMaxSize, composer);
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    v0.x_2.A(boxPolicy, setMeasurePolicy, composer);
                    v0.x_2.A(boxLocals, setLocals, composer);
                    if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                        s.c_2.i(boxHash, composer, boxHash, setHash);
                    }
                    v0.x_2.A(boxMaterialized, setModifier, composer);
                    // The settings callback has no dependency checks. a5.h_2(22) is built only
                    // when the slot holds the empty marker, and is then reused.
                    Object settingsCallback = composer.N();
                    if (settingsCallback == empty) {
                        settingsCallback = new a5.h_2(22);
                        composer.k0(settingsCallback);
                    }
                    // This passes the three oa.a_2 fields named isVpnActive$delegate,
                    // isVpnActivating$delegate and isBusy$delegate. The home branch uses the
                    // boolean fields with similar names instead.
                    SettingsSection.show(viewModel, metrics, (oa.a_2) settingsCallback, isVpnActive$delegate,
                            isVpnActivating$delegate, isBusy$delegate, onErrorAction, false, null, null, composer,
                            12583296, 768);
                    // p(true) closes the settings box node, and the following p(false) closes the
                    // ordinal-2 group.
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.Z(1373237091);
                    WeakHashMap insets = z.x0_2.v;
                    // The list fills the content box and is then passed through z.z0_2.a with
                    // z.b_2.e(composer).f, the same pair applied to the tabs modifier.
                    h1.s_2 listModifier = z.z0_2.a(fillMaxSize, z.b_2.e(composer).f);
                    v0.x0_2 serversState = onReportIssue;
                    // All six list inputs are read from their holders during this pass, so
                    // ServerList.show receives one snapshot of them per call.
                    List servers = (List) serversState.getValue();
                    boolean contentValue = (Boolean) content.getValue();
                    String doneValue = (String) done.getValue();
                    v0.x0_2 showMessageState = showMessage$delegate;
                    boolean showMessageValue = (Boolean) showMessageState.getValue();
                    Set loadedSet = (Set) hasLoadedServers$delegate.getValue();
                    List searchResults = (List) onSearchQueryChange$delegate.getValue();
                    // The select callback a0_2 is rebuilt when scope or viewModel (checked with
                    // h), query or serverName (checked with f), or connected (checked with g)
                    // changes. filteredServers$delegate and isConnected are captured but not
                    // checked, so a different holder for either alone keeps the cached instance.
                    boolean scopeOrModelChanged = composer.h(scope) | composer.h(viewModel);
                    String query = this.onSearchQueryChange;
                    boolean selectChanged = scopeOrModelChanged | composer.f(query) | composer.f(serverName)
                            | composer.g(connected);
                    Object onServerSelected = composer.N();
                    if (selectChanged || onServerSelected == empty) {
                        onServerSelected = new a0_2(scope, query, connected, viewModel, serverName,
                                filteredServers$delegate, isConnected);
                        composer.k0(onServerSelected);
                    }
                    oa.l_2 selectCallback = (oa.l_2) onServerSelected;
                    boolean scopeChanged = composer.h(scope);
                    // The refresh callback is rebuilt only when scope changes. The three holders
                    // it captures, serversState, isSwitchingServer and showMessageState, are not
                    // checked.
                    Object onRefresh = composer.N();
                    if (scopeChanged || onRefresh == empty) {
                        onRefresh = new m7.k0_2(scope, serversState, isSwitchingServer, showMessageState);
                        composer.k0(onRefresh);
                    }
                    oa.a_2 refreshCallback = (oa.a_2) onRefresh;
                    ServerList.show(viewModel, listModifier, metrics, servers, contentValue, doneValue,
                            showMessageValue, regionName, loadedSet, searchResults, selectCallback, refreshCallback,
                            composer, 0);
                    composer.p(false);
                }
            } else {
                composer.Z(459449501);
                h1.k boxAlignment = h1.d_2.j;
                e2.n0 homePolicy = z.o_2.d(boxAlignment, false);
                int homeHash = Long.hashCode(composer.T);
                d1.i_2 homeLocals = composer.l();
                h1.s_2 homeMaterialized = h1.a_2.c(fillMaxSize, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                v0.x_2.A(homePolicy, setMeasurePolicy, composer);
                v0.x_2.A(homeLocals, setLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), homeHash)) {
                    s.c_2.i(homeHash, composer, homeHash, setHash);
                }
                v0.x_2.A(homeMaterialized, setModifier, composer);
                // Worked example with scale 1.5 and isConnecting true: offsetX is -60, maxWidth
                // 720, iconSize 72, outerPadding 36, fontSize 24, lineHeight 33 and buttonSize
                // 270. In compact mode the spacings stay 22 and 10 whatever the scale.
                float offsetX = isConnecting ? -40 * scale : 0;
                boolean compact = isVpnActive;
                float topSpacing = compact ? 22 : HomeStyle.statusTopSpacing * scale;
                float bottomSpacing = compact ? 10 : HomeStyle.statusBottomSpacing * scale;
                float maxWidth = 480 * scale;
                float iconSize = 48 * scale;
                float outerPadding = 24 * scale;
                float fontSize = scale * 16.0F;
                float lineHeight = scale * 22.0F;
                float buttonSize = 180 * scale;
                // The home column is limited by rb.d_2.z with metrics and maxWidth. It then takes
                // offsetX as a horizontal shift and outerPadding for both padding arguments, so
                // width, shift and padding all scale together.
                h1.s_2 homeColumnModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.a_2.g(rb.d_2.z(modifierCompanion, metrics, maxWidth),
                                offsetX, 0.0F, 2),
                        outerPadding, outerPadding);
                h1.i_2 horizontalAlignment = h1.d_2.s;
                z.u_2 homeColumnPolicy = z.t_2.a(z.j_2.e, horizontalAlignment, composer, 54);
                int homeColumnHash = Long.hashCode(composer.T);
                d1.i_2 homeColumnLocals = composer.l();
                h1.s_2 homeColumnMaterialized = h1.a_2.c(homeColumnModifier, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                v0.x_2.A(homeColumnPolicy, setMeasurePolicy, composer);
                v0.x_2.A(homeColumnLocals, setLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), homeColumnHash)) {
                    s.c_2.i(homeColumnHash, composer, homeColumnHash, setHash);
                }
                v0.x_2.A(homeColumnMaterialized, setModifier, composer);
                v0.x0_2 vpnState = snackbarTypeContent;
                // The state is tested for VpnConnected once here for the glow, while the color
                // choices below read the holder again.
                boolean isVpnConnected = (VpnState) vpnState.getValue() instanceof VpnConnected;
                float glowAngle;
                // The glow only rotates while the tunnel is up
                if (isVpnConnected) {
                    composer.Z(-1165500005);
                    // The angle comes from t.d_2 calls labeled homeConnectGlow and
                    // homeConnectGlowAngle, with 360 and 4200 as arguments. Only the resulting
                    // float is kept.
                    glowAngle = ((Number) t.d_2.d(t.d_2.l("homeConnectGlow", composer, 0), 360.0F,
                            t.d_2.k(t.d_2.n(4200, 0, t.x_2.c, 2)), "homeConnectGlowAngle", composer, 29112, 0).i
                            .getValue()).floatValue();
                    composer.p(false);
                } else {
                    composer.Z(-1164882733);
                    composer.p(false);
                    glowAngle = 0.0F;
                }
                h1.s_2 glowSize = androidx.compose.foundation.layout.d_2.i(modifierCompanion, buttonSize);
                // The draw lambda v_2 is rebuilt whenever the connected flag or the angle changes,
                // so a new instance is made for each new angle value.
                boolean glowChanged = composer.g(isVpnConnected) | composer.c(glowAngle);
                Object drawGlow = composer.N();
                if (glowChanged || drawGlow == empty) {
                    drawGlow = new v_2(glowAngle, isVpnConnected);
                    composer.k0(drawGlow);
                }
                // The glow is drawn on a box of buttonSize, the same size given to the button
                // inside it, so both occupy one square.
                h1.s_2 glowModifier = androidx.compose.ui.draw.a_2.a(glowSize, (oa.l_2) drawGlow);
                e2.n0 glowPolicy = z.o_2.d(boxAlignment, false);
                int glowHash = Long.hashCode(composer.T);
                d1.i_2 glowLocals = composer.l();
                h1.s_2 glowMaterialized = h1.a_2.c(glowModifier, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                v0.x_2.A(glowPolicy, setMeasurePolicy, composer);
                v0.x_2.A(glowLocals, setLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), glowHash)) {
                    s.c_2.i(glowHash, composer, glowHash, setHash);
                }
                v0.x_2.A(glowMaterialized, setModifier, composer);
                // disconnecting, taken from isBusy, disables the button outright. connecting,
                // taken from isVpnActivating, only affects colors and text.
                boolean disconnecting = isBusy;
                boolean enabled = !disconnecting;
                h1.s_2 buttonSizeModifier = androidx.compose.foundation.layout.d_2.i(modifierCompanion, buttonSize);
                f0.d_2 circle = f0.e_2.a;
                h1.s_2 buttonModifier = x6.a_2.q(buttonSizeModifier, circle);
                z.l0 defaultPadding = q0.n_2.a;
                boolean connecting = isVpnActivating;
                long containerColor;
                // Container color trace: disconnecting true gives idle. Otherwise a VpnConnected
                // state or connecting gives active. For example, disconnecting false, connecting
                // true and a state that is not VpnConnected yields activeColor.
                if (disconnecting || !((VpnState) vpnState.getValue() instanceof VpnConnected) && !connecting) {
                    containerColor = idleColor;
                } else {
                    containerColor = activeColor;
                }
                // Content color follows the same three-way test as the container color. It picks
                // o1.r_2.c where the container is idle and o1.r_2.b where it is active.
                long contentColor = disconnecting ? o1.r_2.c
                        : !((VpnState) vpnState.getValue() instanceof VpnConnected) && !connecting ? o1.r_2.c
                                : o1.r_2.b;
                // The button is disabled only while disconnecting, so the disabled colors apply
                // when isBusy is true. Those colors then depend on connecting.
                long disabledContainerColor = connecting ? activeColor : idleColor;
                q0.m_2 buttonColors = q0.n_2.a(containerColor, contentColor, disabledContainerColor,
                        connecting ? o1.r_2.b : o1.r_2.b(0.5F, o1.r_2.c), composer, 0);
                z.l0 buttonPadding = q0.n_2.a;
                boolean busyChanged = composer.g(disconnecting);
                w1.a_2 timer = connectionTimer;
                // The click lambda w_2 takes 25 values, but only 15 are checked in this chain. The
                // ten state holders errorState, showDetail, isConnectingState, exportLogs,
                // modifier, site, location, isChecking, latencySnack and icon are captured when it
                // is built. A newly captured value that can change must be added here, or the
                // cached lambda keeps the old one.
                boolean clickChanged1 = busyChanged | composer.h(timer) | composer.g(connecting) | composer.h(scope)
                        | composer.h(viewModel);
                k2_2 precondition = onStartCheckCxPrecondition;
                boolean clickChanged2 = clickChanged1 | composer.f(precondition);
                boolean hasObserver = hasCxLifecycleObserver;
                boolean clickChanged3 = clickChanged2 | composer.g(hasObserver);
                oa.a_2 startService = onStartVpnService;
                boolean clickChanged4 = clickChanged3 | composer.f(startService) | composer.g(connected)
                        | composer.f(serverName);
                Context context = this.context;
                boolean clickChanged5 = clickChanged4 | composer.h(context) | composer.f(section);
                d.l_2 lifecycleLauncher = startCxLifecycleObserver;
                boolean clickChanged6 = clickChanged5 | composer.h(lifecycleLauncher);
                Activity activity = this.activity;
                boolean clickChanged7 = clickChanged6 | composer.h(activity);
                d.l_2 permissionLauncher = requestNotificationPermission;
                boolean clickChanged8 = clickChanged7 | composer.h(permissionLauncher);
                Object onClick = composer.N();
                v0.x0_2 errorState = showInterstitialAd;
                if (clickChanged8 || onClick == empty) {
                    onClick = new w_2(disconnecting, timer, connecting, hasObserver, startService, connected, context,
                            scope, errorState, showDetail, isConnectingState, exportLogs, modifier, site, location,
                            viewModel, precondition, serverName, section, lifecycleLauncher, activity,
                            permissionLauncher, isChecking, latencySnack, icon);
                    composer.k0(onClick);
                }
                // The button content comes from x_2 with iconSize, scale, the VpnState holder and
                // breachTransition, wrapped by d1.e_2.e under a fixed key. The p(true) after it
                // closes the glow box.
                g2_2.b((oa.a_2) onClick, buttonModifier, enabled, circle, buttonColors, null, null, buttonPadding,
                        d1.e_2.e(-2134879785, new x_2(iconSize, scale, vpnState, breachTransition), composer),
                        composer, 805306368, 352);
                composer.p(true);
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, topSpacing), composer);
                int groupKey;
                int statusText;
                // Status priority runs disconnecting, then connecting, then connected, then
                // whether a server name is set. Example: all three flags false and a non-null name
                // that xa.g_2.K rejects give tap_to_connect, while a null name gives
                // select_server_below. Each result has its own group key, passed with the string
                // id to j0_2.p.
                if (disconnecting) {
                    groupKey = 1486707955;
                    statusText = com.srsconglomerate.cyrelix.R.string.disconnecting;
                } else if (connecting) {
                    groupKey = 1486710832;
                    statusText = com.srsconglomerate.cyrelix.R.string.connecting;
                } else if (connected) {
                    groupKey = 1486713591;
                    statusText = com.srsconglomerate.cyrelix.R.string.you_are_connected;
                } else {
                    String name = (String) serverName.getValue();
                    if (name != null && !xa.g_2.K(name)) {
                        groupKey = 1486719924;
                        statusText = com.srsconglomerate.cyrelix.R.string.tap_to_connect;
                    } else {
                        groupKey = 1486717081;
                        statusText = com.srsconglomerate.cyrelix.R.string.select_server_below;
                    }
                }
                String status = androidx.datastore.preferences.protobuf.j0_2.p(composer, groupKey, statusText,
                        composer, false);
                l2_2 typography = j3_2.a;
                // The status style starts from entry j of the i3_2 typography and overrides size
                // and line height with the scaled fontSize and lineHeight.
                r2.p0_2 statusStyle = r2.p0_2.a(((i3_2) composer.j(typography)).j, 0L,
                        rb.m_2.y(fontSize, 4294967296L), null, null, 0L, rb.m_2.y(lineHeight, 4294967296L), null,
                        16646141);
                f3_2.b(status, null, HomeStyle.statusTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        statusStyle, composer, 384, 0, 65530);
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, bottomSpacing), composer);
                HorizontalAlignElement element = new HorizontalAlignElement(horizontalAlignment);
                ConnectionMode mode = this.connectionMode;
                // The mode callback y_2 is rebuilt when the mode ordinal (checked as an int) or
                // one of 13 other inputs changes. Like the click lambda, it receives ten state
                // holders that are not checked.
                boolean modeChanged1 = composer.d(mode.ordinal()) | composer.h(timer) | composer.h(scope)
                        | composer.g(hasObserver) | composer.f(startService) | composer.g(connected)
                        | composer.h(viewModel) | composer.f(serverName);
                VpnConnected connectedState = this.showMessage;
                boolean modeChanged2 = modeChanged1 | composer.f(connectedState) | composer.h(context)
                        | composer.h(lifecycleLauncher) | composer.f(precondition) | composer.h(activity)
                        | composer.h(permissionLauncher);
                Object onModeChange = composer.N();
                if (modeChanged2 || onModeChange == empty) {
                    onModeChange = new y_2(mode, timer, scope, location, hasObserver, startService, connected,
                            viewModel, connectedState, context, serverName, errorState, latencySnack, modifier,
                            showDetail, lifecycleLauncher, isConnectingState, activity, permissionLauncher,
                            precondition, exportLogs, isChecking, site, icon);
                    composer.k0(onModeChange);
                }
                // The picker uses the same horizontal alignment as the home column, applied
                // through a HorizontalAlignElement.
                HomeStyle.connectionModePicker(mode, (oa.l_2) onModeChange, element, scale, composer, 0);
                // The error holder is read twice in this pass: once for the null test and once for
                // the text.
                if ((String) errorState.getValue() != null) {
                    composer.Z(-1154981085);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 14), composer);
                    String error = (String) errorState.getValue();
                    r2.p0_2 errorStyle = ((i3_2) composer.j(typography)).l;
                    long errorColor = ((q0.e0_2) composer.j(q0.g0_2.a)).w;
                    f3_2.b(error, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16, 0.0F, 2),
                            errorColor, 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null, errorStyle, composer, 48,
                            0, 65016);
                    // The error action button is added only when an error is showing and this flag
                    // is set. Otherwise a separate empty group keeps the calls balanced.
                    if (isStartDestinationConsumed) {
                        composer.Z(-1154435206);
                        z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 10), composer);
                        boolean actionChanged = composer.f(onErrorAction);
                        Object onErrorClick = composer.N();
                        if (actionChanged || onErrorClick == empty) {
                            // z_2 wraps onErrorAction with 0 as its second argument. It is rebuilt
                            // only when composer.f reports that the action changed.
                            onErrorClick = new z_2(onErrorAction, 0);
                            composer.k0(onErrorClick);
                        }
                        oa.a_2 errorClick = (oa.a_2) onErrorClick;
                        h1.s_2 errorButtonModifier = androidx.compose.foundation.layout.d_2.d(
                                androidx.compose.foundation.layout.d_2.a, Buttons.height);
                        f0.d_2 errorButtonShape = Buttons.shape;
                        float noElevation = 0;
                        g2_2.b(errorClick, errorButtonModifier, false, errorButtonShape, null,
                                q0.n_2.b(noElevation, noElevation, noElevation, noElevation, 0.0F, 16), null, null,
                                NoticeBanner.errorActionContent, composer, 805309488, 468);
                        composer.p(false);
                    } else {
                        composer.Z(-1153302187);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    composer.Z(-1153272427);
                    composer.p(false);
                }
                // Closes the home column. The notice banner below is a sibling of the column
                // inside the home box, so its own alignment places it, not the column's flow.
                composer.p(true);
                Notice notice = (Notice) onDismiss.getValue();
                if (notice != null) {
                    String noticeId = notice.id;
                    k2_2 dismissedId = lastServer$delegate;
                    // Only show the banner when this notice has not been dismissed yet
                    if (!pa.k.a(noticeId, (String) dismissedId.getValue())) {
                        composer.Z(1884120387);
                        // The dismiss callback d.d_2 captures both the notice and the dismissed-id
                        // holder. It is rebuilt when either is reported changed.
                        boolean noticeChanged = composer.f(dismissedId) | composer.f(notice);
                        Object onNoticeDismiss = composer.N();
                        if (noticeChanged || onNoticeDismiss == empty) {
                            onNoticeDismiss = new d.d_2(5, notice, dismissedId);
                            composer.k0(onNoticeDismiss);
                        }
                        oa.a_2 dismissCallback = (oa.a_2) onNoticeDismiss;
                        h1.k bannerAlignment = h1.d_2.g;
                        // The banner is aligned with h1.d_2.g inside the home box, limited to the
                        // same maxWidth as the home column, and padded 16 by 8.
                        h1.s_2 bannerModifier = rb.d_2.z(
                                androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, bannerAlignment),
                                metrics, maxWidth);
                        WeakHashMap bannerInsets = z.x0_2.v;
                        NoticeBanner.show(notice, dismissCallback,
                                androidx.compose.foundation.layout.a_2.j(
                                        z.z0_2.a(bannerModifier, z.b_2.e(composer).f), 16, 8),
                                composer, 0);
                        composer.p(false);
                    } else {
                        // Uses the same group key as the null-notice branch, since neither draws
                        // anything.
                        composer.Z(1884793087);
                        composer.p(false);
                    }
                } else {
                    composer.Z(1884793087);
                    composer.p(false);
                }
                // Closes the home box node, then the ordinal-0 group.
                composer.p(true);
                composer.p(false);
            }
            // Closes the content box, then the outer column, matching the first two d0 calls.
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        // Every path except an unknown ordinal returns ba.n_2.a, including the one where Q
        // returned false.
        return ba.n_2.a;
    }
}
