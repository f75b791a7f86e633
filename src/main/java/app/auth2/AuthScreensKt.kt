/*
 * Builds the authentication UI with Jetpack Compose. SignInScreen gets an AuthViewModel, keeps the
 * form state, collects the view model's flows, picks a one- or two-pane layout from window size
 * and hands all of it to one content lambda. The smaller composables draw pieces of that form:
 * text, cards, buttons, the social row, phone and code inputs. Each composable folds the caller's
 * changed bits and the composer's comparisons into dirty bits (three per parameter), skips its
 * body when every slot reads unchanged, and otherwise emits; at the end, if composer.t() returns a
 * scope, it stores in scope.d an object built from the same arguments. The suspend functions run
 * the outside sign-in paths: Google credentials, which fall back to a polled browser session, and
 * the Telegram bot link. Error keys those paths set are mapped to string resources by
 * localizedAuthError.
 */
package app.auth2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.k1_2
import app.api.GoogleBrowserSession
import app.api.GoogleSignInRequest
import app.api.LoginChannel
import app.api.TelegramLinkResponse
import app.authstate.AuthInProgressState
import app.authstate.AuthPendingState
import app.authstate.AuthUiState
import app.authstate.AuthViewModel
import app.core.AppContainer
import app.country.Countries
import app.country.Country
import app.country.PhoneMaskTransformation
import app.google.GoogleSignInCancelled
import app.google.GoogleSignInClient
import app.google.GoogleSignInFailure
import app.google.GoogleSignInResult
import app.google.GoogleSignInSuccess
import app.google.GoogleSignInUnavailable
import app.locale.Languages
import app.settings.AppSettings
import app.ui.WindowSizeInfo
import com.srsconglomerate.cyrelix.R
import app.vpn.tasks.d1_2
import app.vpn.tasks.f1_2
import h2.i2
import h2.l1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import q0.f3_2
import q0.g2_2
import q0.i3_2
import q0.j3_2
import q0.x2_2
import v0.k2_2
import v0.l2_2
import v0.o1_2

/**
 * colorHint is the text colour of StyledText, the Telegram hint and the AccountSwitchRow prompt.
 * The seven colours below are built by o1.h0_2.d from literals and are only read, never
 * recomputed.
 */
val colorHint: Long = o1.h0_2.d(4284769380L)
/**
 * colorError is the border colour ClickableLinkRow passes to SurfaceCard. It is also SurfaceCard's
 * border when bit 8 of defaults is set, as PhoneInput does.
 */
val colorError: Long = o1.h0_2.d(4279637787L)
/**
 * colorBorder and colorBorderFocused are built from the same literal, so they are equal. Changing
 * one does not change the other. colorBorder colours AuthForm's subtitle and the default code box
 * border.
 */
val colorBorder: Long = o1.h0_2.d(4282336594L)
val colorBorderFocused: Long = o1.h0_2.d(4282336594L)
/**
 * colorSurface is PrimaryButton's enabled container colour and the base of its default disabled
 * container. CodeDigitBox uses it as the border for state ordinal 1.
 */
val colorSurface: Long = o1.h0_2.d(4291361347L)
/**
 * colorAccent is PrimaryButton's content colour and the base of its default disabled content
 * colour. AuthForm also passes it as the disabled content colour.
 */
val colorAccent: Long = o1.h0_2.d(4278782219L)
/**
 * colorTelegram is read only by CodeDigitBox, as the border for state ordinal 2.
 */
val colorTelegram: Long = o1.h0_2.d(4293870660L)

/**
 * The value 80 serves as LoginForm's default action height and AuthForm's non-compact submit
 * height (times contentScale). largeSpacing and largeSpacingAlias both resolve to it.
 */
val dialogMaxHeight: Float = 80f
val buttonHeight: Float = 56f
/**
 * largeSpacing is LoginForm's default field height, the height used when the form is neither
 * compact nor expanded.
 */
val largeSpacing: Float = dialogMaxHeight
/**
 * smallButtonHeight is LoginForm's field height in compact mode (56).
 */
val smallButtonHeight: Float = buttonHeight
/**
 * mediumSpacing (20) is the gap between LoginForm rows when the form is neither compact nor
 * expanded. smallSpacing (8) is the compact gap.
 */
val mediumSpacing: Float = 20f
val smallSpacing: Float = 8f
/**
 * dividerWidth is used as a vertical size: the 55 bottom spacer in the regular LoginForm and in
 * non-compact AuthForm.
 */
val dividerWidth: Float = 55f
/**
 * All four corners share one corner value made from 50. SurfaceCard, PrimaryButton and
 * CodeDigitBox draw with this shape.
 */
val roundedShape: f0.d_2 = f0.c_2(50).let { corner -> f0.d_2(corner, corner, corner, corner) }
/**
 * AutoSizeTitle reads these two values as starting title sizes, not as colours: 64 multiplied by
 * scale for the regular layout, and 34 unchanged for compact.
 */
val textColorPrimary: Long = rb.m_2.v(64)
val textColorSecondary: Long = rb.m_2.v(34)
/**
 * SignInScreen passes logoSize as the second argument, next to 0.42 of the keyboard inset, when it
 * works out the animated keyboard lift.
 */
val logoSize: Float = 160f
/**
 * largeSpacingAlias resolves to 80 through largeSpacing. CodeDigitBox multiplies it by scale to
 * get the box height.
 */
val largeSpacingAlias: Float = largeSpacing
val smallSpacingAlias: Float = smallSpacing

/**
 * Draws one full-width line of hint-coloured text, with font size 15·size and line height 22·size.
 * With size 1.2 these are 18 and 26.4.
 */
fun StyledText(text: String, size: Float, composer: v0.q_2, changed: Int) {
    composer.b0(-1548187969)
    // Each parameter gets a slot. text reads 4 when composer.f reports a difference and 2
    // otherwise, and size reads 32 or 16 in the same way. The caller's changed bits are ORed in as
    // they are.
    val dirty = changed or (if (composer.f(text)) 4 else 2) or (if (composer.c(size)) 32 else 16)
    // Mask 0x13 keeps bit 0 and the low bit of both slots. The result equals 18 (2 + 16) only when
    // bit 0 is clear and both slots read unchanged, and then control goes to composer.T() instead.
    // A text slot of 4 masks to 0, so a changed text always runs the body.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val style = r2.p0_2.a((composer.j(j3_2.a) as i3_2).k_2, 0L, rb.m_2.y(15.0f * size, 4294967296L), null, null, 0L,
            rb.m_2.y(22.0f * size, 4294967296L), null, 16646141)
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val textAlign = c3.k(3)
        f3_2.b(text, fillWidth, colorHint, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null, style, composer,
            (dirty and 0xe) or 0x1b0, 0, 65016)
    } else {
        composer.T()
    }
    // The scope object gets the same text, size and changed values, so a later call repeats this
    // one.
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = m_2(text, size, changed, 0)
    }
}

/**
 * Draws a text input inside a SurfaceCard. A focus flag remembered here drives the card's border
 * width, and the inner content comes from t_2, built with a padding of 22·size.
 */
fun ClickableLinkRow(
    text: String,
    onValueChange: oa.l_2,
    modifier: h1.s_2,
    height: Float,
    size: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(-913179397)
    // A slot is compared through the composer only when the caller's changed bits for it are zero.
    // Otherwise the caller's slot value is used unchanged. All five parameters follow this rule.
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onValueChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.c(height)) 2048 else 1024)
    }
    val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (composer.c(size)) 16384 else 8192) else dirty
    // 0x2493 covers bit 0 and the low bit of five slots. 9362 = 2 + 16 + 128 + 1024 + 8192 is the
    // value when every slot reads unchanged.
    if (composer.Q(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
        // The focus state is created once, when the slot holds the v0.l_2.a marker, and the same
        // object is returned on later passes. Recreating it each pass would reset the focus flag.
        var remembered = composer.N()
        if (remembered === v0.l_2.a) {
            remembered = v0.x_2.v(false)
            composer.k0(remembered)
        }
        val focusedState = remembered as v0.x0_2
        // Font sizes scale with size. At size 1.5 the text is 24 units on a 33 line, and the inner
        // padding is 33.
        val fontSize = rb.m_2.y(16.0f * size, 4294967296L)
        val lineHeight = rb.m_2.y(22.0f * size, 4294967296L)
        val focused = focusedState.value as Boolean
        val containerColor = o1.r_2.f
        val content = d1.e_2.e(-87970344, t_2(22 * size, size, fontSize, lineHeight, text, onValueChange, focusedState), composer)
        // Flags carry slots into SurfaceCard's layout. modifier's slot (bits 7–9) shifts right by
        // 3 into slot 1, and height's slot (bits 10–12) shifts left by 3 into slot 4 (0xe000).
        // 0x1b0c00 gives the border, colour and content slots fixed nonzero values, so SurfaceCard
        // does not compare those arguments itself.
        SurfaceCard(focused, modifier, 20 * size, colorError, height, containerColor, content, composer,
            (dirtyAll shr 3 and 0x70) or 0x1b0c00 or (0xe000 and (dirtyAll shl 3)), 0)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = u_2(text, onValueChange, modifier, height, size, changed)
    }
}

/**
 * Draws a full-width surface with corner radius 22. Its colour comes from the colour scheme, and
 * its 1-unit border uses another scheme colour with factor 0.4. The text is drawn by the h7.e_2
 * content.
 */
fun SectionHeader(text: String, composer: v0.q_2, changed: Int) {
    composer.b0(-1977791582)
    val dirty = (if (composer.f(text)) 4 else 2) or changed
    // With a single parameter, the mask 3 keeps bit 0 and text's low bit. The body is skipped only
    // when the result is exactly 2.
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val shape = f0.e_2.a(22f)
        val colorScheme: l2_2 = q0.g0_2.a
        x2_2.a(fillWidth, shape, (composer.j(colorScheme) as q0.e0_2).y, 0L, 0.0f, 0.0f,
            a.a_2.b(1f, o1.r_2.b(0.4f, (composer.j(colorScheme) as q0.e0_2).w)),
            d1.e_2.e(-1784142489, h7.e_2(text, 6), composer), composer, 12582918, 56)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = h7.e_2(changed, 7, text)
    }
}

/**
 * Lays out the login body: the email field, or the Telegram hint plus phone input; the get-code
 * button; the divider text; the social buttons; and the sign-up/sign-in switch. Sizes depend on
 * compact, expanded and scale. Twenty-one parameters do not fit one Int, so dirty holds the first
 * ten slots, dirty1 the next ten and dirty2 the scale.
 */
