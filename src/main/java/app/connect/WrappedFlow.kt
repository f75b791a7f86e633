/*
 * Implements a Flow whose collect behaviour is picked by kind, with delegate usually the upstream
 * and body the object shaping collection. Most kinds collect upstream through a wrapped collector.
 * Kind 1 first runs a suspend action, kinds 2 and 3 react to a failure by handing it to a
 * NetworkProbe or retrying, and kind 5 combines an array of flows. delegate and body are cast
 * unchecked, so a mismatch surfaces as ClassCastException on collect.
 */
package app.connect

import app.dpi.diagnostic.NetworkProbe
import app.preferences.AdblockRepository
import app.preferences.BypassPackagesRepository
import app.preferences.BypassRepository
import app.preferences.KillSwitchRepository
import app.preferences.RotationPrefs
import app.routing.RoutingFunction
import app.session.SessionStore
import flow.c_2
import flow.e0_2
import flow.l0
import flow.q_2
import flow.r_2
import flow.v_2
import db.p_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WrappedFlow(
    val kind: Int,
    val delegate: Any?,
    val body: Any?,
) : Flow<Any?> {

    /**
     * Builds kind 1, storing the upstream as delegate and the action as body.
     */
    constructor(action: suspend (p_2<Any?>) -> Unit, upstream: Flow<Any?>) : this(1, upstream, action)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (delegate as Flow<Any?>).collect(
                FetchPlansContinuation(collector, body as ReportSender, 0),
            )
            1 -> {
                val p = p_2<Any?>(collector, coroutineContext)
                // The wrapper is released on both the failure and the success path, and the
                // upstream is collected into the original collector only after the action
                // finishes.
                try {
                    val lambda = body as suspend (p_2<Any?>) -> Unit
                    lambda(p)
                } catch (e: Throwable) {
                    p.releaseIntercepted()
                    throw e
                }
                p.releaseIntercepted()
                (delegate as Flow<Any?>).collect(collector)
            }
            2 -> {
                // A non-null result ends collection and is passed once to the probe, with no retry
                // in this kind.
                val cause = e0_2.f(delegate as Flow<Any?>, collector) as Throwable?
                if (cause != null) {
                    val probe = body as NetworkProbe
                    probe.handle(collector, cause)
                }
            }
            3 -> {
                val predicate = body as PlansResult
                // attempt counts retries made so far: if shouldRetry accepts attempts 0 and 1 and
                // refuses attempt 2, the third cause is rethrown.
                var attempt = 0L
                var cause = e0_2.f(delegate as Flow<Any?>, collector) as Throwable?
                while (cause != null) {
                    if (!(predicate.shouldRetry(collector, cause, attempt) as Boolean)) throw cause
                    attempt++
                    cause = e0_2.f(delegate as Flow<Any?>, collector) as Throwable?
                }
            }
            4 -> {
                val transform = body as l0
                val r = pa.r_2()
                (delegate as c_2).collect(
                    q_2(r, collector, transform),
                )
            }
            5 -> {
                val block = body as RoutingFunction
                // The combining helper takes its continuation before the flows.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    db.c_2.a(
                        collector,
                        continuation,
                        r_2(null, block),
                        delegate as Array<Flow<Any?>>,
                    )
                }
            }
            // Kinds 6 to 9 and every unlisted kind, including anything above 10, collect through a
            // v_2 built from a distinct number and the body.
            6 -> (delegate as Flow<Any?>).collect(
                v_2(4, collector, body as SessionStore),
            )
            7 -> (delegate as Flow<Any?>).collect(
                v_2(7, collector, body as AdblockRepository),
            )
            8 -> (delegate as Flow<Any?>).collect(
                v_2(8, collector, body as BypassPackagesRepository),
            )
            9 -> (delegate as Flow<Any?>).collect(
                v_2(9, collector, body as KillSwitchRepository),
            )
            10 -> (delegate as Flow<Any?>).collect(
                FetchPlansContinuation(collector, body as BypassRepository, 5),
            )
            else -> (delegate as Flow<Any?>).collect(
                v_2(10, collector, body as RotationPrefs),
            )
        }
    }
}
