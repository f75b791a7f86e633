/*
 * Redraws ServerListKt.favoriteButton with the captured enabled flag, modifier and start and end
 * paddings. It passes the stored changed bits with bit 1 forced on through v0.x_2.D.
 */
package app.ui;

public final class HeaderLambda implements oa.p_2 {
   public final boolean $isEnabled;
   public final h1.s_2 $modifier;
   public final float $paddingEnd;
   public final float $paddingStart;
   public final int $changed;

   public HeaderLambda(boolean isEnabled, h1.s_2 modifier, float paddingStart, float paddingEnd, int changed) {
      this.$isEnabled = isEnabled;
      this.$modifier = modifier;
      this.$paddingStart = paddingStart;
      this.$paddingEnd = paddingEnd;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      v0.q_2 composerImpl = (v0.q_2) composer;
      int flags = v0.x_2.D(this.$changed | 1);
      ServerListKt.favoriteButton(this.$isEnabled, this.$modifier, this.$paddingStart, this.$paddingEnd, composerImpl, flags);
      return ba.n_2.a;
   }
}
