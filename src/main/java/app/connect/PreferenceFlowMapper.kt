/*
 * Adapts one upstream flow value into the type a downstream collector expects, with the conversion
 * chosen by an integer case fixed at construction. emit casts the incoming value to the shape that
 * case assumes, then reads or reshapes it, then forwards the result to the wrapped collector. No
 * state is kept beyond the two constructor arguments. Most cases read one preference key and
 * substitute a default when it is absent. Two cases turn packed size values into Size and may emit
 * nothing, and every index outside zero to ten filters network candidates.
 */
package app.connect

import app.billing.BillingKey
import app.network.LanCandidate
import app.network.MultipleCandidates
import app.network.NoCandidate
import app.network.SelectedCandidate
import app.network.TetheringKind
import app.preferences.AppLanguageKeys
import app.preferences.FavoriteServersPrefsKeys
import app.preferences.RecentServersPrefsKeys
import app.preferences.ServerPrefsKeys
import app.preferences.VpnPrefsKeys
import kotlinx.coroutines.flow.FlowCollector
import locale.AppLanguages
import ui.size.PixelDimension
import ui.size.Size
import ui.size.UndefinedDimension

class PreferenceFlowMapper<T>(
    private val delegate: FlowCollector<T?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    // The middle argument is ignored.
    constructor(delegate: FlowCollector<T?>, unused: Any?, caseIndex: Int) : this(delegate, caseIndex)

    /**
     * Casts to T are unchecked, so a mismatched T goes unnoticed here and fails only where the
     * emitted value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                delegate.emit(ReportSender.hashSubject(value as String) as T)
            }
            1 -> {
                delegate.emit(BillingKey(value as String) as T)
            }
            2 -> {
                // A state of kind h_2 or g_2 is rethrown as its carried throwable, which ends
                // collection; only b_2 forwards a value.
                when (val state = value as o4.z_2<*>) {
                    is o4.h_2 -> throw state.a
                    is o4.g_2 -> throw state.a
                    is o4.b_2 -> delegate.emit(state.a as T)
                    is o4.a0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            3 -> {
                val prefs = value as r4.b_2
                delegate.emit(
                    ((prefs.b(FavoriteServersPrefsKeys.favoriteServerIdsKey) as Set<String>?)
                        ?: emptySet()) as T
                )
            }
            4 -> {
                val prefs = value as r4.b_2
                // A missing, empty or whitespace-only tag falls back to the system locale instead
                // of being resolved.
                val tag = prefs.b(AppLanguageKeys.appLanguageTagKey) as String?
                val resolved = if (tag != null && !tag.isBlank()) {
                    AppLanguages.resolveLocale(tag)
                } else {
                    AppLanguages.getSystemLocale()
                }
                delegate.emit(resolved as T)
            }
            5 -> {
                val prefs = value as r4.b_2
                delegate.emit(
                    ((prefs.b(RecentServersPrefsKeys.recentServerIdsKey) as String?)
                        ?.split("\u001F")
                        ?.filter { !it.isBlank() }
                        ?: emptyList<String>()) as T
                )
            }
            6 -> {
                val prefs = value as r4.b_2
                // Cases 6 and 7 forward null when the key is unset, which the nullable delegate
                // type allows.
                delegate.emit(prefs.b(ServerPrefsKeys.selectedServerIdKey) as T)
            }
            7 -> {
                val prefs = value as r4.b_2
                delegate.emit(prefs.b(ServerPrefsKeys.selectedServerNameKey) as T)
            }
            8 -> {
                val prefs = value as r4.b_2
                // An unset flag counts as not accepted.
                val accepted = (prefs.b(VpnPrefsKeys.vpnDisclosureAcceptedKey) as Boolean?) ?: false
                delegate.emit(accepted as T)
            }
            9 -> {
                val packed = (value as n1.d_2).a
                // Both halves NaN: no size given
                val size: Size? = if (packed == 9205357640488583168L) {
                    Size.DEFAULT
                } else {
                    val widthValue = n1.d_2.d(packed)
                    val heightValue = n1.d_2.b(packed)
                    // Both halves must be at least 0.5, so width 0.3 with height 10 yields null
                    // and nothing is emitted. NaN also fails this test, while an infinite half
                    // passes and becomes UndefinedDimension.
                    if (widthValue >= 0.5f && heightValue >= 0.5f) {
                        Size(
                            if (!widthValue.isInfinite() && !widthValue.isNaN()) {
                                PixelDimension(ra.a_2.v(n1.d_2.d(packed)))
                            } else {
                                UndefinedDimension
                            },
                            if (!heightValue.isInfinite() && !heightValue.isNaN()) {
                                PixelDimension(ra.a_2.v(n1.d_2.b(packed)))
                            } else {
                                UndefinedDimension
                            },
                        )
                    } else null
                }
                // A null size emits nothing, so downstream receives no value at all rather than
                // null.
                size?.let { delegate.emit(it as T) }
            }
            10 -> {
                val packed = (value as d3.a_2).a
                // When k reports true no Size is built; otherwise each side becomes a pixel
                // dimension only when its own check passes.
                val size: Size? = if (d3.a_2.k(packed)) null
                else Size(
                    if (d3.a_2.d(packed)) PixelDimension(d3.a_2.h(packed)) else UndefinedDimension,
                    if (d3.a_2.c(packed)) PixelDimension(d3.a_2.g(packed)) else UndefinedDimension,
                )
                size?.let { delegate.emit(it as T) }
            }
            else -> {
                // Reached by every index other than 0 to 10, negatives included. Only Hotspot
                // candidates are considered, and the count after b0 picks the outcome. Exactly one
                // candidate is selected and emitted. Zero or several candidates emit null, because
                // only SelectedCandidate survives the safe cast.
                val candidate = ca.m_2.b0(
                    (value as List<LanCandidate>).filter { it.kind == TetheringKind.Hotspot }
                ).let { candidates ->
                    when (candidates.size) {
                        0 -> NoCandidate
                        1 -> SelectedCandidate(ca.m_2.r0(candidates))
                        else -> MultipleCandidates
                    }
                } as? SelectedCandidate
                (candidate?.candidate as T).let { delegate.emit(it) }
            }
        }
    }
}
