package com.cyrelix.vpn.ui.main

import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.infrastructure.network.measurePingsForServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Замеры пинга с обновлением списка серверов в UI.
 * По умолчанию выбирается сервер с лучшим Ping (по минимальному ненулевому pingMilliseconds). Пока ping ещё 0 для всех — выбираем первый сервер. Если уже выбран сервер — не перезаписываем.
 */
internal suspend fun CoroutineScope.measureAndSelectServers(
    container: AppContainer,
    servers: MutableState<List<VpnServer>>,
    pingMeasurementRunning: MutableState<Boolean>,
) {
    try {
        val measured = measurePingsForServers(servers.value)
        // If cancelled during measurement, the stale results are not published.
        if (!isActive) return
        servers.value = measured
        val currentSelected = container.selectedServerStore.getSelectedServerId()
        if (currentSelected != null) return
        // Null or zero ping means unmeasured: pings [0, 40, 25] pick 25. With none positive, the
        // first server is used.
        val toSelect = measured
            .filter { (it.pingMilliseconds ?: 0) > 0 }
            .minByOrNull { it.pingMilliseconds ?: Int.MAX_VALUE }
            ?: measured.firstOrNull()
        if (toSelect == null) return
        val displayName = toSelect.location.ifBlank { toSelect.name }
        container.selectedServerStore.setSelected(toSelect.id, displayName)
    } finally {
        // Cleared on every exit, including early returns and exceptions.
        pingMeasurementRunning.value = false
    }
}
