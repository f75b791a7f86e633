/*
 * Suspension frame for SignInRepository.verifyEmailCode, with slots for a ConnectRequest and a
 * token string.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.ConnectRequest;

public final class ConnectSessionContinuation extends ContinuationImpl {
    public ConnectRequest request;
    public Object result;
    public final SignInRepository repository;
    public String token;
    public int label;

    public ConnectSessionContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value, sets the sign bit of label keeping the rest, and re-enters
        // verifyEmailCode with four null arguments and this frame; only result and label are
        // written here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.verifyEmailCode(null, null, null, null, this);
    }
}
