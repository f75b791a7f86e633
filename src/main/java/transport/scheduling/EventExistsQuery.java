/*
 * Store query run inside a critical section, with its mode set by kind. Kind 0 answers whether any
 * event is stored for the event context. Any other kind returns the result of TransactionStep kind
 * 2 run in a store transaction.
 */
package transport.scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import transport.context.EventContext;
import transport.persistence.EventStore;
import transport.synchronization.CriticalSection;

public final class EventExistsQuery implements CriticalSection {
  public final int kind;
  public final EventContext event;
  public final CandidateResult owner;

  public EventExistsQuery(CandidateResult candidateResult, EventContext event, int kind) {
    this.kind = kind;
    this.owner = candidateResult;
    this.event = event;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        EventContext event = this.event;
        EventStore store = this.owner.eventStore;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        Boolean bool;
        try {
          Long contextId = EventStore.findContextId(database, event);
          // A context with no row cannot own events, so the answer is false without querying the
          // events table.
          if (contextId == null) {
            bool = Boolean.FALSE;
          } else {
            Cursor rawQuery =
                store.getDatabase()
                    .rawQuery(
                        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                        new String[] {contextId.toString()});
            try {
              // True when at least one row exists; LIMIT 1 stops after the first match.
              bool = rawQuery.moveToNext();
            } finally {
              rawQuery.close();
            }
          }
          // Marked successful even when the answer is false, since both paths only read.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return bool;
      }

      default: {
        EventStore store = this.owner.eventStore;
        return store.inTransaction(new TransactionStep(2, store, this.event));
      }
    }
  }
}
