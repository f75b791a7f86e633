/*
 * Wraps another action and forwards b() to it, then returns the unit value; both switch branches
 * make the same call, so variant does not change the result.
 */
package app.ui;

public final class DelegatingAction implements oa.a_2 {

    public final int variant;

    public final oa.a_2 delegate;

    public DelegatingAction(oa.a_2 delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.delegate.b();
                break;
            default:
                this.delegate.b();
                break;
        }
        return ba.n_2.a;
    }
}
