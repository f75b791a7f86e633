/*
 * Handles a chosen connection mode by reducing it to Proxy or Vpn and calling NetworkUtils.perform
 * on the connector when that differs from the current mode. It then calls d(null) on any job held
 * in switchJob and stores a newly started ConnectionSwitchJob in its place. The many captured
 * flags, flows, states and launchers go to that job unchanged, and the scope is passed both as the
 * launch scope and as a job argument. Keeping the running job in switchJob lets each new choice
 * replace the one before it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.di.AppComponent;
import state.ConnectionStateConnected;
import util.NetworkUtils;
import v0.k2_2;

public final class ConnectionModeHandler implements oa.l_2 {
    public final ConnectionMode currentMode;
    public final w1.a_2 connector;
    public final za.z_2 scope;
    public final v0.x0_2 switchJob;
    public final boolean firstFlag;
    public final oa.a_2 callback;
    public final boolean secondFlag;
    public final AppComponent repository;
    public final ConnectionStateConnected connectedState;
    public final Context context;
    public final k2_2 firstFlow;
    public final v0.x0_2 firstState;
    public final v0.x0_2 secondState;
    public final v0.x0_2 thirdState;
    public final v0.x0_2 fourthState;
    public final d.l_2 firstLauncher;
    public final v0.x0_2 fifthState;
    public final Activity activity;
    public final d.l_2 secondLauncher;
    public final k2_2 secondFlow;
    public final v0.x0_2 sixthState;
    public final v0.x0_2 seventhState;
    public final v0.x0_2 eighthState;
    public final v0.x0_2 ninthState;

    public ConnectionModeHandler(ConnectionMode currentMode, w1.a_2 connector, za.z_2 scope, v0.x0_2 switchJob,
            boolean firstFlag, oa.a_2 callback, boolean secondFlag, AppComponent repository,
            ConnectionStateConnected connectedState, Context context, k2_2 firstFlow, v0.x0_2 firstState,
            v0.x0_2 secondState, v0.x0_2 thirdState, v0.x0_2 fourthState, d.l_2 firstLauncher, v0.x0_2 fifthState,
            Activity activity, d.l_2 secondLauncher, k2_2 secondFlow, v0.x0_2 sixthState, v0.x0_2 seventhState,
            v0.x0_2 eighthState, v0.x0_2 ninthState) {
        this.currentMode = currentMode;
        this.connector = connector;
        this.scope = scope;
        this.switchJob = switchJob;
        this.firstFlag = firstFlag;
        this.callback = callback;
        this.secondFlag = secondFlag;
        this.repository = repository;
        this.connectedState = connectedState;
        this.context = context;
        this.firstFlow = firstFlow;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.firstLauncher = firstLauncher;
        this.fifthState = fifthState;
        this.activity = activity;
        this.secondLauncher = secondLauncher;
        this.secondFlow = secondFlow;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
    }

    @Override
    public final Object f(Object obj) {
        ConnectionMode connectionMode = (ConnectionMode) obj;
        // getClass throws NullPointerException for a null mode before any state is touched.
        connectionMode.getClass();
        ConnectionMode proxy = ConnectionMode.Proxy;
        // Every mode that is not Proxy becomes Vpn.
        ConnectionMode requestedMode = connectionMode != proxy ? ConnectionMode.Vpn : proxy;
        // The connector action runs only on a real change; choosing the current mode again skips
        // it but still restarts the job below.
        if (this.currentMode != requestedMode) {
            NetworkUtils.perform(this.connector);
        }
        v0.x0_2 switchJob = this.switchJob;
        za.a1_2 job = (za.a1_2) switchJob.getValue();
        // The previous job gets d(null) before it is overwritten, so switchJob refers to at most
        // one job.
        if (job != null) {
            job.d(null);
        }
        // The new job receives the reduced mode, not the raw argument.
        switchJob.setValue(za.b0_2.u(this.scope, null,
                new ConnectionSwitchJob(requestedMode, this.firstFlag, this.callback, this.secondFlag, this.repository,
                        this.connectedState, this.context, this.firstFlow, this.firstState, this.secondState,
                        this.thirdState, this.fourthState, this.firstLauncher, this.fifthState, this.activity,
                        this.secondLauncher, this.secondFlow, this.sixthState, this.scope, this.seventhState,
                        this.eighthState, this.ninthState, null), 3));
        return ba.n_2.a;
    }
}
