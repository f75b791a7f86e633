/*
 * Binds the "bypass_packages" key, a default collection and a WrappedFlow built with selector 8
 * over the app_routing store's data. BypassPackagesUpdater reads the key and the defaults from
 * this repository when it edits the list.
 */
package app.preferences;

import android.content.Context;
import app.connect.WrappedFlow;

public final class BypassPackagesRepository {
   public final r4.d_2 bypassPackagesKey;
   public final ca.v_2 defaults;
   public final WrappedFlow packagesFlow;
   public final Context context;

   public BypassPackagesRepository(Context context) {
      this.context = context;
      this.bypassPackagesKey = new r4.d_2("bypass_packages");
      this.defaults = ca.v_2.f;
      cb.i_2 data = ((o4.y_2) ((b6.a_2) AppRoutingPrefsKeys.getAppRoutingDataStore(context)).g).h;
      this.packagesFlow = new WrappedFlow(8, data, this);
   }
}
