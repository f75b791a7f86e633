/*
 * Renders one server row of a lazy list from a snapshot of list state taken when this object is
 * built. Each call looks up the server by index and works out whether it is a favorite or
 * highlighted. It also builds remembered handlers that tick haptics before selecting the server or
 * changing its favorite status. Favorite changes are launched on the given scope through the
 * container's store, so the row reflects them only once a new favorite set is passed in.
 */
package com.cyrelix.vpn.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.ui.common.performCyreLixTick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ServerItemContent(
    private val items: List<VpnServer>,
    private val favoriteServerIds: Set<String>,
    private val highlightedServerId: String?,
    private val pingMeasurementRunning: Boolean,
    private val haptic: HapticFeedback,
    private val onServerSelected: (VpnServer) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val container: AppContainer,
    private val listUiScale: Float,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index:Int) {
        val server = items[index]
        // Favorite matching ignores case, but the highlight check below is exact, so an id
        // differing only in case can be a favorite yet not highlighted.
        val isFavorite = favoriteServerIds.any { it.equals(server.id, ignoreCase = true) }
        val isHighlighted = server.id == highlightedServerId
        // Keyed on the server and callbacks, so a row keeps the same lambda across recompositions
        // until one of them changes.
        val onSelect = remember(haptic, onServerSelected, server) {
            {
                performCyreLixTick(haptic)
                onServerSelected(server)
            }
        }
        val onAddFavorite = remember(haptic, coroutineScope, container, server) {
            {
                performCyreLixTick(haptic)
                coroutineScope.launch { container.favoriteServersStore.addFavorite(server.id) }
                // Makes the lambda return Unit instead of the launched Job.
                Unit
            }
        }
        val onRemoveFavorite = remember(haptic, coroutineScope, container, server) {
            {
                performCyreLixTick(haptic)
                coroutineScope.launch { container.favoriteServersStore.removeFavorite(server.id) }
                Unit
            }
        }
        SwipeableServerRow(
            server = server,
            isHighlighted = isHighlighted,
            pingBusy = pingMeasurementRunning,
            isFavorite = isFavorite,
            onSelect = onSelect,
            onAddFavorite = onAddFavorite,
            onRemoveFavorite = onRemoveFavorite,
            listUiScale = listUiScale,
        )
    }
}
