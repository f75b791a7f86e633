/*
 * Flow that collects its upstream through a SettingsObserver built from the downstream collector,
 * a preference key and the owning LastProtocolStore. It returns COROUTINE_SUSPENDED when that
 * collection suspends and Unit when it completes.
 */
package app.preferences;

import app.signin.credential.PreferenceKey;
import base.Unit;
import flow.Flow;
import flow.FlowCollector;
import flow.SettingsObserver;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class ProtocolSaveFlow implements Flow {
    public final PreferenceKey protocolKey;
    public final LastProtocolStore owner;
    public final Flow upstream;

    public ProtocolSaveFlow(Flow upstream, PreferenceKey key, LastProtocolStore store) {
        this.upstream = upstream;
        this.protocolKey = key;
        this.owner = store;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new observer is made for every collect call, so separate collectors never share an
        // observer.
        Object result = this.upstream.collect(new SettingsObserver(flowCollector, this.protocolKey, this.owner), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
