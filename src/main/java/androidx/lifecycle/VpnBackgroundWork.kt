/*
 * Standalone suspend helpers for diagnostics upload, state sharing, session replacement, UI timers
 * and animations, subscription and update prompts, VPN protocol and endpoint handling, network
 * checks and LAN guest sharing. The UI-facing helpers report results by assigning the value of
 * holder objects passed in, such as a dialog, a busy flag or formatted text. Several make a start
 * call before a try block and undo it in finally, so the undo still runs on exceptions and
 * cancellation. The LAN and session helpers rethrow cancellation, while other failures become
 * status values, error results or log lines.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.LocalSocket
import android.net.Uri
import android.util.Log
import android.view.ScrollCaptureSession
import android.widget.Toast
import checks.NetworkChecks
import com.cyrelix.vpn.data.api.WebHandoffRequest
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.SubscriptionInfo
import com.cyrelix.vpn.domain.model.VpnProtocol
import com.cyrelix.vpn.domain.model.VpnServer
import com.srsconglomerate.cyrelix.R
import di.AppContainer
import diagnostics.DiagnosticsUploader
import h2.v1_2
import home.HomeDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import lan.AmbiguousInterface
import lan.GuestJson
import lan.InterfaceKind
import lan.InterfaceSelector
import lan.LanBridge
import lan.LanError
import lan.NoInterface
import lan.RequestError
import lan.SelectedInterface
import org.json.JSONObject
import settings.connectionDataStore
import update.ActionRequired
import update.CheckFailed
import update.UpToDate
import update.UpdateAvailable
import update.openUpdateAction
import w.e2_2

/**
 * The mutex.e() call is outside the try, so if it throws, the finally release is skipped; once it
 * returns, g(null) runs whether the guarded call completes, throws or is cancelled.
 */
internal suspend fun runLocked(mutex: ib.c_2, owner: r_2) {
    mutex.e()
    try {
        za.b0_2.i(l0(owner, null))
    } finally {
        mutex.g(null)
    }
}

/**
 * Both check calls throw IllegalStateException before any upload if no fingerprint is expected or
 * the stored secret's fingerprint differs. Any upload result other than Boolean true, including
 * null, is logged with the timed-out message rather than thrown.
 */
internal suspend fun uploadDiagnostics(report: String, expectedFingerprint: String?, uploader: DiagnosticsUploader) {
    check(expectedFingerprint != null)
    val secret = uploader.secretStore.read() as String
    check(DiagnosticsUploader.fingerprint(secret) == expectedFingerprint)
    val uploaded = za.b0_2.F(5000L, c7.h_2(uploader, report, null, 1))
    if (uploaded == true) {
        return
    }
    r2.i0_2.v("Diagnostic upload timed out")
}

/**
 * Dispatches on the command's ordinal: 0 collects upstream into the state, 1 does nothing, and 2
 * resets the state to the initial value. Ordinal 2 throws instead when the initial value is the
 * cb.e0_2.a sentinel, because there is then no value to reset to.
 */
internal suspend fun applySharingCommand(command: cb.g0_2, upstream: cb.g_2, state: cb.p0_2, initial: Any?) {
    when (command.ordinal) {
        0 -> upstream.a(state)
        1 -> {}
        2 -> {
            if (initial === cb.e0_2.a) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            }
            state.i(null, initial)
        }
        else -> cb.j0_2.r()
    }
}

/**
 * Two identity checks against cb.h0_2 constants handle fixed start modes directly. Any other
 * strategy is fed the subscription count, and the resulting command stream is passed twice through
 * cb.e0_2.h before each command is applied in order.
 */
internal suspend fun launchSharing(started: cb.m0, upstream: cb.g_2, state: cb.p0_2, initial: Any?) {
    if (started === cb.h0_2.a) {
        upstream.a(state)
        return
    }
    if (started === cb.h0_2.b) {
        // Wait for the first subscriber before collecting upstream
        cb.e0_2.k(state.g(), cb.y_2(2, null))
        upstream.a(state)
        return
    }
    val subscriptions = state.g()
    val commands = cb.c_2(cb.k0_2(started, null), subscriptions, fa.g_2.f, -2, bb.a_2.SUSPEND)
    val distinctCommands = cb.e0_2.h(cb.e0_2.h(c7.g_2(4, commands, cb.l0(2, null, 0))))
    cb.e0_2.g(distinctCommands) { command: cb.g0_2 ->
        applySharingCommand(command, upstream, state, initial)
    }
}

/**
 * The new session is published with getAndSet before the block runs, so a concurrent caller always
 * finds the newest session to replace, and the previous one is handed to za.b0_2.h before this
 * block starts.
 */
