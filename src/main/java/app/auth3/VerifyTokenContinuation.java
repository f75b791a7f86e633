/*
 * Suspension frame for the static ConnectionManager.fetchCredentials, with int slots for attempts,
 * count, delay and index, plus a request and a token.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyTokenContinuation extends ContinuationImpl {
    public int attempts;
    public int count;
    public int delay;
    public int index;
    public pa.v_2 request;
    public Object result;
    public final ConnectionManager manager;
    public String token;
    public int label;

    public VerifyTokenContinuation(ConnectionManager connectionManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the delivered value, sets the sign bit of label keeping its other bits, and
        // re-enters fetchCredentials with the manager, a null argument and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConnectionManager.fetchCredentials(this.manager, null, this);
    }
}
