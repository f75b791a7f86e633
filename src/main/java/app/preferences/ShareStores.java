/*
 * Sets up, once at class load, the preferences DataStore delegate named "lan_share" together with
 * the one-entry property reference array used when looking up the store.
 */
package app.preferences;

import delegates.PreferencesDelegate;
import factories.PreferencesFactory;
import jvm.PropertyReference;
import reflect.PropertyRef;

public abstract class ShareStores {
    public static final PropertyRef[] properties;
    public static final PreferencesDelegate shareDelegate;

    static {
        PropertyRef[] propertyRefArr = new PropertyRef[1];
        // Index 0 is the only entry, describing the property name and getter signature.
        propertyRefArr[0] = new PropertyReference(ShareStores.class, "shareDataStore", "getShareDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties = propertyRefArr;
        PreferencesDelegate delegate = PreferencesFactory.createDelegate("lan_share");
        shareDelegate = delegate;
    }
}
