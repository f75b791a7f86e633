/*
 * Turns the enabled flag into an adblock level, true to DEFAULT and false to Off, and sets it on
 * the adblock store.
 */
package com.cyrelix.vpn.ui.settings

import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AdblockLevel

internal suspend fun updateAdblockLevel(
    container: AppContainer,
    enabled: Boolean,
) {
    container.adblockStore.setAdblockLevel(if (enabled) AdblockLevel.DEFAULT else AdblockLevel.Off)
}
