/*
 * Saved coroutine state for DiagnosticsExporter.writeDiagnostics; resuming stores the result and
 * re-enters that method with this object.
 */
package app.srsp;

import android.content.Context;

public final class DiagnosticsContinuation extends ha.c_2 {
    public Context context;
    public Object result;
    public final DiagnosticsExporter this$0;
    public int label;
    public long timeout;

    public DiagnosticsContinuation(DiagnosticsExporter diagnosticsExporter, ha.c_2 continuation) {
        super(continuation);
        this.this$0 = diagnosticsExporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells writeDiagnostics this is a resumption, not a new call.
        this.label |= 0x80000000;
        return this.this$0.writeDiagnostics(null, this);
    }
}
