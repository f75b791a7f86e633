/*
 * Adapts Android network callbacks to one owner object: a PathHolder learns of availability and
 * loss, a DualNetworkMonitor tracks a validated cellular network, and the VPN service reacts to
 * availability, link changes and loss. For the service, each handler first checks whether it runs
 * on the service's main looper; if not, it posts the event there as a runnable instead of handling
 * it, so this class reads and changes the service's snapshot and active network only on that
 * thread. The service's NetworkSnapshot is shared between the link-change and loss handlers: link
 * changes compare and store a signature for the tracked network, and loss clears it.
 */
package app.net.cache;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Handler;
import android.os.Looper;

import app.fetch2.ComposeUtils;

import collections.CollectionUtils;
import collections.IterablesKt;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import connectivity.PathHolder;

import events.NetworkChangeRunnable;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import netstate.NetworkSnapshot;

import runtime.Intrinsics;

import tunnel.DualNetworkMonitor;
import tunnel.NetworkCallbackRunnable;
import tunnel.ValueComparator;

/**
 * Kind selects the owner: 0 is a PathHolder, 1 a DualNetworkMonitor, 2 a CyreLixVpnService.
 * Other kinds use the default empty callbacks, except onLost, where every kind other than 0 and 1
 * treats the owner as the service.
 */