fun LoginForm(
    method: AuthMethod,
    onMethodChange: oa.l_2,
    email: String,
    onEmailChange: oa.l_2,
    country: Country,
    onCountryChange: oa.l_2,
    phone: String,
    onPhoneChange: oa.l_2,
    phoneMask: PhoneMaskTransformation,
    loading: Boolean,
    idLoading: Boolean,
    onIdClick: oa.a_2,
    onGetCode: oa.a_2,
    onGoogleClick: oa.a_2,
    mode: AuthMode,
    onSwitchToSignUp: oa.a_2,
    onSwitchToSignIn: oa.a_2,
    onTelegramBotClick: oa.a_2,
    compact: Boolean,
    expanded: Boolean,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
    changed1: Int,
) {
    composer.b0(-994003776)
    // The first-group slots are compared unconditionally and ORed into the caller's changed bits.
    // method is compared by ordinal, so equal enum values count as unchanged.
    var dirty = changed or (if (composer.d(method.ordinal)) 4 else 2) or (if (composer.f(email)) 256 else 128)
    dirty = dirty or (if (composer.h(country)) 16384 else 8192)
    dirty = dirty or (if (composer.f(phone)) 1048576 else 524288)
    dirty = dirty or (if (composer.h(onPhoneChange)) 8388608 else 4194304)
    dirty = dirty or (if (composer.f(phoneMask)) 67108864 else 33554432)
    dirty = dirty or (if (composer.g(loading)) 536870912 else 268435456)
    var dirty1 = if ((changed1 and 6) == 0) (if (composer.g(idLoading)) 4 else 2) or changed1 else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.h(onIdClick)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.h(onGetCode)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.h(onGoogleClick)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.d(mode.ordinal)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or (if (composer.h(onSwitchToSignUp)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.h(onSwitchToSignIn)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composer.h(onTelegramBotClick)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composer.g(compact)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composer.g(expanded)) 536870912 else 268435456)
    }
    val dirty2 = if (composer.c(scale)) 4 else 2
    // 0x12492493 covers bit 0 and the low bits of ten slots, and 306783378 (0x12492492) is all ten
    // reading unchanged. The body runs if either group or the scale slot shows a change.
    if (composer.Q(dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 3) != 2)) {
        // Worked values. Expanded with scale 1.5 gives field 102, action 96, spacing 24 and social
        // buttons 84. Compact gives 56, 56, 8 and 44. Otherwise it is 80, 80, 20 and 70, with a 60
        // email top padding and a 55 bottom spacer that only this case gets.
        val fieldHeight = if (expanded) 68 * scale else if (compact) smallButtonHeight else largeSpacing
        val actionHeight = if (expanded) 64 * scale else if (compact) buttonHeight else dialogMaxHeight
        val spacing = if (expanded) 16 * scale else if (compact) smallSpacing else mediumSpacing
        val emailTopPadding = if (expanded) 0f else if (compact) 6f else 60f
        val bottomSpace = if (!compact && !expanded) dividerWidth else 0f
        val socialSize = if (expanded) 56 * scale else if (compact) 44f else 70f
        // Child text scales only in expanded mode. Compact and regular layouts pass 1.0 down,
        // whatever scale is.
        val contentScale = if (expanded) scale else 1.0f
        val telegram = AuthMethod.TELEGRAM
        val emptyModifier = h1.p_2.f
        // Each branch opens its own composer.Z group with a distinct key and closes it with
        // composer.p(false), so the two layouts keep separate slots.
        if (method == telegram) {
            composer.Z(1434662694)
            // onTelegramBotClick's slot sits at bits 22–24 of dirty1. Shifting right by 21 and
            // masking 0xe places it in TelegramBotHint's first slot.
            TelegramBotHint(onTelegramBotClick, contentScale, composer, dirty1 shr 21 and 0xe)
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, if (compact) 8f else 12 * contentScale), composer)
            // dirty shr 12 moves the five slots from country (bits 13–15) through phoneMask (bits
            // 25–27) down to PhoneInput's first five slots. Mask 0xfffe drops bit 0 and anything
            // above slot four.
            PhoneInput(country, onCountryChange, phone, onPhoneChange, phoneMask, fieldHeight, contentScale, composer,
                dirty shr 12 and 0xfffe)
            composer.p(false)
        } else {
            composer.Z(1435259692)
            // The email field is as tall as fieldHeight and gets the top padding chosen above.
            // Flags 0x7e pass the email and onEmailChange slots, which sit at bits 7–12, down by
            // 6.
            ClickableLinkRow(email, onEmailChange,
                androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.a,
                    0.0f, emailTopPadding, 0.0f, 0.0f, 13), fieldHeight), fieldHeight, contentScale, composer,
                dirty shr 6 and 0x7e)
            composer.p(false)
        }
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, spacing), composer)
        val getCodeText = x6.a_2.M(R.string.get_code, composer)
        val shifted = dirty1 shr 3
        // Both the enabled and loading values come from loading and idLoading, so a running ID
        // request also disables the button. (shifted and 0x70) brings onGetCode's slot into
        // onClick's place, and dirty shr 18 brings loading's slot (bits 28–30) into slot 3.
        // defaults 96 sets bits 0x20 and 0x40, so PrimaryButton picks its own disabled colours and
        // the two 0L arguments are ignored.
        PrimaryButton(getCodeText, onGetCode, !loading && !idLoading, loading, actionHeight, 0L, 0L, contentScale, composer,
            (shifted and 0x70) or (dirty shr 18 and 0x1c00), 96)
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, spacing), composer)
        StyledText(x6.a_2.M(R.string.login_or_continue_with, composer), contentScale, composer, 0)
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, spacing), composer)
        // methodBits is method's slot. Reading 4 means the composer saw a new method.
        val methodBits = dirty and 0xe
        val methodChanged = methodBits == 4
        var switchMethod = composer.N()
        // The switch callback is rebuilt only on the first pass or when method changed. It
        // captures the current method, so the row's switch button always acts on the method
        // currently shown.
        if (methodChanged || switchMethod === v0.l_2.a) {
            switchMethod = d.d_2(3, onMethodChange, method)
            composer.k0(switchMethod)
        }
        // Flag shifts line up slots. onGoogleClick (dirty1 bits 10–12) moves to bits 7–9,
        // onIdClick (bits 4–6) moves to bits 10–12, and idLoading (bits 1–3) moves to bits 13–15.
        // These match SocialButtonsRow's parameter order.
        SocialButtonsRow(method, switchMethod as oa.a_2, onGoogleClick, onIdClick, idLoading, !loading && !idLoading,
            socialSize, contentScale, composer,
            methodBits or (shifted and 0x380) or (dirty1 shl 6 and 0x1c00) or (dirty1 shl 12 and 0xe000))
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, spacing), composer)
        // dirty1 shr 12 brings mode, onSwitchToSignUp and onSwitchToSignIn (bits 13–21) down to
        // AccountSwitchRow's first three slots, kept by 0x3fe.
        AccountSwitchRow(mode, onSwitchToSignUp, onSwitchToSignIn, contentScale, composer, dirty1 shr 12 and 0x3fe)
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, bottomSpace), composer)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = l_2(method, onMethodChange, email, onEmailChange, country, onCountryChange, phone, onPhoneChange,
            phoneMask, loading, idLoading, onIdClick, onGetCode, onGoogleClick, mode, onSwitchToSignUp, onSwitchToSignIn,
            onTelegramBotClick, compact, expanded, scale, changed, changed1)
    }
}

/**
 * Shows the Telegram bot hint as annotated text. The resource text has the link label put into it,
 * and the label's span is styled and tagged so a tap on it can reach onClick.
 */
fun TelegramBotHint(onClick: oa.a_2, scale: Float, composer: v0.q_2, changed: Int) {
    composer.b0(-603427979)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.c(scale)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val linkLabel = x6.a_2.M(R.string.telegram_bot_link_label, composer)
        val hintText = x6.a_2.N(R.string.telegram_bot_hint_with_link, arrayOf<Any>(linkLabel), composer)
        // linkStart is where the label sits in hintText, and linkEnd is that position plus the
        // label length. For example, an 8-character label at 20 gives the range 20..28. A negative
        // start makes linkEnd -1.
        val linkStart = xa.g_2.I(hintText, linkLabel, 0, false, 6)
        val linkEnd = if (linkStart >= 0) linkLabel.length + linkStart else -1
        composer.Z(-73690077)
        val builder = StringBuilder(16)
        val ranges = ArrayList<r2.c_2>()
        builder.append(hintText)
        // Ranges are added only for a non-empty label that was found. Otherwise the hint renders
        // as plain text, and taps have no tagged span to hit.
        if (linkStart >= 0 && linkEnd > linkStart) {
            composer.Z(576435209)
            val linkStyle = r2.f0_2((composer.j(q0.g0_2.a) as q0.e0_2).a, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, 65534)
            // Two ranges cover the same span: a style using a colour-scheme colour, and a URL
            // annotation with the tag "telegram_bot" for the click handler to look up.
            ranges.add(r2.c_2(linkStart, linkEnd, linkStyle, ""))
            ranges.add(r2.c_2(linkStart, linkEnd, r2.h0_2("https://t.me/example_login_helper"), "telegram_bot"))
            composer.p(false)
        } else {
            composer.Z(576809038)
            composer.p(false)
        }
        val text = builder.toString()
        // finishedRanges keeps the order of ranges, and each entry is made against the builder's
        // final length before the annotated string is built.
        val finishedRanges = ArrayList<Any?>(ranges.size)
        val count = ranges.size
        for (index in 0 until count) {
            finishedRanges.add(ranges[index].a(builder.length))
        }
        val annotated = r2.g_2(text, finishedRanges)
        composer.p(false)
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val bodySmall = (composer.j(j3_2.a) as i3_2).k_2
        val fontSize = rb.m_2.y(15.0f * scale, 4294967296L)
        val lineHeight = rb.m_2.y(22.0f * scale, 4294967296L)
        val style = r2.p0_2.a(bodySmall, colorHint, fontSize, null, null, 0L, lineHeight, null, 16613372)
        // The click handler is rebuilt when the annotated text changes or when onClick's slot
        // reads 4. A stale handler would keep the old text or callback.
        val handlerChanged = composer.f(annotated) or ((dirty and 0xe) == 4)
        var onTextClick = composer.N()
        if (handlerChanged || onTextClick === v0.l_2.a) {
            onTextClick = a7.p0_2(5, annotated, onClick)
            composer.k0(onTextClick)
        }
        d1_2.d(annotated, fillWidth, style, false, 0, 0, null, onTextClick as oa.l_2, composer, 48)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = s_2(onClick, scale, changed, 0)
    }
}

/**
 * Draws a centred clickable row with a prompt and an action word. In SignUp mode it offers the
 * switch to sign-in, and in every other mode the switch to sign-up. The whole row, padded
 * vertically by 6·size, takes the tap.
 */
