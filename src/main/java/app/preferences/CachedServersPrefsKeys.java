/*
 * Declares the source object built from the name "cached_servers" with its descriptor, and
 * separately a key named "cached_servers_json".
 */
package app.preferences;

public abstract class CachedServersPrefsKeys {
   public static final va.d_2[] cachedServersPrefsProperties = {
      new pa.p_2(CachedServersPrefsKeys.class, "cachedServersPrefs", "getCachedServersPrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 cachedServersPrefsStore = y8.a_2.K("cached_servers");
   public static final r4.d_2 cachedServersJsonKey = new r4.d_2("cached_servers_json");
}
