/*
 * Continuation frame for SessionController.runLocked. On resume it stores the incoming result,
 * sets the top bit of label, and calls runLocked again with this same frame.
 */
package app.srsp;

public final class RetryContinuation extends ha.c_2 {
    public ib.a_2 lock;
    public int index;
    public Object result;
    public int label;
    public final SessionController controller;

    public RetryContinuation(SessionController controller, ha.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.runLocked(this);
    }
}
