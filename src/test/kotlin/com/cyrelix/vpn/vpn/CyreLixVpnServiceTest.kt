/*
 * Runs the VPN service with the app's real container, the executables in stubs/native and the
 * local API server. Each test drives the connection manager or the connect use case.
 * deliverStartedService then hands the queued intent to the service, as the system would, and
 * awaitConnectionState waits on the main looper for the outcome. One ServiceController is reused
 * for later intents, so each start command reaches the same service instance. tearDown destroys
 * the service and stops sing-box, so no tunnel outlives a test.
 */
package com.cyrelix.vpn.vpn

import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.application.usecase.ConnectionResult
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.infrastructure.singbox.SingBoxStatus
import com.cyrelix.vpn.testing.TestEnv
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class CyreLixVpnServiceTest {
    private val application: CyreLixApplication = ApplicationProvider.getApplicationContext()
    private val container get() = application.container
    /**
     * Unique per test, because the server keeps its accounts across tests.
     */
    private val email = "vpn-${System.nanoTime()}@example.com"
    private var service: ServiceController<CyreLixVpnService>? = null

    @Before
    fun setUp() {
        // Must come before the container is used: it sets the base URL, the reported ABI and the
        // directory holding the executables.
        useNativeStandIns(application)
        // The user has given the VPN consent (VpnService.prepare answers null).
        ShadowVpnService.setPrepareResult(null)
        runBlocking { TestEnv.signIn(container, email) }
    }

    @After
    fun tearDown() {
        service?.destroy()
        container.singBoxManager.stop()
    }

    /** Hands the intent the connection manager started to the service, as the system would. */
    private fun deliverStartedService(): String {
        // nextStartedService takes the oldest queued intent off the queue; an empty queue fails
        // the assert below.
        val intent = shadowOf(application).nextStartedService
        assertNotNull("the connection manager started no service", intent)
        // The first delivery builds and creates the service; later deliveries pass the new intent
        // to the same controller.
        val controller = service?.withIntent(intent)
            ?: Robolectric.buildService(CyreLixVpnService::class.java, intent).create().also { service = it }
        controller.startCommand(0, 1)
        // The action is returned so each test can check which command went out.
        return intent.action!!
    }

    @Test
    fun connectsWithTheStandInsAndDisconnectsBackToIdle() {
        TestEnv.server.grantSubscription(email, 30)
        val server = runBlocking { container.vpnServerRepository.getAllServers() }.first { it.isAvailable }

        // Success here means only that the connect was requested; the tunnel comes up once the
        // intent is delivered below.
        val result = runBlocking { container.connectToServerUseCase.execute(server.id, ConnectionMode.Vpn) }
        assertTrue("$result", result is ConnectionResult.Success)
        assertEquals("com.cyrelix.vpn.CONNECT", deliverStartedService())

        // Accepting Failed as well ends the wait early on failure instead of running out the
        // 30-second timeout.
        val connected = application.awaitConnectionState { it is VpnConnectionState.Connected || it is VpnConnectionState.Failed }
        assertTrue("$connected", connected is VpnConnectionState.Connected)
        assertEquals(server.name, (connected as VpnConnectionState.Connected).serverName)
        assertEquals(ConnectionMode.Vpn, connected.mode)
        assertEquals(SingBoxStatus.Running, container.singBoxManager.status.value)
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        // "android.text" is the notification's text extra, which shows the connected server's
        // name.
        assertEquals("Connected to ${server.name}", notification.extras.getCharSequence("android.text").toString())

        runBlocking { container.vpnConnectionManager.disconnect() }
        assertEquals("com.cyrelix.vpn.DISCONNECT", deliverStartedService())
        assertEquals(VpnConnectionState.Idle, application.awaitConnectionState { it == VpnConnectionState.Idle })
        assertEquals(SingBoxStatus.Idle, container.singBoxManager.status.value)
        // After a disconnect, the service stops itself.
        assertTrue(shadowOf(service!!.get()).isStoppedBySelf)
    }

    @Test
    fun aSecondConnectWhileTheFirstStartsEndsConnectedToTheSecondServer() {
        TestEnv.server.grantSubscription(email, 30)
        // The destructuring needs at least two available servers; with fewer, it throws.
        val (first, second) = runBlocking { container.vpnServerRepository.getAllServers() }.filter { it.isAvailable }
        val credentials = ConnectionCredentials(Date(), null, null, null)
        runBlocking { container.vpnConnectionManager.connect(first, credentials, ConnectionMode.Vpn) }
        deliverStartedService()
        // The first server's tunnel is starting (sing-box is in its start-up wait).
        application.awaitConnectionState { container.singBoxManager.status.value == SingBoxStatus.Starting }

        runBlocking { container.vpnConnectionManager.connect(second, credentials, ConnectionMode.Vpn) }
        deliverStartedService()
        val connected = application.awaitConnectionState {
            (it is VpnConnectionState.Connected && it.serverName == second.name) || it is VpnConnectionState.Failed
        }
        assertTrue("$connected", connected is VpnConnectionState.Connected)
        // The first attempt has ended by now and left the second one's tunnel running.
        application.awaitConnectionState(timeoutMillis = 2_000) { false }
        assertEquals(connected, container.vpnConnectionManager.connectionState.value)
        assertEquals(SingBoxStatus.Running, container.singBoxManager.status.value)
    }

    @Test
    fun proxyModeIsHandedToTheProxyService() {
        val server = runBlocking { container.vpnServerRepository.getAllServers() }.first { it.isAvailable }
        val credentials = ConnectionCredentials(Date(), null, null, null)

        runBlocking { container.vpnConnectionManager.connect(server, credentials, ConnectionMode.Proxy) }
        deliverStartedService()
        // In proxy mode, the VPN service passes the work to the proxy service, whose intent is the
        // next one queued.
        val handedOver = shadowOf(application).nextStartedService
        assertEquals("com.cyrelix.vpn.PROXY_CONNECT", handedOver.action)
        assertEquals("com.cyrelix.vpn.vpn.CyreLixProxyService", handedOver.component?.className)
        assertEquals(server.id, handedOver.getStringExtra("server_id"))

        runBlocking { container.vpnConnectionManager.disconnect() }
        assertEquals("com.cyrelix.vpn.DISCONNECT", deliverStartedService())
        // A disconnect is forwarded the same way, as PROXY_DISCONNECT.
        assertEquals("com.cyrelix.vpn.PROXY_DISCONNECT", shadowOf(application).nextStartedService.action)
    }

    @Test
    fun refusedCredentialsEndFailedAndAreReported() {
        // No subscription: /api/connect answers 402, which the service does not retry.
        val server = runBlocking { container.vpnServerRepository.getAllServers() }.first { it.isAvailable }
        // Counting first means reports from earlier tests on the shared server are skipped below.
        val reportsBefore = TestEnv.server.receivedReports().size

        runBlocking {
            container.vpnConnectionManager.connect(server, ConnectionCredentials(Date(), null, null, null), ConnectionMode.Vpn)
        }
        deliverStartedService()

        val failed = application.awaitConnectionState { it is VpnConnectionState.Failed || it is VpnConnectionState.Connected }
        assertTrue("$failed", failed is VpnConnectionState.Failed)
        // Polls for up to 15 seconds without idling the looper, as the report is expected to reach
        // the server from another thread.
        val deadline = System.currentTimeMillis() + 15_000
        fun report() = TestEnv.server.receivedReports().drop(reportsBefore)
            .firstOrNull { it.contains("ClientHttpError") && it.contains("402") }
        while (report() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertNotNull("no error report arrived", report())
    }
}
