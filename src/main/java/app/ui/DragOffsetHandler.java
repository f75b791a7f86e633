/*
 * Drag callback that calls a() on each change, then adds the drag delta to the shared offset,
 * clamped to [-maxOffset, 0] when reverse is set and to [0, maxOffset] otherwise.
 */
package app.ui;

public final class DragOffsetHandler implements oa.p_2 {
    public final boolean reverse;
    public final float maxOffset;
    public final v0.b1_2 offset;

    public DragOffsetHandler(boolean reverse, float maxOffset, v0.b1_2 offset) {
        this.reverse = reverse;
        this.maxOffset = maxOffset;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        a2.w_2 change = (a2.w_2) o;
        float delta = (Float) o1;
        change.getClass();
        change.a();
        float spacing = DragDefaults.spacing;
        v0.b1_2 currentOffset = this.offset;
        // Example: offset 50, delta 20 and maxOffset 60 give 70, stored as 60; with reverse set,
        // the same sum is stored as 0.
        float next = currentOffset.g() + delta;
        boolean reversed = this.reverse;
        float limit = this.maxOffset;
        // Clamp the offset to one side depending on the swipe direction
        currentOffset.h(reversed ? y1.c_2.o(next, -limit, 0.0F) : y1.c_2.o(next, 0.0F, limit));
        return ba.n_2.a;
    }
}
