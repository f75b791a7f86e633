/*
 * Runs one of three bypass-list jobs for an AppRoutingViewModel, chosen by caseIndex. Two of them
 * write to the preferences DataStore through the repository's context, one replacing the stored
 * packages with the known apps whose recommended routing is bypass. The third marks bypass as
 * active, loads a list on the IO dispatcher and then collects the repository's bypass flow with an
 * observer built from that list.
 */
package app.routing

import androidx.datastore.preferences.core.edit
import app.preferences.dataStore
import com.cyrelix.vpn.domain.model.AppRouting
import com.cyrelix.vpn.domain.model.KnownApps
import edits.SaveBypassPackages
import flow.SettingsObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loaders.LoadBypassList

class BypassAppsCoroutine(
    private val owner: AppRoutingViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // Restores the recommended bypass list from the known apps.
                val defaultBypassPackages =
                    KnownApps.all
                        .filter { app -> app.recommendedRouting == AppRouting.BYPASS }
                        .map { app -> app.packageName }
                        .toSet()
                val repository = owner.bypassPackagesRepository
                repository.context.dataStore.edit(SaveBypassPackages(repository, defaultBypassPackages, null, 8))
            }

            1 -> {
                val repository = owner.bypassPackagesRepository
                repository.context.dataStore.edit(androidx.lifecycle.r_2(repository, null, 6))
            }

            else -> {
                owner.bypassActive.value = true
                val bypass = withContext(Dispatchers.IO, LoadBypassList(owner, null, 1)) as List<*>
                // collect suspends for as long as the flow keeps emitting, so this coroutine stays
                // alive while it observes.
                owner.bypassPackagesRepository.bypassFlow.collect(SettingsObserver(2, owner, bypass))
            }
        }
    }
}
