/*
 * Drives ConnectToServerUseCase.execute for server "1" in proxy mode through fake ports: a
 * scripted credentials repository, a manager that records modes, a one-server repository, a
 * subscription gate set by each test and a reporter that drops every report. Each call to connect
 * builds a fresh use case, so the only state a test shares across steps is what it passes in, such
 * as a Credentials script whose request count it reads or a Manager whose connected list it
 * inspects. Credential expiry is judged against the fixed server time now. The last test checks
 * ConnectionErrorMessages on its own, against the app's string resources.
 */
package com.cyrelix.vpn.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.IConnectionRepository
import com.cyrelix.vpn.application.port.ISubscriptionGate
import com.cyrelix.vpn.application.port.IVpnConnectionManager
import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.application.usecase.ConnectToServerUseCase
import com.cyrelix.vpn.application.usecase.ConnectionResult
import com.cyrelix.vpn.data.api.SamePlatformConflictDeviceDto
import com.cyrelix.vpn.data.api.SamePlatformConflictDto
import com.cyrelix.vpn.data.api.SamePlatformConflictException
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.SrspCreds
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.domain.model.VpnServerStatus
import com.cyrelix.vpn.infrastructure.error.ConnectionErrorMessages
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.Date

/** Connect job: ConnectToServerUseCase's gates and error mapping with fake ports, and the message the user then sees. */
class ConnectToServerTest : CoreRobolectricTest() {
    /**
     * Fixed server clock for every use case built here; srspOnly expires 60 000 ms after it, and
     * the stale case sets its expiry exactly to it.
     */
    private val now = 1_800_000_000_000L
    /**
     * Credentials whose only protocol block is srsp; copying with srsp = null leaves the use case
     * no protocol to connect with.
     */
    private val srspOnly = ConnectionCredentials(Date(now + 60_000), null, null, null, srsp = SrspCreds("h", 443, "u", "standard"))

    /** Each credentials request takes the next answer: credentials, or an exception to throw. */
    private class Credentials(vararg answers: Any) : IConnectionRepository by unimplemented() {
        // Answers are taken from the front, one per call, and requestCredentials and
        // refreshCredentials share the queue; a script shorter than the number of calls makes
        // removeAt throw IndexOutOfBoundsException.
        val answers = answers.toMutableList()
        // Incremented before the answer is taken, so calls that end by throwing count too, which
        // lets a test tell a retry from a single attempt.
        var requests = 0
        override suspend fun requestCredentials(serverId: String) = take()
        override suspend fun refreshCredentials(serverId: String) = take()
        // Answered without touching the queue, so a warm-up never consumes a scripted answer.
        override suspend fun warmUp() = Unit
        private fun take(): ConnectionCredentials {
            requests++
            val answer = answers.removeAt(0)
            // Exceptions are thrown rather than returned, so one script can mix HTTP errors, IO
            // errors and conflict exceptions with good credentials in call order.
            if (answer is Exception) throw answer
            return answer as ConnectionCredentials
        }
    }

    /**
     * Records the mode of each connect call and opens nothing; an empty list means the use case
     * stopped before the tunnel.
     */
    private class Manager : IVpnConnectionManager by unimplemented() {
        val connected = mutableListOf<ConnectionMode>()
        override suspend fun connect(server: VpnServer, credentials: ConnectionCredentials, mode: ConnectionMode) {
            connected += mode
        }
    }

    private fun connect(
        credentials: Credentials,
        subscribed: () -> Boolean = { true },
        server: VpnServer = VpnServer("1", "Oslo", "Norway", "NO", "o.example", status = VpnServerStatus.Online),
        manager: Manager = Manager(),
    ): ConnectionResult = runBlocking {
        val servers = object : IVpnServerRepository by unimplemented() {
            // Returns the server only when its id matches, and execute always asks for "1", so
            // changing the default server's id would make every case see a missing server.
            override suspend fun getServerById(serverId: String) = server.takeIf { it.id == serverId }
        }
        val gate = object : ISubscriptionGate by unimplemented() {
            // Calls the lambda on every check, so a test can make the gate throw instead of
            // answering.
            override suspend fun hasActiveSubscription() = subscribed()
        }
        val reporter = object : IClientErrorReporter {
            override suspend fun reportConnectionError(serverId: String, message: String, throwable: Throwable?) = Unit
        }
        // FixedServerTime(now) makes every expiry comparison use now, whatever the device clock
        // says.
        ConnectToServerUseCase(servers, credentials, manager, gate, reporter, FixedServerTime(now)).execute("1", ConnectionMode.Proxy)
    }

