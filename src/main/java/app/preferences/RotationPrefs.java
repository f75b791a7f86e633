/*
 * Holds the "enabled" preference key and a WrappedFlow over the session-rotation store's flow for
 * a given context.
 */
package app.preferences;

import android.content.Context;
import app.connect.WrappedFlow;
import app.signin.credential.PreferenceKey;
import flow.FlowSource;
import store.AppContainer;

public final class RotationPrefs {
    public final Context context;
    public final PreferenceKey enabledKey;
    public final WrappedFlow modeFlow;

    public RotationPrefs(Context context) {
        this.context = context;
        this.enabledKey = new PreferenceKey("enabled");
        // The store is fetched from SessionRotationStores' delegate with its single property
        // reference, and 11 is passed as WrappedFlow's first argument.
        FlowSource source = ((AppContainer) SessionRotationStores.sessionRotationDelegate
                .getValue(context, SessionRotationStores.properties[0]).container).flowSource;
        this.modeFlow = new WrappedFlow(11, source, this);
    }
}
