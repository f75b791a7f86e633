/*
 * Resumes CredentialsFetcher.refreshCredentials: invokeSuspend keeps the value it is resumed with
 * in result, sets the sign bit of label, and calls refreshCredentials(null, this) on owner again.
 */
package app.fetch2;

public final class SrspStepAContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final CredentialsFetcher owner;

    public SrspStepAContinuation(CredentialsFetcher owner, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshCredentials(null, this);
    }
}
