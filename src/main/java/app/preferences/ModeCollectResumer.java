/*
 * Continuation for SettingsObserver.dispatch: when resumed, it keeps the incoming result, sets the
 * top bit of state and re-enters dispatch with a null value and itself, so dispatch reads what it
 * needs from this object.
 */
package app.preferences;

import coroutines.ContinuationImpl;
import flow.SettingsObserver;
import kotlin.coroutines.Continuation;

public final class ModeCollectResumer extends ContinuationImpl {
    public Object result;
    public int state;

    public final SettingsObserver collector;

    public ModeCollectResumer(SettingsObserver settingsObserver, Continuation continuation) {
        super(continuation);
        this.collector = settingsObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.dispatch(null, this);
    }
}
