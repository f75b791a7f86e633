/*
 * A three-argument composable body with two behaviours chosen by kind, which each constructor
 * fixes. Kind 0 draws an update banner row with a title, fixed body text, an update button and a
 * dismiss button; kind 1 emits one entry per support topic. The four storage fields are shared and
 * hold different types per kind, so c casts them back with the mapping its constructor wrote. c
 * ignores its first argument, takes the composer from the second and the changed mask from the
 * third, and returns ba.n_2.a on every path.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.srsconglomerate.cyrelix.R;

import java.util.List;

import q0.f3_2;
import q0.g2_2;
import q0.i3_2;
import q0.j3_2;

import v0.l2_2;

public final class UpdateBannerContent implements oa.q_2 {
    /**
     * Set to 0 or 1 only by the constructors; c takes the update-banner path for any value other
     * than 1.
     */
    public final int kind;
    public final Object host;
    public final Object handler;
    public final Object extra;
    public final String label;

    public UpdateBannerContent(Context context, app.update.UpdateInfo update, oa.a_2 onDismiss, String body) {
        kind = 0;
        host = context;
        handler = update;
        extra = onDismiss;
        label = body;
    }

    /**
     * In this form the String goes into label and the shape into extra.
     */
    public UpdateBannerContent(List items, oa.l_2 onItemClick, String surfaceModifier, v0.x0_2 shape) {
        kind = 1;
        host = items;
        handler = onItemClick;
        label = surfaceModifier;
        extra = shape;
    }

    @Override
    public final Object c(Object object, Object object2, Object object3) {
        ba.n_2 unit = ba.n_2.a;
        v0.t0_2 empty = v0.l_2.a;
        if (kind == 1) {
            List topics = (List) host;
            oa.l_2 onItemClick = (oa.l_2) handler;
            String surfaceModifier = label;
            v0.x0_2 shape = (v0.x0_2) extra;
            v0.q_2 composer = (v0.q_2) object2;
            int changed = (Integer) object3;
            // Only bits 0 and 4 are tested, so the second argument is false only when bit 0 is
            // clear and bit 4 is set; for example, changed = 16 gives 16 & 0x11 = 16.
            if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
                java.util.Iterator iterator = topics.iterator();
                // An empty list emits nothing and still returns unit.
                while (iterator.hasNext()) {
                    app.support.SupportTopic topic = (app.support.SupportTopic) iterator.next();
                    // The item content is built under key -749753493 around a ComposeDispatch
                    // carrying tag 7, the topic and the String.
                    d1.d_2 composable = d1.e_2.e(-749753493, new app.srsp.ComposeDispatch(7, topic, surfaceModifier), composer);
                    // The click action is cached per topic and rebuilt when onItemClick or topic
                    // reports a change, or when nothing is cached. The | makes both checks run on
                    // every iteration.
                    boolean invalidate = composer.f(onItemClick) | composer.f(topic);
                    Object rememberedState = composer.N();
                    if (invalidate || rememberedState == empty) {
                        rememberedState = new com.cyrelix.vpn.data.api.MultiActionSupplier(onItemClick, topic, shape, 6);
                        composer.k0(rememberedState);
                    }
                    q0.l_2.b(composable, (oa.a_2) rememberedState, null, false, null, null, composer, 6);
                }
                return unit;
            }
            composer.T();
            return unit;
        }
        Context context = (Context) host;
        app.update.UpdateInfo update = (app.update.UpdateInfo) handler;
        oa.a_2 onDismiss = (oa.a_2) extra;
        v0.q_2 composer = (v0.q_2) object2;
        int changed = (Integer) object3;
        if (composer.Q(changed & 1, (changed & 0x11) != 16)) {
            // 12 is used twice as the row's padding and again as the spacing between the row's
            // children.
            float padding = 12;
            h1.s_2 rowModifier = androidx.compose.foundation.layout.a_2.l(h1.p_2.f, 16, padding, 4, padding);
            h1.j_2 rowAlignment = h1.d_2.p;
            z.q0_2 rowPolicy = z.p0_2.a(z.j_2.g(padding), rowAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            d1.i_2 rowLocals = composer.l();
            h1.s_2 rowMaterialized = h1.a_2.c(rowModifier, composer);
            g2.b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            g2.h_2 setPolicy = g2.i_2.e;
            v0.x_2.A(rowPolicy, setPolicy, composer);
            g2.h_2 setLocals = g2.i_2.d;
            v0.x_2.A(rowLocals, setLocals, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), rowHash)) {
                s.c_2.i(rowHash, composer, rowHash, setHash);
            }
            g2.h_2 setModifier = g2.i_2.c;
            v0.x_2.A(rowMaterialized, setModifier, composer);
            // A weight of 1 with fill set to true lets the text column take the row's remaining
            // width, leaving the buttons their own size.
            float weight = 1.0F;
            if (!(weight > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weightElement = new LayoutWeightElement(weight, true);
            z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            d1.i_2 columnLocals = composer.l();
            h1.s_2 columnMaterialized = h1.a_2.c(weightElement, composer);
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
            // The title shows label with typography field i; the body below uses field l, and both
            // use color-scheme field d.
            l2_2 typography = j3_2.a;
            r2.p0_2 titleStyle = ((i3_2) composer.j(typography)).i;
            l2_2 colorScheme = q0.g0_2.a;
            long titleColor = ((q0.e0_2) composer.j(colorScheme)).d;
            f3_2.b(label, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            String body = x6.a_2.M(R.string.update_banner_body, composer);
            r2.p0_2 bodyStyle = ((i3_2) composer.j(typography)).l;
            f3_2.b(body, null, ((q0.e0_2) composer.j(colorScheme)).d, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composer, 0, 0, 65530);
            // Matches the column's d0, so the two buttons below become siblings of the column
            // inside the row; the final p(true) matches the row.
            composer.p(true);
            // The update action is cached and rebuilt only when context or update reports a
            // change; onDismiss goes to the second button directly, without caching.
            boolean invalidate = composer.h(context) | composer.f(update);
            Object onUpdate = composer.N();
            if (invalidate || onUpdate == empty) {
                onUpdate = new app.actions.ContextAction(7, context, update);
                composer.k0(onUpdate);
            }
            g2_2.b((oa.a_2) onUpdate, null, false, null, null, null, null, null, PurchaseErrorEvent.updateButtonContent, composer,
                    805306368, 510);
            g2_2.e(onDismiss, null, false, null, PurchaseErrorEvent.dismissButtonContent, composer, 196608, 30);
            composer.p(true);
        } else {
            composer.T();
        }
        return unit;
    }
}
