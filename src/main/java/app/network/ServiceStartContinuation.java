/*
 * Resumption frame for TunnelController.stopSession, holding a saved int and the owning
 * controller; invokeSuspend stores the result, sets the top bit of label and calls stopSession
 * with the owner and itself.
 */
package app.network;

import ha.c_2;

public final class ServiceStartContinuation extends c_2 {
    public int savedInt;
    public int label;
    public final TunnelController owner;
    public Object result;

    public ServiceStartContinuation(TunnelController customVpnService, c_2 continuation) {
        super(continuation);
        this.owner = customVpnService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TunnelController.stopSession(this.owner, this);
    }
}
