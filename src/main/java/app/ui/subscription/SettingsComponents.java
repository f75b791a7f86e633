/*
 * Builds the language picker: a trigger button showing the current language and a dropdown menu
 * listing every supported language. renderLanguageDropdown keeps the menu's expanded flag and a
 * measured width in remembered state and resolves the current option from a tag. It then passes
 * the expanded flag, the option and the selection callback to AccountLinkContent, which draws one
 * renderPathPartItem row per language. Each of the two composables registers a restart lambda that
 * reinvokes it with the same arguments, and most sizes are multiplied by the scale float f.
 */
package app.ui.subscription;

import app.transform.n0;

import g2.b0_2;

import app.billing.StateSetterAction;

import h2.l1_2;

import app.billing2.k0_2;

import java.util.Iterator;
import java.util.List;

import o1.h0_2;

import q0.e0_2;
import q0.f3_2;
import q0.g0_2;
import q0.x2_2;

import r2.p0_2;

import v0.c1_2;
import v0.k2_2;
import v0.l2_2;
import v0.o1_2;
import v0.t0_2;
import v0.x0_2;
import v0.x_2;

import z.q0_2;

import app.ui.ScreenContentLambda;
import locale.AppLanguageOption;
import locale.AppLanguages;

public abstract class SettingsComponents {
    /**
     * Trigger width before scaling when not in full-width mode; for example, at scale 1.5 it
     * becomes 183.
     */
    public static final float menuWidth = 122;
    /**
     * Used as the dropdown menu's width whenever no measured width applies; unlike menuWidth, it
     * is not multiplied by scale.
     */
    public static final float menuHeight = 176;
    /**
     * Shape passed to the trigger button.
     */
    public static final f0.d_2 shape = r7.a_2.a;
    /**
     * Base label style; each row copies it with its font size and line height scaled from 13 and
     * 16.
     */
    public static final p0_2 labelStyle;
    /**
     * Color of the dividers drawn between rows of the language list.
     */
    public static final long dividerColor;

    static {
        f0.d_2 defaultShape = f0.e_2.a;
        labelStyle = new p0_2(0L, rb.m_2.v(13), null, 0L, 0, rb.m_2.v(16), 16646141);
        dividerColor = h0_2.d(4279637787L);
    }

