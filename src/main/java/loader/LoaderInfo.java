/*
 * Binds one Loader to the class it extends and registers itself as that loader's only listener. e
 * resets the loader's active, stopped and released flags, drains its semaphore and starts it,
 * while f only clears active. reattach removes the stored observer and adds it back for the stored
 * owner.
 */
package loader;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.x_2;

import content.Loader;

import diagnostics.Logger;

public final class LoaderInfo extends f0_2 {
    public x_2 owner;
    public LoaderObserver observer;
    public final Loader loader;

    public LoaderInfo(Loader loader) {
        this.loader = loader;
        if (loader.listener != null) {
            Logger.error("There is already a listener registered");
            // throw null raises NullPointerException, so building a second LoaderInfo for the same
            // loader fails after the error is logged.
            throw null;
        } else {
            loader.listener = this;
        }
    }

    @Override
    public final void e() {
        Loader loader = this.loader;
        loader.active = true;
        loader.stopped = false;
        loader.released = false;
        loader.semaphore.drainPermits();
        loader.start();
    }

    @Override
    public final void f() {
        loader.active = false;
    }

    @Override
    public final void g(g0_2 observer) {
        super.g(observer);
        // Both stored references are cleared, so reattach does nothing until they are set again.
        this.owner = null;
        this.observer = null;
    }

    public final void reattach() {
        x_2 owner = this.owner;
        LoaderObserver observer = this.observer;
        if (owner != null && observer != null) {
            // Calls super.g rather than this class's g, so the stored owner and observer survive
            // the removal and are handed straight back to d.
            super.g(observer);
            d(owner, observer);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(0);
        sb.append(" : ");
        Class loaderClass = loader.getClass();
        sb.append(loaderClass.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(loader)));
        sb.append("}}");
        return sb.toString();
    }
}
