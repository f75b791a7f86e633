/*
 * Actions a Decision carries, with ordinals from 0 (StayHealthy) to 3 (FailSession).
 */
package tunnel;

public enum HealthAction {
   StayHealthy,
   MarkSuspect,
   SoftHeal,
   FailSession;
}
