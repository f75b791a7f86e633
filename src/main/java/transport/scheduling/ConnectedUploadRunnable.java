/*
 * Runs one upload attempt for an event. Under the store's guard it first runs an age-cutoff store
 * step, then checks the active network. With a connected network it uploads; otherwise a guarded
 * RetryScheduleTask reschedules the event at attempt plus one. A GuardException also reschedules
 * at attempt plus one, and the callback runs whatever the outcome.
 */
package transport.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import transport.context.EventContext;
import transport.persistence.EventStore;
import transport.synchronization.GuardException;

public final class ConnectedUploadRunnable implements Runnable {
  public final int attempt;
  public final EventContext event;
  public final CandidateResult uploader;
  public final Runnable callback;

  public ConnectedUploadRunnable(
      CandidateResult candidateResult,
      EventContext event,
      int attempt,
      Runnable runnable) {
    this.uploader = candidateResult;
    this.event = event;
    this.attempt = attempt;
    this.callback = runnable;
  }

  @Override
  public final void run() {
    EventContext event = this.event;
    int num_attempts = this.attempt;
    Runnable callback = this.callback;
    CandidateResult uploader = this.uploader;
    EventStore store = uploader.guard;
    try {
      EventStore store2 = uploader.eventStore;
      // Fails fast with a NullPointerException before any guarded work if the event store is
      // missing.
      Objects.requireNonNull(store2);
      store.runGuarded(new LogEventQuery(store2, 1));
      NetworkInfo activeNetworkInfo =
          ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
              .getActiveNetworkInfo();
      if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
        store.runGuarded(new RetryScheduleTask(uploader, event, num_attempts));
      } else {
        uploader.upload(event, num_attempts);
      }
    } catch (GuardException unused) {
      uploader.workScheduler.schedule(event, num_attempts + 1, false);
    } finally {
      // Because it runs in finally, the callback fires even if the upload throws.
      callback.run();
    }
  }
}
