/*
 * Creates a view model from the fixed kind and ignores the requested class: kind 0 gives
 * LoaderViewModel, kind 1 gives ServiceLoop, and any other kind gives a StateViewModel built with
 * true.
 */
package loader;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.f1_2;

import services.ServiceLoop;

import viewmodels.StateViewModel;

public final class LoaderViewModelFactory implements f1_2 {
    public final int kind;

    public LoaderViewModelFactory(int i) {
        this.kind = i;
    }

    @Override
    public final d1_2 a(Class modelClass) {
        switch (this.kind) {
            case 0:
                return new LoaderViewModel();
            case 1:
                return new ServiceLoop();
        }
        return new StateViewModel(true);
    }
}
