/*
 * Builds a Jetpack Compose VPN home screen and the actions behind its connect, disconnect and
 * permission flows. VpnScreen collects the view model's flows and keeps its own remembered state
 * holders, such as connect and disconnect flags, messages, the pending server and mode, jobs and
 * dialogs. It hands these same holders to effects, permission callbacks and the content lambda,
 * which reach requestVpnPermission, requestNotificationPermission, startConnection and disconnect,
 * so all of them read and write one shared set of holders. The smaller composables each build a
 * dirty mask from their arguments, do their work only when composer.Q allows it, and then store a
 * rebuild object in the scope's field d.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.VpnService;
import android.os.Build;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.domain.model.VpnServer;
import com.srsconglomerate.cyrelix.R;

import h2.l1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;
import q0.n2_2;

import v0.k2_2;
import v0.o1_2;

/**
 * Holds only static members: colour and size constants, composables and plain helper methods, so
 * no instance of it is created in the shown code.
 */
public abstract class VpnScreens {
    /**
     * Packed colour values shared by the composables below: colorGreen ends the StatusPanel body
     * gradient, colorLightGray fills its accent shapes and opens the particle palette, and
     * colorDark and colorMuted are the selected and unselected ModeTab text colours, with
     * colorMuted also in the palette.
     */
    public static final long colorGreen = o1.h0_2.d(4279637787L);
    public static final long colorLightGray = o1.h0_2.d(4291361347L);
    public static final long colorDark = o1.h0_2.d(4278782219L);
    public static final long colorMuted = o1.h0_2.d(4284769380L);

    public static final float spacingSmall = (float) 16;
    /**
     * Multiplied by scale for the ConnectionModeCard height argument, so a scale of 1.5 gives 96.
     */
    public static final float sizeLarge = (float) 64;
    public static final float sizeMedium = (float) 40;

