package ui.swipe

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched for a [SwipeableState]. Mode 0 moves the state to 1 or 0 depending on
 * [SwipeableState.checked], mode 1 moves it to the current offset relative to the maximum offset,
 * any other mode settles the node to its start or end.
 */
internal class SwipeStateUpdate(
    private val node: SwipeableState,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                if (node.checked) {
                    node.animationSpec.a(1f)
                } else {
                    node.animationSpec.a(0f)
                }
            }

            1 -> {
                // Progress is the offset over the maximum offset. For example, 60 px of a 120 px
                // maximum gives 0.5, and a damped overshoot gives values above 1.
                node.animationSpec.a(node.offsetPx.g() / node.maxOffsetPx())
            }

            else -> {
                if (!node.checked) {
                    node.settleToStart()
                } else {
                    node.settleToEnd()
                }
            }
        }
    }
}
