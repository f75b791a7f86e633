/*
 * Holds fifteen prebuilt lambda wrappers, all created once in the static initializer, and
 * UpdateBanner, which renders an update card. UpdateBanner builds change flags from its arguments
 * and runs its body only when composer.Q returns true. The body formats the title from the
 * version, caches a DescriptionSemantics keyed on that title, resolves the four card colors
 * against the current color scheme's cached defaults, and renders the card with
 * UpdateBannerContent as its body. It then installs BannerRestart on the scope from composer.t so
 * the banner can be re-run with the same arguments.
 */
package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.srsconglomerate.cyrelix.R;

import app.banner.BannerRestart;
import app.content.ContentLambdas;
import app.layout.LayoutLambdas;
import app.update.DescriptionSemantics;
import app.update.UpdateInfo;

import q0.g2_2;

import v0.l2_2;
import v0.o1_2;

public abstract class ComposableBlocks {
    public static final d1.d_2 lambda1;
    public static final d1.d_2 lambda2;
    public static final d1.d_2 lambda3;
    public static final d1.d_2 lambda4;
    public static final d1.d_2 lambda5;
    public static final d1.d_2 lambda6;
    public static final d1.d_2 lambda7;
    public static final d1.d_2 lambda8;
    public static final d1.d_2 lambda9;
    public static final d1.d_2 lambda10;
    public static final d1.d_2 lambda11;
    public static final d1.d_2 lambda12;
    public static final d1.d_2 lambda13;
    public static final d1.d_2 lambda14;
    public static final d1.d_2 lambda15;

    static {
        // Each wrapper pairs a fixed key with a LayoutLambdas or ContentLambdas instance chosen by
        // index, with false for every one. Field order does not follow index order: lambda1 uses
        // layout 11 and lambda11 uses content 16, which ConnectionModeRow passes as surface
        // content.
        LayoutLambdas layout11 = new LayoutLambdas(11);
        lambda1 = new d1.d_2(-2069362326, layout11, false);
        ContentLambdas content17 = new ContentLambdas(17);
        lambda2 = new d1.d_2(610603134, content17, false);
        ContentLambdas content18 = new ContentLambdas(18);
        lambda3 = new d1.d_2(-1858728385, content18, false);
        LayoutLambdas layout17 = new LayoutLambdas(17);
        lambda4 = new d1.d_2(-1793880298, layout17, false);
        LayoutLambdas layout18 = new LayoutLambdas(18);
        lambda5 = new d1.d_2(1348589268, layout18, false);
        ContentLambdas content19 = new ContentLambdas(19);
        lambda6 = new d1.d_2(-431118206, content19, false);
        ContentLambdas content20 = new ContentLambdas(20);
        lambda7 = new d1.d_2(1140116577, content20, false);
        LayoutLambdas layout12 = new LayoutLambdas(12);
        lambda8 = new d1.d_2(1972885735, layout12, false);
        LayoutLambdas layout13 = new LayoutLambdas(13);
        lambda9 = new d1.d_2(-1711963146, layout13, false);
        LayoutLambdas layout14 = new LayoutLambdas(14);
        lambda10 = new d1.d_2(-1083057249, layout14, false);
        ContentLambdas content16 = new ContentLambdas(16);
        lambda11 = new d1.d_2(-1730466967, content16, false);
        LayoutLambdas layout15 = new LayoutLambdas(15);
        lambda12 = new d1.d_2(335093577, layout15, false);
        LayoutLambdas layout16 = new LayoutLambdas(16);
        lambda13 = new d1.d_2(267843890, layout16, false);
        LayoutLambdas layout19 = new LayoutLambdas(19);
        lambda14 = new d1.d_2(-202194485, layout19, false);
        ContentLambdas content21 = new ContentLambdas(21);
        lambda15 = new d1.d_2(-695368200, content21, false);
    }

