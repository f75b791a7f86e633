/*
 * Owns the LoaderInfo entries kept in a SparseArray. d tears them all down by cancelling each
 * loader, removing its observer, unregistering the LoaderInfo as listener and resetting the
 * loader's flags, and then it empties the array.
 */
package loader;

import androidx.lifecycle.d1_2;

import collections.SparseArray;

import content.Loader;

import diagnostics.Logger;

public class LoaderViewModel extends d1_2 {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory(0);
    public final SparseArray loaders = new SparseArray(0);
    public boolean started = false;

    @Override
    public final void d() {
        SparseArray sparseArray = this.loaders;
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            LoaderInfo valueAt = (LoaderInfo) sparseArray.valueAt(i);
            Loader loader = valueAt.loader;
            loader.cancel();
            loader.released = true;
            LoaderObserver loaderObserver = valueAt.observer;
            if (loaderObserver != null) {
                valueAt.g(loaderObserver);
            }
            LoaderInfo loaderInfo = loader.listener;
            if (loaderInfo != null) {
                // A missing or mismatched listener makes d log and return at once, which leaves
                // later entries untouched and the array not cleared.
                if (loaderInfo != valueAt) {
                    Logger.warn("Attempting to unregister the wrong listener");
                    return;
                }
                loader.listener = null;
                if (loaderObserver != null) {
                    boolean hasValue = loaderObserver.hasValue;
                }
                loader.stopped = true;
                loader.active = false;
                loader.released = false;
                loader.delivered = false;
            } else {
                Logger.error("No listener register");
                return;
            }
        }
        // Nulls every used slot of the backing values array so the entries can be
        // garbage-collected, then resets size and the garbage flag; the array's capacity is kept.
        int size2 = sparseArray.size;
        Object[] objArr = sparseArray.values;
        for (int i2 = 0; i2 < size2; i2++) {
            objArr[i2] = null;
        }
        sparseArray.size = 0;
        sparseArray.garbage = false;
    }
}
