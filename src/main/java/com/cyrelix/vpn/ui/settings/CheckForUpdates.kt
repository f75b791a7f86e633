/*
 * Runs an on-demand update check and reports the result through Compose state and toasts.
 * isCheckingForUpdates stays true for the whole call. The finally block clears it even when
 * checkNow throws, and that exception still reaches the caller because nothing here catches it.
 */
package com.cyrelix.vpn.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.R
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkForUpdates(
    container: AppContainer,
    context: Context,
    isCheckingForUpdates: MutableState<Boolean>,
    availableUpdate: MutableState<UpdateCheckOutcome.UpdateAvailable?>
) {
    isCheckingForUpdates.value = true
    try {
        val outcome = container.appUpdateChecker.checkNow()
        // Toasts need the main looper, and the check may resume on a network or DataStore thread.
        withContext(Dispatchers.Main) {
            when (outcome) {
                is UpdateCheckOutcome.UpdateAvailable -> availableUpdate.value = outcome
                UpdateCheckOutcome.UpToDate -> Toast.makeText(
                    context,
                    context.getString(R.string.update_up_to_date),
                    Toast.LENGTH_SHORT
                ).show()
                UpdateCheckOutcome.Failed -> Toast.makeText(
                    context,
                    context.getString(R.string.update_check_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    } finally {
        isCheckingForUpdates.value = false
    }
}
