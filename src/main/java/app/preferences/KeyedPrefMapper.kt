package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a single value of a [LastContactRepository] key from each emitted [Preferences].
 *
 * @property upstream The [FlowCollector] that receives the value.
 * @property keys The [app.preferences.LastContactRepository] holding the keys.
 * @property variant 0 = the email key, any other value = the phone key.
 */
class KeyedPrefMapper(
    private val upstream: FlowCollector<Any?>,
    private val keys: LastContactRepository,
    private val variant: Int,
) : FlowCollector<Any?> {
    /**
     * @see FlowCollector.emit
     */
    override suspend fun emit(value: Any?) {
        // An absent key emits null rather than skipping the emission. A value that is not
        // Preferences throws ClassCastException.
        when (variant) {
            0 -> upstream.emit((value as Preferences)[keys.emailKey])
            else -> upstream.emit((value as Preferences)[keys.phoneKey])
        }
    }
}
