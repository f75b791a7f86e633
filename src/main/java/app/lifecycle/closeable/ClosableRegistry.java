/*
 * Keeps closeables in two insertion-ordered collections, a keyed map and an unkeyed set, alongside
 * a lock object and a volatile closed flag that threads can read without holding the lock.
 */
package app.lifecycle.closeable;

import androidx.datastore.preferences.protobuf.j0_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableRegistry {
		public final LinkedHashMap keyedCloseables;
		public final Lock lock;
		public volatile boolean closed;
		public final LinkedHashSet closeables;
		
		public ClosableRegistry() {
			super();
			this.lock = new Lock();
			this.keyedCloseables = new LinkedHashMap();
			this.closeables = new LinkedHashSet();
		}
		
		// Closes the given resource, wrapping any failure in a RuntimeException.
		public static void closeOrThrow(final AutoCloseable closeable) {
			// A null resource is skipped rather than passed on.
			if(closeable == null) return;
			
			try {
				j0_2.t(
					closeable
				);
			}
			catch(final Exception unexpected) {
				throw new RuntimeException(
					unexpected
				);
			}
		}
		
	
}
