/*
 * Resumption object for ConnectionProbe.runWithTimeout: invokeSuspend records the result, sets the
 * top bit of state and calls runWithTimeout again with nulls and this object.
 */
package app.srsp;

public final class TimedContinuation extends ha.c_2 {
    public oa.l_2 transform;
    public Integer index;
    public Object result;
    public int state;
    public final ConnectionProbe owner;

    public TimedContinuation(ConnectionProbe service, ha.c_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.owner.runWithTimeout(null, null, null, null, this);
    }
}
