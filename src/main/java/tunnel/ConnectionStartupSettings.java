/*
 * Holds three startup options for a connection: a set of package names, an adblock level and a
 * dual-network flag. Two instances are equal when all three match, and hashCode and toString are
 * built from the same three fields.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.AdblockLevel;

import java.util.Set;

public final class ConnectionStartupSettings {
   public final AdblockLevel adblockLevel;
   public final boolean dualNetworkEnabled;
   public final Set<String> userBypassPackages;

   public ConnectionStartupSettings(Set<String> userBypassPackages, AdblockLevel adblockLevel, boolean dualNetworkEnabled) {
      this.userBypassPackages = userBypassPackages;
      this.adblockLevel = adblockLevel;
      this.dualNetworkEnabled = dualNetworkEnabled;
   }

   public final AdblockLevel getAdblockLevel() {
      return this.adblockLevel;
   }

   public final boolean getDualNetworkEnabled() {
      return this.dualNetworkEnabled;
   }

   public final Set<String> getUserBypassPackages() {
      return this.userBypassPackages;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectionStartupSettings)) {
         return false;
      } else {
         ConnectionStartupSettings settings = (ConnectionStartupSettings)other;
         if (!pa.k.a(this.userBypassPackages, settings.userBypassPackages)) {
            return false;
         } else if (this.adblockLevel != settings.adblockLevel) {
            return false;
         } else {
            return this.dualNetworkEnabled == settings.dualNetworkEnabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier fold. For example, a set hash of 5, a level hash of 7 and true
      // (Boolean.hashCode gives 1231) produce (5*31+7)*31+1231 = 6253. The set and the level are
      // dereferenced directly, so a null in either makes hashCode throw NullPointerException.
      return (this.userBypassPackages.hashCode() * 31 + this.adblockLevel.hashCode()) * 31 + Boolean.hashCode(this.dualNetworkEnabled);
   }

   @Override
   public final String toString() {
      return "ConnectionStartupSettings(userBypassPackages=" + this.userBypassPackages + ", adblockLevel=" + this.adblockLevel + ", dualNetworkEnabled=" + this.dualNetworkEnabled + ')';
   }
}
