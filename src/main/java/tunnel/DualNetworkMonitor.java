/*
 * Tracks a requested cellular network so that sockets can be bound either to it or to a Wi-Fi or
 * Ethernet network. requestCellularNetwork must run first: it stores cellularCallback and asks the
 * ConnectivityManager for a cellular, non-VPN network with Internet. selectNetworkPair returns
 * null until cellularCallback is set and network is non-null. Both fields are volatile, so a write
 * on one thread is visible to reads on others.
 */
package tunnel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import app.net.cache.VpnNetworkCallback;

public final class DualNetworkMonitor {
   public volatile Network network;
   public volatile VpnNetworkCallback cellularCallback;
   public final ConnectivityManager connectivityManager;
   public final ServiceSuppliers listener;

   public DualNetworkMonitor(ConnectivityManager connectivityManager, ServiceSuppliers listener) {
      this.connectivityManager = connectivityManager;
      this.listener = listener;
   }

   // Pairs the first validated, non-VPN Wi-Fi or Ethernet network with the requested cellular network.
   public final ba.g_2 selectNetworkPair() {
      if (this.cellularCallback != null) {
         Network cellular = this.network;
         if (cellular != null) {
            // Networks are scanned in the order getAllNetworks returns them, and the first match
            // wins, so with both Wi-Fi and Ethernet validated, whichever is listed first is
            // chosen.
            Network[] networks = this.connectivityManager.getAllNetworks();
            Network primary = null;
            for (int i = 0; i < networks.length; i++) {
               Network candidate = networks[i];
               NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(candidate);
               // 12 = INTERNET, 15 = NOT_VPN, 16 = VALIDATED; transport 1 = WIFI, 3 = ETHERNET
               if (capabilities != null && capabilities.hasCapability(12) && capabilities.hasCapability(15) && capabilities.hasCapability(16)
                     && (capabilities.hasTransport(1) || capabilities.hasTransport(3))) {
                  primary = candidate;
                  break;
               }
            }

            // Without such a network there is no pair even when cellular is available, so callers
            // get null instead of half a pair.
            if (primary == null) {
               return null;
            }

            return new ba.g_2(primary, cellular);
         }
      }

      return null;
   }

   public final void requestCellularNetwork() {
      // Because the callback is stored before the request, later calls return here, and at most
      // one request is in place until a failure below clears the callback and a later call can try
      // again.
      if (this.cellularCallback != null) {
         return;
      }
      VpnNetworkCallback callback = new VpnNetworkCallback(1, this);
      this.cellularCallback = callback;

      try {
         // 12 = INTERNET, 15 = NOT_VPN; transport 0 = CELLULAR
         NetworkRequest request = (new NetworkRequest.Builder()).addCapability(12).addCapability(15).addTransportType(0).build();
         this.connectivityManager.requestNetwork(request, callback);
      } catch (RuntimeException e) {
         this.cellularCallback = null;
         this.network = null;
         Log.w("SrspDualNetwork", "Cellular network request unavailable", e);
      }
   }
}
