/*
 * Runs once per user confirmation. It takes the pending address and host out of their state
 * holders. When both are usable, it clears user and password, stops any previous connection job
 * and starts a new ConnectFlow in the captured scope. All inputs are captured in final fields at
 * construction, and b() passes them unchanged to ConnectFlow. The keyState holder links successive
 * calls: it keeps the value returned when the flow is launched, so the next call can stop that
 * flow with d(null) before replacing it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.di.AppComponent;

import v0.k2_2;

public final class ConnectAction implements oa.a_2 {
   public final ConnectionMode $mode;
   public final v0.x0_2 $addressState;
   public final v0.x0_2 $hostState;
   public final za.z_2 $scope;
   public final v0.x0_2 $userState;
   public final v0.x0_2 $passwordState;
   public final v0.x0_2 $keyState;
   public final AppComponent $repository;
   public final boolean $isRemember;
   public final Context $context;
   public final v0.x0_2 $nameState;
   public final v0.x0_2 $portState;
   public final d.l_2 $launcher;
   public final v0.x0_2 $tokenState;
   public final Activity $activity;
   public final d.l_2 $secondLauncher;
   public final k2_2 $defaultMode;
   public final v0.x0_2 $flagState;
   public final v0.x0_2 $sessionState;
   public final v0.x0_2 $timerState;
   public final v0.x0_2 $resultState;

   public ConnectAction(ConnectionMode mode, v0.x0_2 addressState, v0.x0_2 hostState, za.z_2 scope, v0.x0_2 userState,
                 v0.x0_2 passwordState, v0.x0_2 keyState, AppComponent repository, boolean isRemember, Context context,
                 v0.x0_2 nameState, v0.x0_2 portState, d.l_2 launcher, v0.x0_2 tokenState, Activity activity,
                 d.l_2 secondLauncher, k2_2 defaultMode, v0.x0_2 flagState, v0.x0_2 sessionState, v0.x0_2 timerState, v0.x0_2 resultState) {
      this.$mode = mode;
      this.$addressState = addressState;
      this.$hostState = hostState;
      this.$scope = scope;
      this.$userState = userState;
      this.$passwordState = passwordState;
      this.$keyState = keyState;
      this.$repository = repository;
      this.$isRemember = isRemember;
      this.$context = context;
      this.$nameState = nameState;
      this.$portState = portState;
      this.$launcher = launcher;
      this.$tokenState = tokenState;
      this.$activity = activity;
      this.$secondLauncher = secondLauncher;
      this.$defaultMode = defaultMode;
      this.$flagState = flagState;
      this.$sessionState = sessionState;
      this.$timerState = timerState;
      this.$resultState = resultState;
   }

   @Override
   public final Object b() {
      // Both values are read before their holders are cleared below; reversing the order would
      // feed null into the check and no connection would ever start.
      String address = (String) this.$addressState.getValue();
      String host = (String) this.$hostState.getValue();
      // The holders are cleared whether or not the values pass the check, so a second b() with no
      // new input finds null and only returns.
      this.$addressState.setValue(null);
      this.$hostState.setValue(null);
      // Both strings must be non-null and rejected by xa.g_2.K; for example, an address with a
      // null host leaves every other holder untouched.
      if (address != null && !xa.g_2.K(address) && host != null && !xa.g_2.K(host)) {
         this.$userState.setValue(null);
         this.$passwordState.setValue(null);
         // cancel the previous connection attempt before starting a new one
         za.a1_2 previousJob = (za.a1_2) this.$keyState.getValue();
         if (previousJob != null) {
            previousJob.d(null);
         }

         // The fields are copied into locals only to pass them to the ConnectFlow constructor,
         // whose argument order differs from this class's constructor, so match arguments by name
         // when changing either.
         AppComponent repository = this.$repository;
         boolean isRemember = this.$isRemember;
         Context context = this.$context;
         ConnectionMode mode = this.$mode;
         v0.x0_2 nameState = this.$nameState;
         v0.x0_2 userState = this.$userState;
         v0.x0_2 portState = this.$portState;
         v0.x0_2 tokenState = this.$tokenState;
         Activity activity = this.$activity;
         d.l_2 secondLauncher = this.$secondLauncher;
         k2_2 defaultMode = this.$defaultMode;
         v0.x0_2 flagState = this.$flagState;
         v0.x0_2 passwordState = this.$passwordState;
         v0.x0_2 sessionState = this.$sessionState;
         v0.x0_2 timerState = this.$timerState;
         v0.x0_2 resultState = this.$resultState;
         za.z_2 scope = this.$scope;
         d.l_2 launcher = this.$launcher;
         // The result of za.b0_2.u is written back into keyState, which is what lets the next call
         // find this job and stop it.
         this.$keyState.setValue(za.b0_2.u(scope, null, new ConnectFlow(repository, address, host, isRemember, context, mode, nameState, userState, portState, launcher, tokenState, activity, secondLauncher, defaultMode, flagState, scope, sessionState, passwordState, timerState, resultState, null), 3));
      }

      // Returns the shared ba.n_2.a value in every case, whether or not a flow was started.
      return ba.n_2.a;
   }
}
