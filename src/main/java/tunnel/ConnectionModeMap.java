/*
 * Builds, once when the class loads, a table from each ConnectionMode ordinal to a small case
 * number: Proxy maps to 1, Vpn to 2, and any other constant keeps 0.
 */
package tunnel;

import app.dpi.diagnostic.Latency;
import com.cyrelix.vpn.domain.model.ConnectionMode;

public abstract class ConnectionModeMap {
   public static final int[] $SwitchMap$com$cyrelix$vpn$domain$model$ConnectionMode;

   static {
      int[] modeMapping = new int[ConnectionMode.values().length];
      // Each store has its own try, so a NoSuchFieldError, raised when a named constant is missing
      // from the ConnectionMode loaded at run time, skips only that entry.
      try {
         modeMapping[ConnectionMode.Proxy.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         modeMapping[ConnectionMode.Vpn.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$cyrelix$vpn$domain$model$ConnectionMode = modeMapping;
      int[] latencyMapping = new int[Latency.values().length];
      try {
         latencyMapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         latencyMapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         latencyMapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
