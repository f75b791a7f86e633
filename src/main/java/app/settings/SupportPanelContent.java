/*
 * Implements a three-argument callback whose behaviour depends on kind and on the matching type of
 * target. Kind 0 draws a titled list of three link rows for updates, privacy policy and account
 * deletion, each opening a SettingsLauncher built with the Context and mode 0, 1 or 2. Kind 3
 * shows an icon and a start or send label depending on whether a conversation is present. Kind 1
 * resets a field on an ib.c_2 and then calls its g, kind 2 calls c on an ib.g_2, and any other
 * kind passes the first argument as a Throwable to a FailureCallback.
 */
package app.settings;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;

import ba.n_2;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import com.srsconglomerate.cyrelix.R;

import common.FailureCallback;

import h1.p_2;

import java.util.ArrayList;

import o1.n0;
import o1.r_2;

import app.functional.q_2;

import q0.e0_2;
import q0.e1_2;
import q0.f3_2;
import q0.g0_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;

import r2.p0_2;

import u1.f0_2;

import v0.l2_2;
import v0.l_2;
import v0.t0_2;

public final class SupportPanelContent implements q_2 {
    public final int kind;
    public final Object target;

    /**
     * The second argument is not stored; this constructor fixes kind 1, so target is always an
     * ib.c_2 here.
     */
    public SupportPanelContent(ib.c_2 target, ib.b_2 ignored) {
        this.kind = 1;
        this.target = target;
    }