fun AccountSwitchRow(mode: AuthMode, onSwitchToSignUp: oa.a_2, onSwitchToSignIn: oa.a_2, size: Float, composer: v0.q_2, changed: Int) {
    composer.b0(1531140261)
    var dirty = if ((changed and 6) == 0) (if (composer.d(mode.ordinal)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onSwitchToSignUp)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onSwitchToSignIn)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.c(size)) 2048 else 1024)
    }
    // Mask 0x493 covers bit 0 and four slots. 1170 = 2 + 16 + 128 + 1024 is all four unchanged.
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val signUp = mode == AuthMode.SignUp
        val promptKey: Int
        val promptRes: Int
        // Each string is read through j0_2.p with its own group key, so the keys differ by mode as
        // well as the resource ids.
        if (signUp) {
            promptKey = 1647091682
            promptRes = R.string.login_have_account
        } else {
            promptKey = 1647156100
            promptRes = R.string.login_no_account
        }
        val prompt = androidx.datastore.preferences.protobuf.j0_2.p(composer, promptKey, promptRes, composer, false)
        val actionKey: Int
        val actionRes: Int
        if (signUp) {
            actionKey = 1647246310
            actionRes = R.string.welcome_log_in
        } else {
            actionKey = 1647306605
            actionRes = R.string.sign_up
        }
        val action = androidx.datastore.preferences.protobuf.j0_2.p(composer, actionKey, actionRes, composer, false)
        // Only the callback for the opposite mode is wired. In SignIn mode, onSwitchToSignIn is
        // never called from this row.
        val onClick = if (signUp) onSwitchToSignIn else onSwitchToSignUp
        val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.a,
            false, null, onClick, 7), 0.0f, 6 * size, 1)
        // Node pattern used in every layout block of this file. composer.d0() opens a node; on the
        // composer.S branch it calls composer.k with the constructor, otherwise composer.n0().
        // Then the measure policy, local map, key hash (only when inserting or when it differs)
        // and modifier are set through g2.i_2. The children follow, and composer.p(true) closes
        // the node.
        val rowPolicy: z.q0_2 = z.p0_2.a(z.j_2.e, h1.d_2.p, composer, 54)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(rowModifier, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(rowPolicy, g2.i_2.e, composer)
        v0.x_2.A(localMap, g2.i_2.d, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(materialized, g2.i_2.c, composer)
        val typography: l2_2 = j3_2.a
        val bodySmall = (composer.j(typography) as i3_2).k_2
        // The prompt and the action share 15·size text on a 22·size line. The action also gets the
        // weight v2.j_2.j and the colour o1.r_2.c.
        val fontSizeValue = 15.0f * size
        val fontSize = rb.m_2.y(fontSizeValue, 4294967296L)
        val lineHeightValue = size * 22.0f
        val promptStyle = r2.p0_2.a(bodySmall, 0L, fontSize, null, null, 0L, rb.m_2.y(lineHeightValue, 4294967296L), null,
            16646141)
        val textAlign = c3.k(3)
        f3_2.b(prompt, null, colorHint, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null, promptStyle, composer, 384, 0, 65018)
        z.c_2.b(androidx.compose.foundation.layout.d_2.m(h1.p_2.f, 4 * size), composer)
        val actionStyle = r2.p0_2.a((composer.j(typography) as i3_2).k_2, 0L, rb.m_2.y(fontSizeValue, 4294967296L), null,
            null, 0L, rb.m_2.y(lineHeightValue, 4294967296L), null, 16646141)
        f3_2.b(action, null, o1.r_2.c, 0L, v2.j_2.j, 0L, c3.k(3), 0L, 0, false, 0, 0, null, actionStyle, composer, 196992,
            0, 64986)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = v_2(mode, onSwitchToSignUp, onSwitchToSignIn, size, changed)
    }
}

/**
 * Draws the R.drawable.prewie image filling a box that is clipped with corner radius 42 and sized
 * by the caller's modifier.
 */
fun LogoImage(modifier: h1.s_2, composer: v0.q_2, changed: Int) {
    composer.b0(-1593654812)
    val dirty = (if (composer.f(modifier)) 4 else 2) or changed
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val clipped: h1.s_2 = x6.a_2.q(modifier, f0.e_2.a(42f))
        val boxPolicy: e2.n0 = z.o_2.d(h1.d_2.f, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(clipped, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(boxPolicy, g2.i_2.e, composer)
        v0.x_2.A(localMap, g2.i_2.d, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(materialized, g2.i_2.c, composer)
        rb.d_2.a(rb.m_2.z(R.drawable.prewie, composer, 0), null, androidx.compose.foundation.layout.d_2.c, null, e2.i_2.a,
            0.0f, null, composer, 25008, 104)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = j0_2(modifier, changed, 0)
    }
}

/**
 * Draws a bordered rounded surface of a given height that fills the width. The content is wrapped
 * with horizontalPadding. A focused card gets a 1.5 border and an unfocused one a 1 border.
 */
fun SurfaceCard(
    focused: Boolean,
    modifier: h1.s_2,
    horizontalPadding: Float,
    borderColor: Long,
    height: Float,
    color: Long,
    content: d1.d_2,
    composer: v0.q_2,
    changed: Int,
    defaults: Int,
) {
    composer.b0(607842980)
    var dirty = if ((changed and 6) == 0) (if (composer.g(focused)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.c(horizontalPadding)) 256 else 128)
    }
    // Bit 8 of defaults means the caller left borderColor at its default. Its slot is then marked
    // 0xc00 without a comparison, and colorError is used further down.
    val defaultBorder = defaults and 8
    if (defaultBorder != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.e(borderColor)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(height)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.e(color)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(content)) 1048576 else 524288)
    }
    var border = borderColor
    // 0x92493 covers bit 0 and seven slots. 599186 (0x92492) is all seven unchanged.
    if (composer.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        composer.V()
        // When the caller's bit 0 is set and composer.z() is false, the passed border is kept as
        // is. Only the other path applies the colorError default.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.T()
        } else if (defaultBorder != 0) {
            border = colorError
        }
        composer.q()
        val sized: h1.s_2 = androidx.compose.foundation.layout.d_2.d(modifier.d(androidx.compose.foundation.layout.d_2.a), height)
        val stroke: u.o_2 = a.a_2.b(if (focused) 1.5f else 1f, border)
        val body: d1.d_2 = d1.e_2.e(779003561, a0_2(horizontalPadding, content, 0), composer)
        val elevation = 0f
        // dirty shr 9 moves color's slot (bits 16–18) to bits 7–9 for x2_2.a, next to fixed flags
        // 0xc36030.
        x2_2.a(sized, roundedShape, color, 0L, elevation, elevation, stroke, body, composer,
            (dirty shr 9 and 0x380) or 0xc36030, 8)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        // The scope object receives the border after the default has been applied. From
        // PhoneInput, which passes 0L with defaults 8, that is colorError.
        scope.d = b0_2(focused, modifier, horizontalPadding, border, height, color, content, changed, defaults)
    }
}

/**
 * Draws a full-height rounded button with no elevation. Its content comes from i_2 with loading,
 * scale and text. It can be clicked only when enabled is true and loading is false.
 */
fun PrimaryButton(
    text: String,
    onClick: oa.a_2,
    enabled: Boolean,
    loading: Boolean,
    height: Float,
    disabledContainerColor: Long,
    disabledContentColor: Long,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
    defaults: Int,
) {
    composer.b0(1360467650)
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(loading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(height)) 16384 else 8192)
    }
    // defaults bit 0x20 replaces the disabled container colour with colorSurface at factor 0.45,
    // and bit 0x40 replaces the disabled content colour with colorAccent at 0.65. Their slots are
    // fixed at 0x30000 and 0x180000 without comparison.
    val defaultContainer = defaults and 0x20
    if (defaultContainer != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.e(disabledContainerColor)) 131072 else 65536)
    }
    val defaultContent = defaults and 0x40
    if (defaultContent != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.e(disabledContentColor)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.c(scale)) 8388608 else 4194304)
    }
    var disabledContainer = disabledContainerColor
    var disabledContent = disabledContentColor
    // 0x492493 covers bit 0 and eight slots. 4793490 (0x492492) is all eight unchanged.
    if (composer.Q(dirty and 1, (0x492493 and dirty) != 4793490)) {
        disabledContainer = if (defaultContainer != 0) o1.r_2.b(0.45f, colorSurface) else disabledContainer
        if (defaultContent != 0) {
            disabledContent = o1.r_2.b(0.65f, colorAccent)
        }
        // A loading button is not clickable even when enabled is true. That keeps a second submit
        // from firing while the first one is still running.
        val clickable = enabled && !loading
        val sized: h1.s_2 = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a, height)
        val contentColor = colorAccent
        val colors: q0.m_2 = q0.n_2.a(colorSurface, contentColor, disabledContainer, disabledContent, composer, 0)
        val noElevation = 0f
        val elevation: q0.r_2 = q0.n_2.b(noElevation, noElevation, noElevation, noElevation, 0.0f, 16)
        val content: d1.d_2 = d1.e_2.e(1367275730, i_2(loading, scale, text), composer)
        g2_2.b(onClick, sized, clickable, roundedShape, colors, elevation, null, null, content, composer,
            (dirty shr 3 and 0xe) or 0x30000c00, 448)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        // The scope object keeps the resolved disabled colours, so later calls pass concrete
        // values together with the same defaults bits.
        scope.d = k(text, onClick, enabled, loading, height, disabledContainer, disabledContent, scale, changed, defaults)
    }
}

/**
 * Draws a headline whose font size lives in remembered state, starting from a size chosen by
 * layout. The o_2 layout callback d_2 gets that state, the minimum size and the one-line flag.
 * AuthForm calls it with defaults 10, which sets bit 8, so singleLine becomes false.
 */
