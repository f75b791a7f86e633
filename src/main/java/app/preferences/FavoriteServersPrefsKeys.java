/*
 * Declares the source object built from the name "favorite_servers", its descriptor and a key
 * named "favorite_server_ids". FavoriteServersRepository resolves the store from the first two.
 */
package app.preferences;

public abstract class FavoriteServersPrefsKeys {
   public static final va.d_2[] favoriteServersPrefsProperties = {
      new pa.p_2(FavoriteServersPrefsKeys.class, "favoriteServersPrefs", "getFavoriteServersPrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 favoriteServersPrefsStore = y8.a_2.K("favorite_servers");
   public static final r4.d_2 favoriteServerIdsKey = new r4.d_2("favorite_server_ids");
}
