/*
 * Hosts the whole Compose UI in one activity: it takes the shared container from the application,
 * measures the window size class, hands both to the root composable inside the theme, and then
 * starts an update check tied to the activity's lifecycle.
 */
package com.cyrelix.vpn

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.lifecycle.lifecycleScope
import com.cyrelix.vpn.ui.CyreLixApp
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.theme.CyreLixTheme
import kotlinx.coroutines.launch

/** The app's one activity: the navigation host of every screen, and an update check at start. */
class MainActivity : AppCompatActivity() {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as CyreLixApplication).container
        setContent {
            // This is recomputed as the window changes size, so the adaptive info follows rotation
            // and resizing.
            val windowSize = calculateWindowSizeClass(this)
            CyreLixTheme {
                CyreLixApp(
                    container = container,
                    adaptiveInfo = CyreLixAdaptiveInfo(windowSize.widthSizeClass, windowSize.heightSizeClass),
                )
            }
        }
        // The check runs in lifecycleScope, so it is cancelled with the activity, and any
        // exception it throws is caught and dropped, so startup goes on.
        lifecycleScope.launch {
            runCatching { container.appUpdateChecker.checkForUpdates() }
        }
    }
}
