/*
 * A fake MeApi records every hmacIssue and connect call and answers from mutable fields, so each
 * test steers the repository by changing those fields before calling it. The repository sits on a
 * real TokenStore, a device id that is always dev-1 and FixedServerTime, which makes timestamps
 * and signatures reproducible. The adapter test wraps the same repository, so it also sees
 * whatever JSON the fake returns.
 */
package com.cyrelix.vpn.core

import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.data.api.ConnectRequest
import com.cyrelix.vpn.data.api.ConnectResponse
import com.cyrelix.vpn.data.api.HmacIssueRequest
import com.cyrelix.vpn.data.api.HmacIssueResponse
import com.cyrelix.vpn.data.api.HmacSigner
import com.cyrelix.vpn.data.api.MeApi
import com.cyrelix.vpn.data.api.SamePlatformConflictException
import com.cyrelix.vpn.data.auth.TokenStore
import com.cyrelix.vpn.domain.model.SrspEndpoint
import com.cyrelix.vpn.infrastructure.repository.ConnectionRepositoryAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import retrofit2.HttpException
import java.time.Duration
import java.util.Date

/**
 * Credentials job: ConnectRepository (HMAC key, signed /api/connect, 25 s hand-off cache, 409 conflict) and
 * ConnectionRepositoryAdapter's mapping to domain credentials.
 */
class ConnectCredentialsTest : CoreRobolectricTest() {
    /**
     * Server time is frozen at 1,800,000,000,000 ms, so the signed timestamp in seconds is
     * 1800000000.
     */
    private val serverTime = FixedServerTime(1_800_000_000_000L)

    /**
     * Only hmacIssue and connect are answered by this fake; every other member of MeApi is
     * delegated to unimplemented().
     */
    private class CredentialsApi : MeApi by unimplemented() {
        var hmacError: HttpException? = null
        var hmacIssued = 0
        val connectCalls = mutableListOf<ConnectCall>()
        // A minimal srsp block that the tests replace whenever they probe the adapter's mapping.
        var responseJson = """{"srsp":{"host":"h.example","port":443,"uuid":"u-1"}}"""

        override suspend fun hmacIssue(body: HmacIssueRequest): HmacIssueResponse {
            // A preset error is thrown before counting, so a failed issue never raises hmacIssued.
            hmacError?.let { throw it }
            hmacIssued++
            return HmacIssueResponse("key-1", "secret-${body.device_id}")
        }

        override suspend fun connect(
            body: ConnectRequest, deviceId: String, srsClient: String, srsTimestamp: String,
            srsSignature: String, nonce: String, keyId: String?,
        ): ConnectResponse {
            connectCalls += ConnectCall(body, deviceId, srsClient, srsTimestamp, srsSignature, nonce, keyId)
            return fromJson(responseJson)
        }
    }

    private data class ConnectCall(
        val body: ConnectRequest, val deviceId: String, val client: String, val timestamp: String,
        val signature: String, val nonce: String, val keyId: String?,
    )

    private val api = CredentialsApi()
    /**
     * The device id provider returns dev-1. It is sent as the device header and folded by the fake
     * into the secret it issues, secret-dev-1.
     */
    private val repository = ConnectRepository(
        api, TokenStore(ApplicationProvider.getApplicationContext()), { "dev-1" }, serverTime,
    )

    @Test
    fun connectIsSignedWithTheIssuedKeyAndServerTime() = runBlocking {
        // warmUp followed by requestCredentials still leads to one key issue, so the key from
        // warmUp is kept and reused for the connect call.
        repository.warmUp()
        repository.requestCredentials("7")
        assertEquals(1, api.hmacIssued)
        val call = api.connectCalls.single()
        // Signature and nonce are copied from the recorded call. This comparison therefore covers
        // the rest: body with a numeric id, device id, client name, the timestamp in seconds and
        // the issued key id.
        assertEquals(ConnectCall(ConnectRequest(7), "dev-1", "android", "1800000000", call.signature, call.nonce, "key-1"), call)
        // The signature covers the SHA-256 hex of the exact body JSON. Recomputing it with the
        // issued secret must reproduce what was sent.
        val bodyHash = HmacSigner.sha256Hex("""{"server_id":7}""")
        assertEquals(HmacSigner.sign("POST", "/connect", bodyHash, call.timestamp, call.nonce, "dev-1", "secret-dev-1"), call.signature)

        repository.refreshCredentials("7") // drops the key: a new one is issued
        assertEquals(2, api.hmacIssued)
        try {
            // A server id that is not a number is refused with IllegalArgumentException.
            repository.requestCredentials("abc"); fail()
        } catch (_: IllegalArgumentException) {
        }
    }