fun AutoSizeTitle(
    text: String,
    modifier: h1.s_2?,
    compact: Boolean,
    singleLine: Boolean,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
    defaults: Int,
) {
    composer.b0(711610845)
    // The modifier slot is forced to 0x30, so modifier never takes part in the skip check. When
    // the body runs, usedModifier becomes h1.p_2.f, not the caller's modifier.
    var dirty = (if (composer.f(text)) 4 else 2) or changed or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(compact)) 256 else 128)
    }
    val defaultSingleLine = defaults and 8
    val dirtyLine = if (defaultSingleLine != 0) {
        dirty or 0xc00
    } else {
        dirty or (if (composer.g(singleLine)) 2048 else 1024)
    }
    val dirtyAll = dirtyLine or (if (composer.c(scale)) 16384 else 8192)
    var singleLineValue = singleLine
    val usedModifier: h1.s_2?
    if (composer.Q(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
        if (defaultSingleLine != 0) {
            singleLineValue = false
        }
        // Non-compact titles start at 64 times scale: at scale 1.5 that is 96, with a line height
        // of 100. Compact titles start at 34, with a minimum of 22. The regular minimum is 34.
        val startFontSize = if (compact) textColorSecondary else rb.m_2.y(d3.o_2.c(textColorPrimary) * scale, 4294967296L)
        // A single-line or compact title is limited to one line without wrapping. All other titles
        // may wrap to two lines.
        val shrinkable = singleLineValue || compact
        val minFontSize = rb.m_2.v(if (compact) 22 else 34)
        val textBits = dirtyAll and 0xe
        // The remembered size is reset to the start size when the text, compact, singleLine or
        // scale slot reads changed. Otherwise a shrunk size would carry over to new text or a new
        // layout.
        val inputsChanged = (textBits == 4) || ((dirtyAll and 0x380) == 256) || ((dirtyAll and 0x1c00) == 2048) ||
            ((dirtyAll and 0xe000) == 16384)
        var remembered = composer.N()
        val empty = v0.l_2.a
        if (inputsChanged || remembered === empty) {
            remembered = v0.x_2.v(d3.o_2(startFontSize))
            composer.k0(remembered)
        }
        val fontSizeState = remembered as v0.x0_2
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val headline = (composer.j(j3_2.a) as i3_2).e
        val currentSize = (fontSizeState.value as d3.o_2).a
        // The line height always follows the current size plus 4, so it shrinks together with the
        // font.
        val lineHeight = rb.m_2.y(d3.o_2.c((fontSizeState.value as d3.o_2).a) + 4, 4294967296L)
        val style = r2.p0_2.a(headline, 0L, currentSize, v2.j_2.i, null, 0L, lineHeight, null, 16646137)
        val color = (composer.j(q0.g0_2.a) as q0.e0_2).q
        val maxLines = if (shrinkable) 1 else 2
        val softWrap = !shrinkable
        // The layout callback is rebuilt when the one-line flag, the state object or the minimum
        // size changes. It keeps the same state instance the text reads its size from.
        val layoutChanged = composer.g(shrinkable) or composer.f(fontSizeState) or composer.e(minFontSize)
        var onTextLayout = composer.N()
        if (layoutChanged || onTextLayout === empty) {
            onTextLayout = d_2(shrinkable, minFontSize, fontSizeState)
            composer.k0(onTextLayout)
        }
        f3_2.b(text, fillWidth, color, 0L, null, 0L, null, 0L, 1, softWrap, maxLines, 0, onTextLayout as oa.l_2, style,
            composer, textBits, 48, 18424)
        usedModifier = h1.p_2.f
    } else {
        composer.T()
        usedModifier = modifier
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = j_2(text, usedModifier, compact, singleLineValue, scale, changed, defaults)
    }
}

/**
 * Top-level sign-in composable. It gets or creates the view model, keeps every form field in
 * remembered state and wires effects for reset, lifecycle, language, saved email, the dialog and
 * success. It then shows either AuthModeDialog or the form, in one of two layouts.
 */
