/*
 * Suspension frame for SignInRepository.restoreSavedSession, with a slot for a token string.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public String token;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public TokenContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets the sign bit of label keeping the rest, and re-enters
        // restoreSavedSession with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.restoreSavedSession(this);
    }
}
