/*
 * Suspension frame for SignInRepository.saveTelegramLoginState, chained to the caller's
 * continuation.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.ApiResult;

public final class ChallengeContinuation extends ContinuationImpl {
    /**
     * Slot for an ApiResult; nothing in this class writes it.
     */
    public ApiResult request;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public ChallengeContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets label's sign bit with the other bits intact, then calls
        // saveTelegramLoginState again with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveTelegramLoginState(this);
    }
}
