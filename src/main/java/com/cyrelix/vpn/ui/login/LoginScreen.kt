/*
 * Renders the sign-in flow in Compose. It has a welcome step, a contact form that takes either an
 * e-mail or a phone number for a Telegram code, a six-digit code step, and Google sign-in whose
 * browser fallback appears in a WebView dialog. LoginScreen owns the UI state and collects the
 * AuthViewModel flows, and its local functions turn taps into view-model calls. Effects keyed on
 * authState and the current CodeSent move the screen between steps and call onLoginSucceeded once
 * LoggedIn arrives. The composables below it only draw and forward callbacks. The suspend
 * functions at the end drive the Telegram bot hand-off and the Google chain of native picker,
 * token exchange and polled browser flow, and they report through the view model's error calls.
 */
package com.cyrelix.vpn.ui.login

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.usecase.AuthenticateUserUseCase
import com.cyrelix.vpn.application.usecase.GoogleBrowserSignInSession
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.auth.GoogleCredentialResult
import com.cyrelix.vpn.infrastructure.auth.GoogleCredentialSignInClient
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.ui.AuthState
import com.cyrelix.vpn.ui.AuthViewModel
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.common.CountryFlag
import com.cyrelix.vpn.ui.common.InternationalPhoneVisualTransformation
import com.cyrelix.vpn.ui.common.LanguagePicker
import com.cyrelix.vpn.ui.common.PhoneCountries
import com.cyrelix.vpn.ui.common.PhoneCountry
import com.cyrelix.vpn.ui.settings.applyLanguageTag

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Two modes only; being private, it is usable just within this file.
 */
private enum class AuthRegistrationMode {
  /**
   * Set by the welcome screen's log-in action; it selects the log-in title and makes the bottom
   * row offer sign-up.
   */
  SignIn,
  /**
   * Set by the join action or the bottom row; the title becomes sign-up and the bottom row offers
   * log-in instead.
   */
  SignUp,
}

/**
 * Private to this file; UPPER_CASE names, unlike AuthRegistrationMode.
 */
private enum class LoginEntryMode {
  /**
   * The starting mode: the form shows the e-mail field, and a code request sends the e-mail
   * exactly as typed.
   */
  EMAIL,
  /**
   * Shows the bot hint and the phone input; a code request in this mode first needs a Telegram web
   * session token.
   */
  TELEGRAM
}

/**
 * Bundles one web flow's url, flowId and poll interval in milliseconds.
 */
private data class GoogleWebAuthSession(
  val url: String,
  val flowId: String,
  val pollIntervalMs: Int,
)

/**
 * Fills the screen and the web dialog; it is the same value as LoginOnAccent.
 */
private val LoginBackground = Color(0xFF09090B)
/**
 * Grey used for hints, the dial code, the "or continue with" line and the account prompt.
 */
private val LoginHint = Color(0xFF646464)
/**
 * Outline of the e-mail and phone pills, and the colour of the divider inside the phone input.
 */
private val LoginFieldBorder = Color(0xFF16171B)
/**
 * Outline of the code boxes in the Default state and of the round social buttons; also the colour
 * of the "code sent to" line.
 */
private val LoginCodeBorder = Color(0xFF3F4552)
/**
 * Fill of the primary button, outline of code boxes in the Success state, and colour of the web
 * dialog's spinner.
 */
private val LoginAccent = Color(0xFFC8FA43)
private val LoginOnAccent = Color(0xFF09090B)
/**
 * Colour of all error text and of the code-box outline in the Error state.
 */
private val LoginError = Color(0xFFEF4444)
/**
 * Fill of the resend button while it is disabled, in place of the faded accent used on the form.
 */
private val LoginDisabledButton = Color(0xFF777777)
/**
 * A 50 percent corner radius turns every field, button and code box into a pill at any height.
 */
private val LoginPillShape = RoundedCornerShape(percent = 50)

/** Upper bound of the keyboard lift; also the logo size of the two-pane layout. */
private val LoginLogoSize = 160.dp
/** Space above the single-pane form, taken back while the keyboard is up. */
private val LoginTopSpace = 165.dp
/**
 * Side padding of the single-pane column and of the language-picker row, so the two line up.
 */
private val LoginHorizontalInset = 21.dp
/**
 * Width cap of the single-pane column, which stays centred on wider screens.
 */
private val LoginCompactMaxWidth = 420.dp
/**
 * Width cap of the two-pane row, before its 64 dp side padding.
 */
private val LoginTwoPaneMaxWidth = 1280.dp
/**
 * Sets the number of digit boxes and the cap on typed digits; the width of each box is derived
 * from it.
 */
private const val CODE_LENGTH = 6

/** The bot link used until the server hands out a fresh one. */
private const val TELEGRAM_BOT_LINK = "https://t.me/example_login_helper"

/** Wall-clock limit of the browser sign-in polling (three minutes). */
private const val GOOGLE_BROWSER_DEADLINE_MS = 180_000L

/** Limit for the credential picker before the browser flow takes over. */
private const val GOOGLE_CREDENTIAL_TIMEOUT_MS = 20_000L

/** Limit for the token exchange after the credential picker returned a token. */
private const val GOOGLE_TOKEN_EXCHANGE_TIMEOUT_MS = 12_000L

/**
 * Heights and gaps of the form in the three layouts: phone (compact), short wide windows
 * (regular) and two panes (expanded).
 */
private data class LoginFormMetrics(
    val fieldHeight: Dp,
    val actionHeight: Dp,
    val spacing: Dp,
    val emailTopPadding: Dp,
    val bottomSpace: Dp,
    val socialSize: Dp,
)

/**
 * expanded is tested first. LoginScreen passes compact as !isWideLayout and expanded as
 * isWideLayout && !isCompactHeight, so the two are never both true, and a wide window with compact
 * height lands in the else branch.
 */
private fun loginFormMetrics(compact: Boolean, expanded: Boolean): LoginFormMetrics = when {
    /**
     * The arguments are, in order, fieldHeight, actionHeight, spacing, emailTopPadding,
     * bottomSpace and socialSize; two-pane has no top or bottom padding because its column centres
     * itself vertically.
     */
    expanded -> LoginFormMetrics(68.dp, 64.dp, 16.dp, 0.dp, 0.dp, 56.dp)
    /**
     * Phone values; the 8 dp spacing is also what LoginForm checks to choose the narrower gap
     * under the Telegram hint.
     */
    compact -> LoginFormMetrics(56.dp, 56.dp, 8.dp, 6.dp, 0.dp, 44.dp)
    else -> LoginFormMetrics(80.dp, 80.dp, 20.dp, 60.dp, 55.dp, 70.dp)
}

