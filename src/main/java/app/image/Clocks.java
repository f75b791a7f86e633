/*
 * Publishes the one shared function object that returns the current time in milliseconds.
 */
package app.image;

public abstract class Clocks {
   public static final CurrentTimeMillisFunction currentTimeMillis;

   static {
      currentTimeMillis = CurrentTimeMillisFunction.INSTANCE;
   }
}