fun SignInScreen(
    container: AppContainer,
    windowInfo: WindowSizeInfo,
    onSignInSuccess: oa.a_2,
    resetRequested: Boolean,
    onResetConsumed: oa.a_2,
    viewModel: AuthViewModel,
    composer: v0.q_2,
    changed: Int,
) {
    // 54 is the changed value passed to the shared content lambda in both layouts.
    val contentChanged: Int = 54
    composer.b0(-1769139896)
    // viewModel's slot is set to the unchanged value 0x10000 without a comparison. Only bit 0 and
    // the other five parameters decide whether the body runs.
    val dirty = changed or (if (composer.h(container)) 4 else 2) or (if (composer.f(windowInfo)) 32 else 16) or
        (if (composer.h(onSignInSuccess)) 256 else 128) or (if (composer.g(resetRequested)) 2048 else 1024) or
        (if (composer.h(onResetConsumed)) 16384 else 8192) or 0x10000
    val usedViewModel: AuthViewModel
    if (composer.Q(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.V()
        val flags: Int
        val screenViewModel: AuthViewModel
        // When the caller's bit 0 is set and composer.z() is false, the passed viewModel is
        // reused. Otherwise it is created through AuthViewModelFactory, using the current
        // ViewModelStoreOwner and, where the owner supplies them, its default extras.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.T()
            // flags is dirty with viewModel's slot (0x70000) cleared, so later slot checks do not
            // read that forced value.
            flags = dirty and 0x70000.inv()
            screenViewModel = viewModel
        } else {
            val factory = AuthViewModelFactory(container)
            val owner: k1_2? = d5.a_2.a(composer)
            // Without an owner, r2.i0_2.t receives the message and the function returns at once.
            // No scope object is stored for this call.
            if (owner == null) {
                r2.i0_2.t("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val extras: c5.b_2 = if (owner is androidx.lifecycle.k) owner.f() else c5.a_2.b
            screenViewModel = a.a_2.x(owner, AuthViewModel::class, factory, extras) as AuthViewModel
            flags = dirty and 0x70000.inv()
        }
        usedViewModel = screenViewModel
        composer.q()
        val empty = v0.l_2.a
        var dialogFactory = composer.N()
        if (dialogFactory === empty) {
            dialogFactory = a5.h_2(18)
            composer.k0(dialogFactory)
        }
        // dialogVisible is held through e1.j_2.c with an empty key array. dialogFactory, created
        // once, supplies its first value.
        val dialogVisible = e1.j_2.c(arrayOf<Any>(), dialogFactory as oa.a_2, composer) as v0.x0_2
        var modeHolder = composer.N()
        if (modeHolder === empty) {
            // Form state starts as SignIn mode with the EMAIL method and channel, empty email,
            // phone and code, no Telegram token, and the fixed bot URL. Each holder is created
            // once, while its slot holds the v0.l_2.a marker.
            modeHolder = v0.x_2.v(AuthMode.SignIn)
            composer.k0(modeHolder)
        }
        val authMode = modeHolder as v0.x0_2
        var methodHolder = composer.N()
        if (methodHolder === empty) {
            methodHolder = v0.x_2.v(AuthMethod.EMAIL)
            composer.k0(methodHolder)
        }
        val methodState = methodHolder as v0.x0_2
        var channelHolder = composer.N()
        if (channelHolder === empty) {
            channelHolder = v0.x_2.v(LoginChannel.EMAIL)
            composer.k0(channelHolder)
        }
        var channelState = channelHolder as v0.x0_2
        var emailHolder = composer.N()
        if (emailHolder === empty) {
            emailHolder = v0.x_2.v("")
            composer.k0(emailHolder)
        }
        val emailState = emailHolder as v0.x0_2
        var phoneHolder = composer.N()
        if (phoneHolder === empty) {
            phoneHolder = v0.x_2.v("")
            composer.k0(phoneHolder)
        }
        val phoneState = phoneHolder as v0.x0_2
        var codeHolder = composer.N()
        if (codeHolder === empty) {
            codeHolder = v0.x_2.v("")
            composer.k0(codeHolder)
        }
        val codeState = codeHolder as v0.x0_2
        var tokenHolder = composer.N()
        if (tokenHolder === empty) {
            tokenHolder = v0.x_2.v(null)
            composer.k0(tokenHolder)
        }
        val telegramTokenState = tokenHolder as v0.x0_2
        var linkHolder = composer.N()
        if (linkHolder === empty) {
            linkHolder = v0.x_2.v("https://t.me/example_login_helper")
            composer.k0(linkHolder)
        }
        val telegramLinkState = linkHolder as v0.x0_2
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val configuration = composer.j(AndroidCompositionLocals_androidKt.a) as Configuration
        val density = composer.j(l1_2.h) as d3.c_2
        // activity is null whenever the local context is not an Activity. signInWithGoogle then
        // stops, or shows the unavailable message.
        val activity: Activity? = if (context is Activity) context else null
        val googleClient = container.googleSignIn.value as GoogleSignInClient
        val contract = h.a_2(3)
        val viewModelChanged = composer.h(screenViewModel)
        var resultHandler = composer.N()
        // The result handler captures screenViewModel and is rebuilt when the view model instance
        // changes, so results always reach the current view model.
        if (viewModelChanged || resultHandler === empty) {
            resultHandler = a7.n0(10, screenViewModel)
            composer.k0(resultHandler)
        }
        val launcher: d.l_2 = rb.m_2.B(contract, resultHandler as oa.l_2, composer)
        val resetKey: Boolean = resetRequested
        // The reset effect is rebuilt when the slot of resetRequested (0x1c00 reads 2048), of
        // onResetConsumed (0xe000 reads 16384) or the view model changes. It is keyed on
        // resetRequested.
        val resetChanged = ((flags and 0x1c00) == 2048) or composer.h(screenViewModel) or ((0xe000 and flags) == 16384)
        var resetEffect = composer.N()
        if (resetChanged || resetEffect === empty) {
            resetEffect = n0(resetRequested, screenViewModel, onResetConsumed, null)
            composer.k0(resetEffect)
        }
        v0.x_2.h(resetKey, resetEffect as oa.p_2, composer)
        val lifecycleOwner = composer.j(a5.i_2.a) as androidx.lifecycle.x_2
        val lifecycleChanged = composer.h(screenViewModel) or composer.h(lifecycleOwner)
        var lifecycleEffect = composer.N()
        if (lifecycleChanged || lifecycleEffect === empty) {
            lifecycleEffect = a7.p0_2(6, lifecycleOwner, screenViewModel)
            composer.k0(lifecycleEffect)
        }
        // The lifecycle callback is keyed on lifecycleOwner and captures both the owner and the
        // view model.
        v0.x_2.d(lifecycleOwner, lifecycleEffect as oa.l_2, composer)
        var uiState = v0.x_2.n(screenViewModel.uiState, composer, 0)
        val errorMessage = v0.x_2.n(screenViewModel.errorMessage, composer, 0)
        val infoMessage = v0.x_2.n(screenViewModel.infoMessage, composer, 0)
        val isLoading = v0.x_2.n(screenViewModel.isLoading, composer, 0)
        val isGoogleLoading = v0.x_2.n(screenViewModel.isGoogleLoading, composer, 0)
        val resendSeconds = v0.x_2.n(screenViewModel.resendSeconds, composer, 0)
        // savedEmail starts as null until the session flow emits. language falls back to
        // Languages.defaultCode() before normalization.
        val savedEmail: k2_2 = v0.x_2.m(container.session().savedEmail, null, null, composer, 48, 2)
        val language = Languages.normalize(v0.x_2.m((container.settings.value as AppSettings).language,
            Languages.defaultCode(), null, composer, 0, 2).value as String)
        var scopeHolder = composer.N()
        if (scopeHolder === empty) {
            scopeHolder = v0.x_2.o(composer)
            composer.k0(scopeHolder)
        }
        val coroutineScope = scopeHolder as CoroutineScope
        var pendingHolder = composer.N()
        if (pendingHolder === empty) {
            pendingHolder = v0.x_2.v(null)
            composer.k0(pendingHolder)
        }
        val pendingState: k2_2 = pendingHolder as v0.x0_2
        var countryHolder = composer.N()
        if (countryHolder === empty) {
            // The country code is first set from the current language. Later passes keep whatever
            // code the state holds, even if the language changes here.
            countryHolder = v0.x_2.v(Countries.forLanguage(language).code)
            composer.k0(countryHolder)
        }
        val countryCodeState = countryHolder as v0.x0_2
        // A code that Countries.byCode cannot resolve falls back to the language's country, so
        // country is never null below.
        var country: Country? = Countries.byCode(countryCodeState.value as String)
        if (country == null) {
            country = Countries.forLanguage(language)
        }
        // The phone mask is rebuilt only when the country code string changes. It takes that
        // country's phoneMask pattern.
        val countryCodeChanged = composer.f(countryCodeState.value as String)
        var maskHolder = composer.N()
        if (countryCodeChanged || maskHolder === empty) {
            maskHolder = PhoneMaskTransformation(country.phoneMask)
            composer.k0(maskHolder)
        }
        val phoneMask = maskHolder as PhoneMaskTransformation
        val languageChanged = composer.f(language)
        var languageEffect = composer.N()
        if (languageChanged || languageEffect === empty) {
            languageEffect = a7.u_2(language, phoneState, countryCodeState, null, 4)
            composer.k0(languageEffect)
        }
        // Keyed on language, the effect gets the phone and country-code states and can update both
        // when the language changes.
        v0.x_2.h(language, languageEffect as oa.p_2, composer)
        val savedEmailValue = savedEmail.value as String?
        val channel = channelState.value as LoginChannel
        val savedEmailChanged = composer.f(savedEmail)
        var savedEmailEffect = composer.N()
        if (savedEmailChanged || savedEmailEffect === empty) {
            savedEmailEffect = a7.u_2(channelState, emailState, savedEmail, null, 5)
            composer.k0(savedEmailEffect)
        }
        // Keyed on both the saved email value and the current channel, so it runs again when
        // either changes.
        v0.x_2.g(savedEmailValue, channel, savedEmailEffect as oa.p_2, composer)
        val currentState = uiState.value as AuthUiState
        val dialogChanged = composer.f(uiState) or composer.f(dialogVisible)
        var dialogEffect = composer.N()
        if (dialogChanged || dialogEffect === empty) {
            dialogEffect = androidx.lifecycle.r_2(uiState, dialogVisible, null, 2)
            composer.k0(dialogEffect)
        }
        v0.x_2.h(currentState, dialogEffect as oa.p_2, composer)
        val stateForSuccess = uiState.value as AuthUiState
        val channelForSuccess = channelState.value as LoginChannel
        val emailForSuccess = emailState.value as String
        val successChanged = composer.f(uiState) or composer.h(container) or ((flags and 0x380) == 256)
        var successEffect = composer.N()
        if (successChanged || successEffect === empty) {
            val keptUiState = uiState
            val keptChannelState = channelState
            val effect = androidx.lifecycle.o0(container, onSignInSuccess, keptUiState, emailState, keptChannelState, null, 5)
            uiState = keptUiState
            channelState = keptChannelState
            composer.k0(effect)
            successEffect = effect
        }
        // The success effect is keyed on the UI state, channel and email. It is rebuilt when
        // uiState, container or onSignInSuccess's slot (0x380 reads 256) changes, so it always
        // calls the current callback.
        v0.x_2.f(stateForSuccess, channelForSuccess, emailForSuccess, successEffect as oa.p_2, composer)
        // On non-expanded windows, a visible dialog plus a pending or in-progress state replace
        // the whole form with AuthModeDialog. Expanded windows never take this path.
        if (!windowInfo.isExpanded() && dialogVisible.value as Boolean &&
            (uiState.value as AuthUiState is AuthPendingState || uiState.value as AuthUiState is AuthInProgressState)) {
            composer.Z(-893839417)
            val firstChanged = composer.f(dialogVisible)
            var firstAction = composer.N()
            if (firstChanged || firstAction === empty) {
                // Both dialog actions come from h0_2 with the same mode and visibility states.
                // They differ only in the last argument, 0 or 1.
                firstAction = h0_2(authMode, dialogVisible, 0)
                composer.k0(firstAction)
            }
            val onFirst = firstAction as oa.a_2
            val secondChanged = composer.f(dialogVisible)
            var secondAction = composer.N()
            if (secondChanged || secondAction === empty) {
                secondAction = h0_2(authMode, dialogVisible, 1)
                composer.k0(secondAction)
            }
            // flags shl 3 moves windowInfo's slot (bits 4–6) into the dialog's third slot (bits
            // 7–9).
            AuthModeDialog(onFirst, secondAction as oa.a_2, windowInfo, null, composer, flags shl 3 and 0x380)
            composer.p(false)
            val scope: o1_2? = composer.t()
            if (scope != null) {
                // This early return stores the same scope object as the end of the function, but
                // with 1 as the last argument instead of 0.
                scope.d = g0_2(container, windowInfo, onSignInSuccess, resetRequested, onResetConsumed, screenViewModel,
                    changed, 1)
                return
            }
            return
        }
        composer.Z(-893482886)
        composer.p(false)
        composer.Z(663915393)
        val imeBottom = density.p0(z.b_2.e(composer).c.e().d)
        composer.p(false)
        val noLift = 0f
        // The lift is animated toward a target built from 0.42 of the keyboard inset and logoSize,
        // and is 0 when no keyboard is shown. For an inset of 200, the first argument is 84. The
        // animation spec is built from 180 and labelled "authKeyboardLift".
        val keyboardLift: k2_2 = t.e_2.a(if (java.lang.Float.compare(imeBottom, noLift) > 0)
            (y1.c_2.m(d3.f_2(imeBottom * 0.42f), d3.f_2(logoSize)) as d3.f_2).f else noLift,
            t.d_2.n(180, 0, null, 6), "authKeyboardLift", composer, 432, 8)
        if (pendingState.value != null) {
            cb.j0_2.c()
            return
        }
        composer.Z(-892979323)
        composer.p(false)
        // Sizes in pixels are screen dp times density.c(). At 1280×800 dp and a density factor of
        // 2, minSidePx is 1600, so an expanded window counts as a large screen (≥ 1200).
        val screenWidthDp = configuration.screenWidthDp
        val widthDp = screenWidthDp.toFloat()
        val heightDp = configuration.screenHeightDp.toFloat()
        val widthPx = density.c() * screenWidthDp
        val screenHeightDp = configuration.screenHeightDp.toFloat()
        val minSidePx = Math.min(widthPx, density.c() * screenHeightDp)
        val largeScreen = windowInfo.isExpanded() && minSidePx >= 1200.0f
        val widthClass = windowInfo.widthClass
        // compact needs width class 0 and a window that is not a large screen, so a large expanded
        // screen is never compact. twoPane needs expanded and not compact.
        val compact = widthClass == 0 && !largeScreen
        val maxFormWidth = if (!compact && windowInfo.isExpanded()) 560f else 420f
        val verticalPadding = if (compact) 8f else 20f
        val twoPane = windowInfo.isExpanded() && !compact
        // In two-pane mode sizeScale comes from minSidePx / 1200 with bounds 1 and 1.75. In the
        // example above the first argument is 1.333. Single-pane keeps 1.0.
        val sizeScale = if (twoPane) y1.c_2.o(minSidePx / 1200.0f, 1.0f, 1.75f) else 1.0f
        // In two-pane mode the form width uses 0.42 of the width, with bounds 370 and 720: at 1280
        // dp that argument is 537.6. contentScale then takes the larger of 537.6 / 370 = 1.453 and
        // sizeScale, with bounds 1 and 1.85.
        val formWidth = if (twoPane) (y1.c_2.r(d3.f_2(0.42f * widthDp), d3.f_2(370f), d3.f_2(720f)) as d3.f_2).f else 370f
        val contentScale = if (twoPane) y1.c_2.o(Math.max(formWidth / 370.0f, sizeScale), 1.0f, 1.85f) else 1.0f
        // Pane paddings, spacing and the logo height bound are all derived from the window size
        // the same way. At 1280×800 the first arguments are 64, 48, 25.6 and 691.2. Single-pane
        // uses the fixed 84, 46, 24 and 620.
        val paneHorizontalPadding = if (twoPane) (y1.c_2.r(d3.f_2(0.05f * widthDp), d3.f_2(40f), d3.f_2(84f)) as d3.f_2).f else 84f
        val paneVerticalPadding = if (twoPane) (y1.c_2.r(d3.f_2(heightDp * 0.06f), d3.f_2(32f), d3.f_2(46f)) as d3.f_2).f else 46f
        val logoTopSpace = if (!twoPane) 165f else noLift
        val paneSpacing = if (twoPane) (y1.c_2.r(d3.f_2(0.02f * widthDp), d3.f_2(20f), d3.f_2(32f)) as d3.f_2).f else 24f
        val logoMaxHeight = if (twoPane) (y1.c_2.r(d3.f_2(widthDp * 0.54f), d3.f_2(620f), d3.f_2(960f)) as d3.f_2).f else 620f
        // One content lambda holds every state, callback and measurement used by the form. Both
        // layouts call it, so changes to the form apply to either layout.
        val content: d1.d_2 = d1.e_2.e(1884247263,
            i0_2(isGoogleLoading, screenViewModel, isLoading, resendSeconds, language, compact, contentScale, twoPane,
                formWidth, uiState, authMode, errorMessage, codeState, telegramTokenState, keyboardLift, infoMessage,
                logoTopSpace, country, phoneMask, coroutineScope, launcher, container, context, activity, googleClient,
                methodState, emailState, countryCodeState, phoneState, channelState, telegramLinkState), composer)
        val fillSize: FillElement = androidx.compose.foundation.layout.d_2.c
        val screenModifier: h1.s_2 = h1.a_2.a(androidx.compose.foundation.a_2.b(fillSize,
            (composer.j(q0.g0_2.a) as q0.e0_2).n, o1.h0_2.a_3), z.a1_2(3, 1))
        val boxPolicy: e2.n0 = z.o_2.d(h1.d_2.f, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(screenModifier, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy: g2.h_2 = g2.i_2.e
        v0.x_2.A(boxPolicy, setMeasurePolicy, composer)
        val setLocalMap: g2.h_2 = g2.i_2.d
        v0.x_2.A(localMap, setLocalMap, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier: g2.h_2 = g2.i_2.c
        v0.x_2.A(materialized, setModifier, composer)
        val columnScope = z.v_2.a
        val emptyModifier = h1.p_2.f
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // Two-pane mode puts a row with a form column and the logo at most 1280 wide, with the
        // pane padding around it. The form takes weight 0.95 and the logo 1.05.
        if (twoPane) {
            composer.Z(1962807625)
            val rowModifier: h1.s_2 = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.n(boxScope.a(emptyModifier,
                h1.d_2.j).d(fillSize), Float.NaN, 1280f), paneHorizontalPadding, paneVerticalPadding)
            val rowPolicy: z.q0_2 = z.p0_2.a(z.j_2.g(paneSpacing), h1.d_2.p, composer, 48)
            val rowKeyHash = java.lang.Long.hashCode(composer.T)
            val rowLocalMap: d1.i_2 = composer.l()
            val rowMaterialized: h1.s_2 = h1.a_2.c(rowModifier, composer)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            v0.x_2.A(rowPolicy, setMeasurePolicy, composer)
            v0.x_2.A(rowLocalMap, setLocalMap, composer)
            if (composer.S || composer.N() != rowKeyHash) {
                s.c_2.i(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            v0.x_2.A(rowMaterialized, setModifier, composer)
            val formWeight: h1.s_2 = LayoutWeightElement(0.95f, true)
            val fillHeight: FillElement = androidx.compose.foundation.layout.d_2.b
            // The form column is bounded by 320·contentScale and formWidth + 80·contentScale, and
            // gets 24·contentScale end padding. With contentScale 1.453 and formWidth 537.6, the
            // bounds are about 465 and 654.
            val formModifier: h1.s_2 = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.n(formWeight.d(fillHeight),
                320 * contentScale, 80 * contentScale + formWidth), 0.0f, 0.0f, 24 * contentScale, 0.0f, 11)
            val centerHorizontally: h1.i_2 = h1.d_2.r
            val columnPolicy: z.u_2 = z.t_2.a(z.j_2.c, centerHorizontally, composer, 54)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocalMap: d1.i_2 = composer.l()
            val columnMaterialized: h1.s_2 = h1.a_2.c(formModifier, composer)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer)
            v0.x_2.A(columnLocalMap, setLocalMap, composer)
            if (composer.S || composer.N() != columnKeyHash) {
                s.c_2.i(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            v0.x_2.A(columnMaterialized, setModifier, composer)
            content.c(columnScope, composer, contentChanged)
            // The closes run innermost first: form column, then row, then the Z group, before the
            // outer box closes below. Reordering them would attach the logo to the wrong parent.
            composer.p(true)
            LogoImage(androidx.compose.foundation.layout.d_2.n(LayoutWeightElement(1.05f, true).d(fillHeight), Float.NaN,
                logoMaxHeight), composer, 0)
            composer.p(true)
            composer.p(false)
        } else {
            composer.Z(1964142733)
            // Single-pane mode uses one column at most maxFormWidth wide (420, or 560 in a
            // non-compact expanded window), with 21 horizontal padding and 8 or 20 vertical
            // padding.
            val columnModifier: h1.s_2 = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.n(boxScope.a(emptyModifier,
                h1.d_2.g), Float.NaN, maxFormWidth).d(androidx.compose.foundation.layout.d_2.a).d(fillSize), 21f, 0.0f, 2),
                0.0f, verticalPadding, 0.0f, verticalPadding, 5)
            val startHorizontally: h1.i_2 = h1.d_2.s
            val columnPolicy: z.u_2 = z.t_2.a(z.j_2.c, startHorizontally, composer, 48)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocalMap: d1.i_2 = composer.l()
            val columnMaterialized: h1.s_2 = h1.a_2.c(columnModifier, composer)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            v0.x_2.A(columnPolicy, setMeasurePolicy, composer)
            v0.x_2.A(columnLocalMap, setLocalMap, composer)
            if (composer.S || composer.N() != columnKeyHash) {
                s.c_2.i(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            v0.x_2.A(columnMaterialized, setModifier, composer)
            content.c(columnScope, composer, contentChanged)
            composer.p(true)
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.T()
        // On a skipped pass the passed viewModel goes into the scope object, because no new one
        // was created.
        usedViewModel = viewModel
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = g0_2(container, windowInfo, onSignInSuccess, resetRequested, onResetConsumed, usedViewModel, changed, 0)
    }
}

/**
 * Opens the Google browser sign-in page and polls the view model until it reports success or three
 * minutes (180000 ms) pass. It returns false when no session starts, the page cannot open, or time
 * runs out.
 */
suspend fun launchGoogleSignIn(viewModel: AuthViewModel, language: String, context: Context, showErrors: Boolean): Boolean {
    val session: GoogleBrowserSession = viewModel.startGoogleBrowserSession(language, showErrors) ?: return false
    try {
        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(session.url)).addFlags(268435456))
    } catch (e: Exception) {
        // The literal "Failed to open Google sign-in" is not a key known to localizedAuthError, so
        // it is shown as is. With showErrors false, any earlier error is cleared instead.
        if (showErrors) {
            viewModel.showError("Failed to open Google sign-in")
        } else {
            viewModel.clearError()
        }
        return false
    }
    val deadline = System.currentTimeMillis() + 180000L
    while (true) {
        // The deadline is checked before each wait, so the last poll can run up to one
        // pollIntervalMs after the deadline. With a 2000 ms interval that is about 90 polls.
        if (System.currentTimeMillis() >= deadline) {
            if (showErrors) {
                // This key is mapped to R.string.google_sign_in_timed_out by localizedAuthError.
                viewModel.showError("google_sign_in_timed_out")
            } else {
                viewModel.clearError()
            }
            return false
        }
        delay(session.pollIntervalMs)
        if (viewModel.pollGoogleBrowserSession(session.sessionId, showErrors)) {
            return true
        }
    }
}

/**
 * Waits up to 12000 ms for the view model to finish sign-in with the ID token. A timeout gives
 * false, and shows an error only when showErrors is true.
 */
suspend fun waitForGoogleSignIn(viewModel: AuthViewModel, request: GoogleSignInRequest, showErrors: Boolean, idToken: String): Boolean {
    val result: Boolean? = withTimeoutOrNull(12000L, a2.p0_2(v0_2(viewModel, request, idToken, showErrors, null), null, 7))
    val signedIn: Boolean
    if (result != null) {
        signedIn = result
    } else {
        if (showErrors) {
            // This text is not a mapped key, so localizedAuthError returns it unchanged.
            viewModel.showError("Google sign-in timed out")
        }
        signedIn = false
    }
    return signedIn
}

/**
 * Draws the code-entry step: an auto-sized title, a weighted inner column with subtitle,
 * destination, code field and submit button, an optional message and a bottom spacer. Compact
 * layouts ignore scale and use fixed spacing.
 */
fun AuthForm(
    title: String,
    subtitle: String,
    destination: String,
    code: String,
    onCodeChange: oa.l_2,
    state: FieldState,
    buttonText: String,
    onSubmit: oa.a_2,
    enabled: Boolean,
    loading: Boolean,
    message: String?,
    messageColor: Long,
    modifier: h1.s_2,
    compact: Boolean,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(351042892)
    // Slot 4 (onCodeChange) is never compared here. The second group of parameters lives in
    // dirty1.
    var dirty = changed or (if (composer.f(title)) 4 else 2)
    dirty = dirty or (if (composer.f(subtitle)) 32 else 16)
    dirty = dirty or (if (composer.f(destination)) 256 else 128)
    dirty = dirty or (if (composer.f(code)) 2048 else 1024) or (if (composer.d(state.ordinal)) 131072 else 65536) or
        (if (composer.f(buttonText)) 1048576 else 524288) or (if (composer.h(onSubmit)) 8388608 else 4194304) or
        (if (composer.g(enabled)) 67108864 else 33554432) or (if (composer.g(loading)) 536870912 else 268435456)
    val dirty1 = (if (composer.f(message)) 4 else 2) or (if (composer.e(messageColor)) 32 else 16) or
        (if (composer.f(modifier)) 256 else 128) or (if (composer.g(compact)) 2048 else 1024) or
        (if (composer.c(scale)) 16384 else 8192)
    if (composer.Q(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362)) {
        // With scale 1.4 and not compact, the spacer above the field is 28, the one below it 56
        // and the submit button 112. Compact uses 10, 14 and 56.
        val contentScale = if (compact) 1.0f else scale
        val fillWidth: h1.s_2 = androidx.compose.foundation.layout.d_2.a
        val columnModifier: h1.s_2 = modifier.d(fillWidth)
        val top: z.d_2 = z.j_2.c
        val centerHorizontally: h1.i_2 = h1.d_2.r
        val columnPolicy: z.u_2 = z.t_2.a(top, centerHorizontally, composer, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(columnModifier, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy: g2.h_2 = g2.i_2.e
        v0.x_2.A(columnPolicy, setMeasurePolicy, composer)
        val setLocalMap: g2.h_2 = g2.i_2.d
        v0.x_2.A(localMap, setLocalMap, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier: g2.h_2 = g2.i_2.c
        v0.x_2.A(materialized, setModifier, composer)
        // (dirty1 shr 3 and 0x380) moves compact's slot (dirty1 bits 10–12) into AutoSizeTitle's
        // compact slot. defaults 10 makes the title use its default modifier and singleLine.
        AutoSizeTitle(title, null, compact, false, contentScale, composer, (dirty1 shr 3 and 0x380) or (dirty and 0xe), 10)
        val weighted: h1.s_2 = fillWidth.d(LayoutWeightElement(1.0f, true))
        // The inner column's arrangement depends on compact. Its weight of 1 lets it take the
        // space left under the title.
        val innerPolicy: z.u_2 = z.t_2.a(if (compact) z.j_2.e else z.j_2.d, centerHorizontally, composer, 0)
        val innerKeyHash = java.lang.Long.hashCode(composer.T)
        val innerLocalMap: d1.i_2 = composer.l()
        val innerMaterialized: h1.s_2 = h1.a_2.c(weighted, composer)
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(innerPolicy, setMeasurePolicy, composer)
        v0.x_2.A(innerLocalMap, setLocalMap, composer)
        if (composer.S || composer.N() != innerKeyHash) {
            s.c_2.i(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(innerMaterialized, setModifier, composer)
        val typography: l2_2 = j3_2.a
        val bodySmall = (composer.j(typography) as i3_2).k_2
        val smallFontSize = 15.0f * contentScale
        val fontSize = rb.m_2.y(smallFontSize, 4294967296L)
        val smallLineHeight = 22.0f * contentScale
        val subtitleStyle = r2.p0_2.a(bodySmall, 0L, fontSize, null, null, 0L, rb.m_2.y(smallLineHeight, 4294967296L),
            null, 16646141)
        f3_2.b(subtitle, null, colorBorder, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer,
            (dirty shr 3 and 0xe) or 0x180, 0, 65530)
        val emptyModifier = h1.p_2.f
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, 2 * contentScale), composer)
        val destinationStyle = r2.p0_2.a((composer.j(typography) as i3_2).j, 0L, rb.m_2.y(contentScale * 16.0f, 4294967296L),
            null, null, 0L, rb.m_2.y(contentScale * 24.0f, 4294967296L), null, 16646141)
        f3_2.b(destination, null, o1.r_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, destinationStyle, composer,
            (dirty shr 6 and 0xe) or 0x180, 0, 65530)
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, if (compact) 10f else 20 * contentScale), composer)
        val codeFlags = dirty shr 9
        // The code's slot (bits 10–12) and state's slot (bits 16–18) move down by 9 into
        // StyledTextField's slots 0 and 2. 0xc30 fixes the onValueChange and modifier slots, so
        // StyledTextField does not compare them.
        StyledTextField(code, onCodeChange, state, fillWidth, contentScale, composer,
            (codeFlags and 0xe) or 0xc30 or (codeFlags and 0x380))
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, if (compact) 14f else 40 * contentScale), composer)
        val submitHeight = if (compact) buttonHeight else dialogMaxHeight * contentScale
        val disabledColor = o1.h0_2.d(4286019447L)
        val buttonFlags = dirty shr 18
        // dirty shr 18 brings buttonText, onSubmit, enabled and loading into PrimaryButton's first
        // four slots. The height slot is left at 0, so PrimaryButton compares height itself, and
        // 0x1b0000 fixes both colour slots.
        PrimaryButton(buttonText, onSubmit, enabled, loading, submitHeight, disabledColor, colorAccent, contentScale, composer,
            (buttonFlags and 0xe) or 0x1b0000 or (buttonFlags and 0x70) or (buttonFlags and 0x380) or (buttonFlags and 0x1c00), 0)
        // The message and its 12·contentScale spacer are drawn only for a non-null message. The
        // text is centred, in messageColor.
        if (message != null) {
            composer.Z(1682409846)
            z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, 12 * contentScale), composer)
            val messageStyle = r2.p0_2.a((composer.j(typography) as i3_2).k_2, 0L, rb.m_2.y(smallFontSize, 4294967296L), null,
                null, 0L, rb.m_2.y(smallLineHeight, 4294967296L), null, 16646141)
            f3_2.b(message, fillWidth, messageColor, 0L, null, 0L, c3.k(3), 0L, 0, false, 0, 0, null, messageStyle, composer,
                (dirty1 and 0xe) or 0x30 or (dirty1 shl 3 and 0x380), 0, 65016)
            composer.p(false)
        } else {
            composer.Z(1682921098)
            composer.p(false)
        }
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(emptyModifier, if (compact) 0f else dividerWidth), composer)
        composer.p(true)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = e0_2(title, subtitle, destination, code, onCodeChange, state, buttonText, onSubmit, enabled, loading,
            message, messageColor, modifier, compact, scale, changed)
    }
}

/**
 * Draws a circular outlined button of the given size with no content padding. Its content comes
 * from x_2 with iconSize, the asset name and the icon resource.
 */
fun SocialButton(
    onClick: oa.a_2,
    enabled: Boolean,
    size: Float,
    iconSize: Float,
    iconRes: Int?,
    assetName: String?,
    composer: v0.q_2,
    changed: Int,
    defaults: Int,
) {
    composer.b0(-2091001832)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.c(size)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.c(iconSize)) 2048 else 1024)
    }
    // defaults bit 0x10 treats iconRes as not given, and bit 0x20 does the same for assetName.
    // Both then become null before drawing. SocialButtonsRow sets exactly one of these bits per
    // call.
    val defaultIcon = defaults and 0x10
    var icon = iconRes
    if (defaultIcon != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(iconRes)) 16384 else 8192)
    }
    val defaultAsset = defaults and 0x20
    var asset = assetName
    if (defaultAsset != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(assetName)) 131072 else 65536)
    }
    // 0x12493 covers bit 0 and five slots, up to iconRes. The asset slot (bits 16–18) is left out
    // of this check.
    if (composer.Q(dirty and 1, (0x12493 and dirty) != 74898)) {
        if (defaultIcon != 0) {
            icon = null
        }
        asset = if (defaultAsset != 0) null else asset
        val sized: h1.s_2 = androidx.compose.foundation.layout.d_2.i(h1.p_2.f, size)
        val circle: f0.d_2 = f0.e_2.a
        val border: u.o_2 = a.a_2.b(1f, colorBorderFocused)
        val colors: q0.m_2 = q0.n_2.d(o1.r_2.f, o1.r_2.c, 0L, composer, 12)
        val noPadding = 0f
        g2_2.f(onClick, sized, enabled, circle, colors, border, z.l0(noPadding, noPadding, noPadding, noPadding),
            d1.e_2.e(-438259574, x_2(iconSize, 0, asset, icon), composer), composer,
            (dirty and 0xe) or 0x30d80000 or (dirty shl 3 and 0x380), 288)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = y_2(onClick, enabled, size, iconSize, icon, asset, changed, defaults)
    }
}

