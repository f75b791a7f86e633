/*
 * Declares the source object built from the name "protocol_prefs" and its property descriptor.
 * Resolving the store needs both of them together with a Context.
 */
package app.preferences;

public abstract class ProtocolPrefsKeys {
   public static final va.d_2[] protocolPrefsProperties = {
      new pa.p_2(ProtocolPrefsKeys.class, "protocolPrefsDataStore", "getProtocolPrefsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 protocolPrefsStore = y8.a_2.K("protocol_prefs");
}
