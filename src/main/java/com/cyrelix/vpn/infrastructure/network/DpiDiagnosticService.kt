/*
 * Probes a fixed set of HTTPS sites at the same time and classifies the network from the results.
 * run starts one IO coroutine per probe. Each probe is a GET through the shared client, and
 * runProbe routes exceptions through failedProbe. Control probes decide whether the network is up,
 * and failures among the rest suggest filtering.
 */
package com.cyrelix.vpn.infrastructure.network

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The default client limits connect and read to 5 s each, and the whole call, redirects included,
 * to 8 s.
 */
class DpiDiagnosticService(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .callTimeout(8, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .build()
) {
    suspend fun run(): DpiDiagnosticResult = coroutineScope {
        val results = probes.map { probe ->
            async(Dispatchers.IO) { runProbe(probe) }
        }.awaitAll()
        val networkAvailable = results.any { it.isControl && it.success }
        val failedCount = results.count { !it.isControl && !it.success }
        // The order of the branches matters: with no control success the verdict is
        // NetworkUnavailable even if every other probe failed. With a control up, one failed
        // target, such as Telegram, gives PossibleFiltering with count 1.
        val verdict = when {
            !networkAvailable -> DpiDiagnosticVerdict.NetworkUnavailable
            failedCount > 0 -> DpiDiagnosticVerdict.PossibleFiltering
            else -> DpiDiagnosticVerdict.NoFilteringDetected
        }
        DpiDiagnosticResult(verdict, failedCount, results)
    }

    private fun runProbe(probe: Probe): DpiDiagnosticProbeResult {
        // Timing starts before the request is built, so a failure on an invalid URL still reports
        // elapsed time.
        val started = System.nanoTime()
        return try {
            val request = Request.Builder()
                .url(probe.url)
                .header("User-Agent", "CyreLixVPN/DpiCheck")
                .get()
                .build()
            client.newCall(request).execute().use { response ->
                val elapsed = (System.nanoTime() - started) / 1_000_000
                DpiDiagnosticProbeResult(
                    name = probe.name,
                    url = probe.url,
                    isControl = probe.isControl,
                    // Any non-server-error response means the host was reachable.
                    success = response.code in 200..499,
                    statusCode = response.code,
                    elapsedMilliseconds = elapsed,
                    detail = "HTTP ${response.code}"
                )
            }
        } catch (error: IOException) {
            // Timeouts and connection or TLS errors arrive as IOException, and the exception's
            // class name becomes the detail.
            failedProbe(probe, started, error.javaClass.simpleName)
        } catch (error: RuntimeException) {
            failedProbe(probe, started, error.javaClass.simpleName)
        }
    }

    private fun failedProbe(
        probe: Probe,
        started: Long,
        detail: String
    ): DpiDiagnosticProbeResult {
        val elapsed = (System.nanoTime() - started) / 1_000_000
        return DpiDiagnosticProbeResult(
            name = probe.name,
            url = probe.url,
            isControl = probe.isControl,
            success = false,
            statusCode = null,
            elapsedMilliseconds = elapsed,
            detail = detail.ifBlank { "failed" }
        )
    }

    private data class Probe(
        val name: String,
        val url: String,
        val isControl: Boolean
    )

    companion object {
        /**
         * Two controls gauge basic connectivity, and the other four are the targets checked for
         * filtering.
         */
        private val probes = listOf(
            Probe("Google 204", "https://www.google.com/generate_204", isControl = true),
            Probe("Cloudflare 204", "https://cp.cloudflare.com/generate_204", isControl = true),
            Probe("Telegram", "https://telegram.org/", isControl = false),
            Probe("Discord", "https://discord.com/", isControl = false),
            Probe("YouTube", "https://www.youtube.com/generate_204", isControl = false),
            Probe("GitHub", "https://github.com/", isControl = false)
        )
    }
}
