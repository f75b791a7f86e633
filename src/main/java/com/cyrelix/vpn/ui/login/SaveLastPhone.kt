/*
 * Stores the given identity through the account store's setLastPhoneE164.
 */
package com.cyrelix.vpn.ui.login

import com.cyrelix.vpn.di.AppContainer

internal suspend fun saveLastPhone(
    container: AppContainer,
    identity: String,
) {
    container.accountStore.setLastPhoneE164(identity)
}
