/*
 * Draws the per-app routing screen with Jetpack Compose: the screen itself, one row per app, and
 * the small pieces each row uses (icon, badge, not-installed note, toggle), plus a search field, a
 * filter chip and a section header. AppRoutingScreen reads state from viewModel.h. It hands the
 * query to SearchField, with a bound reference to the view model's setQuery as the change
 * callback, and hands the view model and state to AppRoutingListContent objects that build the
 * lists. AppRoutingRowItem composes AppIcon, RoutingBadge, NotInstalledNote and RoutingToggle for
 * a single AppRoutingRow. Every function follows the same pattern. It builds a change bitmask from
 * its parameters and skips its body when Q reports nothing changed. Otherwise it emits its layout
 * nodes, then attaches a lambda holding the same arguments to the object returned by composer.t().
 */
package app.routing;

import app.billing.CallbackAction;
import app.billing.StateSetterAction;
import app.chips.ChipRestartLambda;
import app.labels.BadgeTextContent;
import app.scope.ChatScopeState;
import app.settings.ComposeScreenLambda;
import app.settings.StyledTextContent;
import app.shared.BoundFunctionReference;
import app.shared.IndexedRestartLambda;
import app.srsp.LambdaDispatcher;
import app.ui.subscription.TextLabelLambda;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.domain.model.AppRouting;
import com.cyrelix.vpn.domain.model.KnownApp;
import com.srsconglomerate.cyrelix.R;

import app.transform.n0;

import g2.b0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import o1.h0_2;

import q0.d0_2;
import q0.e0_2;
import q0.e1_2;
import q0.e2_2;
import q0.f3_2;
import q0.g0_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;
import q0.p2_2;
import q0.r0_2;
import q0.x2_2;

import r2.p0_2;

import u1.f0_2;

import v0.l2_2;
import v0.o1_2;
import v0.t0_2;
import v0.x0_2;
import v0.x_2;

import z.l0;
import z.q0_2;
import z.z0_2;

/**
 * Holds only static composable functions and shared lambda constants, so it is never instantiated.
 * Every method takes the composer and the caller's changed bits as its last two arguments.
 */
public abstract class AppRoutingComposables {
    /**
     * Each constant wraps a lambda object under a fixed integer key with the flag false. They are
     * built once at class load and shared by every call.
     */
    public static final d1.d_2 EmptyStateLambda = new d1.d_2(-840734367, new ComposeScreenLambda(2), false);
    public static final d1.d_2 AppRowLambda = new d1.d_2(2046506979, new ComposeScreenLambda(3), false);
    /**
     * StatsLambda and ToggleLambda are passed to the g2_2.a call in AppRoutingScreen. NoteLambda
     * goes to the g2_2.e call that receives onBackClick, and FooterLambda goes to the g2_2.g call
     * in the same header row.
     */
    public static final d1.d_2 StatsLambda = new d1.d_2(936429736, new LambdaDispatcher(11), false);
    public static final d1.d_2 ToggleLambda = new d1.d_2(232566761, new LambdaDispatcher(12), false);
    public static final d1.d_2 NoteLambda = new d1.d_2(1901906874, new LambdaDispatcher(13), false);
    public static final d1.d_2 FooterLambda = new d1.d_2(-765830566, new ComposeScreenLambda(4), false);
    public static final d1.d_2 HeaderLambda = new d1.d_2(-1995744528, new ComposeScreenLambda(5), false);
    public static final d1.d_2 TrailingLambda = new d1.d_2(-1834409803, new ComposeScreenLambda(6), false);

