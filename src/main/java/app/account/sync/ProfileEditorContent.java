/*
 * Restart lambda that redraws the share status section by calling SettingsScreenKt.ShareStatus
 * with the values captured at construction. The incoming Integer flags are read and ignored; fresh
 * flags built from 1 are passed instead.
 */
package app.account.sync;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.network.ShareState;
import base.Unit;
import compose.Composer;
import compose.ObservableHolder;

public final class ProfileEditorContent implements BinaryFunction {
    public final UnaryFunction onChange;
    public final ShareState profile;
    public final Supplier action;
    public final UnaryFunction onInput;
    public final float size;

    /**
     * The onInput argument is stored in onChange and callback is stored in onInput; the final int
     * is not kept.
     */
    public ProfileEditorContent(ShareState profile, UnaryFunction onInput, Supplier state, UnaryFunction callback, float f, int i) {
        this.profile = profile;
        this.onChange = onInput;
        this.action = state;
        this.onInput = callback;
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = ObservableHolder.updateChangedFlags(1);
        SettingsScreenKt.ShareStatus(this.profile, this.onChange, this.action, this.onInput, this.size, composer, changed);
        return Unit.INSTANCE;
    }
}
