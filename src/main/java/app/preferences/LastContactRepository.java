/*
 * Keeps the last e-mail and phone entries of the account store. It exposes two FilteringFlow views
 * over the same store data, variant 0 for e-mail and variant 1 for phone. saveValue edits the
 * store through a LastContactWriter built with variant 0, so it writes only the e-mail key, never
 * the phone key.
 */
package app.preferences;

import android.content.Context;
import java.util.Locale;

public final class LastContactRepository {
   public final FilteringFlow phoneFlow;
   public final r4.d_2 phoneKey;
   public final FilteringFlow emailFlow;
   public final r4.d_2 emailKey;
   public final Context context;

   public LastContactRepository(Context context) {
      this.context = context;
      this.emailKey = new r4.d_2("last_email");
      this.phoneKey = new r4.d_2("last_phone_e164");
      cb.i_2 data = ((o4.y_2) ((b6.a_2) AccountPrefsKeys.getAccountDataStore(context)).g).h;
      this.emailFlow = new FilteringFlow(data, this, 0);
      data = ((o4.y_2) ((b6.a_2) AccountPrefsKeys.getAccountDataStore(context)).g).h;
      this.phoneFlow = new FilteringFlow(data, this, 1);
   }

   // Stores the trimmed, lower-cased value as the last e-mail.
   public final Object saveValue(String rawValue, ha.j_2 continuation) {
      String normalized = xa.g_2.b0(rawValue).toString().toLowerCase(Locale.ROOT);
      Object result = ra.a_2.o(AccountPrefsKeys.getAccountDataStore(this.context), new LastContactWriter(normalized, this, null, 0), continuation);
      // If the edit suspends, the suspension marker is passed back so the caller suspends;
      // otherwise saveValue returns unit.
      return result == ga.a_2.COROUTINE_SUSPENDED ? result : ba.n_2.a;
   }
}