internal suspend fun za.z_2.runReplacingSession(
    createSession: (za.z_2) -> Any?,
    current: AtomicReference<h1.u_2?>,
    block: suspend (Any?) -> Any?
): Any? {
    val job = za.b0_2.o(m())
    val session = h1.u_2(job, createSession(this))
    val previous = current.getAndSet(session)
    if (previous != null) {
        // Cancel the previous session and wait for it to finish
        za.b0_2.h(previous.a)
    }
    try {
        return block(session.b)
    } finally {
        // Clears the reference only while it still holds this session. Example: if session B
        // replaced A while A ran, A's compareAndSet fails, get() returns B, the loop exits and B
        // stays registered.
        while (!current.compareAndSet(session, null) && current.get() === session) {
        }
    }
}

internal suspend fun h2.p0_2.runGestureScope(onEvent: Function1<*, *>, controller: i0.c_2, state: i0.n_2) {
    za.b0_2.i(o0(this, onEvent, controller, state, null, 3))
    yb.q0_2.a()
}

/**
 * The Rect is copied into a d3.k before the delegate call, and the result is converted back
 * through o1.h0_2.y before the consumer sees it; the cast throws ClassCastException if the
 * delegate returns another type.
 */
internal suspend fun captureScrollArea(
    delegate: n2.c_2,
    session: ScrollCaptureSession,
    captureArea: Rect,
    onComplete: Consumer<Rect>
) {
    val area = d3.k(captureArea.left, captureArea.top, captureArea.right, captureArea.bottom)
    val captured = n2.c_2.a(delegate, session, area) as d3.k
    onComplete.accept(o1.h0_2.y(captured))
}

/**
 * A null start time shows zeros once and returns without looping.
 */
internal suspend fun za.z_2.runElapsedTimer(startedAt: Long?, elapsedText: v0.x0_2) {
    if (startedAt == null) {
        elapsedText.value = "00:00:00"
        return
    }
    while (za.b0_2.t(this)) {
        // Elapsed time is recomputed from the wall clock on each pass instead of counting ticks,
        // so a late wake-up does not accumulate drift; a start time in the future is clamped to
        // zero.
        var seconds = (System.currentTimeMillis() - startedAt) / 1000L
        if (seconds < 0L) {
            seconds = 0L
        }
        // Example: 3725 seconds gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as
        // 01:02:05. Hours are not wrapped, so 100 hours prints three digits.
        elapsedText.value = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        za.b0_2.j(1000L)
    }
}

/**
 * Returns silently when the fetch throws, yields null or the subscription is inactive at the
 * container clock's time.
 */
internal suspend fun checkTrialPrompt(container: AppContainer, context: Context, promptDialog: v0.x0_2) {
    val info: SubscriptionInfo = runCatching {
        container.subscriptionRepository.api.getSubscription()
    }.getOrNull() ?: return
    val now: Date = container.clock().nowDate()
    if (!info.hasActiveSubscription(now)) {
        return
    }
    val plan = listOfNotNull(info.planType, info.planName).joinToString(" ").lowercase(Locale.ROOT)
    var promptKey = "trial"
    // The plan text is lowercased with Locale.ROOT, so the keyword match ignores case; plans
    // naming trial, free or demo skip the expiry test entirely.
    if (!plan.contains("trial") && !plan.contains("free") && !plan.contains("demo")) {
        val isPaidPlan = plan.contains("premium") || plan.contains("monthly")
        val endDate = info.endDate
        val expiresAt: Date? = if (endDate != null && !endDate.isBlank()) {
            // Drop fractional seconds so the fixed patterns can parse the timestamp
            val normalized = Pattern.compile("\\.\\d+").matcher(endDate.trim()).replaceAll("")
            // Zoned patterns are tried first; a timestamp without an offset falls through to the
            // last pattern, which reads it as UTC. Example: a value ending in ".123+02:00" loses
            // ".123" and then matches the XXX pattern.
            listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ").firstNotNullOfOrNull { pattern ->
                runCatching { SimpleDateFormat(pattern, Locale.ROOT).parse(normalized) }.getOrNull()
            } ?: runCatching {
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.parse(normalized)
            }.getOrNull()
        } else {
            null
        }
        if (expiresAt == null) {
            return
        }
        val remaining = expiresAt.time - now.time
        // Only paid plans that expire within the next four days qualify
        if (!isPaidPlan || 1L > remaining || remaining >= 345600001L) {
            return
        }
    }
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("trial_prompt", 0)
    // The signature joins only non-null fields with "|", so when all four are null it is empty and
    // the key stays "trial".
    val signature = listOfNotNull(info.email, info.planType, info.planName, info.endDate).joinToString("|")
    if (!signature.isBlank()) {
        promptKey = signature
    }
    // The key is stored before the dialog is set, so each distinct email, plan and end date
    // combination prompts once; changing any of them prompts again.
    if (sharedPreferences.getString("last_trial_prompt", null) != promptKey) {
        sharedPreferences.edit().putString("last_trial_prompt", promptKey).apply()
        promptDialog.value = HomeDialog.TrialGranted
    }
}

