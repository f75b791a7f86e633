/*
 * Resumption frame for TunnelController.runLoop: it keeps a LanCandidate across suspension and,
 * when resumed, stores the result, sets the top bit of state and calls runLoop with the owner, a
 * null argument and itself.
 */
package app.network;

import ha.c_2;

public final class ServiceStopContinuation extends c_2 {
    public LanCandidate candidate;
    public final TunnelController owner;
    public Object result;
    public int state;

    public ServiceStopContinuation(TunnelController customVpnService, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = customVpnService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return TunnelController.runLoop(this.owner, null, this);
    }
}
