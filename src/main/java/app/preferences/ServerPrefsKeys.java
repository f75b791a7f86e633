/*
 * Declares the source object built from the name "server" and its descriptor, two keys named
 * "selected_server_id" and "selected_server_name", and getServerPrefs. That method resolves the
 * store for a Context by passing the source its only descriptor.
 */
package app.preferences;

import android.content.Context;

public abstract class ServerPrefsKeys {
   public static final va.d_2[] serverPrefsProperties = {
      new pa.p_2(ServerPrefsKeys.class, "serverPrefs", "getServerPrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 serverPrefsStore = y8.a_2.K("server");
   public static final r4.d_2 selectedServerIdKey = new r4.d_2("selected_server_id");
   public static final r4.d_2 selectedServerNameKey = new r4.d_2("selected_server_name");

   public static final o4.f_2 getServerPrefs(Context context) {
      return serverPrefsStore.a(context, serverPrefsProperties[0]);
   }
}
