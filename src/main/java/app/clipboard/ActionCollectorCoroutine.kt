/*
 * Builds one pointer-input handler chosen by caseIndex, with sink cast to the type that branch
 * needs. One branch reports the negation of PointerEventChecks.test for every event seen in the
 * Initial pass. Another consumes a single press and its release and reports where the press went
 * down. The last keeps a PointerTracker pointing at a pressed pointer until all pointers are
 * lifted.
 */
package app.clipboard

import geometry.Offset
import gestures.awaitFirstDown
import gestures.waitForUpOrCancellation
import pointer.PointerEventPass
import pointer.PointerEventScope
import pointer.PointerId
import tracking.PointerTracker
import util.awaitPress

class ActionCollectorCoroutine(
    private val sink: Any,
    private val caseIndex: Int,
) {
    val block: suspend PointerEventScope.() -> Unit = {
        when (caseIndex) {
            0 -> {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    (sink as (Boolean) -> Unit)(!PointerEventChecks.test(event))
                }
            }

            1 -> {
                val down = awaitPress()
                down.consume()
                (sink as (Offset) -> Unit)(down.position)
                // A null result means the gesture was cancelled, so there is nothing to consume.
                val up = waitForUpOrCancellation(PointerEventPass.Main)
                up?.consume()
            }

            else -> {
                val currentValue = sink as PointerTracker
                val down = awaitFirstDown()

                currentValue.pointerId = down.id
                currentValue.position = down.position

                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    val pressed = event.changes.filter { it.pressed }

                    // Follow the tracked pointer, or any other pointer that is still pressed.
                    val change =
                        pressed.firstOrNull { it.id == currentValue.pointerId }
                            ?: pressed.firstOrNull()

                    if (change != null) {
                        currentValue.pointerId = change.id
                        currentValue.position = change.position
                    }

                    if (pressed.isEmpty()) {
                        // An id of -1 marks that no pointer is held once the last one is released,
                        // and the loop then ends so the handler returns.
                        currentValue.pointerId = PointerId(-1L)
                        break
                    }
                }
            }
        }
    }
}
