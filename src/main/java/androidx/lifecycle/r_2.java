/*
 * Bundles fifteen unrelated suspendable blocks into one type and picks one by caseIndex. create
 * makes a fresh instance for the same case. It carries over input, plus either the receiver passed
 * in or the stored scope. invoke calls create with its two arguments and then runs invokeSuspend
 * on the copy. invokeSuspend runs the branch for caseIndex: lifecycle observer registration,
 * swapping a job in an atomic slot, UI state updates, stopping a connection job, comparing network
 * states, passing stored keys to a preferences editor, a battery optimization check, a cached
 * credential lookup, building and establishing the VPN interface, an HTTP probe, forwarding to a
 * tunnel session, and a blocking supplier call. Every throwable raised inside invokeSuspend leaves
 * it unchanged through sneakyThrow.
 */
package androidx.lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.system.OsConstants;
import android.util.Log;

import com.cyrelix.vpn.data.api.ConnectResponse;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import disposal.Closeable2;
import disposal.Disposable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

import v0.k2_2;

import za.q1_2;
import za.t1_2;

/**
 * Both constructors pass 2 to the superclass, matching the two arguments that invoke accepts.
 * Because caseIndex is final, an instance runs the same branch for its whole life, and each copy
 * made by create keeps that branch.
 */
