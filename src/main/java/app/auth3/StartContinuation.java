/*
 * Suspension frame for SignInRepository.verifyPhoneCode, with a slot for a ConnectRequest.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.ConnectRequest;

public final class StartContinuation extends ContinuationImpl {
    public ConnectRequest request;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public StartContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, sets label's sign bit without clearing its other bits, and
        // calls verifyPhoneCode again with four null arguments and this frame; request is not
        // written here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.verifyPhoneCode(null, null, null, null, this);
    }
}
