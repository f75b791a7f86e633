/*
 * Comparators for sorting Android Network objects, built as a chain: each instance first asks its
 * delegate and applies its own rule only when the delegate reports a tie. The kind chosen at
 * construction fixes which types context and delegate must have, and a mismatch fails with a
 * ClassCastException on the first compare.
 */
package app.dpi.diagnostic;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.connect.NetworkOrderComparator;
import app.util.HandlerInvoker;
import java.util.Comparator;
import pa.Intrinsics;

/**
 * Breaks ties left by another comparator. Kind 0 puts the given network first, kind 1 puts Wi-Fi or
 * Ethernet networks first, any other kind puts cellular networks first.
 */
public final class NetworkComparator implements Comparator {

    /**
     * Selects the tie-break rule; it also fixes the casts applied to context and delegate in
     * compare.
     */
    public final int kind;

    /**
     * A NetworkOrderComparator for kind 0, another NetworkComparator for every other kind.
     */
    public final Comparator delegate;
    /**
     * The Network to favour for kind 0, a ConnectivityManager for every other kind.
     */
    public final Object context;

    public NetworkComparator(Comparator delegate, Object context, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.context = context;
    }

    public int compare(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Network network = (Network) this.context;
                Comparator delegate = (Comparator) this.delegate;
                int result = ((NetworkOrderComparator) delegate).compare(obj1, obj2);
                if (result == 0) {
                    // The obj2 test is passed before the obj1 test; swapping them would invert
                    // which network wins the tie.
                    result = HandlerInvoker.compareBooleans(Intrinsics.areEqual((Network) obj2, network), Intrinsics.areEqual((Network) obj1, network));
                }
                return result;
            }
            case 1: {
                ConnectivityManager connectivity = (ConnectivityManager) this.context;
                NetworkComparator comparator2 = (NetworkComparator) this.delegate;
                // ConnectivityManager is queried only when the delegate reports a tie.
                int result = comparator2.compare(obj1, obj2);
                if (result == 0) {
                    // Transport 1 is Wi-Fi and 3 is Ethernet; a network with no capabilities, for
                    // example one already gone, counts as not preferred.
                    NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities((Network) obj2);
                    boolean obj2Preferred = networkCapabilities != null && networkCapabilities.hasTransport(1) || networkCapabilities != null && networkCapabilities.hasTransport(3);
                    NetworkCapabilities networkCapabilities2 = connectivity.getNetworkCapabilities((Network) obj1);
                    boolean obj1Preferred = (networkCapabilities2 != null && networkCapabilities2.hasTransport(1)) || (networkCapabilities2 != null && networkCapabilities2.hasTransport(3));
                    result = HandlerInvoker.compareBooleans(obj2Preferred, obj1Preferred);
                }
                return result;
            }
            default: {
                ConnectivityManager connectivity = (ConnectivityManager) this.context;
                NetworkComparator comparator2 = (NetworkComparator) this.delegate;
                int result = comparator2.compare(obj1, obj2);
                if (result == 0) {
                    NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities((Network) obj2);
                    // Transport 0 is cellular; missing capabilities count as not cellular.
                    boolean obj2Preferred = networkCapabilities != null && networkCapabilities.hasTransport(0);
                    NetworkCapabilities networkCapabilities2 = connectivity.getNetworkCapabilities((Network) obj1);
                    boolean obj1Preferred = networkCapabilities2 != null && networkCapabilities2.hasTransport(0);
                    result = HandlerInvoker.compareBooleans(obj2Preferred, obj1Preferred);
                }
                return result;
            }
        }
    }
}
