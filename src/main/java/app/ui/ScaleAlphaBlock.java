/*
 * Writes into a graphics-layer writer either value to a (kind 0) or value times 0.78 to both h and
 * i (any other kind).
 */
package app.ui;

// Graphics-layer block applying either an alpha or a reduced scale.
public final class ScaleAlphaBlock implements oa.l_2 {
    public final int kind;
    public final float value;

    public ScaleAlphaBlock(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object f(Object o) {
        switch (this.kind) {
            default: {
                o1.i0_2 drawScopeWriter = (o1.i0_2) o;
                // For value 1 both calls get 0.78; for 0.5 they get 0.39.
                float scale = value * 0.78f;
                drawScopeWriter.h(scale);
                drawScopeWriter.i(scale);
                return ba.n_2.a;
            }
            case 0:
                o1.i0_2 drawScopeWriter2 = (o1.i0_2) o;
                drawScopeWriter2.a(value);
                return ba.n_2.a;
        }
    }
}
