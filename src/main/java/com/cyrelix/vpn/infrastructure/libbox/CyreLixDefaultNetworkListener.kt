/*
 * Tracks the system default network through ConnectivityManager callbacks and lets coroutines wait
 * for one. start registers one callback per owner, which updates the shared defaultNetwork and
 * wakes any waiter, and stop unregisters it. get returns a known network, or suspends until a
 * callback supplies one.
 */
package com.cyrelix.vpn.infrastructure.libbox

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CompletableDeferred

/**
 * Follows the system default network for [CyreLixDefaultNetworkMonitor]. One callback is
 * registered per owner; stop() unregisters it.
 */
internal object CyreLixDefaultNetworkListener {
    /**
     * Keyed by owner, so a second start for the same owner unregisters and replaces the first
     * callback instead of stacking them.
     */
    private val callbacks = mutableMapOf<Any, ConnectivityManager.NetworkCallback>()

    /**
     * Volatile because the callbacks write it on the connectivity callback thread while get reads
     * it from a coroutine.
     */
    @Volatile
    private var defaultNetwork: Network? = null
    /**
     * Shared by every caller of get. Once it completes it is no longer active, so the next wait
     * creates a new one.
     */
    private var waiter: CompletableDeferred<Network>? = null

    fun start(owner: Any, onChange: (Network?) -> Unit) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                defaultNetwork = network
                // Completed under the lock so it cannot race with get creating or checking the
                // waiter.
                synchronized(this@CyreLixDefaultNetworkListener) { waiter?.complete(network) }
                onChange(network)
            }

            override fun onLost(network: Network) {
                // Only the loss of the current default network clears it.
                if (defaultNetwork == network) {
                    defaultNetwork = null
                    onChange(null)
                }
            }
        }
        synchronized(this) {
            callbacks.remove(owner)?.let { old ->
                runCatching { CyreLixNetworkEnvironment.getConnectivityManager().unregisterNetworkCallback(old) }
            }
            callbacks[owner] = callback
        }
        // Registration happens outside the lock. The system then reports the current default
        // network, if any, through onAvailable.
        CyreLixNetworkEnvironment.getConnectivityManager().registerDefaultNetworkCallback(callback)
    }

    fun stop(owner: Any) {
        // An owner with no callback returns at once, and unregister failures are ignored.
        val callback = synchronized(this) { callbacks.remove(owner) } ?: return
        runCatching { CyreLixNetworkEnvironment.getConnectivityManager().unregisterNetworkCallback(callback) }
    }

    /**
     * Returns the current default network, suspending until one becomes available.
     */
    suspend fun get(): Network {
        defaultNetwork?.let { return it }
        // Falls back to the system's active network before waiting, for when no callback has
        // reported one yet.
        CyreLixNetworkEnvironment.getConnectivityManager().activeNetwork?.let { return it }
        // Re-checking defaultNetwork inside the lock covers the case where onAvailable ran between
        // the first check and the waiter's creation. Without it, await would wait for the next
        // change.
        val deferred = synchronized(this) {
            (waiter?.takeIf { it.isActive } ?: CompletableDeferred<Network>().also { waiter = it })
                .also { d -> defaultNetwork?.let { d.complete(it) } }
        }
        return deferred.await()
    }
}
