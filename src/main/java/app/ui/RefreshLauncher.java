/*
 * Coroutine block that restarts a refresh. Each run reads the job held in jobState, calls d(null)
 * on it when present, and then starts a new RefreshTask in scope through za.b0_2.u. RefreshTask
 * receives the repository, the context, the four result states and jobState itself. create copies
 * every captured field into a fresh instance bound to the given continuation, and invoke builds
 * one through create and runs invokeSuspend on it.
 */
package app.ui;

import android.content.Context;

import app.di.AppComponent;

import kotlin.coroutines.Continuation;

public final class RefreshLauncher extends ha.j_2 implements oa.p_2 {
    public final za.z_2 scope;
    public final v0.x0_2 jobState;
    public final AppComponent repository;
    public final Context context;
    public final v0.x0_2 statusState;
    public final v0.x0_2 progressState;
    public final v0.x0_2 resultState;
    public final v0.x0_2 messageState;

    public RefreshLauncher(za.z_2 scope, v0.x0_2 jobState, AppComponent repository, Context context, v0.x0_2 statusState, v0.x0_2 progressState, v0.x0_2 resultState,
            v0.x0_2 messageState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.jobState = jobState;
        this.repository = repository;
        this.context = context;
        this.statusState = statusState;
        this.progressState = progressState;
        this.resultState = resultState;
        this.messageState = messageState;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        v0.x0_2 result = this.resultState;
        v0.x0_2 message = this.messageState;
        // The new instance takes scope from this instance's field, not from the first argument.
        return new RefreshLauncher(scope, jobState, repository, context, statusState, progressState, result, message, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        RefreshLauncher launcher = (RefreshLauncher) create((za.z_2) o, (Continuation) o1);
        ba.n_2 unit = ba.n_2.a;
        // invoke returns unit whatever invokeSuspend returns.
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ra.a_2.B(o);
        float spacing = VpnScreens.baseSpacing;
        v0.x0_2 job = this.jobState;
        // Cancel the previous refresh before starting a new one
        za.a1_2 value = (za.a1_2) job.getValue();
        // jobState may hold null, and then the new task is started without touching any earlier
        // job.
        if (value != null) {
            value.d(null);
        }
        RefreshTask task = new RefreshTask(repository, context, statusState, progressState, resultState, messageState, job, null);
        za.b0_2.u(scope, null, task, 3);
        return ba.n_2.a;
    }
}
