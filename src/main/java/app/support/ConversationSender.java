/*
 * Holds the dependencies and state holders of one support conversation so that a no-argument
 * callback can start send or close work. Modes 0 and 1 come from the first constructor and call
 * DaemonThreadFactory.conversationSender, with session cast to ConversationDraft. Mode 2 comes
 * from the second constructor, where session is an x0_2. In mode 2, b reads an integer from stateA
 * and a String from stateB, and when the string is non-null it launches a
 * CloseConversationCoroutine on scope through za.b0_2.u. Every branch returns ba.n_2.a.
 */
package app.support;

import android.content.Context;
import app.di.AppComponent;
import v0.x0_2;

public final class ConversationSender implements oa.a_2 {
    public final Context context;
    public final x0_2 draftState;
    public final x0_2 errorState;
    public final x0_2 sendingState;
    public final AppComponent repository;
    public final x0_2 loadingState;
    /**
     * The field is typed Object because it holds a ConversationDraft in modes 0 and 1 but an x0_2
     * in mode 2. The cast in b relies on mode matching the constructor that was used.
     */
    public final Object session;
    public final x0_2 stateA;
    public final String conversationId;
    public final x0_2 stateB;
    public final za.z_2 scope;
    public final x0_2 closedFlag;
    public final x0_2 attachmentsState;
    public final int mode;
    public final x0_2 repliesState;
    public final x0_2 sendingFlag;

    /**
     * The caller chooses the mode, and it must be 0 or 1 here. Any other value sends b to the
     * default branch, where casting a ConversationDraft session to x0_2 throws ClassCastException.
     */
    public ConversationSender(za.z_2 scope, x0_2 stateA, x0_2 stateB, AppComponent repository, ConversationDraft session, Context context, String conversationId, x0_2 sendingState, x0_2 errorState, x0_2 loadingState, x0_2 attachmentsState, x0_2 repliesState, x0_2 sendingFlag, x0_2 closedFlag, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.repository = repository;
        this.session = session;
        this.context = context;
        this.conversationId = conversationId;
        this.sendingState = sendingState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.attachmentsState = attachmentsState;
        this.repliesState = repliesState;
        this.sendingFlag = sendingFlag;
        this.closedFlag = closedFlag;
        this.draftState = null;
    }

    /**
     * This constructor always sets mode 2, which gives the close-conversation branch of b.
     */
    public ConversationSender(x0_2 stateA, za.z_2 scope, x0_2 stateB, AppComponent repository, String conversationId, x0_2 sendingState, x0_2 errorState, x0_2 loadingState, x0_2 attachmentsState, x0_2 repliesState, x0_2 sendingFlag, x0_2 closedFlag, Context context, x0_2 session) {
        this.mode = 2;
        this.stateA = stateA;
        this.scope = scope;
        this.stateB = stateB;
        this.repository = repository;
        this.conversationId = conversationId;
        this.sendingState = sendingState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.attachmentsState = attachmentsState;
        this.repliesState = repliesState;
        this.sendingFlag = sendingFlag;
        this.closedFlag = closedFlag;
        this.context = context;
        this.session = session;
        this.draftState = null;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                ConversationDraft session = (ConversationDraft) this.session;
                x0_2 sendingFlag = this.sendingFlag;
                x0_2 closedFlag = this.closedFlag;
                DaemonThreadFactory.conversationSender(this.scope, this.stateA, this.stateB, this.repository, session, this.context, this.conversationId, this.sendingState, this.errorState, this.loadingState, this.attachmentsState, this.repliesState, sendingFlag, closedFlag);
                return ba.n_2.a;
            }
            case 1: {
                ConversationDraft session = (ConversationDraft) this.session;
                x0_2 sendingFlag = this.sendingFlag;
                x0_2 closedFlag = this.closedFlag;
                DaemonThreadFactory.conversationSender(this.scope, this.stateA, this.stateB, this.repository, session, this.context, this.conversationId, this.sendingState, this.errorState, this.loadingState, this.attachmentsState, this.repliesState, sendingFlag, closedFlag);
                return ba.n_2.a;
            }
            default: {
                x0_2 session = (x0_2) this.session;
                // stateA must hold a Number and stateB a String or null. When the string is null,
                // nothing is launched and b just returns.
                int intValue = ((Number) this.stateA.getValue()).intValue();
                String value = (String) this.stateB.getValue();
                if (value != null) {
                    // The integer and the string are read before the coroutine is built, so the
                    // job gets the values from this moment rather than any later state.
                    CloseConversationCoroutine job = new CloseConversationCoroutine(this.repository, value, intValue, this.conversationId, this.sendingState, this.errorState, this.loadingState, this.attachmentsState, this.repliesState, this.sendingFlag, this.closedFlag, this.context, session, null);
                    za.b0_2.u(this.scope, null, job, 3);
                }
                return ba.n_2.a;
            }
        }
    }
}
