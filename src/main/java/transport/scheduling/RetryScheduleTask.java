/*
 * Critical section that asks the work scheduler to retry an event with the next attempt number,
 * passing false as the last argument and returning null; for example, attempt 3 schedules attempt
 * 4.
 */
package transport.scheduling;

import transport.context.EventContext;
import transport.synchronization.CriticalSection;

public final class RetryScheduleTask implements CriticalSection {
  public final int attempt;
  public final EventContext event;
  public final CandidateResult owner;

  public RetryScheduleTask(CandidateResult candidateResult, EventContext event, int attempt) {
    this.owner = candidateResult;
    this.event = event;
    this.attempt = attempt;
  }

  @Override
  public final Object call() {
    CandidateResult candidateResult = this.owner;
    candidateResult.workScheduler.schedule(this.event, this.attempt + 1, false);
    return null;
  }
}
