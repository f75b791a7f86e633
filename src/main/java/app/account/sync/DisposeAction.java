/*
 * Releases a disposable handle through NetworkUtils.dispose, then runs a follow-up supplier and
 * returns Unit. The kind field picks a branch, but every branch performs the same two steps in the
 * same order.
 */
package app.account.sync;

import app.functional.Supplier;
import base.Unit;
import handles.DisposableHandle;
import tools.NetworkUtils;

public final class DisposeAction implements Supplier {
    public final Supplier onDispose;
    public final int kind;
    public final DisposableHandle resource;

    public DisposeAction(DisposableHandle handler, Supplier lambda, int kind) {
        this.kind = kind;
        this.resource = handler;
        this.onDispose = lambda;
    }

    @Override
    public final Object get2() {
        switch (kind) {
            case 0: {
                // Dispose runs first, so onDispose always runs after the handle has been released.
                NetworkUtils.dispose(this.resource);
                this.onDispose.get2();
                return Unit.INSTANCE;
            }
            case 1: {
                NetworkUtils.dispose(this.resource);
                this.onDispose.get2();
                return Unit.INSTANCE;
            }
            case 2: {
                NetworkUtils.dispose(this.resource);
                this.onDispose.get2();
                return Unit.INSTANCE;
            }
            default: {
                NetworkUtils.dispose(this.resource);
                this.onDispose.get2();
                return Unit.INSTANCE;
            }
        }
    }
}
