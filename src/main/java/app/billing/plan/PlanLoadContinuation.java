/*
 * Continuation for GooglePlayBillingRepository.fetchPlans: each resumption saves the incoming
 * value and flags the label before calling fetchPlans again.
 */
package app.billing.plan;

import ba.i_2;

import ga.a_2;

import ha.c_2;

public final class PlanLoadContinuation extends c_2 {
    public Object result;
    public int label;
    public final GooglePlayBillingRepository repository;

    public PlanLoadContinuation(GooglePlayBillingRepository googlePlayBillingRepository, c_2 completion) {
        super(completion);
        this.repository = googlePlayBillingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objR;
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Passes this same object back, so fetchPlans receives the saved result and label.
        objR = this.repository.fetchPlans(this);
        // The suspension marker is returned unchanged; any other value is wrapped in an i_2.
        return objR == a_2.COROUTINE_SUSPENDED ? objR : new i_2(objR);
    }
}
