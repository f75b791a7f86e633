/*
 * Runs one of many unrelated two-argument suspend bodies behind a single suspend-lambda type,
 * chosen by caseIndex: telemetry and traffic reporting, flow collection and emission, text-input
 * and cursor handling, popup tracking, app bypass toggling, an auth tab launch, a purchase
 * countdown, a channel worker, animations and preference writes. A caller invokes the lambda with
 * a value and a continuation. invoke asks create for a fresh instance, which binds either that
 * value or the captured receiver depending on the case, and then starts invokeSuspend with Unit.
 * Each body is a resumable state machine: label records where the last suspension happened, and
 * receiver and argument carry the captured objects across resumes. When a call returns
 * COROUTINE_SUSPENDED, the body returns it and is later re-entered with that call's result.
 */
package app.srsp

import account.AuthViewModel
import app.billing.PurchaseSuccess
import activity.ResultLauncher
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.e1_2
import androidx.lifecycle.m0
import androidx.lifecycle.p0_2
import animation.AnimSpec
import animation.AnimatedValue
import vpn.credentials.AnimatableSource
import bounds.Bounds
import bridge.EventBridge
import callbacks.PressCallback
import channels.EventChannel
import channels.FrameCallbackAdapter
import channels.HandlerEvent
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.domain.model.AppRouting
import com.srsconglomerate.cyrelix.R
import app.auth3.ConnectionManager
import continuations.SuspendLambda
import converters.ContentConverters
import coroutines.CancellableSuspension
import coroutines.CoroutineScope2
import coroutines.CoroutineScopeKt
import coroutines.Job2
import cursor.CursorBlinker
import cursor.CursorController
import cursor.CursorEventHandler
import cursor.CursorFrameCallback
import cursor.CursorLifecycle
import app.di.AppComponent
import errors.Unreachable
import events.PendingEvent
import flow.CollectorAdapter
import flow.Emitter
import flow.Flow
import flow.FlowCollector
import flow.FlowErrors
import flow.FlowUtils
import flow.MutableSharedFlow
import flow.ScopedCollector
import flow.SharedFlow
import flow.StateFlowSource
import focus.FocusTarget
import app.functional.BinaryFunction
import functional.NullaryFunction
import app.functional.UnaryFunction
import gestures.GestureDetector
import handlers.CancelHandler
import input.AnimatedHolder
import input.PointerScope
import interaction.InteractionSource
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import loaders.Loader
import modifiers.ModifierActions
import platform.ContentSink
import platform.ContentSinkImpl
import platform.ContextMarker
import platform.InputScope
import platform.InputSessionHost
import platform.LifecycleObservers
import platform.StateTarget
import platform.ViewTags
import popup.PopupFrameCallback
import popup.PopupLayout
import preferences.BypassUpdate
import preferences.PreferenceStores
import preferences.TrialGiftState
import app.preferences.VpnPrefsKeys
import requests.LoadRequest
import results.ResultKt
import app.routing.AppRoutingRow
import app.routing.AppRoutingViewModel
import runtime.CompositionHost
import runtime.FrameClocks
import runtime.IntState
import runtime.MutableValue
import app.auth2.AuthScreensKt
import selection.SelectionManager
import app.layout.ScrollCaptureHelper
import tasks.WorkHandler
import telemetry.TelemetryFlow
import telemetry.TelemetryLambda
import telemetry.TelemetryMonitor
import app.connect.TrafficTelemetryReporter
import text.Logger
import text.TextField
import textinput.ActiveSession
import workers.ChannelWorker

/**
 * A two-argument suspend lambda (arity 2 is passed to the base) whose body is picked by caseIndex.
 * Every run started through invoke works on its own instance made by create, so label and receiver
 * changes from one run are not seen by another.
 */
class VpnSuspendAction : SuspendLambda, BinaryFunction {
    /**
     * Resume point of the state machine: 0 on first entry. Every body sets it before a call that
     * may suspend, so the next invokeSuspend continues right after that call. A value that a body
     * does not expect lands in its error branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in invokeSuspend and decides how create binds the invocation value. It is
     * fixed for the life of the instance and copied into every instance create makes.
     */
    @JvmField
    val caseIndex: Int

