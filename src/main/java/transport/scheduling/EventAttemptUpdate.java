/*
 * Records a failed upload round for a batch of events and sets when the event context may be tried
 * next. Attempt counts for the listed ids rise by one. Events at 16 or more attempts are counted
 * per transport as dropped for MAX_RETRIES_REACHED and then deleted, all in one transaction.
 */
package transport.scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import transport.context.EventContext;
import transport.metrics.DropReason;
import transport.persistence.EventStore;
import transport.persistence.StoreFunction;
import transport.synchronization.CriticalSection;

public final class EventAttemptUpdate implements CriticalSection {
  public final long delay;
  public final EventContext event;
  public final Iterable eventIds;
  public final CandidateResult owner;

  public EventAttemptUpdate(
      CandidateResult candidateResult,
      Iterable iterable,
      EventContext event,
      long delay) {
    this.owner = candidateResult;
    this.eventIds = iterable;
    this.event = event;
    this.delay = delay;
  }

  @Override
  public final Object call() {
    final CandidateResult candidateResult = this.owner;
    final EventStore store = candidateResult.eventStore;
    Iterable iterable = eventIds;
    // With no ids the database work is skipped, but the next call time is still written.
    if (iterable.iterator().hasNext()) {
      String update =
          "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in "
              .concat(EventStore.toIdList(iterable));
      SQLiteDatabase database = store.getDatabase();
      database.beginTransaction();
      try {
        database.compileStatement(update).execute();
        // The count covers every stored event at the limit, not just this batch. It runs before
        // the delete so the dropped counts match the removed rows.
        Cursor rawQuery =
            database.rawQuery(
                "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                null);
        try {
          while (rawQuery.moveToNext()) {
            store.recordDropped(rawQuery.getInt(0), DropReason.MAX_RETRIES_REACHED, rawQuery.getString(1));
          }
        } finally {
          rawQuery.close();
        }
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    }
    // The next call time is now plus delay; for example, a clock reading of 1000 and a delay of
    // 500 give 1500.
    long nextCallTime = candidateResult.clock.k() + this.delay;
    store.inTransaction(new StoreFunction(nextCallTime, this.event));
    return null;
  }
}
