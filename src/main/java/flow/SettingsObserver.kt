/*
 * Implements one FlowCollector whose behaviour is chosen by caseId, so a single class serves many
 * unrelated collection sites. Those sites include stopping a flow at the first matching value,
 * tracking hover, focus and press interactions, turning DataStore Preferences snapshots into typed
 * settings that are re-emitted downstream, and reacting to LAN candidate lists. Every emission
 * goes through emit, which casts captured and extra to the types the chosen case expects. Those
 * two fields carry all the state a case needs. Several cases change that state across emissions,
 * such as a counter, a list or a reference holder, so results depend on every value seen so far.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.domain.model.VpnProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.fetch2.ConnectionMapper
import model.ConnectionState
import app.routing.AppRoutingViewModel
import session.SessionStore
import app.preferences.AdblockRepository
import app.preferences.BypassPackagesRepository
import app.preferences.KillSwitchRepository
import app.preferences.RotationPrefs
import settings.TunnelConfig
import app.network.CandidateSelector
import app.network.LanCandidate
import tethering.NoCandidate
import app.network.SelectedCandidate
import app.network.TetheringKind
import app.network.TunnelController
import java.util.ArrayList

/**
 * The meaning of captured and extra depends entirely on caseId. Objects whose types do not match
 * the chosen case fail with ClassCastException on the first emit, and any caseId outside 0 to 14
 * takes the candidate-list branch.
 */
