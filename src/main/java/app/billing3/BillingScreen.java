/*
 * Draws a billing screen with Compose. BillingContent remembers the screen state, hands an
 * ItemsLoader and an o0 object to x_2.h, and then lays out a header row, a subtitle and one of
 * three bodies. While isLoading holds TRUE it shows a progress indicator. If loading has ended and
 * the item list is empty, it shows BillingActions with the maybe-later and proceed-anyway
 * callbacks. Otherwise it shows one BillingItemRow per GooglePlayPlan. The loader, the proceed
 * action and the purchase callbacks receive the same remembered holders that the layout reads.
 */
package app.billing3;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.o0;

import ba.n_2;

import ca.t_2;

import chat.ChatScopeState;

import com.srsconglomerate.cyrelix.R;

import common.CallbackContent;

import app.di.AppComponent;

import app.transform.n0;

import g2.b0_2;
import g2.j_2;

import h1.s_2;

import java.util.List;
import java.util.WeakHashMap;

import o1.h0_2;
import o1.r_2;

import app.functional.p_2;

import pa.k;

import q0.e0_2;
import q0.e2_2;
import q0.f3_2;
import q0.g0_2;
import q0.i3_2;
import q0.j3_2;
import q0.x2_2;

import rb.m_2;

import resources.Strings;

import screens.ScreenRestarter;

import app.billing.plan.BillingRepository;
import app.billing.plan.GooglePlayPlan;

import v0.l2_2;
import v0.l_2;
import v0.o1_2;
import v0.q_2;
import v0.t0_2;
import v0.x0_2;
import v0.x_2;

import z.o_2;
import z.p0_2;
import z.q0_2;
import z.u_2;
import z.z0_2;

import za.z_2;

public abstract class BillingScreen {
    /**
     * Card colour shared by BillingActions, BillingItemRow and the round back button in the
     * header.
     */
    public static final long surfaceColor = h0_2.d(4279637787L);
    /**
     * Within this class, used only for the subtitle text.
     */
    public static final long subtitleColor = h0_2.d(4284769380L);
    /**
     * Within this class, used only for the loading indicator.
     */
    public static final long progressColor = h0_2.d(4291361347L);

