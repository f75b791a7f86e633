/*
 * Declares the source object built from the name "update_check" and its descriptor.
 * getUpdateCheckDataStore resolves that store for a Context by passing the source its only
 * descriptor, the one at index 0.
 */
package app.preferences;

import android.content.Context;

public abstract class UpdateCheckPrefsKeys {
   public static final va.d_2[] updateCheckPrefsProperties = {
      new pa.p_2(UpdateCheckPrefsKeys.class, "updateCheckDataStore", "getUpdateCheckDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 updateCheckPrefsStore = y8.a_2.K("update_check");

   public static final o4.f_2 getUpdateCheckDataStore(Context context) {
      return updateCheckPrefsStore.a(context, updateCheckPrefsProperties[0]);
   }
}
