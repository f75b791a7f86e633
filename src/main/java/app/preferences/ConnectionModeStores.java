/*
 * Owns the preferences DataStore delegate named "connection_mode" and looks up the store for a
 * given context through it. The static block builds the property reference and the delegate once,
 * and getConnectionModeStore passes that reference to the delegate's getValue.
 */
package app.preferences;

import android.content.Context;
import delegates.PreferencesDelegate;
import factories.PreferencesFactory;
import jvm.PropertyReference;
import reflect.PropertyRef;
import store.ContextDataStore;

public abstract class ConnectionModeStores {
    public static final PropertyRef[] properties;
    public static final PreferencesDelegate connectionModeDelegate;

    // Returns the connection-mode DataStore for the given context.
    public static final ContextDataStore getConnectionModeStore(Context context) {
        PreferencesDelegate store = ConnectionModeStores.connectionModeDelegate;
        PropertyRef property = ConnectionModeStores.properties[0];
        return store.getValue(context, property);
    }

    static {
        PropertyRef[] propertyRefArr = new PropertyRef[1];
        // The reference only describes the property's name and JVM getter signature for getValue;
        // properties[0] is the only entry.
        propertyRefArr[0] = new PropertyReference(ConnectionModeStores.class, "connectionModeDataStore", "getConnectionModeDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties = propertyRefArr;
        PreferencesDelegate delegate = PreferencesFactory.createDelegate("connection_mode");
        connectionModeDelegate = delegate;
    }
}
