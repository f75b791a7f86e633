/*
 * Draws a glow as two radial gradients: a wide one centred on the canvas and a smaller one whose
 * centre circles that point at the angle given by rotation. Positions are packed into longs, with
 * X in the high 32 bits and Y in the low 32 bits, the same layout used to unpack drawScope.d().
 * When isAnimated is false, nothing is drawn.
 */
package app.ui;

public final class GlowDrawHandler implements oa.l_2 {
   public final boolean $isAnimated;
   public final float $rotation;

   public GlowDrawHandler(float rotation, boolean isAnimated) {
      this.$isAnimated = isAnimated;
      this.$rotation = rotation;
   }

   @Override
   public final Object f(Object scope) {
      q1.d_2 drawScope = (q1.d_2) scope;
      Float stopEnd = 1.0F;
      Float stopStart = 0.0F;
      if (this.$isAnimated) {
         // centre of the canvas, packed as an offset
         float centerX = Float.intBitsToFloat((int) (drawScope.d() >> 32)) / 2.0F;
         float centerY = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) / 2.0F;
         long center = (long) Float.floatToRawIntBits(centerX) << 32 | (long) Float.floatToRawIntBits(centerY) & 4294967295L;
         // Converts degrees to radians. For example, rotation 90 gives π/2, so cos is 0 and sin is
         // 1, and the highlight lands at (centreX, centreY + orbit).
         float angle = (float) (this.$rotation / 180.0F * 3.141592653589793);
         // The orbit radius is 0.18 of n1.d_2.c applied to the size; the outer and inner gradient
         // radii below use 0.78 and 0.54 of that same value.
         float orbit = n1.d_2.c(drawScope.d()) * 0.18F;
         float baseX = Float.intBitsToFloat((int) (center >> 32));
         double angleRadians = angle;
         double cos = Math.cos(angleRadians);
         double orbitRadius = orbit;
         float highlightY = Float.intBitsToFloat((int) (center & 4294967295L)) + (float) (Math.sin(angleRadians) * orbitRadius);
         // highlight centre orbiting around the canvas centre
         long highlight = (long) Float.floatToRawIntBits(baseX + (float) (cos * orbitRadius)) << 32 | (long) Float.floatToRawIntBits(highlightY) & 4294967295L;
         ba.g_2[] innerStops = new ba.g_2[3];
         ba.g_2[] outerStops = new ba.g_2[3];
         long glowColor = VpnScreens.colorLightGray;
         // The outer stops at positions 0, 0.62 and 1 go from o1.r_2.b with 0.18 and glowColor,
         // then 0.08, to o1.r_2.f.
         outerStops[0] = new ba.g_2(stopStart, new o1.r_2(o1.r_2.b(0.18F, glowColor)));
         Float outerMiddle = 0.62F;
         outerStops[1] = new ba.g_2(outerMiddle, new o1.r_2(o1.r_2.b(0.08F, glowColor)));
         long transparent = o1.r_2.f;
         outerStops[2] = new ba.g_2(stopEnd, new o1.r_2(transparent));
         drawScope.m(androidx.lifecycle.w0_2.n(outerStops, center, n1.d_2.c(drawScope.d()) * 0.78F, 8), n1.d_2.c(drawScope.d()) * 0.78F, center);
         // The inner stops use 0.32 and 0.13 at positions 0 and 0.45, are centred on the moving
         // highlight and are drawn second, after the outer gradient.
         innerStops[0] = new ba.g_2(stopStart, new o1.r_2(o1.r_2.b(0.32F, glowColor)));
         Float innerMiddle = 0.45F;
         innerStops[1] = new ba.g_2(innerMiddle, new o1.r_2(o1.r_2.b(0.13F, glowColor)));
         innerStops[2] = new ba.g_2(stopEnd, new o1.r_2(transparent));
         drawScope.m(androidx.lifecycle.w0_2.n(innerStops, highlight, n1.d_2.c(drawScope.d()) * 0.54F, 8), n1.d_2.c(drawScope.d()) * 0.54F, highlight);
      }

      return ba.n_2.a;
   }
}
