/*
 * Suspension frame for ConnectionManager.connect, with slots for sign-in and step flows, an email,
 * a connection mode, a token and an intermediate value.
 */
package app.auth3;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.StepFlow;

import app.session.SignInFlow;

public final class LoginContinuation extends ContinuationImpl {
    public SignInFlow signInFlow;
    public StepFlow stepFlow;
    public StepFlow nextStepFlow;
    public String email;
    public ConnectionMode mode;
    public Object value;
    public Object result;
    public String token;
    public final ConnectionManager manager;
    public int label;

    public LoginContinuation(ConnectionManager connectionManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets label's sign bit keeping the rest, and calls connect
        // again with two null arguments and this frame; no other slot is written here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.connect(null, null, this);
    }
}
