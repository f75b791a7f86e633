/*
 * Passes the enabled flag unchanged to the stable connection store's setter.
 */
package com.cyrelix.vpn.ui.settings

import com.cyrelix.vpn.di.AppContainer

internal suspend fun updateStableConnection(
    container: AppContainer,
    enabled: Boolean,
) {
    container.stableConnectionStore.setStableConnectionEnabled(enabled)
}
