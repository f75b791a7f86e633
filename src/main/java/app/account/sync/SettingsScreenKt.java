/*
 * Builds the app's settings area with Jetpack Compose: shared colors, text styles and spacings,
 * small row, button, title and card pieces, and the SettingsScreen entry point that ties them to
 * app state. SettingsScreen keeps page, account, dialog and diagnostics values cached in the
 * composer and reads preference and service flows from the AppComponent. It wraps each user action
 * in a cached callback object, then shows BillingScreen, SupportScreen, AccountSection or
 * SettingsContent depending on the current page. SettingsContent and AccountSection stack
 * SectionTitle and SectionCard pairs whose bodies are separate content objects, and every piece
 * receives one scale factor that multiplies its dimensions and, through scaleTextStyle, its text
 * sizes. Each function first folds its arguments into a dirty bit mask, emits its body or skips it
 * depending on that mask, and then hands the object from composer.t() a restart object built from
 * its own arguments.
 */
package app.account.sync;

import app.account.PersonalCardContent;
import app.account.SubscriptionCardContent;
import app.billing.BillingCheckAction;
import app.billing.BillingScreenKt;
import app.di.AppComponent;
import app.diagnostics.DiagnosticVerdict;
import app.dpi.diagnostic.ProbeResult;
import app.locale.Languages;
import app.session.SessionState;
import app.settings.AdblockPreferences;
import app.settings.BypassPreferences;
import app.settings.LanguagePreferences;
import app.settings.TrackerPreferences;
import app.share.ShareActive;
import app.share.ShareController;
import app.share.ShareFailed;
import app.share.ShareGuest;
import app.share.ShareIdle;
import app.share.ShareStarting;
import app.network.ShareState;
import app.share.ShareStopping;
import app.share.ShareWaitingTunnel;
import app.share.ShareWaitingVpn;
import app.support.SupportScreenKt;
import app.ui.actions.DialogTitleContent;
import app.ui.actions.HapticToggle;
import app.ui.actions.StringMethodReference;
import app.ui.actions.TargetPageEffect;
import app.ui.alert.DialogConfirmContent;
import app.ui.common.ContextAction;
import app.ui.common.IconButtonContent;
import app.ui.components.CardColumnContent;
import app.ui.components.LanguageCardContent;
import app.ui.components.ScaledComposableRestart;
import app.ui.components.ScopedAction;
import app.ui.components.ShareCardContent;
import app.ui.components.SubscriptionInfoRestart;
import app.ui.components.TextContent;
import app.ui.dialog.DialogMessage;
import app.ui.layout.LayoutInfo;
import app.ui.state.StateUpdateLambda;
import app.ui.theme.AppShapes;
import app.ui.widgets.AccentButtonRestart;
import app.ui.widgets.ActionWrapper;
import app.ui.widgets.DialogDismissContent;
import app.ui.widgets.NavigationRowRestart;
import app.ui.widgets.ScaleGraphicsLambda;
import app.ui.widgets.ScaledContentLambda;
import app.ui.widgets.SwitchRowRestart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.domain.model.AdblockLevel;
import com.srsconglomerate.cyrelix.R;

import app.transform.n0;

import g2.b0_2;

import h2.l1_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import app.clipboard.v0_2;

import o1.h0_2;

import q0.e0_2;
import q0.f3_2;
import q0.g0_2;
import q0.g2_2;
import q0.x2_2;
import q0.y2_2;

import r2.p0_2;

import v0.k2_2;
import v0.l2_2;
import v0.o1_2;
import v0.t0_2;
import v0.x0_2;

import z.l0;
import z.q0_2;
import z.z0_2;

public abstract class SettingsScreenKt {
    /**
     * Read only by FooterButton, which uses it at 55% alpha as the third color given to its color
     * builder.
     */
    public static final long accentColor;
    /**
     * Container color of SectionCard, ActionButton and SubscriptionInfo, and the first color of
     * FooterButton, so every card and full-width action on these pages shares it.
     */
    public static final long errorColor;
    /**
     * Color of every subtitle, caption, section title, key label, probe detail line and neutral
     * share status line in this file.
     */
    public static final long secondaryTextColor;
    /**
     * Checked track of SwitchRow, the LabelChip background and the AccentButton container, whose
     * disabled form is the same color at 72% alpha.
     */
    public static final long surfaceColor;
    /**
     * Container color of PrimaryButton, the button AccountSection places under its danger-zone
     * title.
     */
    public static final long warningColor;
    /**
     * okColor and failColor colour each probe row in ConnectivityResults: the icon's color
     * argument and the OK/FAIL word use okColor when the probe succeeded and failColor otherwise;
     * ShareStatus also draws its failure messages in failColor.
     */
    public static final long okColor;
    public static final long failColor;
    /**
     * These base styles are never drawn as they are; every use in this file first passes them
     * through scaleTextStyle with the current scale.
     */
    public static final p0_2 headlineStyle;
    public static final p0_2 bodyStyle;
    public static final p0_2 captionStyle;
    /**
     * Unscaled spacings: sectionSpacing (14) is the spacing of the AccountSection and
     * SettingsContent columns, innerSpacing (16) feeds the screen's outer modifier chain; both are
     * multiplied by scale wherever they are used.
     */
    public static final float sectionSpacing;
    public static final float innerSpacing;

    static {
        innerSpacing = 16;
        sectionSpacing = 14;
        f0.d_2 roundedShape = f0.e_2.a;
        accentColor = h0_2.d(4284769380L);
        errorColor = h0_2.d(4279637787L);
        secondaryTextColor = h0_2.d(4284769380L);
        surfaceColor = h0_2.d(4291361347L);
        warningColor = h0_2.d(4293856079L);
        okColor = h0_2.d(4288401250L);
        failColor = h0_2.d(4293331015L);
        v2.j_2 headlineWeight = v2.j_2.i;
        // The headline uses 64 for both size and line height, while body and caption below keep a
        // ratio of 1.2 between line height and size (16 to 19.2, 12 to 14.4).
        long headlineSize = rb.m_2.v(64);
        long headlineLineHeight = rb.m_2.v(64);
        headlineStyle = new p0_2(0L, headlineSize, headlineWeight, 0L, 0, headlineLineHeight, 16646105);
        v2.j_2 textWeight = v2.j_2.h;
        long bodySize = rb.m_2.v(16);
        long bodyLineHeight = rb.m_2.u(19.2);
        bodyStyle = new p0_2(0L, bodySize, textWeight, 0L, 0, bodyLineHeight, 16646105);
        long captionSize = rb.m_2.v(12);
        long captionLineHeight = rb.m_2.u(14.4);
        captionStyle = new p0_2(0L, captionSize, textWeight, 0L, 0, captionLineHeight, 16646105);
    }