    /**
     * Full-width card with the f0.e_2.a(28) shape, surfaceColor and zero elevations, whose content
     * is a BillingActionsRow built from the two callbacks; BillingContent shows it when loading
     * has finished with no plans.
     */
    public static final void BillingActions(oa.a_2 onMaybeLater, oa.a_2 onProceedAnyway, q_2 composer, int changed) {
        composer.b0(-1927243970);
        // Each argument adds one of two bits: 4 or 2 for the first callback, 32 or 16 for the
        // second. Example: both h checks false and changed 0 gives 2 | 16 = 18.
        int dirty = (composer.h(onMaybeLater) ? 4 : 2) | changed | (composer.h(onProceedAnyway) ? 32 : 16);
        // The mask 0x13 keeps bits 1, 2 and 16, so the second argument is false only when bit 1 is
        // clear and both 2 and 16 are set. With dirty = 18 the card is skipped and T runs; with
        // the first check true, dirty = 4 | 16 = 20, 20 & 19 = 16, and the card is drawn.
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            f0.d_2 shape = f0.e_2.a(28);
            float elevation = 0;
            d1.d_2 content = d1.e_2.e(-925448317, new BillingActionsRow(onMaybeLater, onProceedAnyway), composer);
            x2_2.a(fillMaxWidth, shape, surfaceColor, 0L, elevation, elevation, null, content, composer, 12804486, 72);
        } else {
            composer.T();
        }
        // The object stored in d keeps the original callbacks and the caller's changed value, not
        // dirty, so a rerun starts the checks over.
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new BillingActionsRow(onMaybeLater, onProceedAnyway, changed, 1);
        }
    }

    /**
     * Same card as BillingActions, but filled with a PlanRowContent for one plan. BillingContent
     * passes as isBusy whether the stored selected token equals this plan's productId.
     */
    public static final void BillingItemRow(GooglePlayPlan item, boolean isBusy, oa.a_2 onSelect, q_2 composer, int changed) {
        composer.b0(959152175);
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.g(isBusy) ? 32 : 16) | (composer.h(onSelect) ? 256 : 128);
        // 0x93 keeps bits 1, 2, 16 and 128; the value 146 = 2 | 16 | 128 is reached when all three
        // checks fail and changed adds nothing, and only then is the body skipped.
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            f0.d_2 shape = f0.e_2.a(28);
            float elevation = 0;
            d1.d_2 content = d1.e_2.e(-1047811916, new PlanRowContent(isBusy, onSelect, item), composer);
            x2_2.a(fillMaxWidth, shape, surfaceColor, 0L, elevation, elevation, null, content, composer, 12804486, 72);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new PlanRowContent(item, isBusy, onSelect, changed, 1);
        }
    }

    /**
     * Root of the screen. The component supplies the BillingRepository. viewModel is used only by
     * the rb.d_2.z modifier call and by the restart object. onBack feeds the back button and the
     * o0 object.
     */
    public static final void BillingContent(AppComponent component, ChatScopeState viewModel, oa.a_2 onBack, q_2 composer, int changed) {
        composer.b0(1961614110);
        int dirty;
        // A check runs only when the caller left that argument's bits at zero; otherwise the
        // caller's bits are kept as they are. Example: changed = 6 skips the component check and
        // dirty starts at 6.
        if ((changed & 6) == 0) {
            dirty = (composer.h(component) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onBack) ? 256 : 128;
        }
        // Same rule as BillingItemRow: with the mask 0x93, 146 means none of the three arguments
        // reported a change.
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Object rememberedScope = composer.N();
            t0_2 empty = l_2.a;
            // The coroutine-scope value is created only on the first pass, when N returns the
            // l_2.a marker; no input check ever rebuilds it.
            if (rememberedScope == empty) {
                rememberedScope = x_2.o(composer);
                composer.k0(rememberedScope);
            }
            z_2 scope = (z_2) rememberedScope;
            boolean componentChanged = composer.f(component);
            Object rememberedRepository = composer.N();
            // The repository is fetched from component.billingRepository again whenever f reports
            // a different component, so a new component never keeps the old repository.
            if (componentChanged || rememberedRepository == empty) {
                rememberedRepository = (BillingRepository) component.billingRepository.getValue();
                composer.k0(rememberedRepository);
            }
            BillingRepository repository = (BillingRepository) rememberedRepository;

            // Remembered screen state
            Object rememberedItems = composer.N();
            // Five holders follow, each made once and in the same fixed order on every pass: items
            // starts at t_2.f, isLoading at TRUE, selectedItemToken and errorMessage at null, and
            // milestone9Granted at FALSE.
            if (rememberedItems == empty) {
                rememberedItems = x_2.v(t_2.f);
                composer.k0(rememberedItems);
            }
            x0_2 items = (x0_2) rememberedItems;
            Object rememberedLoading = composer.N();
            if (rememberedLoading == empty) {
                rememberedLoading = x_2.v(Boolean.TRUE);
                composer.k0(rememberedLoading);
            }
            x0_2 isLoading = (x0_2) rememberedLoading;
            Object rememberedToken = composer.N();
            if (rememberedToken == empty) {
                rememberedToken = x_2.v(null);
                composer.k0(rememberedToken);
            }
            x0_2 selectedItemToken = (x0_2) rememberedToken;
            Object rememberedError = composer.N();
            if (rememberedError == empty) {
                rememberedError = x_2.v(null);
                composer.k0(rememberedError);
            }
            x0_2 errorMessage = (x0_2) rememberedError;
            Object rememberedGranted = composer.N();
            if (rememberedGranted == empty) {
                rememberedGranted = x_2.v(Boolean.FALSE);
                composer.k0(rememberedGranted);
            }
            x0_2 milestone9Granted = (x0_2) rememberedGranted;

            // The loader is rebuilt when any of scope, repository, component or context changes.
            // The four h results are joined with non-short-circuit | so every check runs on each
            // pass.
            boolean loaderInvalid = composer.h(scope) | composer.h(repository) | composer.h(component) | composer.h(context);
            Object itemsLoader = composer.N();
            if (loaderInvalid || itemsLoader == empty) {
                itemsLoader = new ItemsLoader(repository, scope, isLoading, errorMessage, items, milestone9Granted, context, component, null);
                composer.k0(itemsLoader);
            }
            n_2 unit = n_2.a;
            // The loader and the o0 object are both handed to x_2.h with the same n_2.a value.
            x_2.h(unit, (p_2) itemsLoader, composer);
            // 0x380 keeps onBack's three bits (128, 256, 512); the result equals 256 when the
            // onBack check returned true, or when the caller passed 256 itself. In either case a
            // new o0 object captures the current onBack.
            boolean effectInvalid = composer.h(repository) | composer.h(context) | (dirty & 0x380) == 256;
            Object purchaseEffect = composer.N();
            if (effectInvalid || purchaseEffect == empty) {
                purchaseEffect = new o0(repository, context, onBack, selectedItemToken, errorMessage, null, 4);
                composer.k0(purchaseEffect);
            }
            x_2.h(unit, (p_2) purchaseEffect, composer);

            // Outer box
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // The outer box fills the screen and is painted with the n colour of the e0_2 read
            // from g0_2.a.
            s_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, ((e0_2) composer.j(g0_2.a)).n, h0_2.a_3);
            n0 boxPolicy = o_2.d(h1.d_2.f, false);
            int boxKeyHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            s_2 boxModifier = h1.a_2.c(background, composer);
            j_2.b.getClass();
            b0_2 nodeConstructor = g2.i_2.b;
            // The same node steps repeat for every box, column and row below: compute the key
            // hash, read the locals, build the modifier, call d0, then k with the constructor when
            // S is set or n0 otherwise, and then set the policy, locals, key hash and modifier.
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            x_2.A(boxPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            x_2.A(boxLocals, setLocals, composer);
            g2.h_2 setKeyHash = g2.i_2.f;
            // The key hash is written only when S is set or the stored value differs from the new
            // hash; otherwise this step does nothing.
            if (composer.S || !k.a(composer.N(), boxKeyHash)) {
                s.c_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            x_2.A(boxModifier, setModifier, composer);

            // Content column
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            h1.k topCenter = h1.d_2.g;
            h1.p_2 modifierBase = h1.p_2.f;
            // Top-centre aligned in the box; viewModel and 760 go into rb.d_2.z before the
            // fill-size modifier is added.
            s_2 alignedContent = rb.d_2.z(boxScope.a(modifierBase, topCenter), viewModel, 760).d(fillMaxSize);
            WeakHashMap insetsCache = z.x0_2.v;
            s_2 contentModifier = androidx.compose.foundation.layout.a_2.k(m_2.I(z.c_2.f(z0_2.a(alignedContent, z.b_2.e(composer).f)), m_2.C(composer)),
                    16, 0.0F, 2);
            // 14 serves both as the column's gap between children and as an argument of the
            // padding call, next to 22.
            float spacing = 14;
            s_2 columnModifier = androidx.compose.foundation.layout.a_2.m(contentModifier, 0.0F, spacing, 0.0F, 22, 5);
            u_2 columnPolicy = z.t_2.a(z.j_2.g(spacing), h1.d_2.r, composer, 6);
            int columnKeyHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            s_2 columnMaterialized = h1.a_2.c(columnModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            x_2.A(columnPolicy, setMeasurePolicy, composer);
            x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !k.a(composer.N(), columnKeyHash)) {
                s.c_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            x_2.A(columnMaterialized, setModifier, composer);

            // Header row with back button and title
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            h1.j_2 centerVertically = h1.d_2.p;
            // The header row puts a 12 gap between the back button and the title and centres them
            // vertically.
            q0_2 rowPolicy = p0_2.a(z.j_2.g(12), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            s_2 rowModifier = h1.a_2.c(fillMaxWidth, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.n0();
            }
            x_2.A(rowPolicy, setMeasurePolicy, composer);
            x_2.A(rowLocals, setLocals, composer);
            if (composer.S || !k.a(composer.N(), rowKeyHash)) {
                s.c_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            x_2.A(rowModifier, setModifier, composer);
            f0.d_2 defaultShape = f0.e_2.a;
            f0.c_2 corner = new f0.c_2(50);
            // One c_2(50) corner object is shared by all four corners of the back button's shape.
            f0.d_2 circleShape = new f0.d_2(corner, corner, corner, corner);
            d1.d_2 backContent = d1.e_2.e(-1626137597, new CallbackContent(onBack, 1), composer);
            // The back button's card holds a CallbackContent that wraps onBack.
            x2_2.a(null, circleShape, surfaceColor, 0L, 0.0F, 0.0F, null, backContent, composer, 12583296, 121);
            String title = Strings.stringResource(R.string.billing_title, composer);
            l2_2 localTypography = j3_2.a;
            r2.p0_2 headlineStyle = ((i3_2) composer.j(localTypography)).d;
            long fontSize = m_2.v(38);
            long lineHeight = m_2.v(40);
            // The title copies the d style of the i3_2 read from j3_2.a and changes the font size,
            // the v2.j_2.i value and the line height.
            r2.p0_2 titleStyle = r2.p0_2.a(headlineStyle, 0L, fontSize, v2.j_2.i, null, 0L, lineHeight, null, 16646137);
            f3_2.b(title, null, r_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
            // Closes the header row opened above; the subtitle that follows belongs to the column
            // again.
            composer.p(true);

            String subtitle = Strings.stringResource(R.string.billing_subtitle, composer);
            r2.p0_2 subtitleStyle = ((i3_2) composer.j(localTypography)).k_2;
            f3_2.b(subtitle, null, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0, 65530);
            // Exactly one of three bodies is drawn. Each opens its own group with Z and a distinct
            // int and closes it with p(false), so the calls stay balanced whichever branch runs.
            if ((Boolean) isLoading.getValue()) {
                composer.Z(-20756677);
                // A full-width box with fixed height 160 holds the progress indicator, so the
                // column keeps the same height while loading.
                s_2 loadingModifier = androidx.compose.foundation.layout.d_2.d(fillMaxWidth, 160);
                n0 loadingPolicy = o_2.d(h1.d_2.j, false);
                int loadingKeyHash = Long.hashCode(composer.T);
                d1.i_2 loadingLocals = composer.l();
                s_2 loadingMaterialized = h1.a_2.c(loadingModifier, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeConstructor);
                } else {
                    composer.n0();
                }
                x_2.A(loadingPolicy, setMeasurePolicy, composer);
                x_2.A(loadingLocals, setLocals, composer);
                if (composer.S || !k.a(composer.N(), loadingKeyHash)) {
                    s.c_2.i(loadingKeyHash, composer, loadingKeyHash, setKeyHash);
                }
                x_2.A(loadingMaterialized, setModifier, composer);
                e2_2.a(null, progressColor, 0.0F, 0L, 0, composer, 48, 29);
                // p(true) closes the loading box and p(false) closes its branch group.
                composer.p(true);
                composer.p(false);
            } else if (((List) items.getValue()).isEmpty()) {
                // Reached only when loading has finished and the items list is empty.
                composer.Z(-19119071);
                // The maybe-later callback depends only on scope, component and context; the
                // proceed action below also checks the repository, because it receives it.
                boolean maybeLaterInvalid = composer.h(scope) | composer.h(component) | composer.h(context);
                Object maybeLater = composer.N();
                if (maybeLaterInvalid || maybeLater == empty) {
                    maybeLater = new d0.e_2(scope, context, component);
                    composer.k0(maybeLater);
                }
                oa.a_2 onMaybeLater = (oa.a_2) maybeLater;
                boolean proceedInvalid = composer.h(scope) | composer.h(repository) | composer.h(component) | composer.h(context);
                Object proceedAnyway = composer.N();
                if (proceedInvalid || proceedAnyway == empty) {
                    // Gets the same holders as ItemsLoader, so it works on the same state the
                    // screen reads.
                    proceedAnyway = new ProceedAnywayAction(scope, repository, isLoading, errorMessage, items, milestone9Granted, context, component);
                    composer.k0(proceedAnyway);
                }
                // Passing changed = 0 leaves BillingActions to run all of its own checks.
                BillingActions(onMaybeLater, (oa.a_2) proceedAnyway, composer, 0);
                composer.p(false);
            } else {
                composer.Z(-20336627);
                // One row per plan; the N and k0 steps run inside the loop, so each plan has its
                // own remembered PurchaseAction.
                for (GooglePlayPlan plan : (List<GooglePlayPlan>) items.getValue()) {
                    // The row is flagged only for the plan whose productId equals the stored
                    // token; with a null token no row is flagged.
                    boolean selected = k.a((String) selectedItemToken.getValue(), plan.productId);
                    // A plan's PurchaseAction is rebuilt when the context, that plan or the
                    // repository changes.
                    boolean purchaseInvalid = composer.h(context) | composer.h(plan) | composer.h(repository);
                    Object purchase = composer.N();
                    if (purchaseInvalid || purchase == empty) {
                        purchase = new PurchaseAction(context, plan, repository, errorMessage, selectedItemToken);
                        composer.k0(purchase);
                    }
                    BillingItemRow(plan, selected, (oa.a_2) purchase, composer, 0);
                }
                composer.p(false);
            }
            String error = (String) errorMessage.getValue();
            // The error shows only under the plan list: it needs a non-null message that fails the
            // xa.g_2.K check and a non-empty items list, so a message set while loading or with no
            // plans is not shown here.
            if (error != null && !xa.g_2.K(error) && !((List) items.getValue()).isEmpty()) {
                composer.Z(-18825067);
                String currentError = (String) errorMessage.getValue();
                // The holder is read again here; a null value falls back to a constant rather than
                // reaching the text call.
                String errorText = currentError == null ? "" : currentError;
                r2.p0_2 errorStyle = ((i3_2) composer.j(j3_2.a)).l;
                long errorColor = ((e0_2) composer.j(g0_2.a)).w;
                f3_2.b(errorText, androidx.compose.foundation.layout.a_2.k(modifierBase, 8, 0.0F, 2), errorColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, errorStyle, composer, 48, 0, 65528);
                composer.p(false);
            } else {
                // Empty group, so the call sequence has a matching Z and p(false) whether or not
                // the error is shown.
                composer.Z(-18554592);
                composer.p(false);
            }
            // The first p(true) closes the column and the second closes the outer box, matching
            // the two node openings.
            composer.p(true);
            composer.p(true);
        } else {
            // Skipped pass: none of the state holders, effects or layout steps above run.
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            // Keeps the original arguments and changed, not dirty, for a rerun of BillingContent.
            restartScope.d = new ScreenRestarter(component, viewModel, onBack, changed, 3);
        }
    }
}
