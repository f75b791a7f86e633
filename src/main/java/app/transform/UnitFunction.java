/*
 * Kotlin one-argument function that returns Unit for any input, offered as two shared instances.
 */
package app.transform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction
		extends Lambda
		implements Function1 {

		/**
		 * Zero for PRIMARY and one for SECONDARY; invoke switches on it, and every branch returns
		 * the same Unit.
		 */
		public final int kind;
		
		public final static UnitFunction PRIMARY =
			new UnitFunction(
				1,
				0
			);
		
		public final static UnitFunction SECONDARY =
			new UnitFunction(
				1,
				1
			);
		public UnitFunction(final int arity, final int kind) {
			super(arity);
			this.kind = kind;
		}
		
		@Override
		public final Object invoke(final Object _object) {
			// Both variants ignore their argument.
			switch (this.kind) {
				case 0: {
					return Unit.INSTANCE;
				}
				default: {
					return Unit.INSTANCE;
				}
			}
		}
	}
