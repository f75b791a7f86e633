/*
 * Creates, once at class load, the preferences DataStore delegate named "session_rotation" and the
 * single property reference that RotationPrefs passes to its getValue.
 */
package app.preferences;

import delegates.PreferencesDelegate;
import factories.PreferencesFactory;
import jvm.PropertyReference;
import reflect.PropertyRef;

public abstract class SessionRotationStores {
    public static final PropertyRef[] properties;
    public static final PreferencesDelegate sessionRotationDelegate;

    static {
        PropertyRef[] propertyRefArr = new PropertyRef[1];
        // properties[0] names the property and its JVM getter signature.
        propertyRefArr[0] = new PropertyReference(SessionRotationStores.class, "sessionRotationDataStore", "getSessionRotationDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties = propertyRefArr;
        PreferencesDelegate delegate = PreferencesFactory.createDelegate("session_rotation");
        sessionRotationDelegate = delegate;
    }
}
