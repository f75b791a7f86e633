/*
 * Implements a flow collector whose emit behaviour is chosen by kind. Kind 0 filters values
 * through a suspend predicate until it first fails, then latches a shared BooleanRef. Kind 1 hands
 * each value to flowOn with a stored context. Kind 2 maintains a list of pending events and
 * launches an action with the newest one. Any other kind writes a computed Boolean into a mutable
 * value. The receiver, argument and label fields are untyped slots whose meaning depends on kind.
 */
package flow

import coroutine.SuspendLambda
import flow.internal.flowOn
import app.functional.BinaryFunction
import interaction.PendingEvent
import interaction.StrictValueEvent
import interaction.TimedValue
import interaction.ValueEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.srsp.VpnSuspendAction
import runtime.MutableValue
import runtime.ReadableValue
import text.InputState
import ui.InteractionTarget
import util.CollectionUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class FlowOperator : FlowCollector<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?
    @JvmField
    val label: Any?

    // Kind 0: drops values while the predicate holds, then passes every value on
    constructor(state: Ref.BooleanRef, collector: FlowCollector<Any?>, function: BinaryFunction) {
        kind = 0
        receiver = state
        label = collector
        argument = function as SuspendLambda
    }

    // Kind 1: emits each value to the collector in the given context
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 1
        receiver = context
        label = CollectionUtils.toFlowContext(context)
        argument = VpnSuspendAction(collector, null, 7)
    }

    constructor(receiver: Any?, argument: Any?, label: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        // The parameter called argument is stored in label and the one called label in argument,
        // so callers must order their values to match this mapping.
        this.label = argument
        this.argument = label
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The BooleanRef is the latch; once it is true, the predicate is skipped for every
                // later value, and other holders of the same ref see the change.
                val ref = receiver as Ref.BooleanRef
                if (ref.element) {
                    (label as FlowCollector<Any?>).emit(value)
                    return
                }
                val function = argument as SuspendLambda
                // Runs the predicate as a suspend call; its result is cast to Boolean, so the
                // predicate must produce one.
                val matches = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    (function as BinaryFunction).invoke(value, cont)
                }
                // A true result drops the value and leaves the latch unset, so the next value is
                // tested again. For example, with the predicate "x < 3" and input 1, 5, 2, only 5
                // and 2 are passed on.
                if (matches as Boolean) return
                ref.element = true
                val collector = label as FlowCollector<Any?>
                collector.emit(value)
            }
            1 -> {
                val context = receiver as CoroutineContext
                val action = argument as VpnSuspendAction
                // Besides the value, flowOn receives the stored context, the object that
                // CollectionUtils.toFlowContext derived from it, and the action wrapping the
                // downstream collector.
                flowOn(context, value, label, action)
            }
            2 -> {
                val item = value as PendingEvent
                val sourceList = receiver as ArrayList<Any?>
                // Add, Insert and TimedValue events append the event itself, while the other cases
                // remove the element equal to the event's value; if no element matches, the list
                // is unchanged.
                when (item) {
                    is PendingEvent.Add -> sourceList.add(item)
                    is PendingEvent.Remove -> sourceList.remove(item.value)
                    is PendingEvent.Insert -> sourceList.add(item)
                    is PendingEvent.Drop -> sourceList.remove(item.value)
                    is TimedValue -> sourceList.add(item)
                    is StrictValueEvent -> sourceList.remove(item.value)
                    is ValueEvent -> sourceList.remove(item.value)
                }
                // After the list changes, the last remaining event, or null if the list is empty,
                // goes to a newly launched action.
                val last = sourceList.lastOrNull() as PendingEvent?
                (label as CoroutineScope).launch(block = VpnSuspendAction(argument as InteractionTarget, last, null, 27))
            }
            else -> {
                val checked = value as Boolean
                val holder = label as InputState
                (receiver as MutableValue<Boolean>).value = if (checked) {
                    // The function is read again on every emission, so replacing it takes effect
                    // from the next value.
                    val function = (argument as ReadableValue<*>).value as BinaryFunction
                    function.invoke(holder.currentValue(), holder.valueState.value) as Boolean
                } else false
            }
        }
    }
}
