/*
 * Fetches release metadata from the server, compares its version numerically with the installed
 * build's version name, and either returns an outcome to the caller (checkNow) or posts a
 * notification (checkForUpdates). Both paths store the check time in UpdateCheckStore once a
 * response arrives. The background path also skips checks made too soon after the last one, and it
 * remembers the last notified version so that the same version is not announced twice in a row.
 * The download link is the server's URL resolved against the API base URL when its path ends in
 * .apk; otherwise it is built from a filename under /downloads/android/.
 */
package com.cyrelix.vpn.infrastructure.updates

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
import com.cyrelix.vpn.BuildConfig
import com.cyrelix.vpn.R
import com.cyrelix.vpn.data.api.ApiModule
import com.cyrelix.vpn.data.api.DownloadMetadataApi
import com.cyrelix.vpn.data.api.DownloadMetadataResponse
import com.cyrelix.vpn.data.prefs.UpdateCheckStore
import java.net.URI
import java.util.Locale

class AppUpdateChecker(
    private val context: Context,
    private val downloadMetadataApi: DownloadMetadataApi,
    private val updateCheckStore: UpdateCheckStore
) {

    /**
     * Checks for a newer release and returns the outcome for the current app version.
     * Does not show notifications; use [checkForUpdates] for background/throttled checks.
     */
    suspend fun checkNow(): UpdateCheckOutcome {
        // An exception from the API, or a null response, becomes Failed before the check time is
        // stored.
        val metadata = runCatching { downloadMetadataApi.getDownloadMetadata() }.getOrNull()
            ?: return UpdateCheckOutcome.Failed
        updateCheckStore.setLastCheckedAt(System.currentTimeMillis())
        // A null version trims to "" and is reported as Failed on the next line.
        val latestVersion = metadata.version?.trim().orEmpty()
        if (latestVersion.isBlank()) return UpdateCheckOutcome.Failed
        // For example, a remote "1.10" against an installed "1.9" compares 10 > 9, so it is newer;
        // equal versions give UpToDate.
        if (!isNewerVersion(latestVersion, BuildConfig.VERSION_NAME)) {
            return UpdateCheckOutcome.UpToDate
        }
        return UpdateCheckOutcome.UpdateAvailable(
            version = latestVersion,
            downloadUrl = resolveAndroidDownloadUrl(metadata, latestVersion)
        )
    }

    /**
     * @param force When true, skip the time-based throttle and compare versions against the server immediately.
     */
    suspend fun checkForUpdates(force: Boolean = false) {
        val now = System.currentTimeMillis()
        if (!force) {
            val lastChecked = updateCheckStore.getLastCheckedAt()
            // When force is false, the method returns until CHECK_INTERVAL_MS (12 hours) has
            // passed since the stored check time.
            if (now - lastChecked < CHECK_INTERVAL_MS) return
        }

        // This is checked before the network call, so no request is made and the check time does
        // not advance while notifications can't be shown.
        if (!canPostNotifications()) return

        val metadata = runCatching { downloadMetadataApi.getDownloadMetadata() }.getOrNull() ?: return
        // Stores the `now` captured before the fetch, not the time the response arrived.
        updateCheckStore.setLastCheckedAt(now)
        val latestVersion = metadata.version?.trim().orEmpty()
        if (latestVersion.isBlank()) return

        if (!isNewerVersion(latestVersion, BuildConfig.VERSION_NAME)) return
        if (updateCheckStore.getLastNotifiedVersion() == latestVersion) return
        showUpdateNotification(metadata, latestVersion)
        // Recorded once showUpdateNotification returns, even if posting was skipped or caught an
        // exception there.
        updateCheckStore.setLastNotifiedVersion(latestVersion)
    }

    private fun showUpdateNotification(metadata: DownloadMetadataResponse, latestVersion: String) {
        if (!canPostNotifications()) return
        // Runs before each notify so that the channel exists on API 26+; re-creating an existing
        // channel ID does not add a duplicate.
        createNotificationChannel()
        val downloadUrl = resolveAndroidDownloadUrl(metadata, latestVersion)
        val openUpdatePage = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code equals the notification ID. FLAG_IMMUTABLE is used because nothing
        // fills in this intent later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            UPDATE_NOTIFICATION_ID,
            openUpdatePage,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, UPDATE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_ghost_logo)
            .setContentTitle(context.getString(R.string.update_available_notification_title))
            .setContentText(context.getString(R.string.update_available_notification_text, latestVersion))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(R.string.update_available_notification_text, latestVersion)
                )
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        try {
            // Using a fixed ID means a later update notification replaces an earlier one.
            NotificationManagerCompat.from(context).notify(UPDATE_NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS can be revoked between the canPostNotifications() check and notify().
            Log.w(TAG, "App update notification permission was revoked before notify()", e)
        }
    }

    private fun resolveAndroidDownloadUrl(metadata: DownloadMetadataResponse, latestVersion: String): String {
        val fallbackUrl = fallbackAndroidDownloadUrl(metadata.filename, latestVersion)
        // A missing or blank URL returns the fallback directly from inside ifBlank.
        val responseUrl = metadata.downloadUrl?.trim().orEmpty().ifBlank { return fallbackUrl }
        val resolved = runCatching {
            // Relative references such as "/x.apk" resolve against the base URL, and absolute URLs
            // stay as they are.
            URI(ApiModule.baseUrl(context)).resolve(responseUrl).toString()
        }.getOrNull()
        // A malformed result, or one whose path doesn't end in .apk (in any case), falls back.
        return resolved?.takeIf { isApkDownloadUrl(it) } ?: fallbackUrl
    }

    private fun fallbackAndroidDownloadUrl(fileName: String?, latestVersion: String): String {
        // The server filename is used only if it ends in .apk and contains no slashes, so it stays
        // inside downloads/android. Otherwise, version "2.3.0" gives "CyreLix_2.3.0.apk".
        val safeFileName = fileName?.trim()?.takeIf { isApkFileName(it) } ?: "CyreLix_$latestVersion.apk"
        val baseUrl = ApiModule.baseUrl(context)
        return runCatching {
            // The leading slash resolves from the host root. If the base URL can't be parsed, the
            // path is appended as plain text.
            URI(baseUrl).resolve("/downloads/android/$safeFileName").toString()
        }.getOrElse {
            "${baseUrl}downloads/android/$safeFileName"
        }
    }

    private fun isApkDownloadUrl(value: String): Boolean = runCatching {
        // Only the path is checked, so "a.apk?x=1" still matches.
        URI(value).path.orEmpty().lowercase(Locale.ROOT).endsWith(".apk")
    }.getOrDefault(false)

    private fun isApkFileName(value: String): Boolean =
        value.lowercase(Locale.ROOT).endsWith(".apk") && !value.contains('/') && !value.contains('\\')

    private fun canPostNotifications(): Boolean {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        // Below Android 13 there is no runtime permission, so the enabled check alone decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(
                UPDATE_CHANNEL_ID,
                context.getString(R.string.updates_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    private fun isNewerVersion(remote: String, current: String): Boolean {
        val remoteParts = parseVersion(remote)
        val currentParts = parseVersion(current)
        // The shorter list is padded with zeros, so "1.2" equals "1.2.0".
        val max = maxOf(remoteParts.size, currentParts.size)
        for (i in 0 until max) {
            val r = remoteParts.getOrElse(i) { 0 }
            val c = currentParts.getOrElse(i) { 0 }
            if (r != c) return r > c
        }
        return false
    }

    private fun parseVersion(value: String): List<Int> =
        value.split('.').mapNotNull { part ->
            part.takeWhile { it.isDigit() }.toIntOrNull()
        }

    companion object {
        private const val TAG = "AppUpdateChecker"
        private const val UPDATE_CHANNEL_ID = "app_updates"
        private const val UPDATE_NOTIFICATION_ID = 2011
        /**
         * 12 × 60 × 60 × 1000 = 43,200,000 ms, which is 12 hours.
         */
        private const val CHECK_INTERVAL_MS = 12 * 60 * 60 * 1000L
    }
}