/**
 * Chooses the step from showWelcome and codeSent and returns early with the welcome screen.
 * Otherwise it lays out the form or the code step in one or two panes, then overlays the language
 * picker and any Google web dialog. The state of every step is held here and passed down as values
 * plus callbacks.
 */
@Composable
fun LoginScreen(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo,
    onLoginSucceeded: () -> Unit,
) {
    // Scoped to the navigation entry, so leaving the login route clears the view model.
    val viewModel: AuthViewModel = viewModel(
        factory = viewModelFactory { initializer { container.createAuthViewModel() } },
    )
    // The raw context is used to start intents and the helpers, which is why findActivity is
    // needed only for Google and language changes.
    val context = LocalContext.current
    // Recomputed only when the context object changes. A null result blocks Google sign-in with an
    // error, and changeLanguage then falls back to the plain context.
    val activity = remember(context) { context.findActivity() }
    // Coroutines launched here are cancelled when LoginScreen leaves composition, which also stops
    // a running Google job.
    val scope = rememberCoroutineScope()

    // Drives the step choice: the code step shows for CodeSent, and for LoggedIn while
    // lastCodeSent is still held.
    val authState by viewModel.authState.collectAsState()
    val sendCodeInProgress by viewModel.sendCodeInProgress.collectAsState()
    val sendCodeError by viewModel.sendCodeError.collectAsState()
    // These three are kept as State objects, not delegated values, because they are passed on as
    // State to syncCodeInputState and submitCompletedCode.
    val verifyInProgress = viewModel.verifyInProgress.collectAsState()
    val verifyCodeError = viewModel.verifyCodeError.collectAsState()
    val verifySucceeded = viewModel.verifySucceeded.collectAsState()
    // Uses the locale manager's current tag until the store emits. The tag sets the default phone
    // country, the language passed to sendCode and the pickers' selection.
    val languageTag by container.languageStore.languageTag
        .collectAsState(initial = AppLocaleManager.currentLanguageTag())

    // Saveable, so recreation keeps the user past the welcome step; registrationMode and entryMode
    // use plain remember and return to SignIn and EMAIL.
    var showWelcome by rememberSaveable { mutableStateOf(true) }
    var registrationMode by remember { mutableStateOf(AuthRegistrationMode.SignIn) }
    var entryMode by remember { mutableStateOf(LoginEntryMode.EMAIL) }
    // email and phoneDigits are saveable, so typed contacts survive recreation; the store prefill
    // below touches them only while they are blank.
    var email by rememberSaveable { mutableStateOf("") }
    var phoneDigits by rememberSaveable { mutableStateOf("") }
    // Null until the user picks a country or a saved phone names one; the language decides then.
    var countryIso by rememberSaveable { mutableStateOf<String?>(null) }
    // With countryIso null the language's default country is used, so a language change also moves
    // the default country. Once a country is picked, its iso sticks unless byIso gives null for
    // it.
    val country = PhoneCountries.byIso(countryIso) ?: PhoneCountries.defaultForLanguage(languageTag)
    // Rebuilt only when the country changes, not on every keystroke.
    val phoneTransformation = remember(country.isoCode) {
        InternationalPhoneVisualTransformation(country.groupSizes)
    }

    // Plain remember, so the typed code does not survive recreation; the effect on codeSent also
    // empties it for each new send.
    val code = remember { mutableStateOf("") }
    // Tracks the code last handed to verification; it is reset to null with each new send and
    // shared with the code helpers together with code.
    val lastSubmittedCode = remember { mutableStateOf<String?>(null) }
    // A countdown value: any positive value disables resend and fills the countdown label, and
    // zero enables the button.
    val resendRemaining = remember { mutableIntStateOf(0) }
    // Null or blank makes a Telegram code request open the bot instead of sending; the bot helpers
    // fill it when a fresh session is issued.
    val telegramWebSessionToken = remember { mutableStateOf<String?>(null) }
    // Last deep link issued for the bot, reused by openTelegramBotForPhoneLogin when no fresh
    // session comes back.
    val telegramBotDeepLink = remember { mutableStateOf<String?>(null) }
    // Kept so that closing the web dialog can cancel the whole Google sign-in coroutine, not only
    // the dialog.
    var googleJob by remember { mutableStateOf<Job?>(null) }
    // Blocks a second start, disables the form and social buttons, and keeps the Loading state
    // from showing the Get code spinner.
    var googleInProgress by remember { mutableStateOf(false) }
    // A non-null value shows GoogleWebAuthDialog; it is set by the browser-session callback and
    // cleared in the job's finally or on close.
    var googleWebAuthSession by remember { mutableStateOf<GoogleWebAuthSession?>(null) }
    // Holds the last CodeSent so the code step can stay visible while authState is LoggedIn.
    var lastCodeSent by remember { mutableStateOf<AuthState.CodeSent?>(null) }

    // The code step stays on screen through the short LoggedIn moment after a verified code.
    val codeSent = (authState as? AuthState.CodeSent)
        ?: lastCodeSent.takeIf { authState is AuthState.LoggedIn }

    // The last e-mail and phone fill empty fields once.
    LaunchedEffect(container) {
        // first() reads a single value from each store, so later store changes are not pushed into
        // the fields.
        val savedEmail = container.accountStore.lastEmail.first()
        // Only an empty field is filled, so text the user typed before the store answered is kept.
        if (!savedEmail.isNullOrBlank() && email.isBlank()) {
            email = savedEmail
        }
        val savedPhone = container.accountStore.lastPhoneE164.first()
        if (!savedPhone.isNullOrBlank() && phoneDigits.isBlank()) {
            // Parsed against the current country, and both parts are taken, so a saved number can
            // move the picker off the language default.
            val parsed = PhoneCountries.parseInput(savedPhone, country)
            countryIso = parsed.country.isoCode
            phoneDigits = parsed.nationalDigits
        }
    }

    // Lets the effect below call the newest callback even though that effect is keyed only on
    // authState.
    val currentOnLoginSucceeded by rememberUpdatedState(onLoginSucceeded)
    // Re-runs on each authState change. CodeSent is remembered, LoggedIn reports success, Initial
    // and Error drop the remembered step, and Loading leaves lastCodeSent as it is.
    LaunchedEffect(authState) {
        when (val state = authState) {
            is AuthState.CodeSent -> lastCodeSent = state
            is AuthState.LoggedIn -> currentOnLoginSucceeded()
            is AuthState.Initial, is AuthState.Error -> lastCodeSent = null
            is AuthState.Loading -> Unit
        }
    }

    // Each send (sendGeneration) starts with empty boxes and a new countdown. A failed verify puts
    // back the same CodeSent, so the typed code and the countdown stay.
    LaunchedEffect(codeSent) {
        // A null codeSent (the form is showing) skips the reset, so an old countdown stops without
        // a new one starting.
        if (codeSent != null) {
            code.value = ""
            lastSubmittedCode.value = null
            // Runs in this effect's coroutine, which Compose cancels when codeSent changes or
            // leaves composition, so each send gets exactly one live countdown.
            runResendCountdown(codeSent, resendRemaining)
        }
    }

    // Maps the entry mode to a method and a contact and saves the contact. It then either opens
    // the bot, when the Telegram token is missing, or asks the view model to send the code.
    fun requestCode() {
        val method = when (entryMode) {
            LoginEntryMode.EMAIL -> AuthenticateUserUseCase.LoginMethod.EMAIL
            LoginEntryMode.TELEGRAM -> AuthenticateUserUseCase.LoginMethod.TELEGRAM
        }
        // E-mail as typed; a phone is the dial code plus the digits, cut to the country's length.
        val contact = when (entryMode) {
            LoginEntryMode.EMAIL -> email
            LoginEntryMode.TELEGRAM -> PhoneCountries.composeFullNumber(country, phoneDigits)
        }
        // The contact is saved in its own coroutine before any send or bot step, so it is stored
        // even when the request later fails, and saving does not delay the send.
        scope.launch {
            when (entryMode) {
                LoginEntryMode.EMAIL -> saveLastEmail(container, contact)
                LoginEntryMode.TELEGRAM -> saveLastPhone(container, contact)
            }
        }
        // Telegram needs a web session from the bot before a code can be sent.
        if (method == AuthenticateUserUseCase.LoginMethod.TELEGRAM &&
            telegramWebSessionToken.value.isNullOrBlank()
        ) {
            // No code is sent on this tap; the bot helper runs in the background and may fill the
            // token for a later request.
            scope.launch {
                requireTelegramBotStart(viewModel, context, telegramWebSessionToken, telegramBotDeepLink)
            }
            return
        }
        // The token goes only with Telegram requests, so e-mail sends pass null even when a token
        // is stored.
        viewModel.sendCode(
            method = method,
            identity = contact,
            preferredLanguage = languageTag,
            telegramWebSessionToken = telegramWebSessionToken.value
                .takeIf { method == AuthenticateUserUseCase.LoginMethod.TELEGRAM },
        )
    }

    // Repeats the last send using the method and identity stored in CodeSent rather than the form
    // fields, so edits after sending do not change the target; the language and token are read
    // fresh each time.
    fun resendCode() {
        // Does nothing when no code step is shown.
        val sent = codeSent ?: return
        viewModel.sendCode(
            method = sent.method,
            identity = sent.identity,
            preferredLanguage = languageTag,
            telegramWebSessionToken = telegramWebSessionToken.value
                .takeIf { sent.method == AuthenticateUserUseCase.LoginMethod.TELEGRAM },
        )
    }

    fun onCodeChange(raw: String) {
        // Digits only, at most six.
        code.value = raw.filter(Char::isDigit).take(CODE_LENGTH)
        // Syncs the submitted-code and error state with the new text after every edit, before any
        // auto-submit.
        syncCodeInputState(viewModel, code, lastSubmittedCode, verifyCodeError)
        // Auto-submit needs a live CodeSent; during the LoggedIn moment the boxes still show, but
        // edits submit nothing.
        val sent = authState as? AuthState.CodeSent ?: return
        submitCompletedCode(viewModel, sent, code, verifyInProgress, verifySucceeded, lastSubmittedCode)
    }

    // Starts one Google sign-in coroutine, routing its browser session into the WebView dialog,
    // and always clears the dialog and the busy flag when that coroutine ends.
    fun startGoogleSignIn() {
        val host = activity
        // The sign-in call needs an Activity; without one the flow never starts and a plain-text
        // error is shown.
        if (host == null) {
            viewModel.showAuthError("Google sign-in is unavailable on this screen")
            return
        }
        // A second tap while a flow runs is ignored, so there is at most one Google job at a time.
        if (googleInProgress) return
        googleInProgress = true
        googleJob = scope.launch {
            try {
                // The browser session is shown in the in-app dialog here, not in an external
                // browser.
                signInWithGoogle(
                    activity = host,
                    viewModel = viewModel,
                    preferredLanguage = languageTag,
                    context = context,
                    googleSignInClient = container.googleCredentialSignInClient,
                    openBrowserSession = { session ->
                        googleWebAuthSession = GoogleWebAuthSession(
                            url = session.url,
                            flowId = session.flowId,
                            pollIntervalMs = session.pollIntervalMs,
                        )
                    },
                )
            } finally {
                // finally runs on success, failure and cancellation alike, so the dialog closes
                // and the buttons re-enable however the job ends.
                googleWebAuthSession = null
                googleInProgress = false
            }
        }
    }

    // Closes the dialog at once instead of waiting for the cancelled job's finally, then resets
    // the view model's Google state.
    fun closeGoogleWebAuth() {
        googleJob?.cancel()
        googleWebAuthSession = null
        viewModel.resetGoogleSignInState()
    }

    fun changeLanguage(tag: String) {
        // Uses the Activity when one is found, otherwise the plain context.
        scope.launch { applyLanguageTag(container, tag, activity ?: context) }
    }

    // Back from the code step returns to the form; back from the form returns to the welcome.
    BackHandler(enabled = codeSent != null && authState !is AuthState.LoggedIn) {
        // Dropping back to the form goes through the view model's reset; this handler is off
        // during LoggedIn, so back cannot interrupt a verified login.
        viewModel.reset()
        code.value = ""
    }
    // Its condition excludes the handler above, since one needs codeSent set and the other null;
    // on the welcome step neither is enabled and back falls through.
    BackHandler(enabled = codeSent == null && !showWelcome) {
        // Clears any form error so it does not reappear when the user comes back from the welcome
        // step.
        viewModel.clearError()
        showWelcome = true
    }

    // The welcome screen shows only when there is no code step, so a saved showWelcome = true
    // never hides a pending code.
    if (showWelcome && codeSent == null) {
        WelcomeScreen(
            onLogIn = {
                registrationMode = AuthRegistrationMode.SignIn
                showWelcome = false
            },
            onJoin = {
                registrationMode = AuthRegistrationMode.SignUp
                showWelcome = false
            },
            info = adaptiveInfo,
        ) {
            LanguagePicker(
                currentLanguageTag = languageTag,
                onSelect = { changeLanguage(it) },
            )
        }
        // Nothing below is composed on the welcome step, including the keyboard lift and the
        // Google web dialog.
        return
    }

    // compact is any narrow layout; twoPane needs a wide layout that is not short. A wide, short
    // window is neither and uses the single pane with middle metrics.
    val compact = !adaptiveInfo.isWideLayout
    val twoPane = adaptiveInfo.isWideLayout && !adaptiveInfo.isCompactHeight
    val metrics = loginFormMetrics(compact = compact, expanded = twoPane)

    // A positive IME inset lifts the content by 42% of it, at most LoginLogoSize, over 180 ms.
    val density = LocalDensity.current
    // IME inset converted to dp; it is zero while the keyboard is hidden.
    val imeBottom = with(density) { WindowInsets.ime.getBottom(density).toDp() }
    // For example, a 300 dp keyboard gives 126 dp of lift, and a 400 dp keyboard would give 168
    // dp, which is capped at 160 dp.
    val keyboardLift by animateDpAsState(
        targetValue = if (imeBottom > 0.dp) (imeBottom * 0.42f).coerceAtMost(LoginLogoSize) else 0.dp,
        animationSpec = tween(durationMillis = 180),
        label = "authKeyboardLift",
    )

    // While the Google flow runs, Loading does not show the Get code spinner; googleLoading
    // disables the buttons instead.
    val formLoading = authState is AuthState.Loading && !googleInProgress
    // Only the Error state puts a message under the form.
    val formError = (authState as? AuthState.Error)?.message

    // Shared by both layouts, so the form and the code step are written once and placed in either
    // pane.
    val content: @Composable ColumnScope.() -> Unit = {
        if (codeSent != null) {
            // Success is tested before Error, so a verified code shows accent outlines even if an
            // error value is still set.
            val slotState = when {
                verifySucceeded.value -> OtpSlotVisualState.Success
                verifyCodeError.value != null -> OtpSlotVisualState.Error
                else -> OtpSlotVisualState.Default
            }
            // A verify error takes precedence over a send error, so a failed resend does not
            // replace the wrong-code text.
            val message = verifyCodeError.value ?: sendCodeError
            CodeEntryForm(
                destination = codeSent.identity,
                code = code.value,
                onCodeChange = { onCodeChange(it) },
                state = slotState,
                buttonText = if (resendRemaining.intValue > 0) {
                    // The countdown label shows while resendRemaining is positive; at zero the
                    // plain label returns, and the button enables unless a verify is running.
                    stringResource(R.string.login_resend_code_in, resendRemaining.intValue)
                } else {
                    stringResource(R.string.login_resend_code)
                },
                onSubmit = { resendCode() },
                enabled = resendRemaining.intValue == 0 && !verifyInProgress.value,
                loading = sendCodeInProgress || verifyInProgress.value,
                message = message?.let { localizedAuthError(it) },
                messageColor = LoginError,
                compact = compact,
            )
        } else {
            // The title follows the registration mode; the fields below are the same for both
            // modes.
            LoginTitle(
                text = stringResource(
                    if (registrationMode == AuthRegistrationMode.SignUp) R.string.sign_up
                    else R.string.welcome_log_in,
                ),
                compact = compact,
            )
            // Switching the entry mode also clears the shared error, so an e-mail error does not
            // stay under the phone form.
            LoginForm(
                entryMode = entryMode,
                onEntryModeChange = {
                    entryMode = it
                    viewModel.clearError()
                },
                email = email,
                onEmailChange = { email = it },
                country = country,
                onCountryChange = { countryIso = it.isoCode },
                phoneDigits = phoneDigits,
                onPhoneChange = { phoneDigits = it },
                phoneTransformation = phoneTransformation,
                loading = formLoading,
                googleLoading = googleInProgress,
                onGetCode = { requestCode() },
                onGoogleClick = { startGoogleSignIn() },
                registrationMode = registrationMode,
                onSwitchToSignUp = { registrationMode = AuthRegistrationMode.SignUp },
                onSwitchToSignIn = { registrationMode = AuthRegistrationMode.SignIn },
                onTelegramBotClick = {
                    scope.launch {
                        // Reached from the link in the Telegram hint; runs in the screen scope, so
                        // it is cancelled if the screen leaves.
                        launchTelegramBotLogin(viewModel, context, telegramWebSessionToken, telegramBotDeepLink)
                    }
                },
                metrics = metrics,
                errorMessage = formError?.let { localizedAuthError(it) },
            )
        }
    }

    // Root box that stacks the form, the language-picker row and the Google dialog in that order.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LoginBackground),
    ) {
        // Two panes put the form beside the picture; otherwise a single top-aligned column is
        // used.
        if (twoPane) {
            // The form column takes a little less width than the picture beside it.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .widthIn(max = LoginTwoPaneMaxWidth)
                    .padding(horizontal = 64.dp, vertical = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weights 0.95 and 1.05 split the row between form and picture, and widthIn
                // then keeps the form between 320 and 450 dp. The column scrolls on its own, so a
                // tall code step fits.
                Column(
                    modifier = Modifier
                        .weight(0.95f)
                        .fillMaxHeight()
                        .widthIn(min = 320.dp, max = 450.dp)
                        .padding(end = 24.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = content,
                )
                // The picture fills its share of the row and is held to at most 620 dp tall.
                LoginLogoImage(
                    modifier = Modifier
                        .weight(1.05f)
                        .fillMaxHeight()
                        .heightIn(max = 620.dp),
                )
            }
        } else {
            // fillMaxSize after widthIn keeps the column within 420 dp, and TopCenter keeps it
            // centred on wider screens.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .widthIn(max = LoginCompactMaxWidth)
                    .fillMaxSize()
                    .padding(horizontal = LoginHorizontalInset)
                    .padding(vertical = if (compact) 8.dp else 20.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                // With no keyboard the form starts 165 dp down; a 300 dp keyboard lifts it by 126
                // dp, leaving 39 dp, and the gap never goes below zero.
                Spacer(modifier = Modifier.height((LoginTopSpace - keyboardLift).coerceAtLeast(0.dp)))
                content()
            }
        }

        // The language picker sits in the top-end corner, as on the welcome screen.
        if (codeSent == null) {
            // Drawn after the form, so it sits on top of it; the whole row is skipped during the
            // code step.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LoginHorizontalInset, vertical = 12.dp),
                contentAlignment = Alignment.TopEnd,
            ) {
                LanguagePicker(
                    currentLanguageTag = languageTag,
                    onSelect = { changeLanguage(it) },
                )
            }
        }

        // Drawn last, inside the root box, whenever a browser session has been handed over.
        googleWebAuthSession?.let { session ->
            GoogleWebAuthDialog(session = session, onClose = { closeGoogleWebAuth() })
        }
    }
}

