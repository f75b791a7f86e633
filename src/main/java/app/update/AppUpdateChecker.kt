/*
 * Checks a download-metadata endpoint for a newer app build, validates the version and download
 * link, and exposes the result through a StateFlow while caching it in the update-check DataStore.
 * checkForUpdate is the throttled background path: it seeds state from the cache, fetches at most
 * once per hour, publishes, and posts a notification once per version. performCheck is the
 * unthrottled on-demand path that returns a typed result and never notifies. Both paths share the
 * in-memory state and the LAST_CHECKED_AT, LATEST_VERSION and LATEST_DOWNLOAD_URL preference keys.
 */
package app.update

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit

import app.preferences.UpdateCheckPrefsKeys
import app.preferences.UpdateStore
import app.preferences.updateCheckDataStore

import com.cyrelix.vpn.data.api.ApiModule
import com.cyrelix.vpn.data.api.DownloadMetadataApi
import com.srsconglomerate.cyrelix.R

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppUpdateChecker(
    private val context: Context,
    private val api: DownloadMetadataApi,
    private val repository: UpdateStore,
) {
    // Update checks are skipped when the app was installed from Google Play.
    private val skipFlag: Boolean by lazy {
        // If the installer lookup throws, getOrNull yields null, the comparison is false, and
        // checks stay enabled.
        @Suppress("DEPRECATION")
        runCatching { context.packageManager.getInstallerPackageName(context.packageName) }
            .getOrNull() == "com.android.vending"
    }

    /**
     * Null means no valid update is known. publishUpdate sets it, clearUpdateState and the skip
     * path reset it, and it is seeded from the cache only while null.
     */
    private val updateState = MutableStateFlow<UpdateInfo?>(null)

    val updateFlow: StateFlow<UpdateInfo?> = updateState.asStateFlow()

    /**
     * Posting needs notifications enabled for the app and, from API 33, the runtime
     * POST_NOTIFICATIONS grant. Older versions have no runtime grant to check.
     */
    private fun canPostNotifications(): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    suspend fun checkForUpdate() {
        if (skipFlag) {
            // Removes any update notification posted earlier. The cached DataStore entries are
            // left in place.
            NotificationManagerCompat.from(context).cancel(null, NOTIFICATION_ID)
            updateState.value = null
            return
        }

        // Seeding only while empty keeps a fresher in-memory result from being replaced. A cached
        // pair whose version fails isVersion leaves the state null.
        if (updateState.value == null) {
            repository.getLatestRelease()?.let { cachedUpdate ->
                updateState.value = if (UpdatePatterns.isVersion(cachedUpdate.first)) {
                    UpdateInfo(cachedUpdate.first, cachedUpdate.second)
                } else {
                    null
                }
            }
        }

        val now = System.currentTimeMillis()
        // With the last check at 1_000_000 ms and now at 3_000_000 ms, the difference 2_000_000 is
        // below 3_600_000, so nothing is fetched.
        if (now - repository.getLastCheckedAt() < ONE_HOUR_MS) return

        // The timestamp is written only after a successful fetch, so a failed fetch is retried on
        // the next call instead of an hour later.
        val update = fetchUpdateInfo() ?: return
        updateCheckDataStore(repository.context).edit { prefs ->
            prefs[UpdateCheckPrefsKeys.LAST_CHECKED_AT] = now
        }

        // A version rejected here clears both the in-memory state and the cached entries.
        if (!UpdatePatterns.isVersion(update.version)) {
            clearUpdateState()
            return
        }

        publishUpdate(update)
        // State is published before the notification gate, so observers still see the update when
        // notifications are blocked.
        if (!canPostNotifications()) return

        if (repository.getLastNotifiedVersion() == update.version) return

        if (canPostNotifications()) {
            // Notification channels exist only from API 26, and creating one again with the same
            // id does not reset its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(
                    NotificationChannel(
                        UPDATES_CHANNEL_ID,
                        context.getString(R.string.updates_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT makes a newer version reuse
            // and overwrite the same PendingIntent. FLAG_IMMUTABLE is required when targeting API
            // 31 and later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                NOTIFICATION_ID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The same text is also set as BigTextStyle so the expanded view can show it in full.
            val notification = NotificationCompat.Builder(context, UPDATES_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_ghost_logo)
                .setContentTitle(context.getString(R.string.update_available_notification_title))
                .setContentText(context.getString(R.string.update_available_notification_text, update.version))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.getString(R.string.update_available_notification_text, update.version))
                )
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
            // Permission can be withdrawn between the check and notify. The exception is only
            // logged, and the version is still recorded below.
            try {
                NotificationManagerCompat.from(context).notify(null, NOTIFICATION_ID, notification)
            } catch (e: SecurityException) {
                Log.w("AppUpdateChecker", "App update notification permission was revoked before notify()", e)
            }
        }
        // Recording the version makes the equality check above suppress repeat notifications for
        // it.
        updateCheckDataStore(repository.context).edit { prefs ->
            prefs[UpdateCheckPrefsKeys.LAST_NOTIFIED_VERSION] = update.version
        }
    }

    /**
     * Returns UpdateChecksDisabled, UpdateCheckFailed when fetching or resolving fails, the
     * UpdateInfo itself when valid, or NoUpdateAvailable. It ignores the hourly throttle.
     */
    suspend fun performCheck(): UpdateCheckResult {
        if (skipFlag) return UpdateChecksDisabled
        val update = fetchUpdateInfo() ?: return UpdateCheckFailed
        val now = System.currentTimeMillis()
        updateCheckDataStore(repository.context).edit { prefs ->
            prefs[UpdateCheckPrefsKeys.LAST_CHECKED_AT] = now
        }
        return if (UpdatePatterns.isVersion(update.version)) {
            publishUpdate(update)
            update
        } else {
            clearUpdateState()
            NoUpdateAvailable
        }
    }

    companion object {
        private const val NOTIFICATION_ID: Int = 2_011
        private const val ONE_HOUR_MS: Long = 60L * 60L * 1_000L
        private const val UPDATES_CHANNEL_ID: String = "app_updates"

        // 32 bytes decoded from the hex string below.
        @JvmField
        val hashBytes: ByteArray =
            "7a9d14f877ab59b2fe11adeb85d4e95ceeafa2fb794bd4631de8750dc9b8f647"
                .chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
    }

    private suspend fun fetchUpdateInfo(): UpdateInfo? {
        val metadata =
            try {
                // CancellationException is rethrown so coroutine cancellation propagates. Any
                // other failure is logged and treated as no result.
                api.getDownloadMetadata()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("AppUpdateChecker", "Could not fetch Android update metadata", e)
                return null
            }

        val baseUrl = ApiModule.baseUrl(context)
        // A missing, blank-padded or pattern-mismatched version aborts the whole result.
        val version = metadata.version?.trim()?.takeIf { UpdatePatterns.versionPattern.matches(it) } ?: return null
        val filename = metadata.filename?.trim()?.takeIf(UpdatePatterns.filenamePattern::matches)
        val fallbackApkUrl = filename?.let { "/downloads/android/$it" }
        // Candidates are tried in order: explicit APK URL, generic URL, then a path built from a
        // validated filename. The sequence is lazy, so resolution stops at the first one that
        // maps. If none map, the result is null.
        val resolved = sequenceOf(
            metadata.apkDownloadUrl,
            metadata.downloadUrl,
            fallbackApkUrl
        )
            .filterNotNull()
            .mapNotNull { candidate -> UpdateUrlMapper.resolveDownloadUri(candidate, baseUrl) }
            .firstOrNull() ?: return null
        // toASCIIString percent-encodes any non-ASCII characters in the resolved URI.
        return UpdateInfo(
            version = version,
            downloadUrl = resolved.toASCIIString()
        )
    }

    private suspend fun clearUpdateState() {
        updateState.value = null
        updateCheckDataStore(repository.context).edit { prefs ->
            prefs.remove(UpdateCheckPrefsKeys.LATEST_VERSION)
            prefs.remove(UpdateCheckPrefsKeys.LATEST_DOWNLOAD_URL)
        }
    }

    /**
     * Memory is updated first so observers see the update even while the DataStore write is
     * pending.
     */
    private suspend fun publishUpdate(update: UpdateInfo) {
        updateState.value = update
        updateCheckDataStore(repository.context).edit { prefs ->
            prefs[UpdateCheckPrefsKeys.LATEST_VERSION] = update.version
            prefs[UpdateCheckPrefsKeys.LATEST_DOWNLOAD_URL] = update.downloadUrl
        }
    }
}
