/*
 * Composable content that passes PreferencesFactory.icon() and the stored tint to q0.e1_2.b,
 * together with h1.p_2.f run through layout d_2.i with 16. When composer.Q returns false, it calls
 * composer.T instead.
 */
package app.routing;

import app.prefs.PreferencesFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.e1_2;

public final class TextLabelContent implements Function2 {

    /**
     * Passed to e1_2.b unchanged on every pass.
     */
    public final long tint;

    public TextLabelContent(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.q_2 composer = (v0.q_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.Q(changed & 1, (changed & 3) != 2)) {
            e1_2.b(PreferencesFactory.icon(), null, androidx.compose.foundation.layout.d_2.i(h1.p_2.f, 16), this.tint, composer, 432, 0);
        } else {
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
