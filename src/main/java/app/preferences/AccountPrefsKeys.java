/*
 * Holds what resolves the "account" preferences store: a source object built from that name and
 * one property descriptor naming a DataStore getter. getAccountDataStore passes a Context and the
 * descriptor at index 0 to the source to get the store.
 */
package app.preferences;

import android.content.Context;

public abstract class AccountPrefsKeys {
   public static final va.d_2[] accountPrefsProperties = {
      new pa.p_2(AccountPrefsKeys.class, "accountDataStore", "getAccountDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 accountPrefsStore = y8.a_2.K("account");

   public static final o4.f_2 getAccountDataStore(Context context) {
      return accountPrefsStore.a(context, accountPrefsProperties[0]);
   }
}
