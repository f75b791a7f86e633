/*
 * Flow that forwards collection to an upstream flow, wrapping the downstream collector in a
 * TypedPrefMapper that carries the repository and this flow's kind. The three branches differ only
 * in that kind, 0, 1 or 2, and each returns COROUTINE_SUSPENDED when upstream collection suspends
 * and Unit otherwise.
 */
package app.preferences;

import base.Unit;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class ProbeFlow implements Flow {
    public final Flow upstream;
    /**
     * Passed on to TypedPrefMapper; any value above 1 takes the default branch, which passes 2.
     */
    public final int kind;
    public final ConnectionModeRepository repository;

    public ProbeFlow(Flow upstream, ConnectionModeRepository repository, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        Object obj;
        switch (kind) {
            case 0:
                collect = upstream.collect(new TypedPrefMapper(flowCollector, repository, 0), continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any non-suspended result of the upstream collect is flattened to Unit.
                if (collect != obj) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                collect = upstream.collect(new TypedPrefMapper(flowCollector, repository, 1), continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect != obj) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            default:
                collect = upstream.collect(new TypedPrefMapper(flowCollector, repository, 2), continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect != obj) {
                    collect = Unit.INSTANCE;
                }
                return collect;
        }
    }
}
