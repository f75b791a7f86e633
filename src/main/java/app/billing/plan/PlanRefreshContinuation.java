/*
 * Continuation for GooglePlayBillingRepository.restorePurchases: each resumption stores the
 * incoming value in result, sets the high bit of label and calls restorePurchases again with
 * itself.
 */
package app.billing.plan;

import ba.i_2;

import ga.a_2;

import ha.c_2;

public final class PlanRefreshContinuation extends c_2 {
    public Object result;
    public int label;
    public final GooglePlayBillingRepository repository;

    public PlanRefreshContinuation(GooglePlayBillingRepository googlePlayBillingRepository, c_2 completion) {
        super(completion);
        this.repository = googlePlayBillingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objM;
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        objM = this.repository.restorePurchases(this);
        // Only the suspension marker is returned as is; any other outcome is wrapped in a new i_2.
        return objM == a_2.COROUTINE_SUSPENDED ? objM : new i_2(objM);
    }
}
