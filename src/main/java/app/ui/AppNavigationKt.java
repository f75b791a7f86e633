/*
 * Draws the app's three-tab navigation (home, server list, settings) either as a horizontal bar
 * (NavigationBar) or as a density-scaled vertical rail (NavRail). Each tab is a box whose
 * background argument is primaryColor when selected and which holds an icon. Every function builds
 * a dirty bitmask from its parameters and takes its drawing branch or the composer.T() branch
 * according to composer.Q. It then gives the scope from composer.t() a restart object carrying its
 * own arguments. The two container functions read one value from l1_2.l and cache a
 * TabNavigationAction per tab, so the item functions only receive ready click callbacks.
 */
package app.ui;

import com.srsconglomerate.cyrelix.R;

import h2.l1_2;

import v0.o1_2;

public abstract class AppNavigationKt {
    /**
     * Background argument for the selected tab in both NavItem and NavRailItem; unselected tabs
     * pass o1.r_2.f instead.
     */
    public static final long primaryColor = o1.h0_2.d(4279637787L);
    /**
     * Despite its name, this is read only by NavigationBar, as the last argument when sizing the
     * bar; neither item function uses it.
     */
    public static final float iconSize = 80;
    /**
     * Row spacing for NavigationBar only; NavRail spaces its column by 14 * density instead.
     */
    public static final float spacing = 10;
    /**
     * Used only by NavItem's shape; NavRailItem passes f0.e_2.a without a radius.
     */
    public static final float cornerRadius = 40;

