/*
 * Resumes CandidateResult.fetchB: invokeSuspend stores the resume value in result, sets the sign
 * bit of label, and calls fetchB(null, this) on loader.
 */
package app.loader;

public final class FetchBContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final CandidateResult loader;

    public FetchBContinuation(CandidateResult loader, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetchB(null, this);
    }
}
