/*
 * Builds the app's object graph from one Context: data-layer primitives, an OkHttp/Retrofit stack,
 * API clients, port adapters, infrastructure managers, use cases and preference stores. Most
 * members are lazy vals, so each object is built on first access and then reused for the
 * container's lifetime, and Kotlin's default synchronized lazy still yields one instance when
 * several threads read a member at once. Dependencies resolve on demand along okHttpClient,
 * retrofit, the API interfaces, ConnectRepository, the adapters and then the use cases. tokenStore
 * and deviceIdProvider are built eagerly with the container, and several getters re-expose
 * existing instances under port types.
 */
package com.cyrelix.vpn.di

import android.content.Context

import com.cyrelix.vpn.application.port.IAuthenticationRepository
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.IConnectionRepository
import com.cyrelix.vpn.application.port.IDeviceIdProvider
import com.cyrelix.vpn.application.port.ISecureTokenStorage
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.application.port.ISubscriptionGate
import com.cyrelix.vpn.application.port.IVpnConnectionManager
import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.application.usecase.AuthenticateUserUseCase
import com.cyrelix.vpn.application.usecase.ConnectToServerUseCase
import com.cyrelix.vpn.application.usecase.GetServersUseCase
import com.cyrelix.vpn.application.usecase.GetSubscriptionUseCase
import com.cyrelix.vpn.data.api.ApiModule
import com.cyrelix.vpn.data.api.AuthApi
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.data.api.DownloadMetadataApi
import com.cyrelix.vpn.data.api.MeApi
import com.cyrelix.vpn.data.api.ServerTimeProvider
import com.cyrelix.vpn.data.auth.TokenStore
import com.cyrelix.vpn.data.prefs.AccountStore
import com.cyrelix.vpn.data.prefs.AdblockStore
import com.cyrelix.vpn.data.prefs.AppRoutingStore
import com.cyrelix.vpn.data.prefs.ConnectionModeStore
import com.cyrelix.vpn.data.prefs.FavoriteServersStore
import com.cyrelix.vpn.data.prefs.KillSwitchStore
import com.cyrelix.vpn.data.prefs.LanguageStore
import com.cyrelix.vpn.data.prefs.RecentServersStore
import com.cyrelix.vpn.data.prefs.SelectedServerStore
import com.cyrelix.vpn.data.prefs.SessionRotationStore
import com.cyrelix.vpn.data.prefs.StableConnectionStore
import com.cyrelix.vpn.data.prefs.SuccessfulProtocolStore
import com.cyrelix.vpn.data.prefs.TelegramTunnelCompatStore
import com.cyrelix.vpn.data.prefs.UpdateCheckStore
import com.cyrelix.vpn.data.prefs.VpnConsentStore
import com.cyrelix.vpn.infrastructure.auth.GoogleCredentialSignInClient
import com.cyrelix.vpn.infrastructure.billing.GooglePlayBillingManager
import com.cyrelix.vpn.infrastructure.device.DeviceIdProviderAdapter
import com.cyrelix.vpn.infrastructure.network.DpiDiagnosticService
import com.cyrelix.vpn.infrastructure.repository.AuthRepositoryAdapter
import com.cyrelix.vpn.infrastructure.repository.ClientErrorReporterAdapter
import com.cyrelix.vpn.infrastructure.repository.ConnectionRepositoryAdapter
import com.cyrelix.vpn.infrastructure.repository.SubscriptionGateAdapter
import com.cyrelix.vpn.infrastructure.repository.VpnServerRepositoryAdapter
import com.cyrelix.vpn.infrastructure.singbox.SingBoxManager
import com.cyrelix.vpn.infrastructure.updates.AppUpdateChecker
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import com.cyrelix.vpn.ui.AuthViewModel

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * DI Container — Composition Root для DDD-архитектуры.
 *
 * Конструирует все Ports, Adapters, Infrastructure и Use Cases.
 * Единственное место, где зависимости интерфейсов сопоставлены
 * с конкретными реализациями.
 *
 * Singleton-семантика через lazy/val.
 */
