/*
 * Declares the source object built from the name "kill_switch" and its descriptor, which
 * KillSwitchRepository passes together to resolve the store.
 */
package app.preferences;

public abstract class KillSwitchPrefsKeys {
   public static final va.d_2[] killSwitchPrefsProperties = {
      new pa.p_2(KillSwitchPrefsKeys.class, "killSwitchDataStore", "getKillSwitchDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 killSwitchPrefsStore = y8.a_2.K("kill_switch");
}
