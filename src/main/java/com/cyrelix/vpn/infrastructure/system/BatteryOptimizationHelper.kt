/*
 * Asks the user to exempt the app from battery optimization, at most once, by opening the system
 * settings screen. maybePromptOnce ties the pieces together. It reads a boolean flag from private
 * SharedPreferences and the PowerManager exemption state, then sets the flag and opens settings.
 */
package com.cyrelix.vpn.infrastructure.system

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

object BatteryOptimizationHelper {
    private const val TAG = "BatteryOptimization"
    private const val PREFS = "cyrelix_battery_opt"
    private const val KEY_PROMPTED = "prompted"

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // If PowerManager is unavailable or the query throws, the app is treated as already
        // exempt, so no prompt follows.
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return true
        return runCatching { pm.isIgnoringBatteryOptimizations(context.packageName) }
            .getOrDefault(true)
    }

    fun openBatteryOptimizationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching {
            context.startActivity(intent)
        }.onFailure { error ->
            Log.w(TAG, "Failed to open battery optimization settings", error)
            // Falls back to the general Settings screen; a failure here is dropped without
            // logging.
            runCatching {
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun hasPrompted(context: Context): Boolean =
        prefs(context)
            .getBoolean(KEY_PROMPTED, false)

    fun markPrompted(context: Context) {
        prefs(context)
            .edit()
            .putBoolean(KEY_PROMPTED, true)
            .apply()
    }

    fun maybePromptOnce(context: Context): Boolean {
        if (hasPrompted(context) || isIgnoringBatteryOptimizations(context)) return false
        // The flag is set before launching, so a failed launch still counts as prompted.
        markPrompted(context)
        openBatteryOptimizationSettings(context)
        // True only means settings were opened, not that the exemption was granted.
        return true
    }
}