class AppContainer(private val context: Context) {
    // ----- Внутренние примитивы Data Layer -----
    val tokenStore = TokenStore(context)
    /**
     * A single shared instance goes to the HTTP client, ConnectRepository, the connection and
     * subscription adapters and the connect use case, so they all read the same server-time state.
     */
    val serverTimeProvider: IServerTimeProvider by lazy { ServerTimeProvider() }
    /**
     * Built eagerly and kept private; other code reaches it only through the two device-id lambdas
     * below and createAuthViewModel.
     */
    private val deviceIdProvider: IDeviceIdProvider = DeviceIdProviderAdapter(context)

    // ----- Сетевой слой (OkHttp + Retrofit) -----
    private val okHttpClient: OkHttpClient by lazy {
        ApiModule.createOkHttpClient(
            context,
            tokenStore,
            serverTimeProvider,
        ) {
            // The client takes a plain synchronous callback, so the suspending getDeviceId is
            // bridged with runBlocking, which blocks whatever thread ApiModule calls it on until
            // the id is returned.
            runBlocking { deviceIdProvider.getDeviceId() }
        }
    }

    /**
     * Read once from the context on the first Retrofit build and then cached.
     */
    private val baseUrl: String by lazy {
        ApiModule.baseUrl(context)
    }

    /**
     * The first access here forces okHttpClient and baseUrl to be built, so every API below shares
     * one client and one base URL.
     */
    private val retrofit: Retrofit by lazy {
        ApiModule.createRetrofit(okHttpClient, baseUrl)
    }

    private val authApi: AuthApi by lazy {
        ApiModule.createAuthApi(retrofit)
    }

    /**
     * Public because it is also handed to ConnectRepository and the billing manager; all of them
     * share the same Retrofit instance.
     */
    val meApi: MeApi by lazy {
        ApiModule.createMeApi(retrofit)
    }

    private val downloadMetadataApi: DownloadMetadataApi by lazy {
        ApiModule.createDownloadMetadataApi(retrofit)
    }

    /**
     * Неизменяемая ссылка на ConnectRepository.
     */
    private val connectRepositoryRaw: ConnectRepository by lazy {
        // ConnectRepository gets its own runBlocking bridge for the device id. This one instance
        // backs the server, connection, subscription and error-reporter adapters, so they share
        // any state it keeps.
        ConnectRepository(
            meApi = meApi,
            tokenStore = tokenStore,
            deviceIdProvider = { runBlocking { deviceIdProvider.getDeviceId() } },
            serverTimeProvider = serverTimeProvider,
        )
    }

    // ----- Adapters (реализации Ports) -----
    private val authRepository: IAuthenticationRepository by lazy {
        AuthRepositoryAdapter(authApi)
    }

    private val serverRepository: IVpnServerRepository by lazy {
        VpnServerRepositoryAdapter(connectRepositoryRaw)
    }

    private val connectionRepository: IConnectionRepository by lazy {
        ConnectionRepositoryAdapter(connectRepositoryRaw, serverTimeProvider)
    }

    private val subscriptionGate: ISubscriptionGate by lazy {
        SubscriptionGateAdapter(connectRepositoryRaw, serverTimeProvider)
    }

    val clientErrorReporter: IClientErrorReporter by lazy {
        ClientErrorReporterAdapter(connectRepositoryRaw)
    }

    /**
     * A getter that returns tokenStore typed as the port, so the auth use case writes to the same
     * store the HTTP client reads tokens from.
     */
    private val secureTokenStorage: ISecureTokenStorage
        get() = tokenStore

    // ----- Infrastructure -----
    val singBoxManager by lazy {
        SingBoxManager(context)
    }