public final class r_2 extends ha.j_2 implements oa.p_2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 13 have their own cases,
     * and any other value falls to default; create then gives the copy index 14.
     */
    public final int caseIndex;
    /**
     * For cases 0, 1, 4 to 8 and default this holds the receiver that create assigns after
     * construction, which is why the field is not final. For cases 2, 3 and 9 to 13 it holds a
     * second captured object, and the receiver is dropped.
     */
    public Object scope;
    /**
     * The captured object each branch reads. Its expected type depends on caseIndex, and a
     * mismatched object fails with ClassCastException when the branch casts it.
     */
    public final Object input;

    /**
     * Used when a branch needs two captured objects, so scope is fixed here rather than taken from
     * the receiver.
     */
    public r_2(Object scope, Object input, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.input = input;
    }

    /**
     * Leaves scope null, so create must assign the receiver before invokeSuspend reads it, or the
     * branch casts null.
     */
    public r_2(Object input, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.input = input;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // Branches that captured two objects rebuild through the two-object constructor and ignore
        // receiver. The others build a single-capture copy and store receiver as its scope.
        switch (this.caseIndex) {
            case 0: {
                s_2 lifecycleObserver = (s_2) this.input;
                r_2 continuation = new r_2(lifecycleObserver, completion, 0);
                continuation.scope = receiver;
                return continuation;
            }
            case 1: {
                jobs.PendingJobHolder pendingJobHolder = (jobs.PendingJobHolder) this.input;
                r_2 continuation = new r_2(pendingJobHolder, completion, 1);
                continuation.scope = receiver;
                return continuation;
            }
            case 2: {
                v0.x0_2 mutableState = (v0.x0_2) this.scope;
                v0.x0_2 mutableState2 = (v0.x0_2) this.input;
                return new r_2(mutableState, mutableState2, completion, 2);
            }
            case 3: {
                connection.ConnectionJob connectionJob = (connection.ConnectionJob) this.scope;
                Disposable disposable = (Disposable) this.input;
                return new r_2(connectionJob, disposable, completion, 3);
            }
            case 4: {
                netstate.NetworkState networkState = (netstate.NetworkState) this.input;
                r_2 continuation = new r_2(networkState, completion, 4);
                continuation.scope = receiver;
                return continuation;
            }
            case 5: {
                sessions.SessionStore sessionStore = (sessions.SessionStore) this.input;
                r_2 continuation = new r_2(sessionStore, completion, 5);
                continuation.scope = receiver;
                return continuation;
            }
            case 6: {
                app.preferences.BypassPackagesRepository bypassPackagesRepository = (app.preferences.BypassPackagesRepository) this.input;
                r_2 continuation = new r_2(bypassPackagesRepository, completion, 6);
                continuation.scope = receiver;
                return continuation;
            }
            case 7: {
                app.storage.SecureStorage secureStorage = (app.storage.SecureStorage) this.input;
                r_2 continuation = new r_2(secureStorage, completion, 7);
                continuation.scope = receiver;
                return continuation;
            }
            case 8: {
                app.preferences.UpdateStore updateStore = (app.preferences.UpdateStore) this.input;
                r_2 continuation = new r_2(updateStore, completion, 8);
                continuation.scope = receiver;
                return continuation;
            }
            case 9: {
                Context context = (Context) this.scope;
                v0.x0_2 mutableState = (v0.x0_2) this.input;
                return new r_2(context, mutableState, completion, 9);
            }
            case 10: {
                app.di.AppComponent appComponent = (app.di.AppComponent) this.scope;
                String string = (String) this.input;
                return new r_2(appComponent, string, completion, 10);
            }
            case 11: {
                tunnel.TunSpec tunSpec = (tunnel.TunSpec) this.input;
                return new r_2((CyreLixVpnService) this.scope, tunSpec, completion, 11);
            }
            case 12: {
                app.dpi.diagnostic.Probe probe = (app.dpi.diagnostic.Probe) this.input;
                return new r_2((app.dpi.diagnostic.DiagnosticProber) this.scope, probe, completion, 12);
            }
            case 13: {
                oa.l_2 unaryFunction = (oa.l_2) this.input;
                return new r_2((app.network.TunnelController) this.scope, unaryFunction, completion, 13);
            }
            // Writes 14 explicitly, so copying an instance with any unlisted index still lands
            // back in default.
            default: {
                oa.a_2 supplier = (oa.a_2) this.input;
                r_2 continuation = new r_2(supplier, completion, 14);
                continuation.scope = receiver;
                return continuation;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts fix which receiver type each case accepts. Cases 1, 4, 10, 11, 12 and default
        // return whatever invokeSuspend produced, such as the boolean of case 4 or the descriptor
        // of case 11. The rest discard it and return ba.n_2.a.
        switch (this.caseIndex) {
            case 0: {
                r_2 continuation = (r_2) this.create((za.z_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 1: {
                return ((r_2) this.create((za.z_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
            case 2: {
                r_2 continuation = (r_2) this.create((za.z_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 3: {
                r_2 continuation = (r_2) this.create((za.z_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 4: {
                // The receiver here is itself a NetworkState, which create stores as scope, so
                // invokeSuspend compares the incoming state against the captured one.
                return ((r_2) this.create((netstate.NetworkState) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
            case 5: {
                // Cases 5 to 8 take an r4.b_2 receiver, and their branches hand it the store's
                // keys through c.
                r_2 continuation = (r_2) this.create((r4.b_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 6: {
                r_2 continuation = (r_2) this.create((r4.b_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 7: {
                r_2 continuation = (r_2) this.create((r4.b_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 8: {
                r_2 continuation = (r_2) this.create((r4.b_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 9: {
                r_2 continuation = (r_2) this.create((za.z_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            case 10: {
                return ((r_2) this.create((za.z_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
            case 11: {
                return ((r_2) this.create((za.z_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
            case 12: {
                return ((r_2) this.create((za.z_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
            case 13: {
                r_2 continuation = (r_2) this.create((za.z_2) p1, (Continuation) p2);
                ba.n_2 result = ba.n_2.a;
                continuation.invokeSuspend(result);
                return result;
            }
            default: {
                return ((r_2) this.create((za.z_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    ra.a_2.B(result);
                    za.z_2 scope = (za.z_2) this.scope;
                    s_2 observer = (s_2) this.input;
                    q_2 registry = observer.f;
                    // Registration happens only when registry.c() is at or after p_2.INITIALIZED
                    // in enum order. Otherwise the za.a1_2 element found in the scope's m() under
                    // za.w_2.g, if present, gets d(null) and the observer is never registered.
                    if (registry.c().compareTo(p_2.INITIALIZED) >= 0) {
                        registry.a(observer);
                    } else {
                        za.a1_2 job = (za.a1_2) scope.m().i(za.w_2.g);
                        if (job != null) {
                            job.d(null);
                        }
                    }
                    return ba.n_2.a;
                }
                case 1: {
                    ra.a_2.B(result);
                    za.z_2 scope = (za.z_2) this.scope;
                    jobs.PendingJobHolder holder = (jobs.PendingJobHolder) this.input;
                    // The old job is taken out of the slot first so the new SuspendAction can
                    // receive it; the slot is left null while the new job is created.
                    za.a1_2 previousJob = (za.a1_2) holder.job.getAndSet(null);
                    AtomicReference atomicRef = holder.job;
                    // The new job is created from the scope before it is published, so it exists
                    // even if publishing below fails.
                    q1_2 newJob = za.b0_2.u(scope, null, new tasks.SuspendAction(previousJob, holder, null, 14), 3);
                    // Publishes newJob only while the slot is still empty. If another caller
                    // stored a job in the meantime, the branch returns false and newJob is not
                    // stored. If the slot was filled and emptied again between the two checks, the
                    // loop retries.
                    while (true) {
                        if (atomicRef.compareAndSet(null, newJob)) {
                            return true;
                        }
                        if (atomicRef.get() != null) {
                            return false;
                        }
                    }
                }
                case 2: {
                    ra.a_2.B(result);
                    k2_2 state = (v0.x0_2) this.scope;
                    float f = app.auth2.AuthScreensKt.dialogMaxHeight;
                    // Only a PurchaseSuccess state clears the input flag to false; any other state
                    // leaves it as it was.
                    if (((app.billing.AuthState) state.getValue()) instanceof app.billing.PurchaseSuccess) {
                        ((v0.x0_2) this.input).setValue(false);
                    }
                    return ba.n_2.a;
                }
                case 3: {
                    ra.a_2.B(result);
                    // Stops the job before closing the disposable. A null disposable is skipped,
                    // and a non-null one that is not a Closeable2 fails the cast.
                    connection.ConnectionJob.stop((connection.ConnectionJob) this.scope);
                    Disposable disposable = (Disposable) this.input;
                    if (disposable != null) {
                        ((Closeable2) disposable).close();
                    }
                    return ba.n_2.a;
                }
                case 4: {
                    ra.a_2.B(result);
                    netstate.NetworkState actualState = (netstate.NetworkState) this.scope;
                    netstate.NetworkState expectedState = (netstate.NetworkState) this.input;
                    // Uses reference equality, so two distinct but equal state objects give false.
                    // Example: expected is a lost state, so the result is false even when actual
                    // is that same object.
                    if (!(expectedState instanceof netstate.NetworkStateLost) && !(expectedState instanceof netstate.NetworkStateUnknown) && actualState == expectedState) {
                        return true;
                    }
                    return false;
                }
                case 5: {
                    r4.b_2 editor = (r4.b_2) this.scope;
                    ra.a_2.B(result);
                    sessions.SessionStore store = (sessions.SessionStore) this.input;
                    // Both the session key and the token key go to the same editor in one pass.
                    editor.c(store.sessionKey);
                    editor.c(store.tokenKey);
                    return ba.n_2.a;
                }
                case 6: {
                    r4.b_2 editor = (r4.b_2) this.scope;
                    ra.a_2.B(result);
                    app.preferences.BypassPackagesRepository repo = (app.preferences.BypassPackagesRepository) this.input;
                    editor.c(repo.bypassPackagesKey);
                    return ba.n_2.a;
                }
                case 7: {
                    r4.b_2 editor = (r4.b_2) this.scope;
                    ra.a_2.B(result);
                    app.storage.SecureStorage storage = (app.storage.SecureStorage) this.input;
                    // The three fields are cast to r4.d_2 before use, so a field of another type
                    // fails here before the later keys are handed over.
                    editor.c((r4.d_2) storage.holder);
                    editor.c((r4.d_2) storage.store);
                    editor.c((r4.d_2) storage.cache);
                    return ba.n_2.a;
                }
                case 8: {
                    r4.b_2 editor = (r4.b_2) this.scope;
                    ra.a_2.B(result);
                    app.preferences.UpdateStore store = (app.preferences.UpdateStore) this.input;
                    editor.c(store.latestVersionKey);
                    editor.c(store.latestDownloadUrlKey);
                    return ba.n_2.a;
                }
                case 9: {
                    ra.a_2.B(result);
                    v0.x0_2 state = (v0.x0_2) this.input;
                    Context context = (Context) this.scope;
                    // A missing or foreign power service is treated as ignoring optimizations.
                    Object systemService = context.getSystemService("power");
                    PowerManager pm = systemService instanceof PowerManager ? (PowerManager) systemService : null;
                    boolean isIgnoring;
                    if (pm == null) {
                        isIgnoring = true;
                    } else {
                        Object resultBox;
                        try {
                            // Any throwable from the query is boxed as ba.h_2 instead of escaping
                            // the branch.
                            resultBox = pm.isIgnoringBatteryOptimizations(context.getPackageName());
                        } catch (Throwable throwable) {
                            resultBox = new ba.h_2(throwable);
                        }
                        // A boxed failure maps to TRUE, so the state becomes false only when the
                        // query succeeds and returns false.
                        isIgnoring = (Boolean) (resultBox instanceof ba.h_2 ? Boolean.TRUE : resultBox);
                    }
                    float f = app.account.sync.SettingsScreenKt.innerSpacing;
                    state.setValue(isIgnoring);
                    return ba.n_2.a;
                }
                case 10: {
                    ra.a_2.B(result);
                    app.di.AppComponent appComponent = (app.di.AppComponent) this.scope;
                    // A null response gives null, and only a non-null one is mapped with the
                    // current settings.
                    ConnectResponse connectResponse = appComponent.getConnectRepository().consumeCachedCredentials((String) this.input);
                    return connectResponse != null ? app.fetch2.ConnectionMapper.toCredentials(connectResponse, appComponent.getSettings()) : null;
                }
                case 11: {
                    // ca.t_2.f is the list passed below both as the IPv6 address list and as the
                    // proxy exclusion list.
                    List emptyList = ca.t_2.f;
                    ra.a_2.B(result);
                    CyreLixVpnService vpnService = (CyreLixVpnService) this.scope;
                    tunnel.TunSpec spec = (tunnel.TunSpec) this.input;
                    // VpnService.prepare returns an intent while user consent is missing, so a
                    // non-null result aborts before any builder work with the PermissionMissing
                    // reason.
                    if (VpnService.prepare(vpnService) != null) {
                        Log.e("NimbusTun", "Cannot establish: missing VPN permission");
                        throw new tunnel.TunnelException(tunnel.TunFailureReason.PermissionMissing, "VPN permission is missing or was revoked", null);
                    }
                    // The session label is the package name and the MTU comes from the spec.
                    VpnService.Builder builder = vpnService.new Builder().setSession(vpnService.getPackageName()).setMtu(spec.mtu);
                    // With no active network, underlying networks are left unset. A failure to set
                    // them is only logged, and building continues.
                    Network activeNetwork = platform.NetworkUtils.getActiveNetwork();
                    if (activeNetwork != null) {
                        Object setUnderlyingResult;
                        try {
                            setUnderlyingResult = builder.setUnderlyingNetworks(new Network[]{activeNetwork});
                        } catch (Throwable throwable) {
                            setUnderlyingResult = new ba.h_2(throwable);
                        }
                        Throwable exception = ba.i_2.a(setUnderlyingResult);
                        if (exception != null) {
                            Log.w("NimbusTun", "Failed to set VPN underlying network", exception);
                        }
                    }
                    // setMetered exists on the builder from API 29. An unset PhysicalNetworkHolder
                    // context makes the whole branch return null without establishing anything, so
                    // the caller gets null rather than an exception.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Context context = app.billing2.PhysicalNetworkHolder.context;
                        if (context == null) {
                            logging.Logger.error("PhysicalNetworkEnvironment is not initialized");
                            return null;
                        }
                        Object systemService = context.getSystemService(ConnectivityManager.class);
                        ConnectivityManager cm = (ConnectivityManager) systemService;
                        boolean isMetered;
                        if (activeNetwork != null) {
                            NetworkCapabilities cap = cm.getNetworkCapabilities(activeNetwork);
                            // The tunnel counts as metered unless the active network reports
                            // capability 11; missing capabilities also count as metered. Without
                            // an active network the connectivity manager's own metered answer is
                            // used.
                            isMetered = !(cap != null && cap.hasCapability(11));
                        } else {
                            isMetered = cm.isActiveNetworkMetered();
                        }
                        compat.BuilderExtensions.setMetered(builder, isMetered);
                    }
                    try {
                        // IPv4 is allowed even if no IPv4 address is added, and a failure here is
                        // swallowed.
                        builder.allowFamily(OsConstants.AF_INET);
                    } catch (Throwable ignored) { }
                    // The two booleans decide later whether default routes, loopback exclusions
                    // and IPv6 routes are added at all.
                    boolean hasIpv4 = tunnel.VpnRouteUtils.addAddresses(builder, spec.inet4Addresses);
                    boolean hasIpv6 = tunnel.VpnRouteUtils.addAddresses(builder, emptyList);
                    // AF_INET6 is allowed only when an IPv6 address was actually added.
                    if (hasIpv6) {
                        try {
                            builder.allowFamily(OsConstants.AF_INET6);
                        } catch (Throwable ignored) { }
                    }
                    // The DNS server is sanitized before it is added.
                    builder.addDnsServer(tunnel.VpnRouteUtils.sanitizeDnsServer(spec.dnsServer));
                    // Route exclusion is only available from API 33 on.
                    if (Build.VERSION.SDK_INT < 33) {
                        // The flag turns true on the first prefix that addRoute accepts and then
                        // stays true. Example: three prefixes, with only the second accepted,
                        // leave it true and skip the default route.
                        boolean addedIpv4Route = false;
                        for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet4RouteRanges) {
                            boolean added = tunnel.VpnRouteUtils.addRoute(builder, prefix);
                            if (added || addedIpv4Route) {
                                addedIpv4Route = true;
                            }
                        }
                        if (!addedIpv4Route && hasIpv4) {
                            Object addRouteResult;
                            try {
                                addRouteResult = builder.addRoute("0.0.0.0", 0);
                            } catch (Throwable throwable) {
                                addRouteResult = new ba.h_2(throwable);
                            }
                            Throwable exception = ba.i_2.a(addRouteResult);
                            if (exception != null) {
                                Log.w("NimbusTun", "addRoute 0.0.0.0/0", exception);
                            }
                        }
                        // IPv6 routes, and the ::/0 fallback when none is accepted, are considered
                        // only when an IPv6 address was added.
                        if (hasIpv6) {
                            boolean addedIpv6Route = false;
                            for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet6RouteRanges) {
                                boolean added = tunnel.VpnRouteUtils.addRoute(builder, prefix);
                                if (added || addedIpv6Route) {
                                    addedIpv6Route = true;
                                }
                            }
                            if (!addedIpv6Route) {
                                Object addRouteResult;
                                try {
                                    addRouteResult = builder.addRoute("::", 0);
                                } catch (Throwable throwable) {
                                    addRouteResult = new ba.h_2(throwable);
                                }
                                Throwable exception = ba.i_2.a(addRouteResult);
                                if (exception != null) {
                                    Log.w("NimbusTun", "addRoute ::/0", exception);
                                }
                            }
                        }
                    } else {
                        // From API 33 the branch reads inet4Routes and inet4RouteExcludes instead
                        // of the range lists, and adds prefixes through addResolvedRoute.
                        boolean addedIpv4Route = false;
                        for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet4Routes) {
                            boolean added = tunnel.VpnRouteUtils.addResolvedRoute(builder, prefix);
                            if (added || addedIpv4Route) {
                                addedIpv4Route = true;
                            }
                        }
                        if (!addedIpv4Route && hasIpv4) {
                            Object addRouteResult;
                            try {
                                addRouteResult = builder.addRoute("0.0.0.0", 0);
                            } catch (Throwable throwable) {
                                addRouteResult = new ba.h_2(throwable);
                            }
                            Throwable exception = ba.i_2.a(addRouteResult);
                            if (exception != null) {
                                Log.w("NimbusTun", "addRoute 0.0.0.0/0", exception);
                            }
                        }
                        if (hasIpv6) {
                            boolean addedIpv6Route = false;
                            for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet6Routes) {
                                boolean added = tunnel.VpnRouteUtils.addResolvedRoute(builder, prefix);
                                if (added || addedIpv6Route) {
                                    addedIpv6Route = true;
                                }
                            }
                            if (!addedIpv6Route) {
                                Object addRouteResult;
                                try {
                                    addRouteResult = builder.addRoute("::", 0);
                                } catch (Throwable throwable) {
                                    addRouteResult = new ba.h_2(throwable);
                                }
                                Throwable exception = ba.i_2.a(addRouteResult);
                                if (exception != null) {
                                    Log.w("NimbusTun", "addRoute ::/0", exception);
                                }
                            }
                        }
                        for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet4RouteExcludes) {
                            tunnel.VpnRouteUtils.excludeRoute(builder, prefix);
                        }
                        if (hasIpv6) {
                            for (tunnel.TunPrefix prefix : (List<tunnel.TunPrefix>) spec.inet6RouteExcludes) {
                                tunnel.VpnRouteUtils.excludeRoute(builder, prefix);
                            }
                        }
                        if (hasIpv4) {
                            Object excludeResult;
                            try {
                                excludeResult = builder.excludeRoute(routing.InetRoute.of(InetAddress.getByName("127.0.0.0"), 8));
                            } catch (Throwable throwable) {
                                excludeResult = new ba.h_2(throwable);
                            }
                            Throwable exception = ba.i_2.a(excludeResult);
                            if (exception != null) {
                                Log.w("NimbusTun", "excludeRoute 127.0.0.0/8", exception);
                            }
                        }
                        if (hasIpv6) {
                            Object excludeResult;
                            try {
                                excludeResult = builder.excludeRoute(routing.InetRoute.of(InetAddress.getByName("::1"), 128));
                            } catch (Throwable throwable) {
                                excludeResult = new ba.h_2(throwable);
                            }
                            Throwable exception = ba.i_2.a(excludeResult);
                            if (exception != null) {
                                Log.w("NimbusTun", "excludeRoute ::1/128", exception);
                            }
                        }
                    }
                    // Each failing package is skipped on its own, so one bad name does not abort
                    // the tunnel.
                    for (String app : (List<String>) spec.includePackages) {
                        try {
                            builder.addAllowedApplication(app);
                        } catch (Throwable ignored) { }
                    }
                    for (String app : (List<String>) spec.excludePackages) {
                        try {
                            builder.addDisallowedApplication(app);
                        } catch (Throwable ignored) { }
                    }
                    tunnel.TunHttpProxy httpProxy = spec.httpProxy;
                    if (httpProxy != null && Build.VERSION.SDK_INT >= 29) {
                        ProxyInfo proxyInfo = ProxyInfo.buildDirectProxy("127.0.0.1", httpProxy.port, emptyList);
                        compat.BuilderExtensions.setHttpProxy(builder, proxyInfo);
                    }
                    int logLevel = buildinfo.BuildConstants.logLevel;
                    int v4Addrs = spec.inet4Addresses.size();
                    int v4Routes = spec.inet4Routes.size();
                    spec.inet4RouteRanges.size();
                    tunnel.VpnRouteUtils.sanitizeDnsServer(spec.dnsServer);
                    spec.excludePackages.size();
                    spec.includePackages.size();
                    ParcelFileDescriptor pfd;
                    try {
                        // Any exception from establish becomes EstablishFailed carrying its
                        // message and the exception as cause.
                        pfd = builder.establish();
                    } catch (Exception exception) {
                        Log.e("NimbusTun", "establish() failed", exception);
                        int logLevelOnFailure = buildinfo.BuildConstants.logLevel;
                        exception.getMessage();
                        throw new tunnel.TunnelException(tunnel.TunFailureReason.EstablishFailed, "Android VpnService.Builder.establish() failed: " + exception.getMessage(), exception);
                    }
                    // A null descriptor, which establish returns when the service is no longer
                    // prepared, becomes EstablishRejected instead of a null result.
                    if (pfd == null) {
                        throw new tunnel.TunnelException(tunnel.TunFailureReason.EstablishRejected, "Android VpnService.Builder.establish() returned no descriptor", null);
                    }
                    // The descriptor is returned to the caller, and nothing in this branch closes
                    // it.
                    return pfd;
                }
                case 12: {
                    ra.a_2.B(result);
                    app.dpi.diagnostic.DiagnosticProber prober = (app.dpi.diagnostic.DiagnosticProber) this.scope;
                    app.dpi.diagnostic.Probe probe = (app.dpi.diagnostic.Probe) this.input;
                    List probes = app.dpi.diagnostic.DiagnosticProber.defaultProbes;
                    // Timing starts before the request is built, so latency covers building,
                    // sending and receiving the response.
                    long start = System.nanoTime();
                    try {
                        // Lets the compiler accept the IOException handler below.
                        if (false) {
                            throw (IOException) null;
                        }
                        // The request carries the probe URL, a fixed User-Agent header and the GET
                        // method with no body.
                        b5.b_2 builder = new b5.b_2();
                        builder.r(probe.url);
                        builder.m("User-Agent", "NimbusVPN/DpiCheck");
                        builder.o("GET", null);
                        jb.b0_2 request = builder.g();
                        jb.z_2 client = prober.client;
                        // The response comes from an nb.i_2 built over the prober's client and
                        // this request.
                        jb.g0_2 response = new nb.i_2(client, request).g();
                        app.dpi.diagnostic.ProbeResult probeResult;
                        try {
                            // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated.
                            // Example: 152,900,000 ns gives 152.
                            long latency = (System.nanoTime() - start) / 1_000_000L;
                            int code = response.i;
                            String name = probe.name;
                            String url = probe.url;
                            boolean required = probe.required;
                            // Any status from 200 to 499 counts as success. Example: 301 and 404
                            // succeed, while 503 fails.
                            boolean success = 200 <= code && code < 500;
                            Integer status = Integer.valueOf(code);
                            String detail = "HTTP " + code;
                            probeResult = new app.dpi.diagnostic.ProbeResult(name, url, required, success, status, latency, detail);
                        } catch (Throwable throwable) {
                            // If building the result throws, the response is closed with that
                            // throwable attached and the throwable is rethrown.
                            platform.NetworkUtils.closeSuppressed(response, throwable);
                            throw throwable;
                        }
                        // On the normal path the response is closed before the result is returned.
                        response.close();
                        return probeResult;
                    } catch (IOException ioException) {
                        return app.dpi.diagnostic.DiagnosticProber.buildResult(probe, start, ioException.getClass().getSimpleName());
                    } catch (RuntimeException runtimeException) {
                        return app.dpi.diagnostic.DiagnosticProber.buildResult(probe, start, runtimeException.getClass().getSimpleName());
                    }
                }
                case 13: {
                    ra.a_2.B(result);
                    app.network.TunnelController controller = (app.network.TunnelController) this.scope;
                    // The input function reaches the session only while the controller is not
                    // connected, its state is ReadyInfo and a session exists; otherwise nothing
                    // happens.
                    if (!controller.connected && (controller.stateFlow.getValue() instanceof app.network.ReadyInfo)) {
                        bb.u_2 session = controller.session;
                        if (session != null) {
                            session.p((oa.l_2) this.input);
                        }
                    }
                    return ba.n_2.a;
                }
                default: {
                    ra.a_2.B(result);
                    // The supplier runs within the context taken from the scope's m().
                    fa.f_2 context = ((za.z_2) this.scope).m();
                    oa.a_2 supplier = (oa.a_2) this.input;
                    try {
                        // Lets the compiler accept the InterruptedException handler below.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        t1_2 joiner = new t1_2();
                        // The joiner's k field is set from the scope context before the state loop
                        // starts.
                        joiner.k = za.b0_2.r(za.b0_2.o(context), true, joiner);
                        AtomicIntegerFieldUpdater updater = t1_2.l;
                        while (true) {
                            // State 0 passes after a compare-and-set that keeps it 0 and retries
                            // if the state changed in between. States 2 and 3 pass directly. Any
                            // other state goes to t1_2.n and never reaches the supplier.
                            int state = updater.get(joiner);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    t1_2.n(state);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(joiner, state, 0)) {
                                continue;
                            }
                            try {
                                // The supplier's value is the branch result. joiner.m() runs
                                // whether the supplier returns or throws.
                                return supplier.b();
                            } finally {
                                joiner.m();
                            }
                        }
                    } catch (InterruptedException interruptedException) {
                        // An interrupt during the blocking call surfaces as a
                        // CancellationException with the interrupt kept as its cause.
                        CancellationException cancellation = new CancellationException("Blocking call was interrupted due to parent cancellation");
                        cancellation.initCause(interruptedException);
                        throw cancellation;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException or TunnelException pass out as they are
            // rather than wrapped. The throw form satisfies the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no checked exception check happens, and the
        // declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
