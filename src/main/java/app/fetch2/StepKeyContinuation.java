/*
 * Resumes AuthRepository.callWithErrorMapping: invokeSuspend stores the resume value, sets the
 * sign bit of label, and calls callWithErrorMapping(null, null, this). Besides result and label it
 * carries a savedText string slot.
 */
package app.fetch2;

public final class StepKeyContinuation extends ha.c_2 {
    public String savedText;
    public Object result;
    public int label;
    public final AuthRepository owner;

    public StepKeyContinuation(AuthRepository owner, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.callWithErrorMapping(null, null, this);
    }
}
