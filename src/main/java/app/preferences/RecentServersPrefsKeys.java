/*
 * Declares the source object built from the name "recent_servers" and its descriptor, plus a key
 * named "recent_server_ids". BypassRepository resolves this store from the first two.
 */
package app.preferences;

public abstract class RecentServersPrefsKeys {
   public static final va.d_2[] recentServersPrefsProperties = {
      new pa.p_2(RecentServersPrefsKeys.class, "recentServersPrefs", "getRecentServersPrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 recentServersPrefsStore = y8.a_2.K("recent_servers");
   public static final r4.d_2 recentServerIdsKey = new r4.d_2("recent_server_ids");
}
