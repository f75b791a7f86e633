/*
 * Runs AppUpdateChecker against a fake metadata API that returns a fixed response, or throws
 * IOException when given null, with a real UpdateCheckStore on the Robolectric context. checkNow
 * returns an UpdateCheckOutcome from comparing the published version with the installed one and
 * building a download URL. checkForUpdates is the background path, and its notifications and
 * 12-hour throttling depend on what the store remembers between calls.
 */
package com.cyrelix.vpn.core

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.data.api.ApiModule
import com.cyrelix.vpn.data.api.DownloadMetadataApi
import com.cyrelix.vpn.data.api.DownloadMetadataResponse
import com.cyrelix.vpn.data.prefs.UpdateCheckStore
import com.cyrelix.vpn.infrastructure.updates.AppUpdateChecker
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.URI

/** Updates job: AppUpdateChecker against a fake download-metadata API (the app is 1.0.336). */
class UpdateCheckTest : CoreRobolectricTest() {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private class MetadataApi(var metadata: DownloadMetadataResponse?) : DownloadMetadataApi {
        // Counted before the answer, so failed calls count too.
        var requests = 0
        override suspend fun getDownloadMetadata(platform: String): DownloadMetadataResponse {
            requests++
            return metadata ?: throw IOException("offline")
        }
    }

    private fun checkNow(metadata: DownloadMetadataResponse?) = runBlocking {
        AppUpdateChecker(context, MetadataApi(metadata), UpdateCheckStore(context)).checkNow()
    }

    /**
     * Compares class names only, so the contents of UpdateAvailable are ignored.
     */
    private fun outcomeFor(version: String) = checkNow(DownloadMetadataResponse(version = version)).javaClass.simpleName

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // The part 337 beats 336 despite the -rc1 suffix.
        assertEquals("UpdateAvailable", outcomeFor("1.0.337-rc1"))
        // Surrounding spaces are trimmed, and the single part 2 beats 1.
        assertEquals("UpdateAvailable", outcomeFor(" 2 "))
        assertEquals("UpToDate", outcomeFor("1.0.40")) // 40 < 336, though "40" > "336" as text
        // An extra trailing 0 part compares equal, so it is not newer.
        assertEquals("UpToDate", outcomeFor("1.0.336.0"))
        // A blank version fails the same way as the network error below.
        assertEquals(UpdateCheckOutcome.Failed, checkNow(DownloadMetadataResponse(version = " ")))
        assertEquals(UpdateCheckOutcome.Failed, checkNow(null))
    }

    @Test
    fun downloadUrlMustBeAnApkElseTheDownloadsFolderIsUsed() {
        val base = ApiModule.baseUrl(context)
        val root = URI(base).resolve("/").toString() // the host root: the downloads folder ignores any base path
        fun url(name: String?, link: String?) =
            (checkNow(DownloadMetadataResponse("1.1.0", filename = name, downloadUrl = link)) as UpdateCheckOutcome.UpdateAvailable).downloadUrl

        // A relative .apk link is resolved against the API base URL.
        assertEquals("${base}files/app.apk", url(null, "files/app.apk"))
        // An absolute link is kept as given, and its extension is matched regardless of case.
        assertEquals("https://cdn.example/a/b.APK", url(null, "https://cdn.example/a/b.APK"))
        // A link that is not an .apk gives way to the filename under downloads/android at the host
        // root.
        assertEquals("${root}downloads/android/cyrelix.apk", url("cyrelix.apk", "https://cdn.example/page"))
        // A filename containing ".." is not used, and with no link the checker builds a default
        // name from the version.
        assertEquals("${root}downloads/android/CyreLix_1.1.0.apk", url("../x.apk", null))
    }

    @Test
    fun backgroundCheckNotifiesEachVersionOnceAndIsThrottled() = runBlocking {
        // The permission is granted so the checker can post its notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The store's files persist across tests, so each run publishes a fresh version that no
        // earlier run has already notified.
        val api = MetadataApi(DownloadMetadataResponse(version = "7.${System.nanoTime() % 100000}"))
        val checker = AppUpdateChecker(context, api, UpdateCheckStore(context))

        // force skips the 12-hour throttle.
        checker.checkForUpdates(force = true)
        assertEquals(1, shadowOf(notifications).allNotifications.size)
        // Cleared so the later count of zero reflects only new notifications.
        notifications.cancelAll()

        checker.checkForUpdates() // checked moments ago: no request within 12 h
        assertEquals(1, api.requests)
        checker.checkForUpdates(force = true) // same version again: no second notification
        assertEquals(2, api.requests)
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
