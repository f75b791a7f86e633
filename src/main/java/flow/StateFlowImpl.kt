/*
 * Holds one current value that any number of collectors can observe, each receiving the latest
 * value and skipping repeats. The value lives in a volatile field reached through stateUpdater; a
 * null assignment is stored as the NULL marker and turned back into null on read. Each collector
 * owns a slot whose state moves between NONE, PENDING and a parked continuation. updateState
 * changes the value under the lock and then wakes slots through resumeSlot, while collect
 * repeatedly reads, emits and parks on its slot.
 */
package flow

import flow.internal.AbstractSharedFlow
import flow.internal.NULL
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class StateFlowImpl(value: Any?) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?>, CancellableFlow<Any?>, FusibleFlow<Any?> {
    /**
     * Even while idle and odd while updateState is waking slots; an update that arrives during a
     * pass adds 2 so the running pass notices.
     */
    @JvmField
    var sequence: Int = 0

    @kotlin.jvm.Volatile
    private var `_state$volatile`: Any? = value

    public override var value: Any?
        get() {
            val state = stateUpdater.get(this)
            return if (state === NULL) null else state
        }
        set(value) {
            updateState(null, if (value == null) NULL else value)
        }

    /**
     * Emitting is plain assignment, so it doesn't suspend, and a value equal to the current one
     * causes no notification.
     */
    public override suspend fun emit(value: Any?) {
        this.value = value
    }

    public override fun createSlot(): StateFlowSlot = StateFlowSlot()

    /**
     * Starting capacity for collector slots is two.
     */
    public override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    @OptIn(InternalCoroutinesApi::class)
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // The slot registers this collector with updateState; the finally block frees it on every
        // exit, including cancellation.
        val slot = allocateSlot()
        try {
            val job = coroutineContext[Job]
            var previousValue: Any? = null
            while (true) {
                val newValue = stateUpdater.get(this)
                // Checked on each turn so a cancelled collector stops even if updates keep it from
                // ever suspending.
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // The first turn always emits; later turns emit only when the value differs by
                // equals.
                if (previousValue == null || previousValue != newValue) {
                    collector.emit(if (newValue === NULL) null else newValue)
                    previousValue = newValue
                }
                // An update arrived while emitting: read the state again without suspending
                if (slot.state.getAndSet(NONE)!! === PENDING) continue
                suspendCancellableCoroutine<Unit> { c ->
                    val wasCompleted = slot.state.compareAndSet(NONE, c)
                    if (!wasCompleted) {
                        c.resumeWith(Result.success(Unit))
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    /**
     * With a non-null expect it works as compare-and-set and returns false on a mismatch. An
     * update equal to the current value returns true without waking anyone.
     */
    public fun updateState(expect: Any?, update: Any?): Boolean {
        var newSequence: Int
        var currentSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            if (expect != null && oldState != expect) {
                return false
            }
            if (oldState == update) {
                return true
            }
            stateUpdater.set(this, update)
            val s = sequence
            // An odd sequence means another caller is already notifying the slots
            if ((s and 1) != 0) {
                // Adding 2 keeps the sequence odd and makes the running pass loop once more,
                // because its final check no longer matches.
                sequence = s + 2
                return true
            }
            newSequence = s + 1
            sequence = newSequence
            currentSlots = slots
        }
        var slots = currentSlots
        // Slots are woken outside the lock, and passes repeat until no update arrived meanwhile.
        // For example, a pass starts at 1, another update makes the sequence 3, the check sees 3
        // instead of 1, and a second pass ends by setting 4.
        while (true) {
            slots?.forEach { slot ->
                slot?.let { resumeSlot(it) }
            }
            synchronized(this) {
                val s = sequence
                if (s == newSequence) {
                    sequence = newSequence + 1
                    return true
                }
                slots = this.slots
                newSequence = s
            }
        }
    }

    /**
     * A null state means the slot is free and a PENDING state already has a wake-up queued. NONE
     * becomes PENDING so the collector's next getAndSet sees it, and a parked continuation is
     * swapped for NONE and resumed. A failed CAS retries, because the collector may change the
     * state at the same time.
     */
    private fun resumeSlot(slot: StateFlowSlot) {
        val state = slot.state
        while (true) {
            val currentState = state.get()
            when {
                currentState == null -> return
                currentState === PENDING -> return
                currentState === NONE -> {
                    if (!state.compareAndSet(currentState, PENDING)) {
                        continue
                    }
                    return
                }
                else -> {
                    if (!state.compareAndSet(currentState, NONE)) {
                        continue
                    }
                    (currentState as CancellableContinuation<Unit>).resume(Unit)
                    return
                }
            }
        }
    }

    companion object {
        /**
         * The field name string must match the JVM name of the volatile field.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state\$volatile")
    }
}
