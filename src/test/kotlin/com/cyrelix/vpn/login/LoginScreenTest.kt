/*
 * Runs LoginScreen under Robolectric with a Compose test rule and a container from TestEnv, whose
 * server records the verification code sent to each address or phone so a test can type it back.
 * Each test opens the screen fresh, clicks by visible text or content description, and waits
 * through waitFor, which advances the main looper while polling so delayed main-thread work comes
 * due. Success is seen through the onLoginSucceeded flag and the account and language stores in
 * the container. English is stored before each test and applied after each one, because the picker
 * test switches the app to Russian.
 */
package com.cyrelix.vpn.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.common.PhoneCountries
import com.cyrelix.vpn.ui.login.LoginScreen
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer
    private var succeeded = false
    /**
     * Unique per run, so lastCode for this address cannot return a code from an earlier run.
     */
    private val email = "login-${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        TestEnv.resetComposeClock()
        container = TestEnv.newContainer()
        // The tests click English labels, so the stored language must be English before the screen
        // opens.
        runBlocking { container.languageStore.setLanguageTag("en") }
    }

    @After
    fun tearDown() = AppLocaleManager.applyLanguage("en")

    /** The screen as CyreLixApp's "login" destination builds it. */
    private fun openScreen() {
        composeRule.setContent {
            LoginScreen(
                container = container,
                adaptiveInfo = CyreLixAdaptiveInfo.compact,
                onLoginSucceeded = { succeeded = true },
            )
        }
    }

    /** Waits while letting the main looper's clock run, so delayed main-thread work comes due. */
    private fun waitFor(timeoutMillis: Long = 15_000, condition: () -> Boolean) =
        composeRule.waitUntil(timeoutMillis) {
            // Each poll moves the looper's clock 50 ms before testing the condition.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            condition()
        }

    private fun waitForText(text: String) = waitFor {
        // A substring match also finds the text inside a longer message.
        composeRule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun typeIntoField(text: String) {
        // Expects exactly one editable field on screen; Compose fails the action when several
        // nodes match.
        val field = composeRule.onNode(hasSetTextAction())
        // Clearing first makes each call replace the field's text instead of appending to it.
        field.performTextClearance()
        field.performTextInput(text)
    }

    private fun openUrl(url: String) {
        // Requests the URL as a browser would and requires HTTP 200 before the test goes on.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    private fun requestEmailCode(): String {
        openScreen()
        composeRule.onNodeWithText("Log In").performClick()
        typeIntoField(email)
        composeRule.onNodeWithText("Get code").performClick()
        waitForText("Enter the code")
        // Fails the test through !! if the server recorded no code for this address.
        return TestEnv.server.lastCode(email)!!
    }

    @Test
    fun emailSignInFromWelcomeSucceeds() {
        val code = requestEmailCode()
        // Entering the code alone completes sign-in; no button is pressed.
        typeIntoField(code)
        waitFor { succeeded }
        assertEquals(email, runBlocking { container.accountStore.lastEmail.first() })
    }

    /**
     * The qualifiers below give a 360 by 740 dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun welcomeButtonsBothFitAnOrdinaryPhone() {
        openScreen()
        val rootWidth = composeRule.onRoot().fetchSemanticsNode().size.width
        val logIn = composeRule.onNodeWithText("Log In").fetchSemanticsNode().boundsInRoot
        val join = composeRule.onNodeWithText("Join").fetchSemanticsNode().boundsInRoot
        // Bounds are clipped to the screen, so a button pushed past its edge comes out narrower.
        assertEquals(logIn.width, join.width)
        assertTrue("$join", join.right <= rootWidth)
    }

    @Test
    fun phoneCountryDefaultFollowsTheDeviceRegion() {
        val saved = Locale.getDefault()
        try {
            // With region EE the default dial code follows the region.
            Locale.setDefault(Locale("en", "EE"))
            assertEquals("+372", PhoneCountries.defaultForLanguage("en").dialCode)
            // Ethiopia is not on the list, so the language decides.
            Locale.setDefault(Locale("en", "ET"))
            assertEquals("+1", PhoneCountries.defaultForLanguage("en").dialCode)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun wrongCodeShowsItsError() {
        val code = requestEmailCode()
        // Types any code different from the real one.
        typeIntoField(if (code == "000000") "111111" else "000000")
        // The e-mail verify call passes the server's HTTP error on as it is.
        waitForText("HTTP 400")
        composeRule.onNodeWithText("Enter the code").assertExists()
        assertFalse(succeeded)
    }

    @Test
    fun emptyEmailIsNotSent() {
        openScreen()
        composeRule.onNodeWithText("Log In").performClick()
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        composeRule.onNodeWithText("Get code").performClick()
        // The error appears without a request, and the code step never shows.
        waitForText("E-mail is required")
        assertTrue(composeRule.onAllNodes(hasText("Enter the code")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun telegramPhoneSignInOpensTheBotThenSendsTheCode() {
        // "555" plus seven digits taken from nanoTime gives a fresh number per run.
        val national = "555" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        openScreen()
        composeRule.onNodeWithText("Join").performClick()
        composeRule.onNodeWithContentDescription("Telegram").performClick()
        // The country list picks the dial code.
        composeRule.onNodeWithContentDescription("Country").performClick()
        // The country entry's text puts two spaces between the name and the dial code.
        composeRule.onNodeWithText("United States  +1").performClick()
        typeIntoField(national)

        // Without a web session the first tap opens the bot and asks the user to start it.
        composeRule.onNodeWithText("Get code").performClick()
        // The first tap does not send a code; it starts the bot link instead.
        waitForText("Press Start in the Telegram bot")
        // The activity the screen started, expected to be an ACTION_VIEW of the bot link.
        val botIntent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, botIntent.action)
        // Opening the bot link on the test server lets the second tap go through.
        openUrl(botIntent.dataString!!)

        composeRule.onNodeWithText("Get code").performClick()
        waitForText("Enter the code")
        typeIntoField(TestEnv.server.lastCode("+1$national")!!)
        waitFor { succeeded }
        // The stored phone is the dial code followed by the national number.
        assertEquals("+1$national", runBlocking { container.accountStore.lastPhoneE164.first() })
    }

    @Test
    fun googleSignInFallsBackToTheBrowserFlow() {
        openScreen()
        composeRule.onNodeWithText("Log In").performClick()
        composeRule.onNodeWithContentDescription("Google").performClick()
        // No Google service answers here: after the picker's 20 s limit the browser flow opens in
        // the sign-in dialog.
        var webView: WebView? = null
        // 45 s leaves room beyond the 20 s picker wait for the dialog to load its URL.
        waitFor(timeoutMillis = 45_000) {
            // Searches the newest dialog's view tree, which is null until a dialog exists.
            webView = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::findWebView)
            webView?.let { shadowOf(it).lastLoadedUrl } != null
        }
        // Loading the URL the WebView was given completes the browser sign-in.
        openUrl(shadowOf(webView!!).lastLoadedUrl)
        waitFor { succeeded }
    }

    @Test
    fun languagePickerChangesTheLanguage() {
        openScreen()
        // Kept before the click, because recreation replaces the activity the rule returns.
        val host = composeRule.activity
        composeRule.onNodeWithText("English").performClick()
        composeRule.onNodeWithText("Русский").performClick()
        // The tag is stored, applied, and the hosting activity is recreated to show it.
        waitFor { host.isDestroyed }
        // The new tag was written to the store before the activity was recreated.
        assertEquals("ru", runBlocking { container.languageStore.languageTag.first() })
    }

    /**
     * Depth-first search that returns the first WebView found in child order, or null when there
     * is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
