/*
 * Holds the application's dependency graph. Two stores are built directly from the Context. Every
 * other dependency sits in a LazyValue whose supplier is a DefaultProvider, or a ServiceFactory or
 * InfraFactory chosen by an integer index. Those factories receive this graph and read its fields
 * and typed getters while building, so one request can pull in a chain of others. The typed
 * getters cast whatever getValue returns, so each field, the index given to its factory and the
 * getter's target type must agree, or the cast throws ClassCastException.
 */
package app.di;

import app.credentials.AppSettings;

import app.auth.DefaultProvider;

import android.content.Context;

import com.cyrelix.vpn.data.api.ConnectRepository;

import app.session.SessionStore;

import app.preferences.LastContactRepository;
import app.preferences.SettingsStore;
import app.preferences.ConnectionModeRepository;

import app.fetch2.CredentialsFetcher;
import app.fetch2.ServerListRepository;

import app.lazy.LazyValue;

import app.network.TunnelController;

import app.settings.Settings;

import vpn.connection.VpnConnectionManager;

public final class AppComponent {
    public final Context context;
    /**
     * Built directly rather than through a factory. The same instance reaches the HTTP client,
     * ConnectRepository and ReportSender, and SignInRepository receives it twice.
     */
    public final SessionStore appConfig;
    public final AppSettings prefsStore;
    public final LazyValue userRepository;
    public final LazyValue okHttpClient;
    public final LazyValue baseUrl;
    public final LazyValue retrofit;
    public final LazyValue authApi;
    public final LazyValue meApi;
    public final LazyValue downloadMetadataApi;
    public final LazyValue connectRepository;
    public final LazyValue authSession;
    public final LazyValue sessionRepository;
    public final LazyValue userRepository2;
    public final LazyValue guestRepository;
    public final LazyValue diagnosticsStore;
    public final LazyValue deviceInfo;
    public final LazyValue diagnosticsUploader;
    public final LazyValue tokenStore;
    public final LazyValue sessionSync;
    public final LazyValue networkMonitor;
    public final LazyValue userCache;
    public final LazyValue appState;
    public final LazyValue authHeaders;
    public final LazyValue apiHeaders;
    public final LazyValue dataStore;
    public final LazyValue deviceStore;
    public final LazyValue vpnPrefs;
    public final LazyValue connectivity;
    public final LazyValue notificationStore;
    public final LazyValue recentStore;
    public final LazyValue logStore;
    public final LazyValue guestSession;
    public final LazyValue billing;
    public final LazyValue statsStore;
    public final LazyValue updateStore;
    public final LazyValue sessionStore;
    public final LazyValue downloadStore;
    public final LazyValue downloadManager;
    public final LazyValue cacheStore;
    public final LazyValue wifiStore;
    public final LazyValue fallback;
    public AppComponent(Context context) {
        this.context = context;
        this.appConfig = new SessionStore(context);
        this.prefsStore = new AppSettings(context, false);

        // getSettings casts this value to Settings. The HTTP client, CredentialsFetcher,
        // SubscriptionFetcher, ConnectRepository and AppState all request it through that getter.
        this.userRepository = new LazyValue(new DefaultProvider(26));
        // The network chain depends in this order: index 1 is the HTTP client, index 13 the base
        // URL, index 24 combines both into the REST client, and indexes 25 to 27 derive AuthApi,
        // MeApi and DownloadMetadataApi from that client.
        this.okHttpClient   = new LazyValue(new ServiceFactory(this, 1));
        this.baseUrl        = new LazyValue(new ServiceFactory(this, 13));
        this.retrofit       = new LazyValue(new ServiceFactory(this, 24));
        this.authApi        = new LazyValue(new ServiceFactory(this, 25));
        this.meApi          = new LazyValue(new ServiceFactory(this, 26));
        this.downloadMetadataApi = new LazyValue(new ServiceFactory(this, 27));

        // Index 28 builds ConnectRepository from okHttpClient, meApi, appConfig and settings.
        // ServerListRepository, both diagnostics objects, CredentialsFetcher and
        // SubscriptionFetcher each request it.
        this.connectRepository = new LazyValue(new ServiceFactory(this, 28));

        this.authSession       = new LazyValue(new ServiceFactory(this, 29));
        // For InfraFactory, index 0 yields the ServerListRepository that getSessionRepository
        // casts back. Index 9, used by userCache, falls through to that factory's default branch,
        // which builds BillingRepository.
        this.sessionRepository = new LazyValue(new InfraFactory(this, 0));
        this.userRepository2   = new LazyValue(new ServiceFactory(this, 10));
        this.guestRepository   = new LazyValue(new ServiceFactory(this, 21));
        this.diagnosticsStore  = new LazyValue(new InfraFactory(this, 1));
        this.deviceInfo        = new LazyValue(new InfraFactory(this, 4));
        this.diagnosticsUploader = new LazyValue(new InfraFactory(this, 5));
        // getTokenStore casts this value to VpnConnectionManager. ServiceFactory index 12 reads
        // its connectionFlow, so TunnelController and the connection manager share that flow.
        this.tokenStore        = new LazyValue(new InfraFactory(this, 6));
        this.sessionSync       = new LazyValue(new InfraFactory(this, 7));
        this.networkMonitor    = new LazyValue(new InfraFactory(this, 8));
        this.userCache         = new LazyValue(new InfraFactory(this, 9));

        // AppState (index 0) requests sessionRepository, userRepository2, tokenStore, deviceInfo,
        // settings and diagnosticsUploader, so it depends on most of the connection stack.
        this.appState        = new LazyValue(new ServiceFactory(this, 0));
        this.authHeaders     = new LazyValue(new ServiceFactory(this, 2));
        this.apiHeaders      = new LazyValue(new ServiceFactory(this, 3));

        this.dataStore = new LazyValue(new ServiceFactory(this, 4));
        this.deviceStore = new LazyValue(new ServiceFactory(this, 5));
        this.vpnPrefs = new LazyValue(new ServiceFactory(this, 6));
        this.connectivity = new LazyValue(new ServiceFactory(this, 7));
        this.notificationStore = new LazyValue(new ServiceFactory(this, 8));
        this.recentStore = new LazyValue(new ServiceFactory(this, 9));
        this.logStore = new LazyValue(new ServiceFactory(this, 11));
        this.guestSession = new LazyValue(new ServiceFactory(this, 12));
        this.billing = new LazyValue(new ServiceFactory(this, 14));
        new LazyValue(new ServiceFactory(this, 15));

        this.statsStore = new LazyValue(new ServiceFactory(this, 16));
        this.updateStore = new LazyValue(new ServiceFactory(this, 17));
        this.sessionStore = new LazyValue(new ServiceFactory(this, 18));
        this.downloadStore = new LazyValue(new ServiceFactory(this, 19));
        this.downloadManager = new LazyValue(new ServiceFactory(this, 20));
        this.cacheStore = new LazyValue(new ServiceFactory(this, 22));
        this.wifiStore = new LazyValue(new ServiceFactory(this, 23));
        this.fallback = new LazyValue(new DefaultProvider(27));
    }

    /**
     * Each getter casts to the type its field's index produces. For example, dataStore holds index
     * 4, which ServiceFactory turns into a LastContactRepository, and statsStore holds index 16, a
     * ConnectionModeRepository.
     */
    public final LastContactRepository getDataStore() { return (LastContactRepository) dataStore.getValue(); }
    public final ConnectRepository getConnectRepository() { return (ConnectRepository) connectRepository.getValue(); }
    public final ConnectionModeRepository getStatsStore() { return (ConnectionModeRepository) statsStore.getValue(); }
    public final CredentialsFetcher getUserRepository() { return (CredentialsFetcher) userRepository2.getValue(); }
    public final SettingsStore getDeviceStore() { return (SettingsStore) deviceStore.getValue(); }
    public final ServerListRepository getSessionRepository() { return (ServerListRepository) sessionRepository.getValue(); }
    public final Settings getSettings() { return (Settings) userRepository.getValue(); }
    public final TunnelController getGuestSession() { return (TunnelController) guestSession.getValue(); }
    public final VpnConnectionManager getTokenStore() { return (VpnConnectionManager) tokenStore.getValue(); }
}
