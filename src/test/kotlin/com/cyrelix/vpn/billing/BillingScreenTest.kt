/*
 * Tests the billing screen and GooglePlayBillingManager with a signed-in container against the
 * test server. Under Robolectric, Play billing reports itself unavailable, so the screen shows a
 * website card and opens a web handoff URL. The tests catch that URL as a started ACTION_VIEW
 * intent on the shadow application. The purchase tests skip the UI: they swap the manager's
 * private billing client for a spy by reflection, then feed a purchase straight into
 * onPurchasesUpdated and wait for the manager's next purchase event. The spy records each
 * acknowledgement together with the plan the server reports at that moment.
 */
package com.cyrelix.vpn.billing

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.billing.BillingPurchaseEvent
import com.cyrelix.vpn.infrastructure.billing.GooglePlayBillingManager
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.billing.BillingScreen
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingScreenTest {
    @get:Rule
    val composeRule = createComposeRule()

    private val application: Application = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer

    @Before
    fun setUp() {
        TestEnv.resetComposeClock()
        container = TestEnv.newContainer()
        // Both the web handoff and the server-side purchase check need a signed-in session, so
        // every test starts signed in.
        runBlocking { TestEnv.signIn(container) }
    }

    private fun openScreen() {
        composeRule.setContent {
            BillingScreen(container = container, adaptiveInfo = CyreLixAdaptiveInfo.compact, onBack = {})
        }
    }

    /** Waits for the next ACTION_VIEW the screen starts and returns its URL. */
    private fun awaitOpenedUrl(): String {
        // The waitUntil lambda assigns the intent, so it has to be a var declared outside the
        // lambda.
        var intent: Intent? = null
        composeRule.waitUntil(timeoutMillis = 10_000) {
            // Each poll takes the next started activity off the shadow's queue. Null means the
            // screen has not started one yet.
            intent = shadowOf(application).nextStartedActivity
            intent != null
        }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        return intent!!.dataString!!
    }

    private fun waitForText(text: String) {
        composeRule.waitUntil(timeoutMillis = 10_000) {
            composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun withoutPlayServiceShowsWebsiteCardAndRetryDoesNotReopenTheWebsite() {
        // The spy is used only to count connections here. It is installed before the screen opens,
        // so any connection attempt the screen makes goes through it.
        val spy = installPlayClientSpy(container.googlePlayBillingManager)
        openScreen()
        waitForText("Open website")
        composeRule.onNodeWithText("Google Play billing is not available. You can subscribe on our website.").assertExists()
        // Without Play plans the web checkout opens once by itself.
        awaitOpenedUrl()

        // Records the attempts made so far, so the wait below passes only on a new attempt
        // triggered by Retry.
        val attempts = spy.connectionAttempts.get()
        composeRule.onNodeWithText("Retry").performClick()
        // Retry asks Play again; it fails the same way and the card comes back.
        composeRule.waitUntil(timeoutMillis = 10_000) { spy.connectionAttempts.get() > attempts }
        waitForText("Retry")
        composeRule.waitForIdle()
        // awaitOpenedUrl already took the automatic open off the queue, so any intent still queued
        // here would have come from Retry.
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun openWebsiteOpensAFreshHandoffUrlFromTheServer() {
        openScreen()
        waitForText("Open website")
        // This first URL is the one the screen opens by itself when no Play plans load.
        val first = awaitOpenedUrl()

        composeRule.onNodeWithText("Open website").performClick()
        val second = awaitOpenedUrl()
        // Passing the URL as the message shows it if the prefix check fails.
        assertTrue(second, second.startsWith(TestEnv.server.baseUrl() + "web/handoff?token="))
        // Each click asks the server for a new one-time handoff.
        assertTrue(second != first)
    }

    @Test
    fun purchaseIsAcknowledgedOnlyAfterTheServerConfirmedIt() {
        val manager = container.googlePlayBillingManager
        val spy = installPlayClientSpy(manager)
        // The server learns this token for premium_monthly before the purchase is delivered to the
        // manager.
        TestEnv.server.registerPlayPurchase("token-registered", "premium_monthly", 30)

        val completed = deliverPurchase(manager, "token-registered")
        // Completed carries the plan name the server confirmed, which is premium rather than the
        // Play product id.
        assertEquals(BillingPurchaseEvent.Completed("premium"), completed)
        // There was exactly one acknowledgement, and at that moment the server already reported
        // premium for the account. So the server confirmed the purchase before Play was told.
        assertEquals(listOf("token-registered" to "premium"), spy.acknowledged)
    }

    @Test
    fun purchaseTheServerRejectsIsNeverAcknowledged() {
        val manager = container.googlePlayBillingManager
        val spy = installPlayClientSpy(manager)

        // The server was never told about this token, so its check fails and the manager emits
        // Failed.
        val failed = deliverPurchase(manager, "token-unknown")
        assertTrue(failed.toString(), failed is BillingPurchaseEvent.Failed)
        // No acknowledgement reached Play for the rejected token.
        assertTrue(spy.acknowledged.isEmpty())
    }

    /** Hands the manager a purchased item as Play's purchase listener would, and returns the event it emits. */
    private fun deliverPurchase(manager: GooglePlayBillingManager, token: String): BillingPurchaseEvent = runBlocking {
        // UNDISPATCHED starts collecting at once, up to the suspension in first(), so the
        // collector is already waiting when onPurchasesUpdated emits. The collector resumes on IO
        // because the runBlocking thread is busy with the polling loop below.
        val event = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { manager.purchaseEvents.first() }
        // The purchase is built from the billing library's JSON form with an empty signature. Its
        // product id matches the one registered on the server, purchaseState 0 is read by the
        // library as purchased, and acknowledged is false, so the manager has work to do.
        val purchase = Purchase(
            """{"orderId":"GPA.0000-0000","packageName":"${application.packageName}","productId":"premium_monthly",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""",
            "",
        )
        // Calls the manager's purchase listener directly with response code OK, in place of a real
        // billing flow.
        manager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase),
        )
        // Polls for up to 10 seconds, idling the main looper each round so work the manager posts
        // to the main thread can run. await then returns the collected event.
        val deadline = System.currentTimeMillis() + 10_000
        while (!event.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        event.await()
    }

    /**
     * Puts a recorder in front of the manager's real Play client. It counts connection attempts,
     * and at each acknowledgement it notes the plan the server reports for the account then.
     */
    private fun installPlayClientSpy(manager: GooglePlayBillingManager): PlayClientSpy {
        // The field name has to match the manager's private property. Setting it makes every later
        // billing call from the manager go through the spy.
        val field = GooglePlayBillingManager::class.java.getDeclaredField("billingClient")
        field.isAccessible = true
        // Each acknowledgement triggers a blocking request for the account's subscription plan
        // through meApi.
        val spy = PlayClientSpy(field.get(manager) as BillingClient) {
            runBlocking { container.meApi.getSubscription().plan_type }
        }
        field.set(manager, spy)
        return spy
    }

    /**
     * Subclasses BillingClient and forwards its members to the real client. The manager therefore
     * behaves as before, except that acknowledgements and connection starts are also recorded.
     */
    private class PlayClientSpy(
        private val real: BillingClient,
        private val serverPlan: () -> String?,
    ) : BillingClient() {
        /**
         * A copy-on-write list, because acknowledgements may be recorded off the test thread. Each
         * entry pairs a purchase token with the plan the server reported at that moment.
         */
        val acknowledged = CopyOnWriteArrayList<Pair<String, String?>>()
        /**
         * Atomic, because startConnection can run on another thread while the test thread reads
         * the count.
         */
        val connectionAttempts = AtomicInteger()

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // The plan is read before forwarding, so it reflects the server state at the moment
            // the manager chose to acknowledge.
            acknowledged += params.purchaseToken to serverPlan()
            real.acknowledgePurchase(params, listener)
        }

        override fun getConnectionState() = real.connectionState
        override fun isFeatureSupported(feature: String) = real.isFeatureSupported(feature)
        override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams) = real.launchBillingFlow(activity, params)
        override fun showAlternativeBillingOnlyInformationDialog(activity: android.app.Activity, listener: AlternativeBillingOnlyInformationDialogListener) =
            real.showAlternativeBillingOnlyInformationDialog(activity, listener)
        override fun showExternalOfferInformationDialog(activity: android.app.Activity, listener: ExternalOfferInformationDialogListener) =
            real.showExternalOfferInformationDialog(activity, listener)
        override fun showInAppMessages(activity: android.app.Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
            real.showInAppMessages(activity, params, listener)
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = real.consumeAsync(params, listener)
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
            real.createAlternativeBillingOnlyReportingDetailsAsync(listener)
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
            real.createExternalOfferReportingDetailsAsync(listener)
        override fun endConnection() = real.endConnection()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
            real.getBillingConfigAsync(params, listener)
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
            real.isAlternativeBillingOnlyAvailableAsync(listener)
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = real.isExternalOfferAvailableAsync(listener)
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            real.queryProductDetailsAsync(params, listener)
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = real.queryPurchasesAsync(params, listener)
        override fun startConnection(listener: BillingClientStateListener) {
            connectionAttempts.incrementAndGet()
            real.startConnection(listener)
        }
        override fun isReady() = real.isReady
    }
}
