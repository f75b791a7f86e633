/*
 * Launches MainActivity through ActivityScenario on a 900 by 700 dp screen, with the application's
 * container. It walks the flows a user sees: e-mail sign-in from the welcome screen, restoring and
 * losing a stored session, opening each route, and a proxy-mode connect. setUp clears the stored
 * token, so each start is signed out unless the test signs in first. It also clears the VPN
 * prepare result, so no permission prompt appears. waitFor advances the main looper and runs any
 * pending service start on every poll, so screens and services move together.
 */
package com.cyrelix.vpn.start

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.MainActivity
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.main.VpnServiceDriver
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.vpn.CyreLixProxyService
import com.cyrelix.vpn.vpn.ShadowVpnServiceBuilder
import com.cyrelix.vpn.vpn.useNativeStandIns
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

/** The app as a user starts it: MainActivity with the application's container, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h700dp", shadows = [ShadowVpnServiceBuilder::class])
class StartTest {
    /**
     * The empty rule hosts nothing itself and finds the content of the activity that
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application: Application = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val services = VpnServiceDriver(application)
    /**
     * nanoTime keeps each test's account on TestEnv.server apart from the others.
     */
    private val email = "start-${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        useNativeStandIns(application)
        container = (application as CyreLixApplication).container
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The user agreed to Android's VPN permission before, so it is not asked again.
        ShadowVpnService.setPrepareResult(null)
        // Without a stored token, a start shows the welcome screen unless the test signs in before
        // calling start.
        runBlocking { container.tokenStore.clear() }
    }

    @After
    fun tearDown() {
        // scenario is set only in start, so a test that failed before launching has nothing to
        // close.
        if (::scenario.isInitialized) scenario.close()
        services.destroy()
        container.singBoxManager.stop()
    }

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * A node counts if its text or its content description equals text. Service starts are run on
     * every poll, so a connect can complete while the test waits.
     */
    private fun waitFor(text: String, timeoutMillis: Long = 20_000) = compose.waitUntil(timeoutMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        services.runStartedServices()
        compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The server list loads and the pings pick a server. */
    private fun awaitSelectedServer() = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        runBlocking { container.selectedServerStore.getSelectedServerId() } != null
    }

    /**
     * Sends back through the activity's dispatcher, as the system back gesture would.
     */
    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun click(text: String) {
        // onFirst lets the click go ahead when several nodes carry the same text or description.
        val node = compose.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst()
        // performScrollTo throws when the node has no scrollable parent, so a failure there is
        // ignored and the click still happens.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    @Test
    fun firstStartWithoutAccountShowsWelcomeAndEmailSignInReachesMain() {
        start()
        // "Join" appears only on the welcome screen, which marks that the start ended up there.
        waitFor("Join")
        click("Log In")
        // Cleared first, so the address is not appended to any text already in the field.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(email)
        click("Get code")
        waitFor("Enter the code")
        // The code is read from TestEnv.server's record of the last code sent to this address; the
        // !! fails the test when none was sent.
        compose.onNode(hasSetTextAction()).performTextInput(TestEnv.server.lastCode(email)!!)
        waitFor("Tap to connect")
    }

    @Test
    fun restartWithStoredSessionGoesToMainAndClearedTokenReturnsToSignIn() {
        runBlocking { TestEnv.signIn(container, email) }
        start()
        waitFor("Tap to connect")
        // A stored session must skip the welcome screen entirely.
        assertTrue(compose.onAllNodes(hasText("Join")).fetchSemanticsNodes().isEmpty())

        // Clearing the token while the app runs must bring the welcome screen back, without a
        // restart.
        runBlocking { container.tokenStore.clear() }
        waitFor("Join")
    }

    @Test
    fun eachRouteOpensFromItsButton() {
        runBlocking {
            TestEnv.signIn(container, email)
            // With consent withdrawn, the first connect tap leads to the disclosure screen.
            container.vpnConsentStore.setAccepted(false)
        }
        start()
        waitFor("Tap to connect")
        // Connecting before the VPN disclosure was accepted opens it.
        awaitSelectedServer()
        click("Tap to connect")
        waitFor("Accept")
        click("Accept")
        waitFor("Tap to connect")

        click("Settings")
        waitFor("About")
        click("About")
        waitFor("Version 1.0.336")
        // Back from About returns to Settings, where the "App routing" row is awaited.
        back()
        waitFor("App routing")
        click("App routing")
        waitFor("Search apps")
        back()
        waitFor("Open pricing")
        click("Open pricing")
        waitFor("Open website")
    }

    @Test
    fun proxyConnectRunsThroughTheProxyService() {
        TestEnv.server.grantSubscription(email, 30)
        runBlocking {
            TestEnv.signIn(container, email)
            container.vpnConsentStore.setAccepted(true)
            // Proxy mode makes the connect go through CyreLixProxyService, which the assertion
            // below checks in the driver's record.
            container.connectionModeStore.setConnectionMode(ConnectionMode.Proxy)
        }
        start()
        awaitSelectedServer()
        click("Tap to connect")
        waitFor("You are connected", timeoutMillis = 40_000)
        assertTrue(CyreLixProxyService::class.java.name in services.started)

        // In the connected state the button's description is "You are connected", and tapping it
        // disconnects.
        click("You are connected")
        waitFor("Tap to connect")
    }
}
