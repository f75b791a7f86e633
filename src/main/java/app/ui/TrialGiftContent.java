/*
 * Draws the trial gift dialog as two composable bodies chosen by classId. Any nonzero classId runs
 * overlayContent, which fills the screen with a dimmed scrim and a rounded card. That card's
 * content is a new instance of this class with classId 0, which runs cardContent. cardContent lays
 * out a column: the gift area with glows, sparkles, the gift box, the text block and the tap hint,
 * then granted text and claim and replay buttons while the phase is Reward. giftState is read
 * throughout: it decides which parts are clickable, which phase each sparkle sees, and whether the
 * reward section exists. The animation values reach graphics-layer blocks that are remembered and
 * rebuilt only when their inputs change.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;

import com.srsconglomerate.cyrelix.R;

import java.util.Iterator;
import java.util.List;

import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;
import q0.x2_2;

import v0.k2_2;
import v0.l2_2;

/**
 * Carries every input for both bodies, so overlayContent can forward the same values unchanged
 * into the card instance.
 */
public final class TrialGiftContent implements oa.p_2 {
    // Selects which of the two composable bodies this instance runs.
    public final int classId;
    /**
     * These two states feed two TwoStateLayer variants: 2 on the text column and 0 on the reward
     * section.
     */
    public final k2_2 glowStartState;
    public final k2_2 glowEndState;
    /**
     * Holds the TrialGiftPhase. It is also captured by the gift click callback and the reveal
     * click callback.
     */
    public final v0.x0_2 giftState;
    /**
     * scaleFrom and scaleTo are the two values given to the ScaleLayer on the outer glow.
     */
    public final float scaleFrom;
    public final float scaleTo;
    /**
     * Drives the inner glow through TwoStateLayer variant 1.
     */
    public final k2_2 bgStartState;
    public final k2_2 bgEndState;
    /**
     * dimFrom, the three dim states and dimTo together form the five inputs of the DimLayer
     * applied to the gift box. A change in any of them rebuilds that layer.
     */
    public final float dimFrom;
    public final k2_2 dimStartState;
    public final k2_2 dimVioletEndState;
    public final float dimTo;
    public final k2_2 dimEndState;
    /**
     * Used twice: as the alpha of the tap hint's color and as the input of its AlphaLayer.
     */
    public final float tapAlpha;
    /**
     * A list state; one SparkleDot is drawn per element. It is also captured by the reveal
     * callback.
     */
    public final v0.x0_2 sparkles;
    /**
     * onClaim and onReplay are passed straight to the two buttons, which exist only in the Reward
     * phase.
     */
    public final oa.a_2 onClaim;
    public final oa.a_2 onReplay;

    public TrialGiftContent(
        k2_2 glowStartState,
        k2_2 glowEndState,
        v0.x0_2 giftState,
        float scaleFrom,
        float scaleTo,
        k2_2 bgStartState,
        k2_2 bgEndState,
        float dimFrom,
        k2_2 dimStartState,
        k2_2 dimVioletEndState,
        float dimTo,
        k2_2 dimEndState,
        float tapAlpha,
        v0.x0_2 sparkles,
        oa.a_2 onClaim,
        oa.a_2 onReplay,
        int classId
    ) {
        this.classId = classId;
        this.glowStartState = glowStartState;
        this.glowEndState = glowEndState;
        this.giftState = giftState;
        this.scaleFrom = scaleFrom;
        this.scaleTo = scaleTo;
        this.bgStartState = bgStartState;
        this.bgEndState = bgEndState;
        this.dimFrom = dimFrom;
        this.dimStartState = dimStartState;
        this.dimVioletEndState = dimVioletEndState;
        this.dimTo = dimTo;
        this.dimEndState = dimEndState;
        this.tapAlpha = tapAlpha;
        this.sparkles = sparkles;
        this.onClaim = onClaim;
        this.onReplay = onReplay;
    }