    /**
     * The first access also builds the connection and server adapters and, through them,
     * ConnectRepository and the whole network stack.
     */
    val vpnConnectionManager: IVpnConnectionManager by lazy {
        AndroidVpnConnectionManager(context, connectionRepository, serverRepository)
    }

    val googleCredentialSignInClient by lazy {
        // Given the application context rather than the container's context.
        GoogleCredentialSignInClient(context.applicationContext)
    }

    val googlePlayBillingManager by lazy {
        // Uses the application context and the shared meApi, so the billing calls go through the
        // same authenticated client.
        GooglePlayBillingManager(
            context = context.applicationContext,
            meApi = meApi,
        )
    }

    // ----- Use Cases -----
    val vpnServerRepository: IVpnServerRepository get() = serverRepository
    /**
     * These getters return the existing lazy instances; reading them never creates a second
     * adapter or repository.
     */
    val connectionRepositoryPort: IConnectionRepository get() = connectionRepository
    val connectRepository: ConnectRepository get() = connectRepositoryRaw

    val authenticateUserUseCase: AuthenticateUserUseCase by lazy {
        // Receives tokenStore through the secureTokenStorage port.
        AuthenticateUserUseCase(authRepository, secureTokenStorage)
    }

    val connectToServerUseCase: ConnectToServerUseCase by lazy {
        // Building this pulls in vpnConnectionManager, the subscription gate and the error
        // reporter. All of them share connectRepositoryRaw and serverTimeProvider with the other
        // use cases.
        ConnectToServerUseCase(
            serverRepository = serverRepository,
            connectionRepository = connectionRepository,
            connectionManager = vpnConnectionManager,
            subscriptionGate = subscriptionGate,
            errorReporter = clientErrorReporter,
            serverTimeProvider = serverTimeProvider,
        )
    }

    val getServersUseCase: GetServersUseCase by lazy {
        // Uses the same server adapter as the connect use case.
        GetServersUseCase(serverRepository)
    }

    val getSubscriptionUseCase: GetSubscriptionUseCase by lazy {
        // Uses the same subscription gate as the connect use case.
        GetSubscriptionUseCase(subscriptionGate)
    }

    // ----- Local Stores -----
    val accountStore by lazy { AccountStore(context) }
    /**
     * Each store is created from the context on its first read and then reused for the rest of the
     * container's life.
     */
    val selectedServerStore by lazy { SelectedServerStore(context) }
    val favoriteServersStore by lazy { FavoriteServersStore(context) }
    val recentServersStore by lazy { RecentServersStore(context) }
    val vpnConsentStore by lazy { VpnConsentStore(context) }
    val killSwitchStore by lazy { KillSwitchStore(context) }
    val appRoutingStore by lazy { AppRoutingStore(context) }
    val telegramTunnelCompatStore by lazy { TelegramTunnelCompatStore(context) }
    val connectionModeStore by lazy { ConnectionModeStore(context) }
    val languageStore by lazy { LanguageStore(context) }
    val successfulProtocolStore by lazy { SuccessfulProtocolStore(context) }
    val updateCheckStore by lazy { UpdateCheckStore(context) }
    /**
     * On first access this forces downloadMetadataApi, and with it the whole network stack. It
     * gets the same updateCheckStore instance that the container exposes.
     */
    val appUpdateChecker by lazy { AppUpdateChecker(context, downloadMetadataApi, updateCheckStore) }

    // ----- AdBlock, Stable Connection, DPI, Session -----
    val adblockStore by lazy { AdblockStore(context) }
    val stableConnectionStore by lazy { StableConnectionStore(context) }
    val sessionRotationStore by lazy { SessionRotationStore(context) }
    /**
     * Unlike the stores, it takes no context.
     */
    val dpiDiagnosticService by lazy { DpiDiagnosticService() }

    // ----- UI ViewModel factories -----
    fun createAuthViewModel(): AuthViewModel = AuthViewModel(
        authenticateUserUseCase = authenticateUserUseCase,
        deviceIdProvider = deviceIdProvider,
    )
}
