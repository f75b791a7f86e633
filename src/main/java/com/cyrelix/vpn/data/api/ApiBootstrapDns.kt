package com.cyrelix.vpn.data.api

import okhttp3.Dns
import okhttp3.OkHttpClient
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Resolves API host names through the system resolver on daemon threads with a time limit, so a
 * stalled lookup fails the call instead of holding an OkHttp thread.
 */
object ApiBootstrapDns : Dns {
    private const val LOOKUP_TIMEOUT_MS = 8_000L
    private val executor = Executors.newCachedThreadPool { newThread(it) }

    fun newThread(r: Runnable): Thread = Thread(r, "api-bootstrap-dns").apply { isDaemon = true }

    fun configure(builder: OkHttpClient.Builder, baseUrl: String): OkHttpClient.Builder = builder.dns(this)

    override fun lookup(hostname: String): List<InetAddress> {
        val future = executor.submit<List<InetAddress>> { Dns.SYSTEM.lookup(hostname) }
        return try {
            future.get(LOOKUP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            future.cancel(true)
            throw (e.cause as? UnknownHostException) ?: UnknownHostException("$hostname: ${e.message}")
        }
    }
}
