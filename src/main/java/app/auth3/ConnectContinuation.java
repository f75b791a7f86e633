/*
 * Suspension frame for SignInRepository.completeGoogleSignIn, with a ConnectRequest slot named
 * server.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.ConnectRequest;

public final class ConnectContinuation extends ContinuationImpl {
    public ConnectRequest server;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public ConnectContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the delivered value, sets label's sign bit while preserving its other bits, and
        // calls completeGoogleSignIn again with two null arguments and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.completeGoogleSignIn(null, null, this);
    }
}
