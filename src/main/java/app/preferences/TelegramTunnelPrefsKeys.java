/*
 * Declares the source object built from the name "telegram_tunnel_compat" with its descriptor,
 * which names a getter that returns an androidx DataStore for a Context.
 */
package app.preferences;

public abstract class TelegramTunnelPrefsKeys {
   public static final va.d_2[] telegramTunnelPrefsProperties = {
      new pa.p_2(TelegramTunnelPrefsKeys.class, "telegramTunnelCompatDataStore", "getTelegramTunnelCompatDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 telegramTunnelPrefsStore = y8.a_2.K("telegram_tunnel_compat");
}
