/*
 * Resumes AuthRepository.sendTelegramCode: invokeSuspend stores the resume value, sets the sign
 * bit of label, and calls sendTelegramCode(null, null, null, this) on owner.
 */
package app.fetch2;

public final class StepDContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public StepDContinuation(AuthRepository owner, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendTelegramCode(null, null, null, this);
    }
}
