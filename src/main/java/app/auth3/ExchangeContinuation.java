package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.api.ExchangeRequest;

/**
 * Frame for completeGoogleSession. It holds the exchange request across suspensions.
 */
public final class ExchangeContinuation extends ContinuationImpl {
    public ExchangeRequest request;
    public Object result;
    public final SignInRepository repository;
    public int label;

    public ExchangeContinuation(SignInRepository signInRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = signInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resume, so the method continues from label here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.completeGoogleSession(null, this);
    }
}