    /**
     * target must match kind: a Context for 0, an ib.c_2 for 1, an ib.g_2 for 2, a
     * SupportConversationDto or null for 3, and a FailureCallback otherwise; a mismatch fails at
     * the cast.
     */
    public SupportPanelContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        p_2 modifier = p_2.f;
        n_2 unit = n_2.a;
        Object target = this.target;
        switch (kind) {
            case 2: {
                ib.g_2 semaphore = (ib.g_2) target;
                semaphore.c();
                return unit;
            }
            case 0: {
                Context context = (Context) target;
                v0.q_2 composer = (v0.q_2) obj2;
                int changed = (Integer) obj3;
                // Here the flag word is the third argument and the mask is 0x11: the composer.T()
                // path needs (changed & 0x11) == 16, as with 16 or 48, while 0 or 17 draws.
                if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
                    String moreTitle = x6.a_2.M(R.string.more, composer);
                    p0_2 titleStyle = ((i3_2) composer.j(j3_2.a)).m;
                    l2_2 colors = g0_2.a;
                    f3_2.b(moreTitle, null, ((e0_2) composer.j(colors)).s_3, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 0, 0, 65530);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 8), composer);
                    String updatesLabel = x6.a_2.M(R.string.check_for_updates, composer);
                    // A launcher is rebuilt when composer.h(context) reports a change or
                    // composer.N() yields the l_2.a marker, then stored with composer.k0; the mode
                    // 0, 1 or 2 passed to SettingsLauncher is what separates the three rows.
                    boolean updatesChanged = composer.h(context);
                    Object checkUpdates = composer.N();
                    t0_2 empty = l_2.a;
                    if (updatesChanged || checkUpdates == empty) {
                        checkUpdates = new SettingsLauncher(context, 0);
                        composer.k0(checkUpdates);
                    }
                    NavigationHelper.LinkRow(updatesLabel, (oa.a_2) checkUpdates, composer, 0);
                    // The divider colour is field B passed with 0.85 to r_2.b, and the same value
                    // is used before the deletion row.
                    g2_2.d(null, 0.0F, r_2.b(0.85F, ((e0_2) composer.j(colors)).B), composer, 0, 3);
                    String privacyLabel = x6.a_2.M(R.string.privacy_policy, composer);
                    boolean privacyChanged = composer.h(context);
                    Object openPrivacy = composer.N();
                    if (privacyChanged || openPrivacy == empty) {
                        openPrivacy = new SettingsLauncher(context, 1);
                        composer.k0(openPrivacy);
                    }
                    NavigationHelper.LinkRow(privacyLabel, (oa.a_2) openPrivacy, composer, 0);
                    g2_2.d(null, 0.0F, r_2.b(0.85F, ((e0_2) composer.j(colors)).B), composer, 0, 3);
                    String deletionLabel = x6.a_2.M(R.string.account_deletion, composer);
                    boolean deletionChanged = composer.h(context);
                    Object openDeletion = composer.N();
                    if (deletionChanged || openDeletion == empty) {
                        openDeletion = new SettingsLauncher(context, 2);
                        composer.k0(openDeletion);
                    }
                    NavigationHelper.LinkRow(deletionLabel, (oa.a_2) openDeletion, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                ib.c_2 mutex = (ib.c_2) target;
                // The field reached through ib.c_2.h is set to null on this mutex before
                // mutex.g(null) is called.
                ib.c_2.h.set(mutex, null);
                mutex.g(null);
                return unit;
            }
            case 3: {
                SupportConversationDto conversation = (SupportConversationDto) target;
                v0.q_2 composer = (v0.q_2) obj2;
                int changed = (Integer) obj3;
                if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
                    u1.e_2 icon;
                    // A null conversation takes its icon from rb.d_2.v(); any other takes the
                    // vector cached in ra.a_2.d.
                    if (conversation == null) {
                        icon = rb.d_2.v();
                    } else {
                        // Build the Rounded.Send icon once and cache it
                        icon = ra.a_2.d;
                        // ra.a_2.d is a static field, so once built the vector is shared by every
                        // instance and every later pass; it is built only while the field is still
                        // null.
                        if (icon == null) {
                            u1.d_2 builder = new u1.d_2("Rounded.Send", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = f0_2.a;
                            n0 fill = new n0(r_2.b);
                            // The path is assembled from fixed coordinates within the 24-unit
                            // sizes given to the builder and added with fill r_2.b.
                            b6.a_2 path = new b6.a_2(27);
                            path.D(3.4F, 20.4F);
                            path.C(17.45F, -7.48F);
                            path.x(0.81F, -0.35F, 0.81F, -1.49F, 0.0F, -1.84F);
                            path.B(3.4F, 3.6F);
                            path.x(-0.66F, -0.29F, -1.39F, 0.2F, -1.39F, 0.91F);
                            path.B(2.0F, 9.12F);
                            path.x(0.0F, 0.5F, 0.37F, 0.93F, 0.87F, 0.99F);
                            path.B(17.0F, 12.0F);
                            path.B(2.87F, 13.88F);
                            path.x(-0.5F, 0.07F, -0.87F, 0.5F, -0.87F, 1.0F);
                            path.C(0.01F, 4.61F);
                            path.x(0.0F, 0.71F, 0.73F, 1.2F, 1.39F, 0.91F);
                            path.w();
                            u1.d_2.a(builder, (ArrayList) path.g, fill);
                            icon = builder.b();
                            ra.a_2.d = icon;
                        }
                    }
                    e1_2.b(icon, null, null, 0L, composer, 48, 12);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 8), composer);
                    int groupKey;
                    int labelRes;
                    // groupKey and labelRes change together: a null conversation picks
                    // R.string.support_start and any other picks R.string.support_send, each under
                    // its own key passed to j0_2.p.
                    if (conversation == null) {
                        groupKey = 1894628658;
                        labelRes = R.string.support_start;
                    } else {
                        groupKey = 1894711955;
                        labelRes = R.string.support_send;
                    }
                    f3_2.b(j0_2.p(composer, groupKey, labelRes, composer, false), null, 0L, 0L, null, 0L, null, 0L, 2,
                            false, 1, 0, null, null, composer, 0, 3120, 120830);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                FailureCallback callback = (FailureCallback) target;
                // In the default branch obj is taken as the Throwable, and obj2 and obj3 are not
                // read.
                Throwable cause = (Throwable) obj;
                callback.onFailure(cause);
                return unit;
            }
        }
    }
}
