package app.account.sync

import androidx.datastore.preferences.core.edit
import app.actions.AdblockLevelEdit
import app.di.AppComponent
import app.preferences.adblockStore
import com.cyrelix.vpn.domain.model.AdblockLevel

/**
 * Stores the default ad-blocking level when [enabled] is set and turns ad blocking off otherwise.
 */
class AdblockLevelCoroutine(
    private val manager: AppComponent,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        val repository = manager.adblockRepository
        // Enabling always stores DEFAULT and does not restore an earlier level.
        val level = if (enabled) AdblockLevel.DEFAULT else AdblockLevel.Off
        // edit suspends until the write completes, and a failed write propagates to the caller.
        repository.context.adblockStore.edit(AdblockLevelEdit(repository, level, null, 7))
    }
}
