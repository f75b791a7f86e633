/*
 * Resumption frame for PreferenceFlowMapper.emit: invokeSuspend records the resumed value, sets
 * the top bit of label while keeping its lower bits, and re-enters emit with a null value and this
 * frame.
 */
package app.network;

import kotlin.coroutines.Continuation;

import ha.c_2;

import app.connect.PreferenceFlowMapper;

public final class ProxyStartContinuation extends c_2 {
    public final PreferenceFlowMapper function;
    public int label;
    public Object result;

    public ProxyStartContinuation(PreferenceFlowMapper format, Continuation continuation) {
        super(continuation);
        this.function = format;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.function.emit(null, this);
    }
}
