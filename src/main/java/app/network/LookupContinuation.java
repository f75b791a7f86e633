/*
 * Resumption frame for ServiceStateCollector.collectUpdates: it holds a candidate and a state word
 * across suspension, and on resume stores the result, sets the top bit of state, and calls
 * collectUpdates again with itself.
 */
package app.network;

import kotlin.coroutines.Continuation;

import ha.c_2;

import flow.ServiceStateCollector;

public final class LookupContinuation extends c_2 {
    public final ServiceStateCollector owner;
    public LanCandidate candidate;
    public Object result;
    public int state;

    public LookupContinuation(ServiceStateCollector serviceStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = serviceStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collectUpdates(null, this);
    }
}
