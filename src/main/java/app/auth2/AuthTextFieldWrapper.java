/*
 * Holds every argument for AuthScreensKt.SurfaceCard and forwards them unchanged when invoked with
 * a Composer, turning the call into a deferred two-argument function; the second invoke argument
 * is unboxed as an Integer and ignored.
 */
package app.auth2;

import composition.ComposableLambda;
import app.functional.BinaryFunction;
import lang.Unit;
import runtime.Composer;
import runtime.ObservableHolder;
import ui.Modifier;

public final class AuthTextFieldWrapper implements BinaryFunction {
	public final float end;
    public final Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final ComposableLambda content;
	public final boolean enabled;
	public final float start;
	public final int flags;
	public final int changed;

	public AuthTextFieldWrapper(boolean enabled, Modifier modifier, float start, long startColor, float end, long endColor, ComposableLambda content, int changed, int flags) {
		 this.enabled = enabled;
		 this.modifier = modifier;
		 this.start = start;
		 this.startColor = startColor;
		 this.end = end;
		 this.endColor = endColor;
		 this.content = content;
		 this.changed = changed;
		 this.flags = flags;
	}
	
	
	@Override
	public final Object invoke(Object type_2, Object next) {
		final Composer composer = (Composer) type_2;
		((Integer) next).intValue();
		// changed gets its low bit set before updateChangedFlags, while flags is passed through
		// exactly as given.
		int updatedFlags = ObservableHolder.updateChangedFlags(changed | 1);
		AuthScreensKt.SurfaceCard(enabled, modifier, start, startColor, end, endColor, content, composer, updatedFlags, flags);
		return Unit.INSTANCE;
	}
}
