/*
 * Combines two values into one result as a three-argument suspend function: kind 0 wraps a
 * ConnectionState and a ShareState in a g_2, and every other kind passes two lists to m_2.o0. c
 * never changes the instance it is called on; it builds a fresh instance of the same kind, stores
 * the two inputs in first and second, and runs that instance's body at once with Unit as the
 * resume value.
 */
package tunnel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.network.ShareState;
import app.state.ConnectionState;
import ba.g_2;
import ca.m_2;
import app.functional.q_2;
import ra.a_2;

public final class PairCombiner extends SuspendLambda implements q_2 {
    public Object first;
    public Object second;
    public final int kind;

    /**
     * i is the arity passed to SuspendLambda; c always uses 3, for the two values plus the
     * continuation.
     */
    public PairCombiner(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    public final Object c(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ConnectionState connectionState = (ConnectionState) obj;
                ShareState shareState = (ShareState) obj2;
                Continuation continuation = (Continuation) obj3;
                PairCombiner pairCombiner = new PairCombiner(3, continuation, 0);
                pairCombiner.first = connectionState;
                pairCombiner.second = shareState;
                return pairCombiner.invokeSuspend(Unit.INSTANCE);
            default:
                List list = (List) obj;
                List list2 = (List) obj2;
                Continuation continuation2 = (Continuation) obj3;
                PairCombiner pairCombiner2 = new PairCombiner(3, continuation2, 1);
                pairCombiner2.first = list;
                pairCombiner2.second = list2;
                return pairCombiner2.invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // The inputs are read back from the fields set in c, since invokeSuspend itself
                // only receives the resume value.
                ConnectionState connectionState = (ConnectionState) this.first;
                ShareState shareState = (ShareState) this.second;
                a_2.B(obj);
                return new g_2(connectionState, shareState);
            default:
                List list = (List) this.first;
                List list2 = (List) this.second;
                a_2.B(obj);
                return m_2.o0(list, list2);
        }
    }
}
