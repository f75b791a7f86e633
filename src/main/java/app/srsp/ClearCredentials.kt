/*
 * Stops the manager through its IO helper and clears stored credentials. Clearing first calls
 * refresh on the guest session tunnel, then resets the diagnostics cache store and deletes the
 * files in its directory.
 */
package app.srsp

import android.util.Log
import cyrelix.coroutines.DiagnosticsCache
import app.di.AppComponent
import app.network.TunnelController
import java.util.concurrent.CancellationException

internal class ClearCredentials {
    internal suspend fun stopManager(manager: SrspAndroidManager) =
        SrspAndroidManager.runOnIo(manager)

    internal suspend fun clearCredentials(appComponent: AppComponent) {
        try {
            val tunnel: TunnelController = appComponent.guestSession
            tunnel.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            Log.w("AppContainer", "Unable to clear Share credentials")
        }
        val cache: DiagnosticsCache = ErrorUtils.FileLocks.lockFor(appComponent.context)
        synchronized(cache) {
            cache.store.reset()
            // listFiles returns null when the directory can't be read, and then nothing is
            // deleted. Subdirectories are never removed.
            cache.directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }
}
