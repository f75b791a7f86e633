/*
 * Suspend lambda that writes one boolean into a preference editor: kind 0 stores enabled under the
 * repository's dual_network key, and any other kind stores it under services_only. invoke builds a
 * fresh copy through create with the editor as its value and runs that copy's body at once, so the
 * instance that was called is not changed.
 */
package app.preferences;

import app.functional.BinaryFunction;
import app.signin.credential.PreferenceEditor;
import base.Unit;
import coroutines.SuspendLambda;
import kotlin.coroutines.Continuation;
import support.ResultKt;

public final class PrefWriteAction extends SuspendLambda implements BinaryFunction {
    /**
     * The PreferenceEditor to write into, assigned only by create on the new copy.
     */
    public Object value;

    public final ConnectionModeRepository repository;

    public final boolean enabled;

    public final int kind;

    public PrefWriteAction(ConnectionModeRepository repository, boolean enabled, Continuation continuation, int kind) {
        // Arity 2 matches invoke's editor and continuation arguments.
        super(2, continuation);
        this.kind = kind;
        this.repository = repository;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                boolean z = enabled;
                // The copy keeps repository, enabled and kind, so it writes the same key and value
                // as the original.
                PrefWriteAction prefWriteAction = new PrefWriteAction(repository, z, continuation, 0);
                prefWriteAction.value = obj;
                return prefWriteAction;
            }
            default: {
                boolean z = enabled;
                PrefWriteAction prefWriteAction2 = new PrefWriteAction(repository, z, continuation, 1);
                prefWriteAction2.value = obj;
                return prefWriteAction2;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        PreferenceEditor obj3 = (PreferenceEditor) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                    PrefWriteAction action = (PrefWriteAction) create(obj3, continuation);
                    Unit unit = Unit.INSTANCE;
                    // invokeSuspend is called directly with Unit and its result is discarded, so
                    // invoke always returns Unit.
                    action.invokeSuspend(unit);
                    return unit;
            default:
                    PrefWriteAction action2 = (PrefWriteAction) create(obj3, continuation);
                    Unit unit2 = Unit.INSTANCE;
                    action2.invokeSuspend(unit2);
                    return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                    PreferenceEditor editor = (PreferenceEditor) value;
                    // The resume value goes through checkFailure before the write, so the write
                    // happens only if that call returns normally.
                    ResultKt.checkFailure(obj);
                    // For example, kind 0 with enabled true puts true under dual_network.
                    editor.putBoolean(repository.dualNetworkKey, enabled);
                    return Unit.INSTANCE;
            default:
                    PreferenceEditor editor2 = (PreferenceEditor) value;
                    ResultKt.checkFailure(obj);
                    editor2.putBoolean(repository.servicesOnlyKey, enabled);
                    return Unit.INSTANCE;
        }
    }
}
