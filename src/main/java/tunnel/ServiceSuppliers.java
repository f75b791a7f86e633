/*
 * Each call to b() builds or reads one value from the service, chosen by kind, and two kinds nest
 * another supplier. Kind 0 creates an SrspAndroidManager given a kind-2 supplier that returns
 * nowTimeMillis from the component's settings Clock. Kind 1 creates a DualNetworkMonitor given a
 * kind-3 supplier that passes an AdblockHashInstaller to za.b0_2.u on the service scope. Kind 4
 * lists the names of installed packages, and any other kind returns a detached copy of the tun
 * descriptor. Nothing is cached, so each call for kinds 0 and 1 creates a new object.
 */
package tunnel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.ParcelFileDescriptor;

import app.di.AppComponent;
import app.srsp.SrspAndroidManager;
import com.cyrelix.vpn.vpn.CyreLixVpnService;
import timing.Clock;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// One supplier class for several service values; kind selects which one is produced.
public final class ServiceSuppliers implements oa.a_2 {
   public final int kind;
   public final CyreLixVpnService service;

   public ServiceSuppliers(CyreLixVpnService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final Object b() {
      switch (this.kind) {
         case 0: {
            List defaults = CyreLixVpnService.DEFAULTS;
            return new SrspAndroidManager(this.service, new ServiceSuppliers(this.service, 2));
         }
         case 1: {
            List defaults = CyreLixVpnService.DEFAULTS;
            ConnectivityManager manager = this.service.getSystemService(ConnectivityManager.class);
            return new DualNetworkMonitor(manager, new ServiceSuppliers(this.service, 3));
         }
         case 2: {
            List defaults = CyreLixVpnService.DEFAULTS;
            AppComponent component = this.service.getComponent();
            // If either the component or its settings is null, kind 2 yields null instead of a
            // time value.
            if (component != null) {
               Clock clock = component.getSettings();
               if (clock != null) {
                  return clock.nowTimeMillis();
               }
            }

            return null;
         }
         case 3:
            // Hands the service scope and an AdblockHashInstaller of kind 0 to za.b0_2.u, ignores
            // that call's result, and returns ba.n_2.a.
            za.b0_2.u(this.service.serviceScope, null, new AdblockHashInstaller(this.service, null, 0), 3);
            return ba.n_2.a;
         case 4: {
            Context context = this.service;
            List defaults = CyreLixVpnService.DEFAULTS;
            Object packages;
            try {
               // A LinkedHashSet keeps the listing order and drops repeated names. Any Throwable
               // during the lookup or the copy replaces the whole result with ca.v_2.f, so a
               // failure never escapes kind 4.
               List<ApplicationInfo> installed = context.getPackageManager().getInstalledApplications(128);
               LinkedHashSet<String> names = new LinkedHashSet<>();
               packages = names;
               for (ApplicationInfo info : installed) {
                  names.add(info.packageName);
               }
            } catch (Throwable e) {
               packages = new ba.h_2(e);
            }
            ca.v_2 empty = ca.v_2.f;
            return (Set) (packages instanceof ba.h_2 ? empty : packages);
         }
         default: {
            // Returns null when no tun interface is open. Otherwise the duplicate's raw descriptor
            // is detached, so the caller owns it and must close it, while the service's
            // tunInterface stays open.
            ParcelFileDescriptor tun = this.service.tunInterface;
            if (tun != null) {
               ParcelFileDescriptor copy;
               try {
                  copy = tun.dup();
               } catch (IOException e) {
                  // An IOException from dup leaves b() through sneakyThrow as the checked
                  // exception itself, without being wrapped.
                  throw sneakyThrow(e);
               }
               if (copy != null) {
                  return copy.detachFd();
               }
            }

            return null;
         }
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
