/*
 * Drives MainScreen inside a bare ComponentActivity, using the application's own container with a
 * freshly signed-in account. The tests cover picking a server, search, the connect and disconnect
 * paths, and storing the VPN consent. Each test sets the content through openMain. It then waits
 * on screen text or stored state, moving the paused main looper forward so that work posted to it
 * runs. Connecting passes through grantVpnPermission, which answers the recorded permission
 * request, and through services, which hands each recorded service start to a real service.
 * tearDown destroys those services and stops the container's singBoxManager.
 */
package com.cyrelix.vpn.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.main.MainScreen
import com.cyrelix.vpn.ui.vpn.VpnDisclosureScreen
import com.cyrelix.vpn.vpn.ShadowVpnServiceBuilder
import com.cyrelix.vpn.vpn.useNativeStandIns
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/**
 * Runs on the JVM under Robolectric, with ShadowVpnServiceBuilder added to the shadows for every
 * test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class MainScreenTest {
    /**
     * An Android compose rule is used because grantVpnPermission reads the permission request
     * started for a result from composeRule.activity.
     */
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The application must be a CyreLixApplication, since setUp casts it to reach its container.
     */
    private val application: Application = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer
    /**
     * One driver per test instance; tearDown destroys every service it built during the test.
     */
    private val services = VpnServiceDriver(application)
    /**
     * nanoTime makes each test's address distinct, so a subscription granted to one test's account
     * on TestEnv.server is not seen by another.
     */
    private val email = "main-${System.nanoTime()}@example.com"

    /** The rail labels its tabs, so the tests use the wide layout. */
    private val wide = CyreLixAdaptiveInfo(WindowWidthSizeClass.Expanded, WindowHeightSizeClass.Medium)

    @Before
    fun setUp() {
        TestEnv.resetComposeClock()
        useNativeStandIns(application)
        // The VPN service reports to the application's container, so the screen uses that one.
        container = (application as CyreLixApplication).container
        // setUp is not suspending, so runBlocking makes sure sign-in has finished before any test
        // opens the screen.
        runBlocking { TestEnv.signIn(container, email) }
        // The one-time notification request would wait for a system answer.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Destroys the services first, then stops the container's singBoxManager.
        services.destroy()
        container.singBoxManager.stop()
    }

    /**
     * By default consent counts as accepted and every navigation callback does nothing. Only the
     * consent flag and onOpenVpnSetup vary between tests.
     */
    private fun openMain(vpnConsentAccepted: Boolean = true, onOpenVpnSetup: () -> Unit = {}) {
        composeRule.setContent {
            MainScreen(
                container = container,
                adaptiveInfo = wide,
                vpnConsentAccepted = vpnConsentAccepted,
                onOpenVpnSetup = onOpenVpnSetup,
                onOpenAbout = {},
                onOpenAppRouting = {},
                onOpenBilling = {},
                onSessionExpired = {},
            )
        }
    }

    /**
     * On each poll the looper moves 20 ms forward, then the semantics tree is searched for a node
     * whose text equals text exactly. A missing node after timeoutMillis (15_000 by default) makes
     * waitUntil throw.
     */
    private fun waitForText(text: String, timeoutMillis: Long = 15_000) {
        composeRule.waitUntil(timeoutMillis) {
            // The service's delays run on the main looper, whose clock only moves when told.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun openServersTab() {
        // The rail item is found by its content description, which the wide layout provides.
        composeRule.onNodeWithContentDescription("Servers").performClick()
        // The list counts as loaded once the entry "Frankfurt #1" is shown.
        waitForText("Frankfurt #1")
    }

    /** Waits until the list has loaded and a server stands selected (the pings pick one). */
    private fun awaitSelectedServer(): String {
        // Written inside the waitUntil lambda, so it holds the last id read.
        var selected: String? = null
        composeRule.waitUntil(20_000) {
            selected = runBlocking { container.selectedServerStore.getSelectedServerId() }
            selected != null
        }
        // waitUntil only returns after the lambda saw a non-null id and throws on timeout, so the
        // !! cannot fail here.
        return selected!!
    }

    /** Answers Android's VPN permission request (VpnService.prepare) with OK. */
    private fun grantVpnPermission() {
        // The request is started from the compose rule's activity, so it is recorded on that
        // activity's shadow.
        val activity = shadowOf(composeRule.activity)
        composeRule.waitUntil(10_000) { activity.peekNextStartedActivityForResult() != null }
        // Reading nextStartedActivityForResult also removes the request from the queue.
        val request = activity.nextStartedActivityForResult
        // Once the user has agreed, Android no longer asks.
        ShadowVpnService.setPrepareResult(null)
        // The prepare result is cleared before RESULT_OK is delivered, so a prepare call made in
        // response to the result finds nothing left to ask.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun serverListLoadsAndTheTappedServerIsSelected() {
        openMain()
        openServersTab()

        composeRule.onNodeWithText("Amsterdam #1").performClick()

        // The test expects "Amsterdam #1" to carry id "2" in the loaded list. The store is polled
        // rather than the screen, because the click first writes the selection.
        composeRule.waitUntil(5_000) {
            runBlocking { container.selectedServerStore.getSelectedServerId() } == "2"
        }
        // Picking a server returns to Home, which names it.
        waitForText("Netherlands")
    }

    @Test
    fun searchWithNoMatchShowsNoServer() {
        openMain()
        openServersTab()

        // onNode requires exactly one match, so the search field must be the only node with a
        // set-text action.
        composeRule.onNode(hasSetTextAction()).performTextInput("no-such-place")

        waitForText("No servers found")
        // The empty-state text alone would not prove filtering, so the test also checks that no
        // "Frankfurt #1" node remains.
        assertTrue(composeRule.onAllNodes(hasText("Frankfurt #1")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun connectWithoutConsentOpensTheVpnSetup() {
        var setupOpened = false
        // With consent false, the connect tap is expected to call onOpenVpnSetup, which sets the
        // captured flag that the wait below polls.
        openMain(vpnConsentAccepted = false, onOpenVpnSetup = { setupOpened = true })
        // The tap happens only once a server is selected, as in the other connect tests.
        awaitSelectedServer()

        composeRule.onNode(hasContentDescription("Tap to connect")).performClick()

        composeRule.waitUntil(5_000) { setupOpened }
    }

    @Test
    fun connectWithoutSubscriptionShowsTheSubscriptionExpiredDialog() {
        // No subscription is granted to this account, so after permission the connect attempt ends
        // in the expiry dialog.
        openMain()
        awaitSelectedServer()

        composeRule.onNode(hasContentDescription("Tap to connect")).performClick()
        grantVpnPermission()

        waitForText("Subscription expired")
    }

    @Test
    fun connectWithSubscriptionReachesConnectedAndDisconnects() {
        // Gives the signed-in address 30 days of subscription on TestEnv.server before the screen
        // opens.
        TestEnv.server.grantSubscription(email, 30)
        openMain()
        awaitSelectedServer()

        composeRule.onNode(hasContentDescription("Tap to connect")).performClick()
        grantVpnPermission()
        // Polls until the driver has handed at least one recorded start to a service. Connecting
        // reaches the services only this way.
        composeRule.waitUntil(15_000) { services.runStartedServices() }

        waitForText("You are connected", timeoutMillis = 30_000)

        // In the connected state the same button carries "You are connected" as its description,
        // and tapping it disconnects.
        composeRule.onNode(hasContentDescription("You are connected")).performClick()
        // The disconnect is also delivered as a service start, so the driver must run it too.
        composeRule.waitUntil(15_000) { services.runStartedServices() }

        waitForText("Tap to connect", timeoutMillis = 15_000)
    }

    @Test
    fun disclosureAcceptStoresTheConsent() {
        var accepted = false
        // Renders the disclosure screen alone, in the compact layout, without going through
        // MainScreen.
        composeRule.setContent {
            VpnDisclosureScreen(
                container = container,
                adaptiveInfo = CyreLixAdaptiveInfo.compact,
                onAccepted = { accepted = true },
                onCancel = {},
            )
        }

        composeRule.onNodeWithText("Accept").performClick()

        composeRule.waitUntil(5_000) {
            // The looper is advanced on each poll so that work posted by the Accept handler can
            // run before onAccepted is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            accepted
        }
        // The callback firing is not enough; the accepted flag must also be readable from
        // vpnConsentStore.
        assertEquals(true, runBlocking { container.vpnConsentStore.isAccepted() })
    }
}
