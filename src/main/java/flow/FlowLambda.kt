/*
 * Implements a three-argument suspend lambda that takes a flow collector and incoming values,
 * computes a result through a delegate, and emits that result to the collector. invoke treats the
 * receiver as a template: it builds a fresh instance carrying the collector and values, then
 * drives invokeSuspend. The label field records progress: 0 before the delegate runs, 1 while
 * waiting on the delegate, and 2 while waiting on the emit. The constructor fixes kind, which
 * decides how values is unpacked: a single value for kind 0, a four-element array for kind 1, and
 * the first two array elements for kind 2.
 */
package flow

import com.cyrelix.vpn.domain.model.AppCategory
import coroutine.SuspendLambda
import errors.Errors
import app.functional.BinaryFunction
import app.functional.TernaryFunction
import results.throwOnFailure
import state.VpnServiceState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowLambda : SuspendLambda, TernaryFunction {
    /**
     * Resume point of the state machine; invokeSuspend reads it to choose between starting,
     * passing on the delegate's result, or returning Unit after the emit.
     */
    @JvmField
    var label: Int = 0
    /**
     * Set by invoke on the fresh instance and set back to null by finish just before emitting.
     */
    @JvmField
    var collector: FlowCollector<Any?>? = null
    /**
     * Holds the single upstream value for kind 0, or an Array whose layout depends on kind.
     */
    @JvmField
    var values: Any? = null
    /**
     * Stored as SuspendLambda and cast back to BinaryFunction, VpnServiceState or TernaryFunction
     * according to kind.
     */
    @JvmField
    val delegate: SuspendLambda
    @JvmField
    val kind: Int

    // Kind 0: the delegate maps the single value
    constructor(function: BinaryFunction, continuation: Continuation<Any?>?) : super(3, continuation) {
        // The cast requires the passed function to also be a SuspendLambda; any other object
        // throws ClassCastException here.
        delegate = function as SuspendLambda
        kind = 0
    }

    // Kind 1: the four combined values go to a new VpnServiceState lambda
    constructor(continuation: Continuation<Any?>?, service: VpnServiceState) : super(3, continuation) {
        delegate = service
        kind = 1
    }

    // Kind 2: the delegate combines two values
    constructor(function: TernaryFunction, continuation: Continuation<Any?>?) : super(3, continuation) {
        delegate = function as SuspendLambda
        kind = 2
    }

    /**
     * Each call gets its own instance, so repeated invocations don't share label or collector
     * state. The return value is whatever invokeSuspend returns: COROUTINE_SUSPENDED, Unit, or
     * null.
     */
    override fun invoke(collector: Any?, values: Any?, continuation: Any?): Any? {
        val flowCollector = collector as FlowCollector<Any?>
        return when (kind) {
            0 -> {
                val lambda = FlowLambda(delegate as BinaryFunction, continuation as Continuation<Any?>?)
                lambda.collector = flowCollector
                lambda.values = values
                lambda.invokeSuspend(Unit)
            }
            1 -> {
                // Kind 1 and kind 2 expect an Array; any other type fails this cast before any
                // work starts.
                val arr = values as Array<Any?>
                val lambda = FlowLambda(continuation as Continuation<Any?>?, delegate as VpnServiceState)
                lambda.collector = flowCollector
                lambda.values = arr
                lambda.invokeSuspend(Unit)
            }
            else -> {
                val arr = values as Array<Any?>
                val lambda = FlowLambda(delegate as TernaryFunction, continuation as Continuation<Any?>?)
                lambda.collector = flowCollector
                lambda.values = arr
                lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val input = values
                    // Label moves to 1 before the delegate runs, so that if the delegate suspends,
                    // resuming with its result lands in the label-1 branch.
                    label = 1
                    val intermediate = (delegate as BinaryFunction).invoke(input, this as Continuation<Any?>)
                    if (intermediate !== COROUTINE_SUSPENDED) {
                        return finish(intermediate)
                    }
                    return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    // Here the delegate has resumed this lambda; throwOnFailure rethrows its error
                    // instead of emitting it.
                    throwOnFailure(result)
                    return finish(result)
                } else if (label == 2) {
                    // Reached when the collector's emit suspended and later resumed; nothing is
                    // left to do.
                    throwOnFailure(result)
                    return Unit
                }
                // Any other label means resume came before invoke set up the state.
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            1 -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val arr = values as Array<Any?>
                    label = 1
                    // Required array layout for kind 1: [0] a List, [1] a String, [2] an
                    // AppCategory, [3] a Boolean. Any other order fails these casts.
                    val list = arr[0] as List<*>
                    val s = arr[1] as String
                    val category = arr[2] as AppCategory
                    val booleanValue = arr[3] as Boolean
                    // The new VpnServiceState receives this lambda as its continuation, so when it
                    // completes after suspending, this lambda resumes in the label-1 branch.
                    val lambda = VpnServiceState(5, this as Continuation<Any?>)
                    lambda.items = list
                    lambda.text = s
                    lambda.category = category
                    lambda.flag = booleanValue
                    val intermediate = lambda.invokeSuspend(Unit)
                    if (intermediate !== COROUTINE_SUSPENDED) {
                        return finish(intermediate)
                    }
                    return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    throwOnFailure(result)
                    return finish(result)
                } else if (label == 2) {
                    throwOnFailure(result)
                    return Unit
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            else -> {
                if (label == 0) {
                    throwOnFailure(result)
                    val arr = values as Array<Any?>
                    label = 1
                    // Only the first two array elements reach the delegate; any further elements
                    // are ignored.
                    val intermediate = (delegate as TernaryFunction).invoke(arr[0], arr[1], this as Continuation<Any?>)
                    if (intermediate !== COROUTINE_SUSPENDED) {
                        return finish(intermediate)
                    }
                    return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    throwOnFailure(result)
                    return finish(result)
                } else if (label == 2) {
                    throwOnFailure(result)
                    return Unit
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    private fun finish(value: Any?): Any? {
        // Passes the result on to the collector, with this lambda as the continuation
        val c = collector as FlowCollector<Any?>
        // Label 2 is set before emit so that a suspended emit, once resumed, finishes through the
        // label-2 branch.
        collector = null
        label = 2
        val emitCall = c::emit as (Any?, Continuation<Any?>) -> Any?
        if (emitCall(value, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
