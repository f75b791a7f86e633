/*
 * Sets up the adblock settings view, with keys named "level" and "enabled" and a WrappedFlow built
 * with selector 7 over the data of the "adblock" store, holding this repository.
 */
package app.preferences;

import android.content.Context;
import app.connect.WrappedFlow;

public final class AdblockRepository {
   public final WrappedFlow adblockFlow;
   public final r4.d_2 enabledKey;
   public final r4.d_2 levelKey;
   public final Context context;

   public AdblockRepository(Context context) {
      this.context = context;
      this.levelKey = new r4.d_2("level");
      this.enabledKey = new r4.d_2("enabled");
      cb.i_2 data = ((o4.y_2) AdblockPrefsKeys.adblockPrefsStore.a(context, AdblockPrefsKeys.adblockPrefsProperties[0]).g).h;
      this.adblockFlow = new WrappedFlow(7, data, this);
   }
}
