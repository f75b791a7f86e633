/*
 * Keeps a key named "enabled" and a WrappedFlow built with selector 9 over the kill_switch store's
 * data, holding this repository. AdblockRepository uses the same key name, but each reads its own
 * store.
 */
package app.preferences;

import android.content.Context;
import app.connect.WrappedFlow;

public final class KillSwitchRepository {
   public final WrappedFlow enabledFlow;
   public final r4.d_2 enabledKey;
   public final Context context;

   public KillSwitchRepository(Context context) {
      this.context = context;
      this.enabledKey = new r4.d_2("enabled");
      cb.i_2 data = ((o4.y_2) KillSwitchPrefsKeys.killSwitchPrefsStore.a(context, KillSwitchPrefsKeys.killSwitchPrefsProperties[0]).g).h;
      this.enabledFlow = new WrappedFlow(9, data, this);
   }
}
