/*
 * Passes the enabled flag unchanged to the session rotation store's setter.
 */
package com.cyrelix.vpn.ui.settings

import com.cyrelix.vpn.di.AppContainer

internal suspend fun updateSessionRotation(
    container: AppContainer,
    enabled: Boolean,
) {
    container.sessionRotationStore.setSessionRotationEnabled(enabled)
}
