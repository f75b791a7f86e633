/*
 * Runs libbox setup at most once per process: stores the app context in CyreLixNetworkEnvironment,
 * sets the locale, prepares directories, calls Libbox.setup and redirects stderr. Volatile flags
 * with a synchronized recheck guard it; after a failure the message is kept, later calls return
 * without retrying, and errorOrNull exposes it.
 */
package com.cyrelix.vpn.infrastructure.libbox

import android.content.Context
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.SetupOptions
import java.io.File
import java.util.Locale

internal object CyreLixLibbox {
    @Volatile
    private var initialized = false

    @Volatile
    private var initializationError: String? = null

    fun initialize(context: Context) {
        // Lock-free fast path for both success and earlier failure; the check is repeated inside
        // the lock for racing callers.
        if (initialized || initializationError != null) return
        synchronized(this) {
            if (initialized || initializationError != null) return
            runCatching {
                val appContext = context.applicationContext
                CyreLixNetworkEnvironment.initialize(appContext)
                Libbox.touch()
                // A tag such as "en-US" is passed as "en_US".
                Libbox.setLocale(Locale.getDefault().toLanguageTag().replace("-", "_"))

                val internalDir = appContext.filesDir.also(File::mkdirs)
                // Working path is external storage when available, otherwise internal files.
                val baseDir = appContext.getExternalFilesDir(null)?.also(File::mkdirs) ?: internalDir
                val cacheDir = appContext.cacheDir.also(File::mkdirs)

                val setupOptions = SetupOptions().apply {
                    basePath = internalDir.path
                    workingPath = baseDir.path
                    tempPath = cacheDir.path
                    fixAndroidStack = true
                    logMaxLines = 3000
                    debug = false
                }
                Libbox.setup(setupOptions)
                Libbox.redirectStderr(File(baseDir, "stderr.log").path)
                // Set only after every step succeeds, so a throw anywhere leaves initialized
                // false.
                initialized = true
            }.onFailure { error ->
                initializationError = error.message ?: error.javaClass.simpleName
            }
        }
    }

    fun errorOrNull(): String? = initializationError
}
