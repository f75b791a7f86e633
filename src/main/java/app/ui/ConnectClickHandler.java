/*
 * Handles the result of a launched activity. It takes the pending address and connection mode out
 * of their holders, then either starts a connection through VpnScreens.startConnection or marks
 * the attempt as failed. When modeState holds null, the mode falls back to defaultMode. Both
 * holders are cleared on every call, so each pending request is used at most once, whatever the
 * outcome.
 */
package app.ui;

import android.content.Context;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.di.AppComponent;

import v0.k2_2;

public final class ConnectClickHandler implements oa.l_2 {
   public final Context $context;
   public final v0.x0_2 $errorState;
   public final v0.x0_2 $modeState;
   public final AppComponent $repository;
   public final v0.x0_2 $selectedState;
   public final v0.x0_2 $validState;
   public final v0.x0_2 $addressState;
   public final v0.x0_2 $busyState;
   public final v0.x0_2 $hintState;
   public final k2_2 $defaultMode;
   public final v0.x0_2 $statusState;
   public final za.z_2 $scope;
   public final v0.x0_2 $resultState;

   public ConnectClickHandler(v0.x0_2 addressState, v0.x0_2 modeState, k2_2 defaultMode, za.z_2 scope,
                       v0.x0_2 errorState, v0.x0_2 statusState, v0.x0_2 busyState, v0.x0_2 hintState, AppComponent repository,
                       Context context, v0.x0_2 validState, v0.x0_2 selectedState, v0.x0_2 resultState) {
      this.$addressState = addressState;
      this.$modeState = modeState;
      this.$defaultMode = defaultMode;
      this.$scope = scope;
      this.$errorState = errorState;
      this.$statusState = statusState;
      this.$busyState = busyState;
      this.$hintState = hintState;
      this.$repository = repository;
      this.$context = context;
      this.$validState = validState;
      this.$selectedState = selectedState;
      this.$resultState = resultState;
   }

   @Override
   public final Object f(Object result) {
      g.a_2 activityResult = (g.a_2) result;
      String address = (String) this.$addressState.getValue();
      // Cleared before any check, so a result that arrives without a pending address leaves no
      // stale value behind.
      this.$addressState.setValue(null);
      ConnectionMode mode = (ConnectionMode) this.$modeState.getValue();
      if (mode == null) {
         mode = (ConnectionMode) this.$defaultMode.getValue();
      }

      this.$modeState.setValue(null);
      // With a null address, or one that xa.g_2.K accepts, nothing changes beyond the two holders
      // already cleared.
      if (address != null && !xa.g_2.K(address)) {
         // -1 is the "OK" result code of the launched activity
         if (activityResult.f == -1) {
            VpnScreens.startConnection(this.$scope, this.$errorState, this.$statusState, this.$busyState, this.$hintState, this.$repository, this.$context, this.$validState, this.$selectedState, address, mode);
         } else {
            // Any other result code writes false into both validState and resultState instead of
            // connecting.
            this.$validState.setValue(Boolean.FALSE);
            this.$resultState.setValue(Boolean.FALSE);
         }
      }

      return ba.n_2.a;
   }
}
