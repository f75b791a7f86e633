/*
 * Dispatches on variant to one DataStore edit, and each call suspends until that edit finishes.
 * Variants 0 and 1 both write the connection mode store, 2 writes the rotation store, and any
 * other value writes the kill switch store.
 */
package app.account.sync

import androidx.datastore.preferences.core.edit
import app.di.AppComponent
import app.preferences.ConnectionModeEdit
import app.preferences.connectionModeStore
import app.preferences.killSwitchStore
import app.preferences.rotationStore
import app.settings.BooleanSettingEdit

/**
 * Writes [enabled] into one of the stored settings; [variant] selects the store and the edit applied to it.
 */
class SettingsRefreshCoroutine(
    private val component: AppComponent,
    private val enabled: Boolean,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        // Negative values and anything above 2 reach the else branch, so variant 5 edits the kill
        // switch store.
        when (variant) {
            0 -> {
                val repository = component.connectionModeRepository
                repository.context.connectionModeStore.edit(ConnectionModeEdit(repository, enabled, null, 1))
            }
            // Differs from variant 0 only in the final argument, 0 instead of 1.
            1 -> {
                val repository = component.connectionModeRepository
                repository.context.connectionModeStore.edit(ConnectionModeEdit(repository, enabled, null, 0))
            }
            2 -> {
                // BooleanSettingEdit also serves the kill switch branch below, with 2 here instead
                // of 1 as the final argument.
                val prefs = component.rotationPrefs
                prefs.context.rotationStore.edit(BooleanSettingEdit(prefs, enabled, null, 2))
            }
            else -> {
                val repository = component.killSwitchRepository
                repository.context.killSwitchStore.edit(BooleanSettingEdit(repository, enabled, null, 1))
            }
        }
    }
}
