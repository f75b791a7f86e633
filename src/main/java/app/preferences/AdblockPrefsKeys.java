/*
 * Declares the source object built from the name "adblock" and its only property descriptor, which
 * callers pass together with a Context to resolve that store.
 */
package app.preferences;

public abstract class AdblockPrefsKeys {
   public static final va.d_2[] adblockPrefsProperties = {
      new pa.p_2(AdblockPrefsKeys.class, "adblockDataStore", "getAdblockDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 adblockPrefsStore = y8.a_2.K("adblock");
}
