/*
 * Resumption frame for SettingsObserver.dispatch: invokeSuspend records the resumed value, sets
 * the top bit of label while keeping its lower bits, and re-enters dispatch with a null value and
 * this frame.
 */
package app.network;

import kotlin.coroutines.Continuation;

import ha.c_2;

import flow.SettingsObserver;

public final class ProxyStopContinuation extends c_2 {
    public final SettingsObserver owner;
    public Object result;
    public int label;

    public ProxyStopContinuation(SettingsObserver appSettingsData, Continuation continuation) {
        super(continuation);
        this.owner = appSettingsData;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
