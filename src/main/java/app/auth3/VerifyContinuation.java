/*
 * Suspension frame for SignInRepository.logOut, chained to the caller's continuation.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {
    public Object result;
    public final SignInRepository repository;
    public int label;

    public VerifyContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets label's sign bit with other bits intact, and calls logOut
        // again with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logOut(this);
    }
}