/**
 * Stateless form. It mirrors the entry mode, forwards every tap to LoginScreen and takes every gap
 * from metrics, so the same order of rows serves all three layouts.
 */
@Composable
private fun LoginForm(
    entryMode: LoginEntryMode,
    onEntryModeChange: (LoginEntryMode) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    country: PhoneCountry,
    onCountryChange: (PhoneCountry) -> Unit,
    phoneDigits: String,
    onPhoneChange: (String) -> Unit,
    phoneTransformation: VisualTransformation,
    loading: Boolean,
    googleLoading: Boolean,
    onGetCode: () -> Unit,
    onGoogleClick: () -> Unit,
    registrationMode: AuthRegistrationMode,
    onSwitchToSignUp: () -> Unit,
    onSwitchToSignIn: () -> Unit,
    onTelegramBotClick: () -> Unit,
    metrics: LoginFormMetrics,
    errorMessage: String?,
) {
    // Telegram swaps the e-mail field for the bot hint plus the phone input.
    if (entryMode == LoginEntryMode.TELEGRAM) {
        // The Telegram branch reuses emailTopPadding, so both modes start at the same height.
        Spacer(modifier = Modifier.height(metrics.emailTopPadding))
        TelegramBotHint(onClick = onTelegramBotClick)
        // The gap under the hint is 8 dp with phone metrics and 12 dp in the wider layouts.
        Spacer(modifier = Modifier.height(if (metrics.spacing <= 8.dp) 8.dp else 12.dp))
        // The phone input gets the same field height as the e-mail field, so switching modes does
        // not shift the rows below.
        LoginPhoneInput(
            country = country,
            onCountryChange = onCountryChange,
            phoneDigits = phoneDigits,
            onPhoneChange = onPhoneChange,
            transformation = phoneTransformation,
            height = metrics.fieldHeight,
        )
    } else {
        // The top padding goes on the field itself, so it stays inside the field's own surface
        // modifier chain.
        LoginEmailField(
            email = email,
            onEmailChange = onEmailChange,
            modifier = Modifier.padding(top = metrics.emailTopPadding),
            height = metrics.fieldHeight,
        )
    }
    // Space between the contact field and the Get code button.
    Spacer(modifier = Modifier.height(metrics.spacing))
    // Disabled while a code request or the Google flow runs; the social buttons follow suit.
    LoginPrimaryButton(
        text = stringResource(R.string.get_code),
        onClick = onGetCode,
        enabled = !loading && !googleLoading,
        loading = loading,
        height = metrics.actionHeight,
    )
    // The error row and its gap are added only when there is a message, so the layout stays tight
    // otherwise.
    if (errorMessage != null) {
        Spacer(modifier = Modifier.height(metrics.spacing))
        Text(
            text = errorMessage,
            modifier = Modifier.fillMaxWidth(),
            color = LoginError,
            style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp, textAlign = TextAlign.Center),
        )
    }
    Spacer(modifier = Modifier.height(metrics.spacing))
    Text(
        text = stringResource(R.string.login_or_continue_with),
        modifier = Modifier.fillMaxWidth(),
        color = LoginHint,
        style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp, textAlign = TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(metrics.spacing))
    // The first social button flips between EMAIL and TELEGRAM; the second starts Google.
    SocialButtonsRow(
        entryMode = entryMode,
        onSwitchMethod = {
            onEntryModeChange(
                if (entryMode == LoginEntryMode.EMAIL) LoginEntryMode.TELEGRAM else LoginEntryMode.EMAIL,
            )
        },
        onGoogleClick = onGoogleClick,
        enabled = !loading && !googleLoading,
        size = metrics.socialSize,
    )
    Spacer(modifier = Modifier.height(metrics.spacing))
    // Tapping the row flips the registration mode, which changes only the title and this row.
    AccountSwitchRow(
        mode = registrationMode,
        onSwitchToSignUp = onSwitchToSignUp,
        onSwitchToSignIn = onSwitchToSignIn,
    )
    // Extra bottom room, which is non-zero only in the middle layout (55 dp).
    Spacer(modifier = Modifier.height(metrics.bottomSpace))
}

