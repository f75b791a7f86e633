/*
 * Pushes animated values into the received object on each call: shift through s, the current scale
 * state through both h and i, the offset state plus baseOffset through g, and the alpha state
 * through a. The three states are read afresh on every invocation.
 */
package app.ui;

import v0.k2_2;

public final class AnimatedLayer implements oa.l_2 {
    public final float shift;
    public final float baseOffset;
    public final k2_2 scaleState;
    public final k2_2 offsetState;
    public final k2_2 alphaState;

    public AnimatedLayer(float shift, float baseOffset, k2_2 scaleState, k2_2 offsetState, k2_2 alphaState) {
        this.shift = shift;
        this.baseOffset = baseOffset;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.alphaState = alphaState;
    }

    @Override
    public final Object f(Object o) {
        o1.i0_2 layer = (o1.i0_2) o;
        layer.getClass();
        layer.s(shift);
        k2_2 scale = this.scaleState;
        layer.h(((Number) scale.getValue()).floatValue());
        layer.i(((Number) scale.getValue()).floatValue());
        // baseOffset is added to the state value, so a state value of 0 leaves g at baseOffset,
        // and a value of 12 with baseOffset 4 gives 16.
        layer.g(((Number) offsetState.getValue()).floatValue() + baseOffset);
        layer.a(((Number) alphaState.getValue()).floatValue());
        return ba.n_2.a;
    }
}