/**
 * Draws a row of three circular buttons spaced 16 apart: the method switch, Google and ID. All
 * three share size, enabled and a 24·scale icon.
 */
fun SocialButtonsRow(
    method: AuthMethod,
    onSwitchMethod: oa.a_2,
    onGoogleClick: oa.a_2,
    onIdClick: oa.a_2,
    idLoading: Boolean,
    enabled: Boolean,
    size: Float,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(2086414494)
    var dirty = (if (composer.d(method.ordinal)) 4 else 2) or changed or (if (composer.h(onSwitchMethod)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onGoogleClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onIdClick)) 2048 else 1024)
    }
    val dirtyAll = (if ((changed and 0x6000) == 0) dirty or (if (composer.g(idLoading)) 16384 else 8192) else dirty) or
        (if (composer.g(enabled)) 131072 else 65536) or (if (composer.c(size)) 1048576 else 524288) or
        (if (composer.c(scale)) 8388608 else 4194304)
    if (composer.Q(dirtyAll and 1, (0x492493 and dirtyAll) != 4793490)) {
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val rowPolicy: z.q0_2 = z.p0_2.a(z.j_2.h(16f), h1.d_2.p, composer, 54)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(fillWidth, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(rowPolicy, g2.i_2.e, composer)
        v0.x_2.A(localMap, g2.i_2.d, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(materialized, g2.i_2.c, composer)
        val iconSize = 24 * scale
        // The switch button shows the other method's asset: "Telegram.svg" while the method is
        // EMAIL, and "Gmail.svg" otherwise.
        val switchAsset = if (method == AuthMethod.EMAIL) "Telegram.svg" else "Gmail.svg"
        // One shift by 12 brings enabled (bits 16–18) and size (bits 19–21) down to bits 4–9, the
        // same place in every SocialButton call.
        val shifted = dirtyAll shr 12
        val enabledBits = shifted and 0x70
        val sizeBits = shifted and 0x380
        SocialButton(onSwitchMethod, enabled, size, iconSize, null, switchAsset, composer,
            (dirtyAll shr 3 and 0xe) or enabledBits or sizeBits, 16)
        SocialButton(onGoogleClick, enabled, size, iconSize, R.drawable.ic_google_white, null, composer,
            (dirtyAll shr 6 and 0xe) or enabledBits or sizeBits, 32)
        // The ID button is drawn here instead of through SocialButton, because its content, built
        // by n_2, depends on idLoading and scale.
        val sized: h1.s_2 = androidx.compose.foundation.layout.d_2.i(h1.p_2.f, size)
        val circle: f0.d_2 = f0.e_2.a
        val border: u.o_2 = a.a_2.b(1f, colorBorderFocused)
        val colors: q0.m_2 = q0.n_2.d(0L, o1.r_2.c, 0L, composer, 13)
        val noPadding = 0f
        val padding = z.l0(noPadding, noPadding, noPadding, noPadding)
        val content: d1.d_2 = d1.e_2.e(-628542348, n_2(idLoading, scale, 0), composer)
        // dirtyAll shr 9 moves onIdClick (bits 10–12) to the onClick slot and enabled (bits 16–18)
        // to bits 7–9.
        val idFlags = dirtyAll shr 9
        g2_2.f(onIdClick, sized, enabled, circle, colors, border, padding, content, composer,
            (idFlags and 0x380) or ((idFlags and 0xe) or 0x30d80000), 288)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = o_2(method, onSwitchMethod, onGoogleClick, onIdClick, idLoading, enabled, size, scale, changed)
    }
}

/**
 * Draws a phone field in a SurfaceCard, with a country menu opened from inside the card. Menu
 * visibility and focus are remembered here. The card content gets both states, and the menu closes
 * through onDismiss.
 */
fun PhoneInput(
    country: Country,
    onCountryChange: oa.l_2,
    phone: String,
    onPhoneChange: oa.l_2,
    phoneMask: PhoneMaskTransformation,
    height: Float,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(-723152374)
    var dirty = if ((changed and 6) == 0) (if (composer.h(country)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onCountryChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(phone)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onPhoneChange)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(phoneMask)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.c(height)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.c(scale)) 1048576 else 524288)
    }
    if (composer.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        var menuHolder = composer.N()
        val empty = v0.l_2.a
        if (menuHolder === empty) {
            menuHolder = v0.x_2.v(false)
            composer.k0(menuHolder)
        }
        val menuExpanded = menuHolder as v0.x0_2
        var focusHolder = composer.N()
        if (focusHolder === empty) {
            focusHolder = v0.x_2.v(false)
            composer.k0(focusHolder)
        }
        val focusedState = focusHolder as v0.x0_2
        // Derived sizes at scale 1.5: tiny spacing 3, item spacing 18, card padding 15, flag 36
        // and arrow 27. 10 is also the menu elevation, and 18 its corner radius.
        val tinySpacing = 2 * scale
        val itemSpacing = 12 * scale
        val menuElevation = 10f
        val cardPadding = menuElevation * scale
        val flagSize = 24 * scale
        val menuCorner = 18f
        val arrowSize = menuCorner * scale
        val fontSize = rb.m_2.y(scale * 16.0f, 4294967296L)
        val lineHeight = rb.m_2.y(22.0f * scale, 4294967296L)
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val boxPolicy: e2.n0 = z.o_2.d(h1.d_2.f, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(fillWidth, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(boxPolicy, g2.i_2.e, composer)
        v0.x_2.A(localMap, g2.i_2.d, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(materialized, g2.i_2.c, composer)
        // dirty shr 3 moves height's slot (bits 16–18) into SurfaceCard's height slot (0xe000).
        // defaults 8 makes the card ignore the 0L border and use colorError.
        SurfaceCard(focusedState.value as Boolean, fillWidth, cardPadding, 0L, height, o1.r_2.f,
            d1.e_2.e(-268183071, p_2(tinySpacing, scale, itemSpacing, fontSize, lineHeight, phone, onPhoneChange, phoneMask,
                menuExpanded, itemSpacing, cardPadding, country, flagSize, arrowSize, focusedState), composer),
            composer, (dirty shr 3 and 0xe000) or 0x1b0030, 8)
        // The menu's vertical offset is height + 6·scale. For height 80 and scale 1 it opens 86
        // below the box's top edge.
        val expanded = menuExpanded.value as Boolean
        val noOffset = 0f
        // Packed DpOffset: x in the high 32 bits, y in the low 32 bits
        val menuOffset = (java.lang.Float.floatToRawIntBits(noOffset).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(6 * scale + height).toLong() and 0xffffffffL)
        val menuWidth: h1.s_2 = androidx.compose.foundation.layout.d_2.m(h1.p_2.f, 236 * scale)
        val colorScheme: l2_2 = q0.g0_2.a
        val menuModifier: h1.s_2 = androidx.compose.foundation.a_2.b(menuWidth, (composer.j(colorScheme) as q0.e0_2).p,
            f0.e_2.a(menuCorner))
        val menuColor = (composer.j(colorScheme) as q0.e0_2).p
        var onDismiss = composer.N()
        // The dismiss callback is built once. It holds the menu state object, which never changes.
        if (onDismiss === empty) {
            onDismiss = app.authstate.y_2(menuExpanded, 8)
            composer.k0(onDismiss)
        }
        q0.l_2.a(expanded, onDismiss as oa.a_2, menuModifier, menuOffset, null, null, null, menuColor, noOffset, menuElevation,
            d1.e_2.e(1476000895, q_2(scale, onCountryChange, country, menuExpanded, fontSize, lineHeight), composer),
            composer, 905969712, 1136)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = r_2(country, onCountryChange, phone, onPhoneChange, phoneMask, height, scale, changed)
    }
}

/**
 * Draws a basic text field with white text and a white cursor. It reports focus into remembered
 * state and applies a focus request through the keyboard controller. Edits go through a callback
 * that also sees state and value.
 */
fun StyledTextField(
    value: String,
    onValueChange: oa.l_2,
    state: FieldState,
    modifier: h1.s_2,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(-82227072)
    var dirty = if ((changed and 6) == 0) (if (composer.f(value)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onValueChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(state.ordinal)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(scale)) 16384 else 8192)
    }
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        var requesterHolder = composer.N()
        val empty = v0.l_2.a
        if (requesterHolder === empty) {
            requesterHolder = m1.o_2()
            composer.k0(requesterHolder)
        }
        val focusRequester = requesterHolder as m1.o_2
        var interactionHolder = composer.N()
        if (interactionHolder === empty) {
            interactionHolder = x.j_2()
            composer.k0(interactionHolder)
        }
        val interactionSource = interactionHolder as x.j_2
        val keyboardController = composer.j(l1_2.p) as i2
        var focusHolder = composer.N()
        if (focusHolder === empty) {
            focusHolder = v0.x_2.v(false)
            composer.k0(focusHolder)
        }
        val focusedState = focusHolder as v0.x0_2
        val controllerChanged = composer.f(keyboardController)
        var focusEffect = composer.N()
        if (controllerChanged || focusEffect === empty) {
            focusEffect = androidx.lifecycle.r_2(focusRequester, keyboardController, null, 3)
            composer.k0(focusEffect)
        }
        val requestFocus = focusEffect as oa.p_2
        // The focus effect is keyed on Unit, so its key never changes. The rebuilt lambda for a
        // new keyboard controller is stored, but the key does not trigger a new run.
        v0.x_2.h(Unit, requestFocus, composer)
        val withRequester: h1.s_2 = androidx.compose.ui.focus.a_2.a(modifier, focusRequester)
        var onFocusChanged = composer.N()
        if (onFocusChanged === empty) {
            onFocusChanged = f_2(focusedState, 0)
            composer.k0(onFocusChanged)
        }
        val fieldModifier: h1.s_2 = androidx.compose.ui.focus.a_2.b(withRequester, onFocusChanged as oa.l_2)
        val bodyLarge = (composer.j(j3_2.a) as i3_2).j
        val white = o1.r_2.f
        val textStyle = r2.p0_2.a(bodyLarge, white, 0L, null, null, 0L, 0L, null, 16777214)
        val keyboardOptions = f1_2(8, 123)
        val cursorBrush = o1.n0(white)
        val valueBits = dirty and 0xe
        // The edit callback is rebuilt when the slot of state (256), value (4) or onValueChange
        // (32) reads changed. That way it never uses an old value or callback.
        val inputsChanged = ((dirty and 0x380) == 256) || (valueBits == 4) || ((dirty and 0x70) == 32)
        var onChange = composer.N()
        if (inputsChanged || onChange === empty) {
            onChange = a5.b_2(state, value, onValueChange, 4)
            composer.k0(onChange)
        }
        g0.n_2.a(value, onChange as oa.l_2, fieldModifier, false, textStyle, keyboardOptions, null, true, 0, 0, null, null,
            null, cursorBrush,
            d1.e_2.e(-1092046109, g_2(interactionSource, keyboardController, focusRequester, scale, value, state,
                focusedState, 0), composer), composer, valueBits or 0x6180000, 221184, 16024)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = h_2(value, onValueChange, state, modifier, scale, changed)
    }
}

