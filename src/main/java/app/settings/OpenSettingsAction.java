/*
 * Zero-argument action that calls NavigationHelper.openSettings with the stored context and
 * target, then returns the unit value n_2.a. Mode 0 and every other mode make the same call.
 */
package app.settings;

import android.content.Context;

import ba.n_2;

public final class OpenSettingsAction implements oa.a_2 {
   public final int mode;
   public final Context context;
   public final String target;

   public OpenSettingsAction(int mode, Context context, String target) {
      this.mode = mode;
      this.context = context;
      this.target = target;
   }

   @Override
   public Object b() {
      switch (this.mode) {
      case 0:
         NavigationHelper.openSettings(this.context, this.target);
         break;
      default:
         NavigationHelper.openSettings(this.context, this.target);
         break;
      }

      return n_2.a;
   }
}
