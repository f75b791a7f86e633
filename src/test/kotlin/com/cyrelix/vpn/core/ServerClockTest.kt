package com.cyrelix.vpn.core

import com.cyrelix.vpn.data.api.ServerTimeInterceptor
import com.cyrelix.vpn.data.api.ServerTimeProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server clock: the Date header of each API response sets the time the app signs and judges subscriptions by. */
class ServerClockTest {
    private var elapsed = 5_000L
    private val clock = ServerTimeProvider({ elapsed }, { 42_000L })

    private fun respondWithDate(date: String?) {
        val client = OkHttpClient.Builder()
            .addInterceptor(ServerTimeInterceptor(clock))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .apply { if (date != null) header("Date", date) }.body("".toResponseBody()).build()
            }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute().close()
    }

    @Test
    fun dateHeaderSyncsTheClockAndBadHeadersKeepTheLastSync() {
        respondWithDate(null)
        assertEquals(42_000L, clock.nowTimeMillis()) // never synced: device clock

        respondWithDate("Sun, 06 Nov 1994 08:49:37 GMT")
        elapsed += 3_000
        assertEquals(784_111_780_000L, clock.nowTimeMillis()) // server time + elapsed since the sync
        assertEquals(784_111_780L, clock.nowEpochSeconds())

        respondWithDate("Sun, 06 Nov 1994 25:49:37 GMT") // out of range: rejected, not rolled over
        respondWithDate("yesterday")
        elapsed -= 10_000 // an elapsed clock behind the sync point never moves time backwards
        assertEquals(784_111_777_000L, clock.nowTimeMillis())
    }
}
