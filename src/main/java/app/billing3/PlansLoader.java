/*
 * Wraps a load-plans function as a zero-argument Supplier. The constructor captures the billing
 * repository, the screen's coroutine scope, four UI states, the context and the app component.
 * Each get call launches a LoadPlansTask with these in that scope and returns at once, before
 * loading finishes. Results reach the UI only through the captured MutableState objects.
 */
package app.billing3;

import android.content.Context;

import ba.Unit;

import pa.FunctionReferenceImpl;
import pa.Owner;

import app.functional.Supplier;

import v0.MutableState;

import app.billing.plan.BillingRepository;

import app.di.AppComponent;

import za.CoroutineScope;
import za.CoroutineScopeKt;

public final class PlansLoader extends FunctionReferenceImpl implements Supplier {
    public final CoroutineScope billingScreen;
    public final BillingRepository billingManager;
    public final MutableState loading;
    public final MutableState status;
    public final MutableState selection;
    public final MutableState errorState;
    public final Context context;
    public final AppComponent container;

    public PlansLoader(CoroutineScope billingScreen, BillingRepository billingManager, MutableState loading, MutableState status, MutableState selection, MutableState errorState, Context context, AppComponent container) {
      // Registers this object as a reference to a zero-arity function named loadPlans. The
      // signature string describes that function and plays no part in get.
      super(0, Owner.class, "loadPlans",
              "BillingScreen$loadPlans(Lkotlinx/coroutines/CoroutineScope;Lcom/cyrelix/vpn/infrastructure/billing/GooglePlayBillingManager;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/Context;Lcom/cyrelix/vpn/di/AppContainer;)V",
              0);
      this.billingScreen = billingScreen;
      this.billingManager = billingManager;
      this.loading = loading;
      this.status = status;
      this.selection = selection;
      this.errorState = errorState;
      this.context = context;
      this.container = container;
   }

       @Override
       public final Object get() {
        BillingRepository billingManager = this.billingManager;
        MutableState loading = this.loading;
        MutableState status = this.status;
        MutableState selection = this.selection;
        MutableState errorState = this.errorState;
        CoroutineScope billingScreen = this.billingScreen;
        Context context = this.context;
        AppComponent container = this.container;
        // Each call starts another coroutine, which runs until it completes or the scope is
        // cancelled.
        CoroutineScopeKt.launch(billingScreen, null, new LoadPlansTask(billingManager, loading, status, selection, errorState, billingScreen, context, container, null), 3);
        return Unit.INSTANCE;
      }

}