    /**
     * For cases 1, 2, 5, 6, 7, 9, 12, 22 and 24, create sets this to the first lambda argument;
     * otherwise it is the object captured at construction. Some bodies rewrite it before
     * suspending, either to keep the scope or handler they read after the resume or to clear it
     * once it is no longer read.
     */
    @JvmField
    var receiver: Any?

    @JvmField
    val argument: Any?

    constructor(
        receiver: Any?,
        argument: Any?,
        continuation: Continuation<*>?,
        caseIndex: Int
    ) : super(2, continuation) {
        // Used when the captured receiver must carry over unchanged into new instances, as in
        // create's default branch.
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    constructor(
        argument: Any?,
        continuation: Continuation<*>?,
        caseIndex: Int
    ) : super(2, continuation) {
        // Receiver starts out null here. create fills it in afterwards for the cases bound to the
        // invocation value, and leaves it null for case 23.
        this.caseIndex = caseIndex
        this.receiver = null
        this.argument = argument
    }

    /**
     * Builds the instance that actually runs, always with label 0. Example: invoking a case 2
     * lambda with scope S makes a new instance whose receiver is S. A case 4 lambda ignores the
     * value and keeps its captured FocusTarget.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseIndex) {
            1, 2, 5, 6, 7, 9, 12, 22, 24 -> {
                val action = VpnSuspendAction(argument, completion, caseIndex)
                action.receiver = value
                action
            }
            // Case 23 takes neither the value nor the old receiver. Its body reads everything from
            // the ChannelWorker argument and uses receiver only to hold the handler across a
            // receive.
            23 -> VpnSuspendAction(argument, completion, 23)
            else -> VpnSuspendAction(receiver, argument, completion, caseIndex)
        }
    }

    /**
     * p2 must be the completion continuation; any other type fails the cast. For cases 9, 11, 14
     * and 15 the body's own return value is dropped, and the caller sees COROUTINE_SUSPENDED even
     * if the body returned at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // These blocks never complete normally.
            9, 11, 14, 15 -> {
                (create(p1, p2 as Continuation<*>) as VpnSuspendAction).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2 as Continuation<*>) as VpnSuspendAction).invokeSuspend(Unit)
        }
    }

    /**
     * Every branch follows one pattern: label 0 is the first entry, a higher label resumes after
     * the call that set it, and result is the value or failure of that call. throwOnFailure turns
     * a failed result into a thrown exception before the body goes on.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        // On the first entry, result is the Unit passed by invoke, so this
                        // rethrows only when the runtime resumes with a failure.
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // If runBlock completes without suspending, control falls through to
                        // return Unit directly, with no second entry.
                        if (ActionService.runBlock(receiver as ActionService, argument as UnaryFunction, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        // Reached only when label holds a value this branch never sets. It logs
                        // and returns null instead of throwing, and the same guard closes every
                        // case below.
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                // The scope comes from create's invocation value and may be null. It is handed to
                // the collector action and is not used here.
                val monitor = argument as TelemetryMonitor
                val scope = receiver as CoroutineScope2?
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val changes = monitor.settings.changes
                        // Pipeline: the settings changes are wrapped together with the monitor and
                        // passed through FlowUtils.distinct. The result is wrapped again with a
                        // TelemetryLambda filter, and only values that come through both reach the
                        // action.
                        val distinct = FlowUtils.distinct(TelemetryFlow(0, changes, monitor))
                        val filter = TelemetryLambda(4, null)
                        val filtered = TelemetryFlow(3, distinct, filter)
                        val action = p0_2(scope, monitor, null, 2)
                        // Cleared before the long collection suspends. The scope already lives
                        // inside the action, and nothing after the resume reads receiver.
                        receiver = null
                        label = 1
                        if (FlowUtils.collectWith(filtered, action, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            2 -> { // Reports traffic every 30 seconds while the scope is active.
                // The scope is read back from receiver on every entry, which is why each
                // suspension point stores it there first.
                val h = receiver as CoroutineScope2?
                when (label) {
                    0 -> ResultKt.throwOnFailure(result)

                    1 -> {
                        // Label 1 means the 30-second delay has ended, so the report is due now.
                        ResultKt.throwOnFailure(result)
                        val n = argument as TrafficTelemetryReporter
                        receiver = h
                        label = 2
                        if (TrafficTelemetryReporter.reportTraffic(n, true, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    2 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Loop order: check the scope, wait 30 s, then report with true. The first report
                // therefore comes about 30 s after start and then about every 30 s, e.g. at 30, 60
                // and 90 s. Once the scope is no longer active, the next check returns Unit.
                do {
                    if (!CoroutineScopeKt.isActive(h)) {
                        return Unit
                    }
                    receiver = h
                    label = 1
                    if (CoroutineScopeKt.delay(30000L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val n = argument as TrafficTelemetryReporter
                    receiver = h
                    label = 2
                } while (TrafficTelemetryReporter.reportTraffic(n, true, this) != COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }

            3 -> { // Waits for the given job, then reports traffic once more.
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // A null job skips the wait and goes straight to the final report.
                        // Otherwise the report waits for the job to finish.
                        val h = receiver as Job2?
                        if (h != null) {
                            label = 1
                            if (h.join(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }

                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A single report with false as the flag. Resuming at label 2 just returns Unit,
                // so this runs at most once per instance.
                val n = argument as TrafficTelemetryReporter
                label = 2
                return if (TrafficTelemetryReporter.reportTraffic(n, false, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            4 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The target and the interaction source both come from the captured
                        // receiver and argument; the invocation value is ignored in this case.
                        val target = receiver as FocusTarget
                        val source = argument as InteractionSource
                        label = 1
                        if (ModifierActions.dispatch(target, source, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            5 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The HandlerEvent is the invocation value bound by create. The captured
                        // shared flow is collected into it until collectTo returns or throws.
                        val h = receiver as HandlerEvent
                        val c = argument as SharedFlow
                        label = 1
                        if (c.collectTo(h, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            6 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Collects the captured shared flow into the collector passed at
                        // invocation. The body ends with Unit when collect returns.
                        val h = receiver as FlowCollector
                        val c = argument as SharedFlow
                        label = 1
                        if (c.collect(h, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            7 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Emits the invocation value itself, stored in receiver by create, into
                        // the captured collector. For example, invoking with item X sends X once
                        // and then returns Unit.
                        val h = receiver
                        val collector = argument as FlowCollector
                        label = 1
                        if (collector.emit(h, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Wraps the selection manager in a PressCallback and runs gesture
                        // detection in the given pointer scope until detect returns.
                        val h = receiver as PointerScope
                        val d = PressCallback(argument as SelectionManager, 1)
                        label = 1
                        if (GestureDetector.detect(h, d, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            9 -> { // Starts the input session and suspends until cancelled.
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as InputScope
                        val p0 = argument as InputSessionHost
                        receiver = h
                        label = 1
                        // Suspends on a cancellable suspension built on the intercepted
                        // continuation. The service start, the ActiveSession record and the cancel
                        // handler are all set up before getResult. As a result the session is in
                        // place as soon as the body parks, and the handler built from scope and
                        // host runs on cancellation.
                        val suspension = CancellableSuspension(1, ContinuationUtils.intercepted(this))
                        suspension.initCancellability()
                        val session = p0.session
                        val service = session.service
                        service.start()
                        val active = ActiveSession(session, service)
                        session.current.set(active)
                        suspension.invokeOnCancellation(CancelHandler(14, h, p0))
                        if (suspension.getResult() == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Nothing in this branch resumes the suspension with a value, so reaching this
                // point is treated as impossible. Cancellation ends the body through the exception
                // path instead.
                Unreachable.fail()
                return null
            }

            10 -> { // Clears the view's composition context tag once the host is done.
                val h = receiver as CompositionHost
                val view = argument as View
                val error: Throwable?
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Any throwable from waiting, cancellation included, is captured rather
                        // than propagated. This lets the tag cleanup below run on every exit path.
                        error = try {
                            label = 1
                            if (FlowUtils.firstMatching(h.state, Emitter(2, null, 7), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            null
                        } catch (t: Throwable) {
                            t
                        }
                    }

                    1 -> {
                        error = try {
                            ResultKt.throwOnFailure(result)
                            null
                        } catch (t: Throwable) {
                            t
                        }
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Clears the tag only while it still points to this host. If another host has been
                // stored on the view in the meantime, its tag is left alone.
                if (ViewTags.compositionContext(view) === h) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                // The captured failure is rethrown after the cleanup, so callers still see it.
                if (error != null) {
                    throw error
                }
                return Unit
            }

            11 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h: Flow = receiver as StateFlowSource
                        // The state flow is collected into an adapter around the StateTarget. The
                        // body expects this collection never to return, so a return from collect
                        // ends in Unreachable.fail.
                        val t = CollectorAdapter(1, argument as StateTarget)
                        label = 1
                        if (h.collect(t, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unreachable.fail()
                return null
            }

            12 -> { // Repositions the popup whenever its anchor moves on screen.
                val h: CoroutineScope2?
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The first entry goes straight into the loop without reading a position;
                        // the first comparison happens after the first frame.
                        h = receiver as CoroutineScope2?
                    }

                    1 -> {
                        h = receiver as CoroutineScope2?
                        ResultKt.throwOnFailure(result)
                        // Resume after a frame: the same comparison as in the loop below, done
                        // here because the loop re-enters at its top.
                        val y = argument as PopupLayout
                        val location = y.location
                        val oldX = location[0]
                        val oldY = location[1]
                        // getLocationOnScreen overwrites the shared location array in place, so
                        // the old coordinates must be read first. Example: a stored [100, 200]
                        // with the anchor now at [100, 240] gives a changed y and a call to
                        // updatePosition. An unchanged [100, 200] skips the call.
                        y.anchorView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            y.updatePosition()
                        }
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (!CoroutineScopeKt.isActive(h)) {
                        return Unit
                    }
                    val callback = PopupFrameCallback.INSTANCE
                    receiver = h
                    label = 1
                    // When the context carries a ContextMarker element, the body calls
                    // FlowErrors.unsupported() and leaves the loop, ending with null instead of
                    // waiting for frames.
                    if (context[ContextMarker.Key] != null) {
                        FlowErrors.unsupported()
                        break
                    }
                    // Waits for the next frame from the frame clock found in this coroutine's
                    // context. This gives one position check per frame while the scope stays
                    // active.
                    if (FrameClocks.from(context).withFrame(callback, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val y = argument as PopupLayout
                    val location = y.location
                    val oldX = location[0]
                    val oldY = location[1]
                    y.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    y.updatePosition()
                }
                return null
            }

            13 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // First waits for one frame with the cursor frame callback, then starts
                        // collecting the controller's events.
                        val h = CursorFrameCallback.INSTANCE
                        label = 1
                        if (FrameClocks.from(context).withFrame(FrameCallbackAdapter(h), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    2 -> {
                        ResultKt.throwOnFailure(result)
                        Unreachable.fail()
                        return null
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A controller with no event flow ends the body with Unit right after the frame.
                val z = (receiver as CursorController).events() ?: return Unit
                val t = CollectorAdapter(2, argument as CursorEventHandler)
                label = 2
                // Starts collecting the events into the handler adapter and reports suspension. A
                // resume at label 2 is treated as unreachable, so the collection is expected never
                // to finish.
                MutableSharedFlow.collect(z as MutableSharedFlow, t, this)
                return COROUTINE_SUSPENDED
            }

            14 -> { // Blinks every 500 ms; the alpha is reset to 0 when blinking stops.
                val hh = argument as CursorBlinker
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // A previous job, if there is one, is joined first, so it has finished
                        // before this body starts changing alpha.
                        val h = receiver as Job2?
                        if (h != null) {
                            label = 1
                            if (CoroutineScopeKt.joinJob(h, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    // Labels 2 to 4 are set inside the try below and resumed there, so the outer
                    // switch lets them pass.
                    2, 3, 4 -> {}

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    when (label) {
                        2 -> {
                            ResultKt.throwOnFailure(result)
                            // A resume after awaitCancellation throws here, which runs the catch
                            // and sets alpha to 0.
                            throw e1_2()
                        }

                        3 -> ResultKt.throwOnFailure(result)

                        // Label 4 means the hidden half-period has ended: show the cursor again
                        // and start the visible half-period before re-entering the loop.
                        4 -> {
                            ResultKt.throwOnFailure(result)
                            hh.alpha.setFloat(1.0f)
                            label = 3
                            if (CoroutineScopeKt.delay(500L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        else -> {
                            // Fresh start: the cursor is shown at once. With blinking disabled, it
                            // stays at alpha 1 until the coroutine is cancelled.
                            hh.alpha.setFloat(1.0f)
                            if (!hh.blinkEnabled) {
                                label = 2
                                CoroutineScopeKt.awaitCancellation(this)
                                return COROUTINE_SUSPENDED
                            }
                            label = 3
                            if (CoroutineScopeKt.delay(500L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    // A cycle of two 500 ms halves: alpha 0, wait, alpha 1, wait. Example timeline
                    // from start: 1 at 0 ms, 0 at 500 ms, 1 at 1000 ms, 0 at 1500 ms. Label 3
                    // resumes at the hiding step here, while label 4 resumes in the branch above.
                    do {
                        hh.alpha.setFloat(0.0f)
                        label = 4
                        if (CoroutineScopeKt.delay(500L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        hh.alpha.setFloat(1.0f)
                        label = 3
                    } while (CoroutineScopeKt.delay(500L, this) != COROUTINE_SUSPENDED)
                    return COROUTINE_SUSPENDED
                } catch (t: Throwable) {
                    // Any exit by exception, cancellation included, hides the cursor before the
                    // exception propagates.
                    hh.alpha.setFloat(0.0f)
                    throw t
                }
            }

            15 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Registers an observer for the CursorLifecycle through
                        // LifecycleObservers.observe with this continuation, then reports
                        // suspension. A resume at label 1 is treated as unreachable.
                        val h = receiver as CursorLifecycle
                        val m1 = argument as m0
                        label = 1
                        LifecycleObservers.observe(h, m1, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unreachable.fail()
                    }

                    else -> Logger.error("call to 'resume' before 'invoke' with coroutine")
                }
                // Both the unreachable resume and an unexpected label end here with null.
                return null
            }

            16 -> { // Toggles the bypass setting of the app with the given package name.
                val s = argument as String
                val h = receiver as AppRoutingViewModel
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Linear search of the current rows for the first one whose packageName
                        // equals the argument. If package names are duplicated, only that first
                        // row is used.
                        val iterator = (h.rows.value as Iterable<*>).iterator()
                        var n: AppRoutingRow? = null
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            }
                            val y = iterator.next() as AppRoutingRow
                            if (y.packageName != s) {
                                continue
                            }
                            n = y
                            break
                        }
                        val target = n
                        // An unknown package leaves the store untouched and ends with Unit.
                        if (target == null) {
                            return Unit
                        }
                        // The new bypass flag is the inverse of the current state: a row routed as
                        // BYPASS gives false, and any other routing gives true.
                        val z = target.routing != AppRouting.BYPASS
                        val cc = h.bypassRepository
                        val x0 = PreferenceStores.bypassStore(cc.context)
                        // The update carries the repository, the new flag and the package name,
                        // and is applied through editStore on the bypass preference store.
                        val x1 = BypassUpdate(cc, z, s, null)
                        label = 1
                        if (ResultKt.editStore(x0, x1, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            17 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as ContentSink
                        // Converts the text field to an entry and hands it to the sink. The sink
                        // must be a ContentSinkImpl or the cast fails. accept is called without
                        // suspending, so the body ends with Unit in the same call.
                        val f1 = ContentConverters.toEntry(argument as TextField)
                        label = 1
                        (h as ContentSinkImpl).accept(f1)
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            18 -> { // Counts down once per second.
                val c1 = argument as IntState
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Starts from the purchase's seconds value. Example: 3 shows 3, then 2
                        // after one second, 1 after two and 0 after three, and the loop returns
                        // Unit. A start at 0 or below returns at once without waiting.
                        val c = (receiver as PurchaseSuccess).seconds
                        AuthScreensKt.spacing
                        c1.setIntValue(c)
                    }

                    1 -> {
                        // Resume after a one-second delay: decrement once, then re-check in the
                        // loop.
                        ResultKt.throwOnFailure(result)
                        AuthScreensKt.spacing
                        c1.setIntValue(c1.getIntValue() - 1)
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    AuthScreensKt.spacing
                    // The check comes before each delay, so a countdown started from a positive
                    // value stops at 0.
                    if (c1.getIntValue() <= 0) {
                        return Unit
                    }
                    label = 1
                    if (CoroutineScopeKt.delay(1000L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    AuthScreensKt.spacing
                    c1.setIntValue(c1.getIntValue() - 1)
                }
            }

            19 -> { // Opens the auth URL in an auth tab.
                val h = receiver as AuthViewModel
                // On a resume, result already holds the URL that fetchAuthUrl produced while
                // suspended. On the first entry it is replaced by the direct return value.
                var url = result
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        url = h.fetchAuthUrl(this)
                        if (url == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null URL skips the launch and ends with Unit.
                val s = url as String?
                if (s != null) {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 2)
                        intent.putExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", true)
                        // The Custom Tabs protocol expects the session extra to be present, even
                        // with a null binder, so the browser treats the intent as a custom tab. It
                        // is added only if missing.
                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val bundle = Bundle()
                            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                            intent.putExtras(bundle)
                        }
                        intent.putExtras(Bundle())
                        val launcher = argument as ResultLauncher
                        // The fetched URL becomes the intent data that the auth tab opens.
                        intent.data = Uri.parse(s)
                        // The redirect host and path extras tell the auth tab which HTTPS redirect
                        // completes the sign-in flow.
                        intent.putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_HOST", "login.example")
                        intent.putExtra(
                            "androidx.browser.auth.extra.HTTPS_REDIRECT_PATH",
                            "/api/auth/sso/native/done/android/"
                        )
                        launcher.launch(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        // When no activity can handle the intent, the view model is told the
                        // browser is unavailable instead of the coroutine failing.
                        h.onBrowserUnavailable()
                    }
                }
                return Unit
            }

            20 -> {
                val h = receiver as ScrollCaptureHelper
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val ux1 = h.offset
                        label = 1
                        // Animates the offset by its own negative, which lands on 0. Example: a
                        // current value of 120 gives animateBy(-120). Only after the animation
                        // returns is visible set to false and the Runnable run; a failed animation
                        // throws before either happens.
                        if (ux1.animateBy(0.0f - ux1.current, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (h.state.visible as MutableValue).setValue(false)
                (argument as Runnable).run()
                return Unit
            }

            21 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as ConnectionManager
                        val s = argument as String
                        label = 1
                        // The credentials call's return is handed straight back. When it suspends,
                        // the resumed value arrives as result and is returned below, so either way
                        // the caller gets the credentials value.
                        return ConnectionManager.fetchCredentials(h, s, this)
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Returns the value the credentials call resumed with, unchanged.
                return result
            }

            22 -> { // Failures while warming up are ignored.
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val component = argument as AppComponent
                        try {
                            // Failures in getting the repository or starting the warm-up are
                            // caught here, and a failure reported on resume is caught at label 1.
                            // Both paths end with Unit.
                            val repository: ConnectRepository = component.connectRepository()
                            receiver = null
                            label = 1
                            if (repository.warmUp(this) == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (t: Throwable) {
                            // ignored
                        }
                    }

                    1 -> {
                        try {
                            ResultKt.throwOnFailure(result)
                        } catch (t: Throwable) {
                            // ignored
                        }
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            23 -> { // Hands received items to the handler until no work is pending.
                val a1 = argument as ChannelWorker
                val i1 = a1.pending as AtomicInteger
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Precondition: at least one unit of work is pending. With 0 or less, the
                        // body logs and returns null without touching the channel.
                        if (i1.get() <= 0) {
                            Logger.error("Check failed.")
                            return null
                        }
                    }

                    1 -> {
                        // Resume after a receive: result is the received item, and receiver holds
                        // the handler stored before suspending.
                        val h: BinaryFunction = receiver as WorkHandler
                        ResultKt.throwOnFailure(result)
                        receiver = null
                        label = 2
                        if (h.invoke(result, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Each handled item decrements the pending count once, and the worker
                        // stops when the count reaches 0. Example: pending 2 handles two items,
                        // going from 2 to 1 to 0, then returns Unit.
                        if (i1.decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    2 -> {
                        ResultKt.throwOnFailure(result)
                        if (i1.decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    // Throws if the worker's scope has been cancelled; this is checked before
                    // every receive.
                    CoroutineScopeKt.ensureActive((a1.scope as CoroutineScope2).coroutineContext())
                    val g2: BinaryFunction = a1.handler as WorkHandler
                    val h = a1.channel as EventChannel
                    // The handler is kept in receiver across the receive so that the label 1
                    // resume can call it.
                    receiver = g2
                    label = 1
                    val o1 = h.receive(this)
                    if (o1 == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    receiver = null
                    label = 2
                    if (g2.invoke(o1, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    if (i1.decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }

            24 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as CoroutineScope2?
                        val b = argument as EventBridge
                        // Collects the bridge holder's flow with a ScopedCollector built from the
                        // bridge and the invocation scope. The first entry reports suspension
                        // after starting the collection, and a resume at label 1 ends with Unit.
                        val x1 = b.holder.flow
                        val v = ScopedCollector(6, b, h)
                        label = 1
                        MutableSharedFlow.collect(x1, v, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            25 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val c = (receiver as AnimatedHolder).animatable as AnimatedValue
                        val f2: Float = 0.0f
                        val spec = argument as AnimSpec
                        label = 1
                        // Animates the holder's value to 0 using the captured spec and ends with
                        // Unit once the animation returns.
                        if (AnimatedValue.animateTo(c, f2, spec, this, 12) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            26 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as AnimatableSource
                        val t0 = argument as Bounds
                        val x0 = t0.left
                        val x1 = t0.top
                        val x2 = t0.bottom
                        val x3 = t0.right
                        label = 1
                        // All four edges are copied before update, so update sees the complete new
                        // bounds; each edge goes to the field of the same name.
                        h.left = x0
                        h.top = x1
                        h.bottom = x2
                        h.right = x3
                        if (h.update(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            27 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as AnimatableSource
                        val event = argument as PendingEvent
                        label = 1
                        // Passes the pending event to the source's interaction handling and ends
                        // with Unit when that returns.
                        if (h.handleInteraction(event, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            28 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val value = (receiver as AppComponent).trialGiftState.value as TrialGiftState
                        label = 1
                        val appContext: Context = value.context
                        // Opens the preferences store through the delegate, using the context from
                        // the current trial gift state.
                        val store = VpnPrefsKeys.dataStoreDelegate.getValue(appContext, VpnPrefsKeys.properties[0])
                        // The callback in argument runs only after the edit completes. If the edit
                        // fails, the thrown error skips the callback.
                        if (ResultKt.editStore(store, Emitter(2, null, 5), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (argument as NullaryFunction).invoke()
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val h = receiver as Loader
                        val request = argument as LoadRequest
                        label = 1
                        // Default for every caseIndex not listed above: runs the loader with the
                        // request and returns its result directly, or COROUTINE_SUSPENDED.
                        return Loader.execute(h, request, 1, this)
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        // Resume: the loader's result arrives as result and is returned unchanged.
                        return result
                    }

                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