    /**
     * Draws the card for one connection mode, sized from scale. Its content lambda gets scale, the
     * mode and onSelect, so the card's own code never calls onSelect.
     */
    public static final void ConnectionModeCard(
            ConnectionMode connectionMode, oa.l_2 onSelect, h1.s_2 modifier, float scale, v0.q_2 composer, int changed) {
        composer.b0(-2054078183);
        // Each parameter adds the higher of a pair of values (4, 32, 256 or 2048) when its
        // composer check returns true, or the lower one (2, 16, 128 or 1024) when it does not. The
        // mode is checked by ordinal, so two equal modes give the same flag.
        int dirty = (composer.d(connectionMode.ordinal()) ? 4 : 2) | changed | (composer.h(onSelect) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128) | (composer.c(scale) ? 2048 : 1024);
        // Worked case: if every check took its lower value and bit 0 of changed is clear, dirty is
        // 1170, and 1170 & 0x493 is 1170, so the second argument is false. Any higher flag, such
        // as 4 for the mode, makes the masked value differ from 1170 and the second argument true.
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            // Both size arguments scale together: at scale 1.5 the inner call gets 420 (280 × 1.5)
            // and the outer call gets 96 (64 × 1.5), so the card keeps its proportions at any
            // scale.
            z.c_2.a(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.n(modifier, Float.NaN,
                    280 * scale).d(androidx.compose.foundation.layout.d_2.a), sizeLarge * scale), null,
                    d1.e_2.e(292485507, new m7.x_2(scale, 1, connectionMode, onSelect), composer), composer, 3072);
        } else {
            composer.T();
        }
        // The object stored in scope.d captures the original arguments and the incoming changed
        // value, not dirty, so a later rebuild starts from the same inputs.
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ComposeSwitchLambdaHolder(connectionMode, onSelect, modifier, scale, changed, 1);
        }
    }

    /**
     * Draws a fixed illustration from stacked shapes: a shadow, a gradient body, a gradient top
     * strip, two accent bars, a row of two rounded shapes and a small round shape. No shape reads
     * any state, so only modifier can change the result.
     */
    public static final void StatusPanel(h1.s_2 modifier, v0.q_2 composer, int changed) {
        composer.b0(847105483);
        int dirty = changed | (composer.f(modifier) ? 4 : 2);
        if (composer.Q(dirty & 1, (dirty & 3) != 2)) {
            // The outer box gets the caller's modifier plus the single argument 142, and every
            // shape below is placed relative to this box through boxScope.a.
            h1.s_2 panelModifier = androidx.compose.foundation.layout.d_2.i(modifier, 142);

            h1.k alignment = h1.d_2.j;
            e2.n0 measurePolicy = z.o_2.d(alignment, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();

            h1.s_2 materialized = h1.a_2.c(panelModifier, composer);

            g2.j_2.b.getClass();
            g2.b0_2 constructor = g2.i_2.b;

            // The node is opened with d0 and either k(constructor) or n0, chosen by composer.S,
            // and then its measure policy, local map, key hash and modifier are written in that
            // order. The row below repeats the same sequence and reuses constructor and the four
            // setter values declared here, so they must stay above it.
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }

            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(measurePolicy, setMeasurePolicy, composer);
            g2.h_2 setLocalMap = g2.i_2.d;
            v0.x_2.A(localMap, setLocalMap, composer);

            g2.h_2 setCompositeKeyHash = g2.i_2.f;
            // The key hash is written again whenever composer.S is true or the stored slot value
            // differs from the current hash. When neither holds, the write is skipped.
            if (composer.S || !pa.k.a(composer.N(), compositeKeyHash)) {
                s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(materialized, setModifier, composer);

            // The value 12 is reused three times: as the second argument of the shadow shape, as
            // the corner argument of the top strip gradient, and as the argument of the final
            // round shape.
            float f = (float) 12;
            h1.p_2 base = h1.p_2.f;
            h1.s_2 shadowSize = androidx.compose.foundation.layout.d_2.j(base, 82, f);
            h1.k alignment2 = h1.d_2.m;

            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // The shadow is shifted by -8 on the second axis and drawn with the colour returned by
            // o1.r_2.b(0.45F, o1.r_2.b), using the same roundShape as the final small shape.
            h1.s_2 shadowModifier = androidx.compose.foundation.layout.a_2.g(boxScope.a(shadowSize, alignment2), 0.0F, -8, 1);
            long shadowColor = o1.r_2.b(0.45F, o1.r_2.b);
            f0.d_2 roundShape = f0.e_2.a;
            z.o_2.a(androidx.compose.foundation.a_2.b(shadowModifier, shadowColor, roundShape), composer, 0);

            // The body uses alignment2, like the shadow and the tall accent bar, while the top
            // strip and the short bar use alignment, which is also the outer box's alignment.
            h1.s_2 bodyModifier = boxScope.a(androidx.compose.foundation.layout.d_2.j(base, 104, 78), alignment2);
            o1.r_2[] bodyColors = new o1.r_2[2];
            long c = o1.h0_2.d(4280888112L);
            bodyColors[0] = new o1.r_2(c);
            long c2 = colorGreen;
            bodyColors[1] = new o1.r_2(c2);

            List<o1.r_2> safeBrushColors = x6.a_2.B(bodyColors);
            // Gradient with unspecified start and end offsets
            z.o_2.a(androidx.compose.foundation.a_2.a(bodyModifier, new o1.a0_2(safeBrushColors, 0L, 9187343241974906880L),
                    f0.e_2.a(14)), composer, 0);

            // topHeight (30) is used twice: for the top strip's second size argument and for the
            // height argument of both row shapes, so changing it resizes all three together.
            float topHeight = 30;
            h1.s_2 topModifier = androidx.compose.foundation.layout.a_2.g(boxScope.a(androidx.compose.foundation.layout.d_2.j(base,
                    120, topHeight), alignment), 0.0F, -24, 1);

            o1.r_2[] topColors = new o1.r_2[2];
            long c3 = o1.h0_2.d(4281611836L);
            topColors[0] = new o1.r_2(c3);
            long c4 = o1.h0_2.d(4280032546L);
            topColors[1] = new o1.r_2(c4);

            List<o1.r_2> safeBrushColors2 = x6.a_2.B(topColors);
            // Horizontal gradient from (0, 0) to (infinity, 0), packed as two float bit patterns
            long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            long endX = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            int endY = Float.floatToRawIntBits(0.0F);

            z.o_2.a(androidx.compose.foundation.a_2.a(topModifier,
                    new o1.a0_2(safeBrushColors2, start, endX << 32 | endY & 0xffffffffL), f0.e_2.a(f)), composer, 0);

            // accentWidth (18) is the width argument of the tall accent bar and also the corner
            // value the two row shapes use for three of their four corners.
            float accentWidth = 18;
            h1.s_2 pillarModifier = boxScope.a(androidx.compose.foundation.layout.d_2.j(base, accentWidth, 108), alignment2);
            f0.d_2 pillarShape = f0.e_2.a(9);
            long accent = colorLightGray;
            z.o_2.a(androidx.compose.foundation.a_2.b(pillarModifier, accent, pillarShape), composer, 0);

            // The short bar uses the same accent colour as the tall one, with arguments 112 and
            // 16, corner 8, and a shift of -18 on the second axis.
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.g(boxScope.a(androidx.compose.foundation.layout.d_2.j(base,
                    112, 16), alignment), 0.0F, -18, 1), accent, f0.e_2.a(8)), composer, 0);

            h1.k alignment3 = h1.d_2.g;
            h1.s_2 rowAligned = boxScope.a(base, alignment3);
            float smallRadius = 6;
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.g(rowAligned, 0.0F, smallRadius, 1);
            // The row is laid out with z.j_2.g(2) between its children and h1.d_2.o as its
            // cross-axis argument, and it is shifted by smallRadius (6) on the second axis.
            z.q0_2 row = z.p0_2.a(z.j_2.g(2), h1.d_2.o, composer, 6);

            int rowKeyHash = Long.hashCode(composer.T);
            d1.i_2 rowLocalMap = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);

            // Second node opening, for the row. Its two shapes are emitted before the p(true) that
            // follows, so they belong to the row and not directly to the outer box.
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }

            v0.x_2.A(row, setMeasurePolicy, composer);
            v0.x_2.A(rowLocalMap, setLocalMap, composer);

            if (composer.S || !pa.k.a(composer.N(), rowKeyHash)) {
                s.c_2.i(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
            }
            v0.x_2.A(rowMaterialized, setModifier, composer);

            float wheelWidth = 38;
            // The two shapes mirror each other: the first passes corners (18, 18, 6, 18) and the
            // second (18, 18, 18, 6), so only the position of the 6 corner changes between the
            // left and the right shape.
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.j(base, wheelWidth, topHeight), accent,
                    new f0.d_2(new f0.b_2(accentWidth), new f0.b_2(accentWidth), new f0.b_2(smallRadius), new f0.b_2(accentWidth))),
                    composer, 0);
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.j(base, wheelWidth, topHeight),
                    o1.h0_2.d(4289189425L),
                    new f0.d_2(new f0.b_2(accentWidth), new f0.b_2(accentWidth), new f0.b_2(accentWidth), new f0.b_2(smallRadius))),
                    composer, 0);

            // Closes the row's node. The next shape is emitted after this call, so it belongs to
            // the outer box.
            composer.p(true);

            // The small round shape uses alignment3, like the row, and is shifted by 32 on the
            // second axis, so it sits apart from the row.
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.g(boxScope.a(androidx.compose.foundation.layout.d_2.i(base,
                    f), alignment3), 0.0F, 32, 1), o1.h0_2.d(4288069669L), roundShape), composer, 0);

            // Closes the outer node opened by the first d0, so the two d0 calls and the two
            // p(true) calls pair up in reverse order.
            composer.p(true);
        } else {
            composer.T();
        }

        // Rebuilds through m7.j0_2 with the modifier, the original changed value and the tag 4.
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new m7.j0_2(modifier, changed, 4);
        }
    }

    /**
     * Animates one particle of the gift burst from state. The three animated values feed a cached
     * layer lambda, which applies them to a small rounded shape of the particle's size and colour.
     */
    public static final void TrialGiftParticles(
            GiftParticle particle, TrialGiftState state, v0.q_2 composer, int changed) {
        composer.b0(1258741381);
        int dirty = (composer.f(particle) ? 4 : 2) | changed | (composer.d(state.ordinal()) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            TrialGiftState burst = TrialGiftState.Burst;
            boolean isBurst = state == burst;
            // Scatter moves to 1 in both Burst and Reward and to 0 in any other state. The
            // particle's own delay is applied only in Burst, so the Reward hold and the return to
            // 0 start at once.
            k2_2 scatter = t.e_2.b(state != burst && state != TrialGiftState.Reward ? 0.0F : 1.0F,
                    t.d_2.n(600, isBurst ? particle.delay : 0, null, 4), "trialGiftParticleScatter", composer, 3072, 20);
            // Alpha is 1 only in Burst. Fading in uses the short 180 value with the particle's
            // delay, and fading out uses 400 with no delay.
            float targetAlpha = isBurst ? 1.0F : 0.0F;
            k2_2 alpha = t.e_2.b(targetAlpha, t.d_2.n(isBurst ? 180 : 400, isBurst ? particle.delay : 0, null, 4),
                    "trialGiftParticleAlpha", composer, 3072, 20);
            int ordinal = state.ordinal();
            // The target follows the state's ordinal: ordinal 2 gives 1.0, ordinal 3 gives 0.4,
            // and every other ordinal gives 0.0. The duration is 600 in Burst and 400 otherwise.
            float targetScale = ordinal != 2 ? ordinal != 3 ? 0.0F : 0.4F : 1.0F;
            k2_2 scale = t.e_2.b(targetScale, t.d_2.n(isBurst ? 600 : 400, 0, null, 6), "trialGiftParticleScale", composer,
                    3072, 20);

            h1.s_2 sized = androidx.compose.foundation.layout.d_2.i(h1.p_2.f, particle.size);

            // (dirty & 0xe) == 4 is true when the particle check took its higher flag. The cached
            // layer lambda is rebuilt when that holds, when any animated value's check returns
            // true, or when the slot still holds the sentinel v0.l_2.a.
            boolean invalid = (dirty & 0xe) == 4 | composer.f(scatter) | composer.f(scale) | composer.f(alpha);
            Object layerBlock = composer.N();
            if (invalid || layerBlock == v0.l_2.a) {
                ParticleLayerLambda block = new ParticleLayerLambda(particle, scatter, scale, alpha, 0);
                composer.k0(block);
                layerBlock = block;
            }
            // The layer block is attached to the sized modifier before the colour and the corner-2
            // shape, so the animated values apply to the whole coloured shape.
            z.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.ui.graphics.a_2.a(sized, (oa.l_2) layerBlock),
                    particle.color, f0.e_2.a(2)), composer, 0);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new a7.q0_2(changed, 5, particle, state);
        }
    }

    /**
     * Top-level VPN screen. It gathers environment values and view-model flows, and it keeps every
     * mutable UI holder itself. It wires effects and two permission launchers around those
     * holders, shows at most one switch sheet, one alert and one trial dialog, and passes
     * everything to VpnScreenContent inside n2_2.a.
     */
    public static final void VpnScreen(q6.c_2 viewModel, i7.a_2 layoutInfo, boolean enabled, oa.a_2 onOpenServers,
            oa.a_2 onOpenSettings, oa.a_2 onOpenProfile, oa.a_2 onOpenUpgrade, oa.a_2 onOpenHelp,
            PendingAction pendingAction, oa.a_2 onPendingActionHandled, v0.q_2 composer, int changed) {
        composer.b0(1478715158);
        // Ten parameters each add one flag pair, from 4/2 for viewModel up to 67108864/33554432
        // for pendingAction. A null pendingAction is checked as -1, so null never shares a value
        // with a real action's ordinal.
        int dirty = changed | (composer.h(viewModel) ? 4 : 2) | (composer.f(layoutInfo) ? 32 : 16)
                | (composer.g(enabled) ? 256 : 128) | (composer.h(onOpenServers) ? 2048 : 1024)
                | (composer.h(onOpenSettings) ? 16384 : 8192) | (composer.h(onOpenProfile) ? 131072 : 65536)
                | (composer.h(onOpenUpgrade) ? 1048576 : 524288) | (composer.h(onOpenHelp) ? 8388608 : 4194304)
                | (composer.d(pendingAction == null ? -1 : pendingAction.ordinal()) ? 67108864 : 33554432);
        // Worked case: when every check took its lower value and bit 0 of changed is clear, the
        // masked dirty is 0x12492492, which is 306783378. Only then is the second argument false.
        if (composer.Q(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Configuration configuration = (Configuration) composer.j(AndroidCompositionLocals_androidKt.a);
            d3.c_2 density = (d3.c_2) composer.j(l1_2.h);
            w1.a_2 hapticFeedback = (w1.a_2) composer.j(l1_2.l);
            // activity stays null when the composition's context is not an Activity.
            // requestVpnPermission then reports an error instead of launching the system prompt.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            Object scopeSlot = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            // Each remembered value here follows one pattern: read composer.N(), and only when it
            // returns the sentinel v0.l_2.a, build the value and pass it to composer.k0. These
            // blocks are matched by their position in the call sequence, so inserting, removing or
            // reordering one shifts every later read.
            if (scopeSlot == empty) {
                scopeSlot = v0.x_2.o(composer);
                composer.k0(scopeSlot);
            }
            za.z_2 scope = (za.z_2) scopeSlot;
            Object[] tabInputs = new Object[0];
            Object saveSlot = composer.N();
            if (saveSlot == empty) {
                saveSlot = new a7.o0(22);
                composer.k0(saveSlot);
            }
            oa.p_2 saveTab = (oa.p_2) saveSlot;
            Object restoreSlot = composer.N();
            if (restoreSlot == empty) {
                restoreSlot = new a7.d_2(25);
                composer.k0(restoreSlot);
            }
            oa.l_2 restoreTab = (oa.l_2) restoreSlot;
            a2.j_2 tabSaver = new a2.j_2(7, saveTab, restoreTab);
            Object tabInitSlot = composer.N();
            if (tabInitSlot == empty) {
                tabInitSlot = new a5.h_2(20);
                composer.k0(tabInitSlot);
            }
            // selectedTab comes from e1.j_2.d with no inputs, the saver built from saveTab and
            // restoreTab, and an initializer. The content lambda and the pending-action effect
            // both read this same holder.
            v0.x0_2 selectedTab = e1.j_2.d(tabInputs, tabSaver, (oa.a_2) tabInitSlot, composer);
            // (dirty & 0xe000000) == 67108864 picks out the pendingAction flag, so the effect
            // object is rebuilt when the action changes or when selectedTab's own check returns
            // true.
            boolean pendingActionInvalid = (dirty & 0xe000000) == 67108864 | composer.f(selectedTab);
            Object pendingActionEffect = composer.N();
            if (pendingActionInvalid || pendingActionEffect == empty) {
                pendingActionEffect = new a7.u_2(pendingAction, onPendingActionHandled, selectedTab, null, 6);
                composer.k0(pendingActionEffect);
            }
            // The effect is keyed on pendingAction. It also gets onPendingActionHandled, so the
            // caller learns when an action has been consumed.
            v0.x_2.h(pendingAction, (oa.p_2) pendingActionEffect, composer);

            boolean expanded = layoutInfo.a();
            i7.b_2 rail = i7.b_2.NavigationRail;
            // This compares the chosen layout with NavigationRail, so useRail is simply equal to
            // expanded.
            boolean useRail = (expanded ? rail : i7.b_2.BottomBar) == rail;
            int screenWidthDp = configuration.screenWidthDp;
            float widthDp = screenWidthDp;
            // minSidePx multiplies the shorter screen side by density.c(). A 600 × 900 screen with
            // a factor of 2.0 gives min(1200, 1800) = 1200, which just meets the largeScreen
            // threshold.
            float minSidePx = Math.min(screenWidthDp * density.c(), configuration.screenHeightDp * density.c());
            boolean largeScreen = layoutInfo.a() && minSidePx >= 1200.0F;
            int widthClass = layoutInfo.b;
            Set sizeClasses = u0.a_2.g;
            // compact needs width class 0 and also a screen that is not large, so a large screen
            // is never treated as compact even when its class is 0.
            boolean compact = widthClass == 0 && !largeScreen;
            // Compact or non-expanded layouts always get 1.0. Otherwise the candidate starts at
            // 24% of the width: 1000 dp gives 240, which is passed with 220 and 340 to y1.c_2.r.
            // The result's f is divided by 180, compared by max with the minSidePx/1200 value
            // passed through y1.c_2.o with 1.0 and 1.75, and finally passed through y1.c_2.o with
            // 1.0 and 1.9.
            float contentScale = layoutInfo.a() && !compact
                    ? y1.c_2.o(Math.max(((d3.f_2) y1.c_2.r(new d3.f_2(widthDp * 0.24F), new d3.f_2(220), new d3.f_2(340))).f
                    / 180.0F, y1.c_2.o(minSidePx / 1200.0F, 1.0F, 1.75F)), 1.0F, 1.9F) : 1.0F;

            // Each flow is collected with a fallback, so the screen reads the empty list, Proxy or
            // m6.t_2.a until the flow emits a value.
            v0.x0_2 featureSet = v0.x_2.m(((p6.b0_2) viewModel.B.getValue()).b, ca.v_2.f, null, composer, 48, 2);
            c7.g_2 itemsFlow = ((p6.l0) viewModel.C.getValue()).b;
            ca.t_2 emptyList = ca.t_2.f;
            v0.x0_2 items = v0.x_2.m(itemsFlow, emptyList, null, composer, 48, 2);
            v0.x_2.m(viewModel.e().c, null, null, composer, 48, 2);
            v0.x0_2 selectedServerId = v0.x_2.m(viewModel.e().b, null, null, composer, 48, 2);
            v0.x0_2 connectionMode = v0.x_2.m(viewModel.c().g, ConnectionMode.Proxy, null, composer, 48, 2);
            v0.x0_2 vpnStatus = v0.x_2.m(viewModel.i().c, m6.t_2.a, null, composer, 48, 2);
            v0.x0_2 trialState = v0.x_2.n(((d7.e_2) viewModel.M.getValue()).f, composer, 0);
            Object[] savedInputs = new Object[0];
            Object savedInitSlot = composer.N();
            if (savedInitSlot == empty) {
                savedInitSlot = new a5.h_2(21);
                composer.k0(savedInitSlot);
            }
            // savedState is created through e1.j_2.c with no inputs, so its initializer runs only
            // when there is no earlier value to restore.
            v0.x0_2 savedState = (v0.x0_2) e1.j_2.c(savedInputs, (oa.a_2) savedInitSlot, composer);

            Object connectingSlot = composer.N();
            if (connectingSlot == empty) {
                connectingSlot = v0.x_2.v(Boolean.FALSE);
                composer.k0(connectingSlot);
            }
            // These flags start as FALSE or null. connecting, disconnecting and awaitingPermission
            // are shared with the status effect, the busy effect, both permission callbacks and
            // the helper methods, so every one of them writes the same holders.
            v0.x0_2 connecting = (v0.x0_2) connectingSlot;
            Object errorSlot = composer.N();
            if (errorSlot == empty) {
                errorSlot = v0.x_2.v(null);
                composer.k0(errorSlot);
            }
            v0.x0_2 errorMessage = (v0.x0_2) errorSlot;
            Object noticeSlot = composer.N();
            if (noticeSlot == empty) {
                noticeSlot = v0.x_2.v(null);
                composer.k0(noticeSlot);
            }
            v0.x0_2 noticeMessage = (v0.x0_2) noticeSlot;
            Object awaitingSlot = composer.N();
            if (awaitingSlot == empty) {
                awaitingSlot = v0.x_2.v(Boolean.FALSE);
                composer.k0(awaitingSlot);
            }
            v0.x0_2 awaitingPermission = (v0.x0_2) awaitingSlot;
            Object disconnectingSlot = composer.N();
            if (disconnectingSlot == empty) {
                disconnectingSlot = v0.x_2.v(Boolean.FALSE);
                composer.k0(disconnectingSlot);
            }
            v0.x0_2 disconnecting = (v0.x0_2) disconnectingSlot;

            // connectedStatus is non-null only while the status is an m6.p_2. Its fields supply
            // the server name and id, the mode and the start time used below.
            m6.v_2 status = (m6.v_2) vpnStatus.getValue();
            m6.p_2 connectedStatus = status instanceof m6.p_2 ? (m6.p_2) status : null;
            m6.v_2 currentStatus = (m6.v_2) vpnStatus.getValue();
            boolean isConnecting = (Boolean) connecting.getValue();
            boolean isDisconnecting = (Boolean) disconnecting.getValue();
            // busy is true while either local flag is set or the status is an m6.u_2 or m6.q_2.
            // active extends that with the m6.p_2 status, so any busy state also counts as active.
            boolean busy = isConnecting || isDisconnecting || currentStatus instanceof m6.u_2
                    || currentStatus instanceof m6.q_2;
            boolean active = vpnStatus.getValue() instanceof m6.p_2 || busy;
            boolean failed = vpnStatus.getValue() instanceof m6.r_2;
            // The identifier flow is collected with f7.b_2.e() as its fallback, and the collected
            // value is passed through f7.b_2.f before the trial dialog and the claim action use
            // it.
            String identifier = f7.b_2.f((String) v0.x_2.m(((p6.i0_2) viewModel.J.getValue()).b, f7.b_2.e(), null,
                    composer, 0, 2).getValue());
            ConnectionMode effectiveMode;
            // The mode reported by the connected status wins only while active and only when it is
            // non-null. Otherwise the user's selected mode from the flow is used.
            if (active && connectedStatus != null && connectedStatus.c != null) {
                effectiveMode = connectedStatus.c;
            } else {
                effectiveMode = (ConnectionMode) connectionMode.getValue();
            }

            Object serversSlot = composer.N();
            if (serversSlot == empty) {
                serversSlot = v0.x_2.v(emptyList);
                composer.k0(serversSlot);
            }
            v0.x0_2 servers = (v0.x0_2) serversSlot;
            Object loadingSlot = composer.N();
            if (loadingSlot == empty) {
                loadingSlot = v0.x_2.v(Boolean.TRUE);
                composer.k0(loadingSlot);
            }
            // serversLoading starts as TRUE, so the screen counts as loading from the first pass
            // until the load effect changes it.
            v0.x0_2 serversLoading = (v0.x0_2) loadingSlot;
            Object loadErrorSlot = composer.N();
            if (loadErrorSlot == empty) {
                loadErrorSlot = v0.x_2.v(null);
                composer.k0(loadErrorSlot);
            }
            v0.x0_2 serverLoadError = (v0.x0_2) loadErrorSlot;
            Object loadJobSlot = composer.N();
            if (loadJobSlot == empty) {
                loadJobSlot = v0.x_2.v(null);
                composer.k0(loadJobSlot);
            }
            v0.x0_2 serverLoadJob = (v0.x0_2) loadJobSlot;
            Object loadedSlot = composer.N();
            if (loadedSlot == empty) {
                loadedSlot = v0.x_2.v(Boolean.FALSE);
                composer.k0(loadedSlot);
            }
            v0.x0_2 serversLoaded = (v0.x0_2) loadedSlot;

            // Prefer the connected server's id, else look it up by the connected server's name
            String connectedServerId = connectedStatus != null ? connectedStatus.b : null;
            // The name lookup runs only when the status has no id but does have a name.
            if (connectedServerId == null && connectedStatus != null && connectedStatus.a != null) {
                String connectedName = connectedStatus.a;
                Iterator iterator = ((List) servers.getValue()).iterator();
                Object match;
                // Linear search over the current list: it stops at the first server whose name
                // pa.k.a accepts against connectedName, so with duplicate names the earliest
                // server wins. An empty list or no match leaves match null, and the id stays null.
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (!pa.k.a(((VpnServer) match).getName(), connectedName));
                VpnServer server = (VpnServer) match;
                connectedServerId = server != null ? server.getId() : null;
            }
            String displayServerId;
            // The connected id is shown only while active. Once idle, the selected server id from
            // the view model is shown even if a stale connected id was found.
            if (active && connectedServerId != null) {
                displayServerId = connectedServerId;
            } else {
                displayServerId = (String) selectedServerId.getValue();
            }

            Object switchTargetSlot = composer.N();
            if (switchTargetSlot == empty) {
                switchTargetSlot = v0.x_2.v(null);
                composer.k0(switchTargetSlot);
            }
            v0.x0_2 switchTargetServer = (v0.x0_2) switchTargetSlot;
            Object switchMessageSlot = composer.N();
            if (switchMessageSlot == empty) {
                switchMessageSlot = v0.x_2.v(null);
                composer.k0(switchMessageSlot);
            }
            v0.x0_2 switchMessage = (v0.x0_2) switchMessageSlot;
            Object elapsedSlot = composer.N();
            if (elapsedSlot == empty) {
                // elapsedTime starts as "00:00:00", and only the timer effect below writes to it.
                elapsedSlot = v0.x_2.v("00:00:00");
                composer.k0(elapsedSlot);
            }
            v0.x0_2 elapsedTime = (v0.x0_2) elapsedSlot;
            // connectedSince is null whenever there is no m6.p_2 status, so the timer effect is
            // keyed on null while disconnected and gets a new key each time a connection reports a
            // new start time.
            Long connectedSince = connectedStatus != null ? connectedStatus.d : null;
            boolean sinceInvalid = composer.f(connectedSince);
            Object timerEffect = composer.N();
            if (sinceInvalid || timerEffect == empty) {
                timerEffect = new androidx.lifecycle.m0(connectedSince, elapsedTime, null, 7);
                composer.k0(timerEffect);
            }
            v0.x_2.h(connectedSince, (oa.p_2) timerEffect, composer);

            // The loader is rebuilt only when the scope, view model or context checks return true.
            // Its key is the constant ba.n_2.a, so the key itself never changes between passes.
            boolean loadInvalid = composer.h(scope) | composer.h(viewModel) | composer.h(context);
            Object loadEffect = composer.N();
            if (loadInvalid || loadEffect == empty) {
                LoadServersEffect effect = new LoadServersEffect(scope, serverLoadJob, viewModel, context, serversLoading,
                        serverLoadError, serversLoaded, servers, null);
                composer.k0(effect);
                loadEffect = effect;
            }
            ba.n_2 unit = ba.n_2.a;
            v0.x_2.h(unit, (oa.p_2) loadEffect, composer);

            Object pendingServerSlot = composer.N();
            if (pendingServerSlot == empty) {
                pendingServerSlot = v0.x_2.v(null);
                composer.k0(pendingServerSlot);
            }
            v0.x0_2 pendingServerId = (v0.x0_2) pendingServerSlot;
            Object pendingModeSlot = composer.N();
            if (pendingModeSlot == empty) {
                pendingModeSlot = v0.x_2.v(null);
                composer.k0(pendingModeSlot);
            }
            v0.x0_2 pendingMode = (v0.x0_2) pendingModeSlot;
            Object connectJobSlot = composer.N();
            if (connectJobSlot == empty) {
                connectJobSlot = v0.x_2.v(null);
                composer.k0(connectJobSlot);
            }
            v0.x0_2 connectJob = (v0.x0_2) connectJobSlot;
            Object alertSlot = composer.N();
            if (alertSlot == empty) {
                alertSlot = v0.x_2.v(null);
                composer.k0(alertSlot);
            }
            v0.x0_2 alertDialog = (v0.x0_2) alertSlot;
            Object trialDialogSlot = composer.N();
            if (trialDialogSlot == empty) {
                trialDialogSlot = v0.x_2.v(null);
                composer.k0(trialDialogSlot);
            }
            v0.x0_2 trialDialog = (v0.x0_2) trialDialogSlot;

            boolean awaitingPermissionValue = (Boolean) awaitingPermission.getValue();
            m6.v_2 statusKey = (m6.v_2) vpnStatus.getValue();
            // The status effect is keyed on the current status value, and its object is rebuilt
            // when vpnStatus or context checks return true. It writes connecting, disconnecting,
            // awaitingPermission and connectJob.
            boolean statusInvalid = composer.f(vpnStatus) | composer.h(context);
            Object statusEffect = composer.N();
            if (statusInvalid || statusEffect == empty) {
                statusEffect = new g7.f0_2(context, vpnStatus, connecting, disconnecting, awaitingPermission, connectJob,
                        null, 1);
                composer.k0(statusEffect);
            }
            v0.x_2.h(statusKey, (oa.p_2) statusEffect, composer);

            // The trial effect, like the loader, is keyed on the constant unit and writes
            // trialDialog, which decides which trial UI is shown further down.
            boolean trialInvalid = composer.h(viewModel) | composer.h(context);
            Object trialEffect = composer.N();
            if (trialInvalid || trialEffect == empty) {
                androidx.lifecycle.m0 effect = new androidx.lifecycle.m0(viewModel, context, trialDialog, null, 8);
                composer.k0(effect);
                trialEffect = effect;
            }
            v0.x_2.h(unit, (oa.p_2) trialEffect, composer);

            Boolean busyKey = busy;
            // Keyed on busy, so the effect runs on each change between busy and idle. It gets the
            // messages, the pending server and mode, and both flags.
            boolean busyInvalid = composer.g(busy) | composer.h(viewModel);
            Object busyEffect = composer.N();
            if (busyInvalid || busyEffect == empty) {
                BusyStateEffect effect = new BusyStateEffect(busy, viewModel, errorMessage, noticeMessage, pendingServerId,
                        pendingMode, connecting, disconnecting, null);
                composer.k0(effect);
                busyEffect = effect;
            }
            v0.x_2.h(busyKey, (oa.p_2) busyEffect, composer);

            // The VPN launcher must be created before the notification launcher, because the
            // notification callback captures vpnPermissionLauncher so it can go on to the VPN
            // step.
            h.a_2 vpnContract = new h.a_2(3);
            boolean vpnInvalid = composer.f(connectionMode) | composer.h(scope) | composer.h(viewModel) | composer.h(context);
            Object vpnCallback = composer.N();
            if (vpnInvalid || vpnCallback == empty) {
                vpnCallback = new VpnPermissionCallback(pendingServerId, pendingMode, connectionMode, scope, connectJob,
                        awaitingPermission, alertDialog, errorMessage, viewModel, context, connecting, trialDialog,
                        disconnecting);
                composer.k0(vpnCallback);
            }
            // The callback and the launcher share pendingServerId and pendingMode with
            // requestVpnPermission, which fills them before launching.
            d.l_2 vpnPermissionLauncher = rb.m_2.B(vpnContract, (oa.l_2) vpnCallback, composer);

            h.a_2 notificationContract = new h.a_2(2);
            // The notification callback is rebuilt when the VPN launcher's check returns true,
            // along with mode, context, activity, scope and view model, so it never holds an older
            // VPN launcher.
            boolean notificationInvalid = composer.f(connectionMode) | composer.h(context) | composer.h(activity)
                    | composer.h(vpnPermissionLauncher) | composer.h(scope) | composer.h(viewModel);
            Object notificationCallback = composer.N();
            if (notificationInvalid || notificationCallback == empty) {
                NotificationPermissionCallback callback = new NotificationPermissionCallback(pendingMode, connectionMode,
                        context, activity, vpnPermissionLauncher, pendingServerId, connecting, connectJob, scope,
                        awaitingPermission, alertDialog, errorMessage, viewModel, trialDialog);
                composer.k0(callback);
                notificationCallback = callback;
            }
            d.l_2 notificationPermissionLauncher = rb.m_2.B(notificationContract, (oa.l_2) notificationCallback, composer);

            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // The background colour is field n of the value read from q0.g0_2.a, and it is applied
            // to the full-size modifier that n2_2.a also receives below.
            h1.s_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, ((q0.e0_2) composer.j(q0.g0_2.a)).n,
                    o1.h0_2.a_3);
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.f, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(background, composer);
            g2.j_2.b.getClass();
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setCompositeKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositeKeyHash)) {
                s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);

            // The switch sheet appears only when both the target server and the message are
            // non-null and xa.g_2.K rejects each of them. Either branch opens a group with its own
            // key through Z and closes it with p(false).
            String switchTarget = (String) switchTargetServer.getValue();
            String switchText;
            if (switchTarget != null && !xa.g_2.K(switchTarget)
                    && (switchText = (String) switchMessage.getValue()) != null && !xa.g_2.K(switchText)) {
                composer.Z(-638380668);
                String sheetMessage = (String) switchMessage.getValue();
                // The message is read from the holder a second time, so the null fallback to ""
                // keeps MessageSheet from ever receiving null.
                if (sheetMessage == null) {
                    sheetMessage = "";
                }
                // The confirm action captures active and effectiveMode, so it is rebuilt whenever
                // either one changes, as well as when the launchers, scope, view model, context,
                // activity or connectionMode checks return true.
                boolean confirmInvalid = composer.d(effectiveMode.ordinal()) | composer.h(scope) | composer.h(viewModel)
                        | composer.g(active) | composer.h(context) | composer.h(notificationPermissionLauncher)
                        | composer.f(connectionMode) | composer.h(activity) | composer.h(vpnPermissionLauncher);
                Object confirmAction = composer.N();
                if (confirmInvalid || confirmAction == empty) {
                    ConfirmServerSwitchAction action = new ConfirmServerSwitchAction(effectiveMode, switchTargetServer,
                            switchMessage, scope, connectJob, alertDialog, noticeMessage, viewModel, active, context,
                            disconnecting, pendingServerId, notificationPermissionLauncher, pendingMode, activity,
                            vpnPermissionLauncher, connectionMode, connecting, awaitingPermission, errorMessage,
                            trialDialog);
                    composer.k0(action);
                    confirmAction = action;
                }
                oa.a_2 onConfirmSwitch = (oa.a_2) confirmAction;
                Object dismissSwitch = composer.N();
                if (dismissSwitch == empty) {
                    dismissSwitch = new m7.h0_2(switchTargetServer, switchMessage, 3);
                    composer.k0(dismissSwitch);
                }
                // Dismissal is remembered once and only clears the target and message holders
                // through m7.h0_2, which hides the sheet on the next pass.
                MessageSheet(sheetMessage, onConfirmSwitch, (oa.a_2) dismissSwitch, composer, 384);
                composer.p(false);
            } else {
                composer.Z(-637456186);
                composer.p(false);
            }

            // The alert is shown while alertDialog holds a value, and dismissing it goes through
            // g7.y_2 with tag 12 on the same holder.
            if ((n6.z_2) alertDialog.getValue() == null) {
                composer.Z(-637377075);
                composer.p(false);
            } else {
                composer.Z(-637377074);
                Object dismissAlert = composer.N();
                if (dismissAlert == empty) {
                    dismissAlert = new g7.y_2(alertDialog, 12);
                    composer.k0(dismissAlert);
                }
                g2_2.a((oa.a_2) dismissAlert, d1.e_2.e(1897994618, new DialogContentLambda(alertDialog, 0), composer),
                        null, null, VpnScreenSingletons.alertDialogIcon, VpnScreenSingletons.alertDialogTitle, null, 0L,
                        0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
                composer.p(false);
            }

            TrialDialog trialDialogValue = (TrialDialog) trialDialog.getValue();
            if (trialDialogValue == null) {
                composer.Z(-635786372);
                composer.p(false);
            } else {
                composer.Z(-635786371);
                int ordinal = trialDialogValue.ordinal();
                // Ordinal 0 shows the gift animation, ordinal 1 shows the dialog built from
                // TrialDialogContent, and any other ordinal calls cb.j0_2.r() and returns at once,
                // so the code after it, including the restart registration, does not run.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composer.Z(2054393608);
                        composer.p(false);
                        cb.j0_2.r();
                        return;
                    }
                    composer.Z(2054405649);
                    Object dismissTrial = composer.N();
                    if (dismissTrial == empty) {
                        dismissTrial = new g7.y_2(trialDialog, 11);
                        composer.k0(dismissTrial);
                    }
                    g2_2.a((oa.a_2) dismissTrial,
                            d1.e_2.e(1873877254, new TrialDialogContent(scope, viewModel, identifier, context, trialDialog),
                            composer), null,
                            d1.e_2.e(721379524, new DialogContentLambda(trialDialog, 1), composer),
                            VpnScreenSingletons.trialDialogIcon, VpnScreenSingletons.trialDialogTitle, null, 0L, 0L, 0L,
                            0L, 0.0F, null, composer, 1772598, 16276);
                    composer.p(false);
                } else {
                    composer.Z(2054393013);
                    Object dismissGift = composer.N();
                    if (dismissGift == empty) {
                        dismissGift = new g7.y_2(trialDialog, 10);
                        composer.k0(dismissGift);
                    }
                    oa.a_2 onDismissGift = (oa.a_2) dismissGift;
                    boolean claimInvalid = composer.h(scope) | composer.h(viewModel) | composer.f(identifier)
                            | composer.h(context);
                    Object claimAction = composer.N();
                    if (claimInvalid || claimAction == empty) {
                        // The claim action is built with trialDialog, scope, context, identifier
                        // and view model, and it is rebuilt when any of the last four checks
                        // return true.
                        ClaimTrialAction action = new ClaimTrialAction(trialDialog, scope, context, identifier, viewModel, 0);
                        composer.k0(action);
                        claimAction = action;
                    }
                    // TrialGiftAnimation receives onDismissGift as its first argument and the
                    // claim action as its second.
                    TrialGiftAnimation(onDismissGift, (oa.a_2) claimAction, composer, 6);
                    composer.p(false);
                }
                composer.p(false);
            }

            long transparent = o1.r_2.f;
            // n2_2.a gets a transparent container colour and the top bar lambda from useRail and
            // selectedTab. The body lambda receives nearly every holder and callback created
            // above, so changes made in the content reach the same state the effects and helpers
            // use.
            n2_2.a(fillMaxSize, null, d1.e_2.e(-346226847, new j7.c_2(1, selectedTab, useRail), composer), null, null, 0,
                    transparent, 0L, null,
                    d1.e_2.e(959322155,
                    new VpnScreenContent(useRail, selectedTab, contentScale, viewModel, layoutInfo, displayServerId, scope,
                    connectedServerId, selectedServerId, active, compact, savedState, failed, busy, effectiveMode,
                    hapticFeedback, enabled, onOpenServers, connectedStatus, context, notificationPermissionLauncher,
                    connectionMode, activity, vpnPermissionLauncher, awaitingPermissionValue, onOpenUpgrade, vpnStatus,
                    connectJob, pendingServerId, pendingMode, connecting, disconnecting, errorMessage, noticeMessage,
                    awaitingPermission, alertDialog, trialDialog, elapsedTime, trialState, servers, serversLoading,
                    serverLoadError, serversLoaded, featureSet, items, switchTargetServer, switchMessage, serverLoadJob,
                    onOpenHelp, onOpenSettings, onOpenProfile), composer), composer, 806879622);
            composer.p(true);
        } else {
            composer.T();
        }
        // The rebuild object captures all ten arguments and the original changed value.
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new VpnScreenRestart(viewModel, layoutInfo, enabled, onOpenServers, onOpenSettings,
                    onOpenProfile, onOpenUpgrade, onOpenHelp, pendingAction, onPendingActionHandled, changed);
        }
    }

    /**
     * Moves a pending connection forward: it does nothing without a pending server id, launches
     * the system VPN consent prompt when one is needed, and otherwise starts the connection
     * directly.
     */
    public static final void requestVpnPermission(Context context, Activity activity, d.l_2 vpnPermissionLauncher,
            v0.x0_2 pendingServerId, v0.x0_2 pendingMode, v0.x0_2 permissionPending, v0.x0_2 errorMessage,
            za.z_2 scope, v0.x0_2 busyFlag, v0.x0_2 notice, v0.x0_2 connectJob, q6.c_2 viewModel,
            v0.x0_2 resultState, ConnectionMode mode) {
        String serverId = (String) pendingServerId.getValue();
        // pendingServerId is the precondition: with no stored server there is nothing to connect,
        // so no holder is touched.
        if (serverId == null) {
            return;
        }
        // VpnService.prepare returns an Intent when the user still has to grant VPN consent, and
        // null when consent has already been given.
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            // With an activity, only the mode is stored before launching. pendingServerId stays
            // set, so the launcher's callback can find the server once the user answers.
            if (activity != null) {
                pendingMode.setValue(mode);
                vpnPermissionLauncher.F(intent, null);
                return;
            }
            // Without an activity the prompt cannot be launched, so all pending state is cleared
            // and a localized error explains why.
            pendingServerId.setValue(null);
            pendingMode.setValue(null);
            permissionPending.setValue(Boolean.FALSE);
            errorMessage.setValue(context.getString(R.string.vpn_permission_unavailable));
            return;
        }
        // Consent is already in place: the pending values are cleared first, and the server id
        // read at the start is passed straight to startConnection.
        pendingServerId.setValue(null);
        pendingMode.setValue(null);
        startConnection(scope, errorMessage, busyFlag, notice, connectJob, viewModel, context, permissionPending,
                resultState, serverId, mode);
    }

    /**
     * Boxes the boolean into the holder, so callers can set any flag holder without building a
     * Boolean themselves.
     */
    public static final void setFlag(v0.x0_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * Returns true at most until requestNotificationPermission has run once, because that method
     * sets the stored flag. Below SDK 33 it is always false, and it is also false when k3.c_2.a
     * returns 0 for the notification permission.
     */
    public static final boolean shouldRequestNotificationPermission(Context context) {
        if (context.getSharedPreferences("notification_permission", 0).getBoolean("post_notifications_requested", false)) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 33 && k3.c_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0;
    }

    /**
     * Marks the permission as requested, stores the mode for the callback, and then launches the
     * notification permission request.
     */
    public static final void requestNotificationPermission(Context context, d.l_2 permissionLauncher,
            v0.x0_2 pendingMode, ConnectionMode mode) {
        // The flag is written before the launch, so shouldRequestNotificationPermission returns
        // false from then on whatever the user answers. apply() writes it asynchronously.
        context.getSharedPreferences("notification_permission", 0).edit()
                .putBoolean("post_notifications_requested", true).apply();
        pendingMode.setValue(mode);
        permissionLauncher.F("android.permission.POST_NOTIFICATIONS", null);
    }

    /**
     * Starts a new connection coroutine: it resets the messages and the busy flag, calls d(null)
     * on any earlier connect job, and stores the new job in connectJob.
     */
    public static final void startConnection(za.z_2 scope, v0.x0_2 errorMessage, v0.x0_2 busyFlag, v0.x0_2 notice,
            v0.x0_2 connectJob, q6.c_2 viewModel, Context context, v0.x0_2 permissionPending, v0.x0_2 resultState,
            String serverId, ConnectionMode mode) {
        errorMessage.setValue(null);
        busyFlag.setValue(Boolean.FALSE);
        notice.setValue(null);
        // There is at most one connect job at a time: the previous one gets d(null) before its
        // slot is overwritten.
        za.a1_2 previousJob = (za.a1_2) connectJob.getValue();
        if (previousJob != null) {
            previousJob.d(null);
        }
        // The coroutine receives connectJob and scope as well, so it can update or clear the job
        // holder and the messages when it finishes.
        connectJob.setValue(za.b0_2.u(scope, null, new ConnectCoroutine(viewModel, serverId, mode, context,
                permissionPending, busyFlag, scope, resultState, errorMessage, notice, connectJob, null), 3));
    }

    /**
     * Resets every connect-related holder and then starts the disconnect coroutine.
     */
    public static final void disconnect(za.z_2 scope, v0.x0_2 errorMessage, v0.x0_2 notice, v0.x0_2 pendingServerId,
            v0.x0_2 connecting, v0.x0_2 busyFlag, v0.x0_2 connectJob, v0.x0_2 statusJob, q6.c_2 viewModel) {
        errorMessage.setValue(null);
        notice.setValue(null);
        pendingServerId.setValue(null);
        Boolean cleared = Boolean.FALSE;
        connecting.setValue(cleared);
        busyFlag.setValue(cleared);
        // Both stored jobs get d(null) and their holders are set to null, so a late connect or
        // status job finds its holder already cleared.
        za.a1_2 job = (za.a1_2) connectJob.getValue();
        if (job != null) {
            job.d(null);
        }
        connectJob.setValue(null);
        za.a1_2 otherJob = (za.a1_2) statusJob.getValue();
        if (otherJob != null) {
            otherJob.d(null);
        }
        statusJob.setValue(null);
        // The disconnect coroutine's job is not stored anywhere, so startConnection and disconnect
        // do not call d(null) on it.
        za.b0_2.u(scope, null, new DisconnectCoroutine(viewModel, null, 2), 3);
    }

    /**
     * Draws one tappable mode label whose text size and colour follow scale and selected.
     */
    public static final void ModeTab(String label, boolean selected, oa.a_2 onClick, h1.s_2 modifier, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(-780879527);
        int dirty = changed | (composer.f(label) ? 4 : 2) | (composer.g(selected) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128) | (composer.f(modifier) ? 2048 : 1024)
                | (composer.c(scale) ? 16384 : 8192);
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The modifier is filled with d_2.c, passed through x6.a_2.q with r7.a_2.a, given a
            // transparent background, and then made clickable with onClick, so the whole tab area
            // responds to taps.
            h1.s_2 tabModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(x6.a_2.q(modifier.d(androidx.compose.foundation.layout.d_2.c),
                    r7.a_2.a), o1.r_2.f, o1.h0_2.a_3), false, null, onClick, 7);
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.j, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materialized = h1.a_2.c(tabModifier, composer);
            g2.j_2.b.getClass();
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(measurePolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setCompositeKeyHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), compositeKeyHash)) {
                s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            v0.x_2.A(materialized, g2.i_2.c, composer);
            // Font size and line height both scale: at scale 1.5 they become 21 (14 × 1.5) and 27
            // (18 × 1.5), so their ratio stays the same.
            r2.p0_2 textStyle = r2.p0_2.a(((i3_2) composer.j(j3_2.a)).m, 0L, rb.m_2.y(14.0F * scale, 4294967296L), null,
                    null, 0L, rb.m_2.y(18.0F * scale, 4294967296L), null, 16646141);
            v2.j_2 fontWeight = v2.j_2.j;
            // The colour is colorDark when selected and colorMuted otherwise. dirty & 0xe passes
            // the label's own flag to the text call.
            f3_2.b(label, null, selected ? colorDark : colorMuted, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, dirty & 0xe | 0x30000, 0, 65498);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ModeTabLambda(label, selected, onClick, modifier, scale, changed, 0);
        }
    }

    /**
     * Shows message in the sheet from j6.a_2.d, with onDismiss as its dismiss handler and a
     * content lambda holding the message and both callbacks.
     */
    public static final void MessageSheet(
            String message, oa.a_2 onConfirm, oa.a_2 onDismiss, v0.q_2 composer, int changed) {
        composer.b0(576646333);
        int dirty = (composer.f(message) ? 4 : 2) | changed | (composer.h(onConfirm) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            j6.a_2.d(onDismiss, null,
                    d1.e_2.e(-565604716, new MessageSheetLambda(message, onConfirm, onDismiss, 1, (byte) 0), composer),
                    composer, 390, 2);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new MessageSheetLambda(message, onConfirm, onDismiss, changed);
        }
    }

    /**
     * Runs the gift reveal: one state holder steps through the TrialGiftState values, and every
     * animated value below picks its target from the current state. Three looping phases add idle
     * motion on top.
     */
    public static final void TrialGiftAnimation(
            oa.a_2 onClaim, oa.a_2 onReplay, v0.q_2 composer, int changed) {
        composer.b0(-1601567979);
        int dirty = changed | (composer.h(onReplay) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            Object stateSlot = composer.N();
            TrialGiftState idle = TrialGiftState.Idle;
            v0.t0_2 empty = v0.l_2.a;
            // The state starts as Idle, and the particles list is created once and kept, so the
            // burst layout stays the same across passes until the slot is recreated.
            if (stateSlot == empty) {
                stateSlot = v0.x_2.v(idle);
                composer.k0(stateSlot);
            }
            v0.x0_2 animationState = (v0.x0_2) stateSlot;
            Object particlesSlot = composer.N();
            if (particlesSlot == empty) {
                particlesSlot = v0.x_2.v(createParticles());
                composer.k0(particlesSlot);
            }
            v0.x0_2 particles = (v0.x0_2) particlesSlot;
            // The three looping phases share one pulse and use periods of 2400, 2200 and 1800, so
            // bounce, glow and prompt drift out of step with each other.
            t.f0_2 pulse = t.d_2.l("trialGiftPulse", composer, 0);
            r2.i0_2 easing = t.x_2.c;
            t.d0_2 bouncePhase = t.d_2.d(pulse, 1.0F, t.d_2.k(t.d_2.n(2400, 0, easing, 2)), "trialGiftBounce", composer,
                    29112, 0);
            t.d0_2 glowPhase = t.d_2.d(pulse, 1.0F, t.d_2.k(t.d_2.n(2200, 0, easing, 2)), "trialGiftGlow", composer,
                    29112, 0);
            t.d0_2 promptPhase = t.d_2.d(pulse, 1.0F, t.d_2.k(t.d_2.n(1800, 0, easing, 2)), "trialGiftPrompt", composer,
                    29112, 0);
            // Ordinal 0 gives 1.0, ordinal 1 gives 1.2, and ordinals 2 and 3 give 0.15. Any other
            // ordinal calls cb.j0_2.r() and returns before anything else is emitted.
            int ordinal = ((TrialGiftState) animationState.getValue()).ordinal();
            float targetScale;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2 && ordinal != 3) {
                        cb.j0_2.r();
                        return;
                    }
                    targetScale = 0.15F;
                } else {
                    targetScale = 1.2F;
                }
            } else {
                targetScale = 1.0F;
            }
            TrialGiftState currentState = (TrialGiftState) animationState.getValue();
            TrialGiftState anticipate = TrialGiftState.Anticipate;
            // The scale change runs faster in Anticipate (170) than in other states (320).
            k2_2 scale = t.e_2.b(targetScale, t.d_2.n(currentState == anticipate ? 170 : 320, 0, null, 6),
                    "trialGiftScale", composer, 3072, 20);
            TrialGiftState alphaState = (TrialGiftState) animationState.getValue();
            float promptAlpha = 0.0F;
            // Alpha stays at 1 only in Idle and Anticipate. It drops to 0 in every later state.
            k2_2 alpha = t.e_2.b(alphaState != idle && (TrialGiftState) animationState.getValue() != anticipate ? 0.0F
                    : 1.0F, t.d_2.n(320, 0, null, 6), "trialGiftAlpha", composer, 3120, 20);
            k2_2 rotation = t.e_2.b((TrialGiftState) animationState.getValue() == anticipate ? -4.0F : 0.0F,
                    t.d_2.n(170, 0, null, 6), "trialGiftRotation", composer, 3120, 20);
            TrialGiftState flashState = (TrialGiftState) animationState.getValue();
            TrialGiftState burst = TrialGiftState.Burst;
            // The flash grows to 3.2 with alpha 0.82 only in Burst, and both go back to 0 in every
            // other state.
            float flashTarget = flashState == burst ? 3.2F : 0.0F;
            k2_2 flashScale = t.e_2.b(flashTarget, t.d_2.n(550, 0, null, 6), "trialGiftFlashScale", composer, 3120, 20);
            k2_2 flashAlpha = t.e_2.b((TrialGiftState) animationState.getValue() == burst ? 0.82F : 0.0F,
                    t.d_2.n(550, 0, null, 6), "trialGiftFlashAlpha", composer, 3120, 20);
            TrialGiftState revealState = (TrialGiftState) animationState.getValue();
            TrialGiftState reward = TrialGiftState.Reward;
            // The reveal rests at scale 0.6 with alpha 0 and moves to scale 1.0 with alpha 1 only
            // in Reward.
            k2_2 revealScale = t.e_2.b(revealState == reward ? 1.0F : 0.6F, t.d_2.n(450, 0, null, 6),
                    "trialGiftRevealScale", composer, 3120, 20);
            k2_2 revealAlpha = t.e_2.b((TrialGiftState) animationState.getValue() == reward ? 1.0F : 0.0F,
                    t.d_2.n(350, 0, null, 6), "trialGiftRevealAlpha", composer, 3120, 20);
            float bounceOffset;
            if ((TrialGiftState) animationState.getValue() == idle) {
                // The bounce goes only upward: at phase 0.25, sin(2π·0.25) = 1, so the offset is
                // -9, and at phase 0.5 it is back to 0.
                bounceOffset = -Math.abs((float) Math.sin((float) (((Number) bouncePhase.i.getValue()).floatValue() * 2.0F
                        * 3.141592653589793))) * 9.0F;
            } else {
                bounceOffset = 0.0F;
            }
            // The tilt lies between -6 and 2: phase 0.25 gives 1 × 4 - 2 = 2 and phase 0.75 gives
            // -6. It is 0 in every state other than Idle.
            float tilt = (TrialGiftState) animationState.getValue() == idle
                    ? (float) Math.sin((float) (((Number) bouncePhase.i.getValue()).floatValue() * 2.0F * 3.141592653589793))
                    * 4.0F + -2.0F : 0.0F;
            // Negative halves of the sine are set to 0, so the glow rests for half of each period
            // instead of dimming below its base.
            float glow = (float) Math.sin((float) (((Number) glowPhase.i.getValue()).floatValue() * 2.0F
                    * 3.141592653589793));
            if (glow < 0.0F) {
                glow = 0.0F;
            }
            // With glow between 0 and 1, the scale ranges from 1.0 to 1.08 and the alpha from 0.55
            // to 0.9.
            float glowScale = 0.08F * glow + 1.0F;
            float glowAlpha = glow * 0.35F + 0.55F;
            // promptAlpha stays 0 outside Idle. In Idle a negative sine counts as 0, so a sine of
            // -0.5 gives 0.55 and a sine of 1 gives 1.0.
            if ((TrialGiftState) animationState.getValue() == idle) {
                float prompt = (float) Math.sin((float) (((Number) promptPhase.i.getValue()).floatValue() * 2.0F
                        * 3.141592653589793));
                if (!(prompt < 0.0F)) {
                    promptAlpha = prompt;
                }
                promptAlpha = promptAlpha * 0.45F + 0.55F;
            }

            TrialGiftState stateKey = (TrialGiftState) animationState.getValue();
            Object sequenceEffect = composer.N();
            // The sequence effect is keyed on the state but built only once, around animationState
            // itself, so it always works with the same holder.
            if (sequenceEffect == empty) {
                sequenceEffect = new a2.p0_2(animationState, null, 8);
                composer.k0(sequenceEffect);
            }
            v0.x_2.h(stateKey, (oa.p_2) sequenceEffect, composer);

            // onClaim goes to j6.a_2.d as its first argument and into the content, while onReplay
            // is passed only to the content, together with every animated value.
            j6.a_2.d(onClaim, new h3.v_2(3),
                    d1.e_2.e(587576748,
                    new TrialGiftContent(revealScale, revealAlpha, animationState, glowScale, glowAlpha, flashScale,
                    flashAlpha, bounceOffset, scale, rotation, tilt, alpha, promptAlpha, particles, onReplay, onClaim, 1),
                    composer),
                    composer, 438, 0);
        } else {
            composer.T();
        }
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new k7.d_2(onClaim, onReplay, changed, 2);
        }
    }

    /**
     * Builds 16 particles spread around a circle, each with a random offset, size, colour,
     * rotation and delay.
     */
    public static final ArrayList createParticles() {
        o1.r_2[] palette = new o1.r_2[5];
        long accent = colorLightGray;
        palette[0] = new o1.r_2(accent);
        long warm = o1.h0_2.d(4289189425L);
        palette[1] = new o1.r_2(warm);
        long neutral = o1.r_2.c;
        palette[2] = new o1.r_2(neutral);
        long muted = colorMuted;
        palette[3] = new o1.r_2(muted);
        long light = o1.h0_2.d(4293459888L);
        palette[4] = new o1.r_2(light);
        // Colours are taken in turn by index % 5, so particle 7 gets palette entry 2 and every
        // fifth particle reuses a colour.
        List safeBrushColors = x6.a_2.B(palette);

        // XorWow generator seeded from the current time
        long nanoTime = System.nanoTime();
        // The low and high 32 bits of System.nanoTime() become separate seed words, and the
        // inverted low word fills field k.
        int seedLow = (int) nanoTime;
        int seedHigh = (int) (nanoTime >> 32);
        int seedInverted = ~seedLow;
        sa.e_2 random = new sa.e_2();
        random.g = seedLow;
        random.h = seedHigh;
        int index = 0;
        random.i = 0;
        random.j = 0;
        random.k = seedInverted;
        random.l = seedLow << 10 ^ seedHigh >>> 4;
        if ((seedHigh | seedLow | seedInverted) != 0) {
            // Sixty-four c() draws are thrown away before any particle values are taken.
            for (int warmUp = 0; warmUp < 64; warmUp++) {
                random.c();
            }
            ArrayList list = new ArrayList<>(16);
            for (; index < 16; index++) {
                // The two draws are joined as a(26) << 27 plus a(27) and divided by 2^53. The
                // result, minus 0.5 and times 0.4, jitters a base angle of index × 2π/16. For
                // index 4 and a fraction of 0.75 the angle is π/2 + 0.1, about 1.671.
                double angle = ((((long) random.a(26) << 27) + random.a(27)) / 9.007199254740992E15 - 0.5) * 0.4
                        + index * 6.283185307179586 / 16.0;
                // The distance is 90 plus b() × 70, so a b() of 0.5 puts the particle 125 away.
                float distance = random.b() * 70.0F + 90.0F;
                double cos = Math.cos(angle);
                double radius = distance;
                float targetX = (float) (cos * radius);
                // The target is the point at that angle and distance, and Y is then moved by -20.
                float targetY = (float) (Math.sin(angle) * radius) - 20.0F;
                // The size is 6 plus b() × 8, and the rotation below is b() × 360.
                float size = random.b() * 8.0F + 6.0F;
                long color = ((o1.r_2) safeBrushColors.get(index % safeBrushColors.size())).a;
                float rotation = random.b() * 360.0F;
                int bits;
                int delay;
                do {
                    // bits is non-negative after the shift, so delay lies in 0..60. The loop draws
                    // again only when bits - delay + 60 overflows past Integer.MAX_VALUE, which
                    // leaves out the top partial block of 61 values. For example, bits 125 gives
                    // delay 3.
                    bits = random.c() >>> 1;
                    delay = bits % 61;
                } while (bits - delay + 60 < 0);
                // Each particle stores its target offset, size, packed colour, rotation and delay,
                // and TrialGiftParticles reads these fields during its animation.
                list.add(new GiftParticle(targetX, targetY, size, color, rotation, delay));
            }
            return list;
        }
        r2.i0_2.r("Initial state must have at least one non-zero element.");
        return null;
    }
}
