/*
 * No-argument callback that forwards scope, seven state holders, the repository, context and the
 * conversation id to DaemonThreadFactory.runSupportAction. The mode is stored, but every branch
 * makes the same call with the same arguments in the same order, then returns ba.n_2.a.
 */
package app.support;

import android.content.Context;
import app.di.AppComponent;
import v0.x0_2;

public final class SupportActionRunner implements oa.a_2 {
    public final Context context;
    public final x0_2 state2;
    public final x0_2 state0;
    public final AppComponent repository;
    public final za.z_2 scope;
    public final x0_2 state5;
    public final x0_2 state3;
    public final x0_2 state6;
    public final x0_2 state4;
    public final String conversationId;
    public final int mode;
    public final x0_2 state1;

    /**
     * Parameters arrive as scope, state0 to state2, repository, context, conversationId, then
     * state3 to state6, and b forwards them in that order. Most are x0_2, so a swap would compile
     * but change which holder the action reads or writes.
     */
    public SupportActionRunner(za.z_2 scope, x0_2 state0, x0_2 state1, x0_2 state2, AppComponent repository, Context context, String conversationId, x0_2 state3, x0_2 state4, x0_2 state5, x0_2 state6, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.repository = repository;
        this.context = context;
        this.conversationId = conversationId;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                DaemonThreadFactory.runSupportAction(this.scope, this.state0, this.state1, this.state2, this.repository, this.context, this.conversationId, this.state3, this.state4, this.state5, this.state6);
                return ba.n_2.a;
            }
            default: {
                DaemonThreadFactory.runSupportAction(this.scope, this.state0, this.state1, this.state2, this.repository, this.context, this.conversationId, this.state3, this.state4, this.state5, this.state6);
                return ba.n_2.a;
            }
        }
    }
}
