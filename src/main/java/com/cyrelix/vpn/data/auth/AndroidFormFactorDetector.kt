/*
 * Sorts the running device into one of four platform profiles using package-manager features, the
 * current UI mode and the screen size. Checks run in a fixed order and the first match wins: TV,
 * then automotive, then the screen-width split, so a device reporting both TV and car signals
 * counts as TV.
 */
package com.cyrelix.vpn.data.auth

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

internal class AndroidFormFactorDetector(
    private val context: Context,
) {
    fun detect(): AndroidPlatformProfile {
        val packageManager = context.packageManager
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Masking keeps only the type bits of uiMode and drops the night-mode bits, so the value
        // can be compared with the UI_MODE_TYPE constants.
        val uiModeType = context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK

        val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
            packageManager.hasSystemFeature("android.software.leanback") ||
            uiModeType == Configuration.UI_MODE_TYPE_TELEVISION

        if (isTv) return AndroidPlatformProfile.Tv

        val isAutomotive = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ||
            uiModeType == Configuration.UI_MODE_TYPE_CAR ||
            uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_CAR
        if (isAutomotive) return AndroidPlatformProfile.Automotive

        // A smallest width of 411 gives Mobile, while 600 or more, such as 800, gives Tablet.
        val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
        return if (smallestScreenWidthDp >= 600) {
            AndroidPlatformProfile.Tablet
        } else {
            AndroidPlatformProfile.Mobile
        }
    }
}
