/*
 * Two store operations selected by kind. Kind 0 reads every log_event_dropped row into a
 * MetricsReport through a CursorHandler. Any other kind runs a StoreFunction with an age cutoff in
 * a store transaction and returns its Integer result.
 */
package transport.scheduling;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import transport.cursor.CursorHandler;
import transport.metrics.MetricsReport;
import transport.metrics.MetricsReportBuilder;
import transport.persistence.EventStore;
import transport.persistence.StoreFunction;
import transport.synchronization.CriticalSection;

public final class LogEventQuery implements CriticalSection {
  public final int kind;
  public final EventStore store;

  public LogEventQuery(EventStore store, int kind) {
    this.kind = kind;
    this.store = store;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        EventStore store = this.store;
        int defaultCount = MetricsReport.DEFAULT_COUNT;
        // The builder starts with no window or storage and an empty entries list, and the
        // CursorHandler fills it as rows are read.
        MetricsReportBuilder builder = new MetricsReportBuilder();
        builder.window = null;
        builder.entries = new ArrayList<>();
        builder.storage = null;
        builder.namespace = "";
        HashMap hashMap = new HashMap();
        SQLiteDatabase database = store.getDatabase();
        // The read runs in a transaction that is marked successful only after withCursor returns;
        // endTransaction always runs.
        database.beginTransaction();
        MetricsReport report;
        try {
          report =
              (MetricsReport)
                  EventStore.withCursor(
                      database.rawQuery(
                          "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                          new String[0]),
                      new CursorHandler(store, hashMap, builder, 4));
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return report;
      }

      default: {
        EventStore store = this.store;
        // The cutoff is now minus the configured maximum age; for example, now 100000 and maxAgeMs
        // 60000 give 40000.
        long cutoff = store.clock.k() - store.config.maxAgeMs;
        return (Integer) store.inTransaction(new StoreFunction(store, cutoff));
      }
    }
  }
}
