/*
 * Implements a no-argument callback whose b method clears a state holder and then hands the scope,
 * together with a new androidx.lifecycle.m0 built from the context, session id and repository, to
 * za.b0_2.u. It returns the shared unit value ba.n_2.a.
 */
package app.ui;

import android.content.Context;

public final class ClearAndLaunchAction implements oa.a_2 {
    public final int classId;
    public final v0.x0_2 state;
    public final za.z_2 scope;
    public final Context context;
    public final String sessionId;
    public final data.Repository repository;

    public ClearAndLaunchAction(v0.x0_2 state, za.z_2 scope, Context context, String sessionId,
            data.Repository repository, int classId) {
        this.classId = classId;
        this.state = state;
        this.scope = scope;
        this.context = context;
        this.sessionId = sessionId;
        this.repository = repository;
    }

    @Override // oa.a_2
    public final Object b() {
        // Both switch arms run the same steps, so classId does not change the outcome of b.
        switch (this.classId) {
            case 0:
                // The state is set to null before za.b0_2.u is called, so the cleared value is
                // already in place when the m0 object is handed over.
                this.state.setValue(null);
                za.b0_2.u(this.scope, null,
                        new androidx.lifecycle.m0(this.context, this.sessionId, this.repository, null, 9), 3);
                return ba.n_2.a;
            default:
                this.state.setValue(null);
                za.b0_2.u(this.scope, null,
                        new androidx.lifecycle.m0(this.context, this.sessionId, this.repository, null, 9), 3);
                return ba.n_2.a;
        }
    }
}
