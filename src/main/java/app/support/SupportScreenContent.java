/*
 * Stores count and spacing, and when invoked passes them to
 * DaemonThreadFactory.supportScreenContent with the flags v0.x_2.D(1). Both the constructor's
 * changed argument and the incoming changed value are discarded.
 */
package app.support;

public final class SupportScreenContent implements oa.p_2 {
    public final int count;
    public final float spacing;

    public SupportScreenContent(float spacing, int count, int changed) {
        this.count = count;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        v0.q_2 composer = (v0.q_2) composerObject;
        ((Integer) changedObject).intValue();
        int updatedChanged = v0.x_2.D(1);
        DaemonThreadFactory.supportScreenContent(count, spacing, composer, updatedChanged);
        return ba.n_2.a;
    }
}