public final class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    /**
     * Cast to the type its kind expects on each call, so an owner of the wrong type fails with
     * ClassCastException.
     */
    public final Object owner;

    public VpnNetworkCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                // Reports the network as available with true; onLost passes false to the same
                // method.
                PathHolder.onNetworkChanged((PathHolder) this.owner, network, true);
                return;
            case 2:
                // Off the main looper the event is posted with code 1 and not handled here; on it,
                // the service is told directly.
                if (!Intrinsics.areEqual(Looper.myLooper(), ((CyreLixVpnService) this.owner).getMainLooper())) {
                    new Handler(((CyreLixVpnService) this.owner).getMainLooper()).post(new NetworkCallbackRunnable(this, network, 1));
                    return;
                } else {
                    CyreLixVpnService.onNetworkAvailable((CyreLixVpnService) this.owner, network);
                    return;
                }
            default:
                super.onAvailable(network);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 1:
                // Reacts only while this object is the monitor's registered cellularCallback, so a
                // replaced callback that still gets events cannot overwrite the monitor's network.
                if (((DualNetworkMonitor) this.owner).cellularCallback == this) {
                    // Stays null unless all three capabilities hold, so a network that loses
                    // validation clears the monitor's network before the listener is asked again.
                    Network validatedNetwork = null;
                    // 12 = internet, 15 = not a VPN, 16 = validated
                    if (networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(15) && networkCapabilities.hasCapability(16)) {
                        validatedNetwork = network;
                    }
                    ((DualNetworkMonitor) this.owner).network = validatedNetwork;
                    ((DualNetworkMonitor) this.owner).listener.requestCellularNetwork();
                    return;
                }
                return;
            case 2:
                // Capability changes are reposted with code 3, link changes with code 2, and
                // losses with code 0.
                if (!Intrinsics.areEqual(Looper.myLooper(), ((CyreLixVpnService) this.owner).getMainLooper())) {
                    new Handler(((CyreLixVpnService) this.owner).getMainLooper()).post(new NetworkChangeRunnable(this, network, networkCapabilities, 3));
                    return;
                } else if (networkCapabilities.hasCapability(12) && !networkCapabilities.hasTransport(4)) {
                    // Internet-capable and not carried over a VPN transport
                    CyreLixVpnService.onNetworkAvailable((CyreLixVpnService) this.owner, network);
                    return;
                } else {
                    return;
                }
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (this.kind) {
            case 2:
                if (!Intrinsics.areEqual(Looper.myLooper(), ((CyreLixVpnService) this.owner).getMainLooper())) {
                    new Handler(((CyreLixVpnService) this.owner).getMainLooper()).post(new NetworkChangeRunnable(this, network, linkProperties, 2));
                    return;
                }
                // A missing interface name becomes empty, so the signature still has all five
                // fields.
                String interfaceName = linkProperties.getInterfaceName();
                if (interfaceName == null) {
                    interfaceName = "";
                }
                Iterable<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                // Addresses, routes and DNS hosts are turned into text and sorted, so the same set
                // reported in a different order gives the same signature.
                ArrayList arrayList = new ArrayList(IterablesKt.collectionSizeOrDefault(linkAddresses));
                for (LinkAddress linkAddress : linkAddresses) {
                    arrayList.add(linkAddress.toString());
                }
                List sortedAddresses = CollectionUtils.sorted(arrayList);
                String addressesText = CollectionUtils.joinToString(sortedAddresses, null, null, null, null, 63);
                Iterable<RouteInfo> routes = linkProperties.getRoutes();
                ArrayList arrayList2 = new ArrayList(IterablesKt.collectionSizeOrDefault(routes));
                for (RouteInfo routeInfo : routes) {
                    arrayList2.add(routeInfo.toString());
                }
                String routesText = CollectionUtils.joinToString(CollectionUtils.sorted(arrayList2), null, null, null, null, 63);
                Iterable<InetAddress> dnsServers = linkProperties.getDnsServers();
                ArrayList arrayList3 = new ArrayList(IterablesKt.collectionSizeOrDefault(dnsServers));
                for (InetAddress inetAddress : dnsServers) {
                    arrayList3.add(inetAddress.getHostAddress());
                }
                Iterable sortedDns = CollectionUtils.sortedWith(arrayList3, new ValueComparator(1));
                String[] strArr = {interfaceName, addressesText, routesText, CollectionUtils.joinToString(sortedDns, null, null, null, null, 63), String.valueOf(linkProperties.getMtu())};
                // Fields are joined with "|" in the order interface, addresses, routes, DNS, MTU;
                // for example, interface wlan0 with MTU 1500 gives a signature starting "wlan0|"
                // and ending "|1500".
                String signature = CollectionUtils.joinToString(ComposeUtils.listOf(strArr), "|", null, null, null, 62);
                NetworkSnapshot snapshot = ((CyreLixVpnService) this.owner).networkSnapshot;
                String networkId = network.toString();
                // Comparison applies only when the snapshot already tracks this network; this
                // handler never sets networkId, so link changes on other networks are ignored.
                boolean sameNetwork = Intrinsics.areEqual((String) snapshot.networkId, networkId);
                boolean changed = false;
                if (sameNetwork) {
                    String previousSignature = (String) snapshot.linkSignature;
                    // The first signature seen (previous null) is stored without a reconnect; a
                    // later different one, such as the MTU going from 1500 to 1400, triggers one.
                    if (previousSignature != null && !previousSignature.equals(signature)) {
                        changed = true;
                    }
                    // Stored even when unchanged, so the next comparison uses the latest link
                    // state.
                    snapshot.linkSignature = signature;
                }
                // The reason string tells the service that link properties caused the reconnect.
                if (changed) {
                    ((CyreLixVpnService) this.owner).reconnect("link-properties-changed");
                    return;
                }
                return;
            default:
                super.onLinkPropertiesChanged(network, linkProperties);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                PathHolder.onNetworkChanged((PathHolder) this.owner, network, false);
                return;
            case 1:
                // Clears only when the lost network is the one being held, so losing another
                // network does not drop a still-valid cellular network.
                if (((DualNetworkMonitor) this.owner).cellularCallback == this && Intrinsics.areEqual(((DualNetworkMonitor) this.owner).network, network)) {
                    ((DualNetworkMonitor) this.owner).network = null;
                    ((DualNetworkMonitor) this.owner).listener.requestCellularNetwork();
                    return;
                }
                return;
            default:
                // Off the main looper the loss is posted with code 0 and not handled here.
                if (!Intrinsics.areEqual(Looper.myLooper(), ((CyreLixVpnService) this.owner).getMainLooper())) {
                    new Handler(((CyreLixVpnService) this.owner).getMainLooper()).post(new NetworkCallbackRunnable(this, network, 0));
                    return;
                }
                NetworkSnapshot snapshot = ((CyreLixVpnService) this.owner).networkSnapshot;
                String networkId = network.toString();
                // Forgets the signature only for the tracked network, so the next signature
                // recorded for it is stored without triggering a reconnect.
                if (Intrinsics.areEqual((String) snapshot.networkId, networkId)) {
                    snapshot.networkId = null;
                    snapshot.linkSignature = null;
                }
                // The active network is cleared only when it is the one that was lost.
                if (network.equals(((CyreLixVpnService) this.owner).activeNetwork)) {
                    ((CyreLixVpnService) this.owner).activeNetwork = null;
                }
                // The service hears about the loss only while a tunnel session exists.
                if (((CyreLixVpnService) this.owner).getTunnelState().session != null) {
                    ((CyreLixVpnService) this.owner).onActiveNetworkLost();
                    return;
                }
                return;
        }
    }
}
