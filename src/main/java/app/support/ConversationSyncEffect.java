/*
 * A suspending two-argument block that starts a SupportFetchJob on the captured scope. The job
 * gets the repository, the conversation id, the session and the five state holders. create copies
 * every captured field into a fresh instance bound to the given continuation. invoke chains create
 * and invokeSuspend with ba.n_2.a, and invokeSuspend returns ba.n_2.a right after the launch.
 */
package app.support;

import app.chat.ChatScopeState;
import app.di.AppComponent;
import kotlin.coroutines.Continuation;
import v0.x0_2;

public final class ConversationSyncEffect extends ha.j_2 implements oa.p_2 {
    public final AppComponent repository;
    public final ChatScopeState session;
    public final x0_2 stateA;
    public final x0_2 stateC;
    public final x0_2 stateB;
    public final za.z_2 scope;
    public final String conversationId;
    public final x0_2 stateD;
    public final x0_2 stateE;

    public ConversationSyncEffect(za.z_2 scope, AppComponent repository, String conversationId, x0_2 stateA, x0_2 stateB, ChatScopeState session, x0_2 stateC, x0_2 stateD, x0_2 stateE, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.repository = repository;
        this.conversationId = conversationId;
        this.stateA = stateA;
        this.stateB = stateB;
        this.session = session;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Every field is passed through unchanged. A field added to this class must also be added
        // here, or the copy made for each run will lose it.
        return (Continuation) (new ConversationSyncEffect(this.scope, this.repository, this.conversationId, this.stateA, this.stateB, this.session, this.stateC, this.stateD, this.stateE, continuation));
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        // scopeObject is cast to za.z_2 but only becomes create's value argument, which create
        // ignores. The launch below uses this.scope instead.
        return ((ConversationSyncEffect) this.create((za.z_2) scopeObject, (Continuation) continuationObject)).invokeSuspend(ba.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ra.a_2.B(result);
        f0.d_2 unusedDispatcher = DaemonThreadFactory.dispatcher;
        // The arguments follow the order stateA, stateB, session and then stateC to stateE. This
        // differs from the order of the field declarations, so follow this call rather than the
        // field list when editing.
        za.b0_2.u(this.scope, null, new SupportFetchJob(this.repository, this.conversationId, this.stateA, this.stateB, this.session, this.stateC, this.stateD, this.stateE, null), 3);
        return ba.n_2.a;
    }
}
