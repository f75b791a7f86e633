/*
 * Zero-argument action whose mode selects what to open from the stored context: a settings dialog,
 * the privacy policy page, or the account deletion page (modes 2 and 3 alike). Any other mode runs
 * a vendor-dependent chain of background-start settings screens. That chain tries candidate
 * intents in order until one starts, then falls back to battery optimization settings and finally
 * the general settings screen. Every path returns the unit value n_2.a except an unmatched vendor
 * ordinal, which returns null.
 */
package app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import app.device.DeviceVendor;
import app.dialog.SettingsDialog;

import ba.h_2;
import ba.i_2;
import ba.n_2;

import flow.Checks;

import com.srsconglomerate.cyrelix.R;

import java.util.Iterator;
import java.util.List;

public final class SettingsLauncher implements oa.a_2 {
   public final int mode;
   public final Context context;

   public SettingsLauncher(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   @Override
   public Object b() {
      Context context = this.context;
      switch(this.mode) {
      case 0:
         SettingsDialog.show(context);
         return n_2.a;
      case 1:
         // Both URL modes build an ACTION_VIEW intent from a string resource with no resolution
         // check or try/catch, so a missing handler's exception reaches the caller.
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.privacy_policy_url))));
         return n_2.a;
      case 2:
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.account_deletion_url))));
         return n_2.a;
      case 3:
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.account_deletion_url))));
         return n_2.a;
      default:
         PackageManager packageManager = context.getPackageManager();
         // Opens this app's details page in system settings. It ends every candidate list, so it
         // is tried after any vendor screens fail.
         Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         detailsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
         // Ordinals 0 through 3 get two vendor component or action intents before the details
         // page, and 4 and 5 get only the details page. Any other ordinal reaches
         // Checks.unreachable and returns null.
         int vendor = DeviceVendor.detect().ordinal();
         // vendor-specific autostart screens first, app details as the last candidate
         List candidates;
         if (vendor == 0) {
            candidates = x6.a_2.B(new Intent[]{(new Intent()).setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")), (new Intent("miui.intent.action.OP_AUTO_START")).addCategory("android.intent.category.DEFAULT"), detailsIntent});
         } else if (vendor == 1) {
            candidates = x6.a_2.B(new Intent[]{(new Intent()).setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")), (new Intent()).setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")), detailsIntent});
         } else if (vendor == 2) {
            candidates = x6.a_2.B(new Intent[]{(new Intent()).setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")), (new Intent()).setComponent(new ComponentName("com.oplus.safecenter", "com.oplus.safecenter.permission.startup.StartupAppListActivity")), detailsIntent});
         } else if (vendor == 3) {
            candidates = x6.a_2.B(new Intent[]{(new Intent()).setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")), (new Intent()).setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")), detailsIntent});
         } else if (vendor == 4 || vendor == 5) {
            candidates = x6.a_2.A(detailsIntent);
         } else {
            Checks.unreachable();
            return null;
         }

         Iterator iterator = candidates.iterator();
         // The first candidate that resolves and starts ends the call, while unresolvable
         // candidates and thrown errors both let the loop move on. For example, with ordinal 0, if
         // the first component is absent but the second action resolves, the second starts and the
         // details page is never tried.
         while (iterator.hasNext()) {
            Intent candidate = (Intent)iterator.next();
            Object outcome;
            try {
               boolean started;
               if (candidate.resolveActivity(packageManager) != null) {
                  // 268435456 is FLAG_ACTIVITY_NEW_TASK, which the platform requires when starting
                  // an activity from a non-activity context. addFlags modifies the candidate
                  // itself.
                  context.startActivity(candidate.addFlags(268435456));
                  started = true;
               } else {
                  started = false;
               }

               outcome = started;
            } catch (Throwable e) {
               outcome = new h_2(e);
            }

            // A wrapped failure is mapped to false, so a thrown exception is treated like an
            // unresolved intent.
            if (outcome instanceof h_2) {
               outcome = Boolean.FALSE;
            }

            if ((Boolean)outcome) {
               return n_2.a;
            }
         }

         // no candidate could be opened: fall back to battery optimization, then general settings
         Intent batteryIntent = (new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")).addFlags(268435456);
         Object result;
         try {
            context.startActivity(batteryIntent);
            result = n_2.a;
         } catch (Throwable e) {
            result = new h_2(e);
         }

         // Reached only when no candidate started. A non-null value from i_2.a logs a warning and
         // then tries the general settings screen; a failure there is ignored.
         Throwable failure = i_2.a(result);
         if (failure != null) {
            Log.w("BatteryOptimization", "Failed to open battery optimization settings", failure);
            try {
               context.startActivity((new Intent("android.settings.SETTINGS")).addFlags(268435456));
            } catch (Throwable ignored) {
            }
         }

         return n_2.a;
      }
   }
}
