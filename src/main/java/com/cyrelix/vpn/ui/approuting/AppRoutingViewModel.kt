/*
 * Builds the per-app routing screen state, where each app is marked either BYPASS or PROXY. The
 * list merges two sources: installed packages that have a launcher entry or a KnownApps profile,
 * and KnownApps entries that are not installed. loadApps reads the installed packages once. It
 * then collects store.bypassPackages and rebuilds every row on each emission into _allRows.
 * uiState combines those rows with the query, category and loading flags. The mutating methods
 * only write to the store, so the screen changes once the store's flow emits again.
 */
package com.cyrelix.vpn.ui.approuting

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrelix.vpn.data.prefs.AppRoutingStore
import com.cyrelix.vpn.domain.model.AppCategory
import com.cyrelix.vpn.domain.model.AppRouting
import com.cyrelix.vpn.domain.model.KnownApps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppRoutingViewModel(
    private val context: Context,
    private val store: AppRoutingStore
) : ViewModel() {

    private val _query = MutableStateFlow("")
    private val _selectedCategory = MutableStateFlow<AppCategory?>(null)
    private val _allRows = MutableStateFlow<List<AppRoutingRow>>(emptyList())
    /**
     * Starts true so the first real state still reads as loading until the first bypass set has
     * been turned into rows.
     */
    private val _isLoading = MutableStateFlow(true)

    /**
     * Filtering and sorting run again whenever any of the four inputs changes. bypassCount is
     * taken over all rows, not the filtered ones. For example, with 3 bypassed rows of which a
     * query hides 2, the count stays 3.
     */
    val uiState: StateFlow<AppRoutingUiState> = combine(
        _allRows, _query, _selectedCategory, _isLoading
    ) { rows, query, category, loading ->
        val filtered = rows.filter { row ->
            val matchQuery = query.isBlank() ||
                    row.displayName.contains(query, ignoreCase = true) ||
                    row.packageName.contains(query, ignoreCase = true)
            // When a category is selected, rows with no knownApp drop out, since a null category
            // never equals a non-null one.
            val matchCat = category == null || row.knownApp?.category == category
            matchQuery && matchCat
        }.sortedWith(
            compareByDescending<AppRoutingRow> { it.knownApp != null } // known apps first
                .thenBy { it.displayName.lowercase() }
        )
        AppRoutingUiState(
            rows = filtered,
            query = query,
            selectedCategory = category,
            isLoading = loading,
            bypassCount = rows.count { it.currentRouting == AppRouting.BYPASS }
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AppRoutingUiState(isLoading = true)
    )

    init {
        loadApps()
    }

    private fun loadApps() {
        // collect on the store flow does not return while the flow keeps emitting, so this
        // coroutine lives as long as viewModelScope. The installed list is captured once before
        // it, so packages installed later appear only when a new ViewModel runs loadApps.
        viewModelScope.launch {
            _isLoading.value = true
            // Load installed packages (on IO thread)
            val installedApps = withContext(Dispatchers.IO) {
                val pm = context.packageManager
                // Packages with neither a launch intent nor a KnownApps entry are left out
                // entirely.
                pm.getInstalledApplications(PackageManager.GET_META_DATA)
                    .filter { info ->
                        // Keep apps with a launcher entry or a known routing profile
                        pm.getLaunchIntentForPackage(info.packageName) != null ||
                                KnownApps.INSTANCE.byPackage.containsKey(info.packageName)
                    }
            }

            // Combine with current bypass prefs + build full list
            store.bypassPackages.collect { bypassSet ->
                val pm = context.packageManager
                val rows = withContext(Dispatchers.IO) {
                    buildRows(pm, installedApps, bypassSet)
                }
                _allRows.value = rows
                _isLoading.value = false
            }
        }
    }

    /**
     * Installed rows come first, skipping this app's own package, then known apps that are not
     * installed. An installed app defaults to PROXY unless it is in bypassSet. A missing known app
     * falls back to its recommendedRouting, so a package recommended for BYPASS shows BYPASS even
     * when the set lacks it.
     */
    private fun buildRows(
        pm: PackageManager,
        installed: List<ApplicationInfo>,
        bypassSet: Set<String>
    ): List<AppRoutingRow> {
        // Used only to decide which KnownApps entries are missing from the device.
        val installedByPkg = installed.associateBy { it.packageName }
        val rows = mutableListOf<AppRoutingRow>()

        // First, add all installed apps
        installed.forEach { info ->
            if (info.packageName == context.packageName) return@forEach
            val name = pm.getApplicationLabel(info).toString()
            // A failed icon lookup leaves the icon null instead of aborting the whole rebuild.
            val icon = runCatching { pm.getApplicationIcon(info.packageName) }.getOrNull()
            val known = KnownApps.INSTANCE.byPackage[info.packageName]
            val routing = if (info.packageName in bypassSet) AppRouting.BYPASS else AppRouting.PROXY
            rows.add(
                AppRoutingRow(
                    packageName = info.packageName,
                    displayName = name,
                    icon = icon,
                    knownApp = known,
                    currentRouting = routing
                )
            )
        }

        // Add KnownApps entries not in installed list
        KnownApps.INSTANCE.all.forEach { known ->
            if (!installedByPkg.containsKey(known.packageName)) {
                val routing = if (known.packageName in bypassSet) AppRouting.BYPASS
                              else known.recommendedRouting
                rows.add(
                    AppRoutingRow(
                        packageName = known.packageName,
                        displayName = known.displayName,
                        icon = null,
                        knownApp = known,
                        currentRouting = routing,
                        isInstalled = false
                    )
                )
            }
        }
        return rows
    }

    fun setQuery(q: String) { _query.value = q }

    fun setCategory(category: AppCategory?) { _selectedCategory.value = category }

    fun toggleRouting(packageName: String) {
        viewModelScope.launch {
            // Reads the latest row snapshot. A package that is not in the list is ignored, and
            // otherwise the stored flag is set to the opposite of the routing currently shown.
            val row = _allRows.value.find { it.packageName == packageName } ?: return@launch
            val nowBypassed = row.currentRouting != AppRouting.BYPASS
            store.setBypass(packageName, nowBypassed)
        }
    }

    fun applyRecommendations() {
        viewModelScope.launch {
            // Collects every KnownApps package recommended for BYPASS, installed or not, and hands
            // that set to the store.
            val bypassed = KnownApps.INSTANCE.all
                .filter { it.recommendedRouting == AppRouting.BYPASS }
                .map { it.packageName }
                .toSet()
            store.setBypassAll(bypassed)
        }
    }

    fun clearAll() {
        // The row list refreshes through the bypassPackages collection once the store emits.
        viewModelScope.launch { store.clearAll() }
    }
}
