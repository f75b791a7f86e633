/*
 * Captures the arguments for SettingsScreenKt.ShareSection and calls it with them when invoked
 * with a composer and an int. flags is passed with bit 0 set, after going through v0.x_2.D.
 */
package app.account.sync;

import app.network.ShareState;

public final class HeaderLambda implements oa.p_2 {
    public final ShareState repository;
    public final oa.a_2 firstAction;
    public final oa.a_2 secondAction;
    public final oa.l_2 firstHandler;
    public final oa.a_2 thirdAction;
    public final oa.l_2 secondHandler;
    public final float weight;
    /**
     * Stored as given. invoke ORs in 1 before passing it on, so the low bit is always set in the
     * value D receives, e.g. 4 becomes 5.
     */
    public final int flags;

    public HeaderLambda(ShareState shareState, oa.a_2 supplier, oa.a_2 supplier2, oa.l_2 handler, oa.a_2 supplier3, oa.l_2 handler2, float f, int i) {
        this.repository = shareState;
        this.firstAction = supplier;
        this.secondAction = supplier2;
        this.firstHandler = handler;
        this.thirdAction = supplier3;
        this.secondHandler = handler2;
        this.weight = f;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        v0.q_2 composer = (v0.q_2) obj;
        ((Number) obj2).intValue();
        int iUpdateChangedFlags = v0.x_2.D(this.flags | 1);
        SettingsScreenKt.ShareSection(this.repository, this.firstAction, this.secondAction, this.firstHandler, this.thirdAction, this.secondHandler, this.weight, composer, iUpdateChangedFlags);
        return ba.n_2.a;
    }
}
