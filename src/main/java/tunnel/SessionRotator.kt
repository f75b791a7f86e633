/*
 * For an authenticated user, refetches the server list every 30 minutes until the service is
 * stopped.
 */
package tunnel

import android.util.Log

import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.vpn.CyreLixVpnService

import app.di.AppComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CyreLixVpnService.rotateSessions(server: VpnServer, component: AppComponent) {
    // An auth check that throws counts as unauthenticated, so rotation never starts.
    val isAuthenticated = kotlin.runCatching {
        withContext(Dispatchers.IO) { component.authManager.isAuthenticated }
    }.getOrDefault(false)
    if (!isAuthenticated) return
    if (stopped) return

    // Rotate every 30 minutes
    val ROTATION_INTERVAL_MS = 30 * 60 * 1000L
    while (true) {
        delay(ROTATION_INTERVAL_MS)
        if (stopped) return

        Log.i(TAG, "Session rotation: fetching fresh credentials for server ${server.id}")
        fetchServerList(component, server)
        // A stop that happens during the suspended fetch ends the loop here, before another
        // 30-minute wait.
        if (stopped) return
    }
}
