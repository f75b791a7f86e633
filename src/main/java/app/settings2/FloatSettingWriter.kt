package app.settings2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.durationScale
import androidx.compose.runtime.withFrameNanos
import app.session.SessionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Coroutine body with two forms:
 *   - variant 0 animates the [SessionController]'s animatable to [value] with the given spec;
 *   - any other variant drives a [Transition] once per frame while the scope stays active.
 *
 * @property variant 0 = animate to a target, otherwise the frame loop.
 * @property value Variant 0: the target value. Otherwise: the duration scale read at start.
 * @property block Variant 0: the [AnimationSpec]. Otherwise: the [Transition].
 * @property holder Variant 0: the [SessionController] that owns the animatable.
 */
class FloatSettingWriter private constructor(
    private val variant: Int,
    private var value: Float,
    private val block: Any,
    private val holder: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 needs both the holder and the spec; the frame-loop fields stay unused.
     */
    constructor(holder: SessionController, value: Float, block: AnimationSpec<Float>) :
        this(0, value, block, holder)

    /**
     * The value starts at 0f and is replaced by the duration scale when invoke runs.
     */
    constructor(block: Transition<*>) : this(1, 0f, block, null)

    /**
     * Runs the worker.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Returns once animateTo returns; this variant runs no frame loop.
            0 -> (holder as SessionController).animatable.animateTo(value, block as AnimationSpec<Float>)
            else -> {
                // The duration scale is read once, before the frame loop starts.
                value = scope.coroutineContext.durationScale
                // Captured in a local so every frame passes the scale read at start.
                val durationScale = value
                // Ends only when the scope stops being active. Each pass waits for the next frame,
                // so onFrame runs at most once per frame.
                while (scope.isActive) {
                    withFrameNanos { frameTimeNanos ->
                        (block as Transition<*>).onFrame(frameTimeNanos, durationScale)
                    }
                }
            }
        }
    }
}