/**
 * Builds the hint from a format string that holds the link label, and makes only that label
 * tappable and coloured.
 */
@Composable
private fun TelegramBotHint(onClick: () -> Unit) {
    val linkLabel = stringResource(R.string.telegram_bot_link_label)
    val hintText = stringResource(R.string.telegram_bot_hint_with_link, linkLabel)
    // indexOf finds the first match and gives -1 when a translation alters or drops the label.
    val linkStart = hintText.indexOf(linkLabel)
    val linkColor = MaterialTheme.colorScheme.primary
    // The link lambda calls through this state, so a new onClick takes effect without rebuilding
    // the remembered text.
    val currentOnClick by rememberUpdatedState(onClick)
    // The link span exists only when the label is found in the hint; otherwise it is plain text.
    val annotated = remember(hintText, linkLabel, linkColor) {
        buildAnnotatedString {
            append(hintText)
            // An empty label would make indexOf return 0 with a zero-length span, so that case
            // stays plain text as well.
            if (linkStart >= 0 && linkLabel.isNotEmpty()) {
                val linkEnd = linkStart + linkLabel.length
                addStyle(SpanStyle(color = linkColor), linkStart, linkEnd)
                // The link covers the same range as the colour, so the tappable part and the
                // coloured part match.
                addLink(
                    LinkAnnotation.Clickable(tag = "telegram_bot") { currentOnClick() },
                    linkStart,
                    linkEnd,
                )
            }
        }
    }
    Text(
        text = annotated,
        modifier = Modifier.fillMaxWidth(),
        color = LoginHint,
        style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp),
    )
}

