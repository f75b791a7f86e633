/*
 * Resumes a suspended TypedPrefMapper.map call: it stores the result, sets the top bit of state
 * and calls map(null, this), so map picks up its progress from this continuation.
 */
package app.preferences;

import coroutines.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProbeResumer extends ContinuationImpl {
    public Object result;
    public int state;

    public final TypedPrefMapper probe;

    public ProbeResumer(TypedPrefMapper repository, Continuation continuation) {
        super(continuation);
        this.probe = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.probe.map(null, this);
    }
}