internal suspend fun openPricingPage(context: Context, languageTag: String, container: AppContainer) {
    // Any failure of the handoff request, or a null url, falls back to the localized pricing
    // pattern.
    var url: String? = runCatching {
        container.meApi.createWebHandoff(WebHandoffRequest(languageTag)).url
    }.getOrNull()
    if (url == null) {
        var language = xa.g_2.X(languageTag, '-')
        // The fallback language comes from the value xa.g_2.X derives from the tag, then the
        // default locale's language, then "en".
        if (language.isBlank()) {
            language = Locale.getDefault().language
            if (language.isBlank()) {
                language = "en"
            }
        }
        url = context.getString(R.string.pricing_url_pattern, language)
    }
    val uri = Uri.parse(url)
    // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when the context is not an Activity.
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

internal suspend fun checkForAppUpdate(
    container: AppContainer,
    context: Context,
    isChecking: v0.x0_2,
    availableUpdate: v0.x0_2
) {
    // The busy flag is reset in finally, so a throwing or cancelled check does not leave it set.
    isChecking.value = true
    try {
        when (val result = container.updateChecker.check()) {
            ActionRequired -> openUpdateAction(context)
            is UpdateAvailable -> availableUpdate.value = result
            UpToDate -> Toast.makeText(context, context.getString(R.string.update_up_to_date), Toast.LENGTH_SHORT).show()
            CheckFailed -> Toast.makeText(context, context.getString(R.string.update_check_failed), Toast.LENGTH_SHORT).show()
        }
    } finally {
        isChecking.value = false
    }
}

/**
 * Does nothing when the target equals the current value; the spec value is cast to t.j_2 and
 * throws if it holds another type, and onUpdate is invoked only when it is non-null.
 */
internal suspend fun animateToTarget(target: Any?, animatable: t.c_2, spec: v0.x0_2, onUpdate: v0.x0_2) {
    if (target == animatable.e.value) {
        return
    }
    animatable.c(target, spec.value as t.j_2)
    @Suppress("UNCHECKED_CAST")
    (onUpdate.value as ((Any?) -> Unit)?)?.invoke(animatable.d())
}

internal suspend fun za.z_2.runFrameLoop(state: v0.x0_2, animation: t.f0_2): Any? {
    val fraction = pa.s_2()
    // The fraction starts at 1.0, so the first pass requests a frame instead of idling.
    fraction.f = 1.0F
    while (true) {
        val onFrame = c0.w_2(state, animation, fraction, this, 3)
        // The loop ends only when the context holds the element keyed by v1_2.f; otherwise it
        // never returns on its own.
        if (coroutineContext.i(v1_2.f) != null) {
            cb.j0_2.c()
            break
        }
        v0.x_2.s(coroutineContext).j(onFrame)
        if (fraction.f == 0.0F) {
            // Idle until the next matching emission before requesting frames again
            cb.e0_2.k(v0.x_2.B(d0.b_2(27, this)), t.e0_2(2, null))
        }
    }
    return null
}

internal suspend fun persistSuccessfulProtocol(container: AppContainer, mode: ConnectionMode, protocol: VpnProtocol) {
    // Write failures are only logged with the protocol and message, so the caller continues as if
    // the setting was saved.
    val failure = runCatching {
        val store = container.connectionSettings
        ra.a_2.o(store.context.connectionDataStore, g0.s0_2(store, mode, protocol, null, 5))
    }.exceptionOrNull()
    if (failure != null) {
        Log.w("CyreLixVpnService", "Failed to persist successful protocol $protocol: ${failure.message}")
    }
}

internal suspend fun za.z_2.executeSession(mutex: w.h_2, captured: e2_2, session: w.c_2) {
    val job = za.b0_2.o(m())
    // Holds a caught cancellation so the finally block can pass it to w_3.f; it stays null on
    // normal completion or any other exception.
    var cancellation: CancellationException? = null
    try {
        mutex.B = true
        mutex.u.f(u.t0_2.Default, o0(captured, mutex, session, job, null, 13))
        mutex.w_3.k()
    } catch (e: CancellationException) {
        cancellation = e
        throw e
    } finally {
        mutex.B = false
        mutex.w_3.f(cancellation)
        // The flags B and y_3 are cleared in finally, so a failed or cancelled run does not leave
        // them set.
        mutex.y_3 = false
    }
}

internal suspend fun za.z_2.awaitAllChecks(checks: Function3<*, *, *, *>, scope: Any?): Boolean {
    // One deferred is started per entry of NetworkChecks.ALL, each given its index, the checks
    // callback and the scope.
    val deferreds = ArrayList(NetworkChecks.ALL.mapIndexed { itemIndex, check ->
        za.b0_2.c(this, null, a7.r_2(itemIndex, checks, scope, check, null), 3)
    })
    try {
        // Race the pending checks until one reports success or none are left
        while (deferreds.isNotEmpty()) {
            val select = hb.c_2(coroutineContext)
            for (deferred in deferreds) {
                val clause = deferred.n()
                select.f(hb.a_2(select, clause.g as za.k1_2, m7.n0(deferreds, deferred, null)), false)
            }
            val succeeded = if (hb.c_2.k_2.get(select) is hb.a_2) select.c() else select.d()
            if (succeeded as Boolean) {
                return true
            }
        }
        return false
    } finally {
        // Runs d(null) on every deferred still in the list, whether the race returned true, ran
        // out or threw.
        for (deferred in deferreds) {
            (deferred as za.k1_2).d(null)
        }
    }
}

internal suspend fun resolveServerEndpoint(deferred: ib.h_2, server: VpnServer): VpnServer {
    deferred.a()
    var resolved = server
    try {
        // A null, empty or whitespace-only endpoint leaves the server unchanged; otherwise the
        // trimmed host is combined with the port, or with 443 when the port is zero or negative.
        val host = resolved.endpoint?.trim()?.takeIf { it.isNotEmpty() }
        if (host != null) {
            resolved = resolved.copy(address = ra.a_2.A(host, if (resolved.port > 0) resolved.port else 443))
        }
    } finally {
        deferred.c()
    }
    return resolved
}

internal suspend fun sendGuestRequest(socket: LocalSocket, guests: List<*>?, bridge: LanBridge, token: String): Any? {
    // soTimeout is in milliseconds, so each read on the socket gives up after three seconds.
    socket.soTimeout = 3000
    // A null guest list sends a plain status request and skips credential loading.
    if (guests == null) {
        return LanBridge.sendRequest(bridge, socket, "{\"op\":\"status\"}", token)
    }
    try {
        bridge.credentials.load(guests)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not turned into a credentials error; any other failure
        // returns that error without sending anything.
        throw e
    } catch (e: Exception) {
        return RequestError("CREDENTIALS_UNAVAILABLE")
    }
    val request = JSONObject().put("op", "replace_guests").put("guests", GuestJson.toJson(guests)).toString()
    return LanBridge.sendRequest(bridge, socket, request, token)
}

internal suspend fun za.z_2.startLanSharing(bridge: LanBridge) {
    try {
        val interfaces = pa.v_2(0)
        interfaces.f = emptyList<Any?>()
        val watcher = za.b0_2.u(this, null, t7.r_2(bridge, interfaces, null, 19), 1)
        // Give the interface watcher time to report candidates
        za.b0_2.j(750L)
        val candidates = interfaces.f as List<*>
        // The WifiClient search runs only when no hotspot is found; an ambiguous hotspot result is
        // reported as-is with no fallback.
        var selection = InterfaceSelector.select(candidates, InterfaceKind.Hotspot)
        if (selection == NoInterface) {
            selection = InterfaceSelector.select(candidates, InterfaceKind.WifiClient)
        }
        when (selection) {
            NoInterface -> {
                bridge.status.i(null, LanError("NO_LAN"))
                // On both error outcomes the status is set first, then d(null) is called on the
                // watcher; on success the chosen interface is stored on the bridge before the new
                // job is launched with it.
                watcher.d(null)
            }
            AmbiguousInterface -> {
                bridge.status.i(null, LanError("LOCAL_INTERFACE_AMBIGUOUS"))
                watcher.d(null)
            }
            is SelectedInterface -> {
                val chosen = selection.networkInterface
                bridge.selectedInterface = chosen
                za.b0_2.u(this, null, z6.n_2(bridge, chosen, null, 1), 3)
                watcher.w()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any non-cancellation failure, including the List cast of the watcher's result, is
        // reported as NO_LAN through updateStatus.
        bridge.updateStatus(LanError("NO_LAN"))
    }
}
