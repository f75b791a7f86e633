/*
 * Resumes AuthRepository.startSrsIdAuth: invokeSuspend stores the resume value in result, sets the
 * sign bit of label, and calls startSrsIdAuth(this), which takes no other argument.
 */
package app.fetch2;

public final class StepEContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public StepEContinuation(AuthRepository owner, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startSrsIdAuth(this);
    }
}
