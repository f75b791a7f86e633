package app.preferences;

import android.content.Context;
import app.signin.credential.PreferenceKey;

// Keys for the last VPN and proxy protocols that connected successfully.
public final class LastProtocolStore {
    public final Context context;
    public final PreferenceKey vpnProtocolKey;
    public final PreferenceKey proxyProtocolKey;

    public LastProtocolStore(Context context) {
        this.context = context;
        this.vpnProtocolKey = new PreferenceKey("last_successful_vpn_protocol");
        this.proxyProtocolKey = new PreferenceKey("last_successful_proxy_protocol");
        // Both calls read the same store with properties[0] and drop the result, so only the side
        // effect of the store lookup matters here.
        q4.b_2 store = ProtocolPrefsKeys.protocolPrefsStore;
        va.d_2[] properties = ProtocolPrefsKeys.protocolPrefsProperties;
        store.a(context, properties[0]);
        store.a(context, properties[0]);
    }
}
