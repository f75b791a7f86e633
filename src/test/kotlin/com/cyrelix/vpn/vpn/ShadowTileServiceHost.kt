package com.cyrelix.vpn.vpn

import android.app.PendingIntent
import android.service.quicksettings.TileService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTileService

/**
 * Test stand-in for the system's quick-settings host, which Robolectric does not bind: the
 * activity that a tile opens with startActivityAndCollapse(PendingIntent) (API 34+) is kept here
 * instead of being started by the system.
 */
@Implements(TileService::class)
class ShadowTileServiceHost : ShadowTileService() {
    var opened: PendingIntent? = null
        private set

    @Implementation(minSdk = 34)
    protected fun startActivityAndCollapse(pendingIntent: PendingIntent) {
        opened = pendingIntent
    }
}
