/*
 * Resumes CandidateResult.fetchA: invokeSuspend stores the resume value in result, sets the sign
 * bit of label, and calls fetchA(this) on loader. The fetcher, state and spilled fields are extra
 * public slots beside result and label.
 */
package app.loader;

public final class FetchAContinuation extends ha.c_2 {
    public CandidateResult fetcher;
    public loading.LoadingState state;
    public Object spilled;
    public Object result;
    public int label;
    public final CandidateResult loader;

    public FetchAContinuation(CandidateResult loader, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetchA(this);
    }
}
