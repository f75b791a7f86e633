/*
 * Continuation for suspended TypedPrefMapper.map calls: on resume it stores the result, sets the
 * top bit of state and calls map again with a null value, so map continues from what this object
 * holds.
 */
package app.preferences;

import coroutines.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitResumer extends ContinuationImpl {
    public Object result;
    public int state;
    public final TypedPrefMapper probe;

    public EmitResumer(TypedPrefMapper mapper, Continuation continuation) {
        super(continuation);
        this.probe = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.probe.map(null, this);
    }
}
