/*
 * Keeps the server list in memory and in an optional ServerListStore, and fetches it from the
 * connect repository. fetchServers always asks the network and updates memory and the store on
 * success. On a transient error it falls back to a stored list, and on 401 or 403 it wipes the
 * list. loadServers serves a fresh in-memory list, or else the stored list while a background
 * refresh gets a short head start; findServerById searches whatever these return.
 */
package app.fetch2

import app.preferences.ServerListStore
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.domain.model.VpnServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class ServerListRepository(
    private val connectRepository: ConnectRepository,
    private val listener: ServerListStore?
) {
    companion object {
        /**
         * Five minutes: the cache counts as fresh only while its age stays within this.
         */
        private const val CACHE_TTL_MS = 300_000L
    }

    private val clock: () -> Long = { System.currentTimeMillis() }

    @Volatile
    private var cachedServers: List<VpnServer> = emptyList()

    @Volatile
    private var lastFetchTime: Long? = null

    @Volatile
    private var refreshing = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun cachedServersIfFresh(): List<VpnServer>? {
        val cached = cachedServers
        if (cached.isEmpty()) return null

        val now = clock()
        val lastFetch = lastFetchTime ?: return null
        val age = now - lastFetch

        // A negative age, as after the system clock moves back, also counts as stale.
        return if (age in 0L..CACHE_TTL_MS) {
            cached
        } else {
            null
        }
    }

    suspend fun fetchServers(): List<VpnServer> {
        return try {
            val servers = connectRepository.getServers().map { dto -> ServerMapper.toVpnServer(dto) }
            cachedServers = servers
            lastFetchTime = clock()
            listener?.saveServers(servers)
            servers
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }

            // I/O errors, 408 and 5xx count as transient; other codes such as 404 are rethrown
            // with the cache untouched.
            val isTransient = e is IOException || (e is HttpException && (e.code() >= 500 || e.code() == 408))
            if (isTransient) {
                val fallback = cachedServers.ifEmpty {
                    listener?.loadServers() ?: emptyList()
                }
                // lastFetchTime is left unchanged, so a fallback list stays stale and the next
                // load tries the network again.
                if (fallback.isNotEmpty()) {
                    cachedServers = fallback
                    return fallback
                }
            } else if (e is HttpException && (e.code() == 401 || e.code() == 403)) {
                cachedServers = emptyList()
                lastFetchTime = null
                listener?.saveServers(emptyList())
            }

            throw e
        }
    }

    suspend fun loadServers(): List<VpnServer> {
        cachedServersIfFresh()?.let { return it }

        // While a background refresh runs, a caller that misses the fresh cache fetches directly
        // instead of waiting for that refresh.
        if (refreshing) {
            return fetchServers()
        }
        refreshing = true

        val saved = listener?.loadServers() ?: emptyList()
        if (saved.isEmpty()) {
            refreshing = false
            return fetchServers()
        }

        // Serve the saved list, giving a background refresh up to 1.5 s to finish first.
        cachedServers = saved
        val job = scope.launch {
            try {
                fetchServers()
            } catch (e: Exception) {
                // A failed refresh leaves the saved list in place.
                if (e is CancellationException) {
                    throw e
                }
            } finally {
                refreshing = false
            }
        }

        // If the refresh ends within 1.5 s, cachedServers holds the new list, or the saved one
        // after a failure. On timeout the saved list is returned and the job keeps running in its
        // own scope.
        return withTimeoutOrNull(1500L) {
            job.join()
            cachedServers
        } ?: saved
    }

    suspend fun findServerById(id: String): VpnServer? {
        cachedServersIfFresh()?.firstOrNull { it.id == id }?.let { return it }
        val servers = loadServers()
        return servers.firstOrNull { it.id == id }
    }
}
