/*
 * Saved coroutine state for SrspAndroidManager.waitForReady; resuming records the result and
 * re-enters waitForReady with this object.
 */
package app.srsp;

public final class ChainContinuation extends ha.c_2 {
    public Object result;
    public final SrspAndroidManager this$0;
    public long timeoutMs;
    public int label;
    public Process process;
    public int attempt;

    public ChainContinuation(SrspAndroidManager owner, ha.c_2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption; low bits keep the step.
        this.label |= 0x80000000;
        return SrspAndroidManager.waitForReady(this.this$0, null, 0, this);
    }
}
