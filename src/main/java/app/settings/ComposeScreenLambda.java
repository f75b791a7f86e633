/*
 * Draws one of thirty branches of screen content, picked by the integer fixed at construction.
 * Each branch casts its second argument to the composer type v0.q_2 and its third to an Integer,
 * then runs the same guard on that integer. If the guard fails, the branch calls T on the
 * composer. Otherwise it emits its content through library calls that take the composer as a late
 * argument. Most branches draw one string resource as text. Branches 0 and 1 also open sequences
 * with d0 and close each with p(true), so those calls must stay paired. Every branch returns
 * n_2.a, and the first argument is never read.
 */
package app.settings;

import app.account.sync.SettingsScreenKt;
import app.auth2.ContactScreens;
import app.fetch2.ComposeUtils;
import app.routing.AppRoutingComposables;

import ba.n_2;

import com.srsconglomerate.cyrelix.R;

import dispatch.StrConcat;

import g2.b0_2;
import g2.h_2;

import h1.p_2;
import h1.s_2;

import o1.r_2;

import app.functional.q_2;

import q0.e0_2;
import q0.e1_2;
import q0.f3_2;
import q0.g0_2;
import q0.i3_2;
import q0.j3_2;
import q0.x2_2;

import r2.p0_2;

import rb.m_2;

import v0.l2_2;
import v0.x_2;

import z.q0_2;
import z.t_2;
import z.u_2;

// Composable content lambdas for several screens; $id selects which one runs.
public final class ComposeScreenLambda implements q_2 {
    /**
     * Set once in the constructor and never changed. Nothing checks its range, so any value other
     * than 0 through 28, negative ones included, lands in the default branch.
     */
    public final int $id;

    public ComposeScreenLambda(int i) {
        this.$id = i;
    }

