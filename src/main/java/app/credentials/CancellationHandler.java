/*
 * Adapts a CancellationSignal to a one-argument function: applying it cancels the signal and
 * returns Unit, ignoring the argument.
 */
package app.credentials;

import android.os.CancellationSignal;

import lang.Unit;

import app.functional.UnaryFunction;

public final class CancellationHandler implements UnaryFunction {

    public final int kind;
    public final CancellationSignal signal;

    public CancellationHandler(CancellationSignal signal, int kind) {
        this.kind = kind;
        this.signal = signal;
    }

    @Override public final Object apply(Object obj) {
        // Both branches cancel the signal, so kind does not alter the outcome.
        switch (kind) {
            case 0:
                signal.cancel();
                return Unit.INSTANCE;
            default:
                signal.cancel();
                return Unit.INSTANCE;
        }
    }
}
