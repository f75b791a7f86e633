/*
 * Runs the connection repository's warm-up step as a suspend helper.
 */
package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer

internal suspend fun prepareCredentialRequest(container: AppContainer) {
    container.connectionRepositoryPort.warmUp()
}
