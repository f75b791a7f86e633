/*
 * Runs when a permission result arrives. It resolves the connection mode from modeState, or from
 * defaultMode when that is null, and clears modeState. It then passes the resolved mode, along
 * with the captured holders, scope and component, to VpnScreens.requestVpnPermission together with
 * permissionLauncher.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.di.AppComponent;

import v0.k2_2;

public final class DisconnectClickHandler implements oa.l_2 {
   public final Activity $activity;
   public final v0.x0_2 $addressState;
   public final v0.x0_2 $busyState;
   public final Context $context;
   public final v0.x0_2 $modeState;
   public final d.l_2 $permissionLauncher;
   public final AppComponent $repository;
   public final v0.x0_2 $selectedState;
   public final v0.x0_2 $hintState;
   public final k2_2 $defaultMode;
   public final v0.x0_2 $statusState;
   public final za.z_2 $scope;
   public final v0.x0_2 $resultState;
   public final v0.x0_2 $errorState;

   public DisconnectClickHandler(v0.x0_2 modeState, k2_2 defaultMode, Context context, Activity activity,
                          d.l_2 permissionLauncher, v0.x0_2 addressState, v0.x0_2 hintState, v0.x0_2 busyState, za.z_2 scope,
                          v0.x0_2 errorState, v0.x0_2 statusState, v0.x0_2 selectedState, AppComponent repository, v0.x0_2 resultState) {
      this.$modeState = modeState;
      this.$defaultMode = defaultMode;
      this.$context = context;
      this.$activity = activity;
      this.$permissionLauncher = permissionLauncher;
      this.$addressState = addressState;
      this.$hintState = hintState;
      this.$busyState = busyState;
      this.$scope = scope;
      this.$errorState = errorState;
      this.$statusState = statusState;
      this.$selectedState = selectedState;
      this.$repository = repository;
      this.$resultState = resultState;
   }

   @Override
   public final Object f(Object granted) {
      ConnectionMode mode = (ConnectionMode) this.$modeState.getValue();
      // A null modeState means no mode was stored for this request, so the screen's defaultMode is
      // used.
      if (mode == null) {
         mode = (ConnectionMode) this.$defaultMode.getValue();
      }

      // modeState is cleared before the call, so requestVpnPermission receives an empty holder and
      // gets the mode only through its last argument; a stored mode is therefore used at most
      // once.
      this.$modeState.setValue(null);
      // The holders follow requestVpnPermission's parameter order, not this constructor's order,
      // so match arguments by position when editing.
      VpnScreens.requestVpnPermission(this.$context, this.$activity, this.$permissionLauncher, this.$addressState, this.$modeState, this.$hintState, this.$busyState, this.$scope, this.$errorState, this.$statusState, this.$selectedState, this.$repository, this.$resultState, mode);
      return ba.n_2.a;
   }
}
