package app.srsp;

/**
 * Suspension state for probeDaemon, which is re-entered with a null argument and gets its result
 * from this object.
 */
public final class ProbeContinuation extends ha.c_2 {
    public Object result;
    public final DiagnosticsExporter this$0;
    public int label;

    public ProbeContinuation(DiagnosticsExporter diagnosticsExporter, ha.c_2 continuation) {
        super(continuation);
        this.this$0 = diagnosticsExporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.probeDaemon(null, this);
    }
}