@Composable
private fun AccountSwitchRow(
    mode: AuthRegistrationMode,
    onSwitchToSignUp: () -> Unit,
    onSwitchToSignIn: () -> Unit,
) {
    // Sign-up mode offers "log in"; every other mode offers "sign up".
    val signUp = mode == AuthRegistrationMode.SignUp
    val prompt = stringResource(if (signUp) R.string.login_have_account else R.string.login_no_account)
    val action = stringResource(if (signUp) R.string.welcome_log_in else R.string.sign_up)
    // The whole row is the tap target, not only the bold word, and a tap flips to the opposite
    // mode.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = if (signUp) onSwitchToSignIn else onSwitchToSignUp)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = prompt,
            color = LoginHint,
            style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp, textAlign = TextAlign.Center),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = action,
            color = Color.White,
            style = TextStyle(
                fontSize = 15.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Shows the preview drawable cropped to fill the space it is given and clipped to 42 dp corners,
 * with no content description.
 */
@Composable
private fun LoginLogoImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(42.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.prewie),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

/** Pill-shaped outline around a field; focus only thickens the stroke. */
@Composable
private fun LoginSurfaceCard(
    focused: Boolean,
    modifier: Modifier,
    height: Dp,
    horizontalPadding: Dp,
    content: @Composable RowScope.() -> Unit,
) {
    // The fill is transparent, so only the stroke outlines the field against the screen
    // background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = LoginPillShape,
        color = Color.Transparent,
        border = BorderStroke(if (focused) 1.5.dp else 1.dp, LoginFieldBorder),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

@Composable
private fun LoginEmailField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier,
    height: Dp,
) {
    // Local to this field; it only switches the border thickness of the surrounding card.
    var focused by remember { mutableStateOf(false) }
    LoginSurfaceCard(focused = focused, modifier = modifier, height = height, horizontalPadding = 22.dp) {
        Image(
            painter = painterResource(R.drawable.ic_user_login),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text take all the width the icon and spacer leave.
        BasicTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { focused = it.isFocused },
            singleLine = true,
            textStyle = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 22.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    // The hint shows only while the field is blank.
                    if (email.isBlank()) {
                        Text(
                            text = stringResource(R.string.email_hint),
                            color = LoginHint,
                            style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
                        )
                    }
                    // The hint is drawn before the inner field, so typed text and the cursor lie
                    // over it.
                    innerTextField()
                }
            },
        )
    }
}

