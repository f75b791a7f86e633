/*
 * Static helpers that apply TunPrefix entries to a VpnService.Builder one at a time. Each catches
 * every Throwable, so a bad address or route is logged and skipped instead of ending the setup.
 * addAddresses and the two route adders report success as booleans, while excludeRoute only logs.
 * sanitizeDnsServer replaces some DNS server strings with 1.1.1.1. retryDelaysMs holds four delays
 * rising from 2000 to 30000 ms.
 */
package tunnel;

import android.net.VpnService;
import android.util.Log;

import compat.InetRoute;
import config.BuildConstants;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class VpnRouteUtils {
   public static final long[] retryDelaysMs = new long[]{2000L, 5000L, 15000L, 30000L};

   // Returns true when at least one of the addresses was accepted by the builder.
   public static boolean addAddresses(VpnService.Builder builder, List<TunPrefix> routes) {
      Iterator<TunPrefix> iterator = routes.iterator();
      boolean added = false;
      while (iterator.hasNext()) {
         TunPrefix route = iterator.next();
         Object result;
         try {
            result = builder.addAddress(route.address, route.prefixLength);
         } catch (Throwable e) {
            result = new ba.h_2(e);
         }
         // added turns true on the first success and never turns back, so the result is false only
         // for an empty list or when every addAddress failed; for example, one good and one
         // rejected entry still give true.
         if (!(result instanceof ba.h_2)) {
            added = true;
         }
         Throwable error = ba.i_2.a(result);
         if (error != null) {
            Log.w("NimbusTun", "addAddress " + route.address + "/" + route.prefixLength, error);
            int logLevel = BuildConstants.LOG_LEVEL;
            error.getMessage();
         }
      }
      return added;
   }

   public static boolean addResolvedRoute(VpnService.Builder builder, TunPrefix route) {
      Object result;
      try {
         // Unlike addRoute, this first passes the text through InetAddress.getByName, which
         // performs a DNS lookup for anything that is not a literal address, and then through
         // InetRoute.prefixOf. A failure in any of these steps yields a logged false.
         InetRoute.addRoute(builder, InetRoute.prefixOf(InetAddress.getByName(route.address), route.prefixLength));
         result = Boolean.TRUE;
      } catch (Throwable e) {
         result = new ba.h_2(e);
      }
      Throwable error = ba.i_2.a(result);
      if (error != null) {
         Log.w("NimbusTun", "addRoute route " + route.address + "/" + route.prefixLength, error);
         result = Boolean.FALSE;
      }
      return (Boolean) result;
   }

   public static boolean addRoute(VpnService.Builder builder, TunPrefix route) {
      Object result;
      try {
         // VpnService.Builder.addRoute throws IllegalArgumentException for a malformed address or
         // prefix length; that, like any other Throwable, becomes a logged false.
         builder.addRoute(route.address, route.prefixLength);
         result = Boolean.TRUE;
      } catch (Throwable e) {
         result = new ba.h_2(e);
      }
      Throwable error = ba.i_2.a(result);
      if (error != null) {
         Log.w("NimbusTun", "addRoute route " + route.address + "/" + route.prefixLength, error);
         int logLevel = BuildConstants.LOG_LEVEL;
         error.getMessage();
         result = Boolean.FALSE;
      }
      return (Boolean) result;
   }

   public static void excludeRoute(VpnService.Builder builder, TunPrefix route) {
      Object result;
      try {
         // VpnService.Builder.excludeRoute exists only from Android API 33, so on older devices
         // the call fails, the error is caught and logged, and nothing is excluded. The caller
         // gets no signal either way.
         result = builder.excludeRoute(InetRoute.prefixOf(InetAddress.getByName(route.address), route.prefixLength));
      } catch (Throwable e) {
         result = new ba.h_2(e);
      }
      Throwable error = ba.i_2.a(result);
      if (error != null) {
         Log.w("NimbusTun", "excludeRoute " + route.address + "/" + route.prefixLength, error);
      }
   }

   // Falls back to 1.1.1.1 for missing or blank servers and for servers inside 198.18.0.0/15.
   public static String sanitizeDnsServer(String server) {
      if (server != null) {
         if (xa.g_2.K(server)) {
            server = null;
         }
         if (server != null) {
            List<String> parts = xa.g_2.S(server, new char[]{'.'});
            // Only a string that splits into exactly four parts is checked further; three or five
            // parts, a hostname or an IPv6 literal are returned as given.
            if (parts.size() == 4) {
               List<Number> octets = new ArrayList<>(ca.n_2.U(parts));
               for (String part : parts) {
                  // An empty part or one longer than three characters, as in 1..1.1, ends the
                  // check and returns the input unchanged.
                  if (part.length() == 0 || part.length() > 3) {
                     return server;
                  }
                  for (int i = 0; i < part.length(); i++) {
                     char ch = part.charAt(i);
                     // ':' is the character right after '9', so only '0' to '9' pass; a letter,
                     // sign or space, as in 1.1.a.1, returns the string unchanged.
                     if ('0' > ch || ch >= ':') {
                        return server;
                     }
                  }
                  Number octet = xa.n_2.y(part);
                  if (octet != null) {
                     int value = octet.intValue();
                     if (value < 0 || value >= 256) {
                        octet = null;
                     }
                     if (octet != null) {
                        octets.add(octet);
                        continue;
                     }
                  }
                  return server;
               }
               // Only octets.get(0) and octets.get(1) decide the outcome: 198 followed by 18 or 19
               // swaps in the fallback with a warning, and any other pair keeps the input.
               if (octets.get(0).intValue() == 198 && (octets.get(1).intValue() == 18 || octets.get(1).intValue() == 19)) {
                  Log.w("NimbusTun", "Ignoring DNS server " + server + ": it is inside the local TUN/fake-IP range");
                  return "1.1.1.1";
               }
            }
            return server;
         }
      }
      // Reached for null input, and for input that made xa.g_2.K return true.
      return "1.1.1.1";
   }
}