    /**
     * Expected result when the gate answers no or the connect call returns 402.
     */
    private val noPlan = ConnectionResult.Failure("Active subscription required. Please purchase a plan to use CyreLix.")
    /**
     * Expected result for 401 after its retry and for 403.
     */
    private val expired = ConnectionResult.Failure("Session expired. Please sign in again.")

    @Test
    fun subscriptionPreCheckBlocksOnlyWhenItAnswersNo() {
        val manager = Manager()
        // The gate throws IOException, yet the result is Success and the manager saw one Proxy
        // connect.
        val result = connect(Credentials(srspOnly), subscribed = { throw IOException("down") }, manager = manager)
        assertEquals(ConnectionResult.Success::class, result::class) // fail-open: /connect decides
        assertEquals(listOf(ConnectionMode.Proxy), manager.connected)

        val refused = Credentials(srspOnly)
        assertEquals(noPlan, connect(refused, subscribed = { false }))
        // A gate that answers false ends the attempt before any credentials request.
        assertEquals(0, refused.requests)
    }

    @Test
    fun connectHttpErrorsMapToUserMessagesAfterAtMostOneRetry() {
        assertEquals(noPlan, connect(Credentials(httpError(402))))
        val unauthorized = Credentials(httpError(401), httpError(401))
        assertEquals(expired, connect(unauthorized))
        assertEquals(2, unauthorized.requests) // 401 is retried once with fresh credentials
        // 403 is not retried: only one request is made though valid credentials wait in the queue.
        val forbidden = Credentials(httpError(403), srspOnly)
        assertEquals(expired, connect(forbidden))
        assertEquals(1, forbidden.requests)
        // An IOException on the first request does not end the attempt; the queued credentials
        // then lead to Success.
        val flaky = Credentials(IOException("reset"), srspOnly)
        assertEquals(ConnectionResult.Success::class, connect(flaky)::class)
    }

    @Test
    fun samePlatformConflictCarriesTheActiveDevice() {
        // PlatformConflict takes its message from the exception, then current_device_id,
        // platform_bucket, current_device_class and the active device's last_seen_at, in that
        // order.
        val payload = SamePlatformConflictDto(
            platform_bucket = "mobile", current_device_id = "d-1", current_device_class = "tablet",
            active_device = SamePlatformConflictDeviceDto(last_seen_at = "2026-01-01T00:00:00Z"),
        )
        assertEquals(
            ConnectionResult.PlatformConflict("Limit reached", "d-1", "mobile", "tablet", "2026-01-01T00:00:00Z"),
            connect(Credentials(SamePlatformConflictException(payload, "Limit reached"))),
        )
    }

    @Test
    fun unusableServerOrCredentialsNeverReachTheTunnel() {
        val manager = Manager()
        val offline = VpnServer("1", "Oslo", "Norway", "NO", null, status = VpnServerStatus.Maintenance)
        // Maintenance status is refused before any connect, even though valid credentials are
        // queued.
        assertEquals(ConnectionResult.Failure("Server is not available"), connect(Credentials(srspOnly), server = offline, manager = manager))
        // An expiry equal to server time already counts as invalid, so expiry must be strictly
        // later than now.
        val stale = srspOnly.copy(expiresAt = Date(now)) // judged by server time, not the device clock
        assertEquals(ConnectionResult.Failure("Invalid credentials received"), connect(Credentials(stale), manager = manager))
        assertEquals(ConnectionResult.Failure("No valid protocol available"), connect(Credentials(srspOnly.copy(srsp = null)), manager = manager))
        // All three cases shared one manager, so the empty list shows none of them reached
        // connect.
        assertEquals(emptyList<ConnectionMode>(), manager.connected)
    }

    @Test
    fun technicalFailuresAreShownAsAGenericRetryMessage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val generic = context.getString(R.string.connection_failed_try_again)
        // A readable message comes back with its surrounding spaces trimmed.
        assertEquals("Your plan has ended", ConnectionErrorMessages.userFacing(context, "  Your plan has ended "))
        // Engine text like this and blank input both become the generic retry string resource.
        assertEquals(generic, ConnectionErrorMessages.userFacing(context, "SING-BOX: outbound/vless failed"))
        assertEquals(generic, ConnectionErrorMessages.userFacing(context, " "))
    }
}