/**
 * Phone entry: a pill with a tappable country part, a divider and a digits-only field, plus a
 * dropdown of all countries anchored to the whole input.
 */
@Composable
private fun LoginPhoneInput(
    country: PhoneCountry,
    onCountryChange: (PhoneCountry) -> Unit,
    phoneDigits: String,
    onPhoneChange: (String) -> Unit,
    transformation: VisualTransformation,
    height: Dp,
) {
    // Opened by the country part and closed by a pick or a dismiss.
    var menuExpanded by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    // This outer Box is the anchor that places the dropdown just under the input, offset by 6 dp.
    Box(modifier = Modifier.fillMaxWidth()) {
        LoginSurfaceCard(focused = focused, modifier = Modifier, height = height, horizontalPadding = 10.dp) {
            // Tapping the country part opens the country list.
            Row(
                modifier = Modifier
                    .clip(LoginPillShape)
                    .clickable { menuExpanded = true }
                    .padding(horizontal = 6.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CountryFlag(countryCode = country.isoCode, width = 24.dp, height = 18.dp)
                Text(
                    text = country.dialCode,
                    color = LoginHint,
                    style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
                )
                AssetSvgImage(
                    assetPath = "Down 2.svg",
                    contentDescription = stringResource(R.string.login_country),
                    modifier = Modifier.size(14.dp),
                )
            }
            // A vertical divider at 40% of the field height, for example 22.4 dp for a 56 dp
            // field.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .width(1.dp)
                    .height(height * 0.4f)
                    .background(LoginFieldBorder),
            )
            // Stores raw national digits only; the visual transformation adds the country's
            // grouping when drawing.
            BasicTextField(
                value = phoneDigits,
                // Digits only, at most the country's national length.
                onValueChange = { raw -> onPhoneChange(raw.filter(Char::isDigit).take(country.maxNationalDigits)) },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { focused = it.isFocused },
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 22.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                visualTransformation = transformation,
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                        // The mask of the country's digit groups stands in while nothing is typed.
                        if (phoneDigits.isEmpty()) {
                            // For example, group sizes 3, 3 and 4 show the mask "000 000 0000".
                            Text(
                                text = country.groupSizes.joinToString(" ") { "0".repeat(it) },
                                color = LoginHint,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
                            )
                        }
                        innerTextField()
                    }
                },
            )
        }
        // 236 dp wide and capped at 320 dp tall, so a long country list scrolls inside it.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
            modifier = Modifier
                .width(236.dp)
                .heightIn(max = 320.dp),
            offset = DpOffset(0.dp, 6.dp),
            shape = RoundedCornerShape(18.dp),
            containerColor = MaterialTheme.colorScheme.surface,
            shadowElevation = 10.dp,
        ) {
            // The current country gets a faint primary tint; a pick closes the menu first and then
            // reports the country.
            PhoneCountries.all.forEach { option ->
                val selected = option.isoCode == country.isoCode
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "${option.displayName}  ${option.dialCode}",
                            style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
                        )
                    },
                    leadingIcon = { CountryFlag(countryCode = option.isoCode, width = 24.dp, height = 18.dp) },
                    onClick = {
                        menuExpanded = false
                        onCountryChange(option)
                    },
                    modifier = Modifier.background(
                        if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else Color.Transparent,
                    ),
                )
            }
        }
    }
}

/**
 * Accent pill button. Its disabled colours default to faded accent tones, and the code step
 * overrides them with grey.
 */
