/*
 * Two-argument suspend lambda that passes one LanCandidate to the owning TunnelController's
 * serviceHolder.f and returns whatever that call returns. The kind field separates variant 0 from
 * every other value, yet each branch of create, invoke and invokeSuspend does the same work; the
 * kind only decides what the fresh instance carries.
 */
package app.network;

import kotlin.coroutines.Continuation;

import ha.j_2;

import app.functional.p_2;

import za.z_2;

import ba.n_2;

import ra.a_2;

public final class TetherRunLambda extends j_2 implements p_2 {
    public final int kind;
    public final LanCandidate candidate;
    public final TunnelController service;

    public TetherRunLambda(TunnelController customVpnService, LanCandidate lanCandidate, Continuation continuation, int i) {
        // The arity of 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.kind = i;
        this.service = customVpnService;
        this.candidate = lanCandidate;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new TetherRunLambda(this.service, this.candidate, completion, 0);
            default:
                return new TetherRunLambda(this.service, this.candidate, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        z_2 coroutineScope = (z_2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Each call runs a fresh instance from create, resumed with n_2.a, so invoke never
                // runs this instance itself and one lambda object can be invoked many times.
                return ((TetherRunLambda) create(coroutineScope, continuation)).invokeSuspend(n_2.a);
            default:
                return ((TetherRunLambda) create(coroutineScope, continuation)).invokeSuspend(n_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.B(obj);
                return this.service.serviceHolder.f(this.candidate);
            default:
                a_2.B(obj);
                return this.service.serviceHolder.f(this.candidate);
        }
    }
}
