/*
 * Pairs a count of consecutive failures with the HealthAction chosen for it, and compares and
 * hashes by both fields.
 */
package tunnel;

public final class Decision {
   public final int consecutiveFailures;
   public final HealthAction action;

   public Decision(int consecutiveFailures, HealthAction action) {
      this.consecutiveFailures = consecutiveFailures;
      this.action = action;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Decision) {
            Decision decision = (Decision)other;
            // Comparing action by identity is enough because HealthAction is an enum, so each
            // constant has exactly one instance.
            if (this.consecutiveFailures == decision.consecutiveFailures && this.action == decision.action) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Gives count*31 plus the action's hash; for example, 2 failures give 62 plus that hash. A
      // null action makes this throw NullPointerException.
      return Integer.hashCode(this.consecutiveFailures) * 31 + this.action.hashCode();
   }

   @Override
   public final String toString() {
      return "Decision(consecutiveFailures=" + this.consecutiveFailures + ", action=" + this.action + ')';
   }
}
