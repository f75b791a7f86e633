/*
 * Click handler for the main connect control. While isBusy is true it does nothing. Otherwise it
 * gives feedback and takes exactly one path, in priority order: reset when connecting, the
 * fallback callback for VPN mode without retry, reset when ready, and finally a new request for
 * the server held in serverState. A new request sets statusState and hostState, then asks for
 * notifications or goes straight to VPN permission, depending on
 * VpnScreens.shouldRequestNotifications. With no usable server, it puts a hint into addressState
 * and switches screenState to the server list.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.srsconglomerate.cyrelix.R;

import app.di.AppComponent;

import v0.k2_2;

public final class ConnectRequestHandler implements oa.a_2 {
   public final Activity $activity;
   public final w1.a_2 $selection;
   public final v0.x0_2 $addressState;
   public final v0.x0_2 $busyState;
   public final Context $context;
   public final d.l_2 $launcher;
   public final v0.x0_2 $modeState;
   public final v0.x0_2 $nameState;
   public final oa.a_2 $onFallback;
   public final d.l_2 $secondLauncher;
   public final v0.x0_2 $portState;
   public final v0.x0_2 $tokenState;
   public final AppComponent $repository;
   public final boolean $isBusy;
   public final boolean $isConnecting;
   public final v0.x0_2 $hintState;
   public final v0.x0_2 $hostState;
   public final k2_2 $defaultMode;
   public final za.z_2 $scope;
   public final v0.x0_2 $statusState;
   public final v0.x0_2 $errorState;
   public final boolean $isReady;
   public final k2_2 $serverState;
   public final v0.x0_2 $screenState;
   public final boolean $isRetry;


   public ConnectRequestHandler(boolean isBusy, w1.a_2 selection, boolean isConnecting, boolean isRetry, oa.a_2 onFallback, boolean isReady, Context context, za.z_2 scope, v0.x0_2 addressState, v0.x0_2 hostState, v0.x0_2 modeState, v0.x0_2 statusState, v0.x0_2 errorState, v0.x0_2 busyState, v0.x0_2 hintState, AppComponent repository, k2_2 defaultMode, k2_2 serverState, v0.x0_2 screenState, d.l_2 launcher, Activity activity, d.l_2 secondLauncher, v0.x0_2 nameState, v0.x0_2 portState, v0.x0_2 tokenState) {
      this.$isBusy = isBusy;
      this.$selection = selection;
      this.$isConnecting = isConnecting;
      this.$isRetry = isRetry;
      this.$onFallback = onFallback;
      this.$isReady = isReady;
      this.$context = context;
      this.$scope = scope;
      this.$addressState = addressState;
      this.$hostState = hostState;
      this.$modeState = modeState;
      this.$statusState = statusState;
      this.$errorState = errorState;
      this.$busyState = busyState;
      this.$hintState = hintState;
      this.$repository = repository;
      this.$defaultMode = defaultMode;
      this.$serverState = serverState;
      this.$screenState = screenState;
      this.$launcher = launcher;
      this.$activity = activity;
      this.$secondLauncher = secondLauncher;
      this.$nameState = nameState;
      this.$portState = portState;
      this.$tokenState = tokenState;
   }

   @Override
   public final Object b() {
      if (!this.$isBusy) {
         util.NetworkUtils.performFeedback(this.$selection);
         // The isConnecting test comes first, so a connecting session is reset even in VPN mode or
         // when isReady is true.
         if (this.$isConnecting) {
            VpnScreens.resetConnectionState(this.$scope, this.$addressState, this.$hostState, this.$modeState, this.$statusState, this.$errorState, this.$busyState, this.$hintState, this.$repository);
         } else if ((ConnectionMode) this.$defaultMode.getValue() == ConnectionMode.Vpn && !this.$isRetry) {
            this.$onFallback.b();
         } else if (this.$isReady) {
            VpnScreens.resetConnectionState(this.$scope, this.$addressState, this.$hostState, this.$modeState, this.$statusState, this.$errorState, this.$busyState, this.$hintState, this.$repository);
         } else {
            String server = (String) this.$serverState.getValue();
            if (server != null && !xa.g_2.K(server)) {
               // Status and host are written before either request path runs, so both paths
               // receive a hostState that already holds the chosen server.
               this.$statusState.setValue(true);
               this.$hostState.setValue(server);
               // The choice depends only on VpnScreens.shouldRequestNotifications for the current
               // context, and both paths receive the current defaultMode value as the mode.
               if (VpnScreens.shouldRequestNotifications(this.$context)) {
                  ConnectionMode mode = (ConnectionMode) this.$defaultMode.getValue();
                  VpnScreens.markNotificationsRequested(this.$context, this.$launcher, this.$modeState, mode);
               } else {
                  ConnectionMode mode = (ConnectionMode) this.$defaultMode.getValue();
                  VpnScreens.requestVpnPermission(this.$context, this.$activity, this.$secondLauncher, this.$hostState, this.$modeState, this.$statusState, this.$addressState, this.$scope, this.$nameState, this.$portState, this.$busyState, this.$repository, this.$tokenState, mode);
               }
            } else {
               // For a null server, or one that xa.g_2.K accepts, the hint string goes into
               // addressState and the screen switches to Section.Servers so that a server can be
               // picked.
               this.$addressState.setValue(this.$context.getString(R.string.select_server_hint));
               this.$screenState.setValue(Section.Servers);
            }
         }
      }

      return ba.n_2.a;
   }
}