    public static final void UpdateBanner(UpdateInfo update, oa.a_2 onAction, h1.s_2 modifier, v0.q_2 composer, int changed) {
        // getClass throws NullPointerException on a null onAction, so a null callback fails before
        // any composer work.
        onAction.getClass();
        composer.b0(1739220101);
        // Worked case: with changed 0 and all three checks false, flags is 2|16|128 = 146, masked
        // by 0x93 to 146, so Q gets false as its second argument. If only update reports a change,
        // flags is 4|16|128 = 148, masked to 144, and Q gets true.
        int flags = (composer.f(update) ? 4 : 2) | changed | (composer.h(onAction) ? 32 : 16) | (composer.f(modifier) ? 256 : 128);
        if (composer.Q(flags & 1, (flags & 0x93) != 146)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            // The version is the single format argument of the update_banner_title string.
            String title = x6.a_2.N(R.string.update_banner_title, new Object[]{update.version}, composer);
            h1.s_2 fillModifier = modifier.d(androidx.compose.foundation.layout.d_2.a);
            boolean changedTitle = composer.f(title);
            Object semantics = composer.N();
            // A new DescriptionSemantics is built and stored through k0 only when the title
            // changed or the slot read by N holds v0.l_2.a; otherwise the stored one is reused.
            if (changedTitle || semantics == v0.l_2.a) {
                semantics = new DescriptionSemantics(title, 2);
                composer.k0(semantics);
            }
            h1.s_2 cardModifier = o2.k.a(fillModifier, false, (oa.l_2) semantics);
            f0.d_2 shape = f0.e_2.a(16);
            l2_2 colorSchemeLocal = q0.g0_2.a;
            long containerColor = ((q0.e0_2) composer.j(colorSchemeLocal)).c;
            long contentColor = q0.g0_2.b(containerColor, composer);
            long disabledContainerColor = o1.r_2.g;
            // Derived from contentColor through o1.r_2.b with factor 0.38.
            long disabledContentColor = o1.r_2.b(0.38F, contentColor);
            q0.e0_2 colorScheme = (q0.e0_2) composer.j(colorSchemeLocal);
            q0.u_2 defaultColors = colorScheme.N;
            // Build and cache the default card colors on first use
            if (defaultColors == null) {
                float elevation = t0.k.a;
                long defaultContainer = q0.g0_2.c(colorScheme, 39);
                long defaultContent = q0.g0_2.a(colorScheme, q0.g0_2.c(colorScheme, 39));
                long surface = q0.g0_2.c(colorScheme, t0.k.b);
                long defaultDisabledContainer = o1.h0_2.k(o1.r_2.b(t0.k.d, surface), q0.g0_2.c(colorScheme, 39));
                long defaultDisabledContent = o1.r_2.b(0.38F, q0.g0_2.a(colorScheme, q0.g0_2.c(colorScheme, 39)));
                defaultColors = new q0.u_2(defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent);
                // Storing the defaults on colorScheme.N lets later calls with the same scheme skip
                // this block.
                colorScheme.N = defaultColors;
            }
            // Any of the four colors equal to 16L is replaced by the matching cached default, so a
            // containerColor of 16 becomes defaultColors.a.
            long container = containerColor != 16L ? containerColor : defaultColors.a;
            long content = contentColor != 16L ? contentColor : defaultColors.b;
            long disabledContainer = disabledContainerColor != 16L ? disabledContainerColor : defaultColors.c;
            long disabledContent = disabledContentColor != 16L ? disabledContentColor : defaultColors.d;
            g2_2.c(cardModifier, shape, new q0.u_2(container, content, disabledContainer, disabledContent), null,
                    d1.e_2.e(-751861897, new UpdateBannerContent(context, update, onAction, title), composer), composer,
                    196608);
        } else {
            composer.T();
        }
        // composer.t may return null, and then no restart is installed. BannerRestart captures the
        // original changed value, not the computed flags.
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new BannerRestart(update, onAction, modifier, changed);
        }
    }
}
