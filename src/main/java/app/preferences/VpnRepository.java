/*
 * Resolves the vpn_prefs store for the given Context and wraps its data in an IndexedFlow with
 * index 5, which is exposed as vpnFlow.
 */
package app.preferences;

import android.content.Context;
import app.billing.IndexedFlow;

public final class VpnRepository {
   public final IndexedFlow vpnFlow;
   public final Context context;

   public VpnRepository(Context context) {
      this.context = context;
      cb.i_2 container = ((o4.y_2) VpnPrefsKeys.vpnPrefsStore.a(context, VpnPrefsKeys.vpnPrefsProperties[0]).g).h;
      this.vpnFlow = new IndexedFlow(container, 5);
   }
}