    /**
     * Only obj2 and obj3 are used. A non-v0.q_2 obj2 or a non-Integer obj3 throws
     * ClassCastException. A null obj3 throws NullPointerException when unboxed. In every branch
     * both happen before any composer call.
     */
    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        // The switch reads a final field, so a given instance takes the same branch on every call.
        // Getting another branch needs another instance built with a different id.
        switch ($id) {
            case 0: {
                // The casts are repeated inside each branch rather than done once before the
                // switch, so every branch has its own composer local. A wrong argument type fails
                // the same way in any branch.
                v0.q_2 composer = (v0.q_2) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                // Every branch repeats this guard. The first argument is bit 0 of the integer. The
                // second is false only when bits 0 and 4, masked by 17, equal 16. For 16 that
                // gives first argument 0 and second false. For 17, 17 & 17 is 17, so second is
                // true. For 0, the masked value is 0, so second is true. When Q returns false, T
                // is called and nothing else is emitted.
                if (!composer.Q(iIntValue & 1, (iIntValue & 17) != 16)) {
                    composer.T();
                } else {
                    // The spacing 10 goes only to z.j_2.g, whose result feeds the policy built on
                    // the next line.
                    float f = 10;
                    // Combines that spacing with h1.d_2.r and the composer, passing 6 through
                    // unchanged. The result is the first value written into the node by x_2.A
                    // below.
                    u_2 columnPolicy = t_2.a(z.j_2.g(f), h1.d_2.r, composer, 6);
                    // Long.hashCode folds the 64-bit T value into an int by XOR of its high and
                    // low 32-bit halves. A value of 0x100000002, for example, gives 1 ^ 2 = 3. The
                    // same int is both compared against N() and passed twice to
                    // setCompositeKeyHash.
                    int iHashCode = Long.hashCode(composer.T);
                    // The local map from l() and the modifier from h1.a_2.c are both read before
                    // d0. They are written into the node afterwards.
                    d1.i_2 localMap = composer.l();
                    s_2 modifierMaterialize = h1.a_2.c(androidx.compose.foundation.layout.d_2.a, composer);
                    b0_2 nodeConstructor = g2.i_2.b;
                    // Starts the sequence that the single p(true) at the end of this branch
                    // closes. Both text calls, the spacer and x2_2.a lie between the two.
                    composer.d0();
                    // Exactly one of k or n0 runs per pass. k takes the constructor value from
                    // g2.i_2.b and is used when S is true; otherwise n0 is called.
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.n0();
                    }
                    // The writes keep a fixed order: the policy with setter e, then the local map
                    // with setter d, then the key hash with setter f, then the modifier with
                    // setter c. Branch 1 repeats this order for each of its three rows.
                    x_2.A(columnPolicy, g2.i_2.e, composer);
                    x_2.A(localMap, g2.i_2.d, composer);
                    h_2 composeUiSetter = g2.i_2.f;
                    // The key hash is written when S is true, or when pa.k.a on the value from N()
                    // and the new hash returns false. Otherwise the step is skipped.
                    if (composer.S || !pa.k.a(composer.N(), iHashCode)) {
                        StrConcat.setCompositeKeyHash(iHashCode, composer, iHashCode, composeUiSetter);
                    }
                    x_2.A(modifierMaterialize, g2.i_2.c, composer);
                    // The name line uses style field e of the value read through j3_2.a and color
                    // field q of the value read through g0_2.a. Its last argument is 65530.
                    String strStringResource = ComposeUtils.stringResource(R.string.app_name, composer);
                    p0_2 textStyle = ((i3_2) composer.j(j3_2.a)).e;
                    l2_2 compositionLocal = g0_2.a;
                    f3_2.b(strStringResource, null, ((e0_2) composer.j(compositionLocal)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    // Formats the string resource with a one-element argument array holding a
                    // fixed literal, so the displayed text changes only by editing that literal.
                    // Style field j and color field s_3 set this line apart from the name line
                    // above.
                    String strFormattedString = ComposeUtils.formattedString(R.string.about_version, new Object[]{"1.0.421"}, composer);
                    p0_2 textStyle2 = ((i3_2) composer.j(j3_2.a)).j;
                    f3_2.b(strFormattedString, null, ((e0_2) composer.j(compositionLocal)).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
                    // Puts z.c_2.b with a modifier built from p_2.f and 8 between the two text
                    // lines and the x2_2.a call.
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(p_2.f, 8), composer);
                    // Passes 999 to f0.e_2.a. The color comes from r_2.b with 0.12 and theme color
                    // field a. The content is the shared AboutSingletons.pillContent, and 12582912
                    // and 121 go through unchanged.
                    x2_2.a(null, f0.e_2.a(999), r_2.b(0.12f, ((e0_2) composer.j(compositionLocal)).a), 0L, 0.0f, 0.0f, null, AboutSingletons.pillContent, composer, 12582912, 121);
                    // Closes the sequence opened by d0. With one d0 and one p(true) in this
                    // branch, the counts stay matched.
                    composer.p(true);
                }
                // Every branch returns this same value, on both sides of its guard.
                return n_2.a;
            }
            case 1: {
                v0.q_2 composer2 = (v0.q_2) obj2;
                int iIntValue2 = ((Integer) obj3).intValue();
                if (!composer2.Q(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    composer2.T();
                } else {
                    // The gap 4 goes to z.j_2.h for the first two rows. The third row uses z.j_2.e
                    // instead.
                    float f2 = 4;
                    q0_2 rowPolicy = z.p0_2.a(z.j_2.h(f2), h1.d_2.o, composer2, 6);
                    int iHashCode2 = Long.hashCode(composer2.T);
                    d1.i_2 localMap2 = composer2.l();
                    s_2 modifierMaterialize2 = h1.a_2.c(androidx.compose.foundation.layout.d_2.a, composer2);
                    b0_2 nodeConstructor2 = g2.i_2.b;
                    composer2.d0();
                    if (composer2.S) {
                        composer2.k(nodeConstructor2);
                    } else {
                        composer2.n0();
                    }
                    // The four setters and the constructor value are held in locals. The second
                    // and third rows reuse them rather than reading g2.i_2 again, so all rows
                    // write through the same setters in the same order.
                    h_2 composeUiSetter2 = g2.i_2.e;
                    x_2.A(rowPolicy, composeUiSetter2, composer2);
                    h_2 composeUiSetter3 = g2.i_2.d;
                    x_2.A(localMap2, composeUiSetter3, composer2);
                    h_2 composeUiSetter4 = g2.i_2.f;
                    if (composer2.S || !pa.k.a(composer2.N(), iHashCode2)) {
                        StrConcat.setCompositeKeyHash(iHashCode2, composer2, iHashCode2, composeUiSetter4);
                    }
                    h_2 composeUiSetter5 = g2.i_2.c;
                    x_2.A(modifierMaterialize2, composeUiSetter5, composer2);
                    // The first row holds five social links. Each gets a drawable, a label, an
                    // address and the flag 432, and they appear in call order.
                    NavigationHelper.socialLink(R.drawable.social_x, "X (Twitter)", "https://x.com/exampleapp_vpn", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_instagram, "Instagram", "https://www.instagram.com/example.studio/", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_tiktok, "TikTok", "https://www.tiktok.com/@example_studio", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_threads, "Threads", "https://www.threads.com/@example.studio", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_facebook, "Facebook", "https://www.facebook.com/example.studio", composer2, 432);
                    // Closes the first row. This branch has three d0 calls and three p(true)
                    // calls, one pair per row.
                    composer2.p(true);
                    // Sets 10 between the first two rows. The next spacer uses 14, and both come
                    // from d_2.d with p_2.f.
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(p_2.f, 10), composer2);
                    // The second row builds a fresh policy and re-reads T, l() and the modifier
                    // instead of reusing the first row's values. Only the setters and constructor
                    // value are shared.
                    q0_2 rowPolicy2 = z.p0_2.a(z.j_2.h(f2), h1.d_2.o, composer2, 6);
                    int iHashCode3 = Long.hashCode(composer2.T);
                    d1.i_2 localMap3 = composer2.l();
                    s_2 modifierMaterialize3 = h1.a_2.c(androidx.compose.foundation.layout.d_2.a, composer2);
                    composer2.d0();
                    if (composer2.S) {
                        composer2.k(nodeConstructor2);
                    } else {
                        composer2.n0();
                    }
                    x_2.A(rowPolicy2, composeUiSetter2, composer2);
                    x_2.A(localMap3, composeUiSetter3, composer2);
                    if (composer2.S || !pa.k.a(composer2.N(), iHashCode3)) {
                        StrConcat.setCompositeKeyHash(iHashCode3, composer2, iHashCode3, composeUiSetter4);
                    }
                    x_2.A(modifierMaterialize3, composeUiSetter5, composer2);
                    // The second row adds five more links, each with the same flag 432 as the
                    // first row.
                    NavigationHelper.socialLink(R.drawable.social_reddit, "Reddit", "https://www.reddit.com/user/Example-Studio/", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_twitch, "Twitch", "https://www.twitch.tv/example_studio", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_steam, "Steam", "https://steamcommunity.com/groups/example_studio", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_bluesky, "Bluesky", "https://bsky.app/profile/studio.example", composer2, 432);
                    NavigationHelper.socialLink(R.drawable.social_telegram, "Telegram", "https://t.me/example_studio", composer2, 432);
                    // Closes the second row before the spacer of 14 and the third row begin.
                    composer2.p(true);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(p_2.f, 14), composer2);
                    // The third row swaps the gap of 4 for z.j_2.e. Its other steps match the
                    // first two rows.
                    q0_2 rowPolicy3 = z.p0_2.a(z.j_2.e, h1.d_2.o, composer2, 6);
                    int iHashCode4 = Long.hashCode(composer2.T);
                    d1.i_2 localMap4 = composer2.l();
                    s_2 modifierMaterialize4 = h1.a_2.c(androidx.compose.foundation.layout.d_2.a, composer2);
                    composer2.d0();
                    if (composer2.S) {
                        composer2.k(nodeConstructor2);
                    } else {
                        composer2.n0();
                    }
                    x_2.A(rowPolicy3, composeUiSetter2, composer2);
                    x_2.A(localMap4, composeUiSetter3, composer2);
                    if (composer2.S || !pa.k.a(composer2.N(), iHashCode4)) {
                        StrConcat.setCompositeKeyHash(iHashCode4, composer2, iHashCode4, composeUiSetter4);
                    }
                    x_2.A(modifierMaterialize4, composeUiSetter5, composer2);
                    // Two site links with flag 54 are separated by a modifier from d_2.i with 24.
                    // Every other spacer in this branch uses d_2.d.
                    NavigationHelper.siteLink("Company Site", "https://studio.example", composer2, 54);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.i(p_2.f, 24), composer2);
                    NavigationHelper.siteLink("App Site", "https://app.example", composer2, 54);
                    // Closes the third row, leaving no sequence from this branch open when it
                    // returns.
                    composer2.p(true);
                }
                return n_2.a;
            }
            // Cases 2, 3, 7, 8, 11 through 19, 22 through 24, 26 and 27 share one shape. Each
            // draws a string resource through f3_2.b with the other arguments at zero, false or
            // null, and 131070 as the last argument. They differ only in the string resource.
            case 2:
                v0.q_2 composer3 = (v0.q_2) obj2;
                int iIntValue3 = ((Integer) obj3).intValue();
                if (!composer3.Q(iIntValue3 & 1, (iIntValue3 & 17) != 16)) {
                    composer3.T();
                } else {
                    // This is the plain label shape. A new label branch can copy it with a new
                    // case number and string resource.
                    f3_2.b(ComposeUtils.stringResource(R.string.app_routing_apply_recommended, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return n_2.a;
            case 3:
                v0.q_2 composer4 = (v0.q_2) obj2;
                int iIntValue4 = ((Integer) obj3).intValue();
                if (!composer4.Q(iIntValue4 & 1, (iIntValue4 & 17) != 16)) {
                    composer4.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.app_routing_reset_all, composer4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return n_2.a;
            // Unlike the plain labels, this one reads style n through j3_2.a and color a through
            // g0_2.a. Its last argument is 65530, as in branch 0's text calls.
            case 4:
                v0.q_2 composer5 = (v0.q_2) obj2;
                int iIntValue5 = ((Integer) obj3).intValue();
                if (!composer5.Q(iIntValue5 & 1, (iIntValue5 & 17) != 16)) {
                    composer5.T();
                } else {
                    String strStringResource2 = ComposeUtils.stringResource(R.string.app_routing_reset_button, composer5);
                    p0_2 textStyle3 = ((i3_2) composer5.j(j3_2.a)).n;
                    f3_2.b(strStringResource2, null, ((e0_2) composer5.j(g0_2.a)).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle3, composer5, 0, 0, 65530);
                }
                return n_2.a;
            // Cases 5 and 6 pass the string to AppRoutingComposables.SectionHeader with 0 instead
            // of calling f3_2.b directly.
            case 5: {
                v0.q_2 composer6 = (v0.q_2) obj2;
                int iIntValue6 = ((Integer) obj3).intValue();
                if (!composer6.Q(iIntValue6 & 1, (iIntValue6 & 17) != 16)) {
                    composer6.T();
                } else {
                    AppRoutingComposables.SectionHeader(ComposeUtils.stringResource(R.string.app_routing_popular, composer6), composer6, 0);
                }
                return n_2.a;
            }
            case 6: {
                v0.q_2 composer7 = (v0.q_2) obj2;
                int iIntValue7 = ((Integer) obj3).intValue();
                if (!composer7.Q(iIntValue7 & 1, (iIntValue7 & 17) != 16)) {
                    composer7.T();
                } else {
                    AppRoutingComposables.SectionHeader(ComposeUtils.stringResource(R.string.app_routing_all_installed, composer7), composer7, 0);
                }
                return n_2.a;
            }
            case 7:
                v0.q_2 composer8 = (v0.q_2) obj2;
                int iIntValue8 = ((Integer) obj3).intValue();
                if (!composer8.Q(iIntValue8 & 1, (iIntValue8 & 17) != 16)) {
                    composer8.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.billing_open_website, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                return n_2.a;
            case 8:
                v0.q_2 composer9 = (v0.q_2) obj2;
                int iIntValue9 = ((Integer) obj3).intValue();
                if (!composer9.Q(iIntValue9 & 1, (iIntValue9 & 17) != 16)) {
                    composer9.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.billing_retry, composer9), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                }
                return n_2.a;
            // Builds a new p0_2 on every pass from r_2.c, m_2.v(18) and v2.j_2.j, with 16777208
            // last, and hands it with the string to ContactScreens.StyledText with 384.
            case 9:
                v0.q_2 composer10 = (v0.q_2) obj2;
                int iIntValue10 = ((Integer) obj3).intValue();
                if (!composer10.Q(iIntValue10 & 1, (iIntValue10 & 17) != 16)) {
                    composer10.T();
                } else {
                    ContactScreens.StyledText(ComposeUtils.stringResource(R.string.welcome_log_in, composer10), new p0_2(r_2.c, m_2.v(18), v2.j_2.j, 0L, 0, 0L, 16777208), composer10, 384);
                }
                return n_2.a;
            case 10:
                v0.q_2 composer11 = (v0.q_2) obj2;
                int iIntValue11 = ((Integer) obj3).intValue();
                if (!composer11.Q(iIntValue11 & 1, (iIntValue11 & 17) != 16)) {
                    composer11.T();
                } else {
                    // Same as case 9 except the first p0_2 argument is ContactScreens.surfaceColor
                    // instead of r_2.c.
                    ContactScreens.StyledText(ComposeUtils.stringResource(R.string.welcome_join, composer11), new p0_2(ContactScreens.surfaceColor, m_2.v(18), v2.j_2.j, 0L, 0, 0L, 16777208), composer11, 384);
                }
                return n_2.a;
            case 11:
                v0.q_2 composer12 = (v0.q_2) obj2;
                int iIntValue12 = ((Integer) obj3).intValue();
                if (!composer12.Q(iIntValue12 & 1, (iIntValue12 & 17) != 16)) {
                    composer12.T();
                } else {
                    // Draws the same string resource as the default branch, but in the plain label
                    // shape without the extra style and weight arguments.
                    f3_2.b(ComposeUtils.stringResource(R.string.back, composer12), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                }
                return n_2.a;
            case 12:
                v0.q_2 composer13 = (v0.q_2) obj2;
                int iIntValue13 = ((Integer) obj3).intValue();
                if (!composer13.Q(iIntValue13 & 1, (iIntValue13 & 17) != 16)) {
                    composer13.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.billing_subscribe, composer13), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                }
                return n_2.a;
            case 13:
                v0.q_2 composer14 = (v0.q_2) obj2;
                int iIntValue14 = ((Integer) obj3).intValue();
                if (!composer14.Q(iIntValue14 & 1, (iIntValue14 & 17) != 16)) {
                    composer14.T();
                } else {
                    // Cases 13 and 17 draw buy_long_term with identical arguments, so either id
                    // gives the same output.
                    f3_2.b(ComposeUtils.stringResource(R.string.buy_long_term, composer14), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                }
                return n_2.a;
            case 14:
                v0.q_2 composer15 = (v0.q_2) obj2;
                int iIntValue15 = ((Integer) obj3).intValue();
                if (!composer15.Q(iIntValue15 & 1, (iIntValue15 & 17) != 16)) {
                    composer15.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.trial_gift_thanks, composer15), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                }
                return n_2.a;
            case 15:
                v0.q_2 composer16 = (v0.q_2) obj2;
                int iIntValue16 = ((Integer) obj3).intValue();
                if (!composer16.Q(iIntValue16 & 1, (iIntValue16 & 17) != 16)) {
                    composer16.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.server_switch_confirm_action, composer16), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                return n_2.a;
            case 16:
                v0.q_2 composer17 = (v0.q_2) obj2;
                int iIntValue17 = ((Integer) obj3).intValue();
                if (!composer17.Q(iIntValue17 & 1, (iIntValue17 & 17) != 16)) {
                    composer17.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.server_switch_cancel_action, composer17), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                }
                return n_2.a;
            case 17:
                v0.q_2 composer18 = (v0.q_2) obj2;
                int iIntValue18 = ((Integer) obj3).intValue();
                if (!composer18.Q(iIntValue18 & 1, (iIntValue18 & 17) != 16)) {
                    composer18.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.buy_long_term, composer18), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                }
                return n_2.a;
            case 18:
                v0.q_2 composer19 = (v0.q_2) obj2;
                int iIntValue19 = ((Integer) obj3).intValue();
                if (!composer19.Q(iIntValue19 & 1, (iIntValue19 & 17) != 16)) {
                    composer19.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.ok, composer19), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                }
                return n_2.a;
            case 19:
                v0.q_2 composer20 = (v0.q_2) obj2;
                int iIntValue20 = ((Integer) obj3).intValue();
                if (!composer20.Q(iIntValue20 & 1, (iIntValue20 & 17) != 16)) {
                    composer20.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.update_now, composer20), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                }
                return n_2.a;
            case 20:
                v0.q_2 composer21 = (v0.q_2) obj2;
                int iIntValue21 = ((Integer) obj3).intValue();
                if (!composer21.Q(iIntValue21 & 1, (iIntValue21 & 17) != 16)) {
                    composer21.T();
                } else {
                    // Cases 20 and 21 pass SettingsScreenKt.bodyStyle as the style, with 1572864
                    // and 65534 in place of 0 and 131070.
                    f3_2.b(ComposeUtils.stringResource(R.string.update_download, composer21), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, SettingsScreenKt.bodyStyle, composer21, 0, 1572864, 65534);
                }
                return n_2.a;
            case 21:
                v0.q_2 composer22 = (v0.q_2) obj2;
                int iIntValue22 = ((Integer) obj3).intValue();
                if (!composer22.Q(iIntValue22 & 1, (iIntValue22 & 17) != 16)) {
                    composer22.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.update_later, composer22), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, SettingsScreenKt.bodyStyle, composer22, 0, 1572864, 65534);
                }
                return n_2.a;
            case 22:
                v0.q_2 composer23 = (v0.q_2) obj2;
                int iIntValue23 = ((Integer) obj3).intValue();
                if (!composer23.Q(iIntValue23 & 1, (iIntValue23 & 17) != 16)) {
                    composer23.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.share_new_password, composer23), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                }
                return n_2.a;
            case 23:
                v0.q_2 composer24 = (v0.q_2) obj2;
                int iIntValue24 = ((Integer) obj3).intValue();
                if (!composer24.Q(iIntValue24 & 1, (iIntValue24 & 17) != 16)) {
                    composer24.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.share_revoke_guest, composer24), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                }
                return n_2.a;
            case 24:
                v0.q_2 composer25 = (v0.q_2) obj2;
                int iIntValue25 = ((Integer) obj3).intValue();
                if (!composer25.Q(iIntValue25 & 1, (iIntValue25 & 17) != 16)) {
                    composer25.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.share_add_guest, composer25), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                }
                return n_2.a;
            case 25:
                v0.q_2 composer26 = (v0.q_2) obj2;
                int iIntValue26 = ((Integer) obj3).intValue();
                if (!composer26.Q(iIntValue26 & 1, (iIntValue26 & 17) != 16)) {
                    composer26.T();
                } else {
                    // Passes the result of y8.a_2.C() first and the attach-photo string second to
                    // e1_2.b, followed by null, 0L, the composer, 0 and 12.
                    e1_2.b(y8.a_2.C(), ComposeUtils.stringResource(R.string.support_attach_photo, composer26), null, 0L, composer26, 0, 12);
                }
                return n_2.a;
            case 26:
                v0.q_2 composer27 = (v0.q_2) obj2;
                int iIntValue27 = ((Integer) obj3).intValue();
                if (!composer27.Q(iIntValue27 & 1, (iIntValue27 & 17) != 16)) {
                    composer27.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.support_close_confirm, composer27), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                }
                return n_2.a;
            case 27:
                v0.q_2 composer28 = (v0.q_2) obj2;
                int iIntValue28 = ((Integer) obj3).intValue();
                if (!composer28.Q(iIntValue28 & 1, (iIntValue28 & 17) != 16)) {
                    composer28.T();
                } else {
                    f3_2.b(ComposeUtils.stringResource(R.string.support_close_cancel, composer28), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                }
                return n_2.a;
            case 28:
                v0.q_2 composer29 = (v0.q_2) obj2;
                int iIntValue29 = ((Integer) obj3).intValue();
                if (!composer29.Q(iIntValue29 & 1, (iIntValue29 & 17) != 16)) {
                    composer29.T();
                } else {
                    // Reads style m through j3_2.a and passes v2.j_2.j as the fifth argument, with
                    // 196608 and 65502 in the flag positions.
                    String strStringResource3 = ComposeUtils.stringResource(R.string.vpn_disclosure_accept, composer29);
                    p0_2 textStyle4 = ((i3_2) composer29.j(j3_2.a)).m;
                    f3_2.b(strStringResource3, null, 0L, 0L, v2.j_2.j, 0L, null, 0L, 0, false, 0, 0, null, textStyle4, composer29, 196608, 0, 65502);
                }
                return n_2.a;
            // Catches id 29 and every value outside 0 to 28. It repeats case 28 exactly, differing
            // only in drawing the back string.
            default:
                v0.q_2 composer30 = (v0.q_2) obj2;
                int iIntValue30 = ((Integer) obj3).intValue();
                if (!composer30.Q(iIntValue30 & 1, (iIntValue30 & 17) != 16)) {
                    composer30.T();
                } else {
                    String strStringResource4 = ComposeUtils.stringResource(R.string.back, composer30);
                    p0_2 textStyle5 = ((i3_2) composer30.j(j3_2.a)).m;
                    f3_2.b(strStringResource4, null, 0L, 0L, v2.j_2.j, 0L, null, 0L, 0, false, 0, 0, null, textStyle5, composer30, 196608, 0, 65502);
                }
                return n_2.a;
        }
    }
}
