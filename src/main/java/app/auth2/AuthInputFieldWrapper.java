/*
 * Captures label, enabled, read-only, style and size values and renders
 * AuthScreensKt.StepIndicator with them when invoked with a Composer; the Integer second argument
 * is unboxed and otherwise unused.
 */
package app.auth2;

import app.functional.BinaryFunction;
import lang.Unit;
import runtime.Composer;
import runtime.ObservableHolder;

public final class AuthInputFieldWrapper implements BinaryFunction {
   
	public final boolean enabled;
	public final AttemptOutcome style;
    public final boolean readOnly;
    public final String label;
    public final float width;
    public final float height;

    public AuthInputFieldWrapper(String label,boolean enabled, boolean readOnly,AttemptOutcome style,float width, float height, int changed) {
            this.label = label;
    		this.enabled = enabled;
    		this.readOnly = readOnly;
    		this.style = style;
    		this.width = width;
            this.height = height;
    }
    
    @Override
    public final Object invoke(Object type_2, Object next) {
        final Composer composer = (Composer) type_2;
        ((Integer) next).intValue();
        // The flags passed to StepIndicator come from the constant 1, whatever the caller's
        // Integer argument holds.
        int updatedFlags = ObservableHolder.updateChangedFlags(1);
        AuthScreensKt.StepIndicator(label, enabled, readOnly, style, width, height, composer, updatedFlags);
        return Unit.INSTANCE;
     }

}
