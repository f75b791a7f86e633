/*
 * Follows networks through ConnectivityManager callbacks and publishes WifiClient LAN candidates
 * for them. A capability change adds the network to the networks set or removes it, a
 * link-property change stores the latest LinkProperties for that network, and a loss removes both;
 * every callback then rebuilds the whole list in publishCandidates. A network gives candidates
 * only when it is in the set and has stored properties with an interface name. Of those, only
 * candidates whose address and prefix length match one of its link addresses are kept.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ca.r_2;
import ca.t_2;

import bb.s_2;

import app.credentials2.GoogleCertChecker;

public final class WifiClientNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final GoogleCertChecker identity;
    public final s_2 flow;
    /**
     * May hold properties for networks that are not in the set; these are ignored until a
     * capability change admits the network.
     */
    public final LinkedHashMap linkProperties;
    /**
     * Insertion order of this set fixes the order in which networks are visited when publishing.
     */
    public final LinkedHashSet networks;

    /**
     * The set and map are stored as given, not copied, so the caller sees every change these
     * callbacks make.
     */
    public WifiClientNetworkCallback(LinkedHashSet linkedHashSet, LinkedHashMap linkedHashMap, s_2 interfaceFlow, GoogleCertChecker googleCertChecker) {
        this.networks = linkedHashSet;
        this.linkProperties = linkedHashMap;
        this.flow = interfaceFlow;
        this.identity = googleCertChecker;
    }

    public final void publishCandidates() {
        ArrayList arrayList = new ArrayList();
        for (Network network : (LinkedHashSet<Network>) this.networks) {
            LinkProperties properties = (LinkProperties) this.linkProperties.get(network);
            // A network without stored link properties or an interface name adds t_2.f in place of
            // its own candidates.
            Iterable candidates = t_2.f;
            if (properties != null) {
                String interfaceName = properties.getInterfaceName();
                if (interfaceName != null) {
                    long networkHandle = network.getNetworkHandle();
                    Iterable interfaceCandidates = GoogleCertChecker.getInterfaceCandidates(interfaceName, TetheringKind.WifiClient, networkHandle);
                    ArrayList arrayList2 = new ArrayList();
                    candidates = arrayList2;
                    // Keep only the candidates whose address is assigned on this network's link.
                    for (Object next2 : interfaceCandidates) {
                        LanCandidate candidate = (LanCandidate) next2;
                        // Link addresses are read again for each candidate; an empty list keeps
                        // none of this network's candidates.
                        List<LinkAddress> linkAddresses = properties.getLinkAddresses();
                        linkAddresses.getClass();
                        if (linkAddresses.isEmpty()) {
                            continue;
                        }
                        for (LinkAddress linkAddress : linkAddresses) {
                            // Host address text and prefix length must both match; a candidate
                            // whose address is on the link with prefix 16 but which carries prefix
                            // 24 is dropped.
                            if (pa.k.a(linkAddress.getAddress().getHostAddress(), candidate.address) && linkAddress.getPrefixLength() == candidate.prefixLength) {
                                arrayList2.add(next2);
                                // Stopping at the first match adds a candidate at most once, even
                                // when several link addresses match it.
                                break;
                            }
                        }
                    }
                }
            }
            r_2.X(candidates, arrayList);
        }
        // The full rebuilt list is passed each time, not a change set; a bb.k result leads to
        // flow.c(null).
        if (this.flow.i.p(arrayList) instanceof bb.k) {
            this.flow.c(null);
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        // A network stays in the set only while it has transport 1 and capability 15 and lacks
        // transport 4; failing any of these removes it, and removing a network not in the set
        // changes nothing.
        boolean hasTransport = networkCapabilities.hasTransport(1);
        if (!hasTransport || !networkCapabilities.hasCapability(15) || networkCapabilities.hasTransport(4)) {
            this.networks.remove(network);
        } else {
            this.networks.add(network);
        }
        // Publishes on every capability callback, whether or not membership changed.
        publishCandidates();
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties lp) {
        network.getClass();
        lp.getClass();
        // Properties are stored for any network, even one not yet in the set, and are used once
        // capabilities admit it.
        this.linkProperties.put(network, lp);
        publishCandidates();
    }

    @Override
    public final void onLost(Network network) {
        network.getClass();
        this.networks.remove(network);
        // Both the set entry and the stored properties are dropped, so a returning network yields
        // no candidates until new link properties arrive.
        this.linkProperties.remove(network);
        publishCandidates();
    }
}
