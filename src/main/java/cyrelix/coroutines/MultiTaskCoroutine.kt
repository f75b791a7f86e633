/*
 * Runs one of twenty-one suspend routines, chosen by the task id given at construction, against a
 * receiver held as an untyped value. Each call to invoke casts the receiver to the type its branch
 * expects, so a mismatched receiver fails with a ClassCastException before any work starts. The
 * routines cover pointer input, list position updates, settings and language sync, update checks,
 * timed reward phases, quick settings tile state, and waiting on jobs, deferred values and
 * channels. Calls share no state beyond the three constructor fields.
 */
package cyrelix.coroutines

import cyrelix.coroutines.q0_2
import android.os.Build
import android.service.quicksettings.Tile
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.lifecycle.y0_2
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.MainActivity
import com.cyrelix.vpn.vpn.CyreLixTileService
import com.srsconglomerate.cyrelix.R
import data.DataLoader
import flows.MappedFlow
import app.vpn.tasks.h1_2
import interaction.InteractionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import preferences.settingsDataStore
import q0.h3_2
import reward.RewardPhase
import tasks.SuspendTask
import tiles.TileApi29
import u.r0_2
import v0.c1_2
import v0.x0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * One suspend block per [taskId]; [label] carries the target item index for task 1.
 */
class MultiTaskCoroutine(
    private val taskId: Int,
    private val receiver: Any?,
    private val label: Int = 0,
) : suspend (Any?) -> Any? {
    /**
     * The input argument is ignored. The result is Unit for most branches, true for task 11, or
     * whatever the collected, awaited or received call returns; any id outside 0 to 19 falls to
     * the channel receive branch.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (taskId) {
            0 -> runPointerHandler(receiver as q0_2)
            1 -> runLayoutUpdate(receiver as b0.z_2, label)
            2 -> runIndicatorSync(receiver as i0.h_2)
            3 -> runSettingsSync(receiver as h1_2)
            4 -> runAppLanguage(receiver as CyreLixApplication)
            5 -> runUpdateCheck(receiver as MainActivity)
            6 -> runSubscriptionFlow(receiver as InteractionTracker)
            7 -> runLoad(receiver as DataLoader)
            8 -> runRewardState(receiver as x0_2)
            9 -> runPrefsFlow(receiver as h3_2)
            10 -> runTileUpdate(receiver as CyreLixTileService)
            11 -> runJobCheck(receiver as Job?)
            12 -> runTripleFlow(receiver as u.v_2)
            13 -> runLoadState(receiver as u.z_2)
            14 -> runChannelLoop(receiver as r0_2)
            15 -> runVpnFlow(receiver as u5.l_2)
            16 -> runAssetAwait(receiver as l5.a_2)
            17 -> runListCollect(receiver as List<*>)
            18 -> runDeferredAwait(receiver as za.e0_2)
            19 -> runResultUnwrap(receiver as za.f0_2)
            else -> runChannelReceive(receiver as bb.i_2)
        }
    }

    private suspend fun runPointerHandler(node: q0_2): Any? {
        val handler: PointerInputEventHandler = node.v
        with(handler) { node.invoke() }
        return Unit
    }

    /**
     * The animator is stopped and cleared only when either stored value differs from index or 0.
     * For example, index 5 with values 5 and 3 still stops it because the second is not 0. The
     * jump to (index, 0) then always happens.
     */
    private suspend fun runLayoutUpdate(z: b0.z_2, index: Int): Any? {
        val position = z.d
        if ((position.b as c1_2).g() != index || (position.c as c1_2).g() != 0) {
            val animator = z.m
            animator.c()
            animator.b = null
        }
        position.m(index, 0)
        position.d = null
        z.j?.k()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runIndicatorSync(holder: i0.h_2): Any? {
        // coroutineScope returns only after the block and every child it launches have finished.
        coroutineScope(androidx.lifecycle.r_2(holder, null, 1) as suspend CoroutineScope.() -> Any?)
        return Unit
    }

    private suspend fun runSettingsSync(h1: h1_2): Any? = h1.a.a.collect(cb.v_2(1, q.d0_2(), h1))

    private suspend fun runAppLanguage(application: CyreLixApplication): Any? {
        val data = (application.settingsDataStore as o4.y_2).g.h
        // Only the first emitted value is taken, so this call returns instead of following later
        // changes.
        val languageTag = MappedFlow(data, 2).first() as String
        val stored = application.getSharedPreferences("cyrelix_startup", 0)
            .getString("app_language_tag", null)
        // A blank stored tag counts as no tag.
        if (languageTag != (if (stored != null && !stored.isBlank()) stored else null)) {
            // A write happens only on a change. With a stored blank string, which counts as null,
            // any non-null tag is written; apply persists it asynchronously.
            application.getSharedPreferences("cyrelix_startup", 0).edit()
                .putString("app_language_tag", languageTag)
                .apply()
        }
        // The value is read and discarded; nothing else here uses it.
        application.container.value.startupComponent.value
        return Unit
    }

    private suspend fun runUpdateCheck(activity: MainActivity): Any? {
        activity.container.value.updateChecker.value.check()
        return Unit
    }

    private suspend fun runSubscriptionFlow(tracker: InteractionTracker): Any? =
        tracker.interactionSource.a.collect(cb.t_2(3, tracker))

    private suspend fun runLoad(loader: DataLoader): Any? = loader.load()

    private suspend fun runRewardState(state: x0_2): Any? {
        // Ordinal 1 waits 170 ms and moves to Burst, and ordinal 2 waits 620 ms and moves to
        // Reward. Any other phase returns at once, so each call advances at most one step.
        when ((state.value as RewardPhase).ordinal) {
            1 -> {
                delay(170L)
                state.value = RewardPhase.Burst
            }
            2 -> {
                delay(620L)
                state.value = RewardPhase.Reward
            }
        }
        return Unit
    }

    private suspend fun runPrefsFlow(h3: h3_2): Any? {
        val value = pa.t_2()
        return h3.t.a.collect(cb.v_2(12, value, h3))
    }

    private suspend fun runTileUpdate(service: CyreLixTileService): Any? {
        val application = service.applicationContext as? CyreLixApplication
        val container = application?.container?.value
        if (container != null) {
            val status = container.vpnController()?.status
            if (status != null) {
                // The code below this collect runs only after the status flow completes, or right
                // away when the container or status is null.
                status.collect(cb.t_2(4, service))
            }
        }
        // Without a status flow the tile is shown as inactive.
        val tile: Tile? = service.qsTile
        if (tile != null) {
            tile.setState(1)
            tile.setLabel(service.getString(R.string.app_name))
            // The API 29 helper is skipped on older platforms; updateTile must come last so that
            // every setter above is published together.
            if (Build.VERSION.SDK_INT >= 29) {
                TileApi29.update(tile)
            }
            tile.updateTile()
        }
        return Unit
    }

    private suspend fun runJobCheck(job: Job?): Any? {
        // A null job is skipped, and a non-null job is cancelled and awaited until it completes;
        // either way the result is true.
        job?.cancelAndJoin()
        return true
    }

    private suspend fun runTripleFlow(v: u.v_2): Any? {
        val f = pa.t_2()
        val f2 = pa.t_2()
        val f3 = pa.t_2()
        return v.t.a.collect(db.g_2(f, f2, f3, v, 3))
    }

    private suspend fun runLoadState(z: u.z_2): Any? {
        y1.c_2.h(z, null)
        return Unit
    }

    private suspend fun runChannelLoop(r: r0_2): Any? {
        r.D?.r()
        // There is no exit from this loop, so the routine ends only by an exception such as
        // cancellation.
        while (true) {
            if (r.y != null) {
                v0.x_2.s(coroutineContext).j(bb.r_2(u.l_2.j))
                (r.y as u.c1_2?)?.d()
            }
            r.D?.r()
        }
    }

    private suspend fun runVpnFlow(l: u5.l_2): Any? {
        val source = v0.x_2.B(y0_2(11, l))
        val transform = SuspendTask(l, null, 8)
        val value = cb.c_2(cb.r_2(transform, null), source, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        value.collect(u5.j_2(l))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runAssetAwait(a: l5.a_2): Any? {
        val channel = a.f as bb.e_2
        // The block runs inside its own scope, so this returns only after any children it starts
        // have completed.
        return coroutineScope(SuspendTask(channel, null, 10) as suspend CoroutineScope.() -> Any?)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runListCollect(list: List<*>): Any? =
        coroutineScope(o4.c_2(list, null, 1) as suspend CoroutineScope.() -> Any?)

    private suspend fun runDeferredAwait(deferred: za.e0_2): Any? = deferred.v()

    private suspend fun runResultUnwrap(f: za.f0_2): Any? {
        val job: za.k1_2 = f
        // A failed result becomes null instead of throwing.
        return job.y().getOrNull()
    }

    /**
     * Suspends until the channel yields an element.
     */
    private suspend fun runChannelReceive(channel: bb.i_2): Any? = channel.r()
}
