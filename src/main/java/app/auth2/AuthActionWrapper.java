/*
 * Wraps a stored click action as a two-argument function: invoke casts its first argument to a
 * Composer, unboxes and ignores the second as an Integer, then renders OutlinedActionButton when
 * index is 0 or ActionButton for any other index, always returning Unit.
 */
package app.auth2;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import lang.Unit;
import runtime.Composer;
import runtime.ObservableHolder;

public final class AuthActionWrapper implements BinaryFunction {
	public final int index;
	public final Supplier action;
	public final int changed;

	public AuthActionWrapper(int changed, int index, Supplier action) {
		this.changed = changed;
		this.action = action;
		this.index = index;
	}

	@Override
	public final Object invoke(Object composer, Object next2) {
		switch (index) {
			case 0:
				{
					Composer currentComposer = (Composer)composer;
					((Integer) next2).intValue();
					// OR-ing 1 into the captured changed flags sets their low bit before
					// updateChangedFlags adjusts them for the callee.
					ContactScreensKt.OutlinedActionButton(action, currentComposer, ObservableHolder.updateChangedFlags(changed | 1));
					break;
				}
		    default: {
	            Composer currentComposer = (Composer)composer;
	            ((Integer) next2).intValue();
	            ContactScreensKt.ActionButton(action, currentComposer, ObservableHolder.updateChangedFlags(changed | 1));
	            break;
			}
		}
		return Unit.INSTANCE;
	}
}
