/*
 * Serves the server list from ConnectRepository through a time-limited in-memory cache, and looks
 * servers up by id from that same list. Both reads check freshCachedServers first, and only
 * getAllServers refills the cache.
 */
package com.cyrelix.vpn.infrastructure.repository

import android.os.SystemClock
import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.domain.model.VpnServer

/**
 * Обёртка над ConnectRepository: in-memory cache для списка серверов.
 *
 * Пока кэш не пуст и не старше SERVER_CACHE_TTL_MS, повторные вызовы
 * возвращают его без запроса к серверу.
 */
class VpnServerRepositoryAdapter(
  private val connectRepository: ConnectRepository,
) : IVpnServerRepository {

  @Volatile private var cachedServers: List<VpnServer> = emptyList()
  @Volatile private var cachedAtElapsedMs: Long = 0L

  override suspend fun getAllServers(): List<VpnServer> {
    freshCachedServers()?.let { return it }
    val loaded = connectRepository.getServers().map { it.toDomain() }
    cachedServers = loaded
    // The age is measured on elapsedRealtime, a monotonic clock, so changes to the wall clock do
    // not affect it.
    cachedAtElapsedMs = SystemClock.elapsedRealtime()
    return loaded
  }

  override suspend fun getServerById(serverId: String): VpnServer? {
    // If the cache is fresh but lacks the id, getAllServers returns that same cache, and the
    // result is null without a network call.
    freshCachedServers()?.firstOrNull { it.id == serverId }?.let { return it }
    return getAllServers().firstOrNull { it.id == serverId }
  }

  private fun freshCachedServers(): List<VpnServer>? {
    val cached = cachedServers
    // An empty list counts as no cache, so an empty server response is fetched again on every
    // call.
    if (cached.isEmpty()) return null
    val age = SystemClock.elapsedRealtime() - cachedAtElapsedMs
    // A negative age is treated as expired. For example, a list loaded at 1,000 ms is still fresh
    // at 301,000 ms (age 300,000) and expires one millisecond later.
    if (age < 0 || age > SERVER_CACHE_TTL_MS) return null
    return cached
  }

  private companion object {
    /**
     * Five minutes, which is 300,000 ms.
     */
    const val SERVER_CACHE_TTL_MS = 5 * 60 * 1000L
  }
}