@Composable
private fun LoginPrimaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    height: Dp,
    disabledContainerColor: Color = LoginAccent.copy(alpha = 0.45f),
    disabledContentColor: Color = LoginOnAccent.copy(alpha = 0.65f),
) {
    // A loading button takes no clicks even when enabled.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        enabled = enabled && !loading,
        shape = LoginPillShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = LoginAccent,
            contentColor = LoginOnAccent,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        ),
        elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        // The spinner replaces the label while loading, so the button keeps its height.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = LoginOnAccent,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = text,
                style = TextStyle(fontSize = 18.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

/**
 * Two round buttons centred with 16 dp between them; both follow the same enabled flag as Get
 * code.
 */
@Composable
private fun SocialButtonsRow(
    entryMode: LoginEntryMode,
    onSwitchMethod: () -> Unit,
    onGoogleClick: () -> Unit,
    enabled: Boolean,
    size: Dp,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first button shows the other method: an e-mail form offers Telegram, and back.
        // The placeholder art carries the method's name, so it fills the round button.
        val toTelegram = entryMode == LoginEntryMode.EMAIL
        // Its art and description name the method it switches to, not the one in use.
        SocialButton(onClick = onSwitchMethod, enabled = enabled, size = size) {
            AssetSvgImage(
                assetPath = if (toTelegram) "Telegram.svg" else "Gmail.svg",
                contentDescription = stringResource(
                    if (toTelegram) R.string.login_method_telegram else R.string.login_method_email,
                ),
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Starts the Google flow; LoginScreen ignores taps while a flow is already running.
        SocialButton(onClick = onGoogleClick, enabled = enabled, size = size) {
            Image(
                painter = painterResource(R.drawable.ic_google_white),
                contentDescription = stringResource(R.string.login_google),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Round outlined button with zero content padding, so the art fills the whole circle.
 */
@Composable
private fun SocialButton(
    onClick: () -> Unit,
    enabled: Boolean,
    size: Dp,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(size),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
        ),
        border = BorderStroke(1.dp, LoginCodeBorder),
        contentPadding = PaddingValues(0.dp),
        content = content,
    )
}

/** The big bold title of the sign-in and code steps; it shrinks to fit. */
@Composable
private fun LoginTitle(text: String, compact: Boolean) {
    // Compact starts at 34 sp with a minSize of 22; the wider layouts start at 64 sp with a
    // minSize of 34.
    AutoShrinkText(
        text = text,
        style = TextStyle(
            color = Color.White,
            fontSize = if (compact) 34.sp else 64.sp,
            lineHeight = if (compact) 38.sp else 68.sp,
            fontWeight = FontWeight.Bold,
        ),
        minSize = if (compact) 22 else 34,
    )
}

/**
 * Code step: a title, where the code went, the six boxes, a resend button and an optional message.
 * Compact layouts use smaller fixed gaps and a 56 dp button instead of 80 dp.
 */
@Composable
private fun ColumnScope.CodeEntryForm(
    destination: String,
    code: String,
    onCodeChange: (String) -> Unit,
    state: OtpSlotVisualState,
    buttonText: String,
    onSubmit: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    message: String?,
    messageColor: Color,
    compact: Boolean,
) {
    LoginTitle(text = stringResource(R.string.login_code_title), compact = compact)
    Spacer(modifier = Modifier.height(if (compact) 10.dp else 20.dp))
    // The "code sent to" line uses the box outline colour so it reads as secondary to the
    // destination below it.
    Text(
        text = stringResource(R.string.login_code_sent_to),
        color = LoginCodeBorder,
        style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp),
    )
    Spacer(modifier = Modifier.height(2.dp))
    Text(
        text = destination,
        color = Color.White,
        style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    )
    // Compact layouts use fixed gaps; the others use the larger ones.
    Spacer(modifier = Modifier.height(if (compact) 10.dp else 20.dp))
    // The code submits itself through onCodeChange once complete, so no submit button is needed.
    CodeInputField(code = code, onCodeChange = onCodeChange, state = state)
    Spacer(modifier = Modifier.height(if (compact) 14.dp else 40.dp))
    // This button resends. While disabled it turns grey and keeps dark text rather than using the
    // faded accent.
    LoginPrimaryButton(
        text = buttonText,
        onClick = onSubmit,
        enabled = enabled,
        loading = loading,
        height = if (compact) 56.dp else 80.dp,
        disabledContainerColor = LoginDisabledButton,
        disabledContentColor = LoginOnAccent,
    )
    // The message row and its gap exist only for a message.
    if (message != null) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = messageColor,
            style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp, textAlign = TextAlign.Center),
        )
    }
    // Bottom room only in the non-compact layouts.
    Spacer(modifier = Modifier.height(if (compact) 0.dp else 55.dp))
}

/**
 * One hidden text field drawn as six digit boxes; its own text and cursor are transparent.
 */
@Composable
private fun CodeInputField(
    code: String,
    onCodeChange: (String) -> Unit,
    state: OtpSlotVisualState,
) {
    // Used once, on first composition, to pull focus into the hidden field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    var focused by remember { mutableStateOf(false) }
    // The code step opens with the keyboard up.
    LaunchedEffect(Unit) {
        // requestFocus throws IllegalStateException when the requester is not attached yet, so
        // that case is caught.
        try {
            focusRequester.requestFocus()
        } catch (_: IllegalStateException) {
            // Not attached yet: the user taps the boxes instead.
        }
        // Runs even when the focus request failed; the controller may be null, in which case
        // nothing is shown.
        keyboardController?.show()
    }
    // NumberPassword brings up a digit keyboard, and the transparent text and cursor leave only
    // the boxes visible.
    BasicTextField(
        value = code,
        onValueChange = onCodeChange,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focused = it.isFocused },
        singleLine = true,
        textStyle = TextStyle(color = Color.Transparent),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        cursorBrush = SolidColor(Color.Transparent),
        decorationBox = { innerTextField ->
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val gap = 8.dp
                // For example, at 320 dp wide the box width is (320 − 40) / 6, about 46.7 dp.
                val boxWidth = (maxWidth - gap * (CODE_LENGTH - 1)) / CODE_LENGTH
                Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                    // The highlighted box is the next empty slot, or the last one once all six are
                    // filled: "123" highlights index 3, and "123456" highlights index 5.
                    repeat(CODE_LENGTH) { index ->
                        CodeDigitBox(
                            digit = code.getOrNull(index)?.toString().orEmpty(),
                            focused = focused && index == code.length.coerceAtMost(CODE_LENGTH - 1),
                            state = state,
                            width = boxWidth,
                        )
                    }
                }
                // The real field is stacked over the boxes at their full size, so a tap anywhere
                // on the row focuses it.
                Box(modifier = Modifier.matchParentSize()) {
                    innerTextField()
                }
            }
        },
    )
}

/**
 * One pill-shaped slot that is 80 dp tall and shows a single digit; its outline colour follows the
 * shared visual state.
 */
@Composable
private fun CodeDigitBox(
    digit: String,
    focused: Boolean,
    state: OtpSlotVisualState,
    width: Dp,
) {
    // The state colours all six boxes at once, so Success and Error outline the whole row.
    val borderColor = when (state) {
        OtpSlotVisualState.Default -> LoginCodeBorder
        OtpSlotVisualState.Success -> LoginAccent
        OtpSlotVisualState.Error -> LoginError
    }
    // Only a focused box in the Default state gets the thicker stroke.
    Surface(
        modifier = Modifier
            .width(width)
            .height(80.dp),
        shape = LoginPillShape,
        color = Color.Transparent,
        border = BorderStroke(if (focused && state == OtpSlotVisualState.Default) 1.5.dp else 1.dp, borderColor),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = digit,
                color = Color.White,
                style = TextStyle(fontSize = 24.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

/**
 * The browser fallback of Google sign-in, shown in a full-screen WebView with a close action.
 */
@Composable
private fun GoogleWebAuthDialog(
    session: GoogleWebAuthSession,
    onClose: () -> Unit,
) {
    // A dismiss by back or by an outside tap goes through onClose, the same path as the close
    // button; the dialog spans the full width.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LoginBackground),
        ) {
            // Keyed by flowId, so a new flow builds a fresh WebView and loading flag instead of
            // reusing the old page.
            key(session.flowId) {
                val isLoading = remember { mutableStateOf(true) }
                // The factory runs once per key, so the URL is loaded once and recomposition does
                // not reload it.
                AndroidView(
                    factory = { viewContext ->
                        WebView(viewContext).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // The client gets the loading flag, which the spinner below reads.
                            webViewClient = GoogleWebAuthWebViewClient(isLoading)
                            loadUrl(session.url)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
                // The spinner is drawn over the WebView until the client clears the flag.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LoginAccent,
                    )
                }
            }
            // Placed after the web content, so it stays on top in the top-end corner.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
            ) {
                ComposableSingletonsLoginScreen.lambda521343760()
            }
        }
    }
}

