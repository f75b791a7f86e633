/*
 * Stops the client process by asking it to terminate and waiting two seconds, then force-killing
 * it and waiting one more second.
 */
package com.cyrelix.vpn.infrastructure.srsp

import android.util.Log
import java.util.concurrent.TimeUnit

internal suspend fun SrspAndroidManager.stopProcess() {
    process?.let { proc ->
        try {
            proc.destroy()
            val exited = runCatching { proc.waitFor(2, TimeUnit.SECONDS) }.getOrDefault(false)
            if (!exited) {
                Log.w("SrspAndroidManager", "srsp-android-client did not exit within 2s — force killing")
                proc.destroyForcibly()
                runCatching { proc.waitFor(1, TimeUnit.SECONDS) }
            }
        } catch (e: Exception) {
            Log.e("SrspAndroidManager", "Error stopping srsp-android-client: ${e.message}")
        } finally {
            // The finally block always clears the process, active port and fd socket file, even
            // after an exception.
            process = null
            activePort.set(null)
            deleteFdSocketFile()
            Log.i("SrspAndroidManager", "srsp-android-client stopped")
        }
    }
}
