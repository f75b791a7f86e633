/*
 * Starts a StartJob only while enabledState holds false. b reads that state and, if it is false,
 * builds a StartJob from the context, the AppComponent and all four states, then hands the job and
 * scope to b0_2.u. If the state is true, b does nothing and returns.
 */
package app.account.sync;

import android.content.Context;

import app.startup.StartJob;

import v0.x0_2;

import za.b0_2;

import app.di.AppComponent;

public final class StartIfNotSetAction implements oa.a_2 {

    /**
     * Must hold a Boolean, since b unboxes it and a null value throws. It is also passed into the
     * StartJob.
     */
    public final x0_2 enabledState;
    public final x0_2 secondState;
    public final x0_2 thirdState;
    public final x0_2 fourthState;
    public final za.z_2 scope;
    public final Context context;
    public final AppComponent repository;

    public StartIfNotSetAction(za.z_2 coroutineScope, x0_2 mutableState, Context context, AppComponent appComponent, x0_2 mutableState2, x0_2 mutableState3, x0_2 mutableState4) {
        this.scope = coroutineScope;
        this.enabledState = mutableState;
        this.context = context;
        this.repository = appComponent;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
    }

    @Override
    public Object b() {
        // Every call while the state is still false builds and passes on another StartJob.
        if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
            StartJob action = new StartJob(this.context, this.repository, this.enabledState, this.secondState, this.thirdState, this.fourthState, null);
            b0_2.u(this.scope, null, action, 3);
        }
        return ba.n_2.a;
    }
}