/**
 * Maps the message keys set by the sign-in flow to strings; any other text is shown as it is.
 */
@Composable
private fun localizedAuthError(message: String): String = when (message) {
    "telegram_bot_start_required" -> stringResource(R.string.telegram_bot_start_required)
    "telegram_bot_open_failed" -> stringResource(R.string.telegram_bot_open_failed)
    "google_sign_in_timed_out" -> stringResource(R.string.google_sign_in_timed_out)
    else -> message
}

/**
 * Unwraps ContextWrapper layers and returns the first Activity. A context that is not a wrapper
 * ends the loop with null.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Opens the Telegram bot for a phone sign-in. A fresh web session replaces the stored token and
 * link; without one the stored link, or else the fixed bot link, is opened. Returns the token only
 * when a fresh session was obtained and the bot opened.
 */
internal suspend fun openTelegramBotForPhoneLogin(
    viewModel: AuthViewModel,
    context: Context,
    telegramWebSessionToken: MutableState<String?>,
    telegramBotDeepLink: MutableState<String?>,
    userInitiated: Boolean,
): String? {
    // surfaceErrors follows userInitiated, so background calls do not raise visible errors.
    val session = viewModel.issueTelegramWebLoginSession(surfaceErrors = userInitiated)
    // The stored token and link are overwritten only by a fresh session; a failed issue keeps the
    // old values.
    if (session != null) {
        telegramWebSessionToken.value = session.token
        telegramBotDeepLink.value = session.deepLink
    }
    // For example, with no fresh session and a blank stored link, the fixed bot link is opened.
    val url = session?.deepLink
        ?: telegramBotDeepLink.value?.takeIf { it.isNotBlank() }
        ?: TELEGRAM_BOT_LINK
    try {
        // NEW_TASK, since context may not be an Activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        // Opening the stored or fixed link also returns null, the same as when nothing opened.
        if (session != null) {
            return session.token
        }
    } catch (e: Exception) {
        // A stored token is kept; only the error is reported.
        if (userInitiated) {
            // Only the message key is set; localizedAuthError maps it to text on screen.
            viewModel.showAuthError("telegram_bot_open_failed")
        }
    }
    return null
}

/**
 * Native Google sign-in with the browser flow as the fallback for every outcome but an explicit
 * cancel. Worst case: 20 s for the credential picker, 12 s for the token exchange, then up to
 * three minutes of browser polling.
 */
internal suspend fun performGoogleSignIn(
    activity: Activity,
    viewModel: AuthViewModel,
    preferredLanguage: String,
    context: Context,
    googleSignInClient: GoogleCredentialSignInClient,
    userInitiated: Boolean,
    openBrowserSession: (GoogleBrowserSignInSession) -> Unit = { session ->
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(session.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    },
) {
    // Without a challenge the native flow is skipped and the browser flow runs at once.
    val challenge = viewModel.prepareGoogleSignIn(preferredLanguage, surfaceErrors = userInitiated)
    // Without a challenge, the browser flow runs at once.
    if (challenge == null) {
        runGoogleBrowserSignIn(viewModel, preferredLanguage, userInitiated, openBrowserSession)
        return
    }
    // A picker still open after 20 s counts as a failure, so the browser flow takes over.
    val result = withTimeoutOrNull(GOOGLE_CREDENTIAL_TIMEOUT_MS) {
        // A timeout cancels this call and becomes the same Failure result that other picker errors
        // produce.
        googleSignInClient.getGoogleIdTokenFromButton(activity, challenge.serverClientId, challenge.nonce)
    } ?: GoogleCredentialResult.Failure("Google sign-in timed out")
    when (result) {
        is GoogleCredentialResult.Success -> {
            // The exchange has its own 12 s limit; null means the time ran out, and false comes
            // from the view model.
            val signedIn = withTimeoutOrNull(GOOGLE_TOKEN_EXCHANGE_TIMEOUT_MS) {
                viewModel.completeGoogleSignIn(challenge.attemptId, result.idToken, surfaceErrors = userInitiated)
            }
            // Only true ends the flow here; false and a timeout both go on to the browser.
            if (signedIn == true) return
            // Only the timeout reports here; a refused token was reported by the view model.
            if (signedIn == null && userInitiated) {
                viewModel.showAuthError("Google sign-in timed out")
            }
            // A failed or timed-out exchange gets a second attempt in the browser.
            runGoogleBrowserSignIn(viewModel, preferredLanguage, userInitiated, openBrowserSession)
        }
        // Cancel is the only outcome without the browser fallback.
        GoogleCredentialResult.Cancelled -> viewModel.resetGoogleSignInState()
        // Having no credential and having a failure are treated alike: both go straight to the
        // browser flow.
        GoogleCredentialResult.NoCredential,
        is GoogleCredentialResult.Failure,
        -> runGoogleBrowserSignIn(viewModel, preferredLanguage, userInitiated, openBrowserSession)
    }
}

/**
 * Browser Google sign-in: starts a session, shows it and polls until a poll ends the flow or three
 * minutes pass. Returns false when nothing could be opened or the time ran out.
 */
private suspend fun runGoogleBrowserSignIn(
    viewModel: AuthViewModel,
    preferredLanguage: String,
    userInitiated: Boolean,
    openBrowserSession: (GoogleBrowserSignInSession) -> Unit,
): Boolean {
    // When no session can be started, no dialog or browser is shown and the result is false.
    val session = viewModel.startGoogleBrowserSignIn(preferredLanguage, surfaceErrors = userInitiated)
        ?: return false
    try {
        // A throwing callback ends the flow before any polling, since there is nothing to poll.
        openBrowserSession(session)
    } catch (e: Exception) {
        // Silent attempts clear the error instead of leaving a stale one.
        if (userInitiated) {
            viewModel.showAuthError("Failed to open Google sign-in")
        } else {
            viewModel.clearError()
        }
        return false
    }
    // The deadline is measured by wall clock from just after the session opened, not from the
    // first tap.
    val deadline = System.currentTimeMillis() + GOOGLE_BROWSER_DEADLINE_MS
    while (true) {
        // The check comes before each wait, so with a 3000 ms interval there are about 60 polls,
        // and the last one may finish past the deadline.
        if (System.currentTimeMillis() >= deadline) {
            if (userInitiated) {
                viewModel.showAuthError("google_sign_in_timed_out")
            } else {
                viewModel.clearError()
            }
            return false
        }
        // The first poll waits one interval.
        delay(session.pollIntervalMs.toLong())
        // A false poll loops again. The loop ends only on a true poll, at the deadline, or when
        // the coroutine is cancelled, for example by closing the web dialog.
        if (viewModel.pollGoogleBrowserSignIn(session.flowId, surfaceErrors = userInitiated)) {
            return true
        }
    }
}
