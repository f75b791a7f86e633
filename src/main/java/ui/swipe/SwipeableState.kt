/*
 * Turns drag and fling deltas into a damped offset that settles to a start or end position. Each
 * drag delta accumulates in anchorPx, and offsetPx shows half of it, damped past maxOffsetPx. On
 * fling the state settles to the end and calls onSettled when half the anchor exceeds the maximum;
 * otherwise it settles to the start. While checked, drags consume nothing and flings return 0.
 */
package ui.swipe

import h2.l1_2
import kotlinx.coroutines.launch
import ui.swipe.r_2
import kotlin.math.abs
import kotlin.math.pow

internal class SwipeableState(
    var checked: Boolean,
    var onSettled: () -> Unit,
    var animationSpec: r_2,
    var fraction: Float,
) : g2.m_2(), g2.k, z1.a_2 {

    val scrollConnection = z1.f_2(this, null)
    val offsetPx = v0.b1_2(0f)
    val anchorPx = v0.b1_2(0f)
    var enabled: Boolean = true

    override fun A0() {
        I0(scrollConnection)
        // Mode 0 starts the animation at 1 or 0 to match checked.
        w0().launch(block = SwipeStateUpdate(this, 0))
    }

    override suspend fun E(available: Long): d3.q_2 {
        return d3.q_2(
            x6.a_2.e(0f, performFling(d3.q_2.c(available)))
        )
    }

    suspend fun settleToStart() {
        animationSpec.a.animateTo(0f)
        anchorPx.h(0f)
        offsetPx.h(0f)
    }

    suspend fun settleToEnd() {
        animationSpec.a.animateTo(1f)
        anchorPx.h(maxOffsetPx().toFloat())
        offsetPx.h(maxOffsetPx().toFloat())
    }

    fun applyDragDelta(available: Long): Long {
        if (checked) return ra.a_2.d(0f, 0f)
        // The delta is read from the low 32 bits as a Float. Example: anchor 100 and delta -150
        // give -50, clamped to 0, so consumed is -100.
        val newAnchorVal = (Float.fromBits((available and 0xffffffffL).toInt()) + anchorPx.g()).coerceAtLeast(0f)
        val consumed = newAnchorVal - anchorPx.g()
        anchorPx.h(newAnchorVal)
        val anchorOffset = anchorPx.g() * 0.5f
        // Past the maximum offset the drag is damped instead of followed one to one
        offsetPx.h(
            if (anchorOffset <= maxOffsetPx()) anchorOffset else {
                val x = y1.c_2.o(
                    abs(anchorOffset / maxOffsetPx()) - 1f,
                    0f,
                    2f
                )
                // For a maximum of 100 and x = 0.5 this gives 100 + 100 * (0.5 - 0.0625) = 143.75.
                // x - x²/4 rises until x = 2, where it reaches 1 and doubles the maximum.
                maxOffsetPx() + maxOffsetPx() * (x - x.pow(2) / 4)
            }
        )
        return ra.a_2.d(0f, consumed)
    }

    fun maxOffsetPx(): Int = (g2.f_2.h(this, l1_2.h) as d3.c_2).K(fraction)

    suspend fun performFling(velocity: Float): Float {
        if (checked) return 0f
        // The anchor is captured before settling, because both settle methods overwrite anchorPx.
        val startAnchor = anchorPx.g()
        val anchorOffset = startAnchor * 0.5f
        if (anchorOffset > maxOffsetPx()) {
            settleToEnd()
            onSettled()
        } else {
            settleToStart()
        }
        // Velocity is consumed only if the drag had moved the anchor and the velocity is
        // non-negative. The anchor is then reset so the next drag starts from 0.
        val consumed = if (startAnchor == 0f || velocity < 0f) 0f else velocity
        anchorPx.h(0f)
        return consumed
    }

    override fun V(consumed: Long, available: Long, source: Int): Long {
        if (animationSpec.a.isRunning) return 0L
        if (!enabled) return 0L
        if (source != 1) return 0L
        val delta = applyDragDelta(available)
        // Mode 1 moves the animation to offsetPx / maxOffsetPx after each accepted drag.
        w0().launch(block = SwipeStateUpdate(this, 1))
        return delta
    }

    override fun i0(source: Int, available: Long): Long {
        if (animationSpec.a.isRunning) return 0L
        if (!enabled) return 0L
        if (source != 1) return 0L
        // Only negative low-half deltas are applied here; positive ones return 0L.
        val isDown = Float.fromBits((available and 0xffffffffL).toInt()) < 0f
        return if (isDown) applyDragDelta(available) else 0L
    }

}
