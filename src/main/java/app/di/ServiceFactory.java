/*
 * Builds the graph's remaining dependencies, choosing by the index given at construction. Each get
 * call constructs anew and reads any other dependencies it needs back through the graph's fields
 * and getters. The indexes form layers: plain Context-backed preference stores, then the HTTP
 * stack (client, base URL, REST client, API interfaces), then repositories and state objects that
 * combine those with InfraFactory products. Indexes 0 to 28 have explicit cases; any other value,
 * such as 29 used for authSession, yields an AuthRepository.
 */
package app.di;

import android.content.Context;

import app.auth3.AppState;
import app.auth3.ServerListHolder;
import app.auth3.SubscriptionHolder;
import app.client.CredentialClientProvider;
import app.connect.DiagnosticsUploader;
import app.delegate.ValueDelegate;
import app.fetch2.AuthRepository;
import app.fetch2.CredentialsFetcher;
import app.fetch2.ErrorReporter;
import app.fetch2.SubscriptionFetcher;
import app.functional.Supplier;
import app.network.TunnelController;
import app.preferences.AdblockRepository;
import app.preferences.BypassPackagesRepository;
import app.preferences.BypassRepository;
import app.preferences.ConnectionModeRepository;
import app.preferences.FavoriteServersRepository;
import app.preferences.KillSwitchRepository;
import app.preferences.LanguageRepository;
import app.preferences.LastContactRepository;
import app.preferences.LastProtocolStore;
import app.preferences.RotationPrefs;
import app.preferences.ServerListStore;
import app.preferences.SettingsStore;
import app.preferences.TelegramTunnelPrefsKeys;
import app.preferences.UpdateStore;
import app.preferences.VpnRepository;
import app.session.SessionStore;
import app.settings.Settings;
import app.signin.credential.PreferenceKey;
import app.storage.SecureStorage;
import app.update.AppUpdateChecker;
import com.cyrelix.vpn.data.api.ApiModule;
import com.cyrelix.vpn.data.api.AuthApi;
import com.cyrelix.vpn.data.api.ConnectRepository;
import com.cyrelix.vpn.data.api.DownloadMetadataApi;
import com.cyrelix.vpn.data.api.MeApi;
import flow.ConnectionFlow;
import http.HttpClient;
import rest.RestClient;

/** Creates the graph's dependencies, selected by index. */
public final class ServiceFactory implements Supplier {
    public final int index;
    public final AppComponent graph;

