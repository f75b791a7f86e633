/*
 * All three arguments are ignored, so the pause and the unconditional true are its whole
 * behaviour.
 */
package app.connect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

object DelayedTrue {
    // Waits 30 seconds, then always answers true.
    suspend fun apply(
        collector: FlowCollector<Boolean>,
        value: Throwable,
        marker: Long,
    ): Boolean {
        delay(30_000)
        return true
    }
}
