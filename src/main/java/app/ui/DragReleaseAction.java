/*
 * Runs when a drag ends. If the offset's magnitude has reached threshold, it fires onForward when
 * reverse is set and onBackward otherwise, then resets dismissedState to false and the offset to 0
 * whatever the outcome.
 */
package app.ui;

import v0.x0_2;

public final class DragReleaseAction implements oa.a_2 {
    public final float threshold;
    public final boolean reverse;
    public final oa.a_2 onForward;
    public final oa.a_2 onBackward;
    public final v0.b1_2 offset;
    public final x0_2 dismissedState;

    public DragReleaseAction(float threshold, boolean reverse, oa.a_2 onForward, oa.a_2 onBackward, v0.b1_2 offset, x0_2 dismissedState) {
        this.threshold = threshold;
        this.reverse = reverse;
        this.onForward = onForward;
        this.onBackward = onBackward;
        this.offset = offset;
        this.dismissedState = dismissedState;
    }

    @Override
    public final Object b() {
        float spacing = DragDefaults.spacing;
        v0.b1_2 currentOffset = this.offset;
        // The comparison uses >= on the absolute value, so an offset of -48 with threshold 48
        // still fires a callback.
        if (Math.abs(currentOffset.g()) >= threshold) {
            if (reverse) {
                onForward.b();
            } else {
                onBackward.b();
            }
        }
        // The reset runs after the callback, so the callback still sees the final offset.
        Boolean b = Boolean.FALSE;
        dismissedState.setValue(b);
        currentOffset.h(0.0F);
        return ba.n_2.a;
    }
}
