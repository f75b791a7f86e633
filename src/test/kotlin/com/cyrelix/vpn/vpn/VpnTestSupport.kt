package com.cyrelix.vpn.vpn

import android.app.Application
import android.os.Looper
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.testing.TestEnv
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * Starts the API server stand-in, points the app at the stand-in executables in stubs/native (as
 * nativeLibraryDir) and reports an arm64-v8a device, which SingBoxRuntimeSupport requires.
 */
internal fun useNativeStandIns(application: Application) {
    // Started before the app's container first reads ApiModule.baseUrl.
    TestEnv.server
    ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a"))
    application.applicationInfo.nativeLibraryDir = File("stubs/native").absolutePath
}

/**
 * Runs the main looper (where the services' coroutines resume) until the connection manager of the
 * app's container reaches a state [accepted] takes, or [timeoutMillis] pass; returns the last state.
 */
internal fun CyreLixApplication.awaitConnectionState(
    timeoutMillis: Long = 30_000,
    accepted: (VpnConnectionState) -> Boolean,
): VpnConnectionState {
    val deadline = System.currentTimeMillis() + timeoutMillis
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
        looper.idleFor(Duration.ofMillis(20))
        val state = container.vpnConnectionManager.connectionState.value
        if (accepted(state) || System.currentTimeMillis() > deadline) return state
        Thread.sleep(20)
    }
}
