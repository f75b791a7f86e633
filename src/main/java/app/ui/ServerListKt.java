/*
 * Builds the server list screen with Jetpack Compose. serverListContent keeps its own saved search
 * text and selected tab, filters and orders the incoming servers from them, and lays out a search
 * bar, a row of three tabs and a refresh container that receives isRefreshing, onRefresh and the
 * ordered list. serverTabs draws three serverTab entries that share one selection callback.
 * favoriteServerCard wraps a card from l7.u_2 with a swipe gesture and draws
 * favoriteActionBackground behind it while the swipe shows. Each composable packs per-argument
 * change checks into a dirty bit mask, lets composer.Q choose between emitting its body and
 * composer.T(), and then registers an object holding its arguments with the scope from
 * composer.t().
 */
package app.ui;

import android.content.res.Configuration;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.cyrelix.vpn.domain.model.VpnServer;
import com.srsconglomerate.cyrelix.R;

import h2.l1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import v0.k2_2;
import v0.o1_2;

public abstract class ServerListKt {

    /**
     * colorGray and colorBorder are built from the same argument, so changing one does not change
     * the other.
     */
    public static final long colorAccent = o1.h0_2.d(4291361347L);
    public static final long colorGray = o1.h0_2.d(4284769380L);
    public static final long colorSelectedBg = o1.h0_2.d(4279637787L);
    public static final long colorBorder = o1.h0_2.d(4284769380L);
    /**
     * Sizes below are base values; every use multiplies them by the caller's scale factor.
     */
    public static final float searchFieldHeight;
    public static final f0.d_2 cornerShape;
    public static final float swipeDistance;
    public static final float cardHeight;
    public static final float swipeThreshold;
    public static final float swipeLimit;
    public static final float smallSpacing;

    static {
        // The three swipe values keep swipeThreshold (76) below swipeDistance (117) and
        // swipeDistance below swipeLimit (132); the gesture handler receives the threshold and the
        // limit, and the drawn background width is bounded with swipeDistance.
        searchFieldHeight = 80;
        f0.c_2 halfCorner = new f0.c_2(50);
        // One corner value is shared by all four corners, so the search field is rounded the same
        // way on every side.
        cornerShape = new f0.d_2(halfCorner, halfCorner, halfCorner, halfCorner);
        swipeDistance = 117;
        cardHeight = 64;
        swipeThreshold = 76;
        swipeLimit = 132;
        smallSpacing = 12;
    }

