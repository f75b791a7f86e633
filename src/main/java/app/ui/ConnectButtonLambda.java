/*
 * Draws the captured content through s0.c_2.a, using ServerListKt's selected-background and gray
 * colors and a modifier from the column scope's a(...). The draw is skipped, with T called
 * instead, when Q returns false.
 */
package app.ui;

public final class ConnectButtonLambda implements oa.q_2 {
   public final s0.r_2 $content;
   public final boolean $isVisible;

   public ConnectButtonLambda(s0.r_2 content, boolean isVisible) {
      this.$content = content;
      this.$isVisible = isVisible;
   }

   @Override
   public final Object c(Object scope, Object composer, Object changed) {
      z.s_2 columnScope = (z.s_2) scope;
      v0.q_2 composerImpl = (v0.q_2) composer;
      int changedFlags = (Integer) changed;
      // If neither bit of 6 is set, the scope's state is merged in: 4 when
      // composerImpl.f(columnScope) is true, otherwise 2.
      if ((changedFlags & 6) == 0) {
         int scopeFlag;
         if (composerImpl.f(columnScope)) {
            scopeFlag = 4;
         } else {
            scopeFlag = 2;
         }

         changedFlags |= scopeFlag;
      }

      // Example: flags 18 give (18 & 19) == 18, so the second argument is false, while flags 4
      // give 4, so it is true.
      if (composerImpl.Q(changedFlags & 1, (changedFlags & 19) != 18)) {
         s0.c_2 animation = s0.c_2.a;
         h1.s_2 modifier = columnScope.a(h1.p_2.f, h1.d_2.g);
         long selectedBg = ServerListKt.colorSelectedBg;
         long gray = ServerListKt.colorGray;
         animation.a(this.$content, this.$isVisible, modifier, selectedBg, gray, 0.0F, composerImpl, 27648, 32);
      } else {
         composerImpl.T();
      }

      return ba.n_2.a;
   }
}
