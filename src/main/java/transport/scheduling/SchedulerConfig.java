/*
 * Holds a clock and a map from ScheduleKey to ConfigValue, and computes retry delays from them;
 * equality covers both fields.
 */
package transport.scheduling;

import androidx.lifecycle.w0_2;

import java.util.HashMap;

import transport.model.ScheduleKey;

public final class SchedulerConfig {
  public final w0_2 clock;
  public final HashMap values;

  public SchedulerConfig(w0_2 clock, HashMap values) {
    this.clock = clock;
    this.values = values;
  }

  public final long computeDelay(ScheduleKey key, long timestamp, int attempt) {
    long minDelay = timestamp - this.clock.k();
    // The key must be present, otherwise reading delta throws a NullPointerException.
    ConfigValue configValue = (ConfigValue) this.values.get(key);
    long delta = configValue.delta;
    int exponent = attempt - 1;
    long base = 2;
    if (delta > 1) {
      base = delta;
    }
    double pow = Math.pow(3.0d, exponent) * delta;
    // The delay is 3^(attempt-1)*delta times a factor log(10000)/log(base*(attempt-1)) that is
    // never below 1. For example, delta 1000 and attempt 2 give 3000*4/3, about 4000. For attempt
    // 1 the log of zero is negative infinity, so the factor falls to 1 and the delay is delta. The
    // result is then raised to at least the time left until timestamp and capped at
    // maxAllowedDelay.
    double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * exponent));
    return Math.min(Math.max((long) (pow * max), minDelay), configValue.maxAllowedDelay);
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof SchedulerConfig) {
      SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
      if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
  }

  public final String toString() {
    return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
  }
}
