package com.cyrelix.vpn

import android.app.Application
import android.content.Context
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

        // The last applied tag is mirrored in plain preferences so it can be applied before the
        // first screen; the language store stays the source of truth.
        val startup = getSharedPreferences(STARTUP_PREFS, Context.MODE_PRIVATE)
        startup.getString(LANGUAGE_TAG, null)?.let { AppLocaleManager.applyLanguage(it) }
        startupScope.launch {
            val tag = container.languageStore.languageTag.first()
            if (tag != startup.getString(LANGUAGE_TAG, null)) {
                startup.edit().putString(LANGUAGE_TAG, tag).apply()
                AppLocaleManager.applyLanguage(tag)
            }
        }
    }

    private companion object {
        const val STARTUP_PREFS = "cyrelix_startup"
        const val LANGUAGE_TAG = "app_language_tag"
    }
}
