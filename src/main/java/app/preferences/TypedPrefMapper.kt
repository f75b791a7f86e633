package app.preferences

import androidx.datastore.preferences.core.Preferences
import com.cyrelix.vpn.domain.model.ConnectionMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Projects each emitted [Preferences] to a typed preference value.
 *
 *   - variant 0 reads the dual network flag, default `false`;
 *   - variant 1 reads the services-only flag, default `false`;
 *   - any other variant reads the stored connection mode through `fromStorageValue`.
 *
 * @property upstream The [FlowCollector] that receives the value.
 * @property keys The [app.preferences.ConnectionModeRepository] holding the keys.
 */
class TypedPrefMapper(
    private val upstream: FlowCollector<Any?>,
    private val keys: ConnectionModeRepository,
    private val variant: Int,
) : FlowCollector<Any?> {
    /**
     * @see FlowCollector.emit
     */
    override suspend fun emit(value: Any?) {
        // Flags default to false, so variants 0 and 1 never emit null. A missing mode key passes
        // null to fromStorageValue.
        when (variant) {
            0 -> upstream.emit((value as Preferences)[keys.dualNetworkEnabledKey] ?: false)
            1 -> upstream.emit((value as Preferences)[keys.servicesOnlyModeKey] ?: false)
            else -> upstream.emit(ConnectionMode.fromStorageValue((value as Preferences)[keys.connectionModeKey]))
        }
    }
}
