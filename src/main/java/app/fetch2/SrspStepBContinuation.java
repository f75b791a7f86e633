/*
 * Resumes CredentialsFetcher.requestCredentials: invokeSuspend keeps the resume value in result,
 * sets the sign bit of label, and calls requestCredentials(null, this) on owner again.
 */
package app.fetch2;

public final class SrspStepBContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final CredentialsFetcher owner;

    public SrspStepBContinuation(CredentialsFetcher owner, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestCredentials(null, this);
    }
}
