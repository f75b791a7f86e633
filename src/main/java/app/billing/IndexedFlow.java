/*
 * A Flow wrapper that, on collect, runs the upstream flow through a PreferenceFlowMapper built
 * around the downstream collector. kind picks which mapper mode is used. This class emits nothing
 * itself: all item handling happens in the mapper handed to the upstream collect, and the result
 * of that collect is passed back.
 */
package app.billing;

import app.connect.PreferenceFlowMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * kind 0 to 7 map to mapper modes 1, 3, 4, 6, 7, 8, 9 and 10. Any other value, negatives
     * included, falls to the default mode 11. For example, kind 2 collects through
     * PreferenceFlowMapper(collector, 4).
     */
    public final int kind;
    /**
     * The wrapped upstream. Each call to collect starts a separate collection of it with a new
     * mapper, so nothing is shared between collectors.
     */
    public final Flow $this_withIndex;

    /**
     * The flow comes first and the kind second, the reverse of the field order.
     */
    public IndexedFlow(Flow flow, int i) {
        this.kind = i;
        this.$this_withIndex = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // In every branch, COROUTINE_SUSPENDED from the upstream is returned unchanged so the
        // caller's coroutine can be resumed later. Any other value means collection has finished,
        // and Unit is returned instead.
        switch (this.kind) {
            case 0:
                Object collect = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 1), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 3), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 4), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect4 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 6), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect5 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 7), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            case 5:
                Object collect6 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 8), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
            case 6:
                Object collect7 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 9), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return Unit.INSTANCE;
            case 7:
                Object collect8 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 10), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return Unit.INSTANCE;
            default:
                Object collect9 = this.$this_withIndex.collect(new PreferenceFlowMapper(flowCollector, 11), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return Unit.INSTANCE;
        }
    }
}