    /**
     * Builds the card's column. The node calls follow a fixed order. d0 starts a node. When
     * composer.S is true the node is created with k, otherwise n0 reuses the existing one. Then
     * the measure policy, locals, composite key and modifier are set. Every node opened this way
     * must be closed by a matching p(true) later, or the node tree goes out of step.
     */
    private Object cardContent(v0.q_2 composer, int changed) {
        ba.n_2 unit = ba.n_2.a;
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        h1.p_2 modifier = h1.p_2.f;
        h1.i_2 centerHorizontally = h1.d_2.s;
        // Shared first stop (0) for both gradients below.
        Float startStop = 0.0F;
        // Skips when changed masked by 3 equals 2, calling composer.T in the else branch.
        if (composer.Q(changed & 1, (changed & 3) != 2)) {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            // Used twice: as the column's padding and as the argument to f0.e_2.a for the gift
            // area's shape.
            float cardPadding = 24;
            h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, cardPadding);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, centerHorizontally, composer, 48);
            // The node's composite key is derived from composer.T. It is written only when the
            // node is new or the cached key differs, as checked below.
            int columnKey = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnModifier = h1.a_2.c(paddedModifier, composer);
            g2.b0_2 nodeConstructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(columnLocals, setLocals, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            // Writes the key when the node is being inserted or when the remembered value no
            // longer matches columnKey.
            if (composer.S || !pa.k.a(composer.N(), columnKey)) {
                s.c_2.i(columnKey, composer, columnKey, setCompositeKey);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(columnModifier, setModifier, composer);

            // Gift box area: clickable only while the gift is idle.
            h1.s_2 giftModifier = x6.a_2.q(androidx.compose.foundation.layout.d_2.d(fillMaxWidth, 306),
                    f0.e_2.a(cardPadding));
            v0.x0_2 giftState = this.giftState;
            // Sampled once per pass. The gift area accepts clicks only while the phase is Idle.
            boolean idle = (TrialGiftPhase) giftState.getValue() == TrialGiftPhase.Idle;
            // Remembered click callback, built once from giftState when the slot is empty.
            Object onGiftClick = composer.N();
            v0.t0_2 empty = v0.l_2.a;
            if (onGiftClick == empty) {
                onGiftClick = new common.StateCallback(giftState, 15);
                composer.k0(onGiftClick);
            }
            // idle is passed as the enabled flag, so taps on the gift area do nothing once the
            // phase has left Idle.
            h1.s_2 clickableGift = androidx.compose.foundation.a_2.e(giftModifier, idle, null, (oa.a_2) onGiftClick, 6);
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxKey = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxModifier = h1.a_2.c(clickableGift, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(boxPolicy, setMeasurePolicy, composer);
            v0.x_2.A(boxLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), boxKey)) {
                s.c_2.i(boxKey, composer, boxKey, setCompositeKey);
            }
            v0.x_2.A(boxModifier, setModifier, composer);

            // Outer glow, scaled between scaleFrom and scaleTo.
            h1.s_2 glowSize = androidx.compose.foundation.layout.d_2.i(modifier, 180);
            float scaleFrom = this.scaleFrom;
            boolean scaleFromChanged = composer.c(scaleFrom);
            float scaleTo = this.scaleTo;
            // Uses non-short-circuit | so both composer.c calls run on every pass and each reads
            // its own slot. The layer block is rebuilt when either float differs from the
            // remembered one.
            boolean scaleInvalid = scaleFromChanged | composer.c(scaleTo);
            Object scaleBlock = composer.N();
            if (scaleInvalid || scaleBlock == empty) {
                scaleBlock = new ScaleLayer(scaleFrom, scaleTo);
                composer.k0(scaleBlock);
            }
            h1.s_2 scaledGlow = androidx.compose.ui.graphics.a_2.a(glowSize, (oa.l_2) scaleBlock);
            ba.g_2[] glowStops = new ba.g_2[2];
            long accent = TrialGiftKt.AccentColor;
            // Glow gradient: the accent color at 0.28 alpha at stop 0, fading to transparent at
            // stop 0.7. Everything past 0.7 stays transparent.
            long accentFaint = o1.r_2.b(0.28F, accent);
            o1.r_2 accentFaintColor = new o1.r_2(accentFaint);
            glowStops[0] = new ba.g_2(startStop, accentFaintColor);
            Float glowEndStop = 0.7F;
            long transparent = o1.r_2.f;
            o1.r_2 transparentColor = new o1.r_2(transparent);
            glowStops[1] = new ba.g_2(glowEndStop, transparentColor);
            o1.f0_2 glowBrush = androidx.lifecycle.w0_2.n(glowStops, 0L, 0.0F, 14);
            f0.d_2 circle = f0.e_2.a;
            h1.s_2 glowBackground = androidx.compose.foundation.a_2.a(scaledGlow, glowBrush, circle);
            // The 4 value is reused later as the spacer height between the reveal text and the
            // subtitle.
            float smallGap = 4;
            z.o_2.a(rb.m_2.f(glowBackground, smallGap), composer, 0);

            // Inner glow driven by the background states.
            h1.s_2 innerSize = androidx.compose.foundation.layout.d_2.i(modifier, 110);
            k2_2 bgStartState = this.bgStartState;
            boolean bgStartChanged = composer.f(bgStartState);
            k2_2 bgEndState = this.bgEndState;
            boolean bgInvalid = bgStartChanged | composer.f(bgEndState);
            Object bgBlock = composer.N();
            if (bgInvalid || bgBlock == empty) {
                bgBlock = new TwoStateLayer(bgStartState, bgEndState, 1);
                composer.k0(bgBlock);
            }
            h1.s_2 innerLayer = androidx.compose.ui.graphics.a_2.a(innerSize, (oa.l_2) bgBlock);
            // Three stops: near-opaque white (0.95 alpha) at 0, the accent color at 0.55 alpha at
            // 0.45, and transparent from 0.75 on.
            ba.g_2[] innerStops = new ba.g_2[3];
            long white = o1.r_2.c;
            long whiteBright = o1.r_2.b(0.95F, white);
            o1.r_2 whiteBrightColor = new o1.r_2(whiteBright);
            innerStops[0] = new ba.g_2(startStop, whiteBrightColor);
            Float middleStop = 0.45F;
            long accentHalf = o1.r_2.b(0.55F, accent);
            o1.r_2 accentHalfColor = new o1.r_2(accentHalf);
            innerStops[1] = new ba.g_2(middleStop, accentHalfColor);
            Float innerEndStop = 0.75F;
            o1.r_2 innerTransparentColor = new o1.r_2(transparent);
            innerStops[2] = new ba.g_2(innerEndStop, innerTransparentColor);
            z.o_2.a(androidx.compose.foundation.a_2.a(innerLayer, androidx.lifecycle.w0_2.n(innerStops, 0L, 0.0F, 14),
                    circle), composer, 0);

            // The sparkle loop runs inside its own group, so a sparkle list whose length changes
            // does not shift the slots that follow.
            composer.Z(636877713);
            v0.x0_2 sparkles = this.sparkles;
            Iterator iterator = ((List) sparkles.getValue()).iterator();
            while (iterator.hasNext()) {
                // Each sparkle is given the current phase, read fresh from giftState on every
                // iteration.
                TrialGiftKt.SparkleDot((Sparkle) iterator.next(), (TrialGiftPhase) giftState.getValue(), composer, 0);
            }
            composer.p(false);

            float dimFrom = this.dimFrom;
            boolean dimFromChanged = composer.c(dimFrom);
            k2_2 dimStartState = this.dimStartState;
            boolean dimStartInvalid = dimFromChanged | composer.f(dimStartState);
            k2_2 dimVioletEndState = this.dimVioletEndState;
            boolean dimVioletInvalid = dimStartInvalid | composer.f(dimVioletEndState);
            float dimTo = this.dimTo;
            boolean dimToInvalid = dimVioletInvalid | composer.c(dimTo);
            k2_2 dimEndState = this.dimEndState;
            // All five dim inputs are chained with | so every comparison runs each pass. Any
            // single change makes dimInvalid true.
            boolean dimInvalid = dimToInvalid | composer.f(dimEndState);
            Object dimBlock = composer.N();
            if (dimInvalid || dimBlock == empty) {
                dimBlock = new DimLayer(dimFrom, dimTo, dimStartState, dimVioletEndState, dimEndState);
                composer.k0(dimBlock);
            }
            // The gift box is emitted after the glows and sparkles inside the same box.
            TrialGiftKt.GiftBox(androidx.compose.ui.graphics.a_2.a(modifier, (oa.l_2) dimBlock), composer, 0);

            // Text column: clickable only in the reward phase.
            k2_2 glowStartState = this.glowStartState;
            // Same remember pattern: the layer is rebuilt when either glow state instance changes.
            boolean glowStartChanged = composer.f(glowStartState);
            k2_2 glowEndState = this.glowEndState;
            boolean glowInvalid = glowStartChanged | composer.f(glowEndState);
            Object glowBlock = composer.N();
            if (glowInvalid || glowBlock == empty) {
                glowBlock = new TwoStateLayer(glowStartState, glowEndState, 2);
                composer.k0(glowBlock);
            }
            h1.s_2 textLayer = androidx.compose.ui.graphics.a_2.a(modifier, (oa.l_2) glowBlock);
            TrialGiftPhase phase = (TrialGiftPhase) giftState.getValue();
            TrialGiftPhase reward = TrialGiftPhase.Reward;
            // The text column is clickable only in the Reward phase.
            boolean isReward = phase == reward;
            // The reveal callback is built once, holding both the sparkle list and the phase
            // state.
            Object onRevealClick = composer.N();
            if (onRevealClick == empty) {
                onRevealClick = new shared.TwoStateCallback(sparkles, giftState, 2);
                composer.k0(onRevealClick);
            }
            h1.s_2 clickableText = androidx.compose.foundation.a_2.e(textLayer, isReward, null,
                    (oa.a_2) onRevealClick, 6);
            z.d_2 top = z.j_2.c;
            z.u_2 textColumnPolicy = z.t_2.a(top, centerHorizontally, composer, 48);
            int textColumnKey = Long.hashCode(composer.T);
            d1.i_2 textColumnLocals = composer.l();
            h1.s_2 textColumnModifier = h1.a_2.c(clickableText, composer);
            g2.b0_2 textNodeConstructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(textNodeConstructor);
            } else {
                composer.n0();
            }
            g2.h_2 textSetMeasurePolicy = g2.i_2.e;
            v0.x_2.A(textColumnPolicy, textSetMeasurePolicy, composer);
            g2.h_2 textSetLocals = g2.i_2.d;
            v0.x_2.A(textColumnLocals, textSetLocals, composer);
            g2.h_2 textSetCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), textColumnKey)) {
                s.c_2.i(textColumnKey, composer, textColumnKey, textSetCompositeKey);
            }
            g2.h_2 textSetModifier = g2.i_2.c;
            v0.x_2.A(textColumnModifier, textSetModifier, composer);
            // Badge text uses the accent color, so it matches the claim button's accent container
            // below.
            String badge = x6.a_2.M(R.string.trial_gift_badge, composer);
            l2_2 typography = j3_2.a;
            r2.p0_2 badgeStyle = r2.p0_2.a(((i3_2) composer.j(typography)).m, 0L, 0L, v2.j_2.j, null,
                    rb.m_2.u(0.5), 0L, null, 16777083);
            long badgeColor = TrialGiftKt.AccentColor;
            f3_2.b(badge, null, badgeColor, 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null, badgeStyle, composer,
                    384, 0, 65018);
            // Spacers of 6, 4 and 18 separate the badge, reveal text, subtitle and replay link.
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 6), composer);
            String revealDays = x6.a_2.M(R.string.trial_gift_reveal_days, composer);
            r2.p0_2 revealStyle = r2.p0_2.a(((i3_2) composer.j(typography)).c, 0L, 0L, v2.j_2.k_2, null, 0L, 0L,
                    null, 16777211);
            f3_2.b(revealDays, null, white, 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null, revealStyle,
                    composer, 384, 0, 65018);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, smallGap), composer);
            String subtitle = x6.a_2.M(R.string.trial_gift_subtitle, composer);
            r2.p0_2 subtitleStyle = ((i3_2) composer.j(typography)).k_2;
            f3_2.b(subtitle, null, o1.r_2.b(0.66F, white), 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null,
                    subtitleStyle, composer, 384, 0, 65018);
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 18), composer);
            String replay = x6.a_2.M(R.string.trial_gift_replay, composer);
            r2.p0_2 replayStyle = ((i3_2) composer.j(typography)).o;
            f3_2.b(replay, null, TrialGiftKt.LinkColor, 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null,
                    replayStyle, composer, 384, 0, 65018);
            // Closes the text column node. The tap hint below is therefore still a child of the
            // gift box.
            composer.p(true);

            String tap = x6.a_2.M(R.string.trial_gift_tap, composer);
            r2.p0_2 tapStyle = ((i3_2) composer.j(typography)).k_2;
            float tapAlpha = this.tapAlpha;
            long tapColor = o1.r_2.b(tapAlpha, white);
            // Aligned within the gift box through boxScope rather than placed in the column.
            h1.s_2 tapAligned = boxScope.a(modifier, h1.d_2.m);
            boolean tapAlphaChanged = composer.c(tapAlpha);
            Object tapBlock = composer.N();
            // Rebuilt only when tapAlpha changes. The AlphaLayer here uses variant 0.
            if (tapAlphaChanged || tapBlock == empty) {
                tapBlock = new AlphaLayer(0, tapAlpha);
                composer.k0(tapBlock);
            }
            f3_2.b(tap, androidx.compose.ui.graphics.a_2.a(tapAligned, (oa.l_2) tapBlock), tapColor, 0L, null, 0L,
                    new c3.k(3), 0L, 0, false, 0, 0, null, tapStyle, composer, 0, 0, 65016);
            // Closes the gift box node. The following reward section becomes the next child of the
            // outer column.
            composer.p(true);

            // Reward phase: granted text plus claim and replay buttons.
            if ((TrialGiftPhase) giftState.getValue() == reward) {
                composer.Z(-1299324610);
                // A separate remembered layer (variant 0) from the text column's, so it performs
                // its own comparisons of the same glow states.
                boolean rewardInvalid = composer.f(glowStartState) | composer.f(glowEndState);
                Object rewardBlock = composer.N();
                if (rewardInvalid || rewardBlock == empty) {
                    rewardBlock = new TwoStateLayer(glowStartState, glowEndState, 0);
                    composer.k0(rewardBlock);
                }
                h1.s_2 rewardLayer = androidx.compose.ui.graphics.a_2.a(modifier, (oa.l_2) rewardBlock);
                z.u_2 rewardColumnPolicy = z.t_2.a(top, centerHorizontally, composer, 48);
                int rewardColumnKey = Long.hashCode(composer.T);
                d1.i_2 rewardColumnLocals = composer.l();
                h1.s_2 rewardColumnModifier = h1.a_2.c(rewardLayer, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(textNodeConstructor);
                } else {
                    composer.n0();
                }
                v0.x_2.A(rewardColumnPolicy, textSetMeasurePolicy, composer);
                v0.x_2.A(rewardColumnLocals, textSetLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), rewardColumnKey)) {
                    s.c_2.i(rewardColumnKey, composer, rewardColumnKey, textSetCompositeKey);
                }
                v0.x_2.A(rewardColumnModifier, textSetModifier, composer);
                String grantedBody = x6.a_2.M(R.string.trial_granted_body, composer);
                r2.p0_2 grantedStyle = ((i3_2) composer.j(typography)).k_2;
                f3_2.b(grantedBody, null, o1.r_2.b(0.76F, white), 0L, null, 0L, new c3.k(3), 0L, 0, false, 0, 0, null,
                        grantedStyle, composer, 384, 0, 65018);
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 22), composer);
                FillElement buttonWidth = androidx.compose.foundation.layout.d_2.a;
                // Both buttons share the full-width modifier, ButtonHeight and ButtonShape, with
                // zero elevation in every state.
                float buttonHeight = theme.Dimens.ButtonHeight;
                h1.s_2 claimModifier = androidx.compose.foundation.layout.d_2.d(buttonWidth, buttonHeight);
                f0.d_2 buttonShape = theme.Dimens.ButtonShape;
                z.l0 contentPadding = q0.n_2.a;
                long dark = TrialGiftKt.DarkColor;
                // Claim uses the accent and dark colors. Replay below swaps to dark and white and
                // adds a 1-wide white border.
                q0.m_2 claimColors = q0.n_2.a(badgeColor, dark, 0L, 0L, composer, 12);
                float noElevation = 0;
                q0.r_2 claimElevation = q0.n_2.b(noElevation, noElevation, noElevation, noElevation, 0.0F, 16);
                d1.d_2 claimLabel = TrialGiftSingletons.ClaimLabel;
                g2_2.b(onClaim, claimModifier, false, buttonShape, claimColors, claimElevation, null, null, claimLabel,
                        composer, 805309488, 452);
                z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 10), composer);
                h1.s_2 replayModifier = androidx.compose.foundation.layout.d_2.d(buttonWidth, buttonHeight);
                u.o_2 replayBorder = a.a_2.b(1, white);
                q0.m_2 replayColors = q0.n_2.a(dark, white, 0L, 0L, composer, 12);
                q0.r_2 replayElevation = q0.n_2.b(noElevation, noElevation, noElevation, noElevation, 0.0F, 16);
                d1.d_2 replayLabel = TrialGiftSingletons.ReplayLabel;
                g2_2.b(onReplay, replayModifier, false, buttonShape, replayColors, replayElevation, replayBorder, null,
                        replayLabel, composer, 806882352, 388);
                // p(true) closes the reward column node and p(false) closes the group opened with
                // key -1299324610.
                composer.p(true);
                composer.p(false);
            } else {
                composer.Z(-1296267669);
                composer.p(false);
            }
            // Closes the outer column opened at the start of the body.
            composer.p(true);
        } else {
            composer.T();
        }
        return unit;
    }

    /**
     * Wraps the card in a full-size box and draws a scrim behind it. The card's content is a fresh
     * classId 0 instance that carries this instance's fields, so both bodies see the same states
     * and callbacks.
     */
    private Object overlayContent(v0.q_2 composer, int changed) {
        ba.n_2 unit = ba.n_2.a;
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        h1.p_2 modifier = h1.p_2.f;
        if (composer.Q(changed & 1, (changed & 3) != 2)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            e2.n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxKey = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxModifier = h1.a_2.c(fillMaxSize, composer);
            g2.b0_2 nodeConstructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            v0.x_2.A(boxPolicy, g2.i_2.e, composer);
            v0.x_2.A(boxLocals, g2.i_2.d, composer);
            g2.h_2 setCompositeKey = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), boxKey)) {
                s.c_2.i(boxKey, composer, boxKey, setCompositeKey);
            }
            v0.x_2.A(boxModifier, g2.i_2.c, composer);
            // Dimmed scrim behind the card.
            z.o_2.a(androidx.compose.foundation.a_2.b(rb.m_2.f(boxScope.b(), 18), o1.r_2.b(0.56F, o1.r_2.b),
                    o1.h0_2.a_3), composer, 0);
            f0.d_2 cardShape = f0.e_2.a(28);
            long cardColor = TrialGiftKt.DarkColor;
            float noElevation = 0;
            // The card has horizontal padding 20 and a 420 value passed to d_2.n, fills the width,
            // and uses a 28 rounded shape on DarkColor with zero elevation. Its content runs
            // cardContent through the classId 0 instance.
            x2_2.a(androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.a_2.k(modifier, 20,
                    0.0F, 2), Float.NaN, 420).d(androidx.compose.foundation.layout.d_2.a), cardShape, cardColor, 0L,
                    noElevation, noElevation, null,
                    d1.e_2.e(257177357,
                    new TrialGiftContent(glowStartState, glowEndState, giftState, scaleFrom, scaleTo, bgStartState,
                    bgEndState, dimFrom, dimStartState, dimVioletEndState, dimTo, dimEndState, tapAlpha, sparkles,
                    onClaim, onReplay, 0), composer), composer, 12804486, 72);
            // Closes the full-size box node opened above.
            composer.p(true);
        } else {
            composer.T();
        }
        return unit;
    }

    @Override // oa.p_2
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 runs the card body. Any other value runs the overlay, which in turn creates a
        // classId 0 instance for the card.
        switch (this.classId) {
            case 0:
                return cardContent((v0.q_2) obj, (Integer) obj2);
            default:
                return overlayContent((v0.q_2) obj, (Integer) obj2);
        }
    }
}
