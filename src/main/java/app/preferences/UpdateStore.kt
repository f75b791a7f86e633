/*
 * Reads update-check state from the update-check data store: the last check time, the last
 * notified version, and the latest release as a version and URL pair.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class UpdateStore(
    private val context: Context,
) {
    private val lastCheckedAtKey = longPreferencesKey("last_checked_at")
    private val lastNotifiedVersionKey = stringPreferencesKey("last_notified_version")
    private val latestVersionKey = stringPreferencesKey("latest_version")
    private val latestDownloadUrlKey = stringPreferencesKey("latest_download_url")

    /**
     * Returns 0 when no check time has been stored.
     */
    suspend fun getLastCheckedAt(): Long =
        context.updateCheckDataStore
            .data
            .first()[lastCheckedAtKey] ?: 0L

    suspend fun getLastNotifiedVersion(): String? =
        context.updateCheckDataStore
            .data
            .first()[lastNotifiedVersionKey]

    suspend fun getLatestRelease(): Pair<String, String>? {
        // One snapshot is read, so the version and URL come from the same state; if either is
        // missing, null is returned rather than half a pair.
        val prefs = context.updateCheckDataStore.data.first()
        val version = prefs[latestVersionKey] ?: return null
        val url = prefs[latestDownloadUrlKey] ?: return null
        return version to url
    }

}
