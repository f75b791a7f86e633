/*
 * Immutable scheduling settings for one key: a base delay delta, the largest delay allowed, and a
 * set of flags, compared and hashed by value.
 */
package transport.scheduling;

import java.util.Set;

public final class ConfigValue {
  public final long delta;
  public final Set flags;
  public final long maxAllowedDelay;

  public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
    this.delta = delta;
    this.maxAllowedDelay = maxAllowedDelay;
    this.flags = flags;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ConfigValue) {
      ConfigValue configValue = (ConfigValue) obj;
      if (this.delta == configValue.delta
          && this.maxAllowedDelay == configValue.maxAllowedDelay
          && this.flags.equals(configValue.flags)) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    long delta = this.delta;
    long maxDelay = this.maxAllowedDelay;
    // Each long is folded to an int by XOR of its upper and lower 32 bits, then the fields are
    // mixed in order with the multiplier 1000003, so values equal under equals hash alike.
    return (((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) (maxDelay ^ (maxDelay >>> 32))))
            * 1000003
        ^ this.flags.hashCode();
  }

  public final String toString() {
    return "ConfigValue{delta="
        + this.delta
        + ", maxAllowedDelay="
        + this.maxAllowedDelay
        + ", flags="
        + this.flags
        + "}";
  }
}