    public static final void renderPathPartItem(AppLanguageOption appLanguageOption, boolean selected, float f, oa.a_2 onClick, v0.q_2 composer, int i) {
        long color;
        composer.b0(878717987);
        // Each argument contributes its changed bit (4, 32, 256 or 2048) or its unchanged bit (2,
        // 16, 128 or 1024). Comparing against the 1171 mask with 1170 lets the body be skipped
        // only when every argument reports unchanged.
        int i3 = i | (composer.f(appLanguageOption) ? 4 : 2) | (composer.g(selected) ? 32 : 16) | (composer.c(f) ? 256 : 128) | (composer.h(onClick) ? 2048 : 1024);
        if (composer.Q(i3 & 1, (i3 & 1171) != 1170)) {
            h1.s_2 clickable = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.a, false, null, onClick, 7);
            // A selected row gets a 0.12-alpha tint of one color-scheme color, and other rows use
            // another scheme color unmodified. Each branch sits in its own keyed group.
            if (selected) {
                composer.Z(62173154);
                color = o1.r_2.b(0.12f, ((e0_2) composer.j(g0_2.a)).a);
                composer.p(false);
            } else {
                composer.Z(62270742);
                color = ((e0_2) composer.j(g0_2.a)).p;
                composer.p(false);
            }
            // Padding of 14 × scale and 11 × scale is applied outside the clickable and background
            // modifiers, so the padded area is also tinted and clickable.
            h1.s_2 padded = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(clickable, color, h0_2.a_3), 14 * f, 11 * f);
            h1.j_2 verticalAlignment = h1.d_2.p;
            q0_2 rowPolicy = z.p0_2.a(z.j_2.g(8 * f), verticalAlignment, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 locals = composer.l();
            h1.s_2 materialized = h1.a_2.c(padded, composer);
            g2.j_2.b.getClass();
            b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            x_2.A(rowPolicy, g2.i_2.e, composer);
            x_2.A(locals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), Integer.valueOf(hashCode))) {
                s.c_2.i(hashCode, composer, hashCode, setHash);
            }
            x_2.A(materialized, g2.i_2.c, composer);
            List languages = AppLanguages.SUPPORTED;
            // Draws the language's flag at 24 by 18 times scale, ahead of the label in the row.
            k0_2.b(AppLanguages.flagFor(appLanguageOption.tag), null, 24 * f, 18 * f, f * 4, composer, 0, 2);
            String str = appLanguageOption.label;
            p0_2 textStyle = p0_2.a(labelStyle, 0L, rb.m_2.y(f * 13.0f, 4294967296L), null, null, 0L, rb.m_2.y(f * 16.0f, 4294967296L), null, 16646141);
            long textColor;
            // The label color also follows selection, again with one keyed group per branch.
            if (selected) {
                composer.Z(-1916313160);
                textColor = ((e0_2) composer.j(g0_2.a)).q;
                composer.p(false);
            } else {
                composer.Z(-1916240527);
                textColor = ((e0_2) composer.j(g0_2.a)).s_3;
                composer.p(false);
            }
            f3_2.b(str, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            composer.p(true);
        } else {
            composer.T();
        }
        // After the group ends, a restart scope, if the composer provides one, receives a
        // PathPartContent with the same arguments so this row can be recomposed on its own.
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new PathPartContent(appLanguageOption, selected, f, onClick, i);
        }
    }

    public static final void renderLanguageDropdown(String str, oa.l_2 unaryFunction, h1.s_2 modifier, boolean fullWidth, float f, v0.q_2 composer, int i) {
        // Calling getClass makes a null callback fail at once with a NullPointerException.
        unaryFunction.getClass();
        composer.b0(2131771427);
        int i2 = (composer.f(str) ? 4 : 2) | i | (composer.h(unaryFunction) ? 32 : 16) | (composer.c(f) ? 16384 : 8192);
        if (composer.Q(i2 & 1, (i2 & 9363) != 9362)) {
            // The expanded flag starts false and is created only when its slot is empty; later
            // passes read the same state object back from the slot.
            Object expandedHolder = composer.N();
            t0_2 empty = v0.l_2.a;
            if (expandedHolder == empty) {
                expandedHolder = x_2.v(Boolean.FALSE);
                composer.k0(expandedHolder);
            }
            x0_2 expanded = (x0_2) expandedHolder;
            // The measured width starts at 0, so the fallback menu width applies until it holds a
            // positive value.
            Object widthHolder = composer.N();
            if (widthHolder == empty) {
                widthHolder = new c1_2(0);
                composer.k0(widthHolder);
            }
            c1_2 measuredWidth = (c1_2) widthHolder;
            d3.c_2 density = (d3.c_2) composer.j(l1_2.h);
            // Linear search for the option whose tag equals str. If none matches, including when
            // str is null, ca.m_2.e0 picks a fallback from the supported list.
            Iterator it = AppLanguages.SUPPORTED.iterator();
            Object match;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((AppLanguageOption) next).tag.equals(str)) {
                        match = next;
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            AppLanguageOption appLanguageOption = (AppLanguageOption) match;
            if (appLanguageOption == null) {
                appLanguageOption = (AppLanguageOption) ca.m_2.e0(AppLanguages.SUPPORTED);
            }
            // In full-width mode, once a positive width has been measured, it is converted through
            // the current density; otherwise the menu uses the unscaled 176.
            float dropdownWidth = (fullWidth && measuredWidth.g() > 0) ? density.p0(measuredWidth.g()) : menuHeight;
            // The arrow rotation targets 180 while expanded and 0 when collapsed, using an
            // animation spec built with 220.
            k2_2 arrowRotation = t.e_2.b(((Boolean) expanded.getValue()).booleanValue() ? 180.0f : 0.0f, t.d_2.n(220, 0, null, 6), "languageArrowRotation", composer, 3120, 20);
            h1.s_2 sizedModifier;
            // Full-width mode fills the given modifier; otherwise the trigger is sized to
            // menuWidth × scale. Either way, a remembered size callback that shares measuredWidth
            // is attached, in mode 0 or 1.
            if (fullWidth) {
                composer.Z(-2077841245);
                h1.s_2 filled = modifier.d(androidx.compose.foundation.layout.d_2.a);
                Object sizeCallback = composer.N();
                if (sizeCallback == empty) {
                    sizeCallback = new NoCandidate(measuredWidth, 0);
                    composer.k0(sizeCallback);
                }
                sizedModifier = androidx.compose.ui.layout.a_2.e(filled, (oa.l_2) sizeCallback);
                composer.p(false);
            } else {
                composer.Z(-2077711665);
                h1.s_2 fixed = androidx.compose.foundation.layout.d_2.m(modifier, menuWidth * f);
                Object sizeCallback = composer.N();
                if (sizeCallback == empty) {
                    sizeCallback = new NoCandidate(measuredWidth, 1);
                    composer.k0(sizeCallback);
                }
                sizedModifier = androidx.compose.ui.layout.a_2.e(fixed, (oa.l_2) sizeCallback);
                composer.p(false);
            }
            n0 boxPolicy = z.o_2.d(h1.d_2.f, false);
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 locals = composer.l();
            h1.s_2 materialized = h1.a_2.c(sizedModifier, composer);
            g2.j_2.b.getClass();
            b0_2 constructor = g2.i_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            x_2.A(boxPolicy, g2.i_2.e, composer);
            x_2.A(locals, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            if (composer.S || !pa.k.a(composer.N(), Integer.valueOf(hashCode))) {
                s.c_2.i(hashCode, composer, hashCode, setHash);
            }
            x_2.A(materialized, g2.i_2.c, composer);
            // The toggle and dismiss actions are each remembered once, with modes 4 and 5, over
            // the same expanded state, so the button and the menu share one flag.
            Object toggle = composer.N();
            if (toggle == empty) {
                toggle = new StateSetterAction(expanded, 4);
                composer.k0(toggle);
            }
            oa.a_2 onToggle = (oa.a_2) toggle;
            l2_2 colorScheme = g0_2.a;
            long buttonColor = ((e0_2) composer.j(colorScheme)).p;
            float zero = 0;
            // The button content receives the resolved option and the animated arrow rotation.
            d1.d_2 buttonContent = d1.e_2.e(2100466994, new LanguageButtonContent(f, 0, appLanguageOption, arrowRotation), composer);
            x2_2.b(onToggle, null, false, shape, buttonColor, 0L, zero, zero, null, null, buttonContent, composer, 14158854, 806);
            boolean isExpanded = ((Boolean) expanded.getValue()).booleanValue();
            // offset packed as the raw float bits of x (high) and y (low)
            long offset = (((long) Float.floatToRawIntBits(zero)) << 32) | (((long) Float.floatToRawIntBits(44 * f)) & 4294967295L);
            // The menu background uses a rounded shape of 18 × scale, and the menu width is
            // dropdownWidth.
            h1.s_2 menuModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.m(h1.p_2.f, dropdownWidth), ((e0_2) composer.j(colorScheme)).p, f0.e_2.a(18 * f));
            long menuColor = ((e0_2) composer.j(colorScheme)).p;
            float elevation = 10;
            Object dismiss = composer.N();
            if (dismiss == empty) {
                dismiss = new StateSetterAction(expanded, 5);
                composer.k0(dismiss);
            }
            // The menu shows while isExpanded is true, at the packed offset with x 0 and y 44 ×
            // scale (66 at scale 1.5). Its content is the kind-0 list of language rows.
            q0.l_2.a(isExpanded, (oa.a_2) dismiss, menuModifier, offset, null, null, null, menuColor, zero, elevation, d1.e_2.e(-1854846824, new AccountLinkContent(f, appLanguageOption, unaryFunction, expanded, 0), composer), composer, 905969712, 1136);
            composer.p(true);
        } else {
            composer.T();
        }
        // A restart scope, if present, gets a ScreenContentLambda holding every argument, so the
        // whole dropdown can be recomposed on its own.
        o1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScreenContentLambda(str, unaryFunction, modifier, fullWidth, f, i);
        }
    }
}