/**
 * Draws one code digit box, width by largeSpacingAlias·scale, with a white fill. Its border colour
 * is picked by the state ordinal.
 */
fun CodeDigitBox(
    digit: String,
    focused: Boolean,
    filled: Boolean,
    state: FieldState,
    width: Float,
    scale: Float,
    composer: v0.q_2,
    changed: Int,
) {
    composer.b0(1451332480)
    val dirty = changed or (if (composer.f(digit)) 4 else 2) or (if (composer.g(focused)) 32 else 16) or
        (if (composer.d(state.ordinal)) 2048 else 1024) or (if (composer.c(width)) 16384 else 8192) or
        (if (composer.c(scale)) 131072 else 65536)
    if (composer.Q(dirty and 1, (0x12413 and dirty) != 74770)) {
        // Ordinals 0, 1 and 2 map to colorBorder, colorSurface and colorTelegram. Any other
        // ordinal calls cb.j0_2.r() and returns without drawing or storing a scope object.
        val borderColor: Long = when (state.ordinal) {
            0 -> colorBorder
            1 -> colorSurface
            2 -> colorTelegram
            else -> {
                cb.j0_2.r()
                return
            }
        }
        val sized: h1.s_2 = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.m(h1.p_2.f, width),
            largeSpacingAlias * scale)
        val boxPolicy: e2.n0 = z.o_2.d(h1.d_2.j, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap: d1.i_2 = composer.l()
        val materialized: h1.s_2 = h1.a_2.c(sized, composer)
        val constructor: g2.b0_2 = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        v0.x_2.A(boxPolicy, g2.i_2.e, composer)
        v0.x_2.A(localMap, g2.i_2.d, composer)
        val setCompositeKeyHash: g2.h_2 = g2.i_2.f
        if (composer.S || composer.N() != compositeKeyHash) {
            s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0.x_2.A(materialized, g2.i_2.c, composer)
        val fillSize: FillElement = androidx.compose.foundation.layout.d_2.c
        val white = o1.r_2.f
        // The thicker 1.5 border needs both focus and FieldState.Default. An error-coloured box
        // keeps 1 even when focused.
        val stroke: u.o_2 = a.a_2.b(if (focused && state == FieldState.Default) 1.5f else 1f, borderColor)
        val content: d1.d_2 = d1.e_2.e(-1047332575, m_2(scale, 1, digit), composer)
        x2_2.a(fillSize, roundedShape, white, 0L, 0.0f, 0.0f, stroke, content, composer, 12583350, 56)
        composer.p(true)
    } else {
        composer.T()
    }
    val scope: o1_2? = composer.t()
    if (scope != null) {
        scope.d = c0_2(digit, focused, filled, state, width, scale, changed)
    }
}

/**
 * Opens the Telegram bot link in a new activity. It returns the token from a fresh link response,
 * or null if no response came or the activity could not be started.
 */
suspend fun openTelegramBot(
    viewModel: AuthViewModel,
    context: Context,
    tokenState: v0.x0_2,
    linkState: v0.x0_2,
    showErrors: Boolean,
): String? {
    val response: TelegramLinkResponse? = viewModel.requestTelegramLink(showErrors)
    // A response overwrites both the token and link states, so later calls fall back to this URL.
    if (response != null) {
        tokenState.value = response.token
        linkState.value = response.url
    }
    var url: String? = response?.url
    // Without a response, the URL comes from linkState. When xa.g_2.K returns true for that value,
    // the fixed bot URL is used instead.
    if (url == null) {
        url = linkState.value as String
        if (xa.g_2.K(url)) {
            url = "https://t.me/example_login_helper"
        }
    }
    try {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intent.addFlags(268435456)
        context.startActivity(intent)
        // An open that succeeds with no fresh response still returns null, so callers cannot tell
        // it apart from a failed open by the result alone.
        if (response != null) {
            return response.token
        }
    } catch (e: Exception) {
        if (showErrors) {
            // This key is mapped to R.string.telegram_bot_open_failed by localizedAuthError.
            viewModel.showError("telegram_bot_open_failed")
        }
    }
    return null
}

/**
 * Runs Google sign-in from an Activity receiver. It tries a credential request first and falls
 * back to the browser flow for every outcome except cancellation. A null receiver stops here, with
 * an error only when showErrors is true.
 */
suspend fun Activity?.signInWithGoogle(
    viewModel: AuthViewModel,
    language: String,
    context: Context,
    client: GoogleSignInClient,
    showErrors: Boolean,
) {
    if (this == null) {
        if (showErrors) {
            viewModel.showError("Google sign-in is unavailable on this screen")
            return
        }
        return
    }
    val request: GoogleSignInRequest? = viewModel.prepareGoogleSignIn()
    // With no prepared request, the browser flow runs directly.
    if (request == null) {
        launchGoogleSignIn(viewModel, language, context, showErrors)
        return
    }
    // The credential call gets 20000 ms. A timeout turns into a GoogleSignInFailure, so it takes
    // the same browser fallback as other failures.
    val result: GoogleSignInResult = withTimeoutOrNull(20000L, androidx.lifecycle.p0_2(client, this, request, null, 12))
        ?: GoogleSignInFailure("Google sign-in timed out")
    when (result) {
        is GoogleSignInSuccess -> {
            // A token that the view model does not accept within waitForGoogleSignIn's 12 s still
            // goes on to the browser flow.
            if (waitForGoogleSignIn(viewModel, request, showErrors, result.idToken)) {
                return
            }
            launchGoogleSignIn(viewModel, language, context, showErrors)
        }
        // Cancellation only clears the error and does not open the browser, so the user's choice
        // to stop is kept.
        GoogleSignInCancelled -> {
            viewModel.clearError()
        }
        GoogleSignInUnavailable -> {
            launchGoogleSignIn(viewModel, language, context, showErrors)
        }
        is GoogleSignInFailure -> {
            launchGoogleSignIn(viewModel, language, context, showErrors)
        }
    }
}

/**
 * Maps the five known error keys to string resources, each read under its own group key. Any other
 * message comes back unchanged inside an empty group. For example, "google_sign_in_timed_out" is
 * localized, while "Google sign-in timed out" is shown as is.
 */
fun localizedAuthError(message: String, composer: v0.q_2): String {
    when (message) {
        "telegram_bot_start_required" -> return androidx.datastore.preferences.protobuf.j0_2.p(composer, 1384889597,
            R.string.telegram_bot_start_required, composer, false)
        "telegram_bot_open_failed" -> return androidx.datastore.preferences.protobuf.j0_2.p(composer, 1384892378,
            R.string.telegram_bot_open_failed, composer, false)
        "srs_id_failed" -> return androidx.datastore.preferences.protobuf.j0_2.p(composer, 1384881647,
            R.string.srs_id_failed, composer, false)
        "google_sign_in_timed_out" -> return androidx.datastore.preferences.protobuf.j0_2.p(composer, 1384886810,
            R.string.google_sign_in_timed_out, composer, false)
        "srs_id_email_code_required" -> return androidx.datastore.preferences.protobuf.j0_2.p(composer, 1384884060,
            R.string.srs_id_email_code_required, composer, false)
    }
    composer.Z(1384894320)
    composer.p(false)
    return message
}
