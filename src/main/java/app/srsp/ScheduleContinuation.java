/*
 * Continuation frame for SessionController.runUnlocked. On resume it saves the result, sets the
 * top bit of label, and re-enters runUnlocked with this frame.
 */
package app.srsp;

public final class ScheduleContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final SessionController controller;

    public ScheduleContinuation(SessionController controller, ha.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.runUnlocked(this);
    }
}
