/*
 * Tests the quick-settings tile against the app's real container. The tile mirrors the connection
 * manager's state. A click disconnects, starts the connect service for the stored server and mode,
 * or opens the app. Started services are only read back from Robolectric's queue, never run, and
 * ShadowTileServiceHost keeps the activity a tile opens. Work resumes on the main looper, so each
 * step idles it or polls with await.
 */
package com.cyrelix.vpn.vpn

import android.os.Looper
import android.service.quicksettings.Tile
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import com.cyrelix.vpn.testing.TestEnv
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTileServiceHost::class])
class CyreLixTileServiceTest {
    private val application: CyreLixApplication = ApplicationProvider.getApplicationContext()
    private val container get() = application.container
    /**
     * Built and created in a field initializer, so a new tile service exists for each test
     * instance.
     */
    private val tile = Robolectric.buildService(CyreLixTileService::class.java).create().get()

    @Before
    fun setUp() {
        // Started before the app's container first reads ApiModule.baseUrl.
        TestEnv.server
        // The user has given the VPN consent (VpnService.prepare answers null).
        ShadowVpnService.setPrepareResult(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [read] gives a value or the time is up. */
    private fun <T> await(timeoutMillis: Long, read: () -> T?): T? {
        val deadline = System.currentTimeMillis() + timeoutMillis
        var value = read()
        // Idles the looper and sleeps 20 ms between reads, so network threads can progress;
        // returns null when the deadline passes, which the callers turn into a failure.
        while (value == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    @Test
    fun showsTheConnectionAndClickDisconnects() {
        // The cast lets the test set a state directly without starting a real connection.
        val manager = container.vpnConnectionManager as AndroidVpnConnectionManager
        tile.onStartListening()
        idle()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        // Setting Connected must turn the tile active and show the server name as its subtitle.
        manager.setState(VpnConnectionState.Connected(serverName = "Frankfurt #1", mode = ConnectionMode.Vpn))
        idle()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        assertEquals("Frankfurt #1", tile.qsTile.subtitle)

        tile.onClick()
        idle()
        // Clicking while connected moves the state to Disconnecting and queues a DISCONNECT intent
        // for the service.
        assertEquals(VpnConnectionState.Disconnecting, manager.connectionState.value)
        assertEquals("com.cyrelix.vpn.DISCONNECT", shadowOf(application).nextStartedService.action)
    }

    @Test
    fun clickConnectsTheSelectedServerInTheStoredMode() {
        // A unique e-mail, because the server and its accounts last for the whole JVM.
        val email = "tile-${System.nanoTime()}@example.com"
        runBlocking {
            TestEnv.signIn(container, email)
            container.selectedServerStore.setSelected("2", "Amsterdam #1")
            // Proxy mode connects without the VPN disclosure, as the main screen does.
            container.vpnConsentStore.setAccepted(false)
            container.connectionModeStore.setConnectionMode(ConnectionMode.Proxy)
        }
        // Gives the account an active subscription for 30 days before the click tries to connect.
        TestEnv.server.grantSubscription(email, 30)

        tile.onClick()
        // Up to 15 seconds, because the click's connect path runs asynchronously before the
        // CONNECT intent appears.
        val started = await(15_000) { shadowOf(application).nextStartedService }
        assertEquals("com.cyrelix.vpn.CONNECT", started?.action)
        // The extras carry the id set with setSelected ("2") and the stored mode in lower case
        // ("proxy").
        assertEquals("2", started!!.getStringExtra("server_id"))
        assertEquals("proxy", started.getStringExtra("connection_mode"))
    }

    @Test
    fun vpnModeClickWithoutTheDisclosureOpensTheApp() {
        runBlocking {
            container.selectedServerStore.setSelected("2", "Amsterdam #1")
            container.vpnConsentStore.setAccepted(false)
            container.connectionModeStore.setConnectionMode(ConnectionMode.Vpn)
        }

        tile.onClick()
        val host = Shadow.extract<ShadowTileServiceHost>(tile)
        // The app must be opened through startActivityAndCollapse, which the shadow host records;
        // if nothing was recorded in 5 seconds, shadowOf(null) fails the test.
        val launch = shadowOf(await(5_000) { host.opened }).savedIntent
        assertEquals(application.packageName, launch.component?.packageName)
        assertEquals(null, shadowOf(application).nextStartedService)
        // No service is started, and the state stays Idle.
        assertEquals(VpnConnectionState.Idle, container.vpnConnectionManager.connectionState.value)
    }
}
