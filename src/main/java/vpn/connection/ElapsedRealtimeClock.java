/*
 * Shared Kotlin function reference to SystemClock.elapsedRealtime, letting code read milliseconds
 * since boot, including deep sleep, through a plain Function0; invoke returns the reading boxed as
 * a Long.
 */
package vpn.connection;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeClock
		extends FunctionReferenceImpl
		implements Function0 {
		public final static ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(
			0,
			SystemClock.class,
			"elapsedRealtime",
			"elapsedRealtime()J",
			0
		);
		
		public ElapsedRealtimeClock(final int arity, final Class owner, final String name, final String desc, final int flags) {
			super(arity, owner, name, desc, flags);
		}
		
		
		@Override
		public final Object invoke() {
			return SystemClock.elapsedRealtime();
		}
	}