    /**
     * Draws one row: an 18*scale icon slot, a title that takes the remaining width, and a subtitle
     * in secondaryTextColor after it. Defaults bits 4 and 8 mark iconRes and iconAsset as omitted;
     * in that case they count as null in the body, and the icon slot then shows, in order of
     * preference, the drawable resource, the named asset, or an empty box of the same size. All
     * sizes come from scale: at scale 1.2 the row modifier gets 12, the spacing 14.4 and the icon
     * 21.6.
     */
    public static final void InfoRow(String title, String subtitle, Integer iconRes, String iconAsset, float scale,
            v0.q_2 composer, int changed, int defaults) {
        composer.b0(-600122175);
        // Each argument adds one of two flags to its own three-bit slot: title 4 or 2 (bits 1-3),
        // subtitle 32 or 16 (bits 4-6), iconRes 256 or 128, iconAsset 2048 or 1024, and scale
        // 16384 or 8192; the higher flag is chosen when the composer check on that argument
        // returns true.
        int dirtyBase = (composer.f(title) ? 4 : 2) | changed | (composer.f(subtitle) ? 32 : 16);
        int iconResDefault = defaults & 4;
        int dirtyIcon;
        Integer icon;
        // When defaults bit 4 is set the icon slot is filled with 0x180 instead of running a
        // check, and the body later replaces the passed value with null.
        if (iconResDefault != 0) {
            dirtyIcon = dirtyBase | 0x180;
            icon = iconRes;
        } else {
            icon = iconRes;
            dirtyIcon = dirtyBase | (composer.f(iconRes) ? 256 : 128);
        }
        int iconAssetDefault = defaults & 8;
        String asset;
        if (iconAssetDefault != 0) {
            dirtyIcon |= 0xc00;
            asset = iconAsset;
        } else if ((changed & 0xc00) == 0) {
            asset = iconAsset;
            dirtyIcon |= composer.f(iconAsset) ? 2048 : 1024;
        } else {
            asset = iconAsset;
        }
        int dirty = dirtyIcon | (composer.c(scale) ? 16384 : 8192);
        // The second argument is false only when bit 0 is clear and every slot's lowest bit is
        // set, which is what each lower flag (2, 16, 128, 1024, 8192) produces; a title flagged 4
        // leaves bits 0-1 empty, the masked value no longer equals 9362 (0x2492), and the argument
        // becomes true. When composer.Q returns false the else branch only calls composer.T() and
        // nothing is emitted.
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Defaulted icon and asset are cleared only inside the emitting branch, so a skipped
            // pass hands the restart object the values it was given.
            if (iconResDefault != 0) {
                icon = null;
            }
            if (iconAssetDefault != 0) {
                asset = null;
            }
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.a, 0.0F,
                    10 * scale, 1);
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(12 * scale), centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            // The row node is opened with composer.d0(), then either composer.k(nodeFactory) or
            // composer.n0() depending on composer.S; measure policy, locals, hash and modifier
            // follow in that fixed order, and the same sequence repeats for every Row, Column and
            // Box in this file. Each node opened this way is closed later by a composer.p(true)
            // call.
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(rowPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(rowLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            // The hash is written only when composer.S is true or when the value read back through
            // composer.N() differs from rowHash.
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(rowMaterialized, setModifier, composer);
            // One iconSize value sizes the box and whichever child is drawn inside it, so all
            // three branches below take the same square.
            float iconSize = 18 * scale;
            h1.p_2 base = h1.p_2.f;
            h1.s_2 iconBoxModifier = androidx.compose.foundation.layout.d_2.i(base, iconSize);
            n0 boxPolicy = z.o_2.d(h1.d_2.j, false);
            int boxHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(iconBoxModifier, composer);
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
            // A resource id wins over an asset name when both are given; with neither, an empty
            // z.o_2.a box of the same size keeps the title at the same horizontal position. Each
            // branch opens its own group key with composer.Z and closes it with composer.p(false).
            if (icon != null) {
                composer.Z(1741935803);
                // The flag argument dirty >> 6 & 0xe moves the iconRes slot from bits 7-9 down to
                // bits 1-3, the callee's first slot; the asset branch does the same with a shift
                // of 9 for its bits 10-12 slot and adds 0x30.
                rb.d_2.a(rb.m_2.z(icon, composer, dirty >> 6 & 0xe), null,
                        androidx.compose.foundation.layout.d_2.i(base, iconSize), null, null, 0.0F, null, composer, 48,
                        120);
                composer.p(false);
            } else if (asset != null) {
                composer.Z(1742182656);
                a.a_2.a(asset, null, androidx.compose.foundation.layout.d_2.i(base, iconSize), null, null, composer,
                        dirty >> 9 & 0xe | 0x30, 24);
                composer.p(false);
            } else {
                composer.Z(1742397579);
                z.o_2.a(androidx.compose.foundation.layout.d_2.i(base, iconSize), composer, 0);
                composer.p(false);
            }
            // Closes the icon box; the p(true) after the two texts closes the row itself.
            composer.p(true);
            p0_2 titleStyle = scaleTextStyle(bodyStyle, scale);
            long titleColor = ((e0_2) composer.j(g0_2.a)).q;
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // The title is the weighted child (weight 1, fill true), so the unweighted subtitle is
            // measured first and a long title gets only the width that remains.
            f3_2.b(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, dirty & 0xe, 0, 65528);
            p0_2 subtitleStyle = scaleTextStyle(captionStyle, scale);
            f3_2.b(subtitle, null, SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    subtitleStyle, composer, dirty >> 3 & 0xe | 0x180, 0, 65530);
            composer.p(true);
        } else {
            composer.T();
        }
        // The restart object receives the current icon and asset values together with the original
        // changed and defaults words, not the computed dirty mask.
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new InfoRowRestart(title, subtitle, icon, asset, scale, changed, defaults);
        }
    }

    /**
     * Builds the account page as one column: a greeting title, the SubscriptionInfo card, a
     * personal card with handle, email and account id, a security card, and a danger-zone title
     * followed by PrimaryButton wired to onDeleteAccount. validUntilRaw is reformatted for
     * display, and username becomes both the greeting name and an '@' handle; a null username
     * shows the username_unavailable string in both places.
     */
    public static final void AccountSection(String subscriptionLabel, String validUntilRaw, String username,
            String email, String accountId, oa.a_2 onSubscriptionClick, oa.a_2 onDeleteAccount, float scale,
            v0.q_2 composer, int changed) {
        String displayName = username;
        composer.b0(476855055);
        int dirtyBase = changed | (composer.f(subscriptionLabel) ? 4 : 2) | (composer.f(validUntilRaw) ? 32 : 16)
                | (composer.f(username) ? 256 : 128) | (composer.f(email) ? 2048 : 1024)
                | (composer.f(accountId) ? 16384 : 8192) | (composer.h(onDeleteAccount) ? 1048576 : 524288);
        int dirty = (composer.c(scale) ? 8388608 : 4194304) | dirtyBase;
        if (composer.Q(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // The security card's value is built by v0.x_2.v from Boolean.FALSE only when
            // composer.N() returns the v0.l_2.a marker; k0 stores it, and later passes reuse the
            // object N() returns instead of building a new one.
            Object cached = composer.N();
            if (cached == v0.l_2.a) {
                cached = v0.x_2.v(Boolean.FALSE);
                composer.k0(cached);
            }
            x0_2 securityState = (x0_2) cached;
            // A null username is replaced in the greeting by the username_unavailable string
            // fetched through j0_2.p; the non-null branch only opens and closes an empty group.
            if (username == null) {
                displayName = j0_2.p(composer, -1303781924, R.string.username_unavailable, composer, false);
            } else {
                composer.Z(-1303782296);
                composer.p(false);
            }
            String handle;
            // The handle starts from username passed through xa.g_2.b0 and gains a leading '@'
            // whenever xa.n_2.x(handle, "@", false) returns false; a null username leaves it null,
            // and the next step substitutes the unavailable string.
            if (username != null) {
                handle = xa.g_2.b0(username).toString();
                if (!xa.n_2.x(handle, "@", false)) {
                    handle = "@".concat(handle);
                }
            } else {
                handle = null;
            }
            if (handle == null) {
                handle = j0_2.p(composer, -1303778372, R.string.username_unavailable, composer, false);
            } else {
                composer.Z(-1303779643);
                composer.p(false);
            }
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            z.b_2 topArrangement = z.j_2.a;
            // Column spacing is sectionSpacing times scale, so 14 at scale 1.0 and 20.3 at scale
            // 1.45.
            z.u_2 columnPolicy = z.t_2.a(z.j_2.g(sectionSpacing * scale), h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(fillWidth, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(columnLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, g2.i_2.c, composer);
            // The greeting formats account_hello_user with displayName; dirty >> 15 & 0x380
            // carries the scale slot from bits 22-24 down to bits 7-9, where ScreenTitle keeps
            // scale.
            ScreenTitle(x6.a_2.N(R.string.account_hello_user, new Object[]{displayName}, composer), null, scale,
                    composer, dirty >> 15 & 0x380);
            // Server dates come as UTC ISO timestamps; shown as dd.MM.yyyy, or omitted if unparsable.
            String validUntil;
            // A null value, or one failing the xa.g_2.K test, skips parsing and leaves validUntil
            // null, which SubscriptionInfo receives unchanged.
            if (validUntilRaw != null && !xa.g_2.K(validUntilRaw)) {
                Object parsed;
                try {
                    Locale locale;
                    // Parsing uses the root locale and UTC; DateFormat.parse(String) only needs
                    // the pattern to match from the start of the text, so trailing characters
                    // after the seconds, such as a fraction or a zone letter, do not make it fail.
                    // The output formatter is not given a zone, so it prints the day in the
                    // runtime's default time zone.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale = Locale.ROOT);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = format.parse(validUntilRaw);
                    if (date != null) {
                        parsed = new SimpleDateFormat("dd.MM.yyyy", locale).format(date);
                    } else {
                        parsed = null;
                    }
                } catch (Throwable error) {
                    // Any Throwable, including the ParseException thrown for text that does not
                    // match, becomes a ba.h_2 value, and the instanceof test below turns it into
                    // null, so a bad date shows no date instead of propagating the exception out
                    // of this function.
                    parsed = new ba.h_2(error);
                }
                validUntil = (String) (parsed instanceof ba.h_2 ? null : parsed);
            } else {
                validUntil = null;
            }
            // dirty & 0xe keeps the label slot, 0x180 fills the onClick slot, and dirty >> 12 &
            // 0x1c00 moves scale from bits 22-24 to bits 10-12, SubscriptionInfo's fourth slot.
            SubscriptionInfo(subscriptionLabel, validUntil, onSubscriptionClick, scale, composer,
                    dirty & 0xe | 0x180 | dirty >> 12 & 0x1c00);
            String personalTitle = x6.a_2.M(R.string.personal, composer);
            // Shifting by 18 puts scale (bits 22-24) in bits 4-6; masked with 0x70 it is the scale
            // slot of SectionTitle and SectionCard, and the card flags add 0x180 to fill the
            // content slot.
            int scaleBits = dirty >> 18;
            int titleFlags = scaleBits & 0x70;
            SectionTitle(personalTitle, scale, composer, titleFlags);
            d1.d_2 personalContent = d1.e_2.e(856095234, new PersonalCardContent(handle, scale, email, accountId),
                    composer);
            int cardFlags = titleFlags | 0x180;
            SectionCard(null, scale, personalContent, composer, cardFlags);
            SectionTitle(x6.a_2.M(R.string.security, composer), scale, composer, titleFlags);
            SectionCard(null, scale, d1.e_2.e(1232256377, new ScaledContentLambda(scale, securityState), composer),
                    composer, cardFlags);
            SectionTitle(x6.a_2.M(R.string.danger_zone, composer), scale, composer, titleFlags);
            // scaleBits & 0x7e keeps bits 1-6 of the shifted mask: onDeleteAccount's slot moves
            // from bits 19-21 to bits 1-3 and scale sits in bits 4-6, matching PrimaryButton's
            // (onClick, scale) order.
            PrimaryButton(onDeleteAccount, scale, composer, scaleBits & 0x7e);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            // The restart object is built from validUntilRaw, not from the formatted validUntil.
            restartScope.d = new AccountSectionRestart(subscriptionLabel, validUntilRaw, username, email, accountId,
                    onSubscriptionClick, onDeleteAccount, scale, changed);
        }
    }

    /**
     * Draws a full-width clickable surface with a shape built from 28*scale, the card container
     * color and zero elevation, whose content is the label drawn by TextContent variant 2. The
     * click goes through a HapticAction made from the haptics value read with composer.j(l1_2.l)
     * and onClick. SettingsContent uses it for the subscription label that opens the account page.
     */
    public static final void ActionButton(String label, oa.a_2 onClick, float scale, v0.q_2 composer, int changed) {
        composer.b0(-551861401);
        int dirty;
        // Each slot check only runs when the caller left that slot empty in changed (masks 6,
        // 0x30, 0x180); a caller that already filled a slot skips the check for that argument.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(scale) ? 256 : 128;
        }
        boolean defaultFlag = false;
        // Mask 0x93 keeps bit 0 and the lowest bit of each of the three slots; the body is skipped
        // only when that equals 146 (0x92), that is, bit 0 is clear and all three slots carry
        // their lower flags.
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            f0.d_2 shape = f0.e_2.a(28 * scale);
            float noElevation = 0;
            // The HapticAction is rebuilt when the haptics check returns true or when the onClick
            // slot (bits 4-6) equals exactly 32, its higher flag; otherwise the cached object from
            // composer.N() is reused.
            boolean invalid = composer.h(haptics) | ((dirty & 0x70) == 32 ? true : defaultFlag);
            Object cached = composer.N();
            if (invalid || cached == v0.l_2.a) {
                cached = new HapticAction(haptics, onClick, 1);
                composer.k0(cached);
            }
            oa.a_2 click = (oa.a_2) cached;
            d1.d_2 content = d1.e_2.e(-913128452, new TextContent(scale, 2, label), composer);
            x2_2.b(click, fillWidth, false, shape, errorColor, 0L, noElevation, noElevation, null, null, content,
                    composer, 14180400, 804);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            // TitleActionRestart is shared with HeaderWithBack, which passes 1 instead of 0 as the
            // last argument.
            restartScope.d = new TitleActionRestart(label, onClick, scale, changed, 0);
        }
    }

    /**
     * Draws a clickable full-width row made of a weighted text column, title over subtitle, and a
     * trailing Right.svg icon sized from 16*scale. The click handler is a cached HapticAction
     * variant 2, rebuilt when the onClick slot holds 256 or the haptics check is true.
     */
    public static final void NavigationRow(String title, String subtitle, oa.a_2 onClick, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(1605277268);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128) | (composer.c(scale) ? 2048 : 1024);
        // Same skip rule over four slots: mask 0x493 compared with 1170 (0x492).
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            boolean invalid = (dirty & 0x380) == 256 | composer.h(haptics);
            Object cached = composer.N();
            if (invalid || cached == v0.l_2.a) {
                cached = new HapticAction(haptics, onClick, 2);
                composer.k0(cached);
            }
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.e(fillWidth,
                    false, null, (oa.a_2) cached, 7), 0.0F, 9 * scale, 1);
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(12 * scale), centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(rowPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(rowLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(rowMaterialized, setModifier, composer);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill lets the text column take all width the arrow icon leaves free.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(element, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            v0.x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, setModifier, composer);
            p0_2 titleStyle = scaleTextStyle(bodyStyle, scale);
            f3_2.b(title, null, ((e0_2) composer.j(g0_2.a)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, dirty & 0xe, 0, 65530);
            p0_2 subtitleStyle = scaleTextStyle(captionStyle, scale);
            f3_2.b(subtitle, null, SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 2, 0, null,
                    subtitleStyle, composer, dirty >> 3 & 0xe | 0x180, 3072, 57338);
            // This p(true) closes the text column before the arrow is added, which places the
            // arrow in the row beside the texts; the final p(true) closes the row. Emitting the
            // icon before this call would put it under the subtitle inside the column.
            composer.p(true);
            a.a_2.a("Right.svg", null, androidx.compose.foundation.layout.d_2.i(h1.p_2.f, 16 * scale), null, null,
                    composer, 54, 24);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new NavigationRowRestart(title, subtitle, onClick, scale, changed, 2);
        }
    }

    /**
     * Draws a row with a weighted title and subtitle column and a trailing switch; the subtitle
     * line is dropped when it is null or fails xa.g_2.K. The switch colors come from one y2_2
     * built on every emitting pass: checked thumb o1.r_2.b, surfaceColor for the checked track,
     * one packed color for the unchecked track and border, and disabled colors of which seven come
     * from entries of g0_2.d at alphas 1.0, 0.12 and 0.38 combined through h0_2.k with field p of
     * the local colors. Toggling goes through a cached HapticToggle, and the switch gets a
     * graphics modifier built from scale.
     */
    public static final void SwitchRow(String title, String subtitle, boolean checked, oa.l_2 onCheckedChange,
            float scale, v0.q_2 composer, int changed) {
        composer.b0(87447891);
        int dirtyTitle = (composer.f(title) ? 4 : 2) | changed;
        // subtitle and onCheckedChange are only checked when the caller left their slots (0x30,
        // 0xc00) empty; title, checked and scale are always checked.
        int dirtyChecked = ((changed & 0x30) == 0 ? dirtyTitle | (composer.f(subtitle) ? 32 : 16) : dirtyTitle)
                | (composer.g(checked) ? 256 : 128);
        int dirty = ((changed & 0xc00) == 0 ? dirtyChecked | (composer.h(onCheckedChange) ? 2048 : 1024)
                : dirtyChecked) | (composer.c(scale) ? 16384 : 8192);
        // Same skip rule as InfoRow: mask 0x2493 compared with 9362 over the five slots.
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.a, 0.0F,
                    7 * scale, 1);
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(12 * scale), centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(rowPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(rowLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(rowMaterialized, setModifier, composer);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(element, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            v0.x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, setModifier, composer);
            p0_2 titleStyle = scaleTextStyle(bodyStyle, scale);
            l2_2 localColors = g0_2.a;
            f3_2.b(title, null, ((e0_2) composer.j(localColors)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, dirty & 0xe, 0, 65530);
            // With no subtitle the else branch still opens and closes a group with composer.Z and
            // p(false), so both outcomes follow the same group pattern.
            if (subtitle != null && !xa.g_2.K(subtitle)) {
                composer.Z(-150165283);
                p0_2 subtitleStyle = scaleTextStyle(captionStyle, scale);
                f3_2.b(subtitle, null, SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 3, 0,
                        null, subtitleStyle, composer, dirty >> 3 & 0xe | 0x180, 3072, 57338);
                composer.p(false);
            } else {
                composer.Z(-149955351);
                composer.p(false);
            }
            // Closes the text column so the switch is placed in the row next to it.
            composer.p(true);
            // The toggle wrapper is rebuilt when the haptics check returns true or when the
            // onCheckedChange slot (bits 10-12) holds exactly 2048.
            boolean toggleInvalid = composer.h(haptics) | (dirty & 0x1c00) == 2048;
            Object cachedToggle = composer.N();
            t0_2 empty = v0.l_2.a;
            if (toggleInvalid || cachedToggle == empty) {
                cachedToggle = new HapticToggle(10, haptics, onCheckedChange);
                composer.k0(cachedToggle);
            }
            oa.l_2 toggle = (oa.l_2) cachedToggle;
            // The graphics block depends only on scale: it is rebuilt when the scale slot equals
            // 16384 and reused otherwise.
            int scaleChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object cachedGraphics = composer.N();
            if (scaleChanged != 0 || cachedGraphics == empty) {
                cachedGraphics = new ScaleGraphicsLambda(1, scale);
                composer.k0(cachedGraphics);
            }
            oa.l_2 graphicsBlock = (oa.l_2) cachedGraphics;
            h1.s_2 switchModifier = androidx.compose.ui.graphics.a_2.a(h1.p_2.f, graphicsBlock);
            long checkedThumb = o1.r_2.b;
            long uncheckedThumb = h0_2.d(4286216826L);
            long uncheckedTrack = h0_2.d(4282072128L);
            long uncheckedBorder = h0_2.d(4282072128L);
            float switchToken = t0.u_2.a;
            long checkedIcon = g0_2.d(11, composer);
            long uncheckedIcon = g0_2.d(39, composer);
            long disabledCheckedThumb = h0_2.k(o1.r_2.b(1.0F, g0_2.d(35, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledCheckedTrack = h0_2.k(o1.r_2.b(0.12F, g0_2.d(18, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledCheckedBorder = o1.r_2.f;
            long disabledCheckedIcon = h0_2.k(o1.r_2.b(0.38F, g0_2.d(18, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledUncheckedThumb = h0_2.k(o1.r_2.b(0.38F, g0_2.d(18, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledUncheckedTrack = h0_2.k(o1.r_2.b(0.12F, g0_2.d(39, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledUncheckedBorder = h0_2.k(o1.r_2.b(0.12F, g0_2.d(18, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long disabledUncheckedIcon = h0_2.k(o1.r_2.b(0.38F, g0_2.d(39, composer)),
                    ((e0_2) composer.j(localColors)).p);
            long checkedTrack = SettingsScreenKt.surfaceColor;
            androidx.compose.material3.a_2.a(checked, toggle, switchModifier, false,
                    new y2_2(checkedThumb, checkedTrack, checkedTrack, checkedIcon, uncheckedThumb, uncheckedTrack,
                            uncheckedBorder, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack,
                            disabledCheckedBorder, disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack,
                            disabledUncheckedBorder, disabledUncheckedIcon),
                    composer, dirty >> 6 & 0xe);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SwitchRowRestart(title, subtitle, checked, onCheckedChange, scale, changed);
        }
    }

    /**
     * Draws a full-width button from a modifier built with 62*scale, the pill shape, warningColor
     * container, o1.r_2.c content color and all elevations zero; its label is ButtonLabelContent
     * variant 0.
     */
    public static final void PrimaryButton(oa.a_2 onClick, float scale, v0.q_2 composer, int changed) {
        composer.b0(-1440024117);
        int dirtyClick;
        if ((changed & 6) == 0) {
            dirtyClick = (composer.h(onClick) ? 4 : 2) | changed;
        } else {
            dirtyClick = changed;
        }
        // AccountSection always fills both slots from its own mask, so neither check runs for that
        // caller.
        int dirty = (changed & 0x30) == 0 ? dirtyClick | (composer.c(scale) ? 32 : 16) : dirtyClick;
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            h1.s_2 buttonModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a,
                    62 * scale);
            f0.d_2 shape = AppShapes.PILL;
            l0 buttonDefaults = q0.n_2.a;
            long contentColor = o1.r_2.c;
            q0.m_2 colors = q0.n_2.a(warningColor, contentColor, 0L, 0L, composer, 12);
            float noElevation = 0;
            g2_2.b(onClick, buttonModifier, false, shape, colors,
                    q0.n_2.b(noElevation, noElevation, noElevation, noElevation, 0.0F, 16), null, null,
                    d1.e_2.e(-591717957, new ButtonLabelContent(0, scale), composer), composer,
                    dirty & 0xe | 0x30000c00, 452);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            // ScaledComposableRestart is shared by PrimaryButton, FooterButton and SectionTitle,
            // which pass 1, 2 and 3 as the last argument.
            restartScope.d = new ScaledComposableRestart(onClick, scale, changed, 1);
        }
    }

    /**
     * Lists probe results as a column of rows. Each row shows, for six known probe names, an SVG
     * icon sized from 18*scale and built with new o1.k(5, statusColor); any other name gets a
     * 22*scale surface holding SettingsContentLambda content. A weighted column follows with the
     * name and an OK/FAIL word on one line and "(detail, latency ms)" below. A result with ok
     * false, detail "timeout" and latencyMs 3000 shows FAIL in failColor and the line "(timeout,
     * 3000 ms)".
     */
    public static final void ConnectivityResults(List results, float scale, v0.q_2 composer, int changed) {
        h1.i_2 start = h1.d_2.r;
        composer.b0(1129642659);
        int dirty = changed | (composer.h(results) ? 4 : 2) | (composer.c(scale) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            // smallPadding (2*scale) is used twice: in the column's modifier and as an offset
            // value on each icon.
            float smallPadding = 2 * scale;
            h1.s_2 columnModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0F, smallPadding, 0.0F,
                    4 * scale, 5);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.g(9 * scale), start, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(columnModifier, composer);
            g2.j_2.b.getClass();
            b0_2 columnFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(columnFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(columnLocals, g2.i_2.d, composer);
            g2.h_2 setColumnHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setColumnHash);
            }
            v0.x_2.A(columnMaterialized, g2.i_2.c, composer);
            // One group key surrounds the whole loop and is closed by the p(false) after it.
            composer.Z(474870787);
            // Each element is cast to ProbeResult as it is read; an empty list still emits the
            // outer column with no rows.
            for (ProbeResult result : (List<ProbeResult>) results) {
                boolean ok = result.ok;
                String name = result.name;
                long statusColor = ok ? okColor : failColor;
                FillElement rowWidth = androidx.compose.foundation.layout.d_2.a;
                h1.j_2 alignTop = h1.d_2.o;
                float rowSpacing = 10 * scale;
                q0_2 rowPolicy = z.p0_2.a(z.j_2.g(rowSpacing), alignTop, composer, 48);
                int rowHash = Long.hashCode(composer.T);
                d1.i_2 rowLocals = composer.l();
                h1.s_2 rowMaterialized = h1.a_2.c(rowWidth, composer);
                g2.j_2.b.getClass();
                b0_2 nodeFactory = g2.i_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                g2.h_2 setMeasurePolicy = g2.i_2.e;
                v0.x_2.A(rowPolicy, setMeasurePolicy, composer);
                g2.h_2 setLocals = g2.i_2.d;
                v0.x_2.A(rowLocals, setLocals, composer);
                g2.h_2 setHash = g2.i_2.f;
                if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                    s.c_2.i(rowHash, composer, rowHash, setHash);
                }
                g2.h_2 setModifier = g2.i_2.c;
                v0.x_2.A(rowMaterialized, setModifier, composer);
                String iconPath;
                // Only six exact names map to an SVG under icons/network/; the switch compares
                // whole strings with case, so any other spelling falls to the default null and
                // gets the fallback surface.
                switch (name) {
                    case "Telegram":
                        iconPath = "icons/network/telegram.svg";
                        break;
                    case "Discord":
                        iconPath = "icons/network/discord.svg";
                        break;
                    case "Google 204":
                        iconPath = "icons/network/google.svg";
                        break;
                    case "YouTube":
                        iconPath = "icons/network/youtube.svg";
                        break;
                    case "Cloudflare 204":
                        iconPath = "icons/network/cloudflare.svg";
                        break;
                    case "GitHub":
                        iconPath = "icons/network/github.svg";
                        break;
                    default:
                        iconPath = null;
                        break;
                }
                h1.p_2 base = h1.p_2.f;
                if (iconPath != null) {
                    composer.Z(-697783690);
                    a.a_2.a(iconPath, name,
                            androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.a_2.m(base, 0.0F,
                            smallPadding, 0.0F, 0.0F, 13), 18 * scale), null, new o1.k(5, statusColor), composer, 0, 8);
                    composer.p(false);
                } else {
                    composer.Z(-697370119);
                    x2_2.a(androidx.compose.foundation.layout.d_2.i(base, 22 * scale), f0.e_2.a, h0_2.d(4280624683L),
                            0L, 0.0F, 0.0F, null, d1.e_2.e(917841214, new SettingsContentLambda(result, scale), composer),
                            composer, 12583296, 120);
                    composer.p(false);
                }
                if (!(1.0F > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero");
                }
                LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                z.u_2 textColumnPolicy = z.t_2.a(z.j_2.c, start, composer, 0);
                int textColumnHash = Long.hashCode(composer.T);
                d1.i_2 textColumnLocals = composer.l();
                h1.s_2 textColumnMaterialized = h1.a_2.c(element, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                v0.x_2.A(textColumnPolicy, setMeasurePolicy, composer);
                v0.x_2.A(textColumnLocals, setLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), textColumnHash)) {
                    s.c_2.i(textColumnHash, composer, textColumnHash, setHash);
                }
                v0.x_2.A(textColumnMaterialized, setModifier, composer);
                h1.j_2 centerVertically = h1.d_2.p;
                q0_2 titleRowPolicy = z.p0_2.a(z.j_2.g(rowSpacing), centerVertically, composer, 48);
                int titleRowHash = Long.hashCode(composer.T);
                d1.i_2 titleRowLocals = composer.l();
                h1.s_2 titleRowMaterialized = h1.a_2.c(base, composer);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                v0.x_2.A(titleRowPolicy, setMeasurePolicy, composer);
                v0.x_2.A(titleRowLocals, setLocals, composer);
                if (composer.S || !pa.k.a(composer.N(), titleRowHash)) {
                    s.c_2.i(titleRowHash, composer, titleRowHash, setHash);
                }
                v0.x_2.A(titleRowMaterialized, setModifier, composer);
                p0_2 scaledBody = scaleTextStyle(bodyStyle, scale);
                // The name sets its own size, 14*scale, on top of the scaled body style, with
                // weight v2.j_2.j; the status word uses 13*scale with the same weight.
                long nameSize = rb.m_2.y(14.0F * scale, 4294967296L);
                v2.j_2 emphasisWeight = v2.j_2.j;
                p0_2 nameStyle = p0_2.a(scaledBody, 0L, nameSize, emphasisWeight, null, 0L, 0L, null, 16777209);
                f3_2.b(name, null, ((e0_2) composer.j(g0_2.a)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        nameStyle, composer, 0, 0, 65530);
                String statusText = result.ok ? "OK" : "FAIL";
                p0_2 caption = SettingsScreenKt.captionStyle;
                f3_2.b(statusText, null, statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        p0_2.a(scaleTextStyle(caption, scale), 0L, rb.m_2.y(13.0F * scale, 4294967296L), emphasisWeight,
                                null, 0L, 0L, null, 16777209), composer, 0, 0, 65530);
                // These three p(true) calls close, in order, the title row, the text column and
                // the probe row opened for this element.
                composer.p(true);
                // result.detail and result.latencyMs are concatenated as given; a null detail
                // prints as "null".
                String details = "(" + result.detail + ", " + result.latencyMs + " ms)";
                p0_2 detailsStyle = scaleTextStyle(caption, scale);
                f3_2.b(details, null, SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        detailsStyle, composer, 384, 0, 65530);
                composer.p(true);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsContentLambda(results, scale, changed);
        }
    }

    /**
     * Wraps LanguageCardContent(language, onSelect, scale) in a SectionCard; dirty >> 3 & 0x70
     * moves the scale slot from bits 7-9 to 4-6, and 0x180 fills the content slot.
     */
    public static final void LanguageCard(String language, oa.l_2 onSelect, float scale, v0.q_2 composer,
            int changed) {
        composer.b0(1020521546);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(language) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onSelect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(scale) ? 256 : 128;
        }
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            SectionCard(null, scale, d1.e_2.e(360753325, new LanguageCardContent(language, onSelect, scale), composer),
                    composer, dirty >> 3 & 0x70 | 0x180);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsRestart(language, onSelect, scale, changed, 0);
        }
    }

    /**
     * Uses the same 62*scale pill frame as PrimaryButton, but colors it through q0.n_2.d with the
     * card container color, o1.r_2.c content and accentColor at 55% alpha, and passes a.a_2.b(0,
     * o1.r_2.f) as the sixth argument; its label is ButtonLabelContent variant 1. SettingsContent
     * ends with it for onLogout.
     */
    public static final void FooterButton(oa.a_2 onClick, float scale, v0.q_2 composer, int changed) {
        composer.b0(-1206581393);
        int dirtyClick;
        if ((changed & 6) == 0) {
            dirtyClick = (composer.h(onClick) ? 4 : 2) | changed;
        } else {
            dirtyClick = changed;
        }
        int dirty = (changed & 0x30) == 0 ? dirtyClick | (composer.c(scale) ? 32 : 16) : dirtyClick;
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            h1.s_2 buttonModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a,
                    62 * scale);
            f0.d_2 shape = AppShapes.PILL;
            l0 buttonDefaults = q0.n_2.a;
            long contentColor = o1.r_2.c;
            long disabledColor = o1.r_2.b(0.55F, SettingsScreenKt.accentColor);
            g2_2.f(onClick, buttonModifier, false, shape, q0.n_2.d(errorColor, contentColor, disabledColor, composer, 4),
                    a.a_2.b(0, o1.r_2.f), null, d1.e_2.e(1226590013, new ButtonLabelContent(1, scale), composer),
                    composer, dirty & 0xe | 0x30180c00, 420);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ScaledComposableRestart(onClick, scale, changed, 2);
        }
    }

    /**
     * Lays out the main settings page as one column spaced by sectionSpacing*scale: a title, with
     * a back control when showBack is true, the account button, the language card, a connection
     * card, the share section, a more card and the footer button. Besides its arguments it only
     * keeps values cached in the composer: a coroutine scope and whether the app is exempt from
     * battery optimizations. It also picks the battery checklist string resource passed into the
     * connection card. Its 37 inputs are tracked in four changed words: parameters 1-10 in
     * changed, 11-20 in changed1, 21-30 in changed2, and the last seven, scale included, in
     * changed3.
     */
    public static final void SettingsContent(boolean showBack, String subscriptionLabel, boolean adblockEnabled,
            boolean trackerEnabled, boolean autoConnect, oa.l_2 onAutoConnectChange, boolean killSwitch,
            oa.l_2 onKillSwitchChange, boolean bypassEnabled, boolean diagnosticsRunning, String diagnosticsStatus,
            DiagnosticVerdict verdict, List probeResults, String language, oa.a_2 onBack, oa.a_2 onAccountClick,
            oa.l_2 onLanguageSelect, oa.l_2 onAdblockChange, oa.l_2 onTrackerChange, oa.l_2 onBypassChange,
            ShareState shareState, oa.a_2 onShareStart, oa.a_2 onShareStop, oa.l_2 onRegeneratePassword,
            oa.a_2 onAddGuest, oa.l_2 onRevokeGuest, oa.a_2 onBatterySettings, oa.a_2 onRunDiagnostics,
            oa.a_2 onOpenPrivacy, oa.a_2 onSupportClick, oa.a_2 onOpenTerms, boolean restoreBusy, oa.a_2 onRestore,
            oa.a_2 onUpgrade, boolean showUpgrade, oa.a_2 onLogout, float scale, v0.q_2 composer, int changed,
            int changed1, int changed2, int changed3) {
        composer.b0(-153434570);
        int dirty1a;
        if ((changed & 6) == 0) {
            dirty1a = (composer.g(showBack) ? 4 : 2) | changed;
        } else {
            dirty1a = changed;
        }
        // These locals hold the lower flags and are reused by the changed2 and changed3 checks
        // further down; their values equal the literals used in the changed and changed1 checks.
        int flag16 = 16;
        if ((changed & 0x30) == 0) {
            dirty1a |= composer.f(subscriptionLabel) ? 32 : 16;
        }
        int flag128 = 128;
        int dirty1b = (changed & 0x180) == 0 ? dirty1a | (composer.g(adblockEnabled) ? 256 : 128) : dirty1a;
        int flag1024 = 1024;
        int dirty1c = (changed & 0xc00) == 0 ? dirty1b | (composer.g(trackerEnabled) ? 2048 : 1024) : dirty1b;
        int flag8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty1c |= composer.g(autoConnect) ? 16384 : 8192;
        }
        int flag65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty1c |= composer.h(onAutoConnectChange) ? 131072 : 65536;
        }
        int flag524288 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty1c |= composer.g(killSwitch) ? 1048576 : 524288;
        }
        int flag4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty1c |= composer.h(onKillSwitchChange) ? 8388608 : 4194304;
        }
        int flag33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty1c |= composer.g(bypassEnabled) ? 67108864 : 33554432;
        }
        int flag268435456 = 268435456;
        int dirty1 = (changed & 0x30000000) == 0 ? dirty1c | (composer.g(diagnosticsRunning) ? 536870912 : 268435456)
                : dirty1c;
        int dirty2a;
        if ((changed1 & 6) == 0) {
            dirty2a = (composer.f(diagnosticsStatus) ? 4 : 2) | changed1;
        } else {
            dirty2a = changed1;
        }
        // verdict is checked through composer.d using its ordinal, or -1 for null, rather than the
        // object itself.
        int dirty2b = (changed1 & 0x30) == 0
                ? dirty2a | (composer.d(verdict == null ? -1 : verdict.ordinal()) ? 32 : 16) : dirty2a;
        int dirty2c = (changed1 & 0x180) == 0 ? dirty2b | (composer.h(probeResults) ? 256 : 128) : dirty2b;
        int dirty2d = (changed1 & 0xc00) == 0 ? dirty2c | (composer.f(language) ? 2048 : 1024) : dirty2c;
        if ((changed1 & 0x6000) == 0) {
            dirty2d |= composer.h(onBack) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty2d |= composer.h(onAccountClick) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty2d |= composer.h(onLanguageSelect) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty2d |= composer.h(onAdblockChange) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty2d |= composer.h(onTrackerChange) ? 67108864 : 33554432;
        }
        int dirty2 = (changed1 & 0x30000000) == 0 ? dirty2d | (composer.h(onBypassChange) ? 536870912 : 268435456)
                : dirty2d;
        int dirty3a;
        if ((changed2 & 6) == 0) {
            // For shareState, bit 3 of changed2 picks the check: clear uses composer.f, set uses
            // composer.h; ShareSection repeats this rule.
            dirty3a = (((changed2 & 8) == 0 ? composer.f(shareState) : composer.h(shareState)) ? 4 : 2) | changed2;
        } else {
            dirty3a = changed2;
        }
        int dirty3b = (changed2 & 0x30) == 0 ? dirty3a | (composer.h(onShareStart) ? 32 : 16) : dirty3a;
        int dirty3c = (changed2 & 0x180) == 0 ? dirty3b | (composer.h(onShareStop) ? 256 : 128) : dirty3b;
        int dirty3d = (changed2 & 0xc00) == 0 ? dirty3c | (composer.h(onRegeneratePassword) ? 2048 : 1024) : dirty3c;
        if ((changed2 & 0x6000) == 0) {
            dirty3d |= composer.h(onAddGuest) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty3d |= composer.h(onRevokeGuest) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty3d |= composer.h(onBatterySettings) ? 1048576 : 524288;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty3d |= composer.h(onRunDiagnostics) ? 8388608 : flag4194304;
        }
        if ((changed2 & 0x6000000) == 0) {
            dirty3d |= composer.h(onOpenPrivacy) ? 67108864 : flag33554432;
        }
        int dirty3 = (changed2 & 0x30000000) == 0 ? dirty3d | (composer.h(onSupportClick) ? 536870912 : flag268435456)
                : dirty3d;
        int dirty4a;
        if ((changed3 & 6) == 0) {
            dirty4a = (composer.h(onOpenTerms) ? 4 : 2) | changed3;
        } else {
            dirty4a = changed3;
        }
        int dirty4b = (changed3 & 0x30) == 0 ? dirty4a | (composer.g(restoreBusy) ? 32 : flag16) : dirty4a;
        int dirty4c = (changed3 & 0x180) == 0 ? dirty4b | (composer.h(onRestore) ? 256 : flag128) : dirty4b;
        int dirty4d = (changed3 & 0xc00) == 0 ? dirty4c | (composer.h(onUpgrade) ? 2048 : flag1024) : dirty4c;
        if ((changed3 & 0x6000) == 0) {
            dirty4d |= composer.g(showUpgrade) ? 16384 : flag8192;
        }
        if ((changed3 & 0x30000) == 0) {
            dirty4d |= composer.h(onLogout) ? 131072 : flag65536;
        }
        int dirty4 = (changed3 & 0x180000) == 0 ? dirty4d | (composer.c(scale) ? 1048576 : flag524288) : dirty4d;
        // Each full word is compared under 0x12492493 against 306783378 (0x12492492), covering bit
        // 0 and ten slots; the changed3 word uses 0x92493 against 599186 for its seven slots. The
        // body runs if any word differs, so one argument with its higher flag in any word is
        // enough.
        if (composer.Q(dirty1 & 1,
                (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378
                || (dirty3 & 0x12492493) != 306783378 || (dirty4 & 0x92493) != 599186)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Object cachedScope = composer.N();
            t0_2 empty = v0.l_2.a;
            if (cachedScope == empty) {
                cachedScope = v0.x_2.o(composer);
                composer.k0(cachedScope);
            }
            za.z_2 coroutineScope = (za.z_2) cachedScope;
            androidx.lifecycle.x_2 lifecycleOwner = (androidx.lifecycle.x_2) composer.j(a5.i_2.a);
            Object cachedIgnoring = composer.N();
            // The exemption is computed only when the cached slot is empty:
            // getSystemService("power") supplies the PowerManager, and the answer is stored in a
            // value made by v0.x_2.v.
            if (cachedIgnoring == empty) {
                context.getClass();
                Object systemService = context.getSystemService("power");
                PowerManager manager;
                if (systemService instanceof PowerManager) {
                    manager = (PowerManager) systemService;
                } else {
                    manager = null;
                }
                // Without a PowerManager the app is treated as already exempt from battery optimizations.
                boolean ignoring;
                if (manager == null) {
                    ignoring = true;
                } else {
                    Object result;
                    try {
                        // Any Throwable from isIgnoringBatteryOptimizations is wrapped in ba.h_2
                        // and replaced by Boolean.TRUE, giving the same result as a missing
                        // manager.
                        result = manager.isIgnoringBatteryOptimizations(context.getPackageName());
                    } catch (Throwable error) {
                        result = new ba.h_2(error);
                    }
                    Boolean fallback = Boolean.TRUE;
                    ignoring = (Boolean) (result instanceof ba.h_2 ? fallback : result);
                }
                cachedIgnoring = v0.x_2.v(ignoring);
                composer.k0(cachedIgnoring);
            }
            x0_2 ignoringBatteryState = (x0_2) cachedIgnoring;
            // The effect object gets lifecycleOwner, context and the same exemption value the
            // connection card reads; it is rebuilt when either check returns true and is passed to
            // v0.x_2.h together with lifecycleOwner.
            boolean effectInvalid = composer.h(lifecycleOwner) | composer.h(context);
            Object cachedEffect = composer.N();
            if (effectInvalid || cachedEffect == empty) {
                cachedEffect = new androidx.lifecycle.p0_2(lifecycleOwner, context, ignoringBatteryState, null, 18);
                composer.k0(cachedEffect);
            }
            v0.x_2.h(lifecycleOwner, (oa.p_2) cachedEffect, composer);
            // The ordinal from a.a_2.U() picks one of six battery_oem_checklist string resources,
            // ordinals 0 to 4 a vendor-specific one and 5 the generic one; ordinal 2, for example,
            // selects the third vendor string. Any other ordinal calls cb.j0_2.r() and returns at
            // once, with no layout emitted and no restart object set.
            int vendorOrdinal = a.a_2.U().ordinal();
            int checklistRes;
            if (vendorOrdinal != 0) {
                if (vendorOrdinal != 1) {
                    if (vendorOrdinal != 2) {
                        if (vendorOrdinal != 3) {
                            if (vendorOrdinal != 4) {
                                if (vendorOrdinal != 5) {
                                    cb.j0_2.r();
                                    return;
                                }
                                checklistRes = R.string.battery_oem_checklist_generic;
                            } else {
                                checklistRes = R.string.battery_oem_checklist_samsung;
                            }
                        } else {
                            checklistRes = R.string.battery_oem_checklist_vivo;
                        }
                    } else {
                        checklistRes = R.string.battery_oem_checklist_oppo;
                    }
                } else {
                    checklistRes = R.string.battery_oem_checklist_huawei;
                }
            } else {
                checklistRes = R.string.battery_oem_checklist_xiaomi;
            }
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            z.b_2 topArrangement = z.j_2.a;
            z.u_2 columnPolicy = z.t_2.a(z.j_2.g(sectionSpacing * scale), h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(fillWidth, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(columnLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, g2.i_2.c, composer);
            // dirty2 >> 9 & 0x70 carries onBack's slot from bits 13-15 to 4-6, and dirty4 >> 12 &
            // 0x380 carries scale from bits 19-21 to 7-9, matching HeaderWithBack's and
            // ScreenTitle's slot order.
            if (showBack) {
                composer.Z(-729880858);
                HeaderWithBack(x6.a_2.M(R.string.settings, composer), onBack, scale, composer,
                        dirty2 >> 9 & 0x70 | dirty4 >> 12 & 0x380);
                composer.p(false);
            } else {
                composer.Z(-729702763);
                ScreenTitle(x6.a_2.M(R.string.settings, composer), null, scale, composer, dirty4 >> 12 & 0x380);
                composer.p(false);
            }
            int scaleFlags = dirty4 >> 12 & 0x380;
            // dirty1 >> 3 & 0xe moves subscriptionLabel from bits 4-6 to 1-3, and dirty2 >> 12 &
            // 0x70 moves onAccountClick from bits 16-18 to 4-6; since these slots always hold a
            // flag, ActionButton runs no checks of its own for them.
            ActionButton(subscriptionLabel, onAccountClick, scale, composer,
                    dirty1 >> 3 & 0xe | dirty2 >> 12 & 0x70 | scaleFlags);
            // Same scheme for LanguageCard: language (bits 10-12 of dirty2) and onLanguageSelect
            // (bits 19-21) land in bits 1-3 and 4-6.
            LanguageCard(language, onLanguageSelect, scale, composer,
                    dirty2 >> 9 & 0xe | dirty2 >> 15 & 0x70 | scaleFlags);
            String connectionTitle = x6.a_2.M(R.string.connection, composer);
            // Shifting dirty4 by 15 puts scale (bits 19-21) in bits 4-6 and onLogout (bits 16-18)
            // in bits 1-3; titleFlags keeps only the scale slot for every SectionTitle and
            // SectionCard here, while FooterButton later takes both slots with mask 0x7e.
            int scaleBits = dirty4 >> 15;
            int titleFlags = scaleBits & 0x70;
            SectionTitle(connectionTitle, scale, composer, titleFlags);
            // One content object carries the five toggles with their callbacks, the battery
            // settings callback, context, checklist resource, exemption value and all diagnostics
            // values.
            d1.d_2 connectionContent = d1.e_2.e(902466409,
                    new ConnectionCardContent(autoConnect, onAutoConnectChange, scale, killSwitch, onKillSwitchChange,
                    adblockEnabled, onAdblockChange, trackerEnabled, onTrackerChange, bypassEnabled, onBypassChange,
                    onBatterySettings, context, checklistRes, diagnosticsRunning, onRunDiagnostics, diagnosticsStatus,
                    verdict, probeResults, ignoringBatteryState), composer);
            int cardFlags = titleFlags | 0x180;
            SectionCard(null, scale, connectionContent, composer, cardFlags);
            composer.Z(-725271313);
            // dirty3 & 0x7fffe passes the first six slots of changed2, shareState through
            // onRevokeGuest in bits 1-18, in place, and dirty4 & 0x380000 passes scale, already in
            // bits 19-21, ShareSection's seventh slot.
            ShareSection(shareState, onShareStart, onShareStop, onRegeneratePassword, onAddGuest, onRevokeGuest, scale,
                    composer, dirty4 & 0x380000 | dirty3 & 0x7fffe);
            composer.p(false);
            SectionTitle(x6.a_2.M(R.string.more, composer), scale, composer, titleFlags);
            SectionCard(null, scale, d1.e_2.e(828536864, new MoreCardContent(onSupportClick, scale, onOpenPrivacy,
                    coroutineScope, context, onOpenTerms, restoreBusy, onRestore, showUpgrade, onUpgrade), composer),
                    composer, cardFlags);
            FooterButton(onLogout, scale, composer, scaleBits & 0x7e);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsContentRestart(showBack, subscriptionLabel, adblockEnabled, trackerEnabled,
                    autoConnect, onAutoConnectChange, killSwitch, onKillSwitchChange, bypassEnabled, diagnosticsRunning,
                    diagnosticsStatus, verdict, probeResults, language, onBack, onAccountClick, onLanguageSelect,
                    onAdblockChange, onTrackerChange, onBypassChange, shareState, onShareStart, onShareStop,
                    onRegeneratePassword, onAddGuest, onRevokeGuest, onBatterySettings, onRunDiagnostics, onOpenPrivacy,
                    onSupportClick, onOpenTerms, restoreBusy, onRestore, onUpgrade, showUpgrade, onLogout, scale,
                    changed, changed1, changed2, changed3);
        }
    }

    /**
     * Draws a pill-shaped surface in surfaceColor with zero elevation holding TextContent variant
     * 3 for text; its restart object is a TextContent built with variant 4.
     */
    public static final void LabelChip(String text, float scale, v0.q_2 composer, int changed) {
        composer.b0(-1222881876);
        int dirty = (composer.f(text) ? 4 : 2) | changed | (composer.c(scale) ? 32 : 16);
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            f0.d_2 shape = AppShapes.PILL;
            float noElevation = 0;
            d1.d_2 content = d1.e_2.e(1593681905, new TextContent(scale, 3, text), composer);
            x2_2.a(null, shape, SettingsScreenKt.surfaceColor, 0L, noElevation, noElevation, null, content, composer,
                    12804528, 73);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new TextContent(text, scale, changed, 4);
        }
    }

    /**
     * Draws a row: a 40*scale surface of shape f0.e_2.a in local color r holding IconButtonContent
     * wired to onBack, then the title in the scaled headline style and local color q, spaced by
     * 14*scale.
     */
    public static final void HeaderWithBack(String title, oa.a_2 onBack, float scale, v0.q_2 composer, int changed) {
        composer.b0(1536144124);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onBack) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(scale) ? 256 : 128;
        }
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            h1.j_2 centerVertically = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(14 * scale), centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(fillWidth, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, g2.i_2.e, composer);
            v0.x_2.A(rowLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            v0.x_2.A(rowMaterialized, g2.i_2.c, composer);
            h1.s_2 backModifier = androidx.compose.foundation.layout.d_2.i(h1.p_2.f, 40 * scale);
            f0.d_2 circle = f0.e_2.a;
            l2_2 localColors = g0_2.a;
            x2_2.a(backModifier, circle, ((e0_2) composer.j(localColors)).r, 0L, 0.0F, 0.0F, null,
                    d1.e_2.e(-1770687749, new IconButtonContent(onBack, 2), composer), composer, 12582912, 120);
            p0_2 titleStyle = scaleTextStyle(headlineStyle, scale);
            f3_2.b(title, null, ((e0_2) composer.j(localColors)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, dirty & 0xe, 0, 65530);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new TitleActionRestart(title, onBack, scale, changed, 1);
        }
    }

    /**
     * Draws title in the scaled headline style on a full-width modifier built with 2*scale. The
     * modifier slot is always marked with 0x30, so no check runs for it, and the restart object
     * receives h1.p_2.f after an emitting pass and the given modifier after a skipped one.
     */
    public static final void ScreenTitle(String title, h1.s_2 modifier, float scale, v0.q_2 composer, int changed) {
        composer.b0(248942340);
        int dirty = ((changed & 6) == 0 ? (composer.f(title) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(scale) ? 256 : 128;
        }
        h1.s_2 resolvedModifier;
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            p0_2 titleStyle = scaleTextStyle(headlineStyle, scale);
            long titleColor = ((e0_2) composer.j(g0_2.a)).q;
            f3_2.b(title,
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.a, 0.0F, 0.0F, 0.0F,
                    2 * scale, 7), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    dirty & 0xe, 0, 65528);
            resolvedModifier = h1.p_2.f;
        } else {
            composer.T();
            resolvedModifier = modifier;
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsRestart(title, resolvedModifier, scale, changed, 3);
        }
    }

    /**
     * Draws a full-width surface with a shape built from 28*scale, the card container color and
     * zero elevation, whose inner CardColumnContent variant 1 lays out content with scale. The
     * modifier slot is always marked with 6; every caller in this file also fills the scale slot
     * and passes 0x180 for the content slot, so for them no check runs.
     */
    public static final void SectionCard(h1.s_2 modifier, float scale, d1.d_2 content, v0.q_2 composer,
            int changed) {
        composer.b0(73427112);
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composer.c(scale) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        h1.s_2 resolvedModifier;
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            f0.d_2 shape = f0.e_2.a(28 * scale);
            float noElevation = 0;
            d1.d_2 cardContent = d1.e_2.e(-442090451, new CardColumnContent(scale, content, 1), composer);
            x2_2.a(fillWidth, shape, errorColor, 0L, noElevation, noElevation, null, cardContent, composer, 12804480,
                    72);
            resolvedModifier = h1.p_2.f;
        } else {
            composer.T();
            resolvedModifier = modifier;
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsRestart(resolvedModifier, scale, content, changed);
        }
    }

    /**
     * Entry point: after null checks on app, onBack and onLogout, it caches page, account, dialog,
     * restore and diagnostics values in the composer, collects account, session, preference and
     * share flows from app, and builds one cached callback object per user action. The current
     * SettingsPage decides what is shown: Billing and Support hand the area to BillingScreen or
     * SupportScreen with a close lambda and return early, Account shows AccountSection and Main
     * shows SettingsContent, while a non-null dialog value also emits a dialog through g2_2.a.
     * Defaults bits 0x80, 0x100 and 0x200 mark showBack, target and onTargetHandled as omitted;
     * they then become true, null and a cached a5.h_2(25).
     */
    public static final void SettingsScreen(AppComponent app, LayoutInfo layoutInfo, oa.a_2 onBack,
            oa.a_2 onLogout, oa.a_2 onOpenTerms, oa.a_2 onOpenPrivacy, oa.a_2 onUpgrade, boolean showBack,
            SettingsTarget target, oa.a_2 onTargetHandled, v0.q_2 composer, int changed, int defaults) {
        // getClass on a null reference throws NullPointerException, so a null app, onBack or
        // onLogout fails before any composer call; the other callbacks are not checked this way.
        app.getClass();
        onBack.getClass();
        onLogout.getClass();
        composer.b0(-971171893);
        // Slot layout: app (bits 1-3), layoutInfo, onBack, onLogout, onOpenTerms, onOpenPrivacy,
        // onUpgrade, showBack (bits 22-24), target (25-27) and onTargetHandled (28-30); the shifts
        // that build child flags further down depend on these positions.
        int dirtyBase = (composer.h(app) ? 4 : 2) | changed | (composer.f(layoutInfo) ? 32 : 16);
        int dirtyCallbacks = ((changed & 0x180) == 0 ? dirtyBase | (composer.h(onBack) ? 256 : 128) : dirtyBase)
                | (composer.h(onLogout) ? 2048 : 1024) | (composer.h(onOpenTerms) ? 16384 : 8192)
                | (composer.h(onOpenPrivacy) ? 131072 : 65536) | (composer.h(onUpgrade) ? 1048576 : 524288);
        int showBackDefault = defaults & 0x80;
        if (showBackDefault != 0) {
            dirtyCallbacks |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirtyCallbacks |= composer.g(showBack) ? 8388608 : 4194304;
        }
        int targetDefault = defaults & 0x100;
        int dirty;
        if (targetDefault != 0) {
            dirty = dirtyCallbacks | 0x6000000;
        } else {
            // target is checked through its ordinal, or -1 for null, as verdict is in
            // SettingsContent.
            dirty = dirtyCallbacks | (composer.d(target == null ? -1 : target.ordinal()) ? 67108864 : 33554432);
        }
        int handledDefault = defaults & 0x200;
        oa.a_2 targetHandled;
        if (handledDefault != 0) {
            dirty |= 0x30000000;
            targetHandled = onTargetHandled;
        } else {
            targetHandled = onTargetHandled;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.h(onTargetHandled) ? 536870912 : 268435456;
            }
        }
        o1_2 restartScope;
        SettingsTarget resolvedTarget;
        // The body is skipped only when bit 0 is clear and all ten slots hold their lower flag,
        // that is, the masked value equals 0x12492492.
        if (composer.Q(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            if (showBackDefault != 0) {
                showBack = true;
            }
            String planLabel = null;
            if (targetDefault != 0) {
                resolvedTarget = null;
            } else {
                resolvedTarget = target;
            }
            t0_2 empty = v0.l_2.a;
            if (handledDefault != 0) {
                Object cachedHandled = composer.N();
                if (cachedHandled == empty) {
                    cachedHandled = new a5.h_2(25);
                    composer.k0(cachedHandled);
                }
                targetHandled = (oa.a_2) cachedHandled;
            }
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Configuration configuration = (Configuration) composer.j(AndroidCompositionLocals_androidKt.a);
            d3.c_2 density = (d3.c_2) composer.j(l1_2.h);
            Object cachedScope = composer.N();
            if (cachedScope == empty) {
                cachedScope = v0.x_2.o(composer);
                composer.k0(cachedScope);
            }
            za.z_2 coroutineScope = (za.z_2) cachedScope;
            // Plan, expiry, username, email and account id start as null and premium starts as
            // TRUE, so until a plan text or a false premium value is stored the plan label
            // resolves to the premium string.
            Object cachedPlan = composer.N();
            if (cachedPlan == empty) {
                cachedPlan = v0.x_2.v(null);
                composer.k0(cachedPlan);
            }
            x0_2 planState = (x0_2) cachedPlan;
            Object cachedExpires = composer.N();
            if (cachedExpires == empty) {
                cachedExpires = v0.x_2.v(null);
                composer.k0(cachedExpires);
            }
            x0_2 expiresState = (x0_2) cachedExpires;
            Object cachedUsername = composer.N();
            if (cachedUsername == empty) {
                cachedUsername = v0.x_2.v(null);
                composer.k0(cachedUsername);
            }
            x0_2 usernameState = (x0_2) cachedUsername;
            Object cachedEmail = composer.N();
            if (cachedEmail == empty) {
                cachedEmail = v0.x_2.v(null);
                composer.k0(cachedEmail);
            }
            x0_2 emailState = (x0_2) cachedEmail;
            Object cachedAccountId = composer.N();
            if (cachedAccountId == empty) {
                cachedAccountId = v0.x_2.v(null);
                composer.k0(cachedAccountId);
            }
            x0_2 accountIdState = (x0_2) cachedAccountId;
            Object cachedPremium = composer.N();
            if (cachedPremium == empty) {
                cachedPremium = v0.x_2.v(Boolean.TRUE);
                composer.k0(cachedPremium);
            }
            x0_2 premiumState = (x0_2) cachedPremium;
            // The page starts at SettingsPage.Main; the StateUpdateLambda objects below, variants
            // 16 to 21, all act on this pageState, and variant 22 acts on dialogState.
            Object cachedPage = composer.N();
            SettingsPage mainPage = SettingsPage.Main;
            if (cachedPage == empty) {
                cachedPage = v0.x_2.v(mainPage);
                composer.k0(cachedPage);
            }
            x0_2 pageState = (x0_2) cachedPage;
            // The target effect is rebuilt when the target slot holds 67108864, its higher flag,
            // or the onTargetHandled slot holds 536870912; it receives resolvedTarget,
            // targetHandled and pageState and is passed to v0.x_2.h with resolvedTarget.
            int targetChanged = ((dirty & 0xe000000) == 67108864 ? 1 : 0)
                    | ((dirty & 0x70000000) == 536870912 ? 1 : 0);
            Object cachedTargetEffect = composer.N();
            if (targetChanged != 0 || cachedTargetEffect == empty) {
                cachedTargetEffect = new TargetPageEffect(resolvedTarget, targetHandled, pageState, null, 14);
                composer.k0(cachedTargetEffect);
            }
            v0.x_2.h(resolvedTarget, (oa.p_2) cachedTargetEffect, composer);
            Object cachedRestoreBusy = composer.N();
            if (cachedRestoreBusy == empty) {
                cachedRestoreBusy = v0.x_2.v(Boolean.FALSE);
                composer.k0(cachedRestoreBusy);
            }
            x0_2 restoreBusyState = (x0_2) cachedRestoreBusy;
            Object cachedDialog = composer.N();
            if (cachedDialog == empty) {
                cachedDialog = v0.x_2.v(null);
                composer.k0(cachedDialog);
            }
            x0_2 dialogState = (x0_2) cachedDialog;
            Object cachedDiagnosticsRunning = composer.N();
            if (cachedDiagnosticsRunning == empty) {
                cachedDiagnosticsRunning = v0.x_2.v(Boolean.FALSE);
                composer.k0(cachedDiagnosticsRunning);
            }
            x0_2 diagnosticsRunningState = (x0_2) cachedDiagnosticsRunning;
            Object cachedDiagnosticsStatus = composer.N();
            if (cachedDiagnosticsStatus == empty) {
                cachedDiagnosticsStatus = v0.x_2.v(null);
                composer.k0(cachedDiagnosticsStatus);
            }
            x0_2 diagnosticsStatusState = (x0_2) cachedDiagnosticsStatus;
            Object cachedVerdict = composer.N();
            if (cachedVerdict == empty) {
                cachedVerdict = v0.x_2.v(null);
                composer.k0(cachedVerdict);
            }
            x0_2 verdictState = (x0_2) cachedVerdict;
            Object cachedProbeResults = composer.N();
            if (cachedProbeResults == empty) {
                cachedProbeResults = v0.x_2.v(ca.t_2.f);
                composer.k0(cachedProbeResults);
            }
            x0_2 probeResultsState = (x0_2) cachedProbeResults;
            // Each flow is read with the initial value given beside it: SessionState.INITIAL, the
            // default AdblockLevel, false for tracker, auto-connect, kill switch and bypass, and
            // Languages.systemDefault() for the language; email and accountId pass null.
            k2_2 emailFlow = v0.x_2.m(app.account().email, null, null, composer, 48, 2);
            k2_2 accountIdFlow = v0.x_2.m(app.account().accountId, null, null, composer, 48, 2);
            x0_2 sessionState = v0.x_2.m(app.session().state, SessionState.INITIAL, null, composer, 48, 2);
            k2_2 adblockLevelState = v0.x_2.m(((AdblockPreferences) app.adblockPreferences.getValue()).level,
                    AdblockLevel.Companion.getDEFAULT(), null, composer, 48, 2);
            c7.g_2 trackerFlow = ((TrackerPreferences) app.trackerPreferences.getValue()).enabled;
            Boolean initialFalse = Boolean.FALSE;
            k2_2 trackerState = v0.x_2.m(trackerFlow, initialFalse, null, composer, 48, 2);
            k2_2 autoConnectState = v0.x_2.m(app.connection().autoConnect, initialFalse, null, composer, 48, 2);
            k2_2 killSwitchState = v0.x_2.m(app.connection().killSwitch, initialFalse, null, composer, 48, 2);
            k2_2 bypassState = v0.x_2.m(((BypassPreferences) app.bypassPreferences.getValue()).enabled, initialFalse,
                    null, composer, 48, 2);
            k2_2 shareStateValue = v0.x_2.n(app.share().state, composer, 0);
            // The card receives Languages.displayName of the language value, not the value itself.
            String languageLabel = Languages.displayName((String) v0.x_2.m(
                    ((LanguagePreferences) app.languagePreferences.getValue()).language, Languages.systemDefault(),
                    null, composer, 0, 2).getValue());
            // The account load effect is rebuilt when the app, emailFlow or accountIdFlow check
            // returns true, and is passed to v0.x_2.h with the fixed key ba.n_2.a.
            boolean loadInvalid = composer.h(app) | composer.f(emailFlow) | composer.f(accountIdFlow);
            Object cachedLoad = composer.N();
            if (loadInvalid || cachedLoad == empty) {
                cachedLoad = new AccountLoadEffect(app, planState, expiresState, usernameState, emailFlow, emailState,
                        premiumState, accountIdFlow, accountIdState, null);
                composer.k0(cachedLoad);
            }
            oa.p_2 loadEffect = (oa.p_2) cachedLoad;
            v0.x_2.h(ba.n_2.a, loadEffect, composer);
            // backEnabled is true on every page other than Main; x6.a_2.a receives it with
            // backToMain, a lambda acting on pageState.
            boolean backEnabled = (SettingsPage) pageState.getValue() != mainPage;
            Object cachedBackToMain = composer.N();
            if (cachedBackToMain == empty) {
                cachedBackToMain = new StateUpdateLambda(pageState, 21);
                composer.k0(cachedBackToMain);
            }
            oa.a_2 backToMain = (oa.a_2) cachedBackToMain;
            x6.a_2.a(backEnabled, backToMain, composer, 48, 0);
            // Loaded values win over the account flows; blank values count as missing.
            String email = (String) emailState.getValue();
            // A blank stored value with a non-blank flow value yields the flow value; blank or
            // null in both yields null, which AccountSection receives unchanged.
            resolveEmail: {
                if (email != null) {
                    if (xa.g_2.K(email)) {
                        email = null;
                    }
                    if (email != null) {
                        break resolveEmail;
                    }
                }
                email = (String) emailFlow.getValue();
                if (email == null || xa.g_2.K(email)) {
                    email = null;
                }
            }
            String accountId = (String) accountIdState.getValue();
            resolveAccountId: {
                if (accountId != null) {
                    if (xa.g_2.K(accountId)) {
                        accountId = null;
                    }
                    if (accountId != null) {
                        break resolveAccountId;
                    }
                }
                accountId = (String) accountIdFlow.getValue();
                if (accountId == null || xa.g_2.K(accountId)) {
                    accountId = null;
                }
            }
            String usernameValue = (String) usernameState.getValue();
            // username has no flow fallback: only the stored value is used, and blank or null both
            // become null.
            String username = usernameValue != null && !xa.g_2.K(usernameValue) ? usernameValue : null;
            String planValue = (String) planState.getValue();
            // A stored plan that passes the blank test is used as is; otherwise premiumState
            // chooses between the premium and subscription_inactive strings.
            resolvePlan: {
                if (planValue != null) {
                    if (!xa.g_2.K(planValue)) {
                        planLabel = planValue;
                    }
                    if (planLabel != null) {
                        break resolvePlan;
                    }
                }
                if ((Boolean) premiumState.getValue()) {
                    planLabel = j0_2.p(composer, -1277336889, R.string.premium, composer, false);
                } else {
                    planLabel = j0_2.p(composer, -1277282887, R.string.subscription_inactive, composer, false);
                }
            }
            // Large screens scale the UI up with the shorter side, capped at 1.45x.
            float screenWidth = configuration.screenWidthDp;
            // With density.c() returning 2.0 on an 800 by 1280 screen, widthPx is 1600 and minSide
            // 1600, so an expanded layout gets 1600 / 1200, about 1.33; a minSide under 1200 keeps
            // 1.0 in every layout.
            float widthPx = density.c() * screenWidth;
            float screenHeight = configuration.screenHeightDp;
            float minSide = Math.min(widthPx, density.c() * screenHeight);
            float scale = layoutInfo.isExpanded() && minSide >= 1200.0F
                    ? y1.c_2.o(minSide / 1200.0F, 1.0F, 1.45F) : 1.0F;
            // Expanded layouts compare 760*scale with 1080 through y1.c_2.m and take the result's
            // f field; other layouts use 760.
            float maxWidth = layoutInfo.isExpanded()
                    ? ((d3.f_2) y1.c_2.m(new d3.f_2(760 * scale), new d3.f_2(1080))).f : 760;
            // Restore and diagnostics actions use the coroutine scope cached above and are rebuilt
            // when the scope, app or context check returns true; restore receives the busy and
            // dialog values, diagnostics the running, status, verdict and probe result values.
            boolean restoreInvalid = composer.h(coroutineScope) | composer.h(app) | composer.h(context);
            Object cachedRestore = composer.N();
            if (restoreInvalid || cachedRestore == empty) {
                cachedRestore = new BillingCheckAction(coroutineScope, restoreBusyState, app, context, dialogState);
                composer.k0(cachedRestore);
            }
            oa.a_2 onRestore = (oa.a_2) cachedRestore;
            boolean diagnosticsInvalid = composer.h(coroutineScope) | composer.h(context) | composer.h(app);
            Object cachedDiagnostics = composer.N();
            if (diagnosticsInvalid || cachedDiagnostics == empty) {
                cachedDiagnostics = new DiagnosticsAction(coroutineScope, diagnosticsRunningState, context, app,
                        diagnosticsStatusState, verdictState, probeResultsState);
                composer.k0(cachedDiagnostics);
            }
            oa.a_2 onRunDiagnostics = (oa.a_2) cachedDiagnostics;
            // The dialog is emitted only while dialogState holds a DialogMessage; its dismiss
            // lambda and DialogDismissContent both act on dialogState, and the confirm content
            // also gets context and the message.
            DialogMessage dialog = (DialogMessage) dialogState.getValue();
            if (dialog == null) {
                composer.Z(-1274252948);
                composer.p(false);
            } else {
                composer.Z(-1274252947);
                Object cachedDismiss = composer.N();
                if (cachedDismiss == empty) {
                    cachedDismiss = new StateUpdateLambda(dialogState, 22);
                    composer.k0(cachedDismiss);
                }
                oa.a_2 dismissDialog = (oa.a_2) cachedDismiss;
                d1.d_2 confirmButton = d1.e_2.e(482602846, new DialogConfirmContent(context, dialog, dialogState),
                        composer);
                d1.d_2 dismissButton = d1.e_2.e(-1616141156, new DialogDismissContent(dialogState, 2), composer);
                d1.d_2 dialogTitle = d1.e_2.e(-469289863, new DialogTitleContent(6, dialog), composer);
                g2_2.a(dismissDialog, confirmButton, null, dismissButton, SettingsComposables.dialogIcon, dialogTitle,
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
                composer.p(false);
            }
            // For Billing the whole area is replaced: BillingScreen is emitted, the restart object
            // (variant 0) is set, and the function returns before the main layout, so none of the
            // Main-page callbacks are built on this pass. The flags pass the app and layoutInfo
            // slots and fill the close-lambda slot with 0x180.
            if ((SettingsPage) pageState.getValue() == SettingsPage.Billing) {
                composer.Z(-1272309774);
                Object cachedClose = composer.N();
                if (cachedClose == empty) {
                    cachedClose = new StateUpdateLambda(pageState, 16);
                    composer.k0(cachedClose);
                }
                BillingScreenKt.BillingScreen(app, layoutInfo, (oa.a_2) cachedClose, composer,
                        dirty & 0xe | 0x180 | dirty & 0x70);
                composer.p(false);
                restartScope = composer.t();
                if (restartScope != null) {
                    restartScope.d = new SettingsScreenRestart(app, layoutInfo, onBack, onLogout, onOpenTerms,
                            onOpenPrivacy, onUpgrade, showBack, resolvedTarget, targetHandled, changed, defaults, 0);
                    return;
                }
                return;
            }
            composer.Z(-1272120457);
            composer.p(false);
            // Support follows the same path with restart variant 1 and also passes a fill-max
            // modifier; 0xd80 fills the slots of that modifier (bits 7-9) and of the close lambda
            // (bits 10-12).
            if ((SettingsPage) pageState.getValue() == SettingsPage.Support) {
                composer.Z(-1272061371);
                FillElement fillMax = androidx.compose.foundation.layout.d_2.c;
                Object cachedClose = composer.N();
                if (cachedClose == empty) {
                    cachedClose = new StateUpdateLambda(pageState, 17);
                    composer.k0(cachedClose);
                }
                SupportScreenKt.SupportScreen(app, layoutInfo, fillMax, (oa.a_2) cachedClose, composer,
                        dirty & 0xe | 0xd80 | dirty & 0x70);
                composer.p(false);
                restartScope = composer.t();
                if (restartScope != null) {
                    restartScope.d = new SettingsScreenRestart(app, layoutInfo, onBack, onLogout, onOpenTerms,
                            onOpenPrivacy, onUpgrade, showBack, resolvedTarget, targetHandled, changed, defaults, 1);
                    return;
                }
                return;
            }
            composer.Z(-1271828809);
            composer.p(false);
            // Main and Account share an outer Box filling the screen with local color n as
            // background, and a top-centered Column whose modifier is built by rb.d_2.z from
            // layoutInfo and maxWidth.
            FillElement fillMax = androidx.compose.foundation.layout.d_2.c;
            e0_2 colors = (e0_2) composer.j(g0_2.a);
            h1.s_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillMax, colors.n, h0_2.a_3);
            n0 boxPolicy = z.o_2.d(h1.d_2.f, false);
            int boxHash = Long.hashCode(composer.T);
            d1.i_2 boxLocals = composer.l();
            h1.s_2 boxMaterialized = h1.a_2.c(backgroundModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            g2.h_2 setMeasurePolicy = g2.i_2.e;
            v0.x_2.A(boxPolicy, setMeasurePolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(boxLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), boxHash)) {
                s.c_2.i(boxHash, composer, boxHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(boxMaterialized, setModifier, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            h1.k topCenter = h1.d_2.g;
            h1.s_2 base = h1.p_2.f;
            h1.s_2 contentModifier = rb.d_2.z(boxScope.a(base, topCenter), layoutInfo, maxWidth).d(fillMax);
            WeakHashMap insetsCache = z.x0_2.v;
            // The column's modifier chain adds innerSpacing*scale and the 14*scale and 22*scale
            // values; with showBack true, z.c_2.f(base) joins the chain, otherwise the plain base
            // does.
            h1.s_2 scrollModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.k(
                    rb.m_2.I(z0_2.a(contentModifier, z.b_2.e(composer).f).d(showBack ? z.c_2.f(base) : base),
                    rb.m_2.C(composer)), SettingsScreenKt.innerSpacing * scale, 0.0F, 2), 0.0F, 14 * scale, 0.0F,
                    22 * scale, 5);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(scrollModifier, composer);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer);
            v0.x_2.A(columnLocals, setLocals, composer);
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, setModifier, composer);
            // The expiry text, plan label, username, email and account id go to AccountSection;
            // 196608 (0x30000) fills only the onSubscriptionClick slot, so all other arguments are
            // checked inside AccountSection.
            if ((SettingsPage) pageState.getValue() == SettingsPage.Account) {
                composer.Z(1508211697);
                String expires = (String) expiresState.getValue();
                Object cachedSubscriptionClick = composer.N();
                if (cachedSubscriptionClick == empty) {
                    cachedSubscriptionClick = new StateUpdateLambda(pageState, 18);
                    composer.k0(cachedSubscriptionClick);
                }
                oa.a_2 onSubscriptionClick = (oa.a_2) cachedSubscriptionClick;
                boolean contextChanged = composer.h(context);
                Object cachedDelete = composer.N();
                if (contextChanged || cachedDelete == empty) {
                    // The delete action is ContextAction variant 3, rebuilt when the context check
                    // returns true; the battery settings action below is variant 4 of the same
                    // class.
                    cachedDelete = new ContextAction(context, 3);
                    composer.k0(cachedDelete);
                }
                AccountSection(planLabel, expires, username, email, accountId, onSubscriptionClick,
                        (oa.a_2) cachedDelete, scale, composer, 196608);
                composer.p(false);
            } else {
                composer.Z(1509009978);
                // Any level other than AdblockLevel.Off counts as enabled for the switch.
                boolean adblockEnabled = (AdblockLevel) adblockLevelState.getValue() != AdblockLevel.Off;
                boolean trackerEnabled = (Boolean) trackerState.getValue();
                boolean autoConnect = (Boolean) autoConnectState.getValue();
                boolean autoConnectInvalid = composer.h(coroutineScope) | composer.h(app);
                Object cachedAutoConnect = composer.N();
                if (autoConnectInvalid || cachedAutoConnect == empty) {
                    // ScopedSettingToggle variants 0 to 4 serve auto-connect, kill switch,
                    // adblock, tracker and bypass; each is rebuilt when the scope or app check
                    // returns true.
                    cachedAutoConnect = new ScopedSettingToggle(coroutineScope, app, 0);
                    composer.k0(cachedAutoConnect);
                }
                oa.l_2 onAutoConnectChange = (oa.l_2) cachedAutoConnect;
                boolean killSwitch = (Boolean) killSwitchState.getValue();
                boolean killSwitchInvalid = composer.h(coroutineScope) | composer.h(app);
                Object cachedKillSwitch = composer.N();
                if (killSwitchInvalid || cachedKillSwitch == empty) {
                    cachedKillSwitch = new ScopedSettingToggle(coroutineScope, app, 1);
                    composer.k0(cachedKillSwitch);
                }
                oa.l_2 onKillSwitchChange = (oa.l_2) cachedKillSwitch;
                boolean bypassEnabled = (Boolean) bypassState.getValue();
                boolean diagnosticsRunning = (Boolean) diagnosticsRunningState.getValue();
                String diagnosticsStatus = (String) diagnosticsStatusState.getValue();
                DiagnosticVerdict verdict = (DiagnosticVerdict) verdictState.getValue();
                List probeResults = (List) probeResultsState.getValue();
                Object cachedAccountClick = composer.N();
                if (cachedAccountClick == empty) {
                    cachedAccountClick = new StateUpdateLambda(pageState, 19);
                    composer.k0(cachedAccountClick);
                }
                oa.a_2 onAccountClick = (oa.a_2) cachedAccountClick;
                boolean languageInvalid = composer.h(coroutineScope) | composer.h(app) | composer.h(context);
                Object cachedLanguage = composer.N();
                if (languageInvalid || cachedLanguage == empty) {
                    cachedLanguage = new a5.b_2(coroutineScope, app, context, 6);
                    composer.k0(cachedLanguage);
                }
                oa.l_2 onLanguageSelect = (oa.l_2) cachedLanguage;
                boolean adblockInvalid = composer.h(coroutineScope) | composer.h(app);
                Object cachedAdblock = composer.N();
                if (adblockInvalid || cachedAdblock == empty) {
                    cachedAdblock = new ScopedSettingToggle(coroutineScope, app, 2);
                    composer.k0(cachedAdblock);
                }
                oa.l_2 onAdblockChange = (oa.l_2) cachedAdblock;
                boolean trackerInvalid = composer.h(coroutineScope) | composer.h(app);
                Object cachedTracker = composer.N();
                if (trackerInvalid || cachedTracker == empty) {
                    cachedTracker = new ScopedSettingToggle(coroutineScope, app, 3);
                    composer.k0(cachedTracker);
                }
                oa.l_2 onTrackerChange = (oa.l_2) cachedTracker;
                boolean bypassInvalid = composer.h(coroutineScope) | composer.h(app);
                Object cachedBypass = composer.N();
                if (bypassInvalid || cachedBypass == empty) {
                    cachedBypass = new ScopedSettingToggle(coroutineScope, app, 4);
                    composer.k0(cachedBypass);
                }
                oa.l_2 onBypassChange = (oa.l_2) cachedBypass;
                ShareState shareState = (ShareState) shareStateValue.getValue();
                // Each share action is a method reference to ShareController (start, stop,
                // regeneratePassword, addGuest, revokeGuest) bound to the app.share() result of
                // this pass, and is rebuilt when the check on that controller returns true.
                ShareController startController = app.share();
                boolean startInvalid = composer.h(startController);
                Object cachedStart = composer.N();
                if (startInvalid || cachedStart == empty) {
                    cachedStart = new h2.o_2(0, startController, ShareController.class, "start", "start()V", 0, 0, 4);
                    composer.k0(cachedStart);
                }
                oa.a_2 onShareStart = (oa.a_2) (pa.i_2) cachedStart;
                ShareController stopController = app.share();
                boolean stopInvalid = composer.h(stopController);
                Object cachedStop = composer.N();
                if (stopInvalid || cachedStop == empty) {
                    cachedStop = new h2.o_2(0, stopController, ShareController.class, "stop", "stop()V", 0, 0, 5);
                    composer.k0(cachedStop);
                }
                oa.a_2 onShareStop = (oa.a_2) (pa.i_2) cachedStop;
                ShareController regenerateController = app.share();
                boolean regenerateInvalid = composer.h(regenerateController);
                Object cachedRegenerate = composer.N();
                if (regenerateInvalid || cachedRegenerate == empty) {
                    cachedRegenerate = new StringMethodReference(1, regenerateController, ShareController.class,
                            "regeneratePassword", "regeneratePassword(Ljava/lang/String;)V", 0, 0, 3);
                    composer.k0(cachedRegenerate);
                }
                oa.l_2 onRegeneratePassword = (oa.l_2) (pa.i_2) cachedRegenerate;
                ShareController addGuestController = app.share();
                boolean addGuestInvalid = composer.h(addGuestController);
                Object cachedAddGuest = composer.N();
                if (addGuestInvalid || cachedAddGuest == empty) {
                    cachedAddGuest = new h2.o_2(0, addGuestController, ShareController.class, "addGuest", "addGuest()V",
                            0, 0, 6);
                    composer.k0(cachedAddGuest);
                }
                oa.a_2 onAddGuest = (oa.a_2) (pa.i_2) cachedAddGuest;
                ShareController revokeController = app.share();
                boolean revokeInvalid = composer.h(revokeController);
                Object cachedRevoke = composer.N();
                if (revokeInvalid || cachedRevoke == empty) {
                    cachedRevoke = new StringMethodReference(1, revokeController, ShareController.class, "revokeGuest",
                            "revokeGuest(Ljava/lang/String;)V", 0, 0, 4);
                    composer.k0(cachedRevoke);
                }
                oa.l_2 onRevokeGuest = (oa.l_2) (pa.i_2) cachedRevoke;
                boolean batteryInvalid = composer.h(context);
                Object cachedBattery = composer.N();
                if (batteryInvalid || cachedBattery == empty) {
                    cachedBattery = new ContextAction(context, 4);
                    composer.k0(cachedBattery);
                }
                oa.a_2 onBatterySettings = (oa.a_2) cachedBattery;
                Object cachedSupport = composer.N();
                if (cachedSupport == empty) {
                    cachedSupport = new StateUpdateLambda(pageState, 20);
                    composer.k0(cachedSupport);
                }
                oa.a_2 onSupportClick = (oa.a_2) cachedSupport;
                boolean restoreBusy = (Boolean) restoreBusyState.getValue();
                // The upgrade wrapper is rebuilt when onUpgrade's slot (bits 19-21) holds 1048576;
                // showUpgrade below is true exactly when premiumState holds false.
                int upgradeChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
                Object cachedUpgrade = composer.N();
                if (upgradeChanged != 0 || cachedUpgrade == empty) {
                    cachedUpgrade = new ActionWrapper(onUpgrade, 1);
                    composer.k0(cachedUpgrade);
                }
                oa.a_2 onUpgradeClick = (oa.a_2) cachedUpgrade;
                boolean showUpgrade = !(Boolean) premiumState.getValue();
                // Logout is rebuilt when onLogout's slot (bits 10-12) holds 2048 or the scope,
                // session state or app check returns true; the ScopedAction gets app, onLogout and
                // sessionState together.
                boolean logoutInvalid = (dirty & 0x1c00) == 2048
                        | (composer.h(coroutineScope) | composer.f(sessionState) | composer.h(app));
                Object cachedLogout = composer.N();
                if (logoutInvalid || cachedLogout == empty) {
                    ScopedAction logoutAction = new ScopedAction(coroutineScope, app, onLogout, sessionState, 2);
                    composer.k0(logoutAction);
                    cachedLogout = logoutAction;
                }
                // Child flags come from this mask: dirty >> 21 & 0xe carries showBack (bits 22-24)
                // into slot 1 of changed; dirty << 6 & 0xe000 moves onBack (bits 7-9) to bits
                // 13-15 of changed1, plus 0x30000 for onAccountClick; dirty << 9 & 0xe000000 moves
                // onOpenPrivacy (bits 16-18) to bits 25-27 of changed2, plus 0x30000000 for
                // onSupportClick; dirty >> 12 & 0xe moves onOpenTerms (bits 13-15) into slot 1 of
                // changed3.
                SettingsContent(showBack, planLabel, adblockEnabled, trackerEnabled, autoConnect, onAutoConnectChange,
                        killSwitch, onKillSwitchChange, bypassEnabled, diagnosticsRunning, diagnosticsStatus, verdict,
                        probeResults, languageLabel, onBack, onAccountClick, onLanguageSelect, onAdblockChange,
                        onTrackerChange, onBypassChange, shareState, onShareStart, onShareStop, onRegeneratePassword,
                        onAddGuest, onRevokeGuest, onBatterySettings, onRunDiagnostics, onOpenPrivacy, onSupportClick,
                        onOpenTerms, restoreBusy, onRestore, onUpgradeClick, showUpgrade, (oa.a_2) cachedLogout, scale,
                        composer, dirty >> 21 & 0xe, dirty << 6 & 0xe000 | 0x30000,
                        dirty << 9 & 0xe000000 | 0x30000000, dirty >> 12 & 0xe);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        } else {
            // On a skipped pass target keeps the passed value and targetHandled the passed lambda,
            // even when their defaults bits are set, and the restart object below is built from
            // them.
            composer.T();
            resolvedTarget = target;
        }
        restartScope = composer.t();
        if (restartScope == null) {
            return;
        }
        restartScope.d = new SettingsScreenRestart(app, layoutInfo, onBack, onLogout, onOpenTerms, onOpenPrivacy,
                onUpgrade, showBack, resolvedTarget, targetHandled, changed, defaults, 2);
    }

    /**
     * Draws title in the scaled caption style and secondaryTextColor on a modifier built with
     * 12*scale and 2*scale; it precedes every SectionCard on these pages.
     */
    public static final void SectionTitle(String title, float scale, v0.q_2 composer, int changed) {
        composer.b0(-311063250);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.c(scale) ? 32 : 16;
        }
        if (composer.Q(dirty & 1, (dirty & 0x13) != 18)) {
            p0_2 titleStyle = scaleTextStyle(captionStyle, scale);
            f3_2.b(title, androidx.compose.foundation.layout.a_2.m(h1.p_2.f, 12 * scale, 2 * scale, 0.0F, 0.0F, 12),
                    secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    dirty & 0xe | 0x180, 0, 65528);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ScaledComposableRestart(title, scale, changed, 3);
        }
    }

    /**
     * Titles the share area with the share_section string and puts ShareCardContent, carrying the
     * share state, all five share callbacks and scale, in a SectionCard. dirty >> 15 & 0x70 moves
     * scale from bits 19-21 into the scale slot of both children.
     */
    public static final void ShareSection(ShareState shareState, oa.a_2 onStart, oa.a_2 onStop,
            oa.l_2 onRegeneratePassword, oa.a_2 onAddGuest, oa.l_2 onRevokeGuest, float scale, v0.q_2 composer,
            int changed) {
        composer.b0(-553780967);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(shareState) : composer.h(shareState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onStart) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onStop) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onRegeneratePassword) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onAddGuest) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onRevokeGuest) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.c(scale) ? 1048576 : 524288;
        }
        if (composer.Q(dirty & 1, (0x92493 & dirty) != 599186)) {
            String title = x6.a_2.M(R.string.share_section, composer);
            int titleFlags = dirty >> 15 & 0x70;
            SectionTitle(title, scale, composer, titleFlags);
            SectionCard(null, scale, d1.e_2.e(1201492796, new ShareCardContent(shareState, onStart, onStop, scale,
                    onRegeneratePassword, onAddGuest, onRevokeGuest, 1), composer), composer, titleFlags | 0x180);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ShareSectionRestart(shareState, onStart, onStop, onRegeneratePassword, onAddGuest,
                    onRevokeGuest, scale, changed);
        }
    }

    /**
     * Shows text for the current share state: nothing for ShareIdle, one caption each for
     * ShareStarting, ShareWaitingVpn, ShareWaitingTunnel and ShareStopping, a message in failColor
     * for ShareFailed, and for ShareActive a status block with hints, a login and password pair
     * with regenerate and revoke buttons per guest, and an add button while fewer than three
     * guests exist. A state matching none of these calls cb.j0_2.r() and returns at once.
     */
    public static final void ShareStatus(ShareState shareState, oa.l_2 onRegeneratePassword, oa.a_2 onAddGuest,
            oa.l_2 onRevokeGuest, float scale, v0.q_2 composer, int changed) {
        composer.b0(31262699);
        int dirty = changed | (composer.f(shareState) ? 4 : 2) | (composer.h(onRegeneratePassword) ? 32 : 16)
                | (composer.h(onAddGuest) ? 256 : 128) | (composer.h(onRevokeGuest) ? 2048 : 1024)
                | (composer.c(scale) ? 16384 : 8192);
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            p0_2 textStyle = scaleTextStyle(captionStyle, scale);
            h1.s_2 columnModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.a,
                    0.0F, 0.0F, 0.0F, 8 * scale, 7);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.g(4 * scale), h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(columnModifier, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(columnLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), columnHash)) {
                s.c_2.i(columnHash, composer, columnHash, setHash);
            }
            v0.x_2.A(columnMaterialized, g2.i_2.c, composer);
            // Singleton states are compared through pa.k.a with their INSTANCE, while ShareFailed
            // and ShareActive are matched by type because their reason and guests fields are read.
            if (pa.k.a(shareState, ShareIdle.INSTANCE)) {
                composer.Z(-36301307);
                composer.p(false);
            } else if (pa.k.a(shareState, ShareStarting.INSTANCE)) {
                composer.Z(-1125295844);
                f3_2.b(x6.a_2.M(R.string.share_status_starting, composer), null, SettingsScreenKt.secondaryTextColor,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                composer.p(false);
            } else if (pa.k.a(shareState, ShareWaitingVpn.INSTANCE)) {
                composer.Z(-1125094375);
                f3_2.b(x6.a_2.M(R.string.share_status_waiting_vpn, composer), null,
                        SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 384, 0, 65530);
                composer.p(false);
            } else if (pa.k.a(shareState, ShareWaitingTunnel.INSTANCE)) {
                composer.Z(-1124886954);
                f3_2.b(x6.a_2.M(R.string.share_status_waiting_tunnel, composer), null,
                        SettingsScreenKt.secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 384, 0, 65530);
                composer.p(false);
            } else if (pa.k.a(shareState, ShareStopping.INSTANCE)) {
                composer.Z(-1124681796);
                f3_2.b(x6.a_2.M(R.string.share_status_stopping, composer), null, SettingsScreenKt.secondaryTextColor,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                composer.p(false);
            } else if (shareState instanceof ShareFailed) {
                composer.Z(-1124481629);
                String reason = ((ShareFailed) shareState).reason;
                int messageRes;
                // NO_LAN, LAN_IPV4_UNAVAILABLE and LAN_ADDRESS_UNAVAILABLE share
                // share_error_no_lan, and any reason not listed shows share_error_generic;
                // PORT_IN_USE, for example, shows share_error_port.
                switch (reason) {
                    case "ENDPOINT_CHANGED":
                        messageRes = R.string.share_error_network_changed;
                        break;
                    case "NO_LAN":
                        messageRes = R.string.share_error_no_lan;
                        break;
                    case "PORT_IN_USE":
                        messageRes = R.string.share_error_port;
                        break;
                    case "LAN_IPV4_UNAVAILABLE":
                        messageRes = R.string.share_error_no_lan;
                        break;
                    case "EGRESS_UNSUPPORTED":
                        messageRes = R.string.share_error_egress;
                        break;
                    case "TRANSPORT_UNSUPPORTED":
                        messageRes = R.string.share_error_transport;
                        break;
                    case "LOCAL_INTERFACE_AMBIGUOUS":
                        messageRes = R.string.share_error_ambiguous;
                        break;
                    case "LAN_ADDRESS_UNAVAILABLE":
                        messageRes = R.string.share_error_no_lan;
                        break;
                    default:
                        messageRes = R.string.share_error_generic;
                        break;
                }
                f3_2.b(x6.a_2.M(messageRes, composer), null, failColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 384, 0, 65530);
                composer.p(false);
            } else {
                if (!(shareState instanceof ShareActive)) {
                    composer.Z(-36299607);
                    composer.p(false);
                    cb.j0_2.r();
                    return;
                }
                composer.Z(-1124231025);
                String activeText = x6.a_2.M(R.string.share_notification_active, composer);
                long secondaryText = SettingsScreenKt.secondaryTextColor;
                f3_2.b(activeText, null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 384, 0, 65530);
                ShareActive active = (ShareActive) shareState;
                List guests = active.guests;
                // The hotspot flag chooses between share_ready_hotspot and share_ready_wifi.
                f3_2.b(x6.a_2.M(active.hotspot ? R.string.share_ready_hotspot : R.string.share_ready_wifi, composer),
                        null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0,
                        65530);
                // SettingsContentLambda(scale, shareState) is passed to v0_2.b between the ready
                // line and the two hints.
                v0_2.b(null, d1.e_2.e(1542034176, new SettingsContentLambda(scale, shareState), composer), composer,
                        48);
                f3_2.b(x6.a_2.M(R.string.share_ios_hint, composer), null, secondaryText, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                f3_2.b(x6.a_2.M(R.string.share_limits_hint, composer), null, secondaryText, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                composer.Z(-36225943);
                // Guests are drawn in list order inside one group key; each gets login and
                // password rows whose flags take the scale slot from bits 13-15 to 7-9 (dirty >> 6
                // & 0x380).
                for (ShareGuest guest : (List<ShareGuest>) guests) {
                    String loginLabel = x6.a_2.M(R.string.share_login, composer);
                    String login = guest.login;
                    int rowFlags = dirty >> 6 & 0x380;
                    KeyValueRow(loginLabel, login, scale, composer, rowFlags);
                    KeyValueRow(x6.a_2.M(R.string.share_password, composer), guest.password, scale, composer, rowFlags);
                    // Each guest's buttons hold their own GuestAccountAction, variant 0 to
                    // regenerate and 1 to revoke, bound to that guest; each is rebuilt when the
                    // guest check is true or the matching callback slot holds its higher flag, 32
                    // for regenerate and 2048 for revoke.
                    boolean regenerateChanged = (dirty & 0x70) == 32;
                    boolean regenerateInvalid = composer.f(guest) | regenerateChanged;
                    Object cachedRegenerate = composer.N();
                    t0_2 empty = v0.l_2.a;
                    if (regenerateInvalid || cachedRegenerate == empty) {
                        cachedRegenerate = new GuestAccountAction(onRegeneratePassword, guest, 0);
                        composer.k0(cachedRegenerate);
                    }
                    g2_2.g((oa.a_2) cachedRegenerate, null, false, null, null, null,
                            SettingsComposables.regenerateLabel, composer, 805306368, 510);
                    boolean revokeChanged = (dirty & 0x1c00) == 2048;
                    boolean revokeInvalid = composer.f(guest) | revokeChanged;
                    Object cachedRevoke = composer.N();
                    if (revokeInvalid || cachedRevoke == empty) {
                        cachedRevoke = new GuestAccountAction(onRevokeGuest, guest, 1);
                        composer.k0(cachedRevoke);
                    }
                    g2_2.g((oa.a_2) cachedRevoke, null, false, null, null, null, SettingsComposables.revokeLabel,
                            composer, 805306368, 510);
                }
                composer.p(false);
                // At most three guests can be added.
                if (guests.size() < 3) {
                    composer.Z(-1122403637);
                    // The add button's flags move onAddGuest's slot from bits 7-9 to 1-3 (dirty >>
                    // 6 & 0xe).
                    g2_2.g(onAddGuest, null, false, null, null, null, SettingsComposables.addGuestLabel, composer,
                            dirty >> 6 & 0xe | 0x30000000, 510);
                    composer.p(false);
                } else {
                    composer.Z(-1122290239);
                    composer.p(false);
                }
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ShareStatusRestart(shareState, onRegeneratePassword, onAddGuest, onRevokeGuest, scale,
                    changed);
        }
    }

    /**
     * Draws a row spaced by 8*scale: label in the scaled caption style and secondaryTextColor,
     * then value in the scaled body style with weight v2.j_2.j and local color q. ShareStatus uses
     * it for each guest's login and password.
     */
    public static final void KeyValueRow(String label, String value, float scale, v0.q_2 composer, int changed) {
        composer.b0(-820298765);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(scale) ? 256 : 128;
        }
        if (composer.Q(dirty & 1, (dirty & 0x93) != 146)) {
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(8 * scale), h1.d_2.o, composer, 0);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(h1.p_2.f, composer);
            g2.j_2.b.getClass();
            b0_2 nodeFactory = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(rowPolicy, g2.i_2.e, composer);
            v0.x_2.A(rowLocals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            v0.x_2.A(rowMaterialized, g2.i_2.c, composer);
            p0_2 labelStyle = scaleTextStyle(captionStyle, scale);
            f3_2.b(label, null, secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                    dirty & 0xe | 0x180, 0, 65530);
            p0_2 valueStyle = p0_2.a(scaleTextStyle(bodyStyle, scale), 0L, 0L, v2.j_2.j, null, 0L, 0L, null,
                    16777211);
            f3_2.b(value, null, ((e0_2) composer.j(g0_2.a)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    valueStyle, composer, dirty >> 3 & 0xe, 0, 65530);
            composer.p(true);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SettingsRestart(label, value, scale, changed, 1);
        }
    }

    /**
     * Uses the same clickable card frame as ActionButton (shape from 28*scale, card color, zero
     * elevation), holding SubscriptionCardContent with planLabel and validUntil; a null validUntil
     * goes into the content unchanged. The click handler is HapticAction variant 0, rebuilt when
     * the haptics check is true or the onClick slot holds 256.
     */
    public static final void SubscriptionInfo(String planLabel, String validUntil, oa.a_2 onClick, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(1932451540);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(planLabel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(validUntil) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.c(scale) ? 2048 : 1024;
        }
        boolean defaultFlag = false;
        // Skip rule over four slots: mask 0x493 compared with 1170.
        if (composer.Q(dirty & 1, (dirty & 0x493) != 1170)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
            f0.d_2 shape = f0.e_2.a(28 * scale);
            float noElevation = 0;
            boolean invalid = composer.h(haptics) | ((dirty & 0x380) == 256 ? true : defaultFlag);
            Object cached = composer.N();
            if (invalid || cached == v0.l_2.a) {
                cached = new HapticAction(haptics, onClick, 0);
                composer.k0(cached);
            }
            oa.a_2 click = (oa.a_2) cached;
            d1.d_2 content = d1.e_2.e(-441879713, new SubscriptionCardContent(scale, 3, planLabel, validUntil),
                    composer);
            x2_2.b(click, fillWidth, false, shape, errorColor, 0L, noElevation, noElevation, null, null, content,
                    composer, 14180400, 804);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new SubscriptionInfoRestart(planLabel, validUntil, onClick, scale, changed);
        }
    }

    /**
     * Draws a button whose modifier chains the caller's modifier with the full-width element and
     * 62*scale, with the pill shape, surfaceColor container and o1.r_2.b content; the disabled
     * colors are those two at 72% alpha, and all five elevation values are zero. enabled is passed
     * straight through, the click goes through HapticAction variant 3, and dirty << 3 & 0x380
     * moves enabled's slot from bits 4-6 to bits 7-9 for the button call.
     */
    public static final void AccentButton(String text, boolean enabled, oa.a_2 onClick, h1.s_2 modifier, float scale,
            v0.q_2 composer, int changed) {
        composer.b0(661001658);
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.g(enabled) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128) | (composer.f(modifier) ? 2048 : 1024)
                | (composer.c(scale) ? 16384 : 8192);
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            w1.a_2 haptics = (w1.a_2) composer.j(l1_2.l);
            h1.s_2 buttonModifier = androidx.compose.foundation.layout.d_2.d(
                    modifier.d(androidx.compose.foundation.layout.d_2.a), 62 * scale);
            f0.d_2 shape = AppShapes.PILL;
            l0 buttonDefaults = q0.n_2.a;
            long contentColor = o1.r_2.b;
            long containerColor = SettingsScreenKt.surfaceColor;
            q0.m_2 colors = q0.n_2.a(containerColor, contentColor, o1.r_2.b(0.72F, containerColor),
                    o1.r_2.b(0.72F, contentColor), composer, 0);
            float noElevation = 0;
            q0.r_2 elevation = q0.n_2.b(noElevation, noElevation, noElevation, noElevation, noElevation, 0);
            // The click wrapper is rebuilt when the haptics check returns true or the onClick slot
            // (bits 7-9) holds exactly 256.
            boolean invalid = composer.h(haptics) | (dirty & 0x380) == 256;
            Object cached = composer.N();
            if (invalid || cached == v0.l_2.a) {
                cached = new HapticAction(haptics, onClick, 3);
                composer.k0(cached);
            }
            g2_2.b((oa.a_2) cached, buttonModifier, enabled, shape, colors, elevation, null, null,
                    d1.e_2.e(-1643863638, new ScaledContentLambda(scale, 1, text), composer), composer,
                    dirty << 3 & 0x380 | 0x30000c00, 448);
        } else {
            composer.T();
        }
        o1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new AccentButtonRestart(text, enabled, onClick, modifier, scale, changed, 1);
        }
    }

    /**
     * Returns a copy of style made by p0_2.a in which two values, read through d3.o_2.c from
     * style.a.b and style.b.c, are multiplied by scale and rebuilt with rb.m_2.y; a value of 16
     * becomes 20 at scale 1.25, and scale 1.0 leaves both unchanged. Every text style in this file
     * starts from this function.
     */
    public static final p0_2 scaleTextStyle(p0_2 style, float scale) {
        return p0_2.a(style, 0L, rb.m_2.y(d3.o_2.c(style.a.b) * scale, 4294967296L), null, null, 0L,
                rb.m_2.y(d3.o_2.c(style.b.c) * scale, 4294967296L), null, 16646141);
    }
}
