/*
 * Composable content for two small icon slots, chosen by kind and driven by one boolean. Kind 0
 * sets up a layout node and, inside it, draws the ic_checkmark_desktop drawable only while flag is
 * true. Any other kind calls e1_2.b with the collapse icon and the support_collapse_composer
 * string when flag is true, or with the expand icon and the support_expand_composer string
 * otherwise.
 */
package app.routing;

import androidx.datastore.preferences.protobuf.j0_2;

import app.icons.AppIcons;
import app.billing2.PhysicalNetworkHolder;

import com.srsconglomerate.cyrelix.R;

import app.transform.n0;

import g2.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import q0.e1_2;

import v0.x_2;

public final class ExpandIconContent implements Function2 {

    public final int kind;

    /**
     * In kind 0 this decides whether the checkmark is drawn. In other kinds, true picks the
     * collapse icon and string and false picks the expand pair.
     */
    public final boolean flag;

    public ExpandIconContent(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        switch (i) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    n0 measurePolicy = z.o_2.d(h1.d_2.j, false);
                    int keyHash = Long.hashCode(composer.T);
                    d1.i_2 localMap = composer.l();
                    h1.p_2 modifier = h1.p_2.f;
                    h1.s_2 materializedModifier = h1.a_2.c(modifier, composer);
                    b0_2 nodeFactory = g2.i_2.b;
                    // A node is made with composer.k(nodeFactory) when composer.S is true, and
                    // composer.n0 is called otherwise. The measure policy, local map, key hash and
                    // modifier are then written through x_2.A with the matching g2.i_2 setters.
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    x_2.A(measurePolicy, g2.i_2.e, composer);
                    x_2.A(localMap, g2.i_2.d, composer);
                    g2.h_2 setKeyHash = g2.i_2.f;
                    // The key hash is written only when composer.S is true or the stored value
                    // differs from Long.hashCode(composer.T).
                    if (composer.S || !Intrinsics.areEqual(composer.N(), keyHash)) {
                        s.c_2.i(keyHash, composer, keyHash, setKeyHash);
                    }
                    x_2.A(materializedModifier, g2.i_2.c, composer);
                    // The checkmark is only drawn while the flag is set.
                    if (flag) {
                        // Both branches pair composer.Z, each with its own key, with
                        // composer.p(false), so the call sequence has the same shape whether or
                        // not the checkmark is drawn.
                        composer.Z(1836688698);
                        rb.d_2.a(rb.m_2.z(R.drawable.ic_checkmark_desktop, composer, 0), null, androidx.compose.foundation.layout.d_2.i(modifier, 16), null, null, 0.0f, null, composer, 432, 120);
                        composer.p(false);
                    } else {
                        composer.Z(1836915494);
                        composer.p(false);
                    }
                    // Comes after the node's contents and matches the composer.d0 call above.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                v0.q_2 composer2 = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer2.Q(changed & 1, (changed & 3) != 2)) {
                    // flag also switches the key passed to j0_2.p, so the collapse and expand
                    // strings are fetched under different keys.
                    e1_2.b(flag ? AppIcons.collapseIcon() : PhysicalNetworkHolder.expandIcon(), j0_2.p(composer2, flag ? -1723859297 : -1723857507, flag ? R.string.support_collapse_composer : R.string.support_expand_composer, composer2, false), null, o1.r_2.c, composer2, 3072, 4);
                } else {
                    composer2.T();
                }
                return unit;
            }
        }
    }
}
