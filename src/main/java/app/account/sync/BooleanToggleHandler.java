/*
 * Turns a boolean toggle value into background work. f unboxes its argument and uses the index
 * fixed at construction to build either a ProbeRunner with a matching mode number or an
 * AdblockLevelCoroutine. It then hands that object, with the stored scope, to b0_2.u.
 */
package app.account.sync;

import app.di.AppComponent;
import za.b0_2;

public final class BooleanToggleHandler implements oa.l_2 {
    /**
     * Picks the branch in f. Indexes 0, 1 and 3 give ProbeRunner modes 0, 1 and 2, index 2 gives
     * the adblock coroutine, and any other value, including a negative one, gives mode 3.
     */
    public final int index;
    public final za.z_2 scope;
    public final AppComponent repository;

    public BooleanToggleHandler(za.z_2 scope, AppComponent repository, int index) {
        this.index = index;
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public Object f(Object obj) {
        int index = this.index;
        za.z_2 scope = this.scope;
        AppComponent repository = this.repository;
        // A null or non-Boolean argument throws here, before anything is built.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (index) {
            case 0: {
                ProbeRunner probe = new ProbeRunner(repository, booleanValue, null, 0);
                b0_2.u(scope, null, probe, 3);
                break;
            }
            case 1: {
                ProbeRunner probe = new ProbeRunner(repository, booleanValue, null, 1);
                b0_2.u(scope, null, probe, 3);
                break;
            }
            case 2: {
                AdblockLevelCoroutine adblock = new AdblockLevelCoroutine(repository, booleanValue);
                b0_2.u(scope, null, adblock, 3);
                break;
            }
            case 3: {
                // Index 3 maps to mode 2, not 3, because index 2 is taken by the adblock branch.
                ProbeRunner probe = new ProbeRunner(repository, booleanValue, null, 2);
                b0_2.u(scope, null, probe, 3);
                break;
            }
            default: {
                ProbeRunner probe = new ProbeRunner(repository, booleanValue, null, 3);
                b0_2.u(scope, null, probe, 3);
                break;
            }
        }
        return ba.n_2.a;
    }
}
