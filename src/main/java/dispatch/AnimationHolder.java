/*
 * Holds a launch block, a connection probe, a spring spec built from a float, and an animatable
 * value that starts from RestorePurchasesContinuation.DEFAULT; all are fixed at construction.
 */
package dispatch;

import state.SpringSpec;

public final class AnimationHolder {
    public final LaunchBlock origin;
    public final ConnectionProbe offset;
    public final SpringSpec spring;
    public final AnimatableValue animatable;

    public AnimationHolder(LaunchBlock launchBlock, ConnectionProbe connectionProbe, float value, int mask) {
        int defaultValue = androidx.compose.animation.a_2.b;
        AnimatableValue animatableValue = new AnimatableValue(RestorePurchasesContinuation.DEFAULT);
        // When bit value 4 is set in mask, the value passed in is dropped and the spring is built
        // from 0 instead.
        if ((mask & 4) != 0) {
            value = 0.0f;
        }
        this.origin = launchBlock;
        this.offset = connectionProbe;
        this.spring = new SpringSpec(value);
        this.animatable = animatableValue;
    }
}
