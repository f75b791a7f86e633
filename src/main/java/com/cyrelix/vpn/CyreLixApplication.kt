package com.cyrelix.vpn

import android.app.Application
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.libbox.CyreLixDefaultNetworkMonitor
import com.cyrelix.vpn.infrastructure.libbox.CyreLixLibbox
import com.cyrelix.vpn.infrastructure.libbox.CyreLixNetworkEnvironment
import com.cyrelix.vpn.localization.AppLocaleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The application: holds the composition root that the services and the screens share, applies
 * the stored language and sets up the libbox helpers.
 */
class CyreLixApplication : Application() {
    val container by lazy { AppContainer(this) }

    private val startupScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        CyreLixNetworkEnvironment.initialize(this)
        CyreLixDefaultNetworkMonitor.initialize(this)
        CyreLixLibbox.initialize(this)

        // The stored language is applied once it is read, unless it is the one in force already.
        startupScope.launch {
            val tag = container.languageStore.languageTag.first()
            withContext(Dispatchers.Main) {
                if (tag != AppLocaleManager.currentLanguageTag()) AppLocaleManager.applyLanguage(tag)
            }
        }
    }
}
