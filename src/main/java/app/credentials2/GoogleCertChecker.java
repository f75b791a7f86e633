/*
 * Gathers several device-level checks behind one Context-holding object. Static helpers list
 * usable IPv4 LAN addresses of an interface. They also bridge an Android credential request into a
 * suspendable continuation, and match a package's signing certificates against known certificate
 * lists. getInstance keeps one shared instance and records the application context in n_2.c on
 * first use. Instance methods run a background initialisation task, expose a network-watch flow on
 * newer API levels, and re-verify that a LanCandidate's address is still held by its interface
 * alone.
 */
package app.credentials2;

import app.credentials.o_2;

import app.connect.WrappedFlow;
import app.dpi.diagnostic.NetworkProbe;
import app.network.LanCandidate;
import app.network.NetworkWatchJob;
import app.network.TetheringKind;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

import ca.t_2;

import flow.e0_2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import s8.q_2;

import w.q0_2;

import app.fetch2.r_2;

public final class GoogleCertChecker implements s4.g_2 {
    /**
     * Written only inside getInstance while holding the class lock. After the first call it is
     * returned unchanged.
     */
    public static GoogleCertChecker instance;

    public final Context appContext;

    /**
     * Both branches store the application context, so i has no effect on the result.
     */
    public GoogleCertChecker(Context context, int i) {
        switch (i) {
            case 2:
                this.appContext = context.getApplicationContext();
                break;
            default:
                this.appContext = context.getApplicationContext();
                break;
        }
    }

    /**
     * Unlike the other constructor, this keeps the context exactly as passed, which may be an
     * Activity.
     */
    public GoogleCertChecker(Context context, byte flag) {
        this.appContext = context;
    }