    public static final void NavigationBar(Section destination, oa.l_2 onNavigate, h1.s_2 modifier, v0.q_2 composer, int changed) {
        composer.b0(1415363514);
        // the modifier slot is always marked as unchanged
        int dirty = changed | (composer.d(destination.ordinal()) ? 4 : 2) | (composer.h(onNavigate) ? 32 : 16) | 0x180;
        h1.s_2 restartModifier;
        // Each parameter owns a 3-bit slot starting at bit 1 (destination), bit 4 (onNavigate) and
        // bit 7 (modifier), and 2, 16 and 128 are the values chosen when a check returns false.
        // The test compares bits 0, 1, 4 and 7 with 146, so it is false only with bit 0 clear and
        // those three bits set: for example, dirty = 2 | 16 | 0x180 = 402, and 402 & 0x93 = 146.
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            w1.a_2 color = (w1.a_2) composer.j(l1_2.l);
            h1.s_2 barModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.j(z.c_2.f(androidx.compose.foundation.layout.d_2.a),
                    21, 12), iconSize);
            z.b_2 arrangement = z.j_2.a;
            z.q0_2 rowPolicy = z.p0_2.a(z.j_2.g(spacing), h1.d_2.p, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(barModifier, composer);
            g2.b0_2 constructor = g2.i_2.b;
            // Node setup order, repeated for every box, row and column in these files: take a hash
            // from composer.T and the locals, materialize the modifier, and call d0. Then call
            // k(constructor) when composer.S is set, or n0 otherwise. Finally apply policy,
            // locals, hash and modifier through the g2.i_2 setters. Each d0 is matched by one
            // composer.p(true) after the node's children.
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, g2.i_2.e, composer);
            v0.x_2.A(rowLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            // The hash setter runs only when composer.S is set or when the value read back from
            // composer.N() differs from rowHash.
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            v0.x_2.A(rowMaterialized, g2.i_2.c, composer);
            boolean homeSelected = destination == Section.Home;
            String homeLabel = x6.a_2.M(R.string.app_name, composer);
            int destinationBits = dirty & 0xe;
            // Cache key for the home action. destinationBits == 4 means destination's check
            // returned true, and navigateBits == 32 means the same for onNavigate. The plain |
            // rather than || makes composer.h(color) run on every pass, whatever the bit tests
            // give.
            boolean homeChanged = destinationBits == 4 | composer.h(color);
            int navigateBits = dirty & 0x70;
            boolean homeInvalid = homeChanged | navigateBits == 32;
            Object onHome = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            // A new action is made when a key changed or when the value read back is the v0.l_2.a
            // sentinel; otherwise the cached instance is reused, so the item gets the same
            // callback object across passes.
            if (homeInvalid || onHome == empty) {
                // The trailing index is the only thing that separates the tab actions, which
                // otherwise get identical arguments: 0, 1 and 2 here, and 3, 4 and 5 in NavRail.
                onHome = new TabNavigationAction(destination, color, onNavigate, 0);
                composer.k0(onHome);
            }
            oa.a_2 onHomeClick = (oa.a_2) onHome;
            z.r0_2 rowScope = z.r0_2.a;
            // Passes 0 for changed, so NavItem's dirty bits come only from its own checks.
            NavItem(R.drawable.ic_nav_home, homeSelected, homeLabel, onHomeClick, z.r0_2.a(rowScope, 1.0F), composer, 0);
            boolean serversSelected = destination == Section.Servers;
            String serversLabel = x6.a_2.M(R.string.server_list_title, composer);
            boolean serversInvalid = destinationBits == 4 | composer.h(color) | navigateBits == 32;
            Object onServers = composer.N();
            if (serversInvalid || onServers == empty) {
                onServers = new TabNavigationAction(destination, color, onNavigate, 1);
                composer.k0(onServers);
            }
            NavItem(R.drawable.ic_nav_basketball, serversSelected, serversLabel, (oa.a_2) onServers, z.r0_2.a(rowScope, 1.0F),
                    composer, 0);
            boolean settingsSelected = destination == Section.Settings;
            String settingsLabel = x6.a_2.M(R.string.settings, composer);
            boolean settingsInvalid = destinationBits == 4 | composer.h(color) | navigateBits == 32;
            Object onSettings = composer.N();
            if (settingsInvalid || onSettings == empty) {
                onSettings = new TabNavigationAction(destination, color, onNavigate, 2);
                composer.k0(onSettings);
            }
            NavItem(R.drawable.ic_nav_settings, settingsSelected, settingsLabel, (oa.a_2) onSettings, z.r0_2.a(rowScope, 1.0F),
                    composer, 0);
            composer.p(true);
            // On this path the restart object gets h1.p_2.f rather than the modifier argument; the
            // other path keeps the caller's modifier.
            restartModifier = h1.p_2.f;
        } else {
            composer.T();
            restartModifier = modifier;
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            // The restart object receives the caller's changed value, not dirty, together with
            // trailing code 2.
            scope.d = new app.routing.RoutingScreenContent(destination, onNavigate, restartModifier, changed, 2);
        }
    }

    /**
     * One bar tab: a box whose modifier chain ends with onClick and takes the selection-dependent
     * background. It holds the icon painter, drawn with label and the fixed tint o1.r_2.c whatever
     * the selection.
     */
    public static final void NavItem(int icon, boolean selected, String label, oa.a_2 onClick, h1.s_2 modifier, v0.q_2 composer,
            int changed) {
        composer.b0(-1179158681);
        // Five 3-bit slots start at bits 1, 4, 7, 10 and 13; every check runs, so bits passed in
        // changed can only add to the result.
        int dirty = changed | (composer.d(icon) ? 4 : 2) | (composer.g(selected) ? 32 : 16) | (composer.f(label) ? 256 : 128)
                | (composer.h(onClick) ? 2048 : 1024) | (composer.f(modifier) ? 16384 : 8192);
        // Mask 0x2493 covers bit 0 and the low bit of each slot. The test is false only when all
        // five checks gave their false value (2 + 16 + 128 + 1024 + 8192 = 9362) and bit 0 is
        // clear.
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            h1.s_2 itemModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(x6.a_2.q(modifier.d(androidx.compose.foundation.layout.d_2.b),
                    f0.e_2.a(cornerRadius)), selected ? primaryColor : o1.r_2.f, o1.h0_2.a_3), false, null, onClick, 7);
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(itemModifier, composer);
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(boxPolicy, g2.i_2.e, composer);
            v0.x_2.A(boxLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                s.c_2.i(boxHash, composer, boxHash, setHash);
            }
            v0.x_2.A(boxMaterialized, g2.i_2.c, composer);
            // dirty & 0xe forwards icon's slot unshifted, because icon is also the first argument
            // of rb.m_2.z.
            t1.b_2 painter = rb.m_2.z(icon, composer, dirty & 0xe);
            long tint = o1.r_2.c;
            // dirty >> 3 & 0x70 moves label's slot from bits 7-9 to bits 4-6, the slot of the
            // callee's second argument where label is passed; for example, 256 >> 3 = 32. 0x180000
            // is ORed in as a fixed value.
            rb.d_2.a(painter, label, null, null, null, 0.0F, new o1.k(5, tint), composer, dirty >> 3 & 0x70 | 0x180000, 60);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new app.auth2.AuthComposableWrapper(icon, selected, label, onClick, modifier, changed);
        }
    }

    /**
     * Vertical rail: a box sized from 88 * density holding a column spaced by 14 * density with
     * three NavRailItem tabs. With density 1.5 these come to 132 and 21.
     */
    public static final void NavRail(Section section, oa.l_2 onNavigate, h1.s_2 modifier, float density, v0.q_2 composer,
            int changed) {
        composer.b0(798383328);
        int dirty = changed | (composer.d(section.ordinal()) ? 4 : 2) | (composer.h(onNavigate) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128) | (composer.c(density) ? 2048 : 1024);
        // Mask 0x493 tests bit 0 and the low bits of the four slots, and 1170 = 2 + 16 + 128 +
        // 1024.
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            w1.a_2 color = (w1.a_2) composer.j(l1_2.l);
            h1.s_2 railModifier = androidx.compose.foundation.layout.d_2.m(modifier.d(androidx.compose.foundation.layout.d_2.b),
                    88 * density);
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(railModifier, composer);
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            // The setters are kept in locals because the inner column reuses them, as it reuses
            // constructor.
            g2.h_2 setPolicy = g2.i_2.e;
            v0.x_2.A(boxPolicy, setPolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(boxLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                s.c_2.i(boxHash, composer, boxHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(boxMaterialized, setModifier, composer);
            h1.i_2 columnAlignment = h1.d_2.s;
            z.u_2 columnPolicy = z.t_2.a(z.j_2.g(14 * density), columnAlignment, composer, 48);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            // The column is materialized from h1.p_2.f; railModifier was already applied to the
            // outer box.
            h1.s_2 columnMaterialized = h1.a_2.c(h1.p_2.f, composer);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, setPolicy, composer);
            v0.x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, setModifier, composer);
            boolean homeSelected = section == Section.Home;
            String homeLabel = x6.a_2.M(R.string.app_name, composer);
            int sectionBits = dirty & 0xe;
            boolean homeChanged = sectionBits == 4 | composer.h(color);
            int navigateBits = dirty & 0x70;
            boolean homeInvalid = homeChanged | navigateBits == 32;
            Object onHome = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (homeInvalid || onHome == empty) {
                onHome = new TabNavigationAction(section, color, onNavigate, 3);
                composer.k0(onHome);
            }
            oa.a_2 onHomeClick = (oa.a_2) onHome;
            // density is the fourth parameter of both NavRail and NavRailItem, so its slot (bits
            // 10-12) passes through without shifting. The other slots stay zero, which makes
            // NavRailItem run those checks itself.
            int densityBits = dirty & 0x1c00;
            NavRailItem(R.drawable.ic_nav_home, homeSelected, homeLabel, density, onHomeClick, composer, densityBits);
            boolean serversSelected = section == Section.Servers;
            String serversLabel = x6.a_2.M(R.string.server_list_title, composer);
            boolean serversInvalid = sectionBits == 4 | composer.h(color) | navigateBits == 32;
            Object onServers = composer.N();
            if (serversInvalid || onServers == empty) {
                onServers = new TabNavigationAction(section, color, onNavigate, 4);
                composer.k0(onServers);
            }
            NavRailItem(R.drawable.ic_nav_basketball, serversSelected, serversLabel, density, (oa.a_2) onServers, composer,
                    densityBits);
            boolean settingsSelected = section == Section.Settings;
            String settingsLabel = x6.a_2.M(R.string.settings, composer);
            boolean settingsInvalid = sectionBits == 4 | composer.h(color) | navigateBits == 32;
            Object onSettings = composer.N();
            if (settingsInvalid || onSettings == empty) {
                onSettings = new TabNavigationAction(section, color, onNavigate, 5);
                composer.k0(onSettings);
            }
            NavRailItem(R.drawable.ic_nav_settings, settingsSelected, settingsLabel, density, (oa.a_2) onSettings, composer,
                    densityBits);
            // Two matches are needed here: the first for the column's d0, the second for the outer
            // box's.
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            // ComposableThunk keeps the caller's modifier on both paths, unlike NavigationBar.
            scope.d = new ComposableThunk(section, onNavigate, modifier, density, changed, 0);
        }
    }

    /**
     * One rail tab: a box of 54 * density whose chain ends with onClick, holding the icon at 31 *
     * density. Unlike NavItem, the tint depends on selection.
     */
    public static final void NavRailItem(int icon, boolean selected, String label, float density, oa.a_2 onClick,
            v0.q_2 composer, int changed) {
        composer.b0(1675340133);
        int dirty;
        // A slot is checked only when the caller left it zero, so forwarded bits take precedence.
        // With changed = 2048 from NavRail, the density check (mask 0xc00) is skipped and bit 11
        // is kept, while icon, selected, label and onClick are checked here.
        if ((changed & 6) == 0) {
            dirty = (composer.d(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(label) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.c(density) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onClick) ? 16384 : 8192;
        }
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            h1.p_2 base = h1.p_2.f;
            h1.s_2 itemModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(x6.a_2.q(androidx.compose.foundation.layout.d_2.i(base,
                    54 * density), f0.e_2.a), selected ? primaryColor : o1.r_2.f, o1.h0_2.a_3), false, null, onClick, 7);
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(itemModifier, composer);
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(boxPolicy, g2.i_2.e, composer);
            v0.x_2.A(boxLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                s.c_2.i(boxHash, composer, boxHash, setHash);
            }
            v0.x_2.A(boxMaterialized, g2.i_2.c, composer);
            t1.b_2 painter = rb.m_2.z(icon, composer, dirty & 0xe);
            long tint;
            // Each branch has its own composer.Z key followed by composer.p(false); in the
            // unselected branch the q0.g0_2.a read sits between the two.
            if (selected) {
                composer.Z(-37070364);
                composer.p(false);
                tint = o1.r_2.c;
            } else {
                composer.Z(-37069169);
                // The unselected tint is field s_3 of the q0.e0_2 read from q0.g0_2.a.
                tint = ((q0.e0_2) composer.j(q0.g0_2.a)).s_3;
                composer.p(false);
            }
            // dirty >> 3 & 0x70 again moves label's slot into the callee's second slot.
            q0.e1_2.a(painter, label, androidx.compose.foundation.layout.d_2.i(base, 31 * density), tint, composer, dirty >> 3 & 0x70);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ComposableInvoker(icon, selected, label, density, onClick, changed);
        }
    }
}
