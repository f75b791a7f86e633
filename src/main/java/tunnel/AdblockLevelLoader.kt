package tunnel

import com.cyrelix.vpn.domain.model.AdblockLevel

import app.di.AppComponent

import kotlinx.coroutines.flow.first

/**
 * Reads the current adblock level, falling back to [AdblockLevel.DEFAULT] on failure.
 */
suspend fun loadAdblockLevel(component: AppComponent): AdblockLevel {
    // Takes only the first emitted level; any exception, including an empty flow, yields DEFAULT.
    return kotlin.runCatching {
        component.adblockRepository.levelFlow.let { flow ->
            flow.first()
        }
    }.getOrDefault(AdblockLevel.DEFAULT)
}
