/*
 * Button content lambda whose mode chooses between two button calls. Mode 0 calls g2_2.b with
 * colors built by q0.n_2.a from accentColor and o1.r_2.b, plus primaryButtonContent. Other modes
 * call g2_2.g with secondaryButtonContent. Both pass onClick first and the inverse of isEnabled
 * third.
 */
package app.support;

import q0.g2_2;

import z.l0;

public final class SendButtonContent implements oa.p_2 {
    public final oa.a_2 onClick;
    public final boolean isEnabled;
    public final int mode;

    public SendButtonContent(oa.a_2 onClick, boolean isEnabled, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ba.n_2 unit = ba.n_2.a;
        boolean enabledFlag = isEnabled;
        switch (this.mode) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerObject;
                int changed = (Integer) changedObject;
                // As in the other lambdas here, a false result from Q sends the code to T and an
                // early return. For example, changed 2 gives a second argument of false.
                if (!composer.Q(changed & 1, (changed & 3) != 2)) {
                    composer.T();
                    return unit;
                }

                l0 buttonDefaults = q0.n_2.a;
                q0.m_2 colors = q0.n_2.a(DaemonThreadFactory.accentColor, o1.r_2.b, 0L, 0L, composer, 12);
                // The third argument is !enabledFlag, so an isEnabled of true passes false in that
                // position.
                g2_2.b(onClick, null, !enabledFlag, null, colors, null, null, null, SupportComposables.primaryButtonContent, composer, 805306368, 490);
                return unit;
            }
            default: {
                v0.q_2 composer = (v0.q_2) composerObject;
                int changed = (Integer) changedObject;
                if (!composer.Q(changed & 1, (changed & 3) != 2)) {
                    composer.T();
                    return unit;
                }

                // The same inversion applies in this branch, and no custom colors are passed.
                g2_2.g(onClick, null, !enabledFlag, null, null, null, SupportComposables.secondaryButtonContent, composer, 805306368, 506);
                return unit;
            }
        }
    }
}
