/*
 * Declares the source object built from the name "vpn_prefs" and its descriptor, plus a key named
 * "vpn_disclosure_accepted".
 */
package app.preferences;

public abstract class VpnPrefsKeys {
   public static final va.d_2[] vpnPrefsProperties = {
      new pa.p_2(VpnPrefsKeys.class, "vpnPrefs", "getVpnPrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 vpnPrefsStore = y8.a_2.K("vpn_prefs");
   public static final r4.d_2 vpnDisclosureAcceptedKey = new r4.d_2("vpn_disclosure_accepted");
}
