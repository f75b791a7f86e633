/*
 * Resolves the favorite_servers store for the given Context and wraps its data in an IndexedFlow
 * with index 1, which is exposed as favoriteServers.
 */
package app.preferences;

import android.content.Context;
import app.billing.IndexedFlow;

public final class FavoriteServersRepository {
   public final IndexedFlow favoriteServers;
   public final Context context;

   public FavoriteServersRepository(Context context) {
      this.context = context;
      cb.i_2 container = ((o4.y_2) FavoriteServersPrefsKeys.favoriteServersPrefsStore.a(context, FavoriteServersPrefsKeys.favoriteServersPrefsProperties[0]).g).h;
      this.favoriteServers = new IndexedFlow(container, 1);
   }
}
