/*
 * Pointer input handler that wires up a swipe gesture. It builds start, drag, end and cancel
 * callbacks and passes them to l1_2.c. Every one of them is built over the same draggingState,
 * offset or both. onStart is a StateSetter on draggingState, onDrag is a DragOffsetHandler, onEnd
 * is a DragReleaseAction, and onCancel is a d.d_2 built over both states.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.motion.StateSetter;

import kotlin.coroutines.Continuation;

import w.l1_2;

public final class SwipeGestureHandler implements PointerInputEventHandler {
    public final v0.x0_2 draggingState;
    public final float threshold;
    public final boolean reverse;
    public final oa.a_2 onForward;
    public final oa.a_2 onBackward;
    public final v0.b1_2 offset;
    public final float maxOffset;

    public SwipeGestureHandler(v0.x0_2 draggingState, float threshold, boolean reverse, oa.a_2 onForward, oa.a_2 onBackward, v0.b1_2 offset, float maxOffset) {
        this.draggingState = draggingState;
        this.threshold = threshold;
        this.reverse = reverse;
        this.onForward = onForward;
        this.onBackward = onBackward;
        this.offset = offset;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(a2.b0_2 scope, Continuation continuation) {
        v0.x0_2 dragging = this.draggingState;
        StateSetter onStart = new StateSetter(dragging, 10);
        boolean reversed = this.reverse;
        v0.b1_2 currentOffset = this.offset;
        // onEnd gets draggingState as its dismissedState, so releasing resets to false the same
        // state that onStart is built on.
        DragReleaseAction onEnd = new DragReleaseAction(threshold, reversed, onForward, onBackward, currentOffset, dragging);
        d.d_2 onCancel = new d.d_2(6, dragging, currentOffset);
        DragOffsetHandler onDrag = new DragOffsetHandler(reversed, maxOffset, currentOffset);
        float touchSlop = w.b0_2.a;
        // If l1_2.c returns COROUTINE_SUSPENDED, that marker is passed back unchanged; any other
        // result is replaced by Unit.
        Object result = l1_2.c(scope, new w.y_2(onStart, onDrag, onEnd, onCancel, null), continuation);
        ba.n_2 unit = ba.n_2.a;
        ga.a_2 suspended = ga.a_2.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
