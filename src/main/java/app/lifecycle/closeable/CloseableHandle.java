/*
 * Exposes a coroutine context as a CoroutineScope that can be closed: close looks up the context's
 * Job and cancels it with no cause, and does nothing when the context holds no Job.
 */
package app.lifecycle.closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CloseableHandle
		implements AutoCloseable,
			CoroutineScope {
		public final CoroutineContext scope;
		
		public CloseableHandle(final CoroutineContext scope) {
			this.scope = scope;
		}
		
		@Override
		public final void close() {
			final Job get;
			get = (Job)scope.get(Job.Key);
			if(get != null) get.cancel(null);
		}
		
		@Override
		public final CoroutineContext getCoroutineContext() {
			return this.scope;
		}
	}
