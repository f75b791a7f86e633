/*
 * Suspension frame for SignInRepository.signInWithEmail, with a slot for a LoginRequest.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.LoginRequest;

public final class RequestLoginContinuation extends ContinuationImpl {
    public LoginRequest request;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public RequestLoginContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value, sets the sign bit of label keeping its other bits, and
        // re-enters signInWithEmail with a null argument and this frame; request is not written
        // here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.signInWithEmail(null, this);
    }
}
