/*
 * Defines three preference keys, dual_network, services_only and selected_mode, and for each one a
 * ProbeFlow that reads the connection-mode store's flowSource and maps it through a
 * TypedPrefMapper of kind 0, 1 or 2. setMode writes a mode by running a suspend lambda against the
 * store returned for this context.
 */
package app.preferences;

import android.content.Context;
import app.bridge.Adapter;
import app.signin.credential.PreferenceKey;
import app.srsp.SuspendActionLambda;
import app.ui.ConnectionSwitchJob;
import base.Unit;
import com.cyrelix.vpn.domain.model.ConnectionMode;
import flow.FlowSource;
import intrinsics.CoroutineSingletons;
import store.AppContainer;
import store.ContextDataStore;
import support.ResultKt;

public final class ConnectionModeRepository {
    public final Context context;
    public final PreferenceKey dualNetworkKey;
    public final ProbeFlow dualNetworkFlow;
    public final PreferenceKey servicesOnlyKey;
    public final ProbeFlow servicesOnlyFlow;
    public final PreferenceKey selectedModeKey;
    public final ProbeFlow selectedModeFlow;

    public ConnectionModeRepository(Context context) {
        this.context = context;
        this.dualNetworkKey = new PreferenceKey("dual_network");
        // Each flow takes the store's flowSource from the delegate again; the kind argument, 0 to
        // 2, is the only thing that distinguishes the three ProbeFlows.
        FlowSource dualNetworkSource = ((AppContainer) ((Adapter) ConnectionModeStores.getConnectionModeStore(context)).container).flowSource;
        this.dualNetworkFlow = new ProbeFlow(dualNetworkSource, this, 0);
        this.servicesOnlyKey = new PreferenceKey("services_only");
        FlowSource servicesOnlySource = ((AppContainer) ((Adapter) ConnectionModeStores.getConnectionModeStore(context)).container).flowSource;
        this.servicesOnlyFlow = new ProbeFlow(servicesOnlySource, this, 1);
        this.selectedModeKey = new PreferenceKey("selected_mode");
        FlowSource selectedModeSource = ((AppContainer) ((Adapter) ConnectionModeStores.getConnectionModeStore(context)).container).flowSource;
        this.selectedModeFlow = new ProbeFlow(selectedModeSource, this, 2);
    }

    // Saves the given mode to the connection-mode store.
    public final Object setMode(ConnectionMode mode, ConnectionSwitchJob continuation) {
        ContextDataStore store = ConnectionModeStores.getConnectionModeStore(context);
        // Kind 9 selects the lambda's behaviour, and null fills its continuation argument.
        SuspendActionLambda write = new SuspendActionLambda(this, mode, null, 9);
        Object result = ResultKt.runWithContext(store, write, continuation);
        // Returning COROUTINE_SUSPENDED tells the caller that the write is still pending; any
        // other result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
