/*
 * Suspension frame for SignInRepository.refreshSessionIfExpiring, with slots for a TokenResult and
 * a long timestamp.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public TokenResult session;
    public Object result;
    public final SignInRepository repository;
    public int label;
    public long timestamp;

    public SessionContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the sign bit of label keeping the rest, and re-enters
        // refreshSessionIfExpiring with this frame; session and timestamp are not set here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshSessionIfExpiring(this);
    }
}
