/*
 * Reads the data of the "recent_servers" store, not app_routing, and wraps it in a WrappedFlow
 * built with selector 10 that holds this repository.
 */
package app.preferences;

import android.content.Context;
import app.connect.WrappedFlow;

public final class BypassRepository {
   public final WrappedFlow bypassFlow;
   public final Context context;

   public BypassRepository(Context context) {
      this.context = context;
      cb.i_2 data = ((o4.y_2) RecentServersPrefsKeys.recentServersPrefsStore.a(context, RecentServersPrefsKeys.recentServersPrefsProperties[0]).g).h;
      this.bypassFlow = new WrappedFlow(10, data, this);
   }
}
