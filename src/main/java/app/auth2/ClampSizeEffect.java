/*
 * Given a TextLayoutInfo, steps the shared size state down by one raw unit when the flag is set,
 * the layout reports overflow and the size is still above maxWidth; each call shrinks at most once
 * and returns Unit.
 */
package app.auth2;

import app.functional.UnaryFunction;
import core.Unit;
import helpers.ResourceHelpers;
import runtime.MutableState;
import text.TextLayoutInfo;
import unit.SizeValue;

public final class ClampSizeEffect implements UnaryFunction {
    public final boolean enabled;
    public final long maxWidth;
    public final MutableState sizeState;

    public ClampSizeEffect(boolean enabled, long maxWidth, MutableState sizeState) {
        this.enabled = enabled;
        this.maxWidth = maxWidth;
        this.sizeState = sizeState;
    }

    @Override
    public final Object apply(Object obj) {
        TextLayoutInfo drawWithCache = (TextLayoutInfo) obj;
        // A null argument throws here before any state is read.
        drawWithCache.getClass();
        if (this.enabled && drawWithCache.hasOverflow()) {
            MutableState state = this.sizeState;
            // Shrink the size one step while the text overflows and the size is still above the limit.
            if (SizeValue.rawValue(((SizeValue) state.getValue()).packedValue) > SizeValue.rawValue(this.maxWidth)) {
                // Worked case: raw 14 against a limit of 12 becomes 13, then 12, where the check
                // stops it.
                long val = ResourceHelpers.textUnit(SizeValue.rawValue(((SizeValue) state.getValue()).packedValue) - 1, 4294967296L);

                state.setValue(new SizeValue(val));
            }
        }
        return Unit.INSTANCE;
    }
}
