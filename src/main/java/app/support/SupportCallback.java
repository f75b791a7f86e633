/*
 * A Supplier that, when get() is called, passes a fixed int to a stored one-argument callback and
 * returns Unit.INSTANCE. Every branch of get() makes the same call, so kind has no effect on
 * behavior.
 */
package app.support;

import base.Unit;

import app.functional.Supplier;
import app.functional.UnaryFunction;

public final class SupportCallback implements Supplier {
    public final UnaryFunction callback;
    public final int kind;
    public final int value;

    /**
     * The first argument becomes value, the int handed to the callback; kind comes second and
     * callback third.
     */
    public SupportCallback(final int n, final int kind, final UnaryFunction callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = n;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                this.callback.apply(this.value);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.apply(this.value);
                return Unit.INSTANCE;
            }
            case 0: {
                this.callback.apply(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