    public ServiceFactory(AppComponent graph, int index) {
        this.index = index;
        this.graph = graph;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                AppComponent g = graph;
                // Mixes both factories: deviceInfo and diagnosticsUploader are InfraFactory
                // indexes 4 and 5, holding an ErrorReporter and a DiagnosticsUploader, and
                // tokenStore is index 6.
                return new AppState(g.getSessionRepository(), g.getUserRepository(), g.getTokenStore(), (ErrorReporter) g.deviceInfo.getValue(), g.getSettings(), (DiagnosticsUploader) g.diagnosticsUploader.getValue());
            }
            case 1: {
                ApiModule mod = ApiModule.INSTANCE;
                AppComponent g = graph;
                // The client receives an unwrapped InfraFactory index 3, so the String that
                // factory supplies is produced again on each get.
                return mod.createOkHttpClient(g.context, g.appConfig, g.getSettings(), new InfraFactory(g, 3));
            }
            // ServerListHolder and SubscriptionHolder wrap the products of InfraFactory index 0
            // and ServiceFactory index 21.
            case 2: return new ServerListHolder(graph.getSessionRepository());
            case 3: return new SubscriptionHolder((SubscriptionFetcher) graph.guestRepository.getValue());
            // Indexes 4 to 9, 11, 14, 16 to 19, 22 and 23 build Context-backed stores with no
            // other graph dependency.
            case 4: return new LastContactRepository(graph.context);
            case 5: return new SettingsStore(graph.context);
            case 6: return new FavoriteServersRepository(graph.context);
            case 7: return new BypassRepository(graph.context);
            case 8: return new ServerListStore(graph.context);
            case 9: return new VpnRepository(graph.context);
            case 10: {
                AppComponent g = graph;
                return new CredentialsFetcher(g.getConnectRepository(), g.getSettings());
            }
            case 11: return new KillSwitchRepository(graph.context);
            case 12: {
                AppComponent g = graph;
                Context ctx = g.context;
                SecureStorage ss = new SecureStorage();
                ss.source = ctx;
                ss.store = new PreferenceKey("guest_user");
                ss.cache = new PreferenceKey("guest_pass_enc");
                ss.holder = new PreferenceKey("guest_profiles_enc");
                // The flow comes from the VpnConnectionManager returned by getTokenStore, tying
                // TunnelController to that manager's connection flow object.
                ConnectionFlow flow = g.getTokenStore().connectionFlow;
                return new TunnelController(ctx, ss, flow);
            }
            case 13: return ApiModule.INSTANCE.baseUrl(graph.context);
            case 14: return new BypassPackagesRepository(graph.context);
            case 15: {
                Context ctx = graph.context;
                ValueDelegate delegate = new ValueDelegate(1);
                TelegramTunnelPrefsKeys.telegramTunnelPrefsStore.getValue(ctx, TelegramTunnelPrefsKeys.telegramTunnelPrefsProperties[0]);
                return delegate;
            }
            case 16: return new ConnectionModeRepository(graph.context);
            case 17: return new LanguageRepository(graph.context);
            case 18: return new LastProtocolStore(graph.context);
            case 19: return new UpdateStore(graph.context);
            case 20: {
                AppComponent g = graph;
                // downloadStore holds index 19, the UpdateStore this cast expects.
                // downloadMetadataApi is derived from the REST client built at index 24.
                return new AppUpdateChecker(g.context, (DownloadMetadataApi) g.downloadMetadataApi.getValue(), (UpdateStore) g.downloadStore.getValue());
            }
            case 21: {
                AppComponent g = graph;
                return new SubscriptionFetcher(g.getConnectRepository(), g.getSettings());
            }
            case 22: return new AdblockRepository(graph.context);
            case 23: return new RotationPrefs(graph.context);
            case 24: {
                ApiModule mod = ApiModule.INSTANCE;
                AppComponent g = graph;
                // Requires okHttpClient (index 1) and baseUrl (index 13). The casts to HttpClient
                // and String depend on those indexes staying in place.
                return mod.createRetrofit((HttpClient) g.okHttpClient.getValue(), (String) g.baseUrl.getValue());
            }
            // Indexes 25 to 27 each derive an API interface from the value held in retrofit.
            case 25: return ApiModule.INSTANCE.createAuthApi((RestClient) graph.retrofit.getValue());
            case 26: return ApiModule.INSTANCE.createMeApi((RestClient) graph.retrofit.getValue());
            case 27: return ApiModule.INSTANCE.createDownloadMetadataApi((RestClient) graph.retrofit.getValue());
            case 28: {
                ApiModule mod = ApiModule.INSTANCE;
                AppComponent g = graph;
                // The credential client factory takes the same okHttpClient value as the REST
                // client. CredentialClientProvider also receives the whole graph.
                Supplier vc = mod.credentialClientFactory$app((HttpClient) g.okHttpClient.getValue());
                MeApi me = (MeApi) g.meApi.getValue();
                SessionStore cfg = g.appConfig;
                // A new InfraFactory with index 2 is passed as a supplier, so ConnectRepository
                // receives the supplier itself rather than a computed String.
                InfraFactory here = new InfraFactory(g, 2);
                Settings settings = g.getSettings();
                CredentialClientProvider cf = new CredentialClientProvider(vc, g);
                return new ConnectRepository(me, cfg, here, settings, cf);
            }
            default:
                // Reached for index 29 (authSession) and for any unlisted index. An index with no
                // case therefore yields an AuthRepository rather than an exception.
                return new AuthRepository(((AuthApi) graph.authApi.getValue()));
        }
    }
}
