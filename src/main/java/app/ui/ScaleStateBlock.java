/*
 * Applies two state values to a graphics-layer writer: the scale state's value goes to both h and
 * i, and the alpha state's value goes to a. Both states are read inside f on each call, so the
 * writes use the values current at that call.
 */
package app.ui;

import v0.k2_2;

// Graphics-layer block applying scale and alpha read from two states.
public final class ScaleStateBlock implements oa.l_2 {
    public final int kind;
    /**
     * Read as a Number and converted with floatValue, so the state can hold any Number type.
     */
    public final k2_2 scale;
    public final k2_2 alpha;

    public ScaleStateBlock(k2_2 scale, k2_2 alpha, int kind) {
        this.kind = kind;
        this.scale = scale;
        this.alpha = alpha;
    }

    @Override
    public Object f(Object o) {
        // Kinds 2 and 1 and every other value run the same three writes, so kind does not change
        // the output.
        switch (this.kind) {
            case 2: {
                o1.i0_2 drawScopeWriter = (o1.i0_2) o;
                drawScopeWriter.h(((Number) scale.getValue()).floatValue());
                drawScopeWriter.i(((Number) scale.getValue()).floatValue());
                drawScopeWriter.a(((Number) alpha.getValue()).floatValue());
                return ba.n_2.a;
            }
            case 1: {
                o1.i0_2 drawScopeWriter2 = (o1.i0_2) o;
                drawScopeWriter2.h(((Number) scale.getValue()).floatValue());
                drawScopeWriter2.i(((Number) scale.getValue()).floatValue());
                drawScopeWriter2.a(((Number) alpha.getValue()).floatValue());
                return ba.n_2.a;
            }
            default: {
                o1.i0_2 drawScopeWriter3 = (o1.i0_2) o;
                drawScopeWriter3.h(((Number) scale.getValue()).floatValue());
                drawScopeWriter3.i(((Number) scale.getValue()).floatValue());
                drawScopeWriter3.a(((Number) alpha.getValue()).floatValue());
                return ba.n_2.a;
            }
        }
    }
}