    /**
     * Draws the colored strip shown behind a swiped card, width wide and cardHeight * scale tall,
     * with an icon and a content description that both switch on isFavorite. Example: with scale
     * 1.5 the strip is 96 tall and the icon 36.
     */
    public static final void favoriteActionBackground(boolean isFavorite, h1.s_2 modifier, float width, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(1672469908);
        int dirty;
        // Each argument takes a two-bit slot in dirty; the composer check runs only when the
        // caller's changed slot for it is still zero, and otherwise the caller's bits are kept as
        // they are.
        if ((changed & 6) == 0) {
            dirty = (composer.g(isFavorite) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(width) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.c(scale) ? 2048 : 1024;
        }
        // 1170 is 0x492, the value dirty has when all four slots hold the lower of their two
        // possible values and bit 0 is clear; any other combination passes true as the second
        // argument of composer.Q.
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            h1.s_2 background = androidx.compose.foundation.a_2.b(x6.a_2.q(androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.d_2.m(modifier, width), cardHeight * scale), f0.e_2.a(32)),
                    isFavorite ? colorSelectedBg : colorAccent, o1.h0_2.a_3);
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.j, false);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(background, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            // The node-emission steps below repeat in every composable here: composer.S selects
            // between k(nodeFactory) and n0(), then the measure policy, the local map, the key
            // hash (only when composer.S is set or the stored value differs) and the modifier are
            // applied in that order.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            // A favorite shows the trash can asset with the remove text, a non-favorite the base
            // asset with the add text, so the icon always matches the action the swipe performs.
            String iconAsset = isFavorite ? "Trash can.svg" : "Base.svg";
            String description = x6.a_2.M(isFavorite ? R.string.remove_from_favorites : R.string.add_to_favorites,
                    composer);
            h1.s_2 iconModifier = androidx.compose.foundation.layout.d_2.i(h1.p_2.f, 24 * scale);
            long tint = isFavorite ? o1.r_2.c : o1.r_2.b;
            a.a_2.a(iconAsset, description, iconModifier, null, new o1.k(5, tint), composer, 0, 8);
            composer.p(true);
        } else {
            composer.T();
        }
        // The stored object receives the original changed value, not dirty, together with the same
        // four arguments.
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new s0_2(isFavorite, modifier, width, scale, changed);
        }
    }

    /**
     * Renders a bordered row with a search icon, a 12 * scale gap and a text field given weight 1
     * with fill true, so the field takes all width the icon and gap leave.
     */
    public static final void searchBar(String query, oa.l_2 onQueryChange, float scale, v0.q_2 composer, int changed) {
        composer.b0(-2127158713);
        // No changed slot is checked first here; the caller's bits are ORed in directly with the
        // result of each check.
        int dirty = changed | (composer.f(query) ? 4 : 2) | (composer.h(onQueryChange) ? 32 : 16)
                | (composer.c(scale) ? 256 : 128);
        // 146 is 0x92, meaning all three slots hold their lower value and bit 0 is clear.
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            h1.s_2 sized = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a,
                    searchFieldHeight * scale);
            f0.d_2 shape = cornerShape;
            // The row is clipped to cornerShape and the border is drawn with the same shape, so
            // the outline and the clip stay aligned.
            h1.s_2 clipped = x6.a_2.q(sized, shape);
            u.o_2 border = a.a_2.b(1, colorBorder);
            float borderWidth = border.a;
            o1.n0 borderBrush = border.b;
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.k(
                    clipped.d(new BorderModifierNodeElement(borderWidth, borderBrush, shape)), 20 * scale, 0.0F, 2);
            h1.j_2 verticalAlignment = h1.d_2.p;
            z.q0_2 rowPolicy = z.p0_2.a(z.j_2.a, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(rowModifier, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            h1.p_2 modifierCompanion = h1.p_2.f;
            a.a_2.a("Search.svg", null, androidx.compose.foundation.layout.d_2.i(modifierCompanion, 24 * scale), null,
                    null, composer, 54, 24);
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 12 * scale), composer);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            g0.n_2.a(query, onQueryChange, new LayoutWeightElement(1.0F, true), false,
                    r2.p0_2.a(((i3_2) composer.j(j3_2.a)).j, o1.r_2.c, rb.m_2.y(16.0F * scale, 4294967296L), null,
                    null, 0L, rb.m_2.y(24.0F * scale, 4294967296L), null, 16646140), null, null, true, 0, 0, null,
                    null, null, new o1.n0(colorAccent), d1.e_2.e(424814440, new o0(scale, 0, query), composer),
                    composer, dirty & 0xe | 0x6000000 | dirty & 0x70, 221184, 16088);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new l7.k(query, onQueryChange, scale, changed, 2);
        }
    }

    /**
     * Draws one tab of height 44 * scale with a 40 rounded shape, a background that depends on
     * isSelected, and onClick attached to the modifier chain; the caller's modifier sets the
     * width.
     */
    public static final void serverTab(String title, boolean isSelected, oa.a_2 onClick, h1.s_2 modifier, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(-1514105719);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(isSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.c(scale) ? 16384 : 8192;
        }
        // 9362 is 0x2492, the value when all five slots hold their lower value and bit 0 is clear.
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            f0.d_2 shape = f0.e_2.a(40);
            h1.s_2 tabModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(
                    x6.a_2.q(androidx.compose.foundation.layout.d_2.d(modifier, 44 * scale), shape),
                    isSelected ? colorSelectedBg : o1.r_2.f, o1.h0_2.a_3), false, null, onClick, 7);
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.j, false);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(tabModifier, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            // Font size 15 * scale and line height 20 * scale follow the tab height so the text
            // fits at every scale.
            r2.p0_2 textStyle = r2.p0_2.a(((i3_2) composer.j(j3_2.a)).m, 0L, rb.m_2.y(15.0F * scale, 4294967296L),
                    null, null, 0L, rb.m_2.y(20.0F * scale, 4294967296L), null, 16646141);
            // The selected tab gets a different color and font weight from the others; only
            // title's change bits (dirty & 0xe) are forwarded to the text.
            f3_2.b(title, null, isSelected ? o1.r_2.c : colorGray, 0L, isSelected ? v2.j_2.j : v2.j_2.h, 0L,
                    new c3.k(3), 0L, 2, false, 1, 0, null, textStyle, composer, dirty & 0xe, 3120, 54746);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new q0_2(title, isSelected, onClick, modifier, scale, changed);
        }
    }

    /**
     * Lays out three equal-weight tabs spaced 8 * scale apart across the full width; each tab is
     * marked selected when tab equals its SortOrder value.
     */
    public static final void serverTabs(SortOrder tab, oa.l_2 onTabSelected, float scale, v0.q_2 composer,
            int changed) {
        composer.b0(-1052616687);
        // tab is compared by its ordinal, so a change of selected tab counts as a change of this
        // argument.
        int dirty = changed | (composer.d(tab.ordinal()) ? 4 : 2) | (composer.h(onTabSelected) ? 32 : 16)
                | (composer.c(scale) ? 256 : 128);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            z.q0_2 rowPolicy = z.p0_2.a(z.j_2.g(8 * scale), h1.d_2.o, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(fillWidth, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            String fastestTitle = x6.a_2.M(R.string.servers_tab_fastest, composer);
            boolean fastestSelected = tab == SortOrder.Fastest;
            int callbackBits = dirty & 0x70;
            // callbackBits equals 32 only when onTabSelected was reported changed; all three click
            // objects are then rebuilt together, and otherwise the stored ones are reused.
            boolean fastestCallbackChanged = callbackBits == 32;
            Object onFastest = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (fastestCallbackChanged || onFastest == empty) {
                // Each tab's click object wraps the same onTabSelected with its own integer
                // argument (6, 4 and 5), and that argument is what distinguishes the three tabs.
                onFastest = new g7.a0_2(onTabSelected, 6);
                composer.k0(onFastest);
            }
            oa.a_2 onFastestClick = (oa.a_2) onFastest;
            z.r0_2 rowScope = z.r0_2.a;
            h1.s_2 fastestModifier = z.r0_2.a(rowScope, 1.0F);
            // Moves scale's slot (0x380) up six bits into serverTab's scale slot (0xe000); for
            // example 256 << 6 = 16384. Every other slot is passed as zero, so serverTab checks
            // those arguments itself.
            int tabFlags = dirty << 6 & 0xe000;
            serverTab(fastestTitle, fastestSelected, onFastestClick, fastestModifier, scale, composer, tabFlags);
            String recentTitle = x6.a_2.M(R.string.servers_tab_recent, composer);
            boolean recentSelected = tab == SortOrder.Recent;
            boolean recentCallbackChanged = callbackBits == 32;
            Object onRecent = composer.N();
            if (recentCallbackChanged || onRecent == empty) {
                onRecent = new g7.a0_2(onTabSelected, 4);
                composer.k0(onRecent);
            }
            serverTab(recentTitle, recentSelected, (oa.a_2) onRecent, z.r0_2.a(rowScope, 1.0F), scale, composer,
                    tabFlags);
            String savedTitle = x6.a_2.M(R.string.servers_tab_saved, composer);
            boolean savedSelected = tab == SortOrder.Saved;
            boolean savedCallbackChanged = callbackBits == 32;
            Object onSaved = composer.N();
            if (savedCallbackChanged || onSaved == empty) {
                onSaved = new g7.a0_2(onTabSelected, 5);
                composer.k0(onSaved);
            }
            serverTab(savedTitle, savedSelected, (oa.a_2) onSaved, z.r0_2.a(rowScope, 1.0F), scale, composer,
                    tabFlags);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new l7.k(tab, onTabSelected, scale, changed, 1);
        }
    }

    /**
     * Top-level screen: computes the scale and maximum width, filters and orders servers from the
     * local search text and tab, and lays out a box, a width-limited column, the search bar, the
     * tabs and the refresh container. The query parameter is not used for filtering; it goes only
     * to the list content together with isSearching.
     */
    public static final void serverListContent(q6.c_2 component, h1.s_2 modifier, i7.a_2 layoutInfo, List servers,
            boolean isSearching, String query, boolean isRefreshing, String connectedServerId, Set savedServerIds,
            List recentServerIds, oa.l_2 onServerSelected, oa.a_2 onRefresh, v0.q_2 composer, int changed) {
        composer.b0(-1516984060);
        int dirty = changed | (composer.h(component) ? 4 : 2) | (composer.f(modifier) ? 32 : 16)
                | (composer.f(layoutInfo) ? 256 : 128) | (composer.h(servers) ? 2048 : 1024)
                | (composer.g(isSearching) ? 16384 : 8192) | (composer.f(query) ? 131072 : 65536)
                | (composer.g(isRefreshing) ? 1048576 : 524288)
                | (composer.f(connectedServerId) ? 8388608 : 4194304)
                | (composer.h(savedServerIds) ? 67108864 : 33554432)
                | (composer.h(recentServerIds) ? 536870912 : 268435456);
        // onRefresh's check is negated while the two outcomes are also swapped, so it still yields
        // 32 when the check is true and 16 otherwise.
        int dirty1 = (composer.h(onServerSelected) ? 4 : 2) | (!composer.h(onRefresh) ? 16 : 32);
        // The first mask holds the ten argument slots plus bit 0, and the second holds the two
        // callback slots; both must equal their all-lower values for composer.Q to receive false.
        if (composer.Q(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            Object[] queryInputs = new Object[0];
            Object queryInit = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (queryInit == empty) {
                queryInit = new a5.h_2(23);
                composer.k0(queryInit);
            }
            // The search text lives in state built with an empty input array and an initializer
            // that is stored once and then reused, so typing never changes the query argument
            // passed by the caller.
            v0.x0_2 searchQuery = (v0.x0_2) e1.j_2.c(queryInputs, (oa.a_2) queryInit, composer);
            Object[] tabInputs = new Object[0];
            Object saveHolder = composer.N();
            if (saveHolder == empty) {
                saveHolder = new a7.o0(23);
                composer.k0(saveHolder);
            }
            oa.p_2 saveTab = (oa.p_2) saveHolder;
            Object restoreHolder = composer.N();
            if (restoreHolder == empty) {
                restoreHolder = new a7.d_2(27);
                composer.k0(restoreHolder);
            }
            oa.l_2 restoreTab = (oa.l_2) restoreHolder;
            // The selected tab uses a saver built from a stored save function and a stored restore
            // function, each created only when the composer returns the empty marker.
            a2.j_2 tabSaver = new a2.j_2(7, saveTab, restoreTab);
            Object tabInit = composer.N();
            if (tabInit == empty) {
                tabInit = new a5.h_2(24);
                composer.k0(tabInit);
            }
            k2_2 selectedTab = e1.j_2.d(tabInputs, tabSaver, (oa.a_2) tabInit, composer);
            Object scopeHolder = composer.N();
            if (scopeHolder == empty) {
                // The coroutine scope is created only on the first pass and then read back from
                // the composer, so the list content always receives the same scope.
                scopeHolder = v0.x_2.o(composer);
                composer.k0(scopeHolder);
            }
            za.z_2 coroutineScope = (za.z_2) scopeHolder;
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            Configuration configuration = (Configuration) composer.j(AndroidCompositionLocals_androidKt.a);
            d3.c_2 density = (d3.c_2) composer.j(l1_2.h);
            // Width and height are each multiplied by density.c() before the smaller one is taken,
            // so both sides share one unit.
            float screenWidth = configuration.screenWidthDp * density.c();
            float screenHeightDp = configuration.screenHeightDp;
            float minSide = Math.min(screenWidth, density.c() * screenHeightDp);
            // Large layouts scale the content up with the screen, up to 1.65x
            float scale;
            if (layoutInfo.a() && minSide >= 1200.0F) {
                // Example: minSide 1500 gives 1500 / 1200 = 1.25, which is passed with bounds 1.0
                // and 1.65; when layoutInfo.a() is false or minSide is below 1200, scale stays
                // 1.0.
                scale = y1.c_2.o(minSide / 1200.0F, 1.0F, 1.65F);
            } else {
                scale = 1.0F;
            }
            float maxWidth;
            if (layoutInfo.a()) {
                d3.f_2 scaledWidth = new d3.f_2(760 * scale);
                // With scale 1.65, 760 * 1.65 = 1254 is passed with 1180 to y1.c_2.m; when
                // layoutInfo.a() is false the width is a fixed 760.
                maxWidth = ((d3.f_2) y1.c_2.m(scaledWidth, new d3.f_2(1180))).f;
            } else {
                maxWidth = 760;
            }
            String queryValue = (String) searchQuery.getValue();
            SortOrder tabValue = (SortOrder) selectedTab.getValue();
            // The slot test checks whether isRefreshing's bits (0x380000) equal the changed value
            // 1048576. Non-short-circuit | is used so every composer check runs on every pass,
            // whichever one reports a change first.
            boolean inputsChanged = (dirty & 0x380000) == 1048576
                    | (composer.f(servers) | composer.f(queryValue) | composer.d(tabValue.ordinal())
                    | composer.f(savedServerIds) | composer.f(recentServerIds));
            Object cachedServers = composer.N();
            if (inputsChanged || cachedServers == empty) {
                String currentQuery = (String) searchQuery.getValue();
                SortOrder currentTab = (SortOrder) selectedTab.getValue();
                // The needle and every compared field are lowercased with Locale.ROOT, so matching
                // does not depend on the device's language settings.
                String needle = xa.g_2.b0(currentQuery).toString().toLowerCase(Locale.ROOT);
                // Match the query against name, location and country code
                ArrayList matching = new ArrayList<>();
                Iterator serverIterator = servers.iterator();
                while (serverIterator.hasNext()) {
                    Object item = serverIterator.next();
                    VpnServer server = (VpnServer) item;
                    // When xa.g_2.K accepts the needle, every server is kept without comparing any
                    // field.
                    if (xa.g_2.K(needle)) {
                        matching.add(item);
                    } else {
                        Locale locale = Locale.ROOT;
                        String name = server.getName().toLowerCase(locale);
                        // The checks run in order and stop at the first hit, so each server is
                        // added to matching at most once even if several fields contain the
                        // needle.
                        if (xa.g_2.A(name, needle, false)) {
                            matching.add(item);
                        } else {
                            String location = server.getLocation().toLowerCase(locale);
                            if (xa.g_2.A(location, needle, false)) {
                                matching.add(item);
                            } else {
                                String countryCode = server.getCountryCode().toLowerCase(locale);
                                if (xa.g_2.A(countryCode, needle, false)) {
                                    matching.add(item);
                                }
                            }
                        }
                    }
                }
                int ordinal = currentTab.ordinal();
                List tabServers;
                // Ordinal 0 returns a new list ordered by the comparator; matching itself is not
                // changed.
                if (ordinal == 0) {
                    i9.l_2 comparator = new i9.l_2(5);
                    tabServers = ca.m_2.t0(matching, new c7.r_2(3, comparator));
                } else if (ordinal == 1) {
                    // Recent servers in the order of the recent ids, else the first five matches
                    int mapCapacity = ca.y_2.V(ca.n_2.U(matching));
                    // The map is sized from matching's size with a floor of 16. Keys are
                    // lowercased ids, so two servers whose ids differ only in case share one entry
                    // and the later one wins.
                    LinkedHashMap serversById = new LinkedHashMap<>(mapCapacity < 16 ? 16 : mapCapacity);
                    int size = matching.size();
                    int index = 0;
                    while (index < size) {
                        Object item = matching.get(index);
                        index++;
                        String key = ((VpnServer) item).getId().toLowerCase(Locale.ROOT);
                        serversById.put(key, item);
                    }
                    ArrayList recent = new ArrayList<>();
                    tabServers = recent;
                    Iterator recentIterator = recentServerIds.iterator();
                    while (recentIterator.hasNext()) {
                        // Output follows the order of recentServerIds; ids with no matching server
                        // are skipped, and an id that repeats in recentServerIds adds its server
                        // again.
                        String key = ((String) recentIterator.next()).toLowerCase(Locale.ROOT);
                        VpnServer server = (VpnServer) serversById.get(key);
                        if (server != null) {
                            recent.add(server);
                        }
                    }
                    if (recent.isEmpty()) {
                        tabServers = ca.m_2.u0(5, matching);
                    }
                } else if (ordinal == 2) {
                    ArrayList saved = new ArrayList<>();
                    tabServers = saved;
                    int size = matching.size();
                    int index = 0;
                    while (index < size) {
                        Object item = matching.get(index);
                        index++;
                        VpnServer server = (VpnServer) item;
                        // Saved servers keep the order of matching, not the order of
                        // savedServerIds; break stops at the first matching id, so each server is
                        // added once.
                        for (Object savedId : savedServerIds) {
                            if (xa.n_2.s((String) savedId, server.getId())) {
                                saved.add(item);
                                break;
                            }
                        }
                    }
                } else {
                    cb.j0_2.r();
                    return;
                }
                // When isRefreshing is false the tab result is sorted again with i9.l_2(6); during
                // a refresh the tab order is kept unchanged.
                cachedServers = !isRefreshing ? ca.m_2.t0(tabServers, new i9.l_2(6)) : tabServers;
                composer.k0(cachedServers);
            }
            List visibleServers = (List) cachedServers;
            FillElement fillSize = androidx.compose.foundation.layout.d_2.c;
            // The outer box fills the given modifier's space and draws a theme background color
            // behind everything.
            h1.s_2 boxModifier = androidx.compose.foundation.a_2.b(modifier.d(fillSize),
                    ((q0.e0_2) composer.j(q0.g0_2.a)).n, o1.h0_2.a_3);
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.g, false);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(boxModifier, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(boxPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocalMap = g2.i_2.d;
            v0.x_2.A(localMap, setLocalMap, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(boxMaterialized, setModifier, composer);
            h1.p_2 modifierCompanion = h1.p_2.f;
            h1.s_2 columnModifier = androidx.compose.foundation.layout.a_2.k(
                    rb.d_2.z(modifierCompanion, layoutInfo, maxWidth).d(fillSize), 21 * scale, 0.0F, 2);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            d1.i_2 columnLocalMap = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(columnModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            v0.x_2.A(columnLocalMap, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), columnKeyHash)) {
                s.c_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            v0.x_2.A(columnMaterialized, setModifier, composer);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 8 * scale), composer);
            String queryText = (String) searchQuery.getValue();
            boolean queryStateChanged = composer.f(searchQuery);
            Object onQueryChange = composer.N();
            if (queryStateChanged || onQueryChange == empty) {
                // The query callback is rebuilt only when the searchQuery state object itself
                // changes, and it writes into that local state.
                onQueryChange = new m7.f_2(searchQuery, 9);
                composer.k0(onQueryChange);
            }
            searchBar(queryText, (oa.l_2) onQueryChange, scale, composer, 0);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 16 * scale), composer);
            SortOrder shownTab = (SortOrder) selectedTab.getValue();
            boolean tabStateChanged = composer.f(selectedTab);
            boolean tabCallbackChanged = tabStateChanged | composer.h(haptics);
            Object onTabSelected = composer.N();
            if (tabCallbackChanged || onTabSelected == empty) {
                // Tab selection goes through an object that holds both haptics and selectedTab, so
                // it is rebuilt when either one changes.
                onTabSelected = new a7.p0_2(8, haptics, selectedTab);
                composer.k0(onTabSelected);
            }
            serverTabs(shownTab, (oa.l_2) onTabSelected, scale, composer, 0);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 12 * scale), composer);
            float refreshDefault = s0.j_2.a;
            // The refresh state is built from an empty input array, so the same instance is
            // returned across passes.
            s0.r_2 refreshState = (s0.r_2) e1.j_2.b(new Object[0], s0.r_2.b, s0.i_2.g, composer, 3072, 4);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            s0.j_2.a(isRefreshing, onRefresh, new LayoutWeightElement(1.0F, true), refreshState, null,
                    d1.e_2.e(-2135467761, new t0_2(refreshState, isRefreshing), composer),
                    d1.e_2.e(-1722561554, new u0_2(isSearching, servers, query, scale, visibleServers, savedServerIds,
                            connectedServerId, isRefreshing, haptics, onServerSelected, coroutineScope, component),
                            composer), composer,
                    dirty >> 18 & 0xe | 0x1b0000 | dirty1 & 0x70);
            // The two closing calls match the two node openings: the column first, then the outer
            // box.
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new v0_2(component, modifier, layoutInfo, servers, isSearching, query, isRefreshing,
                    connectedServerId, savedServerIds, recentServerIds, onServerSelected, onRefresh, changed);
        }
    }

    /**
     * Wraps a server card in a horizontal swipe gesture. The card follows an animated offset, and
     * once the swipe passes a threshold a strip with the favorite action is drawn behind it.
     */
    public static final void favoriteServerCard(VpnServer server, boolean isSelected, boolean isConnected,
            boolean isFavorite, oa.a_2 onClick, oa.a_2 onFavoriteToggle, oa.a_2 onSecondaryAction, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(1378392084);
        int dirty = changed | (composer.f(server) ? 4 : 2) | (composer.g(isSelected) ? 32 : 16)
                | (composer.g(isConnected) ? 256 : 128) | (composer.g(isFavorite) ? 2048 : 1024)
                | (composer.h(onClick) ? 16384 : 8192) | (composer.h(onFavoriteToggle) ? 131072 : 65536)
                | (composer.h(onSecondaryAction) ? 1048576 : 524288) | (composer.c(scale) ? 8388608 : 4194304);
        // 4793490 is 0x492492, the value when all eight slots hold their lower value and bit 0 is
        // clear.
        if (composer.Q(dirty & 1, (0x492493 & dirty) != 4793490)) {
            d3.c_2 density = (d3.c_2) composer.j(l1_2.h);
            // The threshold and limit are converted with density.y after scaling; for example, at
            // scale 1.0 the values 76 and 132 are converted.
            float thresholdPx = density.y(swipeThreshold * scale);
            float limitPx = density.y(swipeLimit * scale);
            boolean idChanged = composer.f(server.getId());
            int favoriteBits = dirty & 0x1c00;
            // favoriteBits equals 2048 when isFavorite was reported changed, so the offset goes
            // back to 0 when the card shows a different server id or the favorite flag changes;
            // otherwise the stored offset is kept.
            boolean resetOffset = idChanged | favoriteBits == 2048;
            Object offsetHolder = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (resetOffset || offsetHolder == empty) {
                offsetHolder = new v0.b1_2(0.0F);
                composer.k0(offsetHolder);
            }
            v0.b1_2 swipeOffset = (v0.b1_2) offsetHolder;
            // The armed flag starts false and resets under the same two conditions as the offset,
            // so a new server or a toggled favorite never starts in the armed state.
            boolean resetArmed = composer.f(server.getId()) | favoriteBits == 2048;
            Object armedHolder = composer.N();
            if (resetArmed || armedHolder == empty) {
                armedHolder = v0.x_2.v(Boolean.FALSE);
                composer.k0(armedHolder);
            }
            v0.x0_2 armed = (v0.x0_2) armedHolder;
            // The card position follows swipeOffset through a 120-length animation labelled
            // favoriteCardSwipe instead of jumping to each new value.
            k2_2 animatedOffset = t.e_2.b(swipeOffset.g(), t.d_2.n(120, 0, null, 6), "favoriteCardSwipe", composer,
                    3120, 20);
            // Only the magnitude of the offset is used, so swipes in either direction produce the
            // same strip width, bounded with swipeDistance * scale (117 at scale 1).
            float revealDp = density.r0(Math.abs(((Number) animatedOffset.getValue()).floatValue()));
            d3.f_2 reveal = new d3.f_2(revealDp);
            float maxReveal = swipeDistance * scale;
            float revealWidth = ((d3.f_2) y1.c_2.m(reveal, new d3.f_2(maxReveal))).f;
            // Offsets of 0.5 or less count as no swipe, so leftover animation does not draw the
            // strip unless the armed flag is set.
            boolean showBackground = ((Boolean) armed.getValue()).booleanValue()
                    || Math.abs(((Number) animatedOffset.getValue()).floatValue()) > 0.5F;
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.f, false);
            int keyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(fillWidth, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(boxPolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), keyHash)) {
                s.c_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            h1.p_2 modifierCompanion = h1.p_2.f;
            // The strip is drawn only when it is both needed and wider than 0; the two distinct
            // group numbers keep the two branches apart.
            if (showBackground && Float.compare(revealWidth, 0) > 0) {
                composer.Z(-643114225);
                // The strip aligns to one side or the other depending on isFavorite.
                h1.k backgroundAlignment = isFavorite ? h1.d_2.k : h1.d_2.i;
                favoriteActionBackground(isFavorite,
                        androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, backgroundAlignment), revealWidth,
                        scale, composer, dirty >> 9 & 0xe | dirty >> 12 & 0x1c00);
                composer.p(false);
            } else {
                composer.Z(-642844184);
                composer.p(false);
            }
            boolean offsetChanged = composer.f(animatedOffset);
            Object layerBlock = composer.N();
            if (offsetChanged || layerBlock == empty) {
                // The layer block reads animatedOffset, and the modifier applies it while drawing,
                // so the card moves without other arguments being rebuilt.
                layerBlock = new l7.e_2(animatedOffset, 2);
                composer.k0(layerBlock);
            }
            h1.s_2 cardModifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, (oa.l_2) layerBlock);
            String id = server.getId();
            Boolean favoriteKey = isFavorite;
            // The handler is rebuilt when onFavoriteToggle, onSecondaryAction, isFavorite, the
            // armed state, swipeOffset, the threshold or the limit changes; each condition is
            // joined with non-short-circuit | so every check runs.
            boolean handlerChanged = ((dirty & 0x70000) == 131072)
                    | (composer.f(armed) | composer.f(swipeOffset) | composer.c(thresholdPx) | favoriteBits == 2048
                    | (dirty & 0x380000) == 1048576) | composer.c(limitPx);
            Object handlerHolder = composer.N();
            if (handlerChanged || handlerHolder == empty) {
                c1_2 gestureHandler = new c1_2(armed, thresholdPx, isFavorite, onSecondaryAction, onFavoriteToggle,
                        swipeOffset, limitPx);
                composer.k0(gestureHandler);
                handlerHolder = gestureHandler;
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerHolder;
            a2.o_2 pointerConfig = a2.j0_2.a;
            l7.u_2.a(server, isSelected, isConnected, isFavorite, onClick,
                    cardModifier.d(new SuspendPointerInputElement(id, favoriteKey, handler, 4)), scale, composer,
                    dirty & 0xfffe | dirty >> 3 & 0x380000);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            // The stored object holds all eight arguments and the original changed value, not
            // dirty.
            scopeUpdate.d = new r0_2(server, isSelected, isConnected, isFavorite, onClick, onFavoriteToggle,
                    onSecondaryAction, scale, changed);
        }
    }
}
