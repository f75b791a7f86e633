/*
 * Feeds JSON through a fake MeApi, parsed with Gson the way the Retrofit converter would parse it,
 * into a real ConnectRepository, then VpnServerRepositoryAdapter and GetServersUseCase, and checks
 * the mapped servers and the adapter's cache. The repository gets a TokenStore on the test
 * context, a lambda returning "device" and a server clock at zero. Cache age follows Robolectric's
 * clock, which ShadowSystemClock.advanceBy moves forward.
 */
package com.cyrelix.vpn.core

import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.application.usecase.GetServersUseCase
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.data.api.MeApi
import com.cyrelix.vpn.data.api.ServersResponse
import com.cyrelix.vpn.data.auth.TokenStore
import com.cyrelix.vpn.domain.model.VpnServerStatus
import com.cyrelix.vpn.infrastructure.repository.VpnServerRepositoryAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Servers job: GET me/servers through ConnectRepository, VpnServerRepositoryAdapter (mapping, 5-minute cache) and GetServersUseCase. */
class ServersTest : CoreRobolectricTest() {
    /**
     * json is mutable so a test can change the reply after the cache is filled; requests counts
     * only replies that parsed.
     */
    private class ServersApi(var json: String) : MeApi by unimplemented() {
        var requests = 0
        override suspend fun getServers(): ServersResponse = fromJson<ServersResponse>(json).also { requests++ }
    }

    private fun useCase(api: ServersApi): Pair<GetServersUseCase, VpnServerRepositoryAdapter> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val adapter = VpnServerRepositoryAdapter(ConnectRepository(api, TokenStore(context), { "device" }, FixedServerTime(0)))
        // The adapter is returned too, so tests can look servers up by id in its cache.
        return GetServersUseCase(adapter) to adapter
    }

    @Test
    fun serversKeepApiOrderAndMapStatusLoadAndRelay() = runBlocking {
        // Status text is matched without regard to case, "rebooting" is unknown, and location
        // falls back to name when absent.
        val api = ServersApi(
            """{"servers":[
              {"id":"2","name":"Berlin","country_code":"DE","host":"b.example","status":"ONLINE","ping_ms":40,"load_percent":89,"egress_country_code":"NL"},
              {"id":"1","name":"Paris","location":"France","status":"maintenance","via_country_code":"FRA"},
              {"id":"3","name":"Oslo","status":"online","load_percent":90},
              {"id":"4","name":"Rome","status":"rebooting"},
              {"id":"5","name":"Lima","status":"online"}]}""",
        )
        val servers = useCase(api).first.execute()

        assertEquals(listOf("2", "1", "3", "4", "5"), servers.map { it.id })
        assertEquals(
            listOf(VpnServerStatus.Online, VpnServerStatus.Maintenance, VpnServerStatus.Online, VpnServerStatus.Unknown, VpnServerStatus.Online),
            servers.map { it.status },
        )
        // Online and under 90 % load (an unknown load counts as 0) is the only way to be available.
        assertEquals(listOf(true, false, false, false, true), servers.map { it.isAvailable })
        val berlin = servers[0]
        assertEquals(listOf("Berlin", "b.example", 40, "NL"), listOf(berlin.location, berlin.endpoint, berlin.pingMilliseconds, berlin.relayViaCountryCode))
        // An explicit location field wins over the name.
        assertEquals("France", servers[1].location)
        assertNull(servers[1].relayViaCountryCode) // not a two-letter code
    }

    @Test
    fun listIsCachedForFiveMinutesButAnEmptyListIsNot() = runBlocking {
        val api = ServersApi("""{"servers":[{"id":"7","name":"Tokyo","status":"online"}]}""")
        val (servers, adapter) = useCase(api)
        servers.execute()
        assertEquals("Tokyo", adapter.getServerById("7")?.name)
        // Served from the cache: the request count stays at one.
        servers.execute()
        assertEquals(1, api.requests)

        // Just past five minutes, so the next execute fetches again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5).plusMillis(1))
        api.json = """{"servers":[]}"""
        assertEquals(emptyList<Any>(), servers.execute())
        // The empty result was not cached, so this call fetches a third time.
        servers.execute()
        assertEquals(3, api.requests)
        // The empty fetch replaced the old list, so "7" is no longer found.
        assertNull(adapter.getServerById("7"))
    }
}
