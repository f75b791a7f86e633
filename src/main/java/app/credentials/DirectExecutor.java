/*
 * Executor that runs each task synchronously on the calling thread; both kind branches behave
 * identically.
 */
package app.credentials;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
        }
    }
}