    // Collects the IPv4 addresses of an active, non-loopback, non point-to-point interface.
    public static List getInterfaceCandidates(String ifaceName, TetheringKind kind, long network) {
        // Shared fallback value, returned when the interface is unusable or any step throws.
        Object empty = t_2.f;
        Object result;
        try {
            NetworkInterface byName = NetworkInterface.getByName(ifaceName);
            // A missing, down, loopback or point-to-point interface, or one without a positive
            // index, yields no candidates.
            if (byName == null || !byName.isUp() || byName.isLoopback() || byName.isPointToPoint()
                    || byName.getIndex() <= 0) {
                result = empty;
            } else {
                List<InterfaceAddress> interfaceAddresses = byName.getInterfaceAddresses();
                interfaceAddresses.getClass();
                ArrayList<LanCandidate> candidates = new ArrayList<>();
                result = candidates;
                for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                    InetAddress address = interfaceAddress.getAddress();
                    Inet4Address ipv4Address = address instanceof Inet4Address ? (Inet4Address) address : null;
                    LanCandidate candidate = null;
                    if (ipv4Address != null) {
                        String hostAddress = ipv4Address.getHostAddress();
                        if (hostAddress != null) {
                            short prefixLength = interfaceAddress.getNetworkPrefixLength();
                            if (r_2.a(hostAddress) && prefixLength >= 8 && prefixLength < 31) {
                                candidate = new LanCandidate(ifaceName, hostAddress, prefixLength, kind, byName.getIndex(), network);
                            }
                        }
                    }
                    if (candidate != null) {
                        candidates.add(candidate);
                    }
                }
            }
        } catch (Throwable e) {
            // The failure is wrapped rather than rethrown, so the return below maps it to the
            // empty value.
            result = new ba.h_2(e);
        }
        return (List) (!(result instanceof ba.h_2) ? result : empty);
    }

    /**
     * The credential callback is turned into a cancellable continuation. Cancelling the
     * continuation reaches the CancellationSignal given to the provider. The provider's outcome
     * resumes the continuation through a4.f_2. The value of continuation.q() is returned to the
     * suspending caller.
     */
    public static Object getCredential(Activity activity, o_2 options, r6.f_2 callback) {
        za.k continuation = new za.k(1, a.a_2.L(callback));
        continuation.r();
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The signal is handed to a handler registered on the continuation, so a cancelled caller
        // can cancel the platform request.
        continuation.u(new a4.d_2(cancellationSignal, 1));
        a4.f_2 resultCallback = new a4.f_2(continuation);
        a4.c_2 executor = new a4.c_2(0);
        activity.getClass();
        a4.h_2 provider = a4.i_2.b(new a4.i_2(activity), options);

        // When no provider is found, the error still goes through resultCallback, so the
        // continuation is resumed instead of left hanging.
        if (provider == null) {
            resultCallback.d(new b4.h_2("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
        } else {
            provider.onGetCredential(activity, options, cancellationSignal, executor, resultCallback);
        }

        return continuation.q();
    }

    /**
     * The class lock makes only the first caller create the instance. Inside it, the n_2 lock sets
     * n_2.c to the application context only if nothing set it earlier; otherwise it just logs a
     * warning.
     */
    public static GoogleCertChecker getInstance(Context context) {
        q_2.f(context);
        synchronized (GoogleCertChecker.class) {
            if (instance != null) {
                return instance;
            }
            j_2 certificates = n_2.a;
            synchronized (n_2.class) {
                if (n_2.c == null) {
                    n_2.c = context.getApplicationContext();
                } else {
                    Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
                }
            }
            GoogleCertChecker checker = new GoogleCertChecker(context, 0);
            instance = checker;
            return checker;
        }
    }

    /**
     * Flags 129 are FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP. The vending flag stays true for the
     * Play Store or Play services package only if that package is a system or updated system app.
     * For other packages, vending passes through as given.
     */
    public static final boolean isGoogleSigned(PackageInfo pkg, boolean vending) {
        if (pkg == null) {
            return false;
        }
        if (vending && ("com.android.vending".equals(pkg.packageName) || "com.google.android.gms".equals(pkg.packageName))) {
            ApplicationInfo flags = pkg.applicationInfo;
            vending = flags != null && (flags.flags & 129) != 0;
        }
        try {
            // vending picks the certificate list m_2.c, otherwise m_2.b. The same flag later picks
            // how much of m_2.a the fallback checks.
            h9.e_2 googleDev = vending ? m_2.c : m_2.b;
            h9.f_2 db;
            // Before API 28 only the legacy signatures array exists. It is used only when it holds
            // exactly one signature; otherwise db is empty and the fallback in the catch block
            // runs.
            if (Build.VERSION.SDK_INT < 28) {
                Signature[] signatures = pkg.signatures;
                byte[] signature = null;
                if (signatures != null && signatures.length == 1) {
                    signature = signatures[0].toByteArray();
                }
                if (signature != null) {
                    h9.b_2 builder = h9.e_2.g;
                    Object[] elements = {signature};
                    rb.m_2.Q(1, elements);
                    db = new h9.f_2(1, elements);
                } else {
                    h9.b_2 builder = h9.e_2.g;
                    db = h9.f_2.j;
                }
            } else {
                if (Build.VERSION.SDK_INT < 28) {
                    throw new IllegalStateException();
                }
                SigningInfo signingInfo = pkg.signingInfo;
                // A package with multiple signers or no certificate history also gets an empty db.
                if (signingInfo != null && !signingInfo.hasMultipleSigners()
                        && signingInfo.getSigningCertificateHistory() != null) {
                    h9.b_2 builder = h9.e_2.g;
                    Object[] elements = new Object[4];
                    Signature[] history = signingInfo.getSigningCertificateHistory();
                    int count = 0;
                    // Copies every certificate of the history into a growing array.
                    for (Signature historyEntry : history) {
                        byte[] cert = historyEntry.toByteArray();
                        cert.getClass();
                        // Grows the array like a list. With capacity 4 and a fifth certificate,
                        // needed is 5 and the new capacity is 2 + 4 + 1 = 7. A negative result
                        // from int overflow is clamped to Integer.MAX_VALUE.
                        int capacity = elements.length;
                        int needed = count + 1;
                        if (needed < 0) {
                            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                        }
                        int newCapacity;
                        if (needed <= capacity) {
                            newCapacity = capacity;
                        } else {
                            newCapacity = (capacity >> 1) + capacity + 1;
                            if (newCapacity < needed) {
                                int highestOneBit = Integer.highestOneBit(count);
                                newCapacity = highestOneBit + highestOneBit;
                            }
                            if (newCapacity < 0) {
                                newCapacity = Integer.MAX_VALUE;
                            }
                        }
                        if (newCapacity > capacity) {
                            elements = Arrays.copyOf(elements, newCapacity);
                        }
                        elements[count] = cert;
                        count = needed;
                    }
                    // With no entries, the shared empty instance is used instead of a new one.
                    db = count == 0 ? h9.f_2.j : new h9.f_2(count, elements);
                } else {
                    h9.b_2 builder = h9.e_2.g;
                    db = h9.f_2.j;
                }
            }

            // An empty history is turned into IllegalArgumentException on purpose, so it reaches
            // the legacy-signature fallback below.
            if (db.isEmpty()) {
                throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            List certs = db.l();
            int size = certs.size();
            // Any certificate in the package's history that byte-equals any entry of the chosen
            // list is enough. So a package whose rotated history still contains a listed older
            // certificate passes.
            for (int index = 0; index < size; index++) {
                byte[] cert = (byte[]) certs.get(index);
                h9.b_2 iterator = googleDev.listIterator(0);
                while (iterator.hasNext()) {
                    if (Arrays.equals(cert, (byte[]) iterator.next())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IllegalArgumentException e) {
            Log.i("GoogleSignatureVerifier", "package info is not set correctly");
            if ((vending ? findMatchingSignature(pkg, m_2.a) : findMatchingSignature(pkg, m_2.a[0])) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the package has no legacy signatures or more than one. Otherwise it
     * returns the first given certificate that equals an l_2 built from the single signature's
     * bytes.
     */
    public static k findMatchingSignature(PackageInfo packageInfo, k... certificates) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr != null) {
            if (signatureArr.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            l_2 actual = new l_2(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < certificates.length; i++) {
                if (certificates[i].equals(actual)) {
                    return certificates[i];
                }
            }
        }
        return null;
    }

    @Override
    public void a(rb.d_2 callback) {
        s4.a_2 threadFactory = new s4.a_2("EmojiCompatInitializer");
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, new LinkedBlockingDeque<Runnable>(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new d8.a_2(this, callback, threadPoolExecutor, 1));
    }

    /**
     * Below API 36 this returns a flow built from the shared empty value. From API 36 on, it
     * chains the NetworkWatchJob flow, passed through e0_2.e with 32, under NetworkProbe, and
     * wraps that again with q0_2 outermost.
     */
    public cb.g_2 createFlow() {
        if (Build.VERSION.SDK_INT < 36) {
            t_2 empty = t_2.f;
            return new cb.i_2(empty);
        }
        return new WrappedFlow(new q0_2(2, null, 2), new WrappedFlow(2, e0_2.e(new cb.c_2(new NetworkWatchJob(this, null, 0), fa.g_2.f, -2, bb.a_2.SUSPEND), 32), new NetworkProbe(3, null, 1)));
    }

    // Checks that the candidate's address is still present on its interface and on no other one.
    public boolean isAddressAssigned(LanCandidate candidate) {
        // Holds either the Boolean outcome of the interface scan or a ba.h_2 wrapping a thrown
        // error.
        Object result;
        candidate.getClass();
        String address = candidate.hostAddress;
        String iface = candidate.interfaceName;
        long network = candidate.networkHandle;
        TetheringKind type = candidate.kind;
        TetheringKind wifiClient = TetheringKind.WifiClient;
        boolean clear = true;
        // Wi-Fi client candidates must also still match the system's view of their network; other
        // kinds skip straight to the interface rescan.
        if (type == wifiClient) {
            ConnectivityManager manager = (ConnectivityManager) this.appContext.getSystemService(ConnectivityManager.class);
            if (manager == null) {
                return false;
            }
            Network successNet = Network.fromNetworkHandle(network);
            NetworkCapabilities caps = manager.getNetworkCapabilities(successNet);
            if (caps == null) {
                return false;
            }
            // Transport 1 is Wi-Fi, transport 4 is VPN, and capability 15 is NOT_VPN. A
            // VPN-carried or non-Wi-Fi network is rejected.
            if (!caps.hasTransport(1) || !caps.hasCapability(15) || caps.hasTransport(4)) {
                return false;
            }
            LinkProperties linkProperties = manager.getLinkProperties(successNet);
            // The network's interface must still be the one the candidate was taken from.
            if (linkProperties == null || !pa.k.a(linkProperties.getInterfaceName(), iface)) {
                return false;
            }
            List<LinkAddress> addresses = linkProperties.getLinkAddresses();
            addresses.getClass();
            if (addresses.isEmpty()) {
                return false;
            }

            boolean found = false;
            for (LinkAddress linkAddress : addresses) {
                if (pa.k.a(linkAddress.getAddress().getHostAddress(), address) && linkAddress.getPrefixLength() == candidate.prefixLength) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        // A fresh scan of the same interface must still produce an equal candidate, judged by
        // LanCandidate's equals.
        if (getInterfaceCandidates(iface, type, network).contains(candidate)) {
            try {
                Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                interfaceEnumeration.getClass();
                ArrayList<NetworkInterface> list = Collections.list(interfaceEnumeration);
                list.getClass();
                if (!list.isEmpty()) {
                    search:
                    for (NetworkInterface otherInterface : list) {
                        // The candidate's own interface is skipped by index. The first other
                        // interface carrying the same address string sets clear to false and ends
                        // both loops.
                        if (otherInterface.getIndex() != candidate.interfaceIndex) {
                            List<InterfaceAddress> interfaceAddresses = otherInterface.getInterfaceAddresses();
                            interfaceAddresses.getClass();
                            for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                                if (pa.k.a(interfaceAddress.getAddress().getHostAddress(), address)) {
                                    clear = false;
                                    break search;
                                }
                            }
                        }
                    }
                }
                result = clear;
            } catch (Throwable th) {
                result = new ba.h_2(th);
            }
            Boolean failed = Boolean.FALSE;
            // A failure while listing interfaces counts as not assigned, returning false instead
            // of throwing.
            return (Boolean) (result instanceof ba.h_2 ? failed : result);
        }
        // Reached when the rescan no longer yields the candidate, such as after the address or
        // prefix changed.
        return false;
    }

}
