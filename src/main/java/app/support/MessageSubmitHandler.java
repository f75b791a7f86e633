/*
 * One-argument callback that takes submitted text and stores it in textState. It then sets
 * sendingState to false and launches a SupportFetchJob on scope with the repository, the text, the
 * conversation id, context and four further state holders. Every mode follows these same steps,
 * and the result is ba.n_2.a.
 */
package app.support;

import android.content.Context;
import app.di.AppComponent;
import v0.x0_2;

public final class MessageSubmitHandler implements oa.l_2 {
    public final AppComponent repository;
    public final String conversationId;
    public final x0_2 stateA;
    public final Context context;
    public final x0_2 stateC;
    public final x0_2 stateD;
    public final x0_2 textState;
    public final x0_2 sendingState;
    public final za.z_2 scope;
    public final x0_2 stateB;
    public final int mode;

    public MessageSubmitHandler(x0_2 textState, x0_2 sendingState, za.z_2 scope, AppComponent repository, String conversationId, x0_2 stateA, x0_2 stateB, Context context, x0_2 stateC, x0_2 stateD, int mode) {
        this.mode = mode;
        this.textState = textState;
        this.sendingState = sendingState;
        this.scope = scope;
        this.repository = repository;
        this.conversationId = conversationId;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Object f(Object textObject) {
        String text;
        switch (this.mode) {
            case 0:
                text = (String) textObject;
                // getClass() throws NullPointerException when the text is null, so null input
                // fails here before any state has changed.
                text.getClass();
                // The state is updated before the launch. By the time the job starts, textState
                // already holds the new text and sendingState is false.
                this.textState.setValue(text);
                this.sendingState.setValue(false);
                // The job gets the text as a direct argument rather than reading it back from
                // textState.
                za.b0_2.u(this.scope, null, new SupportFetchJob(this.repository, text, this.conversationId, this.stateA, this.stateB, this.context, this.stateC, this.stateD, null), 3);
                return ba.n_2.a;
            default:
                text = (String) textObject;
                text.getClass();
                this.textState.setValue(text);
                this.sendingState.setValue(false);
                za.b0_2.u(this.scope, null, new SupportFetchJob(this.repository, text, this.conversationId, this.stateA, this.stateB, this.context, this.stateC, this.stateD, null), 3);
                return ba.n_2.a;
        }
    }
}
