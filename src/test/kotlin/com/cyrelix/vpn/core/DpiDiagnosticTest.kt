package com.cyrelix.vpn.core

import com.cyrelix.vpn.infrastructure.network.DpiDiagnosticService
import com.cyrelix.vpn.infrastructure.network.DpiDiagnosticVerdict
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.SocketTimeoutException

/**
 * DPI diagnostic job: DpiDiagnosticService.run with a client whose transport answers per host
 * (an HTTP status, or null for a connection that times out, as a filtered host does).
 */
class DpiDiagnosticTest {
    private val controls = listOf("www.google.com", "cp.cloudflare.com")

    private fun run(answers: Map<String, Int?>, default: Int? = 204) = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val code = if (request.url.host in answers) answers[request.url.host] else default
            code ?: throw SocketTimeoutException("timeout")
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("".toResponseBody()).build()
        }.build()
        DpiDiagnosticService(client).run()
    }

    @Test
    fun verdictFollowsControlsFirstThenTargets() {
        assertEquals(DpiDiagnosticVerdict.NoFilteringDetected, run(emptyMap()).verdict)
        // One control is enough to show the network works; a 4xx still means the host was reached.
        val filtered = run(mapOf("www.google.com" to null, "telegram.org" to null, "discord.com" to 503, "github.com" to 403))
        assertEquals(DpiDiagnosticVerdict.PossibleFiltering, filtered.verdict)
        assertEquals(2, filtered.failedTargetCount)
        val telegram = filtered.probes.single { it.url == "https://telegram.org/" }
        assertNull(telegram.statusCode)
        assertEquals("SocketTimeoutException", telegram.detail)
        // With both controls down nothing is blamed on filtering.
        val offline = run(controls.associateWith { 500 }, default = null)
        assertEquals(DpiDiagnosticVerdict.NetworkUnavailable, offline.verdict)
        assertEquals(4, offline.failedTargetCount)
    }
}
