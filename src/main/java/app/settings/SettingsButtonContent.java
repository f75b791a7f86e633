/*
 * Composable content lambda taking a composer and change flags; its mode picks one of three
 * renderings of the stored content. Mode 0 builds a padded layout node that hosts the content,
 * mode 1 passes the content to NavigationHelper.showButton, and any other mode invokes the content
 * directly. Modes 0 and default first ask the composer through Q whether to emit, and call T()
 * otherwise.
 */
package app.settings;

import ba.n_2;

import g2.b0_2;

import h1.s_2;

import app.functional.p_2;

import v0.q_2;
import v0.x_2;

import z.t_2;
import z.u_2;
import z.v_2;

public final class SettingsButtonContent implements p_2 {
   public final int mode;
   public final d1.d_2 content;

   /**
    * Ignores the mode argument and always selects mode 1. The three-argument constructor keeps the
    * given mode, and its byte serves only to tell the signatures apart.
    */
   public SettingsButtonContent(d1.d_2 content, int mode) {
      this.mode = 1;
      this.content = content;
   }

   public SettingsButtonContent(d1.d_2 content, int mode, byte marker) {
      this.mode = mode;
      this.content = content;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      q_2 composer = (q_2)composerArg;
      Integer changed = (Integer)changedArg;
      switch (this.mode) {
      case 0: {
         int flags = changed;
         // Q receives the lowest change bit and whether the two low bits differ from 2; when it
         // returns false, the body is replaced by T().
         if (composer.Q(flags & 1, (flags & 3) != 2)) {
            // padded column hosting the content lambda
            float spacing = 16;
            s_2 padded = androidx.compose.foundation.layout.a_2.j(h1.p_2.f, spacing, spacing);
            u_2 columnPolicy = t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            s_2 modifier = h1.a_2.c(padded, composer);
            b0_2 factory = g2.i_2.b;
            // Node handling depends on phase: while composer.S is set the factory builds a new
            // node, otherwise n0() reuses the existing one. The setters below apply to the node
            // started here.
            composer.d0();
            if (composer.S) {
               composer.k(factory);
            } else {
               composer.n0();
            }

            x_2.A(columnPolicy, g2.i_2.e, composer);
            x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 setHash = g2.i_2.f;
            // The hash is written only on insertion or when the stored value differs from the
            // composer's current T, avoiding a redundant update.
            if (composer.S || !pa.k.a(composer.N(), hashCode)) {
               s.c_2.i(hashCode, composer, hashCode, setHash);
            }

            x_2.A(modifier, g2.i_2.c, composer);
            // The content call receives the fixed flag value 6, and p(true) afterwards closes the
            // node opened above.
            Integer contentChanged = 6;
            this.content.c(v_2.a, composer, contentChanged);
            composer.p(true);
         } else {
            composer.T();
         }

         return n_2.a;
      }
      case 1: {
         // Mode 1 ignores the incoming flags, forwards x_2.D(7) instead, and has no Q check.
         int updatedFlags = x_2.D(7);
         NavigationHelper.showButton(this.content, composer, updatedFlags);
         return n_2.a;
      }
      default: {
         int flags = changed;
         if (composer.Q(flags & 1, (flags & 3) != 2)) {
            // The default mode calls the content with flags 0 instead of forwarding the caller's.
            Integer contentChanged = 0;
            this.content.invoke(composer, contentChanged);
         } else {
            composer.T();
         }

         return n_2.a;
      }
      }
   }
}
