/*
 * Static counterpart of AnimatedLayer: passes the fixed scale to both h and i and the fixed alpha
 * to a, with no state reads.
 */
package app.ui;

public final class ScaleAlphaLayer implements oa.l_2 {
    public final float scale;
    public final float alpha;

    public ScaleAlphaLayer(float scale, float alpha) {
        this.scale = scale;
        this.alpha = alpha;
    }

    @Override
    public final Object f(Object o) {
        o1.i0_2 layer = (o1.i0_2) o;
        layer.getClass();
        float scaleValue = this.scale;
        layer.h(scaleValue);
        layer.i(scaleValue);
        layer.a(alpha);
        return ba.n_2.a;
    }
}
