/*
 * Gathers many unrelated suspend blocks into one function type, so each coroutine builder call
 * site can pass a p0_2 instead of its own lambda class. A constructor stores up to three captured
 * values and a selector, and invoke uses the selector to pick one branch, which casts the receiver
 * and the captures to the types it expects. There is no state shared between instances beyond the
 * objects passed in, but several branches write into the state holders they capture. Some branches
 * build further p0_2 instances: selector 18 starts selector 0, and selector 27 runs selector 26
 * inside a GuardedTask.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.AppGraph
import app.signin.google.GoogleSignInHelper
import com.cyrelix.vpn.data.api.ClientErrorReportRequest
import com.cyrelix.vpn.data.api.ConnectionAttemptRequest
import com.cyrelix.vpn.data.api.WebHandoffRequest
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.vpn.CyreLixVpnService
import com.srsconglomerate.cyrelix.R
import locale.LocaleTags
import prefs.languageDataStore
import prefs.serverDataStore
import session.GoogleSignInConfig
import session.SignedIn
import session.SignedOut
import store.PreferenceEdit
import app.connect.ClientErrorReporter
import telemetry.ConnectionTelemetry
import telemetry.SendPendingTask
import telemetry.TelemetryEvent
import ui.CapturedCallback
import ui.GuardedTask
import ui.HomeNotice
import ui.setLoading

import h2.t1_2
import v0.i2
import v0.k2_2
import v0.l1_2
import v0.r1_2
import w.p1_2
import w.q1_2

import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Suspend blocks started by coroutine builders; [switchId] selects which block runs. */
class p0_2 : suspend (Any?) -> Any? {
    /**
     * Fixed at construction; values 0 to 27 pick a named branch in invoke, and any other value
     * falls through to the final else branch.
     */
    private val switchId: Int
    /**
     * Untyped captures that each branch casts at invoke time, so a capture of the wrong type fails
     * only when the block runs, not when it is built.
     */
    private val arg0: Any?
    private val arg1: Any?
    private val arg2: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, switchId: Int) {
        this.switchId = switchId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * The shorter constructors leave the leading captures null, so branches that read arg0 (4, 12,
     * 15, 18, 19, 22, 23 and 27) must be built with the four-argument constructor.
     */
    constructor(arg1: Any?, arg2: Any?, switchId: Int) : this(null, arg1, arg2, switchId)

    /**
     * Only arg2 is set here; a branch that casts arg1 to a non-null type would fail its cast.
     */
    constructor(arg2: Any?, switchId: Int) : this(null, null, arg2, switchId)

    /**
     * The receiver's type depends on the branch: a CoroutineScope in several branches, the spool
     * key String in branch 2, and other types elsewhere. Most branches yield Unit, but 1 yields a
     * Result, 12 yields signIn's value, and 17, 20 and 24 yield whatever their final call returns.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (switchId) {
            0 -> {
                val scope = receiver as CoroutineScope
                // Runs o0, built from the lifecycle, the caller's scope and the r_2 block, on the
                // immediate main dispatcher, so it does not redispatch when the caller is already
                // on the main thread.
                withContext(Dispatchers.Main.immediate, o0(arg1 as Lifecycle, scope, arg2 as r_2, null, 0))
                Unit
            }
            1 -> runCatching {
                (arg1 as ConnectionTelemetry).repository.reportConnectionAttempt(arg2 as ConnectionAttemptRequest)
            }.onFailure {
                // runCatching also catches cancellation, so any failure ends up only in this debug
                // log and is never rethrown to the caller.
                Log.d("ConnectionTelemetry", "connection telemetry not sent: " + it.message)
            }
            2 -> {
                val key = receiver as String
                // Retries the pending reports every 30 seconds while the scope is active.
                while ((arg1 as CoroutineScope).isActive) {
                    // The scope's isActive is checked before each send; once the scope is
                    // cancelled, delay throws, so the loop can also end during the 30 second wait.
                    ClientErrorReporter.sendPending(arg2 as ClientErrorReporter, key)
                    delay(30000L)
                }
                Unit
            }
            3 -> {
                val reporter = arg1 as ClientErrorReporter
                val accountId = reporter.accountStore.readAccountId()
                // When the account has no spool key, nothing is spooled or sent and the branch
                // just returns Unit.
                val key = ClientErrorReporter.spoolKeyFor(accountId)
                if (key != null) {
                    val original = arg2 as ClientErrorReportRequest
                    // The copy keeps the caller's context under "original_context" next to the
                    // capture time in milliseconds, so the original value is not lost when context
                    // is replaced.
                    val request = original.copy(
                        context = reporter.json.f(
                            mapOf(
                                "original_context" to original.context,
                                "captured_at_unix_ms" to System.currentTimeMillis()
                            )
                        )
                    )
                    try {
                        // The request reaches the spool before any send is tried; an IOException
                        // on write returns early with no send launched, and other exceptions
                        // propagate.
                        reporter.spool.write(key, reporter.json.f(request))
                    } catch (e: IOException) {
                        return Unit
                    }
                    // The send runs on the reporter's own scope, so its lifetime follows that
                    // scope and not the scope of this block's caller.
                    reporter.scope.launch(block = SendPendingTask(reporter, key, null, 0))
                }
                Unit
            }
            4 -> {
                val node = arg0 as d0.g_2
                val t1 = node.t
                val boundsProvider = d0.e_2(node, arg1 as g2.g1_2, arg2 as a2.d_2)
                // Nothing is queued when the provider yields null bounds or when t1.K0 accepts
                // them for t1.A; the branch then returns at once.
                val bounds = boundsProvider.b() as n1.b_2?
                if (bounds != null && !t1.K0(bounds, t1.A)) {
                    // Suspends until the queued request resumes the continuation or the caller is
                    // cancelled; on cancellation, CapturedCallback(20, queue, request) is run.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = w.g_2(boundsProvider, continuation)
                        val queue = t1.w_3
                        val requests = queue.f as x0.e_2<w.g_2>
                        // The bounds are read again inside the suspend block, and if they are null
                        // by now the continuation resumes at once and nothing is queued.
                        val requestBounds = boundsProvider.b() as n1.b_2?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            continuation.invokeOnCancellation(CapturedCallback(20, queue, request))
                            // Walks the queued requests from the newest and inserts after the first one that contains this request.
                            val range = y1.c_2.M(0, requests.h)
                            val first = range.f
                            // index starts at range.g and counts down until it equals range.f; if
                            // range.f is greater than range.g the walk is skipped and the request
                            // is queued at position 0.
                            var index = range.g
                            var inserted = false
                            if (first <= index) {
                                while (true) {
                                    val other = (requests.f[index] as w.g_2).a.b() as n1.b_2?
                                    if (other != null) {
                                        val intersection = requestBounds.e(other)
                                        // When the new bounds lie inside an entry's bounds, the
                                        // intersection equals the new bounds, for example new
                                        // (10,10,20,20) inside (0,0,100,100), and the request goes
                                        // just after that entry.
                                        if (intersection == requestBounds) {
                                            requests.b(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        // If the intersection also differs from the other entry's
                                        // bounds, h is called with the cause on every entry from
                                        // the end of requests down to index; this loop does not
                                        // remove them.
                                        if (intersection != other) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var i = requests.h - 1
                                            if (index <= i) {
                                                while (true) {
                                                    (requests.f[i] as w.g_2).b.h(cause)
                                                    if (i == index) {
                                                        break
                                                    }
                                                    i--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            if (!inserted) {
                                // Reached when no queued entry contains the new bounds, so the
                                // request becomes the first entry.
                                requests.b(0, request)
                            }
                            // L0 is called only while t1.B is false.
                            if (!t1.B) {
                                t1.L0()
                            }
                        }
                    }
                }
                Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val collector = arg1 as cb.h_2<Any?>
                val flow = arg2 as cb.c_2<Any?>
                // A flow.g of -3 becomes -2 for the channel's capacity; any other value passes
                // through unchanged.
                val capacity = if (flow.g == -3) -2 else flow.g
                val channel = rb.m_2.a(capacity, 4, flow.h)
                val producer = bb.s_2(scope.newCoroutineContext(flow.f), channel)
                // The producer runs in the scope's context plus flow.f and starts ATOMIC with an
                // a7.j_2 block over the flow, before it is handed with the collector to cb.e0_2.i.
                producer.l0(CoroutineStart.ATOMIC, producer, a7.j_2(flow, null, 5))
                cb.e0_2.i(collector, producer, true)
                Unit
            }
            6 -> {
                val state = arg1 as v0.x0_2<Any?>
                // Replaces the state's value with what g0.d1_2.w derives from the captured
                // k0.j1_2.
                state.value = g0.d1_2.w(arg2 as k0.j1_2)
                Unit
            }
            7 -> {
                val state = arg2 as v0.x0_2<Any?>
                val sessionState = (arg1 as AppGraph).sessionRepository.value.resolveState()
                // A SignedIn session picks the "main" string and a SignedOut session picks
                // "login".
                state.value = when (sessionState) {
                    is SignedIn -> "main"
                    is SignedOut -> "login"
                }
                Unit
            }
            8 -> {
                val channel = arg2 as bb.e_2<Any?>
                try {
                    val iterator = bb.b_2(channel)
                    while (iterator.a()) {
                        // The element's value is discarded; each element only triggers the reset
                        // of t1_2.b and the check below.
                        iterator.c()
                        t1_2.b.set(false)
                        // The check runs while holding the lock on f1.n_2.c, but f1.n_2.a() is
                        // called after the lock is released.
                        val changed = synchronized(f1.n_2.c) {
                            val modified = f1.n_2.j.h
                            modified != null && modified.h()
                        }
                        if (changed) {
                            f1.n_2.a()
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure cancels the channel before it is rethrown: a
                    // CancellationException is passed as is, and any other throwable is wrapped as
                    // the cause of a new one. After normal completion d(null) is called instead.
                    channel.d(
                        e as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    )
                    throw e
                }
                channel.d(null)
                Unit
            }
            9 -> {
                val scope = receiver as CoroutineScope
                // Passes an i5.t_2 built from arg1 through v0.x_2.B and hands its a a cb.v_2 that
                // captures arg2 and the calling scope.
                v0.x_2.B(i5.t_2(arg1 as k2_2, 2)).a(cb.v_2(3, arg2 as t.c_2, scope))
                Unit
            }
            10 -> {
                val manager = arg2 as k0.j1_2
                // Nothing is shown when manager.i() is false, or when a text state exists and its
                // q flag is false.
                if (!manager.i()) {
                    return Unit
                }
                val textState = manager.d
                if (textState != null && !(textState.q.value as Boolean)) {
                    return Unit
                }
                // Copy is offered only when r2.o0.b on the selection is false, and cut
                // additionally needs manager.h(); collapsedAction below needs the opposite result
                // of r2.o0.b together with manager.h().
                val copyAction = if (!r2.o0.b(manager.k().b)) k0.h1_2(manager, 1) else null
                val cutAction = if (!r2.o0.b(manager.k().b) && manager.h()) k0.h1_2(manager, 2) else null
                val pasteAction = if (!manager.h()) {
                    null
                } else {
                    val clipboard = manager.h
                    val hasText = if (clipboard == null) {
                        false
                    } else {
                        val primaryClip = (clipboard as h2.g_2).a.a.primaryClip
                        val clip = if (primaryClip != null) h2.f1_2(primaryClip) else null
                        clip != null && clip.a.description.hasMimeType("text/*")
                    }
                    if (hasText) k0.h1_2(manager, 3) else null
                }
                // Select all is offered unless r2.o0.c of the selection already equals the text
                // length.
                val selectAllAction = if (r2.o0.c(manager.k().b) != manager.k().a.g.length) k0.h1_2(manager, 4) else null
                val collapsedAction = if (manager.h() && r2.o0.b(manager.k().b)) k0.h1_2(manager, 0) else null
                val toolbar = manager.j
                if (toolbar != null) {
                    val current = manager.d
                    val bounds: n1.b_2
                    if (current != null) {
                        val state = if (!current.p) current else null
                        if (state != null) {
                            // The selection long packs two ints: the high 32 bits and the low 32
                            // bits, each mapped through manager.b.p; for (3 shl 32) or 7 these are
                            // 3 and 7.
                            val startOffset = manager.b.p((manager.k().b shr 32).toInt())
                            val endOffset = manager.b.p((manager.k().b and 0xffffffffL).toInt())
                            // Handle positions are packed float pairs, x in the high half and y in
                            // the low half; without coordinates they default to 0L, which decodes
                            // to (0f, 0f).
                            val startHandle = manager.d?.c()?.R(manager.j(true)) ?: 0L
                            val endHandle = manager.d?.c()?.R(manager.j(false)) ?: 0L
                            // Line tops are converted through the coordinates as packed (x, y) float pairs.
                            val startTop = manager.d?.c()?.let { coordinates ->
                                val layout = state.d()
                                val lineTop = if (layout != null) layout.a.c(startOffset).b else 0.0f
                                Float.fromBits(
                                    (coordinates.R((0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL))
                                        and 0xffffffffL).toInt()
                                )
                            } ?: 0.0f
                            val endTop = manager.d?.c()?.let { coordinates ->
                                val layout = state.d()
                                val lineTop = if (layout != null) layout.a.c(endOffset).b else 0.0f
                                Float.fromBits(
                                    (coordinates.R((0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL))
                                        and 0xffffffffL).toInt()
                                )
                            } ?: 0.0f
                            val startX = (startHandle shr 32).toInt()
                            val endX = (endHandle shr 32).toInt()
                            // Taking min and max of the two handle x values keeps the box valid
                            // whichever handle comes first.
                            val left = Math.min(Float.fromBits(startX), Float.fromBits(endX))
                            val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                            val top = Math.min(startTop, endTop)
                            val handleBottom = Math.max(
                                Float.fromBits((startHandle and 0xffffffffL).toInt()),
                                Float.fromBits((endHandle and 0xffffffffL).toInt())
                            )
                            // With state.a.g.c() = 2 and a lower handle y of 40, the bottom is 2 *
                            // 25 + 40 = 90.
                            val bottom = state.a.g.c() * 25 + handleBottom
                            bounds = n1.b_2(left, top, right, bottom)
                        } else {
                            // Any case without a usable state, when p is true or manager.d is
                            // null, falls back to n1.b_2.e.
                            bounds = n1.b_2.e
                        }
                    } else {
                        bounds = n1.b_2.e
                    }
                    (toolbar as h2.q0_2).a(bounds, copyAction, pasteAction, cutAction, selectAllAction, collapsedAction)
                }
                Unit
            }
            11 -> {
                val context = arg1 as Context
                // The web handoff URL is requested with Locale.getDefault().language; any failure
                // falls back to the pricing URL pattern filled with LocaleTags.currentLanguage().
                val url = runCatching {
                    (arg2 as AppGraph).meApi.value
                        .createWebHandoff(WebHandoffRequest(Locale.getDefault().language))
                        .url
                }.getOrNull()
                    ?: context.getString(R.string.pricing_url_pattern, LocaleTags.currentLanguage())
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456))
                Unit
            }
            12 -> {
                // The client id and nonce from the config are wrapped in o9.a_2, and the message
                // string is passed as the third argument to signIn.
                val config = arg2 as GoogleSignInConfig
                (arg0 as GoogleSignInHelper).signIn(
                    arg1 as Activity,
                    o9.a_2(config.clientId, config.nonce),
                    "No Google account is available on this device"
                )
            }
            13 -> {
                // Unlike branch 1, a failure here is dropped without any log.
                runCatching {
                    (arg1 as ConnectionTelemetry).send(arg2 as TelemetryEvent)
                }
                Unit
            }
            14 -> {
                val loading = arg2 as v0.x0_2<Any?>
                val servers = arg1 as v0.x0_2<Any?>
                val scope = receiver as CoroutineScope
                try {
                    // The current list is processed on Dispatchers.IO by a2.p0_2, a separate class
                    // from this one. The result replaces servers only if the scope is still
                    // active, while the loading flag is cleared in finally after success, failure
                    // or cancellation.
                    val list = withContext(Dispatchers.IO, a2.p0_2(servers.value as List<*>, null, 17)) as List<*>
                    if (scope.isActive) {
                        servers.value = list
                    }
                } finally {
                    setLoading(loading, false)
                }
                Unit
            }
            15 -> {
                val server = arg1 as VpnServer
                val graph = arg0 as AppGraph
                val preferences = graph.serverPreferences.value
                val id = server.id
                // A blank id is never written to the server data store, but the selection below is
                // still made with that id.
                if (id.isNotBlank()) {
                    ra.a_2.o(preferences.context.serverDataStore, a7.u_2(preferences, id, null, 10))
                }
                graph.serverSelection().select(server.id, arg2 as String)
                Unit
            }
            16 -> {
                val graph = arg1 as AppGraph
                val info = runCatching {
                    graph.subscriptionSource.value.remote.fetchSubscription()
                }.getOrNull()
                // A failed fetch counts as no information, so the notice is set only when
                // information arrives and has no active subscription for the clock's current date.
                if (info != null && !info.hasActiveSubscription(graph.clock().nowDate())) {
                    (arg2 as v0.x0_2<Any?>).value = HomeNotice.SubscriptionExpired
                }
                Unit
            }
            17 -> {
                val scope = receiver as CoroutineScope
                // Hands arg1's a and a cb.v_2 capturing arg2 and the scope to cb.d0_2.j and yields
                // its result.
                cb.d0_2.j((arg1 as x.j_2).a, cb.v_2(5, arg2 as p0.a_2, scope))
            }
            18 -> {
                val lifecycle = (arg0 as LifecycleOwner).lifecycle
                val block = r_2(arg1 as Context, arg2 as v0.x0_2<Any?>, null, 9)
                // An already DESTROYED lifecycle skips the work; otherwise coroutineScope runs
                // branch 0 with a new scope as its receiver and suspends until that finishes.
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    coroutineScope(p0_2(lifecycle, block, 0))
                }
                Unit
            }
            19 -> {
                val tag = arg1 as String
                val preferences = (arg0 as AppGraph).languagePreferences.value
                val normalized = LocaleTags.normalize(tag)
                val context = preferences.context
                // The normalized tag is written to the "cyrelix_startup" SharedPreferences with
                // apply, which writes in the background, and to the language data store.
                // LocaleTags.apply receives the raw tag.
                context.getSharedPreferences("cyrelix_startup", 0).edit().putString("app_language_tag", normalized)
                    .apply()
                ra.a_2.o(context.languageDataStore, PreferenceEdit(normalized, null, 5))
                LocaleTags.apply(tag)
                val target = arg2 as Context
                (target as? Activity)?.recreate()
                Unit
            }
            20 -> {
                val scope = receiver as CoroutineScope
                val list = ArrayList<Any?>()
                // A new empty list is created on each invocation and captured with the scope and
                // arg2 by cb.q_2.
                cb.d0_2.j((arg1 as x.j_2).a, cb.q_2(list, scope, arg2 as q0.w0_2, 2))
            }
            21 -> {
                val animation = arg1 as t.f1_2
                val scope = receiver as l1_2<Any?>
                // Builds s.q_2 from the animation, passes it through v0.x_2.B, and hands its a a
                // cb.q_2 capturing the receiver, the animation and the state from arg2.
                v0.x_2.B(s.q_2(animation, 0)).a(cb.q_2(scope, animation, arg2 as v0.x0_2<Any?>, 3))
                Unit
            }
            22 -> {
                val error = arg2 as Throwable
                val service = arg0 as CyreLixVpnService
                // The id comes from the service's current id, then the Intent's "server_id" extra,
                // and falls back to "unknown" when both are null.
                val serverId = service.currentServerId
                    ?: (arg1 as Intent?)?.getStringExtra("server_id")
                    ?: "unknown"
                service.reportStartFailure(serverId, error.message ?: "Failed to start VPN service", error)
                Unit
            }
            23 -> {
                (arg0 as x.j_2).a(arg1 as x.i_2)
                (arg2 as za.l0?)?.a()
                Unit
            }
            // Yields whatever r1_2.c returns for the calling scope and arg2.
            24 -> (arg1 as r1_2).c(receiver as CoroutineScope, arg2 as v0.u0_2)
            25 -> collectState(receiver)
            26 -> runWithLoading(receiver)
            27 -> launchCollector(receiver)
            else -> {
                // Covers every selector outside 0 to 27, including negative values.
                val scope = receiver as p1_2
                (arg1 as w.g0_2).invoke(CapturedCallback(21, scope, arg2 as q1_2))
                Unit
            }
        }
    }

    /**
     * With EmptyCoroutineContext the flow is handed i2 and runs in the caller's context; any other
     * context goes through withContext with a t7.r_2 block.
     */
    private suspend fun collectState(receiver: Any?): Any? {
        val flow = arg2 as cb.g_2<Any?>
        val context = arg1 as CoroutineContext
        val scope = receiver as l1_2<Any?>
        if (context == EmptyCoroutineContext) {
            flow.a(i2(scope, 0))
        } else {
            withContext(context, t7.r_2(flow, scope, null, 9))
        }
        return Unit
    }

    /**
     * The flag comes from arg1's d and is set false in finally, so it is reset after normal
     * completion, after a failure and after cancellation of the block.
     */
    private suspend fun runWithLoading(receiver: Any?): Any? {
        val inProgress = (arg1 as w.l_2).d
        inProgress.value = true
        try {
            (arg2 as suspend (w.z0_2) -> Any?)(receiver as w.z0_2)
        } finally {
            inProgress.value = false
        }
        return Unit
    }

    /**
     * Branch 26 is built with the three-argument constructor, so it reads the owner from arg1 and
     * the block from arg2. The GuardedTask gets the priority, owner.c, that block and owner.b, and
     * coroutineScope makes this call return only after the task finishes.
     */
    private suspend fun launchCollector(receiver: Any?): Any? {
        val owner = arg0 as w.l_2
        val mutex = owner.c
        val target = owner.b
        val priority = arg1 as u.t0_2
        val block = p0_2(owner, arg2, 26)
        coroutineScope(GuardedTask(priority, mutex, block, target, null))
        return Unit
    }
}
