/*
 * Declares the source object built from the name "app_routing" and its descriptor.
 * getAppRoutingDataStore resolves that store for a Context, and BypassPackagesRepository reads its
 * data through this getter.
 */
package app.preferences;

import android.content.Context;

public abstract class AppRoutingPrefsKeys {
   public static final va.d_2[] appRoutingPrefsProperties = {
      new pa.p_2(AppRoutingPrefsKeys.class, "appRoutingDataStore", "getAppRoutingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 appRoutingPrefsStore = y8.a_2.K("app_routing");

   public static final o4.f_2 getAppRoutingDataStore(Context context) {
      return appRoutingPrefsStore.a(context, appRoutingPrefsProperties[0]);
   }
}
