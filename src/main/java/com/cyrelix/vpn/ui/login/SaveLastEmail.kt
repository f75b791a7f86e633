/*
 * Stores the given identity through the account store's setLastEmail.
 */
package com.cyrelix.vpn.ui.login

import com.cyrelix.vpn.di.AppContainer

internal suspend fun saveLastEmail(
    container: AppContainer,
    identity: String,
) {
    container.accountStore.setLastEmail(identity)
}
