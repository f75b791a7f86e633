/*
 * Composable lambda that, when the composer allows, renders g2_2.e with the stored click action
 * and a content lambda chosen by mode. Mode 0 uses the settings button content, 1 the billing
 * header, and any other mode ScreenLambdas.cachedLambda7.
 */
package app.settings;

import app.account.sync.ScreenLambdas;
import app.billing3.BillingComposables;

import ba.n_2;

import app.functional.p_2;

import q0.g2_2;

import v0.q_2;

public final class SettingsScreenContent implements p_2 {
   public final oa.a_2 onClick;
   public final int mode;

   public SettingsScreenContent(oa.a_2 onClick, int mode) {
      this.mode = mode;
      this.onClick = onClick;
   }

   /**
    * Each branch unpacks the composer and change flags the same way; Q decides from the low two
    * bits whether to emit, otherwise T() is called. The arguments 196608 and 30 are identical in
    * all three branches, so only the content lambda differs.
    */
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.mode) {
      case 0: {
         q_2 composer = (q_2)composerArg;
         int changed = (Integer)changedArg;
         if (composer.Q(changed & 1, (changed & 3) != 2)) {
            g2_2.e(this.onClick, null, false, null, SettingsComposables.buttonContent, composer, 196608, 30);
         } else {
            composer.T();
         }

         return n_2.a;
      }
      case 1: {
         q_2 composer = (q_2)composerArg;
         int changed = (Integer)changedArg;
         if (composer.Q(changed & 1, (changed & 3) != 2)) {
            g2_2.e(this.onClick, null, false, null, BillingComposables.headerContent, composer, 196608, 30);
         } else {
            composer.T();
         }

         return n_2.a;
      }
      default: {
         q_2 composer = (q_2)composerArg;
         int changed = (Integer)changedArg;
         if (composer.Q(changed & 1, (changed & 3) != 2)) {
            g2_2.e(this.onClick, null, false, null, ScreenLambdas.cachedLambda7, composer, 196608, 30);
         } else {
            composer.T();
         }

         return n_2.a;
      }
      }
   }
}
