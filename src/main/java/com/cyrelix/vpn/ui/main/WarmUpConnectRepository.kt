package com.cyrelix.vpn.ui.main

import com.cyrelix.vpn.di.AppContainer

/**
 * Прогрев connectRepository.
 * Сбой не должен ронять экран — ошибка проглатывается.
 */
internal suspend fun warmUpConnectRepository(container: AppContainer) {
    // The result is discarded and any thrown exception is swallowed.
    runCatching { container.connectRepository.warmUp() }
}
