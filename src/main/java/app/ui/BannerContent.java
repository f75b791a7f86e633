/*
 * Supplies the body of a banner as a two-argument callback: invoke receives the composer and
 * change flags, and either calls T() or builds a click action from the captured route, theme,
 * label, context and colors. That action goes to g2_2.b with a size modifier from BannerStyle,
 * BannerStyle.shape and PurchaseErrorEvent.content. The action is kept through N() and k0, so
 * later calls with unchanged inputs reuse the same object.
 */
package app.ui;

import android.content.Context;
import app.di.AppComponent;
import app.theme.BannerStyle;
import h1.s_2;
import app.functional.a_2;
import app.functional.p_2;
import q0.g2_2;
import v0.l_2;
import v0.q_2;
import v0.x0_2;
import za.z_2;

public final class BannerContent implements p_2 {
    public final z_2 route;
    public final AppComponent theme;
    public final String label;
    public final Context context;
    public final x0_2 colors;

    public BannerContent(z_2 route, AppComponent theme, String label, Context context, x0_2 colors) {
        this.route = route;
        this.theme = theme;
        this.label = label;
        this.context = context;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        q_2 $composer = (q_2) p0;
        int $changed = (Integer) p1;
        // The second argument is true unless the low two bits of $changed equal 2; for example,
        // $changed 2 gives false, while 0, 1 or 3 give true.
        if ($composer.Q($changed & 1, ($changed & 3) != 2)) {
            z_2 route = this.route;
            boolean routeChanged = $composer.h(route);
            AppComponent theme = this.theme;
            // The results are combined with | rather than ||, so every h and f call runs on each
            // pass, whatever the earlier results were.
            boolean themeChanged = routeChanged | $composer.h(theme);
            String label = this.label;
            boolean labelChanged = themeChanged | $composer.f(label);
            Context context = this.context;
            boolean invalid = labelChanged | $composer.h(context);
            // Reuse the remembered click action unless one of its inputs changed
            Object rememberedValue = $composer.N();
            if (invalid || rememberedValue == l_2.a) {
                ClearAndLaunchAction clearAndLaunchAction = new ClearAndLaunchAction(this.colors, route, context, label, theme, 1);
                $composer.k0(clearAndLaunchAction);
                rememberedValue = clearAndLaunchAction;
            }
            a_2 onClick = (a_2) rememberedValue;
            s_2 modifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a, BannerStyle.size);
            f0.d_2 shape = BannerStyle.shape;
            // All four elevation values passed to n_2.b are this same zero.
            float elevation = 0;
            g2_2.b(onClick, modifier, false, shape, null, q0.n_2.b(elevation, elevation, elevation, elevation, 0.0F, 16), null, null, PurchaseErrorEvent.content, $composer, 805309488, 468);
        } else {
            // Taken when Q returns false: no action or modifier is built and only T is called.
            $composer.T();
        }
        return ba.n_2.a;
    }
}
