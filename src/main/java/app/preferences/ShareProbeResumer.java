package app.preferences;

import kotlin.coroutines.Continuation;
import coroutines.ContinuationImpl;

public final class ShareProbeResumer extends ContinuationImpl {
    public Object result;
    public int state;

    public final TypedPrefMapper probe;

    public ShareProbeResumer(TypedPrefMapper repository, Continuation continuation) {
        super(continuation);
        this.probe = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the top bit of state, then re-enters emit with null, so
        // emit reads its input from this object.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.probe.emit(null, this);
    }
}