    /**
     * Draws a 40-unit square icon clipped by f0.e_2.a(10). If the row's drawable converts to a
     * bitmap, it draws that image. Otherwise it draws a box tinted by routing with the upper-cased
     * initial of the display name on top.
     */
    public static final void AppIcon(AppRoutingRow row, v0.q_2 composer, int changed) {
        h1.k center = h1.d_2.j;
        composer.b0(13260909);
        // The row argument sets bit 4 when composer.h reports it changed and bit 2 otherwise, and
        // the caller's bits are merged in. For example, with changed 0 and an unchanged row, dirty
        // is 2, so (dirty & 3) != 2 is false.
        int dirty = (composer.h(row) ? 4 : 2) | changed;
        // When Q returns false, the else branch calls composer.T() and no node is emitted. The
        // restart lambda at the end is still attached.
        if (composer.Q(dirty & 1, (dirty & 3) != 2)) {
            float size = 40;
            Drawable icon = row.icon;
            h1.p_2 modifier = h1.p_2.f;
            // A null drawable skips straight to the initial-letter fallback, so there is no
            // conversion attempt.
            if (icon != null) {
                composer.Z(-81128327);
                // The conversion result is kept across recompositions and redone only when the
                // drawable changes or nothing has been stored yet. A failed conversion stores
                // null, so the same drawable is not retried on every pass.
                boolean iconChanged = composer.f(icon);
                Object cachedImage = composer.N();
                t0_2 empty = v0.l_2.a;
                if (iconChanged || cachedImage == empty) {
                    // A drawable that cannot be converted leaves no image, so the initial is shown instead.
                    Object result;
                    try {
                        Bitmap bitmap = rb.m_2.G(icon);
                        result = new o1.f_2(bitmap);
                    } catch (Throwable error) {
                        result = new ba.h_2(error);
                    }
                    // A ba.h_2 result wraps the caught error and becomes null here. Any other
                    // result is the o1.f_2 image built from the bitmap.
                    cachedImage = (o1.f_2) (result instanceof ba.h_2 ? null : result);
                    composer.k0(cachedImage);
                }
                o1.f_2 image = (o1.f_2) cachedImage;
                // With an image, this path draws it and returns early. Returning stops the
                // fallback box below from also being emitted, and it attaches its own restart
                // lambda with index 0 instead of the index 1 used at the end of the method.
                if (image != null) {
                    composer.Z(-80976675);
                    h1.s_2 modifierClip = x6.a_2.q(androidx.compose.foundation.layout.d_2.i(modifier, size), f0.e_2.a(10));
                    boolean imageChanged = composer.f(image);
                    Object painter = composer.N();
                    // The painter is derived from the image and rebuilt only when the image object
                    // changes.
                    if (imageChanged || painter == empty) {
                        painter = y8.a_2.a(image, 1);
                        composer.k0(painter);
                    }
                    rb.d_2.a((t1.a_2) painter, null, modifierClip, center, e2.i_2.b, 1.0F, null, composer, 48, 0);
                    // The two closing calls end the image group and the outer drawable group
                    // opened before the conversion. The fallback path below closes the same pair.
                    composer.p(false);
                    composer.p(false);
                    o1_2 endRestartGroup = composer.t();
                    if (endRestartGroup != null) {
                        endRestartGroup.d = new ComposeAppBarContent(row, changed, 0);
                    }
                    return;
                }
                // A drawable that failed to convert closes both groups here and falls through to
                // draw the initial, just as a null drawable does.
                composer.Z(-80769099);
                composer.p(false);
                composer.p(false);
            } else {
                composer.Z(-80763147);
                composer.p(false);
            }
            // This single test drives both the background tint and the text color, so a PROXY row
            // gets a primary-based box and primary text. BYPASS rows, like any other value, get
            // field r as the background and s_3 as the text color.
            boolean isProxy = row.currentRouting == AppRouting.PROXY;
            h1.s_2 modifierClip2 = x6.a_2.q(androidx.compose.foundation.layout.d_2.i(modifier, size), f0.e_2.a(10));
            long bgColor;
            if (isProxy) {
                composer.Z(-141144032);
                // The PROXY background is the scheme's primary color (field a) at 0.15 alpha, so
                // it reads as a faint tint behind the primary-colored letter.
                bgColor = o1.r_2.b(0.15F, ((e0_2) composer.j(g0_2.a)).a);
                composer.p(false);
            } else {
                composer.Z(-141141893);
                bgColor = ((e0_2) composer.j(g0_2.a)).r;
                composer.p(false);
            }
            h1.s_2 boxModifier = androidx.compose.foundation.a_2.b(modifierClip2, bgColor, h0_2.a_3);
            n0 boxPolicy = z.o_2.d(center, false);
            // This block emits one layout node. The branch on composer.S picks between
            // composer.k(nodeFactory) and composer.n0(). The measure policy, local map and
            // modifier are then set through x_2.A with the g2.i_2 setters. The composite key is
            // written only when composer.S is set or the pa.k.a check against the value read back
            // fails.
            int compositionId = Long.hashCode(composer.T);
            d1.i_2 parentContext = composer.l();
            h1.s_2 materialized = h1.a_2.c(boxModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(boxPolicy, g2.i_2.e, composer);
            x_2.A(parentContext, g2.i_2.d, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositionId)) {
                s.c_2.i(compositionId, composer, compositionId, setCompositeKey);
            }
            x_2.A(materialized, g2.i_2.c, composer);
            // The initial comes from xa.g_2.Z with a count of 1. It is upper-cased with
            // Locale.ROOT so the result does not depend on the device locale; under a Turkish
            // locale, for example, "i" would otherwise become a dotted capital.
            String abbr = xa.g_2.Z(row.displayName, 1).toUpperCase(Locale.ROOT);
            p0_2 abbrStyle = ((i3_2) composer.j(j3_2.a)).h;
            long textColor;
            if (isProxy) {
                composer.Z(-1045956402);
                textColor = ((e0_2) composer.j(g0_2.a)).a;
                composer.p(false);
            } else {
                composer.Z(-1045954505);
                textColor = ((e0_2) composer.j(g0_2.a)).s_3;
                composer.p(false);
            }
            f3_2.b(abbr, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, abbrStyle, composer, 0, 0, 65530);
            // The true argument closes the node group that the box opened.
            composer.p(true);
        } else {
            composer.T();
        }
        // This path runs both after a skipped body and after the fallback box, and it attaches a
        // lambda with index 1. The image path returned earlier with index 0.
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeAppBarContent(row, changed, 1);
        }
    }

    /**
     * Lays out one app row. It is a full-width clickable row with padding 16 by 10, containing the
     * icon, a 12-unit spacer, a weighted info column (name, optional note, badges), an 8-unit
     * spacer, and an action column with the routing label and toggle. After the row, a g2_2.d call
     * is made with horizontal padding 16.
     */
    public static final void AppRoutingRowItem(AppRoutingRow row, oa.a_2 onClick, v0.q_2 composer, int changed) {
        composer.b0(-128473056);
        // The row sets bit 4 or 2 and onClick sets bit 32 or 16. The mask 0x13 keeps bit 1 and
        // those low bits, and the value 18 (16 | 2) means both arguments are unchanged, so only
        // that combination lets the body be skipped.
        int dirty = changed | (composer.h(row) ? 4 : 2) | (composer.h(onClick) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            boolean isInstalled = row.isInstalled;
            // Clicks are enabled only for installed apps, so an uninstalled row ignores onClick
            // even though it is still drawn.
            boolean clickEnabled = row.isInstalled;
            KnownApp knownApp = row.knownApp;
            AppRouting currentRouting = row.currentRouting;
            // Uninstalled rows are drawn at 0.45 alpha over the whole row, including icon, texts
            // and toggle. Installed rows stay fully opaque.
            float alpha = isInstalled ? 1.0F : 0.45F;
            h1.s_2 clickableRow = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.a, clickEnabled, null, onClick, 6);
            float horizontalPadding = 16;
            h1.s_2 rowModifier = rb.d_2.f(androidx.compose.foundation.layout.a_2.j(clickableRow, horizontalPadding, 10), alpha);
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.a, centerVertically, composer, 48);
            int compositionId = Long.hashCode(composer.T);
            d1.i_2 parentContext = composer.l();
            h1.s_2 modifier = h1.a_2.c(rowModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            x_2.A(rowPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocalMap = g2.i_2.d;
            x_2.A(parentContext, setLocalMap, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositionId)) {
                s.c_2.i(compositionId, composer, compositionId, setCompositeKey);
            }
            g2.h_2 setModifier = g2.i_2.c;
            x_2.A(modifier, setModifier, composer);
            // dirty & 0xe keeps only the row's bits, which sit in the same position as AppIcon's
            // first parameter, so they can be passed through unshifted.
            AppIcon(row, composer, dirty & 0xe);
            h1.p_2 baseModifier = h1.p_2.f;
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(baseModifier, 12), composer);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill true lets the info column take all width left after the
            // icon, the spacers and the action column.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            z.d_2 top = z.j_2.c;
            z.u_2 infoColumnPolicy = z.t_2.a(top, h1.d_2.r, composer, 0);
            int compositionId2 = Long.hashCode(composer.T);
            d1.i_2 parentContext2 = composer.l();
            h1.s_2 infoModifier = h1.a_2.c(element, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(infoColumnPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext2, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId2)) {
                s.c_2.i(compositionId2, composer, compositionId2, setCompositeKey);
            }
            x_2.A(infoModifier, setModifier, composer);
            String displayName = row.displayName;
            p0_2 nameStyle = g2_2.i(composer).k_2;
            v2.j_2 fontWeight = v2.j_2.i;
            f3_2.b(displayName, null, g2_2.h(composer).q, 0L, fontWeight, 0L, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 196608, 3120, 55258);
            String routingNoteKey;
            // Without a known app there is no note key, and the note and recommendation badge
            // below are both skipped.
            if (knownApp != null) {
                routingNoteKey = knownApp.getRoutingNoteKey();
            } else {
                routingNoteKey = null;
            }
            String note;
            // The null check must come before the switch, because a Java switch on a null String
            // throws NullPointerException.
            if (routingNoteKey == null) {
                composer.Z(-1970177510);
                composer.p(false);
                note = null;
            } else {
                composer.Z(-1970177509);
                // Seven note keys map to string resources. Any other key falls into the default
                // branch and yields no note instead of failing, so a new key added to the data
                // shows nothing until a case is added here.
                switch (routingNoteKey) {
                    case "note_banking_vpn_block":
                        note = j0_2.p(composer, 333326593, R.string.note_banking_vpn_block, composer, false);
                        break;
                    case "note_works_without_vpn":
                        note = j0_2.p(composer, 333324033, R.string.note_works_without_vpn, composer, false);
                        break;
                    case "note_blocked_regions":
                        note = j0_2.p(composer, 333321535, R.string.note_blocked_regions, composer, false);
                        break;
                    case "note_geo_restricted":
                        note = j0_2.p(composer, 333317022, R.string.note_geo_restricted, composer, false);
                        break;
                    case "note_blocked_ru":
                        note = j0_2.p(composer, 333319258, R.string.note_blocked_ru, composer, false);
                        break;
                    case "note_telegram_builtin":
                        note = j0_2.p(composer, 333331232, R.string.note_telegram_builtin, composer, false);
                        break;
                    case "note_ru_service":
                        note = j0_2.p(composer, 333328922, R.string.note_ru_service, composer, false);
                        break;
                    default:
                        composer.Z(1743390827);
                        composer.p(false);
                        note = null;
                        break;
                }
                composer.p(false);
            }
            // The note line appears only when the key resolved to a string, and it uses s_3 as its
            // color, as the routing label does for BYPASS.
            if (note != null) {
                composer.Z(-1970053664);
                p0_2 noteStyle = g2_2.i(composer).l;
                f3_2.b(note, null, g2_2.h(composer).s_3, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, noteStyle, composer, 0, 3120, 55290);
                composer.p(false);
            } else {
                composer.Z(-1969766852);
                composer.p(false);
            }
            z.g_2 badgeArrangement = z.j_2.g(6);
            float badgeTopPadding = 2;
            h1.s_2 badgeRowModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0F, badgeTopPadding, 0.0F, 0.0F, 13);
            q0_2 badgeRowPolicy = z.p0_2.a(badgeArrangement, centerVertically, composer, 54);
            int compositionId3 = Long.hashCode(composer.T);
            d1.i_2 parentContext3 = composer.l();
            h1.s_2 badgeModifier = h1.a_2.c(badgeRowModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(badgeRowPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext3, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId3)) {
                s.c_2.i(compositionId3, composer, compositionId3, setCompositeKey);
            }
            x_2.A(badgeModifier, setModifier, composer);
            // The recommendation badge needs a known app whose recommended routing equals the
            // current one. For example, recommended BYPASS with current BYPASS shows a plain
            // badge, recommended PROXY with current PROXY shows a highlighted one, and a mismatch
            // shows nothing.
            if (knownApp == null) {
                composer.Z(1852636337);
                composer.p(false);
            } else {
                composer.Z(1852636338);
                if (knownApp.getRecommendedRouting() == currentRouting) {
                    composer.Z(431166848);
                    RoutingBadge(x6.a_2.M(R.string.app_routing_badge_recommended_abbr, composer), currentRouting == AppRouting.PROXY, composer, 384);
                    composer.p(false);
                } else {
                    composer.Z(431458031);
                    composer.p(false);
                }
                composer.p(false);
            }
            // Uses clickEnabled, which equals isInstalled, so the not-installed note appears
            // exactly on the rows whose clicks are disabled.
            if (!clickEnabled) {
                composer.Z(1853162067);
                NotInstalledNote(x6.a_2.M(R.string.app_routing_not_installed, composer), composer, 0);
                composer.p(false);
            } else {
                composer.Z(1853266816);
                composer.p(false);
            }
            // These two closes end the badge row and then the info column, in that order, before
            // the action column starts.
            composer.p(true);
            composer.p(true);
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(baseModifier, 8), composer);
            z.u_2 actionColumnPolicy = z.t_2.a(top, h1.d_2.s, composer, 48);
            int compositionId4 = Long.hashCode(composer.T);
            d1.i_2 parentContext4 = composer.l();
            h1.s_2 actionModifier = h1.a_2.c(baseModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(actionColumnPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext4, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId4)) {
                s.c_2.i(compositionId4, composer, compositionId4, setCompositeKey);
            }
            x_2.A(actionModifier, setModifier, composer);
            // PROXY selects the tunnel string and every other routing selects the bypass string.
            // The label color follows the same split: primary for PROXY, s_3 otherwise.
            boolean isProxy = currentRouting == AppRouting.PROXY;
            String routingLabel = isProxy ? j0_2.p(composer, 621128569, R.string.app_routing_toggle_tunnel, composer, false)
                    : j0_2.p(composer, 621223801, R.string.app_routing_toggle_bypass, composer, false);
            p0_2 labelStyle = g2_2.i(composer).o;
            // The routing label uses a fixed size built from 10 through rb.m_2.v instead of the
            // size in labelStyle.
            long fontSize = rb.m_2.v(10);
            long labelColor;
            if (isProxy) {
                composer.Z(-395594666);
                labelColor = g2_2.h(composer).a;
                composer.p(false);
            } else {
                composer.Z(-395592641);
                labelColor = g2_2.h(composer).s_3;
                composer.p(false);
            }
            f3_2.b(routingLabel, null, labelColor, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 3072, 0, 65522);
            // The toggle's first flag is isProxy, so it shows the PROXY state. The same tunnel or
            // bypass string is resolved again as its description, and its modifier repeats the
            // badge row's padding call.
            RoutingToggle(isProxy, row.isInstalled,
                    isProxy ? j0_2.p(composer, 621724761, R.string.app_routing_toggle_tunnel, composer, false)
                    : j0_2.p(composer, 621819993, R.string.app_routing_toggle_bypass, composer, false),
                    androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0F, badgeTopPadding, 0.0F, 0.0F, 13), composer, 3072);
            composer.p(true);
            composer.p(true);
            // The g2_2.d call uses the outline color A at 0.12 alpha and horizontal padding 16,
            // matching the row's own horizontal padding.
            g2_2.d(androidx.compose.foundation.layout.a_2.k(baseModifier, horizontalPadding, 0.0F, 2), 0.0F, o1.r_2.b(0.12F, g2_2.h(composer).A), composer,
                    6, 2);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // The lambda receives the original changed bits, not dirty, along with the row and
            // onClick.
            endRestartGroup.d = new IndexedRestartLambda(changed, 3, row, onClick);
        }
    }

    /**
     * Builds the whole screen inside a background-filled box. A column holds a header row (back
     * action, weighted title, action button), the search field, a horizontally laid out content
     * list, an optional stats line, and then one of three bodies: the e2_2.a indicator, a no-apps
     * message, or the app list. A remembered boolean also decides whether g2_2.a is composed above
     * it.
     */
    public static final void AppRoutingScreen(AppRoutingViewModel viewModel, ChatScopeState chrome, oa.a_2 onBackClick, v0.q_2 composer, int changed) {
        h1.k center = h1.d_2.j;
        composer.b0(-4408105);
        // Three parameters take bit pairs 4/2, 32/16 and 256/128. The mask 0x93 compared with 146
        // (128 | 16 | 2) skips the body only when all three are unchanged. chrome is tested with
        // composer.f, while the other two use composer.h.
        int dirty = changed | (composer.h(viewModel) ? 4 : 2) | (composer.f(chrome) ? 32 : 16) | (composer.h(onBackClick) ? 256 : 128);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            // Every later read of uiState.getValue() sees the state collected from viewModel.h.
            x0_2 uiState = x_2.n(viewModel.h, composer, 0);
            Object cachedVisible = composer.N();
            t0_2 empty = v0.l_2.a;
            // The flag is created as FALSE once and then reused, so its value survives
            // recomposition of this screen.
            if (cachedVisible == empty) {
                cachedVisible = x_2.v(Boolean.FALSE);
                composer.k0(cachedVisible);
            }
            x0_2 searchVisible = (x0_2) cachedVisible;
            // While the flag is true, g2_2.a receives a dismiss action built from the flag with
            // index 2, plus two content lambdas that capture the view model and the flag. The
            // dismiss action is built once and reused.
            if ((Boolean) searchVisible.getValue()) {
                composer.Z(1822452709);
                Object onDismiss = composer.N();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterAction(searchVisible, 2);
                    composer.k0(onDismiss);
                }
                g2_2.a((oa.a_2) onDismiss, d1.e_2.e(-543085660, new ComposeActionContent(viewModel, searchVisible, 0), composer), null,
                        d1.e_2.e(-1950811610, new ComposeActionContent(viewModel, searchVisible, 1), composer), StatsLambda, ToggleLambda, null, 0L, 0L, 0L, 0L, 0.0F, null, composer,
                        1772598, 16276);
                composer.p(false);
            } else {
                composer.Z(1823258027);
                composer.p(false);
            }
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            l2_2 colorSchemeLocal = g0_2.a;
            // The root box fills the screen and paints the color scheme's field n behind all
            // content.
            h1.s_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, ((e0_2) composer.j(colorSchemeLocal)).n, h0_2.a_3);
            n0 screenBoxPolicy = z.o_2.d(h1.d_2.f, false);
            int compositionId = Long.hashCode(composer.T);
            d1.i_2 parentContext = composer.l();
            h1.s_2 modifier = h1.a_2.c(background, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            x_2.A(screenBoxPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocalMap = g2.i_2.d;
            x_2.A(parentContext, setLocalMap, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositionId)) {
                s.c_2.i(compositionId, composer, compositionId, setCompositeKey);
            }
            g2.h_2 setModifier = g2.i_2.c;
            x_2.A(modifier, setModifier, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            h1.k topCenter = h1.d_2.g;
            // The content column is aligned to the top center of the box, passed through rb.d_2.z
            // with chrome and 840, and then filled to max size.
            h1.s_2 contentModifier = rb.d_2.z(boxScope.a(h1.p_2.f, topCenter), chrome, 840).d(fillMaxSize);
            WeakHashMap weakHashMap = z.x0_2.v;
            h1.s_2 screenPadding = z.c_2.f(z0_2.a(contentModifier, z.b_2.e(composer).f));
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int compositionId2 = Long.hashCode(composer.T);
            d1.i_2 parentContext2 = composer.l();
            h1.s_2 columnModifier = h1.a_2.c(screenPadding, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(columnPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext2, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId2)) {
                s.c_2.i(compositionId2, composer, compositionId2, setCompositeKey);
            }
            x_2.A(columnModifier, setModifier, composer);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            float spacing = 8;
            float smallSpacing = 4;
            h1.s_2 headerPadding = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, spacing, smallSpacing);
            h1.j_2 centerVertically = h1.d_2.p;
            z.b_2 start = z.j_2.a;
            q0_2 headerRowPolicy = z.p0_2.a(start, centerVertically, composer, 48);
            int compositionId3 = Long.hashCode(composer.T);
            d1.i_2 parentContext3 = composer.l();
            h1.s_2 headerModifier = h1.a_2.c(headerPadding, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(headerRowPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext3, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId3)) {
                s.c_2.i(compositionId3, composer, compositionId3, setCompositeKey);
            }
            x_2.A(headerModifier, setModifier, composer);
            // dirty >> 6 & 0xe moves onBackClick's bits (256 or 128) down into the first-parameter
            // slot (4 or 2). For example, 256 >> 6 is 4, so a changed callback stays marked as
            // changed in the callee.
            g2_2.e(onBackClick, null, false, null, NoteLambda, composer, dirty >> 6 & 0xe | 0x30000, 30);
            String title = x6.a_2.M(R.string.app_routing, composer);
            p0_2 titleStyle = ((i3_2) composer.j(j3_2.a)).g;
            long titleColor = ((e0_2) composer.j(colorSchemeLocal)).q;
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 makes the title take the free width, pushing the g2_2.g action to
            // the end of the header row. The title also gets 4 units of horizontal padding.
            f3_2.b(title, androidx.compose.foundation.layout.a_2.k(new LayoutWeightElement(1.0F, true), smallSpacing, 0.0F, 2), titleColor,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528);
            // The action button's handler is built once from the same flag with index 3, distinct
            // from index 2 used for dismiss.
            Object onShowClick = composer.N();
            if (onShowClick == empty) {
                onShowClick = new StateSetterAction(searchVisible, 3);
                composer.k0(onShowClick);
            }
            g2_2.g((oa.a_2) onShowClick, null, false, null, null, null, FooterLambda, composer, 805306374, 510);
            composer.p(true);
            String query = ((AppRoutingUiState) uiState.getValue()).b;
            boolean viewModelChanged = composer.h(viewModel);
            Object setQuery = composer.N();
            if (viewModelChanged || setQuery == empty) {
                // The bound reference targets setQuery(String) on this view model. It is rebuilt
                // when a different view model instance arrives, so typing never goes to a stale
                // model.
                BoundFunctionReference reference = new BoundFunctionReference(1, viewModel, AppRoutingViewModel.class, "setQuery", "setQuery(Ljava/lang/String;)V", 0, 0, 2);
                composer.k0(reference);
                setQuery = reference;
            }
            oa.l_2 onQueryChange = (oa.l_2) setQuery;
            float padding = 16;
            // The field gets horizontal padding 16 and vertical padding 8. The 384 flag tells the
            // callee its modifier argument is static.
            SearchField(query, onQueryChange, androidx.compose.foundation.layout.a_2.j(fillMaxWidth, padding, spacing), composer, 384);
            l0 rowPadding = androidx.compose.foundation.layout.a_2.a(padding, 0.0F, 2);
            z.g_2 rowArrangement = z.j_2.g(spacing);
            // The content object for x6.a_2.c is rebuilt when either uiState or the view model
            // changes. Otherwise the stored one is reused, which keeps the lambda identity stable
            // across recompositions.
            boolean rowChanged = composer.f(uiState) | composer.h(viewModel);
            Object rowContent = composer.N();
            if (rowChanged || rowContent == empty) {
                rowContent = new AppRoutingListContent(viewModel, uiState);
                composer.k0(rowContent);
            }
            x6.a_2.c(fillMaxWidth, null, rowPadding, rowArrangement, null, null, false, null, (oa.l_2) rowContent, composer, 24966);
            // The stats line is composed only while flag d of the state is false. When d is true,
            // the body further down shows the e2_2.a indicator instead.
            if (!((AppRoutingUiState) uiState.getValue()).d) {
                composer.Z(-1719027008);
                h1.s_2 statsPadding = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, padding, spacing);
                q0_2 statsRowPolicy = z.p0_2.a(start, centerVertically, composer, 48);
                int compositionId4 = Long.hashCode(composer.T);
                d1.i_2 parentContext4 = composer.l();
                h1.s_2 statsModifier = h1.a_2.c(statsPadding, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                x_2.A(statsRowPolicy, setMeasurePolicy, composer);
                x_2.A(parentContext4, setLocalMap, composer);
                if (composer.S || !pa.k.a(composer.N(), compositionId4)) {
                    s.c_2.i(compositionId4, composer, compositionId4, setCompositeKey);
                }
                x_2.A(statsModifier, setModifier, composer);
                // These two passes count PROXY rows and BYPASS rows separately. A row with any
                // other routing value is in neither count. An empty list gives 0 without
                // iterating.
                List rows = ((AppRoutingUiState) uiState.getValue()).a;
                int tunnelCount;
                if (rows != null && rows.isEmpty()) {
                    tunnelCount = 0;
                } else {
                    Iterator iterator = rows.iterator();
                    tunnelCount = 0;
                    while (iterator.hasNext()) {
                        // The count is incremented before it is tested, so a wrap past
                        // Integer.MAX_VALUE turns it negative and throws ArithmeticException
                        // instead of reporting a wrong number.
                        if (((AppRoutingRow) iterator.next()).currentRouting == AppRouting.PROXY && ++tunnelCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                List rows2 = ((AppRoutingUiState) uiState.getValue()).a;
                int bypassCount;
                if (rows2 != null && rows2.isEmpty()) {
                    bypassCount = 0;
                } else {
                    Iterator iterator = rows2.iterator();
                    bypassCount = 0;
                    while (iterator.hasNext()) {
                        if (((AppRoutingRow) iterator.next()).currentRouting == AppRouting.BYPASS && ++bypassCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // The two counts fill the format resource in order. For example, three PROXY rows
                // and five BYPASS rows pass {3, 5}.
                String stats = x6.a_2.N(R.string.app_routing_stats, new Object[]{tunnelCount, bypassCount}, composer);
                p0_2 statsStyle = ((i3_2) composer.j(j3_2.a)).l;
                f3_2.b(stats, null, ((e0_2) composer.j(g0_2.a)).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, statsStyle, composer, 0, 0,
                        65530);
                composer.p(true);
                composer.p(false);
            } else {
                composer.Z(-1718282233);
                composer.p(false);
            }
            l2_2 listColorSchemeLocal = g0_2.a;
            // The g2_2.d call sits between the stats area and the body, tinted with the outline
            // color A at 0.3 alpha.
            g2_2.d(null, 0.0F, o1.r_2.b(0.3F, ((e0_2) composer.j(listColorSchemeLocal)).A), composer, 0, 3);
            // Three exclusive bodies follow. Flag d true shows e2_2.a centered in primary color;
            // otherwise an empty row list shows the centered no-apps text; otherwise the app list
            // is built. The flag is tested first, so an empty list while d is true still shows the
            // indicator.
            if (((AppRoutingUiState) uiState.getValue()).d) {
                composer.Z(-1718060273);
                FillElement loadingFill = androidx.compose.foundation.layout.d_2.c;
                n0 loadingBoxPolicy = z.o_2.d(center, false);
                int compositionId5 = Long.hashCode(composer.T);
                d1.i_2 parentContext5 = composer.l();
                h1.s_2 loadingModifier = h1.a_2.c(loadingFill, composer);
                g2.j_2.b.getClass();
                b0_2 loadingNodeFactory = g2.i_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(loadingNodeFactory);
                } else {
                    composer.n0();
                }
                x_2.A(loadingBoxPolicy, g2.i_2.e, composer);
                x_2.A(parentContext5, g2.i_2.d, composer);
                g2.h_2 loadingSetCompositeKey = g2.i_2.f;
                if (composer.S || !pa.k.a(composer.N(), compositionId5)) {
                    s.c_2.i(compositionId5, composer, compositionId5, loadingSetCompositeKey);
                }
                x_2.A(loadingModifier, g2.i_2.c, composer);
                e2_2.a(null, ((e0_2) composer.j(listColorSchemeLocal)).a, 0.0F, 0L, 0, composer, 0, 29);
                composer.p(true);
                composer.p(false);
            } else if (((AppRoutingUiState) uiState.getValue()).a.isEmpty()) {
                composer.Z(-1717808646);
                FillElement emptyFill = androidx.compose.foundation.layout.d_2.c;
                n0 emptyBoxPolicy = z.o_2.d(center, false);
                int compositionId5 = Long.hashCode(composer.T);
                d1.i_2 parentContext5 = composer.l();
                h1.s_2 emptyModifier = h1.a_2.c(emptyFill, composer);
                g2.j_2.b.getClass();
                b0_2 emptyNodeFactory = g2.i_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(emptyNodeFactory);
                } else {
                    composer.n0();
                }
                x_2.A(emptyBoxPolicy, g2.i_2.e, composer);
                x_2.A(parentContext5, g2.i_2.d, composer);
                g2.h_2 emptySetCompositeKey = g2.i_2.f;
                if (composer.S || !pa.k.a(composer.N(), compositionId5)) {
                    s.c_2.i(compositionId5, composer, compositionId5, emptySetCompositeKey);
                }
                x_2.A(emptyModifier, g2.i_2.c, composer);
                String noApps = x6.a_2.M(R.string.app_routing_no_apps, composer);
                p0_2 noAppsStyle = ((i3_2) composer.j(j3_2.a)).k_2;
                f3_2.b(noApps, null, ((e0_2) composer.j(listColorSchemeLocal)).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, noAppsStyle, composer, 0, 0,
                        65530);
                composer.p(true);
                composer.p(false);
            } else {
                composer.Z(-1717350218);
                l0 listPadding = androidx.compose.foundation.layout.a_2.a(0.0F, spacing, 1);
                FillElement listFill = androidx.compose.foundation.layout.d_2.c;
                boolean listChanged = composer.f(uiState) | composer.h(viewModel);
                Object listContent = composer.N();
                if (listChanged || listContent == empty) {
                    // This list content takes the state first and the view model second, the
                    // reverse of the object given to x6.a_2.c above. It is rebuilt under the same
                    // uiState-or-view-model rule.
                    listContent = new AppRoutingListContent(uiState, viewModel);
                    composer.k0(listContent);
                }
                x6.a_2.b(listFill, null, listPadding, null, null, null, false, null, (oa.l_2) listContent, composer, 390, 506);
                composer.p(false);
            }
            // These closes end the content column and then the root box.
            composer.p(true);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // The same RoutingScreenContent class is used by SearchField with index 1; index 0
            // here holds the three screen arguments.
            endRestartGroup.d = new RoutingScreenContent(viewModel, chrome, onBackClick, changed, 0);
        }
    }

    /**
     * Draws a selectable chip with the given label and click handler. Selected chips use the
     * primary color as container and field b as label color, and a border is chosen by selection.
     * All other colors come from defaults that are cached on the color scheme object.
     */
    public static final void RoutingFilterChip(String label, boolean selected, oa.a_2 onClick, v0.q_2 composer, int changed) {
        composer.b0(-482791158);
        // label, selected and onClick take bit pairs 4/2, 32/16 and 256/128. The body is skipped
        // only when all three report unchanged, which is the 146 comparison.
        int dirty = changed | (composer.f(label) ? 4 : 2) | (composer.g(selected) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            d1.d_2 labelContent = d1.e_2.e(-1172926211, new StyledTextContent(label, 5), composer);
            f0.d_2 shape = r7.a_2.a;
            float defaultHeight = r0_2.a;
            l2_2 colorSchemeLocal = g0_2.a;
            long primary = ((e0_2) composer.j(colorSchemeLocal)).a;
            long onPrimary = ((e0_2) composer.j(colorSchemeLocal)).b;
            long unspecified = o1.r_2.g;
            e0_2 colorScheme = (e0_2) composer.j(colorSchemeLocal);
            // The default chip colors are built once and cached on the color scheme.
            p2_2 defaultColors = colorScheme.O;
            // The defaults are built only when the scheme's O field is null and are then stored
            // there, so every later chip using the same scheme instance reuses them.
            if (defaultColors == null) {
                long transparent = o1.r_2.f;
                long labelColor = g0_2.c(colorScheme, t0.l_2.r);
                int iconToken = t0.l_2.u;
                long leadingIconColor = g0_2.c(colorScheme, iconToken);
                long trailingIconColor = g0_2.c(colorScheme, iconToken);
                // The disabled label color is the token-18 color at 0.38 alpha. Disabled icons use
                // their own token and the alpha t0.l_2.k.
                long disabledLabelColor = o1.r_2.b(0.38F, g0_2.c(colorScheme, 18));
                int disabledIconToken = t0.l_2.s;
                long disabledIconBase = g0_2.c(colorScheme, disabledIconToken);
                float disabledIconAlpha = t0.l_2.k;
                long disabledLeadingIconColor = o1.r_2.b(disabledIconAlpha, disabledIconBase);
                long disabledTrailingIconColor = o1.r_2.b(disabledIconAlpha, g0_2.c(colorScheme, disabledIconToken));
                long selectedContainerColor = g0_2.c(colorScheme, t0.l_2.n);
                long disabledSelectedBase = g0_2.c(colorScheme, t0.l_2.l);
                long disabledSelectedContainerColor = o1.r_2.b(t0.l_2.d, disabledSelectedBase);
                long selectedLabelColor = g0_2.c(colorScheme, t0.l_2.q);
                int selectedIconToken = t0.l_2.t;
                long selectedLeadingIconColor = g0_2.c(colorScheme, selectedIconToken);
                long selectedTrailingIconColor = g0_2.c(colorScheme, selectedIconToken);
                defaultColors = new p2_2(transparent, labelColor, leadingIconColor, trailingIconColor, transparent, disabledLabelColor,
                        disabledLeadingIconColor, disabledTrailingIconColor, selectedContainerColor, disabledSelectedContainerColor,
                        selectedLabelColor, selectedLeadingIconColor, selectedTrailingIconColor);
                colorScheme.O = defaultColors;
            }
            // Each slot takes the given value unless it equals 16L, in which case the cached
            // default is used. Only primary and onPrimary feed real values (selected container and
            // selected label). Every other slot is given o1.r_2.g, and whether that equals 16L
            // decides if the default wins.
            long containerColor = unspecified != 16L ? unspecified : defaultColors.a;
            long labelColor = unspecified != 16L ? unspecified : defaultColors.b;
            long leadingIconColor = unspecified != 16L ? unspecified : defaultColors.c;
            long trailingIconColor = unspecified != 16L ? unspecified : defaultColors.d;
            long disabledContainerColor = unspecified != 16L ? unspecified : defaultColors.e;
            long disabledLabelColor = unspecified != 16L ? unspecified : defaultColors.f;
            long disabledLeadingIconColor = unspecified != 16L ? unspecified : defaultColors.g;
            long disabledTrailingIconColor = unspecified != 16L ? unspecified : defaultColors.h;
            long selectedContainerColor = primary == 16L ? defaultColors.i : primary;
            long disabledSelectedContainerColor = unspecified != 16L ? unspecified : defaultColors.j;
            long selectedLabelColor = onPrimary == 16L ? defaultColors.k : onPrimary;
            long selectedLeadingIconColor = unspecified != 16L ? unspecified : defaultColors.l;
            long selectedTrailingIconColor = unspecified == 16L ? defaultColors.m : unspecified;
            p2_2 chipColors = new p2_2(containerColor, labelColor, leadingIconColor, trailingIconColor, disabledContainerColor,
                    disabledLabelColor, disabledLeadingIconColor, disabledTrailingIconColor, selectedContainerColor,
                    disabledSelectedContainerColor, selectedLabelColor, selectedLeadingIconColor, selectedTrailingIconColor);
            long outlineColor = o1.r_2.b(0.4F, ((e0_2) composer.j(colorSchemeLocal)).A);
            long selectedBorderColor = ((e0_2) composer.j(colorSchemeLocal)).a;
            // 0xf0 & 4 and 0xf0 & 8 both evaluate to 0, so borderColor is outlineColor (outline A
            // at 0.4 alpha) and selectedBorder is the primary color.
            long borderColor = (0xf0 & 4) != 0 ? g0_2.d(t0.l_2.o, composer) : outlineColor;
            long selectedBorder = (0xf0 & 8) != 0 ? o1.r_2.f : selectedBorderColor;
            long disabledBorderBase = g0_2.d(t0.l_2.m, composer);
            o1.r_2.b(t0.l_2.e, disabledBorderBase);
            int disabledSelectedBorder = o1.r_2.h;
            float borderWidth = t0.l_2.j;
            float selectedBorderWidth = t0.l_2.h;
            // Selection picks both the width token and the color, so a selected chip gets a
            // primary border of width t0.l_2.h and an unselected one gets the faint outline at
            // width t0.l_2.j.
            u.o_2 border = a.a_2.b(selected ? selectedBorderWidth : borderWidth, selected ? selectedBorder : borderColor);
            // Shifting by 3 moves selected's bits (32/16) to 4/2 and onClick's bits (256/128) to
            // 32/16, matching the callee's first two parameters. The masks 0xe and 0x70 then take
            // exactly those.
            int shifted = dirty >> 3;
            d0_2.a(selected, onClick, labelContent, null, false, shape, chipColors, null, border, composer, shifted & 0xe | 0xc00180 | shifted & 0x70);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ChipRestartLambda(label, selected, onClick, changed, 2);
        }
    }

    /**
     * Draws a 22-unit x2_2.a surface whose track and border colors show the state. enabled gives a
     * primary tint and primary border. Otherwise the border is the outline color A, at full
     * strength when installed and at 0.5 alpha when not. A non-null description is attached
     * through o2.k.a.
     */
    public static final void RoutingToggle(boolean enabled, boolean installed, String description, h1.s_2 modifier, v0.q_2 composer, int changed) {
        composer.b0(-561003535);
        int dirty = changed | (composer.g(enabled) ? 4 : 2) | (composer.g(installed) ? 32 : 16) | (composer.f(description) ? 256 : 128);
        // The mask 0x493 also covers bit 0x400, which only the caller's changed value can set.
        // With the caller's 3072 (0xC00), the body is skipped only when enabled, installed and
        // description are all unchanged, giving 0x400 | 0x80 | 0x10 | 0x2 = 1170.
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            h1.s_2 sizedModifier = androidx.compose.foundation.layout.d_2.i(modifier, 22);
            h1.s_2 semanticsModifier = h1.p_2.f;
            if (description != null) {
                composer.Z(-1138269435);
                // (dirty & 0x380) == 256 is true only when description was marked changed, so the
                // properties lambda is rebuilt just then or when nothing was stored yet.
                boolean descriptionChanged = (dirty & 0x380) == 256;
                Object properties = composer.N();
                if (descriptionChanged || properties == v0.l_2.a) {
                    properties = new TextLabelLambda(description, 1);
                    composer.k0(properties);
                }
                // A null description leaves the bare base modifier, so no description is added to
                // the toggle at all.
                semanticsModifier = o2.k.a(semanticsModifier, false, (oa.l_2) properties);
                composer.p(false);
            } else {
                composer.Z(-1138158207);
                composer.p(false);
            }
            h1.s_2 toggleModifier = sizedModifier.d(semanticsModifier);
            f0.d_2 shape = f0.e_2.a;
            long trackColor;
            // The track is the primary color at 0.12 alpha when enabled and field p otherwise.
            if (enabled) {
                composer.Z(-1138035292);
                trackColor = o1.r_2.b(0.12F, ((e0_2) composer.j(g0_2.a)).a);
                composer.p(false);
            } else {
                composer.Z(-1137953576);
                trackColor = ((e0_2) composer.j(g0_2.a)).p;
                composer.p(false);
            }
            float borderWidth = 1;
            long borderColor;
            // The border rule is three-way: enabled gives primary, and an installed app gives full
            // outline A. For example, a BYPASS row of an uninstalled app gets outline A at 0.5
            // alpha, while the same row installed gets plain A.
            if (enabled) {
                composer.Z(2041507512);
                borderColor = ((e0_2) composer.j(g0_2.a)).a;
                composer.p(false);
            } else if (installed) {
                composer.Z(2041509464);
                borderColor = ((e0_2) composer.j(g0_2.a)).A;
                composer.p(false);
            } else {
                composer.Z(2041511587);
                borderColor = o1.r_2.b(0.5F, ((e0_2) composer.j(g0_2.a)).A);
                composer.p(false);
            }
            // The border width is 1. The indicator content receives the enabled flag, so it
            // changes with the same state as the colors.
            x2_2.a(toggleModifier, shape, trackColor, 0L, 0.0F, 0.0F, a.a_2.b(borderWidth, borderColor), d1.e_2.e(-1076521098, new ToggleIndicatorContent(0, enabled), composer), composer,
                    12582912, 56);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RoutingToggleRestart(enabled, installed, description, modifier, changed);
        }
    }

    /**
     * Shows the given text inside an x2_2.a surface shaped by r7.a_2.a with the color scheme's
     * field r as its color, and the text composed by StyledTextContent with index 2.
     */
    public static final void NotInstalledNote(String text, v0.q_2 composer, int changed) {
        composer.b0(1405851412);
        int dirty = (composer.f(text) ? 4 : 2) | changed;
        if (composer.Q(dirty & 1, (dirty & 3) != 2)) {
            x2_2.a(null, r7.a_2.a, ((e0_2) composer.j(g0_2.a)).r, 0L, 0.0F, 0.0F, null,
                    d1.e_2.e(-521606417, new StyledTextContent(text, 2), composer), composer, 12582960, 121);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // This StyledTextContent takes the changed bits first with index 3, a different
            // argument order from the content lambda above.
            endRestartGroup.d = new StyledTextContent(changed, 3, text);
        }
    }

    /**
     * Shows a small label in a shaped container. When highlighted, the container is primary at
     * 0.18 alpha and the text is primary. Otherwise the container is field r and the text is field
     * s_3.
     */
    public static final void RoutingBadge(String label, boolean highlighted, v0.q_2 composer, int changed) {
        composer.b0(-516242073);
        // Unlike the other functions, the label's bits (4/2) and highlighted's bits (32/16) are
        // merged around changed, but the result is the same bitwise OR.
        int dirty = (composer.f(label) ? 4 : 2) | changed | (composer.g(highlighted) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            long containerColor;
            if (highlighted) {
                composer.Z(2107578193);
                containerColor = o1.r_2.b(0.18F, ((e0_2) composer.j(g0_2.a)).a);
                composer.p(false);
            } else {
                composer.Z(2107580949);
                containerColor = ((e0_2) composer.j(g0_2.a)).r;
                composer.p(false);
            }
            long labelContentColor;
            if (highlighted) {
                composer.Z(2107583246);
                labelContentColor = ((e0_2) composer.j(g0_2.a)).a;
                composer.p(false);
            } else {
                composer.Z(2107585143);
                labelContentColor = ((e0_2) composer.j(g0_2.a)).s_3;
                composer.p(false);
            }
            f0.d_2 shape = r7.a_2.a;
            // The label color is resolved here and passed into BadgeTextContent, so the inner text
            // does not read the color scheme itself.
            d1.d_2 labelContent = d1.e_2.e(1871378562, new BadgeTextContent(label, labelContentColor), composer);
            x2_2.a(h1.p_2.f, shape, containerColor, 0L, 0.0F, 0.0F, null, labelContent, composer, 12582966, 120);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RoutingBadgeRestart(changed, label, highlighted);
        }
    }

    /**
     * Lays out a rounded field as a row: an 18-unit search icon, an 8-unit spacer, a weighted box
     * holding the hint (only while the query is empty) and the text field, and, for a non-empty
     * query, a 4-unit spacer and a 20-unit clear button.
     */
    public static final void SearchField(String query, oa.l_2 onChange, h1.s_2 modifier, v0.q_2 composer, int changed) {
        composer.b0(497790523);
        int dirty = changed | (composer.f(query) ? 4 : 2) | (composer.h(onChange) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            l2_2 colorSchemeLocal = g0_2.a;
            long bgColor = ((e0_2) composer.j(colorSchemeLocal)).r;
            long fgColor = ((e0_2) composer.j(colorSchemeLocal)).q;
            long hintColor = ((e0_2) composer.j(colorSchemeLocal)).s_3;
            // The modifier is clipped by r7.a_2.a before the background is painted, so the color
            // follows the rounded shape. Padding 12 by 10 is applied inside it.
            h1.s_2 fieldModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(x6.a_2.q(modifier,
                    r7.a_2.a), bgColor, h0_2.a_3), 12, 10);
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.a, centerVertically, composer, 48);
            int compositionId = Long.hashCode(composer.T);
            d1.i_2 parentContext = composer.l();
            h1.s_2 rowModifier = h1.a_2.c(fieldModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            x_2.A(rowPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocalMap = g2.i_2.d;
            x_2.A(parentContext, setLocalMap, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositionId)) {
                s.c_2.i(compositionId, composer, compositionId, setCompositeKey);
            }
            g2.h_2 setModifier = g2.i_2.c;
            x_2.A(rowModifier, setModifier, composer);
            // The "Filled.Search" vector is built on first use and cached.
            u1.e_2 searchIcon = a.a_2.f;
            // The built vector is stored in the static field a.a_2.f, so it is created once for
            // the process and shared by every search field.
            if (searchIcon == null) {
                u1.d_2 iconBuilder = new u1.d_2("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = f0_2.a;
                o1.n0 fill = new o1.n0(o1.r_2.b);
                b6.a_2 path = new b6.a_2(27);
                // Path commands from the builder and the u1.j_2 nodes added directly all go into
                // this one list. The order of the calls is the drawing order, so no step can be
                // moved or dropped without changing the shape.
                ArrayList nodes = (ArrayList) path.g;
                path.D(15.5F, 14.0F);
                path.z(-0.79F);
                path.C(-0.28F, -0.27F);
                nodes.add(new u1.j_2(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F));
                nodes.add(new u1.j_2(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F));
                path.E(3.0F, 5.91F, 3.0F, 9.5F);
                path.E(5.91F, 16.0F, 9.5F, 16.0F);
                path.x(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                path.C(0.27F, 0.28F);
                path.K(0.79F);
                path.C(5.0F, 4.99F);
                path.B(20.49F, 19.0F);
                path.C(-4.99F, -5.0F);
                path.w();
                path.D(9.5F, 14.0F);
                nodes.add(new u1.j_2(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F));
                path.E(7.01F, 5.0F, 9.5F, 5.0F);
                path.E(14.0F, 7.01F, 14.0F, 9.5F);
                path.E(11.99F, 14.0F, 9.5F, 14.0F);
                path.w();
                // The collected nodes are added to the icon builder with a fill made from
                // o1.r_2.b, and the finished vector is then built and cached.
                u1.d_2.a(iconBuilder, nodes, fill);
                searchIcon = iconBuilder.b();
                a.a_2.f = searchIcon;
            }
            h1.p_2 baseModifier = h1.p_2.f;
            // The icon is tinted with hintColor, the same color the placeholder text uses.
            e1_2.b(searchIcon, null, androidx.compose.foundation.layout.d_2.i(baseModifier, 18), hintColor, composer, 432, 0);
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(baseModifier, 8), composer);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            n0 boxPolicy = z.o_2.d(h1.d_2.f, false);
            int compositionId2 = Long.hashCode(composer.T);
            d1.i_2 parentContext2 = composer.l();
            h1.s_2 boxModifier = h1.a_2.c(element, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            x_2.A(boxPolicy, setMeasurePolicy, composer);
            x_2.A(parentContext2, setLocalMap, composer);
            if (composer.S || !pa.k.a(composer.N(), compositionId2)) {
                s.c_2.i(compositionId2, composer, compositionId2, setCompositeKey);
            }
            x_2.A(boxModifier, setModifier, composer);
            // The hint is composed only for an empty query, before the text field in the same box.
            // A single typed character removes it.
            if (query.length() == 0) {
                composer.Z(-235908399);
                f3_2.b(x6.a_2.M(R.string.app_routing_search_hint, composer), null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, ((i3_2) composer.j(j3_2.a)).k_2, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.Z(-235698467);
                composer.p(false);
            }
            // The text style copies the body style with fgColor as its color, so typed text uses
            // field q while the hint uses s_3.
            p0_2 textStyle = p0_2.a(((i3_2) composer.j(j3_2.a)).k_2, fgColor, 0L, null, null, 0L, 0L, null, 16777214);
            o1.n0 cursorBrush = new o1.n0(((e0_2) composer.j(colorSchemeLocal)).a);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            // onChange's bits (32/16) are kept here. They are passed to the text field unshifted
            // because onChange is its second parameter too, and the same value is reused below to
            // decide whether the clear action must be rebuilt.
            int onChangeBits = dirty & 0x70;
            g0.n_2.a(query, onChange, fillMaxWidth, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null, composer,
                    dirty & 0xe | 0x6000180 | onChangeBits, 0, 48856);
            composer.p(true);
            if (query.length() > 0) {
                composer.Z(-704123292);
                z.c_2.b(androidx.compose.foundation.layout.d_2.m(baseModifier, 4), composer);
                // onChangeBits equals 32 only when onChange was marked changed, so the clear
                // action, built as CallbackAction with index 1, is otherwise reused.
                boolean onChangeChanged = onChangeBits == 32;
                Object onClear = composer.N();
                if (onChangeChanged || onClear == v0.l_2.a) {
                    onClear = new CallbackAction(onChange, 1);
                    composer.k0(onClear);
                }
                // The clear button's content is built with hintColor, so it matches the icon and
                // hint.
                g2_2.e((oa.a_2) onClear, androidx.compose.foundation.layout.d_2.i(baseModifier, 20), false, null,
                        d1.e_2.e(1006169239, new TextLabelContent(hintColor), composer), composer, 196656, 28);
                composer.p(false);
            } else {
                composer.Z(-703693725);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // Reuses the screen's restart class with index 1 and passes the original changed bits.
            endRestartGroup.d = new RoutingScreenContent(query, onChange, modifier, changed, 1);
        }
    }

    /**
     * Shows a title across the full width with padding 16 by 8 and a further padding call with 4
     * as its second value, using style o and the s_3 color.
     */
    public static final void SectionHeader(String title, v0.q_2 composer, int changed) {
        composer.b0(-1873349354);
        int dirty = changed | (composer.f(title) ? 4 : 2);
        if (composer.Q(dirty & 1, (dirty & 3) != 2)) {
            p0_2 titleStyle = ((i3_2) composer.j(j3_2.a)).o;
            long titleColor = ((e0_2) composer.j(g0_2.a)).s_3;
            f3_2.b(title,
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.a,
                    16, 8), 0.0F, 4, 0.0F, 0.0F, 13), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    dirty & 0xe | 0x30, 0, 65528);
        } else {
            composer.T();
        }
        o1_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // StyledTextContent is reused here with index 4 and the title, in the same argument
            // order as NotInstalledNote's restart.
            endRestartGroup.d = new StyledTextContent(changed, 4, title);
        }
    }
}
