/*
 * Tracks which physical, non-VPN network should serve as the default and reports its interface
 * name and index to a libbox InterfaceUpdateListener. start registers with
 * CyreLixDefaultNetworkListener, whose callback, like start, require and stop, overwrites the
 * shared defaultNetwork and pushes the change through notifyDefaultInterfaceUpdate.
 * CyreLixNetworkEnvironment must be initialized before start, require or selectPhysicalNetwork,
 * because they all query its ConnectivityManager.
 */
package com.cyrelix.vpn.infrastructure.libbox

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import io.nekohasekai.libbox.InterfaceUpdateListener
import java.net.NetworkInterface

internal object CyreLixDefaultNetworkMonitor {
    private var listener: InterfaceUpdateListener? = null
    /**
     * Cached network that setListener replays; require falls back to it when no usable physical
     * network is found.
     */
    private var defaultNetwork: Network? = null

    fun initialize(context: Context) {
        CyreLixNetworkEnvironment.initialize(context)
    }

    suspend fun start() {
        CyreLixDefaultNetworkListener.start(this) { network ->
            defaultNetwork = network
            notifyDefaultInterfaceUpdate(network)
        }
        // Selecting right after registering gives the listener a value without waiting for the
        // first callback, and this selection overwrites whatever the callback may already have
        // stored.
        val selected = selectPhysicalNetwork()
        defaultNetwork = selected
        notifyDefaultInterfaceUpdate(selected)
    }

    suspend fun stop() {
        CyreLixDefaultNetworkListener.stop(this)
        defaultNetwork = null
        // A null network reaches the listener as an empty name with index -1.
        notifyDefaultInterfaceUpdate(null)
    }

    /**
     * Order of preference: a fresh selection (cached and announced), then the cached network, then
     * whatever CyreLixDefaultNetworkListener.get() suspends to return.
     */
    suspend fun require(): Network {
        selectPhysicalNetwork()?.let { selected ->
            defaultNetwork = selected
            notifyDefaultInterfaceUpdate(selected)
            return selected
        }
        return defaultNetwork ?: CyreLixDefaultNetworkListener.get()
    }

    fun setListener(value: InterfaceUpdateListener?) {
        listener = value
        // Replays the current state so a new listener is immediately in sync; passing null makes
        // the notification a no-op.
        notifyDefaultInterfaceUpdate(defaultNetwork)
    }

    private fun notifyDefaultInterfaceUpdate(network: Network?) {
        val callback = listener ?: return

        if (network == null) {
            callback.updateDefaultInterface("", -1, false, false)
            return
        }

        // If link properties or the interface name are missing, nothing is sent and the listener
        // keeps its previous interface.
        val properties = CyreLixNetworkEnvironment.getConnectivityManager()
            .getLinkProperties(network) ?: return
        val interfaceName = properties.interfaceName ?: return
        // The interface index may not be resolvable right away; retry briefly.
        repeat(10) {
            // A lookup that throws or finds no interface counts as -1 and triggers another try.
            val index = runCatching {
                NetworkInterface.getByName(interfaceName)?.index
            }.getOrNull() ?: -1
            if (index >= 0) {
                callback.updateDefaultInterface(interfaceName, index, false, false)
                return
            }
            Thread.sleep(100)
        }

        callback.updateDefaultInterface(interfaceName, -1, false, false)
    }

    /**
     * The active network wins if usable; otherwise candidates sort by validated, then Wi-Fi or
     * Ethernet, then cellular. Example: validated cellular beats unvalidated Wi-Fi, while both
     * validated picks Wi-Fi. Returns null when nothing qualifies.
     */
    fun selectPhysicalNetwork(): Network? {
        val connectivityManager = CyreLixNetworkEnvironment.getConnectivityManager()
        connectivityManager.activeNetwork
            ?.takeIf(::isUsablePhysicalNetwork)
            ?.let { return it }

        return connectivityManager.allNetworks
            .asSequence()
            .filter(::isUsablePhysicalNetwork)
            .sortedWith(
                compareByDescending<Network> { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                }.thenByDescending { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.let { capabilities ->
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        } == true
                }.thenByDescending { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                },
            )
            .firstOrNull()
    }

    /**
     * Usable means internet-capable, not a VPN, and on Wi-Fi, Ethernet or cellular; missing
     * capabilities count as unusable.
     */
    private fun isUsablePhysicalNetwork(network: Network): Boolean {
        val capabilities = CyreLixNetworkEnvironment.getConnectivityManager()
            .getNetworkCapabilities(network) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false
        }
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
            return false
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