    @Test
    fun lastCredentialsAreHandedOffOnceWithin25Seconds() = runBlocking {
        val response = repository.requestCredentials("7")
        // The cache is keyed by server id. Asking for a different id returns null and leaves the
        // entry in place, and the matching id then gets the identical response object exactly
        // once.
        assertNull(repository.consumeCachedCredentials("8"))
        assertSame(response, repository.consumeCachedCredentials("7"))
        assertNull(repository.consumeCachedCredentials("7"))

        repository.requestCredentials("7")
        // Advancing the shadow clock to just past 25,000 ms expires an entry that was never
        // consumed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(25_001))
        assertNull(repository.consumeCachedCredentials("7"))
    }

    @Test
    fun samePlatform409BecomesAConflictOtherErrorsPassThrough() = runBlocking {
        // The conflict comes from the key issue call, so it surfaces before /connect is reached.
        api.hmacError = httpError(409, """{"conflict":{"platform_bucket":"mobile","active_device":{"device_id":"d-9","device_class":"phone"}}}""")
        val conflict = try {
            repository.requestCredentials("7"); null
        } catch (e: SamePlatformConflictException) {
            e
        }!!
        assertEquals("Another device on this platform is already active.", conflict.message)
        assertEquals(listOf("mobile", "d-9", "phone"), conflict.payload.run { listOf(platform_bucket, active_device?.device_id, active_device?.device_class) })

        // Three cases are each rethrown as the very same HttpException instance: a 409 without a
        // conflict object, a 409 with a body that is not JSON, and a 500 even though it carries a
        // conflict object.
        for (error in listOf(httpError(409, """{"message":"busy"}"""), httpError(409, "not json"), httpError(500, """{"conflict":{"current_device_id":"d-1"}}"""))) {
            api.hmacError = error
            try {
                repository.requestCredentials("7"); fail()
            } catch (e: HttpException) {
                assertSame(error, e)
            }
        }
        api.hmacError = null // the key was never stored, so the next call issues one
        repository.requestCredentials("7")
        assertEquals(1, api.hmacIssued)
    }

    @Test
    fun responseMapsToCredentialsOnlyWithAUsableSrspBlock() = runBlocking {
        // The adapter shares this repository and the fixed server time.
        val adapter = ConnectionRepositoryAdapter(repository, serverTime)
        api.responseJson = """{"expires_at":"2030-01-02T03:04:05","srsp":{"host":"h.example","port":443,"uuid":"u-1",
            "public_key":"old","reality_public_key":" pk ","server_name":"sni.example","chain_egress":"[2001:db8::1]:8443"},
            "vless":{"host":"v.example","uuid":" "}}"""
        val full = adapter.requestCredentials("7")
        assertEquals(Date(1_893_553_445_000L), full.expiresAt) // read as UTC
        val srsp = full.srsp!!
        // reality_public_key is trimmed and used instead of public_key. With no masquerade field
        // in the JSON, the server name doubles as the masquerade domain.
        assertEquals(listOf("reality", "pk", "sni.example", "sni.example"), listOf(srsp.transportMode, srsp.realityPublicKey, srsp.serverName, srsp.masqueradeDomain))
        // A bracketed IPv6 egress splits into the bare address and the port after the closing
        // bracket.
        assertEquals(SrspEndpoint("2001:db8::1", 8443), srsp.chainEgress?.endpoint)
        assertNull(full.vless) // blank uuid drops the block

        api.responseJson = """{"srsp":{"host":" ","port":443,"uuid":"u-1"}}"""
        val noSrsp = adapter.requestCredentials("7")
        // A blank host voids the srsp block. With no other block present, the credentials carry no
        // protocol at all.
        assertFalse(noSrsp.hasAnyProtocol())
        assertEquals(Date(serverTime.nowMillis + 3_600_000), noSrsp.expiresAt) // no expiry: one hour of server time

        // Each of these egress strings is rejected while the srsp block itself survives: IPv6
        // without brackets, a missing port, no colon after the bracket, and a port above 65535.
        for (egress in listOf("::1:443", "host:", "[::1]443", "host:70000")) {
            api.responseJson = """{"srsp":{"host":"h","port":1,"uuid":"u","chain_egress":"$egress","chain_egress_public_key":"k"}}"""
            // The egress string is the assertion message, so a failure names the case that broke.
            assertNull(egress, adapter.requestCredentials("7").srsp!!.chainEgress)
        }
    }
}