class SettingsObserver(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds the case 11 observer with the downstream collector in captured and the string key in
     * extra, so each Preferences snapshot is mapped to a VpnProtocol or null.
     */
    constructor(
        collector: FlowCollector<*>,
        key: Preferences.Key<String>,
        config: TunnelConfig,
    ) : this(11, collector, key)

    /**
     * Builds the candidate-list observer. caseId 15 matches no explicit branch and so reaches the
     * else case, with the controller in captured and the result holder in extra.
     */
    constructor(result: Ref.ObjectRef<*>, controller: TunnelController) : this(15, controller, result)

    /**
     * Builds the app list on Dispatchers.IO from the view model's package manager, the list held
     * in extra and the given set. It publishes the list to apps and clears isLoading only after
     * the background work returns.
     */
    suspend fun reloadPackages(set: Set<*>) {
        val viewModel = captured as AppRoutingViewModel
        val packageManager = viewModel.context.packageManager
        val packages = withContext(
            Dispatchers.IO,
            g0.s0_2(viewModel, packageManager, extra as List<*>, set, null, 2)
                    as suspend CoroutineScope.() -> List<*>,
        )
        viewModel.apps.value = packages
        viewModel.isLoading.value = false
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val predicate = captured as suspend (Any?) -> Boolean
                // Once the predicate accepts a value, that value is left in the shared reference
                // and AbortFlowException stops the upstream flow, so later values are never
                // examined.
                if (predicate(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                val event = value as Interaction
                val h = extra as g0.h1_2
                val state = captured as q.d0_2
                // Starting events are passed on as they are, while each ending event passes the
                // start interaction it refers to (its enter, focus or press) rather than itself.
                if (event is HoverInteraction.Enter || event is FocusInteraction.Focus || event is PressInteraction.Press) {
                    state.a(event)
                } else if (event is HoverInteraction.Exit) {
                    state.i(event.enter)
                } else if (event is FocusInteraction.Unfocus) {
                    state.i(event.focus)
                } else if (event is PressInteraction.Release) {
                    state.i(event.press)
                } else if (event is PressInteraction.Cancel) {
                    state.i(event.press)
                }
                val items = state.a
                val count = state.b
                // focus = 1, hover = 2, press = 4
                var flags = 0
                // The flags are rebuilt from scratch on every emission from the first count
                // entries. For example, a live hover plus a live press give 2 or 4 = 6.
                for (index in 0 until count) {
                    val result = items[index] as Interaction
                    if (result is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (result is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (result is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                h.b.h(flags)
            }
            2 -> {
                reloadPackages(value as Set<*>)
            }
            3 -> {
                // A move from (0, 10) to (5, 10) keeps y and therefore snaps. The animated branch
                // launches in the scope from extra and returns at once, so new offsets keep
                // arriving while an animation runs, whereas snapTo suspends this collector.
                val target = value as Offset
                val animatable = captured as Animatable<Offset, AnimationVector2D>
                // Animate only vertical moves between two known positions, otherwise jump.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (extra as CoroutineScope).launch(
                        block = a2.l0(animatable, target.packedValue, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    animatable.snapTo(target)
                }
            }
            4 -> {
                val h = extra as SessionStore
                val collector = captured as FlowCollector<Any?>
                val s = (value as Preferences)[h.key]
                var s0: String? = null
                // A stored value is first run through decode. If decode throws or yields null, the
                // raw stored string is emitted instead, and a missing key emits null.
                if (s != null) {
                    try {
                        s0 = h.decode(s)
                    } catch (e1: Exception) {
                    }
                    s0 = s0 ?: s
                }
                collector.emit(s0)
            }
            5 -> {
                val event = value as Interaction
                val state = captured as p0.a_2
                // Release and Cancel act the same way and do nothing when no press has stored a
                // view yet. Every other kind of interaction is handed on together with the scope
                // in extra.
                if (event is PressInteraction.Press) {
                    var container = state.m
                    // The container is created on the first press and stored back on the state, so
                    // later presses reuse it.
                    if (container == null) {
                        container = ra.a_2.g(state.l)
                        state.m = container
                    }
                    val rippleView = container.a(state)
                    rippleView.b(
                        event,
                        state.h,
                        state.p,
                        state.q,
                        (state.j.value as o1.r_2).a,
                        (state.k.value as p0.e_2).d,
                        state.r,
                    )
                    state.n.value = rippleView
                } else if (event is PressInteraction.Release) {
                    (state.n.value as p0.i_2?)?.d()
                } else if (event is PressInteraction.Cancel) {
                    (state.n.value as p0.i_2?)?.d()
                } else {
                    state.g.h(event, extra as CoroutineScope)
                }
            }
            6 -> {
                val event = value as Interaction
                val state = captured as p0.b_2
                // Press interactions follow one of two routes chosen by state.B. Any other
                // interaction goes to an object built on first use and kept on the state, so it is
                // created only once per state.
                if (event is PressInteraction) {
                    if (state.B) {
                        state.I0(event)
                    } else {
                        state.C.a(event)
                    }
                } else {
                    val scope = extra as CoroutineScope
                    var stateLayer = state.y
                    if (stateLayer == null) {
                        stateLayer = a2.z_2(state.x, state.u)
                        g2.f_2.k(state)
                        state.y = stateLayer
                    }
                    stateLayer.h(event, scope)
                }
            }
            7 -> {
                val pref = extra as AdblockRepository
                val prefs = value as Preferences
                // The newer string key wins. The legacy boolean is consulted only when that key is
                // absent, and with neither present AdblockLevel.DEFAULT is emitted.
                val adblockLevel: AdblockLevel = run {
                    val s = prefs[pref.levelKey]
                    if (s != null) AdblockLevel.fromKey(s) else run {
                        val b = prefs[pref.legacyKey]
                        if (b != null) AdblockLevel.fromLegacyBoolean(b) else AdblockLevel.DEFAULT
                    }
                }
                val collector = captured as FlowCollector<Any?>
                collector.emit(adblockLevel)
            }
            8 -> {
                val pref = extra as BypassPackagesRepository
                val prefs = value as Preferences
                val bypassPackages: Set<String> = run {
                    val s = prefs[pref.packagesKey]
                    // A blank or missing value yields defaultPackages. Otherwise blank items are
                    // dropped without trimming the others, so "a,,b" gives {a, b} while " a" keeps
                    // its leading space, and repeated names collapse in the set.
                    if (s != null && !s.isBlank()) {
                        val iterable = s.split(",")
                        val list = arrayListOf<String>()
                        for (element in iterable) {
                            if (!element.isBlank()) {
                                list.add(element)
                            }
                        }
                        list.toSet()
                    } else {
                        pref.defaultPackages
                    }
                }
                val collector = captured as FlowCollector<Any?>
                collector.emit(bypassPackages)
            }
            9 -> {
                val pref = extra as KillSwitchRepository
                val prefs = value as Preferences
                // A missing key reads as disabled rather than leaving the downstream value unset.
                val killSwitchEnabled = prefs[pref.enabledKey] ?: false
                val collector = captured as FlowCollector<Any?>
                collector.emit(killSwitchEnabled)
            }

            10 -> {
                val pref = extra as RotationPrefs
                val prefs = value as Preferences
                // No stored value emits false, so subscribers always receive a boolean.
                val rotationEnabled = prefs[pref.enabledKey] ?: false
                val collector = captured as FlowCollector<Any?>
                collector.emit(rotationEnabled)
            }

            11 -> {
                val s = (value as Preferences)[extra as Preferences.Key<String>]
                val protocol = run {
                    val s0 = s ?: return@run null
                    // valueOf throws for a name with no matching constant. runCatching turns that
                    // into null, as a missing key also does, so downstream sees null in both
                    // cases.
                    runCatching { VpnProtocol.valueOf(s0) }
                            .getOrNull()
                }
                val collector = captured as FlowCollector<Any?>
                collector.emit(protocol)
            }

            12 -> {
                val event = value as Interaction
                val state = captured as Ref.IntRef
                if (event is PressInteraction.Press) {
                    state.element++
                } else if (event is PressInteraction.Release) {
                    state.element--
                } else if (event is PressInteraction.Cancel) {
                    state.element--
                }
                // The IntRef lives across emissions and counts presses not yet released or
                // cancelled. h.v is written and g2.f_2.l called only when the count crosses
                // between zero and positive. For example, press, press, release keeps the value
                // true, and a second release makes it false.
                val hasItems = state.element > 0
                val h = extra as q0.h3_2
                if (h.v != hasItems) {
                    h.v = hasItems
                    g2.f_2.l(h)
                }
            }

            13 -> {
                val event = value as Interaction
                val list = captured as ArrayList<Any?>
                if (event is FocusInteraction.Focus) {
                    list.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    // Unfocus carries the Focus it ends, so removing that exact object pairs the
                    // two. The flag stays true while any focus remains.
                    list.remove(event.focus)
                }
                (extra as MutableState<Boolean>).value = list.isNotEmpty()
            }

            14 -> {
                val collector = captured as FlowCollector<Any?>
                // A candidate passes through only while ConnectionMapper counts the current
                // connection state as SRSP mode. Otherwise, or when no candidate is given, null is
                // emitted.
                val candidate = value as LanCandidate?
                val selected = if (candidate == null ||
                    !ConnectionMapper.isSrspMode((extra as StateFlow<*>).value as ConnectionState)
                ) null else candidate
                collector.emit(selected)
            }

            else -> {
                // The latest list is stored in the shared reference before any check, so it is
                // recorded even when no candidate is current.
                val candidates = value as List<LanCandidate>
                (extra as Ref.ObjectRef<Any?>).element = candidates
                val controller = captured as TunnelController
                val current = controller.currentCandidate
                if (current != null) {
                    // Prefer a hotspot candidate and fall back to a Wi-Fi client one.
                    val selection = CandidateSelector.selectCandidate(candidates, TetheringKind.Hotspot)
                    val chosen = if (selection == NoCandidate) {
                        CandidateSelector.selectCandidate(candidates, TetheringKind.WifiClient)
                    } else {
                        selection
                    }
                    // A reconnect happens only when the pick is not equal to the current candidate
                    // wrapped as SelectedCandidate, so an unchanged pick, including a NoCandidate
                    // result compared against it, decides the outcome by equality alone.
                    if (chosen != SelectedCandidate(current)) {
                        controller.reconnect()
                    }
                }
            }
        }
    }
}
