/*
 * Cancellation hook: a() removes the runnable g from f's handler, so a still-pending post never
 * runs.
 */
package ab;

import za.l0;
import za.v1_2;

public final class c_2 implements l0 {
    public final e_2 f;
    public final v1_2 g;

    public c_2(e_2 f, v1_2 g) {
        this.f = f;
        this.g = g;
    }

    @Override
    public final void a() {
        f.h.removeCallbacks(g);
    }
}
